package Gravitation.graphics.openGL.objLoader;

//---------Класс, представляет объект координаты на текстурной карте--------// 

public class Texture { //локальный класс для описания...
	/**
	 * Texture-map coordinates of one point, as read from a "vt" line.
	 */
	public float tx;		//...координат на текстурной карте
	public float ty;
	
	public Texture(float tx, float ty){
		this.tx = tx;
		this.ty = ty;
	}
}
