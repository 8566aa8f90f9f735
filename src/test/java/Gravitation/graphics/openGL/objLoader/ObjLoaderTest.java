/*
 * Loads shipped OBJ models with both loaders and checks triangle counts, whether normals were
 * read, and chosen coordinates. A further test runs the loader's main and checks that it leaves no
 * OpenGL display behind.
 */
package Gravitation.graphics.openGL.objLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import Gravitation.Gravitation_2;
import Gravitation.world.Model3D;

import java.awt.GraphicsEnvironment;

import org.junit.Test;
import org.lwjgl.opengl.Display;

public class ObjLoaderTest {

	@Test
	public void readsShippedHumanFrameAndWallModels() {
		// The human frame has vertices and texture coordinates only, so normals are not expected.
		Model3D human = ObjLoader.load_v_vt(Gravitation_2.class.getResourceAsStream("/walkingHuman/walkingHuman01.obj"));
		assertFalse(human.haveNormals);
		assertEquals(10, human.tr.length);
		// "f 1/1 2/2 3/3": первая вершина файла и вторая текстурная координата
		assertEquals(-0.26f, human.tr[0].v1.x, 0f);
		assertEquals(-0.2857f, human.tr[0].v1.z, 0f);
		assertEquals(1f, human.tr[0].t2.tx, 0f);

		for (String path : new String[] {"/walls/oneWallN1.obj", "/walls/wallsN10.obj"}) {
			// Each wall model is read with normals, and the last face's third normal points along
			// +z.
			Model3D wall = ObjLoader.load_v_vn_vt(Gravitation_2.class.getResourceAsStream(path));
			assertTrue(path, wall.haveNormals);
			assertTrue(path, wall.tr.length >= 10);
			Triangle last = wall.tr[wall.tr.length - 1];
			assertNotNull(path, last.n3);
			assertEquals(path, 1f, last.n3.nz, 0f);
		}
	}

	@Test
	public void mainCompilesTheFirstFrameInItsOwnDisplay() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// The main method creates its own display and must destroy it before it returns.
		ObjLoader.main(new String[0]);
		assertFalse(Display.isCreated());
	}
}
