/*
 * Static helpers: dens returns a Point3D's f value, func returns its argument unchanged.
 */
package Player.MagPlayer;

import org.fxyz3d.geometry.Point3D;

public class Utils 
{
	public static Number dens(Point3D p)
	{
		return p.f;
	}
    public static Number func(Number x) 
    {
        return x;
    }
}
