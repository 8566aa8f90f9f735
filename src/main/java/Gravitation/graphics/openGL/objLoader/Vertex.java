package Gravitation.graphics.openGL.objLoader;

//---------Класс, представляет вершину в 3D пространстве--------// 

public class Vertex { //локальный класс для описания...
	/**
	 * Coordinates of one point, as read from a "v" line.
	 */
	public float x;		//...координат вершины
	public float y;
	public float z;
	
	/**
	 * The coordinates are stored as given, with no scaling or offset.
	 */
	public Vertex(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
