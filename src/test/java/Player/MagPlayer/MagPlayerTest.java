/*
 * Creates a MagPlayer over the opened sample. Checks that its 300 samples are spread over the
 * vertices, and that every valid vertex has a normalized magnitude within 0.05 of one.
 */
package Player.MagPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apps.CsvView;
import apps.Sample;

import org.junit.jupiter.api.Test;

class MagPlayerTest
{
	@Test
	void theSamplesLandOnVerticesNormalizedNearOne() throws Exception
	{
		CsvView csvView = Sample.open();
		MagPlayer magPlayer = Sample.onEdt(() -> new MagPlayer(csvView));
		magPlayer.create();
		int samples = 0, valid = 0;
		for (Vertex vertex : magPlayer.vertices)
		{
			samples += vertex.magDataPoints.size();
			if (vertex.isValid())
			{
				valid++;
				assertEquals(1, vertex.getMagMod(), 0.05, vertex.toString());
			}
		}
		assertEquals(300, samples);
		// the sample's sweep leaves a cap of the sphere without data
		assertTrue(valid > 100 && valid < magPlayer.vertices.length, valid + " valid vertices");
	}
}
