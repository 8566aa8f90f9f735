package Gravitation.graphics.openGL.objLoader;

//---------Класс, представляет нормаль к поверхности--------// 

public class Normal { //локальный класс для описания...
	/**
	 * Normal vector components, as read from a "vn" line.
	 */
	public float nx;		//...координат нормали
	public float ny;
	public float nz;
	
	/**
	 * The components are stored as given; nothing scales them to unit length.
	 */
	public Normal(float nx, float ny, float nz){
		this.nx = nx;
		this.ny = ny;
		this.nz = nz;
	}
}
