/*
 * Exports the parsed threat records held in the model to an .xls file chosen by the user,
 * flattening each emitter entry into one fixed-width row of 74 cells. exportExcelFile derives a
 * default name from the model's encrypted file name, asks for a save location, builds rows through
 * getThreatRecordExcelFileRows and reports success only when the exporter returns 0. The private
 * helpers build comma-separated text from arrays.
 */
package delegates;

import fileio.FileSystem;
import fileio.Utility_ExportExcel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import vo.Class_ThreatRecord;

public class ExportAsExcelDelegate extends BaseClass_Delegates
{
	public void exportExcelFile()
	{
		String fileName = model.encryptedFile_Name;
		// Strips a trailing .fre so the suggested name turns, for example, flight.fre into
		// flight.xls; a null name throws NullPointerException here.
		if(!fileName.isEmpty() && fileName.length()>3 && fileName.endsWith(".fre"))
			fileName = fileName.substring(0, fileName.length()-4);
		
			String Excel_File_Location = FileSystem.browseForSavableFileType("Save as", fileName+".xls");
			ArrayList<Object[]> rows = getThreatRecordExcelFileRows(model.flightRecord.threatRecord);
			// Any nonzero result, whatever its cause, is shown as a failure.
			int res = Utility_ExportExcel.exportExcelFile(rows, Excel_File_Location);
			if(res == 0)
				JOptionPane.showMessageDialog(null, "Export Successful!", "", JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(null, "Export Failed!", "", JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Produces one output row per emitter entry, in session order then entry order; an empty input
	 * yields an empty list.
	 */
	public static ArrayList<Object[]> getThreatRecordExcelFileRows(ArrayList<Class_ThreatRecord.CCP_ThreatReportStructure> parsedRows)
	{
		ArrayList<Object[]> result = new ArrayList<Object[]>();
		int size = parsedRows.size();
		for(int i=0; i<size; i++)
		{
			Class_ThreatRecord.CCP_ThreatReportStructure emitterLog = parsedRows.get(i);
			Class_ThreatRecord.CCP_EmitterParametersStructure[] record = emitterLog.flightRecord;
			for(int j=0; j<record.length; j++)
			{
				// The fixed cells take 50 slots (8 before RFSpot, 1 PRIType, 32 PRI spots, 1
				// PWType, 8 trailing), so RFSpot and PWSpot together must hold at most 24 values
				// or the writes run past the array; any shortfall leaves trailing cells null.
				Object[] row = new Object[74];
				int tempPtr = 0;
				row[tempPtr++] = emitterLog.info.sessionId;
				row[tempPtr++] = record[j].EmitterData.EmitterID;
				row[tempPtr++] = record[j].dateTime.toString();
				row[tempPtr++] = record[j].batchId[0];
				row[tempPtr++] = record[j].radarId[0];
				row[tempPtr++] = emitterLog.info.latitude;
				row[tempPtr++] = emitterLog.info.longitude;
				row[tempPtr++] = record[j].EmitterData.RFType;
				for(int k=0; k<record[j].EmitterData.RFSpot.length; k++)
					row[tempPtr++] = record[j].EmitterData.RFSpot[k];
				row[tempPtr++] = record[j].EmitterData.PRIType;
				// Always 32 cells whatever the PRI type, so the columns after it stay aligned
				// across rows; cells a type does not fill stay zero.
				int[] priSpots = new int[32];
				// Switching on a String throws NullPointerException if PRIType is null. Dwell,
				// Stagger and DiffToa copy 32 values, so their source arrays need at least 32
				// elements; Fixed copies only the first dwell spot; Complex, Sliding and Jitter
				// put min and max in the first two cells.
				switch (record[j].EmitterData.PRIType) 
				{
					case "Dwell":
						System.arraycopy(record[j].EmitterData.DwellPRISpots, 0, priSpots, 0, 32);
						break;
					case "Stagger":
						System.arraycopy(record[j].EmitterData.StaggerPhase, 0, priSpots, 0, 32);
						break;
					case "Complex":
						priSpots[0] = record[j].EmitterData.ComplexPRIMin;
						priSpots[1] = record[j].EmitterData.ComplexPRIMax;
						break;
					case "Sliding":
						priSpots[0] = record[j].EmitterData.SlidingPRIMin;
						priSpots[1] = record[j].EmitterData.SlidingPRIMax;
						break;
					case "Fixed":
						System.arraycopy(record[j].EmitterData.DwellPRISpots, 0, priSpots, 0, 1);
						break;
					case "Jitter":
						priSpots[0] = record[j].EmitterData.JitterPRIMin;
						priSpots[1] = record[j].EmitterData.JitterPRIMax;
						break;
					case "DiffToa":
						System.arraycopy(record[j].EmitterData.DwellPRISpots, 0, priSpots, 0, 32);
						break;
				}
				
				for(int k=0; k<priSpots.length; k++)
					row[tempPtr++] = priSpots[k];
				
				row[tempPtr++] = record[j].EmitterData.PWType;
				for(int k=0; k<record[j].EmitterData.PWSpot.length; k++)
					row[tempPtr++] = record[j].EmitterData.PWSpot[k];
				
				row[tempPtr++] = record[j].EmitterData.Scan_Track;
				row[tempPtr++] = record[j].EmitterData.AngleOfArrival;
				// Linear scaling of the raw quadrant value: 1000 gives 0.0318*1000-75 = -43.2,
				// rounded to -43; Math.round on a double stores a Long.
				row[tempPtr++] = Math.round( (0.0318 * record[j].EmitterData.PxQuadrant1) - 75) ;
				row[tempPtr++] = record[j].EmitterData.Distance;
				row[tempPtr++] = record[j].EmitterData.LPIType;
				row[tempPtr++] = emitterLog.info.pitch;
				row[tempPtr++] = emitterLog.info.roll;
				row[tempPtr++] = emitterLog.info.heading;
				result.add(row);
			}
		}
		return result;
	}
	
	
	//Support functions that are currently not used
	private static String arrayToString(int[] vars)
	{
		// Scale 1 formats each nonzero value unchanged.
		return arrayToString(vars,1);
	}

	/**
	 * Zeros are skipped, and each remaining value is divided by scale, formatted and joined with
	 * ", "; {0,150,25} at scale 10 gives "15, 02.5", and an all-zero array gives "0".
	 */
	private static String arrayToString(int[] vars, int scale)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<vars.length;i++)
		{
			if(vars[i]!=0)
			{
				sb.append(outputFormat( (double) vars[i]/scale ));
				sb.append(", ");
			}
		}
		String res=sb.toString();
		if(res.length()==0)
			return "0";
		return res.substring(0, res.length()-2);
	}

	/**
	 * Unlike the int version there is no all-zero fallback, so an array with no nonzero value
	 * reaches substring(0, -2), which throws StringIndexOutOfBoundsException.
	 */
	private static String arrayToString(long[] vars)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<vars.length;i++)
		{
			if(vars[i]!=0)
			{
				sb.append(outputFormat(vars[i]));
				sb.append(", ");
			}
		}
		String res= sb.toString();
		return res.substring(0, res.length()-2);
	}

	/**
	 * Nonzero bytes are formatted and each is followed by ", ", the last one included.
	 */
	private static String arrayToString(byte[] vars)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<vars.length;i++){
			if(vars[i]!=0){
				sb.append( outputFormat(vars[i]) );
				sb.append(", ");
			}
		}
		String res= sb.toString();
		return res.substring(0, res.length());
	}

	private static String outputFormat(double v)
	{
		// The pattern forces at least two integer digits and at most two decimals, so 2.5 prints
		// as 02.5 and 3.14159 as 03.14.
		DecimalFormat  df= new DecimalFormat("##00.##"); 
		return df.format(v);
	}


}
