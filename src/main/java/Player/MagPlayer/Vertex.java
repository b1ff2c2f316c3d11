/*
 * Ties one TriangleMesh point to the timed samples recorded at it. Callers add samples, call mark
 * to average those inside a time window and set Type, then call normalize, which moves the vertex
 * to that average scaled by a global magnitude or back to its mesh position.
 */
package Player.MagPlayer;

import java.util.Vector;

import javafx.scene.shape.TriangleMesh;

class Vertex 
{
	int numDataPoints=0;
	private double sumX=0,sumY=0,sumZ=0,sumMagMod=0;
	private double magMod=0;
	double normX=0,normY=0,normZ=0;

	private int pntIndx=0;
	private Vertex[] neighbors;
    private TriangleMesh mesh;

	private float origX,origY,origZ;
	private float X=0,Y=0,Z=0;

	Vector<MagDataPoint> magDataPoints=new Vector<MagDataPoint>();

    // 1 when data points fall in the marked time range, 0 otherwise;
    // types 1 and 2 count as valid.
    int Type=0;
	private int subIndx=-1;
	
	/**
	 * Points are stored as three floats each, so index 2 reads entries 6, 7 and 8; the normalized
	 * position starts at the mesh position, and a failed read is printed and leaves it at zero.
	 */
	public Vertex(int ix,TriangleMesh mesh)
	{
		this.pntIndx=ix;
        this.mesh=mesh;
        try
        {
			origX = mesh.getPoints().get(ix * 3 + 0);
			origY = mesh.getPoints().get(ix * 3 + 1);
			origZ = mesh.getPoints().get(ix * 3 + 2);
    
			normX=origX;
			normY=origY;
			normZ=origZ;
        }
        catch(Exception e)
        {
			e.printStackTrace();
        }
	}

	public void addDataPoint(MagDataPoint magDataPoint)
	{
		magDataPoints.add(magDataPoint);
	}

	private double avgX;
	private double avgY;
	private double avgZ;
	private double avgMagMod;
	/**
	 * Example: average (3, 4, 0) with globalMagMod 5 gives (0.6, 0.8, 0) and magMod 1.0; a Type 0
	 * vertex keeps its mesh position and magMod becomes that position's length.
	 */
	public void normalize(double globalMagMod)
	{
		if (Type==1)
		{
            normX=avgX/globalMagMod;
            normY=avgY/globalMagMod;
            normZ=avgZ/globalMagMod;
		}
		else
		{
			normX=origX;
			normY=origY;
			normZ=origZ;
		}
		magMod=Math.sqrt(normX*normX+normY*normY+normZ*normZ);
	}
	
	public double mark(double begin, double end)
	{
		for(int i=0; i<magDataPoints.size(); i++)
		{
			MagDataPoint mdp=magDataPoints.get(i);
			// Both window ends are inclusive.
			if (begin<=mdp.time&&mdp.time<=end)
			{
				numDataPoints++;
				
				sumX+=mdp.magX;
				sumY+=mdp.magY;
				sumZ+=mdp.magZ;
				sumMagMod+=mdp.magMod;
			}
		}
		// With no sample counted, Type drops to 0 and the averages keep their earlier values,
		// which is what gets returned.
		if (numDataPoints>0)
		{
			Type=1;
			avgX=sumX/numDataPoints;
			avgY=sumY/numDataPoints;
			avgZ=sumZ/numDataPoints;
			avgMagMod=sumMagMod/numDataPoints;
		}
		else
		{
			Type=0;
		}
		return avgMagMod;
	}

	public boolean isValid()
	{
		if(Type==1||Type==2)
		{
			return true;
		}
		return false;
	}
	
	public double getMagMod() 
	{
		return magMod;
	}
	
	/**
	 * The magnitude printed is magMod from normalize or setMagMod, not the sample average.
	 */
	public String toString()
	{
		return "Vertex[" + pntIndx +
        	   "]:X: " + MagPlayer.df.format(getNormX())   +
        	   " Y: "  + MagPlayer.df.format(getNormY())   +
        	   " Z:"   + MagPlayer.df.format(getNormZ())   +
        	   " AvgMagMod " + MagPlayer.df.format(magMod);
	}

	public int getNumDataPoints() 
	{
		return numDataPoints;
	}

	public int getPntIndx() 
	{
		return pntIndx;
	}

	public float getNormX() 
	{
		return (float)normX;
	}
	public float getNormY() 
	{
		return (float)normY;
	}
	public float getNormZ() 
	{
		return (float)normZ;
	}

	
	public void setNeighbors(Vertex[] neighbors) 
	{
		this.neighbors=neighbors;
	}
	
	public void setSubIndx(int i)
	{
		subIndx=i;
	}
	public int getSubIndx()
	{
		return subIndx;
	}
	public Vertex[] getNeighbors() 
	{
		return neighbors;
	}

	public int getType() 
	{
		return Type;
	}
	
	public void setType(int t)
	{
		this.Type=t;
	}

	public void setMagMod(float m)
	{
		this.magMod=m;
	}

}
