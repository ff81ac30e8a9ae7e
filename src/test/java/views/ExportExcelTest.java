/*
 * Parses a built record into threat records, turns them into spreadsheet rows with
 * ExportAsExcelDelegate, writes them with Utility_ExportExcel and reads the .xls back with jxl.
 * The sheet must have one header row and one row per emitter, with the PRI spot columns filled
 * according to each emitter's PRI type. A null location must return -1 and write no file.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static views.Records.*;

import delegates.ExportAsExcelDelegate;
import delegates.ParseCCPFlightRecordDelegate;

import fileio.Utility_ExportExcel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportExcelTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static ByteBuffer withPri(int type, int offset, int... values)
	{
		// The values are written as consecutive 4-byte ints from the PRI field's offset; 32 dwell
		// values fill bytes 312 to 439.
		ByteBuffer tp = tpEmitter(5, 90, 1).put(PRI_TYPE, (byte) type);
		for (int i = 0; i < values.length; i++)
			tp.putInt(offset + 4 * i, values[i]);
		return ccpEmitter(10, 0, 1, 0, tp);
	}

	@Test
	public void threatRecordsAreWrittenOneRowPerEmitterWithPriSpotsByType() throws Exception
	{
		int[] dwell = new int[32];
		for (int i = 0; i < 32; i++)
			dwell[i] = 100 + i;
		// Two threat messages of two emitters each give four emitter rows, all in session 1 with
		// heading 45.
		ArrayList<Object[]> rows = ExportAsExcelDelegate.getThreatRecordExcelFileRows(ParseCCPFlightRecordDelegate.parseFlightRecord(concat(
				navigation(100, 1, 45),
				threats(101, withPri(1, DWELL, 700, 800), withPri(2, DWELL, dwell)),
				threats(102, withPri(4, SLIDING, 300, 400), withPri(5, JITTER, 500, 600)))).threatRecord);
		File excel = new File(folder.getRoot(), "threats.xls");

		assertEquals(0, Utility_ExportExcel.exportExcelFile(rows, excel.getPath()));

		Sheet sheet = Workbook.getWorkbook(excel).getSheet(0);
		// The header row plus the four emitter rows.
		assertEquals(5, sheet.getRows());
		assertEquals("Session", sheet.getCell(0, 0).getContents());
		assertEquals("PRI Spot 1", sheet.getCell(25, 0).getContents());
		assertEquals("Heading", sheet.getCell(73, 0).getContents());
		// Columns 24, 25, 26 and 56 hold the PRI type and spots 1, 2 and 32. Fixed keeps only 700
		// of its two values; Dwell fills spot 32 with 100 + 31 = 131; Sliding and Jitter fill two
		// spots and leave the rest 0.
		String[][] expected = {{"Fixed", "700", "0", "0"}, {"Dwell", "100", "101", "131"}, {"Sliding", "300", "400", "0"}, {"Jitter", "500", "600", "0"}};
		for (int row = 1; row <= 4; row++)
		{
			assertEquals("1", sheet.getCell(0, row).getContents());
			// Column 1 holds the TP emitter id, 5 in every emitter built by withPri.
			assertEquals("5", sheet.getCell(1, row).getContents());
			String[] cells = {sheet.getCell(24, row).getContents(), sheet.getCell(25, row).getContents(),
					sheet.getCell(26, row).getContents(), sheet.getCell(56, row).getContents()};
			assertEquals(String.join(",", expected[row - 1]), String.join(",", cells));
			assertEquals("45", sheet.getCell(73, row).getContents());
		}
	}

	@Test
	public void noLocationWritesNothing()
	{
		assertEquals(-1, Utility_ExportExcel.exportExcelFile(new ArrayList<Object[]>(), null));
		// Checks that no file named "null" was created in the working directory.
		assertFalse(new File("null").exists());
	}
}
