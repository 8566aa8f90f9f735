package Gravitation.graphics;

import Gravitation.world.AnimatedModel;
import Gravitation.world.Model3D;
import Gravitation.world.Vector3D;

import java.awt.Canvas;
import java.io.InputStream;

/**
 * Rendering back end the game draws through; start must run before drawing or reading input.
 */
public interface GraphicsEngine {
	
	public Canvas getCanvas();
	public void start(int width, int height);
	public void close();
	/**
	 * Offsets accumulate over calls; a back end may reset them on each new frame.
	 */
	public void translateArea(float rx, float ry, float rz);	// сдвинуть рабочую область графического двигателя.
	public void rotateArea(float angle, float rx, float ry, float rz); // повернуть рабочую область графического двигателя.
	/**
	 * Shows the finished frame and begins a clean one.
	 */
	public void startNextFrame();		// начать отрисовку нового кадра
	public boolean isCloseRequested();
	public void loadTextures();			// загрузка текстур
	/**
	 * May return null where a back end has no model support.
	 */
	public Model3D loadObjModel(InputStream frame);
	public AnimatedModel loadObjAnimation(InputStream[] frames);
	public void setParticle(AnimatedModel am);
	public Control getControl();		// получить контролер
	/**
	 * R is the centre in world units, radius in the same units.
	 */
	public void drawParticle(Vector3D R, float radius, float rotateAngle, int iter);	// нарисовать круг
	public void draw3DModel(Vector3D R, Model3D model, float rotate, boolean transparentOnButton); // нарисовать 3D модель
	public void drawLine(Vector3D A, Vector3D AB);				// нарисовать линию
	public void drawLine(Vector3D A, Vector3D AB, float len); 	// нарисовать линию
	public void drawPlane2D(Vector3D A, Vector3D AB);
	public void drawMultiPlane(Vector3D[] points);
	public void setBackgroundColor(float r, float g, float b, float alpha); // поменять цвет фона
	/**
	 * Bits above the low 24 are ignored.
	 */
	public void setColor(int color); // поменять цвет отрисовщика, передаётся целое число вида 0x00RRGGBB
	public void setColor(int R, int G, int B); // поменять цвет отрисовщика 
	public void setTexture(String name);  // установить заданную текстуру
	public void setLight(float kfL, float kfA, float kfD); // задать коэфициентф освещённости 
	public void changeTransparentMode(); // изменить режим прозрачности для отрисовки
}
