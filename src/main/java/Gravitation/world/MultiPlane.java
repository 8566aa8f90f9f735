/*
 * A polygon given by an ordered vertex list, drawn through Gravitation_2.GRAPH with its texture
 * and color; its position is the first vertex added.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Многоугольник, заданный списком вершин.
 */
public class MultiPlane {
    /**
     * Each channel stays -127 until setColor, which splits 0xRRGGBB into 0..255 values, e.g.
     * 0x336699 gives 51, 102, 153.
     */
    private int r = -127, g = -127, b = -127;
    public Vector3D R;
    public List<Vector3D> vectorList = new ArrayList<Vector3D>();
    private String textureName = "stone";

    public MultiPlane() {
    }

    public void setColor(int color) {
        r = (color & 0xff0000) >> 16;
        g = (color & 0x00ff00) >> 8;
        b = (color & 0x0000ff);
    }

    /**
     * Stores the reference given, not a copy, and returns this so calls can be chained.
     */
    public MultiPlane addVector(Vector3D Rn) {
        if (vectorList.size() == 0) R = Rn;
        vectorList.add(Rn);
        return this;
    }

    public Vector3D getPosition() {
        return R;
    }

    public void setTexture(String textureName) {
        this.textureName = textureName;
    }

    public void draw() {
        // The list is copied into a new array on every draw, keeping insertion order.
        Vector3D[] points = new Vector3D[vectorList.size()];
        vectorList.toArray(points);
        Gravitation_2.GRAPH.setTexture(textureName);
        Gravitation_2.GRAPH.setColor(r, g, b);
        Gravitation_2.GRAPH.drawMultiPlane(points);
    }
}
