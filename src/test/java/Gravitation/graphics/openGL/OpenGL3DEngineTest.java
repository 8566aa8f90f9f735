/*
 * Drives the OpenGL engine through ten update-and-draw steps of configuration 2, with animation
 * on, in a visible frame. It then checks that OpenGL reports no error and that the world holds 15
 * particles. The engine, configuration and canvas are set in Gravitation_2's static fields before
 * the World is built.
 */
package Gravitation.graphics.openGL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import Gravitation.Gravitation_2;
import Gravitation.world.World;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;

public class OpenGL3DEngineTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void drawsConfigurationTwoWithAnimation() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		OpenGL3DEngine engine = new OpenGL3DEngine();
		Gravitation_2.GRAPH = engine;
		Gravitation_2.initialConfiguration = 2;
		Gravitation_2.drawAnimation = true;

		JFrame frame = new JFrame("People can fly");
		frame.setLayout(new BorderLayout());
		// The engine's canvas is added to the frame, and the engine is started only after the
		// frame is visible.
		Gravitation_2.canvas = engine.getCanvas();
		frame.add(Gravitation_2.canvas, BorderLayout.CENTER);
		frame.setPreferredSize(new Dimension(Gravitation_2.WIDTH, Gravitation_2.HEIGHT));
		frame.pack();
		frame.setVisible(true);
		try {
			engine.start(Gravitation_2.WIDTH, Gravitation_2.HEIGHT);
			engine.loadTextures();
			// The result file goes to a temporary folder; the arguments are rotation angle 0 and 5
			// particles.
			World world = new World(folder.getRoot() + "/run", new Gravitation_2(), 0, 5);
			for (int i = 0; i < 10; i++) {
				world.update();
				engine.startNextFrame();
				engine.setLight(0, 0, 0);
				world.draw();
			}
			// glGetError returns the first error recorded during the ten frames, so an error from
			// any of them fails here.
			assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
			// Configuration 2 places three groups of 5.
			assertEquals(15, world.particleList.size());
		} finally {
			// The engine and frame are released even when a step throws.
			engine.close();
			frame.dispose();
		}
	}
}
