package Gravitation.world;

import Gravitation.graphics.openGL.objLoader.Triangle;

import java.util.List;

/**
 * A triangle mesh with a flag for whether it carries normals and an openGLList integer, which can
 * print the mesh's axis-aligned bounds.
 */
public class Model3D {
	public Triangle[] tr;
    public int openGLList;
    public boolean haveNormals;

    /**
     * Copies the list into a new array of the same size; the Triangle objects themselves are
     * shared, not cloned.
     */
    public Model3D(List<Triangle> tr, boolean haveNormals) {
    	this.tr = new Triangle[tr.size()];
        tr.toArray(this.tr);
        this.haveNormals = haveNormals;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up here.
     */
    public Model3D(Triangle[] tr, boolean haveNormals) {
        this.tr = tr;
        this.haveNormals = haveNormals;
    }

    public void printMinMax() {
        // Bounds start at 0, not at the first vertex, so the printed range always includes the
        // origin: vertices with x from 2 to 5 print xMin 0 and xMax 5. An empty mesh prints all
        // zeros.
        float xMin=0f, xMax=0f, yMin=0f, yMax=0f, zMin=0f, zMax=0f;
        for (int i=0; i<tr.length; i++) {
            Triangle triangle = tr[i];

            if (triangle.v1.x < xMin) xMin = triangle.v1.x;
            if (triangle.v2.x < xMin) xMin = triangle.v2.x;
            if (triangle.v3.x < xMin) xMin = triangle.v3.x;
            if (triangle.v1.x > xMax) xMax = triangle.v1.x;
            if (triangle.v2.x > xMax) xMax = triangle.v2.x;
            if (triangle.v3.x > xMax) xMax = triangle.v3.x;
            if (triangle.v1.y < yMin) yMin = triangle.v1.y;
            if (triangle.v2.y < yMin) yMin = triangle.v2.y;
            if (triangle.v3.y < yMin) yMin = triangle.v3.y;
            if (triangle.v1.y > yMax) yMax = triangle.v1.y;
            if (triangle.v2.y > yMax) yMax = triangle.v2.y;
            if (triangle.v3.y > yMax) yMax = triangle.v3.y;
            if (triangle.v1.z < zMin) zMin = triangle.v1.z;
            if (triangle.v2.z < zMin) zMin = triangle.v2.z;
            if (triangle.v3.z < zMin) zMin = triangle.v3.z;
            if (triangle.v1.z > zMax) zMax = triangle.v1.z;
            if (triangle.v2.z > zMax) zMax = triangle.v2.z;
            if (triangle.v3.z > zMax) zMax = triangle.v3.z;
        }
        System.out.println("xMin: " + xMin + "   yMin: " + yMin + "   zMin: " + zMin);
        System.out.println("xMax: " + xMax + "   yMax: " + yMax + "   zMax: " + zMax);
    }
}
