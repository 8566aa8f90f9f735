package Gravitation.world;

/**
 * A mutable target: a goal vector, an x/y rectangle whose use is switched by boundariesExist, and
 * an achieved flag. Fields are public, and each setter only assigns its field.
 */
public class Goal {
    public Vector3D goalVector;
    public float xMin, xMax;
    public float yMin, yMax;
    public boolean boundariesExist = true;
    public boolean achieved = false;

    public Goal() {
    }

    public void setGoalVector(Vector3D firstGoalVector) {
        this.goalVector = firstGoalVector;
    }

    public void setBoundaries(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public void setBoundariesExist(boolean boundariesExist) {
        this.boundariesExist = boundariesExist;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }
}
