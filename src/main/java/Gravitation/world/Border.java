/*
 * A line segment from R1 along the offset R, drawn through the shared Gravitation_2.GRAPH, that
 * also keeps a short-lived log of force samples, each tagged with a distance along the segment.
 * addDumpF records samples, takeAverageF sums the samples whose distance falls strictly inside a
 * fraction range of len, and update drops samples older than five seconds.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;

import java.util.ArrayList;
import java.util.List;

public class Border {
    private int r=0, g=0, b=0;
    public Vector3D R, R1, R2;
    private float len;
    private boolean visible = true;

    //раз в 5 секунд будем все отменять
    private List<DumpF> dumpFList = new ArrayList<DumpF>();
    private World world;

    public Border(Vector3D R1, Vector3D R2){
    	//R - вектор от R1 к R2, len - его длина в плоскости XY
        this.R1 = new Vector3D(R1);
    	this.R2 = new Vector3D(R2);
    	R = R2.getVectorPlusVector(R1.getReversed());
        // len uses only x and y, so a z component of R changes neither the ranges in takeAverageF
        // nor the length passed to drawLine.
        len = (float)Math.sqrt(R.x*R.x + R.y*R.y);
    }
    
    public void setColor(int color) {
        r = (color & 0xff0000) >> 16;
        g = (color & 0x00ff00) >> 8;
        b = (color & 0x0000ff);
    }

    /**
     * Keeps R fixed and rebuilds R2 from the new start; R1 is overwritten in place while R2
     * becomes a new object.
     */
    public Border setR1(Vector3D R1) {
        this.R1.setVector(R1);
        R2 = R1.getVectorPlusVector(R);
        return this;
    }

    public Border setR2(Vector3D R2) {
        this.R2.setVector(R2);
        R1 = R2.getVectorPlusVector(R.getReversed());
        return this;
    }

    public Border setVisibility(boolean visible) {
    	this.visible = visible;
    	return this;
    }
    
    public Vector3D getPosition() {
    	return R1;
    }
    
    public void addDumpF(Vector3D F, float lengthFrom0) {
        dumpFList.add(new DumpF(F, lengthFrom0));
    }

    /**
     * pathFrom and pathTo are fractions of len: with len 10 and 0.2..0.5, only samples with 2 <
     * lengthFrom0 < 5 count, both ends excluded. The sum is scaled by a fixed 0.2, not divided by
     * the number of samples found.
     */
    public Vector3D takeAverageF(float pathFrom, float pathTo) {
        float lengthFrom = len*pathFrom;
        float lengthTo = len*pathTo;
        Vector3D summ = new Vector3D(0,0,0);
        for (int i=0; i<dumpFList.size(); i++) {
            DumpF dumpF = dumpFList.get(i);
            if (lengthFrom < dumpF.lengthFrom0
                    && dumpF.lengthFrom0 <lengthTo)
                summ.vectorPlusVector(dumpF.F);
        }
        return summ.scalarByVector(0.2f);
    }

    public void update(World world) {
        this.world = world;
        for (int i=0; i<dumpFList.size(); i++) {
            DumpF dumpF = dumpFList.get(i);
            // Elapsed nanoseconds are integer-divided into whole seconds, so a sample goes once
            // five full seconds have passed; the i-- revisits the slot that the next element
            // shifts into.
            if ((System.nanoTime() - dumpF.dumpTime)/1000000000l >= 5L) {
                dumpFList.remove(i);
                i--;
            }
        }
    }

    public void draw() {
		// gMode 1 draws even borders set invisible.
		if (visible || Gravitation_2.gMode == 1) {
            Gravitation_2.GRAPH.setTexture("stone");
            Gravitation_2.GRAPH.setColor(r,g,b);
            Gravitation_2.GRAPH.drawLine(R1, R, len);
		}
    }
}
