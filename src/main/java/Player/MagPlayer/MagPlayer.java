/*
 * Shows the log's magnetometer samples as a JavaFX sphere inside a Swing panel. create runs build
 * on the JavaFX thread and waits on a latch before setting the scene. build makes an icosahedron
 * mesh, wraps its points and faces, and calls loadData to assign the samples to vertices. It then
 * reshapes the mesh and keeps only the faces that hold data. The vertices array is shared by build
 * and loadData and is filled before loadData runs.
 */
package Player.MagPlayer;

import Player.CsvReader;

import Signals.Signal;
import Signals.TimeAxisSignal;
import Signals.XmlSignals;

import apps.CsvView;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Group;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;
import javafx.scene.SubScene;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.ObservableFaceArray;
import javafx.scene.shape.TriangleMesh;
import javafx.scene.transform.Rotate;

import org.fxyz3d.shapes.primitives.IcosahedronMesh;

import src.Files.Log;

/**
 * Shows the magnetometer samples of the log on a sphere: each sample goes to the mesh vertex
 * nearest its direction, the vertices move to their averaged field over the mean modulus, and
 * only faces whose three vertices hold samples are drawn, coloured by the vertices' moduli.
 */
public class MagPlayer extends JFXPanel
{
	static DecimalFormat df = new DecimalFormat("0.000");
	SubScene icoScene;
	private Scene scene;
	Vertex[] vertices;
	private CsvView csvView;
	/**
	 * The 3D view is made 60 pixels shorter than this height, leaving room at the top for the menu
	 * bar.
	 */
	private Dimension playerSize = new Dimension(600, 640);

	public MagPlayer(CsvView csvView)
	{
		this.csvView = csvView;
		// the toolkit must outlive a closed player for the next one
		Platform.setImplicitExit(false);
	}

	public String getTitle()
	{
		return "MagPlayer " + new File(csvView.getCsvFileName()).getName();
	}

	public CsvView getCsvView()
	{
		return csvView;
	}

	public Dimension getPlayerSize()
	{
		return playerSize;
	}

	/**
	 * Builds the scene on the JavaFX thread and shows it in this panel.
	 */
	public void create()
	{
		// create must not be called on the JavaFX thread: it would then wait on a latch that only
		// that same thread can release.
		CountDownLatch built = new CountDownLatch(1);
		Platform.runLater(() ->
		{
			try
			{
				build();
			}
			finally
			{
				// countDown sits in finally, so a build that throws still releases the waiting
				// caller.
				built.countDown();
			}
		});
		try
		{
			built.await();
		}
		catch (InterruptedException e)
		{
			Log.Exception(e);
			// On interruption the panel gets no scene.
			return;
		}
		setScene(scene);
	}

	private void build()
	{
		IcosahedronMesh ico = new IcosahedronMesh(2f, 2);
		ico.setTextureModeVertices3D(1530, Utils::dens);
		TriangleMesh mesh = (TriangleMesh)ico.getMesh();
		// Points are stored as x, y, z floats, so a third of the array size is the vertex count.
		// With the default vertex format a face is six ints, a point and a texture index per
		// corner, hence size/6.
		int numPoints = mesh.getPoints().size() / 3;
		vertices = new Vertex[numPoints];
		for (int i = 0; i < numPoints; i++)
			vertices[i] = new Vertex(i, mesh);
		Face[] faces = new Face[mesh.getFaces().size() / 6];
		for (int i = 0; i < faces.length; i++)
			faces[i] = new Face(i, mesh, vertices);

		if (loadData())
		{
			List<Number> magMods = new ArrayList<Number>();
			for (Vertex vertex : vertices)
				magMods.add(vertex.getMagMod());
			ico.updateF(magMods);
			for (Vertex vertex : vertices)
			{
				// Each vertex's normalized position overwrites its three coordinates, reshaping
				// the sphere; vertex 5 writes indices 15, 16 and 17.
				int ix = vertex.getPntIndx() * 3;
				mesh.getPoints().set(ix, vertex.getNormX());
				mesh.getPoints().set(ix + 1, vertex.getNormY());
				mesh.getPoints().set(ix + 2, vertex.getNormZ());
			}
			ObservableFaceArray meshFaces = mesh.getFaces();
			// Sized for every face, but only the first size ints are used; kept faces are copied
			// in their original order, six ints each.
			int[] validFaces = new int[meshFaces.size()];
			int size = 0;
			for (int i = 0; i < faces.length; i++)
			{
				if (faces[i].isValid())
				{
					meshFaces.copyTo(i * 6, validFaces, size, 6);
					size += 6;
				}
			}
			// Smoothing groups must be empty or have one entry per face, and the face count has
			// just shrunk.
			mesh.getFaceSmoothingGroups().clear();
			meshFaces.setAll(validFaces, 0, size);
		}

		Group world = new Group(ico);
		// A fixed tilt of -20 degrees about X and 30 about Y, with the camera 4.5 units back from
		// a sphere of radius 2.
		world.getTransforms().addAll(new Rotate(-20, Rotate.X_AXIS), new Rotate(30, Rotate.Y_AXIS));
		PerspectiveCamera camera = new PerspectiveCamera(true);
		camera.setTranslateZ(-4.5);
		icoScene = new SubScene(world, playerSize.width, playerSize.height - 60, true, SceneAntialiasing.BALANCED);
		icoScene.setFill(Color.LIGHTGRAY);
		icoScene.setCamera(camera);
		BorderPane root = new BorderPane(icoScene);
		root.setTop(new MagPlayerMenuBar(this));
		scene = new Scene(root);
	}

