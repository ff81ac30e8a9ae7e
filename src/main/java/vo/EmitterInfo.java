package vo;

import java.awt.Point;

/**
 * Values for one emitter, as held in the HeaderInfo EInfo list.
 */
public class EmitterInfo {
	
	public  int angle=0;
	public  long amplitude=0;
	public String symbolcode="";
	public String modecode="";
    public String topcode="";
    public String outercode="";
    public int band=0;
    public int frndFoe=10;

    public boolean type=true;//true is a signature and false is mode
    public Point Location=new Point();
    public double toa=0.0;

}
