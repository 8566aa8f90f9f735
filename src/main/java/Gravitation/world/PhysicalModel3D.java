/*
 * Pairs a 3D model with its borders at position R: the constructor shifts each border's R1 by R so
 * the borders follow the model, and draw renders the model at R with its rotation and the
 * transparentOnButton flag.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;

import java.util.ArrayList;
import java.util.List;

public class PhysicalModel3D {

    private Model3D model3D;
    private List<Border> borderList = new ArrayList<Border>();
    public Vector3D R;
    private float rotate = 0.0f;

    public boolean transparentOnButton= false;

    public PhysicalModel3D(Model3D model3D, List<Border> borderList, Vector3D R) {
        this.model3D = model3D;
        this.borderList = borderList;
        this.R = R;

        // Корректировка R бордеров с учетом R модели
        if (borderList != null) {
            for (int i = 0; i < borderList.size(); i++) {
                Border border = borderList.get(i);
                border.setR1(border.R1.getVectorPlusVector(R));
            }
        }
    }

    public List<Border> getBorderList () {
        return borderList;
    }

    public void setRotate (float rotate) {
        this.rotate = rotate;
    }

    public void draw() {
        Gravitation_2.GRAPH.draw3DModel(R, model3D, rotate, transparentOnButton);
    };

}