	/**
	 * Gives each sample to the vertex nearest its direction, marks the log's whole time range and
	 * normalizes by the mean marked modulus. False when a signal is missing.
	 */
	private boolean loadData()
	{
		XmlSignals xmlSignals = csvView.getXmlSignals();
		// Order matters: signals[0] to signals[3] are read as x, y, z and modulus below.
		String[] names = {"magX", "magY", "magZ", "magMod"};
		Signal[] signals = new Signal[names.length];
		for (int i = 0; i < names.length; i++)
		{
			signals[i] = xmlSignals.getSignalFromName(names[i]);
			if (signals[i] == null)
			{
				Log.Error("MagPlayer: the log has no " + names[i] + " signal, the sphere stays plain");
				// Returning false makes build skip the reshaping, so the sphere is shown
				// unchanged.
				return false;
			}
		}
		TimeAxisSignal timeAxis = xmlSignals.getTimeAxisSignal();
		double begin = Double.MAX_VALUE, end = -Double.MAX_VALUE;
		try
		{
			CsvReader reader = new CsvReader(csvView.getCsvFileName());
			while (reader.readRow())
			{
				double x, y, z, m;
				try
				{
					x = reader.getDouble(signals[0].getColIndex());
					y = reader.getDouble(signals[1].getColIndex());
					z = reader.getDouble(signals[2].getColIndex());
					m = reader.getDouble(signals[3].getColIndex());
				}
				catch (IOException e)
				{
					// A row missing any of the four values is skipped whole, and its time does not
					// widen the range either.
					continue;
				}
				double time = timeAxis.getTime(reader);
				begin = Math.min(begin, time);
				end = Math.max(end, time);
				// The sample goes to the vertex whose getNorm vector gives the largest dot product
				// with it. best starts below any real dot product, so some vertex always wins. A
				// sample (0, 0, 5) goes to the vertex with the largest z component.
				Vertex nearest = vertices[0];
				double best = -Double.MAX_VALUE;
				for (Vertex vertex : vertices)
				{
					double dot = x * vertex.getNormX() + y * vertex.getNormY() + z * vertex.getNormZ();
					if (dot > best)
					{
						best = dot;
						nearest = vertex;
					}
				}
				nearest.addDataPoint(new MagDataPoint(x, y, z, m, time));
			}
			reader.close();
		}
		catch (IOException e)
		{
			Log.Exception(e);
			return false;
		}
		double sum = 0;
		int marked = 0;
		for (Vertex vertex : vertices)
		{
			// Every vertex is marked over the full time range of the readable rows; only vertices
			// that report valid afterwards count toward the mean.
			double avgMagMod = vertex.mark(begin, end);
			if (vertex.isValid())
			{
				sum += avgMagMod;
				marked++;
			}
		}
		// With no valid vertex the divisor falls back to 1 instead of dividing by zero. Valid
		// averages of 40 and 60 give 50.
		double globalMagMod = marked > 0 ? sum / marked : 1;
		for (Vertex vertex : vertices)
			vertex.normalize(globalMagMod);
		return true;
	}
}
