/*
 * Flattens an array of threat reports, each holding an array of emitter records, into a Swing
 * table model with one row per emitter record. setData builds two parallel index arrays that map
 * each table row to its report index and record index. It then writes the same records to a CSV
 * debug file and signals the table to reload. getValueAt resolves a row through those maps and
 * formats one of 26 columns. Integer fields are scaled by 100 for microsecond columns, band
 * numbers become letters, and symbol codes go through a hex lookup table. Until setData is called
 * with a non-null array, the table reports no rows.
 */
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
	/**
	 * COLUMN_COUNT sizes the three inherited column arrays, while VIEWABLE_COLUMN_COUNT caps what
	 * getColumnCount reports.
	 */
	static final int COLUMN_COUNT = 26;
	static final int VIEWABLE_COLUMN_COUNT = 26;

	/**
	 * rows holds the reports, and the two maps below are parallel arrays of equal length. Entry k
	 * gives the report index and the index into that report's flightRecord for table row k.
	 */
	private CCP_ThreatReportStructure[] rows = null;
	private int[] rowNumberToListNumber = null;
	private int[] rowNumberTosubListNumber = null;

	public TrackRecordTableModel()
	{
		// The array index here is the column index handled by the switch in getValueAt, so adding
		// or moving a column means changing all three arrays and the matching case together.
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
		// IntStrings, the empty type declared below, tags columns whose values are comma-separated
		// number strings built by convertArrayToStringAfterScaling.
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
		
		// With null, the method returns before building the maps, writing the file or firing the
		// change event, and getRowCount then reports 0 because it tests rows.
		if(rows == null){return;}
		
		int rowCount = 0;

		// The total row count is the sum of record counts; for example, reports holding 2 and 3
		// records give 5 rows.
		for(int i=0;i<rows.length;i++){rowCount+=rows[i].flightRecord.length;}

		rowNumberToListNumber = new int[rowCount];
		rowNumberTosubListNumber = new int[rowCount];

		int k = 0;

		// The maps are filled in report order, then record order. With lengths 2 and 3, rows 0 to
		// 4 map to (0,0), (0,1), (1,0), (1,1), (1,2).
		for(int i=0;i<rows.length;i++)
		{
			for(int j=0;j<rows[i].flightRecord.length;j++)
			{
				rowNumberTosubListNumber[k] = j;
				rowNumberToListNumber[k] = i;
				++k;
			}
		}

		// Each call rewrites the same CSV file from the full new data before the table is
		// notified.
		saveDebugTextFile(_rows);
		
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount()
	{
		// The reported count never exceeds the number of column names, so getValueAt is never
		// asked for a column without a header.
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

		// Both maps are needed to reach a record, so they must stay in step with rows; setData
		// rebuilds all three together.
		CCP_EmitterParametersStructure row = rows[rowNumberToListNumber[rowIndex]].flightRecord[rowNumberTosubListNumber[rowIndex]];
		
		switch(columnIndex)
		{
		// Group ID is the report's position in the array passed to setData, not a stored field.
		case 0:		return rowNumberToListNumber[rowIndex];
		case 1:		return rows[rowNumberToListNumber[rowIndex]].info.sessionId;
		case 2:		return row.EmitterData.EmitterID;
		case 3:		return row.trackUpdateStatus;
		case 4:		return row.dateTime.toString();
		
		// The pattern pads to at least ten integer digits with a grouping size of eight, using the
		// default locale's separator. For example, 123 formats as 00,00000123, and start and end
		// are joined by a dash.
		case 5:		return new DecimalFormat("00,00000000").format(row.EmitterData.TOAStart) + "-" + new DecimalFormat("00,00000000").format(row.EmitterData.TOAEnd);
		
		case 6:		return row.EmitterData.AngleOfArrival;
		
		case 7:		if(row.EmitterData.Band == 0){return "E";} else if(row.EmitterData.Band == 1){return "G";} else if(row.EmitterData.Band == 2){return "I";} else if(row.EmitterData.Band == 3){return "J";} else{return "Unknown";}
		
		case 8:		return row.EmitterData.PWType;
		
		// PW and PRI values are divided by 100, while RF values are divided by 1 and only turned
		// into decimals.
		case 9:		return convertArrayToStringAfterScaling(row.EmitterData.PWSpot, 100);
		
		case 10:	return row.EmitterData.RFType;
		
		case 11:	return convertArrayToStringAfterScaling(row.EmitterData.RFSpot, 1);
		
		case 12:	return row.EmitterData.PRIType;
		
		// Fixed shows only the first DwellPRISpots entry. Stagger lists StaggerPhase, Dwell and
		// DiffToa share DwellPRISpots, and the range types print min-max. For example, a sliding
		// min of 1000 and max of 1500 shows 10.0-15.0.
		case 13:	switch(row.EmitterData.PRIType)
		{
		case "Fixed":		return String.valueOf(row.EmitterData.DwellPRISpots[0]/100.0);
		case "Stagger":		return convertArrayToStringAfterScaling(row.EmitterData.StaggerPhase, 100);
		case "Dwell":		return convertArrayToStringAfterScaling(row.EmitterData.DwellPRISpots, 100);
		case "DiffToa":		return convertArrayToStringAfterScaling(row.EmitterData.DwellPRISpots, 100);
		case "Sliding":		return row.EmitterData.SlidingPRIMin/100.0 + "-" + row.EmitterData.SlidingPRIMax/100.0;
		case "Jitter":		return row.EmitterData.JitterPRIMin/100.0 + "-" + row.EmitterData.JitterPRIMax/100.0;
		case "Complex":		return row.EmitterData.ComplexPRIMin/100.0 + "-" + row.EmitterData.ComplexPRIMax/100.0;
		default:			return "Invalid PRI Type";
		}
		
		case 14:	
					// Masking with 0xFFFF turns a negative short into its four-digit unsigned hex
					// form before comparison. One fixed value wraps the two symbols in
					// parentheses, another wraps them in brackets, and any other outer code leaves
					// them bare.
					if(Integer.toHexString(0xFFFF&row.outerCode[0]).toUpperCase().equals("C900"))
					{
						return "(" + symbolCodeToAsciiString(row.SymbolCode1[0]) + symbolCodeToAsciiString(row.SymbolCode2[0]) + ")";
					}
					else if(Integer.toHexString(0xFFFF&row.outerCode[0]).toUpperCase().equals("CA60"))
					{
						return "[" + symbolCodeToAsciiString(row.SymbolCode1[0]) + symbolCodeToAsciiString(row.SymbolCode2[0]) + "]";
					}
					else
					{
						return symbolCodeToAsciiString(row.SymbolCode1[0]) + symbolCodeToAsciiString(row.SymbolCode2[0]);
					}
		
		// Only the quadrant 1 position and pulse count are shown.
		case 15:	return row.EmitterData.PxQuadrant1 + "-" + row.EmitterData.PyQuadrant1;
		
		case 16:	return row.EmitterData.PulseCountQuadrant1;
		
		case 17:	return row.EmitterData.Scan_Track;
		
		// This column and the array-backed columns after it show only element 0 of each array.
		case 18:	return row.radarId[0];
		
		case 19:	return row.batchId[0];
		
		case 20:	return row.priority;
		
		case 21:	return row.MatchScore[0];
		
		case 22:	return row.MatchIndex[0];
		
		case 23:	return row.EmitterData.Distance;
		
		case 24:	return row.modeID[0];
		
		case 25:	return symbolCodeToAsciiString(row.SymbolCode3[0]);
		
		}
		
		// Column indexes outside 0 to 25 fall through the switch and show N/A.
		return "N/A";

	}

	/**
	 * This method converts the symbol code to readable ASCII format
	 * @param symbolCode the symbol code to be converted
	 * @return the converted symbol code in ASCII format
	 */
	private String symbolCodeToAsciiString(short symbolCode) 
	{
		// The mask keeps the short's 16 bits unsigned, and toUpperCase matches the case labels.
		// toHexString drops leading zeros, so a zero code yields "0", which maps to an empty
		// string.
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
		// Unlisted codes return the masked hex without upper-casing; for example, -1 returns ffff.
		default:		return Integer.toHexString(0xFFFF & symbolCode);
		}

	}
	
	/**
	 * Values are read only up to the first zero, and each is divided as a double and followed by a
	 * comma. For example, [250, 1200, 0, 5] with scaling 100 gives "2.5,12.0,". An empty array or
	 * a leading zero gives "".
	 */
	public static final String convertArrayToStringAfterScaling(int[] values, int scaling) 
	{
		String res = "";
		for(int i=0;i<values.length;i++){if(values[i] == 0){break;}else{res += values[i]/(double)scaling + ",";}}
		return res;
	}
	
	/**
	 * IntStrings has no members and serves only as the column-class token for list-valued columns.
	 */
	public static final class IntStrings{}
	
	/**
	 * This method sets the table data
	 * @param _rows the row data to import
	 */
	@Override
	public void      setData(BaseClass_FlightRecord[] _rows)
	{
		// The array cast is checked at runtime against the array's own component type. Callers
		// must pass an array created as CCP_ThreatReportStructure[] or a subtype array, not a
		// BaseClass_FlightRecord[] that merely holds threat reports.
		setData((CCP_ThreatReportStructure[])_rows);	
	}
	
	/**
	 * Writes raw, unscaled values, one line per emitter record, in the same order as the table
	 * rows. The ii and jj columns equal the row's Group ID and record index.
	 */
	public static void saveDebugTextFile(CCP_ThreatReportStructure[] parsedRows)
	{
		String header = "IterationNum, EmitterNum, EmitterID, ToaStart, ToaEnd, UpdateFlag, Band, AOA, PW, PRI, RF, Scan/Track, PulseCount, AngleActual, Symbol";
		PrintWriter out = null;
		
		// The output name replaces the last three characters of the model's file name with csv, so
		// log.bin becomes log.csv. If the file cannot be opened, the method returns without
		// writing.
		try {out = new PrintWriter(Model.getInstance().encryptedFile_Name.substring(0, Model.getInstance().encryptedFile_Name.length() - 3) + "csv");} catch (FileNotFoundException e) {return;}
		
		out.println(header);
		
		for(int ii = 0 ; ii < parsedRows.length ; ++ii)
		{
			CCP_ThreatReportStructure emitterLog = parsedRows[ii];
			
			CCP_EmitterParametersStructure[] record = emitterLog.flightRecord;
			
			for(int jj = 0 ; jj < record.length ; ++jj)
			{
				String temp = "";
				temp += ii + ",";															//IterationNum
				temp += jj + ",";															//EmitterNum
				temp += record[jj].EmitterData.EmitterID + ",";							//EmitterID
				temp += record[jj].EmitterData.TOAStart + ",";								//ToaStart
				temp += record[jj].EmitterData.TOAEnd + ",";								//ToaEnd
				temp += record[jj].trackUpdateStatus + ",";								//UpdateFlag
				temp += record[jj].EmitterData.Band + ",";									//Band
				temp += record[jj].EmitterData.AngleOfArrival + ",";						//Aoa
				
				// Spots are space-separated and stop at the first zero.
				for(int kk = 0 ; kk < record[jj].EmitterData.PWSpot.length ; ++kk)																//PW Spots
				{
					if(record[jj].EmitterData.PWSpot[kk] == 0){break;}
					temp += record[jj].EmitterData.PWSpot[kk] + " ";						
				}
				
				// An empty PW array writes 0, while an array starting with zero leaves the field
				// blank.
				if(record[jj].EmitterData.PWSpot.length == 0){temp += 0;}
				
				temp += ",";
				
				// PRI follows the same type choice as the table's PRI column, but with raw values
				// separated by spaces; unknown types write 0.
				switch(record[jj].EmitterData.PRIType)																							//PRI Spots
				{
				case "Fixed":
					temp += record[jj].EmitterData.DwellPRISpots[0];
					break;
				case "Stagger":
					for(int kk = 0 ; kk < record[jj].EmitterData.StaggerPhase.length ; ++kk)
					{
						if(record[jj].EmitterData.StaggerPhase[kk] == 0){break;}
						temp += record[jj].EmitterData.StaggerPhase[kk] + " ";						
					}
					break;
				case "Dwell":
					for(int kk = 0 ; kk < record[jj].EmitterData.DwellPRISpots.length ; ++kk)
					{
						if(record[jj].EmitterData.DwellPRISpots[kk] == 0){break;}
						temp += record[jj].EmitterData.DwellPRISpots[kk] + " ";						
					}
					break;
				case "DiffToa":		
					for(int kk = 0 ; kk < record[jj].EmitterData.DwellPRISpots.length ; ++kk)
					{
						if(record[jj].EmitterData.DwellPRISpots[kk] == 0){break;}
						temp += record[jj].EmitterData.DwellPRISpots[kk] + " ";						
					}
					break;
				case "Sliding":
					temp += record[jj].EmitterData.SlidingPRIMin + " ";					//PRI - Min
					temp += record[jj].EmitterData.SlidingPRIMax;								//PRI - MAX
					break;
				case "Jitter":
					temp += record[jj].EmitterData.JitterPRIMin + " ";					//PRI - Min
					temp += record[jj].EmitterData.JitterPRIMax;								//PRI - MAX
					break;
				case "Complex":
					temp += record[jj].EmitterData.ComplexPRIMin + " ";				//PRI - Min
					temp += record[jj].EmitterData.ComplexPRIMax;							//PRI - MAX
					break;
				default:
					temp += 0;
					break;
					
				}
				
				temp += ",";
				
				// The field after PRI, headed RF, is written as the constant 0.
				temp += 0;
				
				// Scan writes 2, Track writes 1, and any other text writes 0.
				switch(record[jj].EmitterData.Scan_Track)
				{
				case "Scan":
					temp += ",2";
					break;
				case "Track":
					temp += ",1";
					break;
				case "Undetermined":
					temp += ",0";
					break;
				default:
					temp += ",0";
					break;
				}
				
				temp += "," + record[jj].EmitterData.PulseCountQuadrant1;			//PulseCount
				
				// The priority is written after the pulse count.
				temp += "," + record[jj].priority;									//Priority
				// Arrays.toString gives "[3, 7]", and removing commas gives "[3 7]", so the symbol
				// list stays in one CSV field.
				temp += "," + Arrays.toString(record[jj].SymbolCode1).replace(",", "");				//Symbol
				
				out.println(temp);
			}
		}

		// Closing flushes the buffered lines to the file.
		out.close();
	}
}
