/*
 * Holds a timestamp, its text form and an occurrence count, with no behaviour.
 */
package vo;

import java.util.Date;

public class Header_Per_Second {

	 public Date time=new Date();
	  public String timeinstring="";
	  public int occurance=0;
}
