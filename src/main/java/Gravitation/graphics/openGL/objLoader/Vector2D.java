package Gravitation.graphics.openGL.objLoader;

/**
 * Mutable 2D vector. Methods without the "get" prefix change this object and return it for
 * chaining. Methods with "get" return a new vector.
 */
public class Vector2D {
	public float x;
	public float y;
	/**
	 * toString prints name as a prefix; setName adds the separator.
	 */
	public String name = "";
//-------------- Показать содержимое--------------------------------------------

	public static void main(String[] args) {
		System.out.println("Класс Vector3D, тестовый режим");
		Vector2D v2d = new Vector2D(0, 0);
		v2d.start();
	} 
	
	private void start(){ calculate(); check(); }
	
//-------------------К А Л Ь К У Л Я Т О Р----------------------------------

	private void calculate() {
		Vector2D v1 = new Vector2D(1, 2);
		Vector2D v2 = new Vector2D(3, 4);
		
		float v3 = getArea(v1, v2);
		
		System.out.println(v3);
	}
	
//-------------------  T E S T ---------------------------------------------

	private void check(){

	}
	
//-----------------К О Н С Т Р У К Т О Р Ы--------------------------------

	public Vector2D(float x, float y) { this.x = x; this.y = y; }		
	public Vector2D(Vector2D vector) { x = vector.x; y = vector.y; }
	
//-----------------Р А Б О Т А    С    К О О Р Д И Н А Т А М И-----------------
	
