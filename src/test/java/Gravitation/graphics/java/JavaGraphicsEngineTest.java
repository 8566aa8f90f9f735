/*
 * Checks that the Java2D engine paints the most recently finished frame: a white particle drawn at
 * the origin in one frame must still be on screen after the next frame has begun but has nothing
 * drawn in it.
 */
package Gravitation.graphics.java;

import static org.junit.Assert.assertEquals;

import Gravitation.Gravitation_2;
import Gravitation.world.Vector3D;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class JavaGraphicsEngineTest {

	@Test
	public void paintShowsTheLastFinishedFrameNotTheOneBeingDrawn() {
		JavaGraphicsEngine engine = new JavaGraphicsEngine();
		engine.start(Gravitation_2.WIDTH, Gravitation_2.HEIGHT);
		engine.startNextFrame();
		engine.setColor(255, 255, 255);
		// The origin is expected at the screen centre, as the pixel check below shows.
		engine.drawParticle(new Vector3D(0, 0, 0), 2, 0, 0);
		// следующий кадр начат, но ещё не нарисован
		engine.startNextFrame();

		BufferedImage screen = new BufferedImage(Gravitation_2.WIDTH, Gravitation_2.HEIGHT, BufferedImage.TYPE_INT_RGB);
		engine.paint(screen.getGraphics());
		// The mask drops the alpha byte that getRGB returns.
		assertEquals(0xFFFFFF, screen.getRGB(Gravitation_2.WIDTH / 2, Gravitation_2.HEIGHT / 2) & 0xFFFFFF);
	}
}
