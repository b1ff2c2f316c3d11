/*
 * Tests Vertex and Face on a one-triangle mesh. Marking an index range counts the points in that
 * range and gives their mean magnitude. normalize divides by a given magnitude. Here a Face stays
 * invalid while one of its vertices has type 0.
 */
package Player.MagPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.shape.TriangleMesh;

import org.junit.jupiter.api.Test;

class VertexTest
{
	@Test
	void markCountsInclusiveRangesAndNormalizeChoosesItsVector()
	{
		TriangleMesh mesh = new TriangleMesh();
		mesh.getPoints().addAll(0, 0, 1, 1, 0, 0, 0, 1, 0);
		mesh.getTexCoords().addAll(0, 0);
		mesh.getFaces().addAll(0, 0, 1, 0, 2, 0);
		Vertex marked = new Vertex(0, mesh);
		marked.addDataPoint(new MagDataPoint(3, 4, 0, 5, 1));
		marked.addDataPoint(new MagDataPoint(3, 4, 0, 5, 2));
		marked.addDataPoint(new MagDataPoint(30, 40, 0, 50, 3));
		assertEquals(5, marked.mark(1, 2));
		assertEquals(2, marked.getNumDataPoints());
		assertEquals(1, marked.getType());
		// Worked numbers: the range 3..3 adds the third point. Magnitudes 5, 5 and 50 give a mean
		// of 20. normalize(20) then turns the mean vector (12, 16, 0) into (0.6, 0.8).
		assertEquals(20, marked.mark(3, 3));
		assertEquals(3, marked.getNumDataPoints());
		marked.normalize(20);
		assertEquals(0.6f, marked.getNormX(), 1e-6);
		assertEquals(0.8f, marked.getNormY(), 1e-6);
		assertEquals(1, marked.getMagMod(), 1e-9);

		Vertex empty = new Vertex(1, mesh);
		empty.addDataPoint(new MagDataPoint(3, 4, 0, 5, 9));
		assertEquals(0, empty.mark(1, 2));
		assertEquals(0, empty.getType());
		empty.normalize(20);
		assertEquals(1f, empty.getNormX());
		assertEquals(0f, empty.getNormZ());

		Vertex third = new Vertex(2, mesh);
		Face face = new Face(0, mesh, new Vertex[] {marked, empty, third});
		assertFalse(face.isValid());
		empty.setType(2);
		third.setType(1);
		assertTrue(face.isValid());
	}
}
