/*
 * Holds a plane piece from R1 along the edge vector R = R2 − R1, with a colour and texture name,
 * and draws it through Gravitation_2.GRAPH.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;

public class Plane2D {
    /**
     * Each component stays -127 until setColor is called.
     */
    private int r = -127, g = -127, b = -127;

    public Vector3D R;
    private float len;
    public Vector3D R1;
    public Vector3D R2;

    private String textureName = "stone";

    public Plane2D(Vector3D R1, Vector3D R2) {

        this.R1 = new Vector3D(R1);
        this.R2 = new Vector3D(R2);
        // R is computed only here; setR1 and setR2 move the end points without updating it, so
        // draw keeps the original edge vector.
        this.R = R2.getVectorPlusVector(R1.getReversed());
        // len uses only x and y and is not read anywhere.
        len = (float) Math.sqrt(R.x * R.x + R.y * R.y);

    }

    public void setColor (int color) {
        r = (color & 0xFF0000) >> 16;
        g = (color & 0xFF00) >> 8;
        b = color & 0xFF;
    }

    public Plane2D setR1 (Vector3D R1) {
        this.R1.setVector(R1);

        return this;
    }

    public Plane2D setR2 (Vector3D R2) {
        this.R2.setVector(R2);

        return this;
    }

    public void setTexture (String textureName) {
        this.textureName = textureName;
    }

    public Vector3D getPosition ()  {
        return R1;
    }

    public void draw() {
        Gravitation_2.GRAPH.setTexture(textureName);
        Gravitation_2.GRAPH.setColor(r, g, b);

        // Drawn from R1 along R, after texture and colour are set.
        Gravitation_2.GRAPH.drawPlane2D(R1, R);
    }
}
