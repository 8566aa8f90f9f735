/*
 * Draws each frame into an off-screen image through gBuff and hands finished frames to the AWT
 * paint path. World x and y become pixels at 11.63636 per unit around the canvas centre, with y
 * flipped, after adding the translation gathered since the frame began; z plays no part. start
 * must run first, since it creates the buffer and the control. Each startNextFrame then publishes
 * the frame, clears a fresh one to the background colour and zeroes the translation. Many
 * GraphicsEngine methods do nothing here.
 */
package Gravitation.graphics.java;

import Gravitation.graphics.Control;
import Gravitation.graphics.GraphicsEngine;
import Gravitation.world.AnimatedModel;
import Gravitation.world.Model3D;
import Gravitation.world.Vector3D;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * Software 2D back end: draws into an off-screen image and paints it onto this
 * canvas.
 */
public class JavaGraphicsEngine extends Canvas implements GraphicsEngine{

	private static final long serialVersionUID = 8119844689170200653L;
	
	public Control control;
	private int width;
	private int height;
	
	private BufferedImage buff;
	private Graphics gBuff;
	// Last finished frame; paint runs later on the AWT thread and draws only this one.
	private volatile BufferedImage shown;
	
	/**
	 * Background colour, (128,0,0) until setBackgroundColor runs, applied when startNextFrame
	 * clears the next buffer.
	 */
	private int bgR=128;
	private int bgG=0;
	private int bgB=0;
	private float xTr=0;
	private float yTr=0;
	/**
	 * Summed by translateArea but read by no draw method.
	 */
	private float zTr=0;
	
	@Override
	public void start(int width, int height) {
		this.width=width;
		this.height=height;
		
		control=new JavaControl(this);
		// The buffer size is fixed here; later canvas resizes do not change it.
		buff=new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		gBuff=buff.getGraphics();
	}

	@Override
	public void close() {
		 
		
	}

	@Override
	public void translateArea(float x, float y, float z) {
		xTr+=x;
		yTr+=y;
		zTr+=z;
		
	}

	@Override
	public void startNextFrame() {
		
		// The frame drawn so far is finished; repaint only schedules painting, so paint reads it
		// from shown and never the new buffer below, which is not yet drawn.
		shown=buff;
		repaint();
		
		buff=new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		gBuff=buff.getGraphics();
		// The clear leaves gBuff's colour set to the background, so callers must set a drawing
		// colour again after each startNextFrame.
		gBuff.setColor(new Color(bgR, bgG, bgB));
		gBuff.fillRect(0, 0, width, height);
		
		
		xTr=0;
		yTr=0;
		zTr=0;
		
	}

	@Override
	public boolean isCloseRequested() {
		return false;
	}

	@Override
	public void drawParticle(Vector3D R, float radius, float rotateAngle, int iter) {
		float rCoeff=11.63636f;
		// fillOval takes the top-left corner, hence x-radius and y+radius. Example with width 800,
		// height 600, R=(1,2), radius 0.5 and no translation: x=(int)(0.5*11.63636+400)=405,
		// y=-(int)(2.5*11.63636-300)=270, size (int)11.63636=11.
		gBuff.fillOval((int)((R.x+xTr-radius)*rCoeff+width/2), -(int)((R.y+yTr+radius)*rCoeff-height/2), (int)(radius*rCoeff*2), (int)(radius*rCoeff*2));
		
		
	}

	@Override
	public void drawLine(Vector3D A, Vector3D AB) {
		float rCoeff=11.63636f;
		int x1=(int)((A.x+xTr)*rCoeff+width/2);
		int y1=-(int)((A.y+yTr)*rCoeff-height/2);
		int x2=(int)((A.x+AB.x+xTr)*rCoeff+width/2);
		int y2=-(int)((A.y+AB.y+yTr)*rCoeff-height/2);
		
		gBuff.drawLine(x1, y1, x2, y2);
		
	}
	
	@Override
	public void drawLine(Vector3D A, Vector3D AB, float len) {
		float rCoeff=11.63636f;
		int x1=(int)((A.x+xTr)*rCoeff+width/2);
		int y1=-(int)((A.y+yTr)*rCoeff-height/2);
		int x2=(int)((A.x+AB.x+xTr)*rCoeff+width/2);
		int y2=-(int)((A.y+AB.y+yTr)*rCoeff-height/2);
		
		gBuff.drawLine(x1, y1, x2, y2);
		
	}

	@Override
	public void drawPlane2D(Vector3D A, Vector3D AB) {
		 
		
	}

	@Override
	public void setBackgroundColor(float r, float g, float b, float alpha) {
		// Maps 0..1 to 0..255, so 0.5 gives 127. Alpha is ignored, and a value above 1 makes the
		// Color constructor in startNextFrame throw.
		bgR=(int)(r*255f);
		bgG=(int)(g*255f);
		bgB=(int)(b*255f);
		
	}

	@Override
	public void setColor(int color) {
		// The top byte is ignored: 0x00FF8000 gives (255,128,0).
		int r=(color&0x00FF0000)>>16;
		int g=(color&0x0000FF00)>>8;
		int b=color&0x000000FF;
		
		gBuff.setColor(new Color(r, g, b));
	}
	
	@Override
	public void setColor(int r, int g, int b) {
		gBuff.setColor(new Color(r, g, b));		
	}
		
	@Override
	public void loadTextures() {
	
		
	}

	@Override
	public Control getControl() {
		return control;
	}

	@Override
	public void setTexture(String name) {
	
		
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(shown, 0, 0, this);
	}
	
	/**
	 * Canvas's default update clears the component before painting; calling paint directly skips
	 * that clear.
	 */
	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public Canvas getCanvas() {
		return this;
	}

	@Override
	public void drawMultiPlane(Vector3D[] points) {
		 
		
	}

	@Override
	public void rotateArea(float angle, float rx, float ry, float rz) {
		 
		
	}

	@Override
	public void draw3DModel(Vector3D R, Model3D model, float rotate, boolean transparentOnButton) {
	}

	@Override
	public void setLight(float kfL, float kfA, float kfD) {
	}

	@Override
	public Model3D loadObjModel(InputStream frame) {
		return null;
	}

	@Override
	public AnimatedModel loadObjAnimation(InputStream[] frames) {
		return null;
	}

	@Override
	public void setParticle(AnimatedModel am) {
		
	}

	@Override
	public void changeTransparentMode() {
		
	}
	
}
