/*
 * One drawable symbol with image, location, kind, name and time of arrival; new instances start as
 * unknown signatures with no name or image.
 */
package vo;

import java.awt.Image;
import java.awt.Point;

public class PlayDATA {

    public enum Type{
        SINGATURE,
        MODE,
        UNKNOWNSIG,
        UNKNOWNMOD,
        OUTER,
        TOP

    };
    public Image symbol=null;
    public  Point Location=new Point();
    public Type type;
    public String   name;
    public double toa;
    public PlayDATA(){

        type=Type.UNKNOWNSIG;
        name=null;
        toa=0.0;
    }

}
