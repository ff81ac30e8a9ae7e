/*
 * Holds one step's time, date, iteration id, compass value, extended flag and list of PlayDATA
 * symbols.
 */
package vo;

import java.util.ArrayList;

public class DataArray {
	 public String time="";
	 public  String date="";
	public  int     iterationId=0;
	public  int       compassValue=0;
	public  boolean     extended=false;
	public ArrayList<PlayDATA> SymbolList=new ArrayList<PlayDATA>();
}
