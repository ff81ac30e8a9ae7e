/*
 * Loads raw TP report files through fileSelectionInterface and checks that the threats table lists
 * every emitter across all reports, with the band, PW, RF and PRI cells formatted by their type
 * flags. Also checks that an empty file name is refused with a dialog and leaves the loaded record
 * as it was.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static views.Records.*;

import controllers.Controller;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;

import model.Model;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vo.ParsedFlightRecord;

public class RawTpRecordTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A raw TP report: delimiter, RSS CRC, CRC, AEFSize and the emitters. */
	private static byte[] report(ByteBuffer... emitters)
	{
		// The header is 16 bytes: eight written at once, a zero int, a zero short and the emitter
		// count as a short; each emitter adds 606 bytes.
		ByteBuffer report = le(16 + 606 * emitters.length).put(new byte[] {(byte) 0xED, (byte) 0xFE, (byte) 0xEF, (byte) 0xBE, 0, 0, 0, 0});
		report.putInt(0).putShort((short) 0).putShort((short) emitters.length);
		for (ByteBuffer emitter : emitters)
			report.put(emitter.array());
		return report.array();
	}

	private static Object[] row(JTable table, int row)
	{
		Object[] values = new Object[8];
		// Columns 6 to 13, eight cells per row.
		for (int column = 6; column <= 13; column++)
			values[column - 6] = table.getValueAt(row, column);
		return values;
	}

	@Test(timeout = 60000)
	public void everyEmitterOfTheFileIsListed() throws Exception
	{
		// Expected cells: PW 150 reads 1.5, RF 9000 reads 9000.0, dwell 12345 reads 123.45, and
		// band 1 reads G.
		ByteBuffer fixed = tpEmitter(1, 30, 1).put(PW_TYPE, (byte) 1).putShort(PW, (short) 150).put(RF_TYPE, (byte) 1).putShort(RF, (short) 9000)
				.put(PRI_TYPE, (byte) 1).putInt(DWELL, 12345);
		// Expected cells: PW 100 and 200 read 1.0,2.0, RF type 4 reads Jump, jitter 1000 and 2000
		// read 10.0-20.0, and band 3 reads J.
		ByteBuffer jitter = tpEmitter(2, 200, 3).put(PW_TYPE, (byte) 3).putShort(PW, (short) 100).putShort(PW + 2, (short) 200).put(RF_TYPE, (byte) 4)
				.putShort(RF, (short) 8000).putShort(RF + 2, (short) 8500).put(PRI_TYPE, (byte) 5).putInt(JITTER, 1000).putInt(JITTER + 4, 2000);
		// PW and RF types stay 0, which is expected to read "Invalid Flag"; sliding 500 and 700
		// read 5.0-7.0, and band 0 reads E.
		ByteBuffer sliding = tpEmitter(3, 355, 0).put(PRI_TYPE, (byte) 4).putInt(SLIDING, 500).putInt(SLIDING + 4, 700);
		// Two reports in one file, of two emitters and one, give three rows.
		File record = write(folder.newFile("raw.dsp"), concat(report(fixed, jitter), report(sliding)));
		Model model = viewer();
		model.selectedSession = 1;

		// The key path is empty, as a raw file is not decrypted.
		onEdt(() -> model.fileSelectionInterface.startDecryptingParsingButtonPressed(record.getPath(), ""));

		JTable tracks = model.frView.threatsTablePane.table;
		assertEquals(3, tracks.getRowCount());
		assertEquals("[30, G, Fixed, 1.5,, Fixed, 9000.0,, Fixed, 123.45]", Arrays.toString(row(tracks, 0)));
		assertEquals("[200, J, Jitter, 1.0,2.0,, Jump, 8000.0,8500.0,, Jitter, 10.0-20.0]", Arrays.toString(row(tracks, 1)));
		assertEquals("[355, E, Invalid Flag, , Invalid Flag, , Sliding, 5.0-7.0]", Arrays.toString(row(tracks, 2)));
	}

	@Test(timeout = 60000)
	public void anEmptyFileNameLoadsNothing() throws Exception
	{
		Model model = viewer();
		ParsedFlightRecord before = model.flightRecord;

		Future<String> dialog = closeNextDialog();
		model.eventController.handleEvent(Controller.EVENT.PARSE_AND_SHOW_RAW_FILE, new Object[] {""});

		assertEquals("Invalid Files Selected", dialog.get(10, TimeUnit.SECONDS));
		// The record loaded before stays the same object.
		assertSame(before, model.flightRecord);
	}
}
