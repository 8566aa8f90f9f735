package Gravitation.world;

/**
 * One force sample with its distance along a border and its creation time in nanoseconds, used by
 * Border.update for expiry.
 */
class DumpF {
    public Vector3D F;
    public float lengthFrom0;
    public long dumpTime;

    public DumpF(Vector3D F, float lengthFrom0) {
        this.F = F;
        this.lengthFrom0 = lengthFrom0;
        dumpTime = System.nanoTime();
    }
}
