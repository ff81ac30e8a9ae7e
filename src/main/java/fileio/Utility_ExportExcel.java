/*
 * Exports table rows to an Excel workbook through the jxl library. exportExcelFile creates the
 * workbook at the given path. On each sheet it calls setColumnNames to fill row 0 with fixed
 * headers and writeOneRow for each data row, and it starts a new sheet after 60000 rows. The
 * workbook is written once all rows are placed, and it is closed whenever it was created. The int
 * result reports the outcome: 0 on success, -1 for a null path, -2 if building or writing fails,
 * -3 if closing fails.
 */
package fileio;

import java.io.File;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class Utility_ExportExcel {
	
	/**
	 * Rows are read by index, so each Object[] becomes one spreadsheet row in list order. An empty
	 * list still yields one sheet holding only the header row, because the loop checks for
	 * completion only after writing. A null list throws inside the try and gives -2.
	 */
	public static final int exportExcelFile(ArrayList<Object[]> rows, String Excel_File_Location) 
	{
		int returnValue = 0;
		WritableWorkbook workbook = null;

		try				
		{	
			
			//	**** Create Column Header Format ****				

			WritableFont columnHeaderFont = new WritableFont(WritableFont.COURIER, 10,
					WritableFont.BOLD, false);
			WritableCellFormat columnHeaderFormat = new WritableCellFormat(columnHeaderFont);
			columnHeaderFormat.setAlignment(Alignment.CENTRE);					
			
			// ... establish format of data values
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 10,
					WritableFont.NO_BOLD, false);
			cellFont.setColour(Colour.BLUE_GREY);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);			
			cellFormat.setAlignment( Alignment.CENTRE);


			// create an Excel workbook ...
			if (Excel_File_Location == null) {
				// Returning here still runs the finally block, but workbook is still null there,
				// so nothing is closed and -1 stands.
				return -1;
			} else {
				workbook = Workbook.createWorkbook(new File(Excel_File_Location));
			}
			
			int rowsToWrite = rows.size();
			int rowsWritten = 0;					
			
			// at most 60000 rows per sheet; further rows go to additional sheets
			for (int sheetNumber = 0;; sheetNumber++) {
				
				// Sheet names carry the sheet number, so the second sheet is named Flight Records1
				// and placed at index 1.
				WritableSheet sheet = workbook.createSheet("Flight Records"+Integer.toString(sheetNumber), sheetNumber);
				
				setColumnNames(sheet, columnHeaderFormat);								
				
				
				//	***	Writing Data values ***						
				int thisSheetRows = Math.min(60000, rowsToWrite);

				// Example with 130000 rows: sheet 0 and sheet 1 take 60000 each and sheet 2 takes
				// the remaining 10000, after which rowsWritten equals the list size and the loop
				// ends.
				rowsToWrite-= thisSheetRows;					
				
				for (int i = 0; i<thisSheetRows; i++) {
										
					// Data starts at sheet row 1 because row 0 holds the headers, and rowsWritten
					// offsets into the list so each sheet continues where the previous one
					// stopped.
					writeOneRow(i+1, rows.get(rowsWritten+i), sheet, cellFormat);
					
				}	
				
				//==============================================
				rowsWritten+= thisSheetRows;
				
				if (rowsWritten == rows.size()) {
					break;
				}										
			}
									
			//==================================================		
			workbook.write();
		
		} catch (Exception e) {
			e.printStackTrace();

			returnValue = -2;
			
		}	finally {

			try {
				if (workbook != null) {
					workbook.close();
				}
			} catch (Exception e) {
				e.printStackTrace();

				// A close failure overwrites any earlier -2, so -3 is returned whenever close
				// throws.
				returnValue = -3;
			}
		}

		return returnValue;
	}
	
	//====================================================================

	//==== Private Methods for Excel Export:

	private static final void writeOneRow(int row, Object[] rowData, WritableSheet sheet, WritableCellFormat cellFormat) throws RowsExceededException, WriteException {
		for (int i = 0; i< rowData.length; i++) {
			// String.valueOf turns each value into text, so every cell is a text Label, numbers
			// included, and a null element becomes the text null.
			String colValue = String.valueOf(rowData[i]);

			sheet.addCell(new Label(i, row, colValue, cellFormat));
		}
		
	}
	
	private static final void setColumnNames(WritableSheet sheet, WritableCellFormat columnHeaderFormat) throws RowsExceededException, WriteException {
		//	**** Create Column Headers ****
		String[] columnNames = {"Session", 
								"Event No.",
								"Time Tag",	
								"Batch Number",
                                "Radar Name",
								"Latitude",
								"Longitude",
								"RF Type",
								"RF Spot 1",
								"RF Spot 2",
								"RF Spot 3",
								"RF Spot 4",
								"RF Spot 5",
								"RF Spot 6",
								"RF Spot 7",
								"RF Spot 8",
								"RF Spot 9",
								"RF Spot 10",
								"RF Spot 11",
								"RF Spot 12",
								"RF Spot 13",
								"RF Spot 14",
								"RF Spot 15",
								"RF Spot 16",
								"PRI Type",
								"PRI Spot 1",
								"PRI Spot 2",
								"PRI Spot 3",
								"PRI Spot 4",
								"PRI Spot 5",
								"PRI Spot 6",
								"PRI Spot 7",
								"PRI Spot 8",
								"PRI Spot 9",
								"PRI Spot 10",
								"PRI Spot 11",
								"PRI Spot 12",
								"PRI Spot 13",
								"PRI Spot 14",
								"PRI Spot 15",
								"PRI Spot 16",
								"PRI Spot 17",
								"PRI Spot 18",
								"PRI Spot 19",
								"PRI Spot 20",
								"PRI Spot 21",
								"PRI Spot 22",
								"PRI Spot 23",
								"PRI Spot 24",
								"PRI Spot 25",
								"PRI Spot 26",
								"PRI Spot 27",
								"PRI Spot 28",
								"PRI Spot 29",
                                "PRI Spot 30",
								"PRI Spot 31",
                                "PRI Spot 32",
								"PW Type",
								"PW Spot 1",
								"PW Spot 2",
								"PW Spot 3",
								"PW Spot 4",
								"PW Spot 5",
								"PW Spot 6",
								"PW Spot 7",
								"PW Spot 8",
								"Scan Type",
								"AOA",
								"Amplitude",
								"Distance",
                                "Modulation Type",
                                "Pitch",
                                "Roll",
                                "Heading"};			
		
		// ... set each column name (in sequence) ...
		
		// Header i sits in column i. The "Time Tag" column gets width 35 and every other column
		// gets 15.
		for (int i = 0; i<columnNames.length; i++) {

			Label columnLabel = new Label(i, 0, columnNames[i], columnHeaderFormat);
			sheet.addCell(columnLabel);
			if (columnNames[i].contains("Time Tag")) {
				sheet.setColumnView(i, 35);					
			}
			else {
				sheet.setColumnView(i, 15);					
			}			
			
		}
	}//	**** End Private Methods for Excel Export ****
	
	//====================================================================
}
