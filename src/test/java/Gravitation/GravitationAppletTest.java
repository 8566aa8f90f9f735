/*
 * Shows the applet in a frame the way the host does, lets it render, then calls stop on another
 * thread and checks that stop returns and that the render thread kept in Gravitation_2's static
 * field has ended.
 */
package Gravitation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.Test;

public class GravitationAppletTest {

	/**
	 * The timeout fails a run in which stop or the render thread never ends.
	 */
	@Test(timeout = 60000)
	public void stopEndsTheRenderThreadAndReturns() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		GravitationApplet applet = new GravitationApplet();
		JFrame frame = new JFrame("People can fly");
		applet.setPreferredSize(new Dimension(Gravitation_2.WIDTH, Gravitation_2.HEIGHT));
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
		applet.init();
		frame.validate();
		applet.start();
		Thread.sleep(5000);

		// The render thread is reached through reflection on a private static field.
		Field field = Gravitation_2.class.getDeclaredField("thread");
		field.setAccessible(true);
		Thread render = (Thread) field.get(null);
		assertTrue(render.isAlive());

		// Calling stop on its own thread lets the timed join detect a stop that blocks, without
		// hanging the test thread.
		Thread stopper = new Thread(applet::stop);
		stopper.start();
		stopper.join(10000);
		assertFalse("stop() has not returned", stopper.isAlive());
		assertFalse(render.isAlive());

		applet.destroy();
		frame.dispose();
	}
}
