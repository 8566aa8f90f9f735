/*
 * Hosts the simulation in an applet. init creates the OpenGL engine, places its canvas in the
 * applet and stores engine and canvas in the statics of Gravitation_2, which run() reads. start
 * and stop hand over to that object's worker thread.
 */
package Gravitation;

import Gravitation.graphics.openGL.OpenGL3DEngine;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;

public class GravitationApplet extends Applet {

	private static final long serialVersionUID = 1L;
	/**
	 * Created before init assigns GRAPH, which is read only once start launches run().
	 */
	private Gravitation_2 gravitation = new Gravitation_2();
	Canvas canvas;
	
	@Override
	public void init() {
		setLayout(new BorderLayout());
		Gravitation_2.GRAPH = new OpenGL3DEngine();
		canvas = Gravitation_2.GRAPH.getCanvas();
		canvas.setSize(getWidth(), getHeight());
		add(canvas, BorderLayout.CENTER);
		canvas.setFocusable(true);
		canvas.requestFocus();
		canvas.setIgnoreRepaint(true);
		Gravitation_2.canvas = canvas;
		setVisible(true);
	}

	@Override
	public void start() {
		gravitation.start();
	}

	@Override
	public void stop() {
		gravitation.stop();
	}
	
	@Override
	public void destroy() {
		remove(canvas);
		super.destroy();
	}

}
