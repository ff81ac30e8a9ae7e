/*
 * Stores parsed flight records and threat reports, and returns arrays of those whose info matches
 * the session selected in the shared Model singleton. Both getters apply the same filter, then
 * copy matches into a fixed-size array.
 */
package vo;

import java.util.ArrayList;

import model.Model;

public class ParsedFlightRecord {
	
	/**
	 * The selected session is read on each call, so changing it alters later results without
	 * rebuilding the lists.
	 */
	Model model= Model.getInstance();
	public ArrayList<BaseClass_FlightRecord> flightRec= new ArrayList<BaseClass_FlightRecord>();
	public ArrayList<Class_ThreatRecord.CCP_ThreatReportStructure> threatRecord= new ArrayList<Class_ThreatRecord.CCP_ThreatReportStructure>();
	
	public  Class_ThreatRecord.CCP_ThreatReportStructure [] getTrackListArray()
	{

		ArrayList<Class_ThreatRecord.CCP_ThreatReportStructure> trackList= new ArrayList<Class_ThreatRecord.CCP_ThreatReportStructure>();

		for(int i=0;i<threatRecord.size();i++){

			// A report whose info is null throws NullPointerException here.
			if (threatRecord.get(i).info.sessionId==model.selectedSession)
				trackList.add(threatRecord.get(i));
		}

		// Sized to the matches only; with no matches an empty array is returned.
		Class_ThreatRecord.CCP_ThreatReportStructure [] arr=new Class_ThreatRecord.CCP_ThreatReportStructure[trackList.size()];

		for(int i=0;i<trackList.size();i++){

			arr[i]=trackList.get(i);
		}

		return arr;	

	}
	public  BaseClass_FlightRecord [] getEventListArray()
	{

		ArrayList<BaseClass_FlightRecord> eventList= new ArrayList<BaseClass_FlightRecord>();

		for(int i=0;i<flightRec.size();i++){

			if (flightRec.get(i).info.sessionId==model.selectedSession)
				eventList.add(flightRec.get(i));
		}

		BaseClass_FlightRecord [] arr=new BaseClass_FlightRecord[eventList.size()];

		for(int i=0;i<eventList.size();i++){

			arr[i]=eventList.get(i);
		}

		return arr;
	}





}
