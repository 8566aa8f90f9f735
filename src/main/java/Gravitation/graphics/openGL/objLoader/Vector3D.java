package Gravitation.graphics.openGL.objLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable 3D float vector. Methods named without "get" change this vector and return it for
 * chaining; "get" methods return a new vector and leave this one as it is.
 */
public class Vector3D {
    public static void main(String[] args) {
        System.out.println("Класс Vector3D, тестовый режим");

        Vector3D v3d = new Vector3D(0, 0, 0);
        v3d.start();
    }

    private void start() {
        // With r = (1, 3, 0) and F = (0, -2, 0) the product is (0, 0, -2).
        calculate();//"M = r X F"
        check();
    }

    private void calculate() {
        Vector3D r = new Vector3D(1, 3, 0);
        Vector3D F = new Vector3D(0, -2, 0);
        Vector3D M = r.getVectorProduct(F);
        M.setName("Момент");
        System.out.println(M);
    }

    private void check() {
        Vector3D zero = new Vector3D(0, 0, 0);
        Vector3D e1 = new Vector3D(1, 0, 0);
        Vector3D e2 = new Vector3D(0, 1, 0);
        Vector3D e3 = new Vector3D(0, 0, 1);
        Vector3D A = new Vector3D(1, 2, 0);
        Vector3D B = new Vector3D(2, 4, 0);
        Vector3D C = new Vector3D(2, 1, 0);
        Vector3D D = new Vector3D(-2, 1, 0);
        List<Vector3D> vector = new ArrayList<>();
        vector.add(zero);
        vector.add(e1);
        vector.add(e2);
        vector.add(e3);
        vector.add(A);
        vector.add(B);
        vector.add(C);
        vector.add(D);
        // The zero vector comes first, so its normalize() divides by a zero length and prints NaN.
        // normalize() also changes each vector in place, so the second line prints the new length,
        // about 1.
        for (int i = 0; i < vector.size(); i++) {
            Vector3D I = vector.get(i);
            System.out.println(i + ": " + I.normalize().getLength());
            System.out.println(i + ": " + I.getLength());
        }
    }

    /**
     * The fields are public and are changed in place by every mutating method, so a shared
     * instance changes for all of its holders.
     */
    public float x;
    public float y;
    public float z;
    /**
     * setName stores the name with a ":   " suffix so that toString can prepend it directly.
     */
    public String name = "";

    public Vector3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Copies only the coordinates; the name keeps its default empty value.
     */
    public Vector3D(Vector3D vector) {
        this.x = vector.x;
        this.y = vector.y;
        this.z = vector.z;
    }

    public Vector3D setVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3D setVector(Vector3D vector) {
        this.x = vector.x;
        this.y = vector.y;
        this.z = vector.z;
        return this;
    }

