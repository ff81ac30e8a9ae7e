package utility;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Arrays;

import jxl.write.DateTime;

import model.Model;

import vo.BaseClass_FlightRecord;
import vo.Class_ThreatRecord.CCP_EmitterParametersStructure;
import vo.Class_ThreatRecord.CCP_ThreatReportStructure;

class TrackRecordTableModel extends GUIHelper_CustomTableModels
{
	static final int COLUMN_COUNT = 26;
	static final int VIEWABLE_COLUMN_COUNT = 26;

	private CCP_ThreatReportStructure[] rows = null;
	private int[] rowNumberToListNumber = null;
	private int[] rowNumberTosubListNumber = null;

	public TrackRecordTableModel()
	{
		// The three arrays are indexed by column. Each index must match the same case number in
		// getValueAt.
		columnNames = new String[COLUMN_COUNT];
		columnClass = new Class<?>[COLUMN_COUNT];
		columnWidth = new int[COLUMN_COUNT];

		columnWidth[0] = 50;
		columnClass[0] = Integer.class;	
		columnNames[0] = "Group ID";

		columnWidth[1] = 50;
		columnClass[1] = Integer.class;	
		columnNames[1] = "Session ID";
		
		columnWidth[2] = 40;
		columnClass[2] = Integer.class;	
		columnNames[2] = "Debug";
		
		columnWidth[3] = 60;
		columnClass[3] = String.class;	
		columnNames[3] = "Track";

		columnWidth[4] = 160;
		columnClass[4] = DateTime.class;	
		columnNames[4] = "Date-Time";

		columnWidth[5] = 160;
		columnClass[5] = String.class;	
		columnNames[5] = "TOA (u Sec)";

		columnWidth[6] = 30;
		columnClass[6] = Integer.class;	
		columnNames[6] = "AOA";

		columnWidth[7] = 40;
		columnClass[7] = String.class;	
		columnNames[7] = "Band";

		columnWidth[8] = 60;
		columnClass[8] = String.class;	
		columnNames[8] = "PW Type";

		columnWidth[9] = 180;
		columnClass[9] = IntStrings.class;	
		columnNames[9] = "PW Spots (u Sec)";

		columnWidth[10] = 60;
		columnClass[10] = Integer.class;	
		columnNames[10] = "RF Type";

		columnWidth[11] = 130;
		columnClass[11] = IntStrings.class;	
		columnNames[11] = "RF Spots (MHz)";

		columnWidth[12] = 60;
		columnClass[12] = Integer.class;	
		columnNames[12] = "PRI Type";

		columnWidth[13] = 210;
		columnClass[13] = IntStrings.class;	
		columnNames[13] = "PRI (u Sec)";

		columnWidth[14] = 60;
		columnClass[14] = String.class;	
		columnNames[14] = "Symbol Code";

		columnWidth[15] = 60;
		columnClass[15] = String.class;	
		columnNames[15] = "Px-Py";
		
		columnWidth[16] = 50;
		columnClass[16] = Integer.class;	
		columnNames[16] = "Pulse Count";
		
		columnWidth[17] = 60;
		columnClass[17] = String.class;	
		columnNames[17] = "Scan/Track";

		columnWidth[18] = 60;
		columnClass[18] = Integer.class;	
		columnNames[18] = "Radar ID";

		columnWidth[19] = 60;
		columnClass[19] = Integer.class;	
		columnNames[19] = "Batch ID";

		columnWidth[20] = 50;
		columnClass[20] = Integer.class;	
		columnNames[20] = "Priority";

		columnWidth[21] = 60;
		columnClass[21] = Integer.class;	
		columnNames[21] = "Match Score";

		columnWidth[22] = 50;
		columnClass[22] = Integer.class;	
		columnNames[22] = "Match Index";

		columnWidth[23] = 50;
		columnClass[23] = Integer.class;	
		columnNames[23] = "Distance";

		columnWidth[24] = 50;
		columnClass[24] = String.class;	
		columnNames[24] = "Mode ID";

		columnWidth[25] = 60;
		columnClass[25] = String.class;	
		columnNames[25] = "Symbol 3";

	}
	
