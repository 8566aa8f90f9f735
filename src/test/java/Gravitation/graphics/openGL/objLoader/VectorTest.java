/*
 * Checks the direction comparison of the 3D and 2D vectors, the 2D vector triple product, and the
 * angle between parallel vectors. The comparison must tell opposite directions apart whatever
 * their signs, and must treat same-direction vectors of different lengths as equal.
 */
package Gravitation.graphics.openGL.objLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VectorTest {

	@Test
	public void oppositeDirectionsDifferWhateverTheSign() {
		// Opposite vectors whose components differ only in sign must not count as the same
		// direction.
		assertFalse(new Vector3D(-1, 0, 0).compareDirections(new Vector3D(1, 0, 0)));
		assertFalse(new Vector3D(0, -2, -2).compareDirections(new Vector3D(0, 1, 1)));
		// Same direction with a different length still counts as equal.
		assertTrue(new Vector3D(-1, 0, 0).compareDirections(new Vector3D(-3, 0, 0)));
		assertFalse(new Vector2D(-1, 0).compareDirections(new Vector2D(1, 0)));
		assertFalse(new Vector2D(0, -1).compareDirections(new Vector2D(0, 1)));
		assertTrue(new Vector2D(-1, -1).compareDirections(new Vector2D(-2, -2)));
	}

	@Test
	public void vectorTripleProductSubtractsItsSecondTerm() {
		// a x (b x c) = b(a·c) - c(a·b): (1,0) (1,0) (0,1) даёт (0,-1)
		Vector2D r = Vector2D.getVectorTripleProduct(new Vector2D(1, 0), new Vector2D(1, 0), new Vector2D(0, 1));
		assertEquals(0f, r.x, 0f);
		assertEquals(-1f, r.y, 0f);
	}

	@Test
	public void angleBetweenParallelVectorsIsNotNaN() {
		Vector3D v = new Vector3D(0.5f, 0.9f, 0);
		// A NaN angle would fail this zero-delta comparison, since NaN equals nothing.
		assertEquals(0f, v.getAngleBetweenVectors(v.getScalarByVector(3)), 0f);
		Vector2D w = new Vector2D(0.5f, 0.9f);
		assertEquals(0f, w.getAngleBetweenVectors(w.getScalarByVector(3)), 0f);
	}
}