	public Vector2D setVector(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
	
	public Vector2D setVector(Vector2D vector) {
		this.x = vector.x;
		this.y = vector.y;
		return this;
	}
	
	public Vector2D setZero() {
		x = 0;
		y = 0;
		return this;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public float getLength() {
		return (float) Math.sqrt(x*x + y*y);
	}
	
	public float getSquare() {
		return x*x + y*y;
	}
	
	/**
	 * Uses only the two arguments, not this vector. The result is the signed parallelogram area.
	 * Example: (1,2) and (3,4) give 1*4-2*3 = -2.
	 */
	public float getArea(Vector2D v1, Vector2D v2) {
		return v1.getVectorProduct(v2);
	}
	
	public Vector2D normalize() {
		// A zero-length vector gives 1/0 = Infinity, so every component becomes Infinity or NaN.
		float lenght = 1 / getLength();
		return scalarByVector(lenght);
	}
	
	public Vector2D getNormalized() {
		float lenght = 1 / getLength();
		return this.getScalarByVector(lenght);
	}
	
	public Vector2D reverse() {
		return setVector(-x, -y);
	}
	
	public Vector2D getReversed() {
		return new Vector2D(-x, -y);
	}
	
	/**
	 * Divides by the other vector's length, so a zero vector gives NaN or Infinity.
	 */
	public float getProjectionOnVector(Vector2D vector) { //рассчитывает значение скалярной проекций на вектор (не вектор проекции!!)
		return getScalarProduct(vector) / vector.getLength();	
	}
	
	public Vector2D reflectOnVector(Vector2D vector) {
		// Result = -this + 2*(this·v)/|v|² * v, which reflects this vector across the line of v.
		// Example: reflecting (1,0) across (1,1) gives (0,1).
		float scalar = 2 * getScalarProduct(vector) / vector.getSquare();
		return this.reverse().vectorPlusVector(vector.getScalarByVector(scalar));
	}
	
	public Vector2D getReflectedOnVector(Vector2D vector) {
		float scalar = 2 * getScalarProduct(vector) / vector.getSquare();
		return this.getReversed().vectorPlusVector(vector.getScalarByVector(scalar));
	}
	
	public void setName(String name) { 
		if(name == null) { 
			this.name = ""; 
		} else { 
			this.name = name + ":   "; 
		}
	}
	
	@Override
	public String toString() { 
		return name + "x: " + x + "   y: " + y; 
	}
	
	public Vector2D turnXY(float degree) {
		// Counter-clockwise rotation for positive degrees. Example: 90 turns (1,0) into roughly
		// (0,1), with float rounding.
		degree = degree * (float)Math.PI / 180; //конвертация градусов в радианы
		float x = (float)((this.x * Math.cos(degree) - this.y * Math.sin(degree)));
		float y = (float)((this.x * Math.sin(degree) + this.y * Math.cos(degree)));
		return setVector(x, y);
	}
	
	public Vector2D getTurnedXY(float degree) {
		degree = degree * (float)Math.PI / 180; //конвертация градусов в радианы
		float x = (float)((this.x * Math.cos(degree) - this.y * Math.sin(degree)));
		float y = (float)((this.x * Math.sin(degree) + this.y * Math.cos(degree)));
		return new Vector2D(x, y);
	}

	public float getAngleBetweenVectors(Vector2D vector2) {
		// Result is in degrees, from 0 to 180. Rounding can push cos slightly past ±1, so it is
		// clamped before acos. A zero vector gives NaN.
		float cos = this.getScalarProduct(vector2) / (float)Math.sqrt(this.getSquare() * vector2.getSquare());
		cos = Math.max(-1f, Math.min(1f, cos));
		return (float) ((Math.acos(cos) * 180) / Math.PI);
	}
	
//--------- М Е Т О Д Ы    Р Е Ш Ё Н Н Ы Е    З А Д А Ч И --------------------------------
	
	public boolean checkOrthogonality(Vector2D vector2) {
		// Absolute tolerance 1e-5, so the test depends on vector magnitude, not only on the angle.
		if(Math.abs(getScalarProduct(vector2)) < 1e-5f) return true;
		else return false;
	}
	
	public boolean checkParallel(Vector2D vector2) {
		// Parallel when |a·b| equals |a||b| within 1e-5, whichever way the vectors point.
		if(Math.abs(Math.abs(getScalarProduct(vector2)) - (getLength() * vector2.getLength())) < 1e-5f) return true;
		else return false;
	}
	
	public boolean checkZero() {
		if(getLength() == 0) return true;
		else return false;
	}
	
	public boolean checkUnity() {	//проверка нормализированности вектора
		if(Math.abs(getLength() - 1) < 1e-5f) return true;
		else return false;
	}
	
	public boolean compareDirections(Vector2D vector2) {
		// A zero vector counts as having the same direction as any vector.
		if(!checkZero() && !vector2.checkZero()) {
			if(!checkParallel(vector2)) return false;
			else if((Math.abs(x) >= 1e-5f) && x*vector2.x < 0) return false;
			else if((Math.abs(y) >= 1e-5f) && y*vector2.y < 0) return false;
		}
		return true;
	}
	
	/**
	 * Component-wise equality with an absolute tolerance of 1e-5.
	 */
	public boolean compareWith(Vector2D vector2) { 
		if(Math.abs(x - vector2.x) > 1e-5f) return false;
		else if(Math.abs(y - vector2.y) > 1e-5f) return false;
		else return true;
	}
	
//--------- М Е Т О Д Ы    Р А С Ч Ё Т Ы    Д В У М Я    В Е К Т О Р А М И ----------------

	public float getScalarProduct(Vector2D vector2) {
		return x * vector2.x + y * vector2.y;
	}
	
	public float getVectorProduct(Vector2D vector2) {
		// z component of the 3D cross product. It is positive when vector2 lies counter-clockwise
		// from this vector.
		return x * vector2.y - y * vector2.x;
	}
	
	public Vector2D vectorPlusVector(Vector2D vector2) {
		this.x += vector2.x;
		this.y += vector2.y;
		return this;
	}
	
	public Vector2D getVectorPlusVector(Vector2D vector2) {
		return new Vector2D(x + vector2.x, y + vector2.y);
	}
	
//--------- М Е Т О Д Ы    Р А С Ч Ё Т Ы    С    Ч И С Л А М И --------------------------

	public Vector2D scalarByVector(float scalar) {
		return setVector(x * scalar, y * scalar);
	}
	
	public Vector2D getScalarByVector(float scalar) {
		return new Vector2D(x * scalar, y * scalar);
	}
	
//--------- М Е Т О Д Ы    Р А С Ч Ё Т Ы    Т Р Ё Х    В Е К Т О Р О В --------------------
	
	public static Vector2D getVectorTripleProduct(Vector2D vector1, Vector2D vector2, Vector2D vector3) {
		// b(a·c) − c(a·b)
		return vector2.getScalarByVector(vector1.getScalarProduct(vector3))
				.getVectorPlusVector(vector3.getScalarByVector(-vector1.getScalarProduct(vector2)));
	}
}