	/**
	 * This method sets the table data
	 * @param _rows the row data to import
	 */
	public void      setData(CCP_ThreatReportStructure[] _rows)
	{
		rows = _rows;
		
		// On null the old index maps are kept, but getRowCount returns 0 because it checks rows
		// first.
		if(rows == null){return;}
		
		int rowCount = 0;

		// Every element and its flightRecord must be non-null. An empty flightRecord adds no
		// display rows.
		for(int i=0;i<rows.length;i++){rowCount+=rows[i].flightRecord.length;}

		rowNumberToListNumber = new int[rowCount];
		rowNumberTosubListNumber = new int[rowCount];

		int k = 0;

		// Flattens the nested records in order. With flightRecord lengths 2 and 3, display rows
		// 0..4 map to (0,0), (0,1), (1,0), (1,1), (1,2).
		for(int i=0;i<rows.length;i++)
		{
			for(int j=0;j<rows[i].flightRecord.length;j++)
			{
				rowNumberTosubListNumber[k] = j;
				rowNumberToListNumber[k] = i;
				++k;
			}
		}

		// The CSV is written before listeners are notified, so an exception thrown by the export
		// propagates before the table refreshes.
		saveDebugTextFile(_rows);
		
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount()
	{
		// Never reports more columns than have names, even if the constant grows.
		return(Math.min(VIEWABLE_COLUMN_COUNT, columnNames.length));
	}

	@Override
	public int getRowCount()
	{
		if(rows == null){return 0;}
		return(rowNumberToListNumber.length);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{

		// Display row k is resolved through the two index maps built in setData, so both maps must
		// cover every row that getRowCount reports.
		CCP_EmitterParametersStructure row = rows[rowNumberToListNumber[rowIndex]].flightRecord[rowNumberTosubListNumber[rowIndex]];
		
		switch(columnIndex)
		{
		// This is the index in the rows array, not a value stored in the record.
		case 0:		return rowNumberToListNumber[rowIndex];
		case 1:		return rows[rowNumberToListNumber[rowIndex]].info.sessionId;
		case 2:		return row.EmitterData.EmitterID;
		case 3:		return row.trackUpdateStatus;
		case 4:		return row.dateTime.toString();
		
		// The pattern pads to at least 10 integer digits and groups every 8, so 123456789 formats
		// as 01,23456789. The separator follows the default locale.
		case 5:		return new StringBuilder().append(new DecimalFormat("00,00000000").format(row.EmitterData.TOAStart)).append("-").append(new DecimalFormat("00,00000000").format(row.EmitterData.TOAEnd)).toString();
		
		case 6:		return row.EmitterData.AngleOfArrival;
		
		case 7:		if(row.EmitterData.Band == 0){return "E";} else if(row.EmitterData.Band == 1){return "G";} else if(row.EmitterData.Band == 2){return "I";} else if(row.EmitterData.Band == 3){return "J";} else{return "Unknown";}
		
		case 8:		return row.EmitterData.PWType;
		
		case 9:		return convertArrayToStringAfterScaling(row.EmitterData.PWSpot, 100);
		
		case 10:	return row.EmitterData.RFType;
		
		case 11:	return convertArrayToStringAfterScaling(row.EmitterData.RFSpot, 1);
		
		case 12:	return row.EmitterData.PRIType;
		
		// Switching on a null PRIType throws NullPointerException. A name not listed gives
		// "Invalid PRI Type".
		case 13:	switch(row.EmitterData.PRIType)
		{
		// Fixed PRI reads only the first DwellPRISpots entry, scaled by 100.
		case "Fixed":		return new StringBuilder().append(row.EmitterData.DwellPRISpots[0]/100.0).toString();
		case "Stagger":		return convertArrayToStringAfterScaling(row.EmitterData.StaggerPhase, 100);
		case "Dwell":		return convertArrayToStringAfterScaling(row.EmitterData.DwellPRISpots, 100);
		case "DiffToa":		return convertArrayToStringAfterScaling(row.EmitterData.DwellPRISpots, 100);
		case "Sliding":		return new StringBuilder().append(row.EmitterData.SlidingPRIMin/100.0).append("-").append(row.EmitterData.SlidingPRIMax/100.0).toString();
		case "Jitter":		return new StringBuilder().append(row.EmitterData.JitterPRIMin/100.0).append("-").append(row.EmitterData.JitterPRIMax/100.0).toString();
		case "Complex":		return new StringBuilder().append(row.EmitterData.ComplexPRIMin/100.0).append("-").append(row.EmitterData.ComplexPRIMax/100.0).toString();
		default:			return "Invalid PRI Type";
		}
		
		case 14:	
					// Only the low 16 bits of outerCode[0] are compared. They choose round
					// brackets, square brackets or none around the two symbols.
					if(Integer.toHexString(0xFFFF&row.outerCode[0]).toUpperCase().equals("C900"))
					{
						return new StringBuilder().append("(").append(symbolCodeToAsciiString(row.SymbolCode1[0])).append(symbolCodeToAsciiString(row.SymbolCode2[0])).append(")").toString();
					}
					else if(Integer.toHexString(0xFFFF&row.outerCode[0]).toUpperCase().equals("CA60"))
					{
						return new StringBuilder().append("[").append(symbolCodeToAsciiString(row.SymbolCode1[0])).append(symbolCodeToAsciiString(row.SymbolCode2[0])).append("]").toString();
					}
					else
					{
						return new StringBuilder().append(symbolCodeToAsciiString(row.SymbolCode1[0])).append(symbolCodeToAsciiString(row.SymbolCode2[0])).toString();
					}
		
		case 15:	return new StringBuilder().append(row.EmitterData.PxQuadrant1).append("-").append(row.EmitterData.PyQuadrant1).toString();
		
		case 16:	return row.EmitterData.PulseCountQuadrant1;
		
		case 17:	return row.EmitterData.Scan_Track;
		
		// This column and the Batch, Match and Mode columns show only element 0 of their arrays.
		case 18:	return row.radarId[0];
		
		case 19:	return row.batchId[0];
		
		case 20:	return row.priority;
		
		case 21:	return row.MatchScore[0];
		
		case 22:	return row.MatchIndex[0];
		
		case 23:	return row.EmitterData.Distance;
		
		case 24:	return row.modeID[0];
		
		case 25:	return symbolCodeToAsciiString(row.SymbolCode3[0]);
		
		}
		
		// Reached only for a column index outside 0..25.
		return "N/A";

	}

	/**
	 * This method converts the symbol code to readable ASCII format
	 * @param symbolCode the symbol code to be converted
	 * @return the converted symbol code in ASCII format
	 */
	private String symbolCodeToAsciiString(short symbolCode) 
	{
		// Lookup is keyed on the upper-case hex of the low 16 bits. Unmatched codes fall back to
		// that hex in lower case.
		switch(Integer.toHexString(0xFFFF & symbolCode).toUpperCase())
		{
		case "0":		return "";
		case "0000":	return "";
		case "C000":	return "0";
		case "C040":	return "1";
		case "C070":	return "2";
		case "C0B0":	return "3";
		case "C0F0":	return "4";
		case "C120":	return "5";
		case "C160":	return "6";
		case "C190":	return "7";
		case "C1C0":	return "8";
		case "C200":	return "9";
		case "C230":	return "A";
		case "C270":	return "B";
		case "C2B0":	return "C";
		case "C2E0":	return "D";
		case "C320":	return "E";
		case "C360":	return "F";
		case "C390":	return "G";
		case "C3D0":	return "H";
		case "C410":	return "I";
		case "C440":	return "J";
		case "C470":	return "K";
		case "C4B0":	return "L";
		case "C4E0":	return "M";
		case "C520":	return "N";
		case "C560":	return "O";
		case "C590":	return "P";
		case "C5D0":	return "Q";
		case "C610":	return "R";
		case "C650":	return "S";
		case "C680":	return "T";
		case "C6B0":	return "U";
		case "C6E0":	return "V";
		case "C710":	return "W";
		case "C750":	return "X";
		case "C770":	return "Y";
		case "C7B0":	return "Z";
		case "C7E0":	return ".";
		case "C800":	return "FD-2K";
		case "C850":	return "Akash";
		case "C8A0":	return "aTc";
		case "C9C0":	return "Orlikon";
		case "CA10":	return "Shilka";
		case "CAD0":	return "SSS-AEW";
		case "CB30":	return "ZDK";
		case "CBB0":	return "Crotail";
		case "CC00":	return "Spada";
		case "CC70":	return "Tangushka";
		case "CCB0":	return "57mm";
		case "CD00":	return "MPDR";
		case "CD50":	return "Harier";
		case "CDB0":	return "LCA";
		case "CE00":	return "RAFALE";
		case "CE50":	return "Trishol";
		case "CEB0":	return "Baraak";
		case "CF10":	return "Spyder";
		case "CF80":	return "L-70";
		case "CFC0":	return "Falcon";
		case "D010":	return "Embrayer";
		case "D070":	return "MIR-2k";
		case "D0D0":	return "9";
		case "D110":	return "9";
		case "D160":	return "6";
		case "D1A0":	return "6";
		case "D1F0":	return "0";
		case "D220":	return "1";
		case "D240":	return "2";
		case "D270":	return "3";
		case "D2A0":	return "4";
		case "D2D0":	return "5";
		case "D300":	return "6";
		case "D330":	return "7";
		case "D350":	return "8";
		case "D380":	return "9";
		case "D3A0":	return "11";
		case "D3B0":	return "12";
		case "D3C0":	return "13";
		case "D3D0":	return "14";
		case "D3E0":	return "15";
		case "D3F0":	return "16";
		case "D400":	return "17";
		case "D410":	return "18";
		case "D420":	return "19";
		case "D430":	return "21";
		case "D440":	return "22";
		case "D450":	return "23";
		case "D460":	return "24";
		case "D470":	return "25";
		case "D480":	return "27";
		case "D490":	return "29";
		case "D4A0":	return "31";
		case "D4B0":	return "35";
		case "D4C0":	return "39";
		case "D4F0":	return "M1";
		case "D500":	return "M2";
		case "D510":	return "M3";
		case "D520":	return "M5";
		case "D530":	return "MY";
		case "D540":	return "K1";
		case "D550":	return "K2";
		case "D560":	return "EU";
		case "D570":	return "A4";
		case "D580":	return "F5";
		case "D590":	return "F4";
		case "D5A0":	return "MX";
		case "D5B0":	return "F1";
		case "D5C0":	return "F7";
		case "D5D0":	return "";
		case "D5E0":	return "SH";
		case "D5F0":	return "E2";
		case "D600":	return "EA";
		case "D610":	return "63";
		case "D620":	return "AA";
		case "D630":	return "SA";
		case "D710":	return "?";
		default:		return Integer.toHexString(0xFFFF & symbolCode);
		}

	}
	
	public static final <T> String convertArrayToStringAfterScaling(int[] pWSpot, int scaling) 
	{
		String res = "";
		// Stops at the first zero, so later values are dropped. {150, 275, 0, 900} with scaling
		// 100 gives "1.5,2.75," with a trailing comma. An empty array gives "".
		for(int i=0;i<pWSpot.length;i++){if(pWSpot[i] == 0){break;}else{res=new StringBuilder().append(res).append(pWSpot[i]/(double)scaling).append(",").toString();}}
		return res;
	}
	
	/**
	 * Carries no data. It serves only as the declared class of the spot columns 9, 11 and 13.
	 */
	public static final class IntStrings{}
	
	/**
	 * This method sets the table data
	 * @param _rows the row data to import
	 */
	@Override
	public void      setData(BaseClass_FlightRecord[] _rows)
	{
		// An array cast checks the runtime array type. An array created as
		// BaseClass_FlightRecord[] throws ClassCastException even when every element is a
		// CCP_ThreatReportStructure.
		setData((CCP_ThreatReportStructure[])_rows);	
	}
	
	public static void saveDebugTextFile(CCP_ThreatReportStructure[] parsedRows)
	{
		String header = "IterationNum, EmitterNum, EmitterID, ToaStart, ToaEnd, UpdateFlag, Band, AOA, PW, PRI, RF, Scan/Track, PulseCount, AngleActual, Symbol";
		PrintWriter out = null;
		
		// The CSV path is encryptedFile_Name with its last three characters replaced by "csv", so
		// "log.bin" becomes "log.csv". If the file cannot be opened, the export is skipped
		// silently and the table still loads.
		try {out = new PrintWriter(new StringBuilder().append(Model.getInstance().encryptedFile_Name.substring(0, Model.getInstance().encryptedFile_Name.length() - 3)).append("csv").toString());} catch (FileNotFoundException e) {return;}
		
		out.println(header);
		
		for(int ii = 0 ; ii < parsedRows.length ; ++ii)
		{
			CCP_ThreatReportStructure emitterLog = parsedRows[ii];
			
			CCP_EmitterParametersStructure[] record = emitterLog.flightRecord;
			
			for(int jj = 0 ; jj < record.length ; ++jj)
			{
				String temp = "";
				// Each record writes 15 fields in header order: iteration and emitter indexes,
				// then the record's values.
				temp = new StringBuilder().append(temp).append(ii).append(",").toString();															//IterationNum
				temp = new StringBuilder().append(temp).append(jj).append(",").toString();															//EmitterNum
				temp = new StringBuilder().append(temp).append(record[jj].EmitterData.EmitterID).append(",").toString();							//EmitterID
				temp = new StringBuilder().append(temp).append(record[jj].EmitterData.TOAStart).append(",").toString();								//ToaStart
				temp = new StringBuilder().append(temp).append(record[jj].EmitterData.TOAEnd).append(",").toString();								//ToaEnd
				temp = new StringBuilder().append(temp).append(record[jj].trackUpdateStatus).append(",").toString();								//UpdateFlag
				temp = new StringBuilder().append(temp).append(record[jj].EmitterData.Band).append(",").toString();									//Band
				temp = new StringBuilder().append(temp).append(record[jj].EmitterData.AngleOfArrival).append(",").toString();						//Aoa
				
				// The CSV writes raw unscaled values, unlike the table. Spots inside one field are
				// space-separated, so commas remain field delimiters.
				for(int kk = 0 ; kk < record[jj].EmitterData.PWSpot.length ; ++kk)																//PW Spots
				{
					if(record[jj].EmitterData.PWSpot[kk] == 0){break;}
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.PWSpot[kk]).append(" ").toString();						
				}
				
				// Only an empty array writes 0. A leading zero spot leaves the field empty.
				if(record[jj].EmitterData.PWSpot.length == 0){temp = new StringBuilder().append(temp).append(0).toString();}
				
				temp = new StringBuilder().append(temp).append(",").toString();
				
				switch(record[jj].EmitterData.PRIType)																							//PRI Spots
				{
				case "Fixed":
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.DwellPRISpots[0]).toString();
					break;
				case "Stagger":
					for(int kk = 0 ; kk < record[jj].EmitterData.StaggerPhase.length ; ++kk)
					{
						if(record[jj].EmitterData.StaggerPhase[kk] == 0){break;}
						temp = new StringBuilder().append(temp).append(record[jj].EmitterData.StaggerPhase[kk]).append(" ").toString();						
					}
					break;
				case "Dwell":
					for(int kk = 0 ; kk < record[jj].EmitterData.DwellPRISpots.length ; ++kk)
					{
						if(record[jj].EmitterData.DwellPRISpots[kk] == 0){break;}
						temp = new StringBuilder().append(temp).append(record[jj].EmitterData.DwellPRISpots[kk]).append(" ").toString();						
					}
					break;
				case "DiffToa":		
					for(int kk = 0 ; kk < record[jj].EmitterData.DwellPRISpots.length ; ++kk)
					{
						if(record[jj].EmitterData.DwellPRISpots[kk] == 0){break;}
						temp = new StringBuilder().append(temp).append(record[jj].EmitterData.DwellPRISpots[kk]).append(" ").toString();						
					}
					break;
				case "Sliding":
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.SlidingPRIMin).append(" ").toString();					//PRI - Min
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.SlidingPRIMax).toString();								//PRI - MAX
					break;
				case "Jitter":
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.JitterPRIMin).append(" ").toString();					//PRI - Min
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.JitterPRIMax).toString();								//PRI - MAX
					break;
				case "Complex":
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.ComplexPRIMin).append(" ").toString();				//PRI - Min
					temp = new StringBuilder().append(temp).append(record[jj].EmitterData.ComplexPRIMax).toString();							//PRI - MAX
					break;
				default:
					temp = new StringBuilder().append(temp).append(0).toString();
					break;
					
				}
				
				// Closes the PRI field. The fixed 0 that follows fills the RF position of the
				// header.
				temp = new StringBuilder().append(temp).append(",").toString();
				
				temp = new StringBuilder().append(temp).append(0).toString();
				
				// Scan writes 2 and Track writes 1. Undetermined and any other value write 0.
				switch(record[jj].EmitterData.Scan_Track)
				{
				case "Scan":
					temp = new StringBuilder().append(temp).append(",").append(2).toString();
					break;
				case "Track":
					temp = new StringBuilder().append(temp).append(",").append(1).toString();
					break;
				case "Undetermined":
					temp = new StringBuilder().append(temp).append(",").append(0).toString();
					break;
				default:
					temp = new StringBuilder().append(temp).append(",").append(0).toString();
					break;
				}
				
				temp = new StringBuilder().append(temp).append(",").append(record[jj].EmitterData.PulseCountQuadrant1).toString();			//PulseCount
				
				// Priority is written in the AngleActual position of the header.
				temp = new StringBuilder().append(temp).append(",").append(record[jj].priority).toString();									//Priority
				temp = new StringBuilder().append(temp).append(",").append(Arrays.toString(record[jj].SymbolCode1).replace(",", "")).toString();				//Symbol
				
				out.println(temp);
			}
		}

		out.close();
	}
}
