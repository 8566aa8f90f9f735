/*
 * Uses Java2D as the drawing back end in every test that draws, for configurations 1 to 6. Each
 * configuration is checked for particle count and overlap, then run until it ends, and the one
 * line it appends to its own result file is checked. Further tests cover a particle with no goal,
 * the angle at 0 and 180 degrees, and a pair force that only pushes apart.
 */
package Gravitation.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Gravitation.Gravitation_2;
import Gravitation.graphics.java.JavaGraphicsEngine;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs of the simulation as Gravitation_2.run joins them, drawn by the Java2D back end.
 */
public class WorldRunTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eachConfigurationPlacesItsParticlesEndsItsRunAndAppendsItsResultLine() throws Exception {
		Gravitation_2.GRAPH = new JavaGraphicsEngine();
		// World drawing goes through Gravitation_2.GRAPH, so an engine is started first.
		Gravitation_2.GRAPH.start(Gravitation_2.WIDTH, Gravitation_2.HEIGHT);
		Gravitation_2 app = new Gravitation_2();
		for (short ic = 1; ic <= 6; ic++) {
			Gravitation_2.initialConfiguration = ic;
			String fileTime = new File(folder.getRoot(), "conf" + ic).getPath();
			// For example ic = 3 gives 30, which shows in the result line as 30.0 because of the
			// float cast.
			int angle = 10 * ic;
			// Each configuration writes to its own file, so the one-line check below sees only
			// this run.
			World world = new World(fileTime, app, angle, 5);

			// конфигурация 2 расставляет три группы
			assertEquals("configuration " + ic, ic == 2 ? 15 : 5, world.particleList.size());
			// p.R plus q.R reversed is p.R minus q.R. Its length is the distance between centres,
			// which must be at least two radii.
			for (Particle p : world.particleList)
				for (Particle q : world.particleList)
					if (p != q)
						assertTrue("overlap in configuration " + ic, p.R.getVectorPlusVector(q.R.getReversed()).getLength() >= 2 * Gravitation_2.particleRadius);

			// Reset before each run, because the loop below expects a finished run to clear it.
			app.gameRunning = true;
			// The step cap turns a run that never ends into a failed assertion instead of an
			// endless loop.
			for (int step = 0; app.gameRunning && step < 20000; step++) {
				world.update();
				Gravitation_2.GRAPH.startNextFrame();
				world.draw();
			}
			assertFalse("configuration " + ic + " did not end its run", app.gameRunning);

			List<String> lines = Files.readAllLines(Paths.get(fileTime + ".txt"));
			assertEquals(1, lines.size());
			assertTrue(lines.get(0), lines.get(0).contains("   Количество частиц: 5   Угол поворота: " + (float) angle + "   Количество шагов: "));
		}
	}

	@Test
	public void particleWithoutGoalIsDrawnAndCarriesItsMomentum() {
		Gravitation_2.GRAPH = new JavaGraphicsEngine();
		Gravitation_2.GRAPH.start(Gravitation_2.WIDTH, Gravitation_2.HEIGHT);
		// The goal is null; the test checks that moving and drawing still work without one.
		Particle particle = new Particle(2f, 1f, 255, null);
		particle.setV(new Vector3D(3f, 0, 0));
		particle.move();
		// 2 times the x velocity of 3 gives the momentum of 6 checked here.
		assertEquals(6f, particle.getMomentum().x, 1e-6f);
		particle.draw();
	}

	@Test
	public void angleBetweenParallelVectorsIsNotNaN() {
		Vector3D v = new Vector3D(0.5f, 0.9f, 0);
		assertEquals(0f, v.getAngleBetweenVectors(v.getScalarByVector(3)), 0f);
		// Scaling by -3 reverses the vector, so the angle must be exactly 180 degrees.
		assertEquals(180f, v.getAngleBetweenVectors(v.getScalarByVector(-3)), 0f);
	}

	@Test
	public void pairForceOnlyRepels() {
		// At distance 1.5 the force pushes along the given vector. At 2.5 it is zero, so the force
		// never pulls.
		Vector3D near = World.LJForcesPositive(new Vector3D(1.5f, 0, 0), 2f, 1f);
		assertTrue(near.x > 0);
		assertEquals(0f, near.y, 0f);
		Vector3D far = World.LJForcesPositive(new Vector3D(0, 2.5f, 0), 2f, 1f);
		assertEquals(0f, far.getLength(), 0f);
	}
}
