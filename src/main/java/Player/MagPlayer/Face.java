/*
 * Holds one TriangleMesh triangle as three corner Vertex objects from a shared array indexed by
 * mesh point; the triangle is valid only when all three corners are.
 */
package Player.MagPlayer;

import javafx.scene.shape.TriangleMesh;

public class Face 
{
    private int origFaceNum;
    private Vertex V1,V2,V3;
    private boolean valid=false;

    private int subIndx=-1;

    /**
     * Faces take six ints each, with point and texture indices alternating, so offsets 0, 2 and 4
     * are the corners: face 3 reads entries 18, 20 and 22.
     */
    public Face(int faceNum, TriangleMesh mesh, Vertex vertices[]) 
    {
        origFaceNum=faceNum;

        V1 = vertices[mesh.getFaces().get(faceNum * 6 + 0)];
        V2 = vertices[mesh.getFaces().get(faceNum * 6 + 2)];
        V3 = vertices[mesh.getFaces().get(faceNum * 6 + 4)];
    }

    public Vertex getV1() 
    {
        return V1;
    }
    public Vertex getV2() 
    {
        return V2;
    }
    public Vertex getV3() 
    {
        return V3;
    }
    public void setValid(boolean valid) 
    {
        this.valid=valid;
    }
    public boolean isValid() 
    {
        if (V1.isValid() &&
            V2.isValid() &&
            V3.isValid())
        {
            return true;
        }
        return false;
    }
    public void setSubIndx(int i) 
    {
        this.subIndx=i;
    }

}
