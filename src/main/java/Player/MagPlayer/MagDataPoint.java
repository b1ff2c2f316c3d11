/*
 * Holds one timed sample with x, y, z components, a magnitude value and its time.
 */
package Player.MagPlayer;

class MagDataPoint 
{
    double magX=0,magY=0,magZ=0,magMod=0;
    double time=0;

    MagDataPoint(double x, double y, double z, double m, double t) 
    {
        this.magX=x;
        this.magY=y;
        this.magZ=z;
        this.magMod=m;
        this.time=t;
    }

}