    public Vector3D setZero() {
        x=0;
        y=0;
        z=0;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    /**
     * The float result loses precision for large components; getSquare avoids the square root when
     * only lengths are compared.
     */
    public float getLength() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public float getSquare() {
        return x * x + y * y + z * z;
    }

    /**
     * A zero vector gives 1/0 = Infinity, and 0 * Infinity turns every component into NaN. This
     * method changes this vector.
     */
    public Vector3D normalize() {
        float lenght = 1 / getLength();
        return scalarByVector(lenght);
    }

    /**
     * Same as normalize but returns a new vector; a zero vector still gives NaN components.
     */
    public Vector3D getNormalized() {
        float lenght = 1 / getLength();
        return getScalarByVector(lenght);
    }

    public Vector3D reverse() {
        return setVector(-x, -y, -z);
    }

    public Vector3D getReversed() {
        return new Vector3D(-x, -y, -z);
    }

    /**
     * Проекция вектора на вектор.
     */
    public float getProjectionOnVector(Vector3D vector) {
        // Signed length of this vector along the given one; a zero-length argument divides by
        // zero.
        return this.getScalarProduct(vector) / vector.getLength();
    }

    /**
     * Отражение вектора от вектора (этот вектор менятеся).
     */
    public Vector3D reflectOnVector(Vector3D vector) {
        // Computes -v + 2(v·n/|n|²)n, which mirrors v about the line of n. For v = (1, 1, 0) and n
        // = (1, 0, 0) the result is (1, -1, 0). Here this vector is reversed in place and then the
        // scaled n is added to it.
        float scalar = 2 * this.getScalarProduct(vector) / vector.getSquare();
        return this.reverse().vectorPlusVector(vector.getScalarByVector(scalar));
    }

    /**
     * Отражение вектора от вектора (этот вектор останется без изменений).
     */
    public Vector3D getReflectedOnVector(Vector3D vector) {
        // Same formula, but applied to a reversed copy, so this vector is left unchanged.
        float scalar = 2 * this.getScalarProduct(vector) / vector.getSquare();
        return this.getReversed().vectorPlusVector(vector.getScalarByVector(scalar));
    }

    public void setName(String name) {
        // A null name clears the prefix instead of printing "null:   ".
        if (name == null) this.name = "";
        else this.name = name + ":   ";
    }

    public String toString() {
        return name + "x: " + x + "   y: " + y + "   z: " + z;
    }

    /**
     * Поворот вокруг Y.
     *
     * @param degree
     * @return
     */
    public Vector3D turnXZ(float degree) {
        // The angle is converted from degrees to radians. With positive angles, X turns toward -Z:
        // x=1, z=0 at 90° gives about (0, y, -1).
        degree = degree * (float) Math.PI / 180;
        float x = (float) (this.x * Math.cos(degree) + this.z * Math.sin(degree));
        float z = (float) (-this.x * Math.sin(degree) + this.z * Math.cos(degree));
        // The old x and z are read before setVector is called, so the two new values do not depend
        // on each other.
        return setVector(x, y, z);
    }

    /**
     * Поворот вокруг Y (не меняет сам вектор).
     *
     * @param degree
     * @return
     */
    public Vector3D getTurnedXZ(float degree) {
        degree = degree * (float) Math.PI / 180;
        float x = (float) (this.x * Math.cos(degree) + this.z * Math.sin(degree));
        float z = (float) (-this.x * Math.sin(degree) + this.z * Math.cos(degree));
        return new Vector3D(x, y, z);
    }

    /**
     * Поворот вокруг Z.
     *
     * @param degree
     * @return
     */
    public Vector3D turnXY(float degree) {
        // Standard counter-clockwise turn in XY: (1, 0) at 90° gives about (0, 1).
        degree = degree * (float) Math.PI / 180;
        float x = (float) (this.x * Math.cos(degree) - this.y * Math.sin(degree));
        float y = (float) (this.x * Math.sin(degree) + this.y * Math.cos(degree));
        return setVector(x, y, z);
    }

    /**
     * Поворот вокруг Z (не меняет сам вектор).
     *
     * @param degree
     * @return
     */
    public Vector3D getTurnedXY(float degree) {
        degree = degree * (float) Math.PI / 180;
        float x = (float) (this.x * Math.cos(degree) - this.y * Math.sin(degree));
        float y = (float) (this.x * Math.sin(degree) + this.y * Math.cos(degree));
        return new Vector3D(x, y, z);
    }

    /**
     * Поворот вокруг X.
     *
     * @param degree
     * @return
     */
    public Vector3D turnYZ(float degree) {
        // Counter-clockwise turn in YZ: y=1, z=0 at 90° gives about (y=0, z=1).
        degree = degree * (float) Math.PI / 180;
        float y = (float) (this.y * Math.cos(degree) - this.z * Math.sin(degree));
        float z = (float) (this.y * Math.sin(degree) + this.z * Math.cos(degree));
        return setVector(x, y, z);
    }

    /**
     * Поворот вокруг X (не меняет сам вектор).
     *
     * @param degree
     * @return
     */
    public Vector3D getTurnedYZ(float degree) {
        degree = degree * (float) Math.PI / 180;
        float y = (float) (this.y * Math.cos(degree) - this.z * Math.sin(degree));
        float z = (float) (this.y * Math.sin(degree) + this.z * Math.cos(degree));
        return new Vector3D(x, y, z);
    }

    /**
     * Угол между двумя векторами.
     *
     * @param vector2
     * @return
     */
    public float getAngleBetweenVectors(Vector3D vector2) {
        // Result is in degrees. Float rounding can push cos slightly past ±1, so it is clamped
        // before acos. A zero vector gives NaN.
        float cos = this.getScalarProduct(vector2) / (float) Math.sqrt(this.getSquare() * vector2.getSquare());
        cos = Math.max(-1f, Math.min(1f, cos));
        return (float) (Math.acos(cos) * 180 / Math.PI);
    }

    /**
     * Поворот вектора вокруг произвольной оси (не меняет сам вектор).
     */
    public Vector3D getTurned(float degree, Vector3D axis) {
        degree = degree * (float) Math.PI / 180; //Из градусов в радианы.

        // The axis must be non-zero, otherwise every result component is NaN.
        Vector3D axisN = axis.getNormalized();//Нормируем ось

        //Вычисляем составляющие матрицы поворота в любую сторону
        float C = (float) Math.cos(degree);
        float IC = 1 - C;
        float S = (float) Math.sin(degree);

        float XIC = axisN.x * IC;
        float YIC = axisN.y * IC;
        float ZIC = axisN.z * IC;

        float XS = axisN.x * S;
        float YS = axisN.y * S;
        float ZS = axisN.z * S;

        //Матрица поворота.
        float[][] matrix = {
            {XIC * axisN.x + C, XIC * axisN.y + ZS, XIC * axisN.z - YS},
            {YIC * axisN.x - ZS, YIC * axisN.y + C, YIC * axisN.z + XS},
            {ZIC * axisN.x + YS, ZIC * axisN.y - XS, ZIC * axisN.z + C}
        };
        //Умножаем вектор на матрицу поворота.
        Vector3D result = new Vector3D(
            matrix[0][0] * x + matrix[1][0] * y + matrix[2][0] * z,
            matrix[0][1] * x + matrix[1][1] * y + matrix[2][1] * z,
            matrix[0][2] * x + matrix[1][2] * y + matrix[2][2] * z);
        return result;
    }

    //Далее идут "проверки", вектор не меняется

    /**
     * Проверка перпендикулярности между двумя векторами.
     *
     * @param vector2
     * @return
     */
    public boolean checkOrthogonality(Vector3D vector2) {
        // Uses an absolute tolerance of 1e-5 on the dot product, so for long vectors the test
        // becomes stricter in relative terms.
        if (Math.abs(this.getScalarProduct(vector2)) < 1e-05F) {
            return true;
        }
        return false;
    }

    /**
     * Проверка этого вектора и переданного параллельности.
     *
     * @param vector2
     * @return
     */
    public boolean checkParallel(Vector3D vector2) {
        // The vectors count as parallel when |a·b| equals |a||b| within 1e-5. Any zero vector
        // passes this test.
        if (Math.abs(Math.abs(this.getScalarProduct(vector2)) - this.getLength() * vector2.getLength()) < 1e-05F) {
            return true;
        }
        return false;
    }

    /**
     * Проверка этого вектора на ноль.
     *
     * @return
     */
    public boolean checkZero() {
        // This is an exact comparison, so tiny nonzero components count as non-zero.
        if (this.getLength() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Проверка этого вектора на единицу.
     *
     * @return
     */
    public boolean checkUnity() {
        if (Math.abs(this.getLength() - 1) < 1e-05F) {
            return true;
        }
        return false;
    }

    /**
     * Сопоставляет направление векторов. Если хоть одна проекция не имеет одинаковый знак, возвращается false.
     *
     * @param vector2
     * @return
     */
    public boolean compareDirections(Vector3D vector2) {
        // A zero vector is treated as matching any direction.
        if (this.checkZero() || vector2.checkZero()) return true; //нулевой вектор не имеет оси и может быть в любом положении
        if (!this.checkParallel(vector2)) return false;
        //далее считаем, что они "параллельны"
        if (Math.abs(this.x) >= 1e-05F) if (this.x * vector2.x < 0.0f) return false;
        if (Math.abs(this.y) >= 1e-05F) if (this.y * vector2.y < 0.0f) return false;
        if (Math.abs(this.z) >= 1e-05F) if (this.z * vector2.z < 0.0f) return false;
        return true;
    }

    /**
     * Сравниваем компоненты на уклонение в пределах погрешности.
     *
     * @param vector2
     * @return
     */
    public boolean compareWith(Vector3D vector2) {
        // Components are compared one by one with an absolute tolerance of 1e-5.
        if (Math.abs(this.x - vector2.x) > 1e-05F) return false;
        if (Math.abs(this.y - vector2.y) > 1e-05F) return false;
        if (Math.abs(this.z - vector2.z) > 1e-05F) return false;
        return true;
    }

    /**
     * Скалярное произведение векторов.
     *
     * @param vector2
     * @return
     */
    public float getScalarProduct(Vector3D vector2) {
        return x * vector2.x + y * vector2.y + z * vector2.z;
    }

    /**
     * Векторное произведение векторов. Результат верен при рассмотрении правой тройки координатных ортов.
     *
     * @param vector2
     */
    public Vector3D vectorProduct(Vector3D vector2) {
        //x = y1z2 - z1y2
        //y = z1x2 - x1z2
        //z = x1y2 - y1x2
        return setVector(y * vector2.z - z * vector2.y,
            z * vector2.x - x * vector2.z,
            x * vector2.y - y * vector2.x);
    }

    /**
     * Векторное произведение двух векторов. Результат верен при рассмотрении правой тройки координатных ортов.
     *
     * @param vector2
     * @return
     */
    public Vector3D getVectorProduct(Vector3D vector2) {
        // Right-handed product: (1, 3, 0) × (0, -2, 0) = (0, 0, -2).
        return new Vector3D(y * vector2.z - z * vector2.y,
            z * vector2.x - x * vector2.z,
            x * vector2.y - y * vector2.x);
    }

    /**
     * Сумма двух векторов. Сумма 4-х и больших векторов: A+B+C+D+... = ((A+B)+C)+D)+...
     *
     * @param vector2
     * @return
     */
    public Vector3D vectorPlusVector(Vector3D vector2) {
        // Changes this vector; summing into one accumulator avoids allocating a new vector for
        // each term.
        x += vector2.x;
        y += vector2.y;
        z += vector2.z;
        return this;
    }

    public Vector3D getVectorPlusVector(Vector3D vector2) {
        return new Vector3D(x + vector2.x,
            y + vector2.y,
            z + vector2.z);
    }

    /**
     * Умножает вектор на скаляр.
     *
     * @param scalar
     * @return
     */
    public Vector3D scalarByVector(float scalar) {
        return setVector(x * scalar,
            y * scalar,
            z * scalar);
    }

    public Vector3D getScalarByVector(float scalar) {
        return new Vector3D(x * scalar,
            y * scalar,
            z * scalar);
    }

    /**
     * Проверка компланарности трёх векторов по их смешанному произведению.
     *
     * @param vector1
     * @param vector2
     * @param vector3
     * @return
     */
    public static boolean checkComplanarity(Vector3D vector1, Vector3D vector2, Vector3D vector3) {
        // The triple product is the signed volume of the three vectors, and a volume near 0 means
        // the three lie in one plane.
        if (Math.abs(getTripleProduct(vector1, vector2, vector3)) < 0.00001) {
            return true;
        }
        return false;
    }

    /**
     * Скалярно-векторное произведение, определяем компланарность векторов.
     *
     * @param vector1
     * @param vector2
     * @param vector3
     * @return
     */
    public static float getTripleProduct(Vector3D vector1, Vector3D vector2, Vector3D vector3) {
        // Computes v1 · (v2 × v3). It changes sign when two arguments are swapped.
        return vector1.getScalarProduct(vector2.getVectorProduct(vector3));
    }

    /**
     * Векторно-векторное произведение.
     *
     * @param vector1
     * @param vector2
     * @param vector3
     * @return
     */
    public static Vector3D getVectorTripleProduct(Vector3D vector1, Vector3D vector2, Vector3D vector3) {
        //A x (B x C) = B(A * C) - C(A * B)
        return vector2.getScalarByVector(vector1.getScalarProduct(vector3)).
            getVectorPlusVector(vector3.getScalarByVector(-vector1.getScalarProduct(vector2)));
    }
}
