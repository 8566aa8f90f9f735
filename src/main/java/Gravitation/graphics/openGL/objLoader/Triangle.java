package Gravitation.graphics.openGL.objLoader;

//---------Класс, представляет поверхностный треугольник--------// 

public class Triangle { //локальный класс для описания...
	/**
	 * Three corners with their texture coordinates; normals stay null when the face has none.
	 */
	public Vertex v1, v2, v3;		//...вершин треугольника
	public Texture t1, t2, t3;		//...текстурных координат
	public Normal n1, n2, n3;		//...нормалей
	
	/**
	 * n1, n2 and n3 stay null here, so code reading normals must check them first.
	 */
	public Triangle(Vertex v1, Vertex v2, Vertex v3, Texture t1, Texture t2, Texture t3){
		this.v1 = v1;
		this.v2 = v2;
		this.v3 = v3;
		this.t1 = t1;
		this.t2 = t2;
		this.t3 = t3;
	}
	
	public Triangle(Vertex v1, Vertex v2, Vertex v3, Texture t1, Texture t2, Texture t3, Normal n1, Normal n2, Normal n3){
		// Chains to the six-argument constructor so vertices and textures are assigned in one
		// place.
		this(v1, v2, v3, t1, t2, t3);
		this.n1 = n1;
		this.n2 = n2;
		this.n3 = n3;
	}
}
