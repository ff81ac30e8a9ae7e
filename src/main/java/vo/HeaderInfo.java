/*
 * Plain holder for one header: date-time, time tag, session and debug ids, compass value, emitter
 * count and EmitterInfo list.
 */
package vo;

import java.util.ArrayList;
import java.util.Date;

public class HeaderInfo {
	
	public   Date dateTime=new Date();
	public   String timeTag="";
	public   int sessionId=0;
	public   int debugId=0;
	public   int emittercount=0;
	public   int compassInfo=0;
	public ArrayList<EmitterInfo> EInfo=new ArrayList<EmitterInfo>();
}
