/*
 * Covers getting a record from disk into the viewer: patch-wise AES-CBC decryption with keys from
 * a folder, plain .tl records read as they are, parsing into sessions, and filling the sessions,
 * threats and events tables. Some tests go through Records.load on the shared viewer, others call
 * DecryptFlightRecordDelegate or ParseCCPFlightRecordDelegate directly, and one starts
 * FlightRecordViewerApp with a record path and key folder. ActivityLogger.errorList and
 * BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG are static, so tests clear or set them before use.
 */
package views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static views.Records.*;

import controllers.ActivityLogger;

import delegates.BaseClass_Delegates;
import delegates.DecryptFlightRecordDelegate;
import delegates.ParseCCPFlightRecordDelegate;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;

import model.Model;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import user.FlightRecordViewerApp;

import utility.Utility_StreamTokenizer;

import vo.BaseClass_FlightRecord;
import vo.ParsedFlightRecord;

public class LoadRecordTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Session 1 at 100-103 s: navigation, SOP request and two threat reports (2 and 1 emitters); session 2 at 200-201 s. */
	static byte[] twoSessions()
	{
		// Session 1 gives three threat rows (two emitters at 102 s and one at 103 s) and four
		// events; session 2 gives one threat row and two events.
		return concat(navigation(100, 1, 90), message(1, 6, 101, new byte[6]),
				threats(102, ccpEmitter(10, 0, 1, 0, tpEmitter(11, 30, 0)), ccpEmitter(10, 0, 1, 0, tpEmitter(12, 40, 1))),
				threats(103, ccpEmitter(10, 0, 2, 0, tpEmitter(13, 50, 2))),
				navigation(200, 2, 180), threats(201, ccpEmitter(10, 1, 0, 0, tpEmitter(21, 60, 3))));
	}

	private File keyFolder() throws Exception
	{
		File keys = folder.newFolder("keys");
		// The key is saved as a.key so that the loader finds it in the folder.
		write(new File(keys, "a.key"), key(1));
		return keys;
	}

	private static Object[] sessionRow(Model model, int row)
	{
		JTable sessions = model.frView.tblFrSessions;
		// Columns 0 to 2 hold the session id, start time and end time.
		return new Object[] {sessions.getValueAt(row, 0), sessions.getValueAt(row, 1), sessions.getValueAt(row, 2)};
	}

	@Test(timeout = 60000)
	public void decryptAndShowFillsSessionsAndTheFirstSessionsTables() throws Exception
	{
		byte[] plain = twoSessions();
		Model model = load(write(folder.newFile("flight.fre"), patch(key(1), 7L, plain)), keyFolder());

		assertEquals(2, model.frView.tblFrSessions.getRowCount());
		// Session times come from the threat reports: 102 s is 00:01:42 and 103 s is 00:01:43,
		// while the navigation header at 100 s is not counted; session 2's single report at 201 s
		// gives 00:03:21 for both.
		assertArrayEquals(new Object[] {1, "00:01:42.000", "00:01:43.000"}, sessionRow(model, 0));
		assertArrayEquals(new Object[] {2, "00:03:21.000", "00:03:21.000"}, sessionRow(model, 1));
		JTable tracks = model.frView.threatsTablePane.table;
		assertEquals(3, tracks.getRowCount());
		// Row 1 is the second emitter of the report at 102 s, whose id is 12.
		assertEquals((short) 12, tracks.getValueAt(1, 2));
		assertEquals(4, model.frView.eventsTablePane.table.getRowCount());
		// The decrypted bytes are written to temp.tl in the working directory, padded with zeros
		// to whole 16-byte blocks, just as patch() padded them before encrypting.
		assertArrayEquals(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16), Files.readAllBytes(new File("temp.tl").toPath()));
	}

	@Test(timeout = 60000)
	public void aPatchWithAnUnknownKeyIsLeftOutAndReported() throws Exception
	{
		byte[] second = concat(navigation(200, 2, 180), threats(201, ccpEmitter(10, 1, 0, 0, tpEmitter(21, 60, 3))));
		byte[] record = concat(patch(key(1), 7L, navigation(100, 1, 90)), patch(key(2), 8L, second));
		ActivityLogger.errorList.clear();

		// Started before the decryption so that the dialog raised during the call gets closed and
		// its text captured.
		Future<String> dialog = closeNextDialog();
		ArrayList<byte[]> keys = new ArrayList<byte[]>(Arrays.asList(key(1)));
		byte[] decrypted = DecryptFlightRecordDelegate.decryptPieceWiseEncryptedFile_cbcAES(record, keys);

		assertEquals("Provide 1 more keys to decrypt all of the Flight Record", dialog.get(10, TimeUnit.SECONDS));
		assertTrue(ActivityLogger.errorList.contains("ERROR_PATCH_DECRYPTION_FAILED"));
		// Only the first patch is kept; the 48-byte navigation message is already a whole number
		// of 16-byte blocks.
		assertArrayEquals(Arrays.copyOf(navigation(100, 1, 90), 48), decrypted);
	}

	@Test
	public void bytesPastTheLastWholeBlockAreDropped() throws Exception
	{
		byte[] plain = navigation(100, 1, 90);
		byte[] record = concat(patch(key(1), 7L, plain), new byte[] {1, 2, 3});
		// Turns off the wait dialogs, which this direct call would otherwise raise.
		BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG = 1;

		byte[] decrypted = DecryptFlightRecordDelegate.decryptPieceWiseEncryptedFile_cbcAES(record, new ArrayList<byte[]>(Arrays.asList(key(1))));

		// The three bytes after the last whole block are dropped, leaving only the 48 decrypted
		// bytes.
		assertArrayEquals(Arrays.copyOf(plain, 48), decrypted);
	}

	@Test(timeout = 60000)
	public void aPlainRecordIsReadWithoutDecryption() throws Exception
	{
		// A .tl record is read as plain bytes; the key folder is passed but not needed.
		Model model = load(write(folder.newFile("flight.tl"), twoSessions()), keyFolder());

		assertEquals(2, model.frView.tblFrSessions.getRowCount());
		assertEquals(3, model.frView.threatsTablePane.table.getRowCount());
	}

	@Test
	public void parseSplitsSessionsSharesNavigationAndDropsBadMessages()
	{
		byte[] badCrc = message(1, 6, 21, new byte[6]);
		// Byte 8 is the first byte of the CRC, right after the 8-byte delimiter, so flipping one
		// bit makes the CRC check fail.
		badCrc[8] ^= 1;
		ActivityLogger.errorList.clear();

		ParsedFlightRecord parsed = ParseCCPFlightRecordDelegate.parseFlightRecord(concat(
				message(1, 6, 0, new byte[6]), navigation(10, 0, 45), message(10, 1, 20, new byte[4]),
				badCrc, message(99, 0, 22, new byte[4]), message(1, 5, 23, new byte[6]), message(7, 4, 24, new byte[2]),
				message(10, 1, 50, new byte[4]), navigation(81, 0, 90), message(1, 6, 82, new byte[6]), message(1, 6, 120, new byte[6])));

		// The third session has no navigation header of its own
		int[] sessions = parsed.flightRec.stream().mapToInt(r -> r.info.sessionId).toArray();
		// Seven of the eleven messages are expected to remain, in three sessions, and the message
		// at 120 s starts session 3 without a navigation header of its own.
		assertArrayEquals(new int[] {1, 1, 1, 1, 2, 2, 3}, sessions);
		BaseClass_FlightRecord first = parsed.flightRec.get(0);
		// Records of one session share the same info object rather than copies of it.
		assertSame(parsed.flightRec.get(1).info, first.info);
		assertEquals(45, first.info.heading);
		assertEquals(90, parsed.flightRec.get(5).info.heading);
		// Session 3 carries heading 90 from the last navigation header, the one of session 2.
		assertEquals(90, parsed.flightRec.get(6).info.heading);
		assertTrue(ActivityLogger.errorList.contains("ERROR_PARSING_CRC_MATCH_FAILURE"));
		assertTrue(ActivityLogger.errorList.contains("ERROR_PARSING_INVALID_MESSAGE_TYPE_FLAG"));
	}

	@Test
	public void aDelimiterThatEndsTheDataIsFound() throws Exception
	{
		// A delimiter at the very end of the data does not lose any of the three threat records.
		assertEquals(3, ParseCCPFlightRecordDelegate.parseFlightRecord(concat(twoSessions(), DELIMITER)).threatRecord.size());
		// A last piece shorter than a header is dropped
		assertEquals(3, ParseCCPFlightRecordDelegate.parseFlightRecord(concat(twoSessions(), DELIMITER, new byte[1])).threatRecord.size());
		ArrayList<byte[]> keys = new ArrayList<byte[]>(Arrays.asList(key(1)));
		byte[] plain = navigation(100, 1, 90);
		BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG = 1;
		assertArrayEquals(Arrays.copyOf(plain, 48), DecryptFlightRecordDelegate.decryptPieceWiseEncryptedFile_cbcAES(concat(patch(key(1), 7L, plain), DELIMITER, new byte[1]), keys));
		// The second delimiter starts at 10: 8 delimiter bytes plus the 2 bytes between the two
		// delimiters.
		assertEquals(Arrays.asList(0, 10), Utility_StreamTokenizer.getAllDelimLocations(concat(DELIMITER, new byte[] {1, 2}, DELIMITER), DELIMITER));
	}

	@Test(timeout = 60000)
	public void commandLineStartLoadsAndShowsTheRecord() throws Exception
	{
		File record = write(folder.newFile("flight.fre"), patch(key(1), 7L, twoSessions()));

		// Starting the app with a record path and a key folder loads the record, shows the window
		// and sets its title to the path.
		new FlightRecordViewerApp(record.getPath(), keyFolder().getPath());

		Model model = Model.getInstance();
		assertTrue(model.frView.isShowing());
		assertEquals(record.getPath(), model.frView.getTitle());
		assertEquals(2, model.frView.tblFrSessions.getRowCount());
		assertEquals(3, model.frView.threatsTablePane.table.getRowCount());
	}

	@Test(timeout = 60000)
	public void choosingASessionShowsOnlyItsRows() throws Exception
	{
		Model model = load(write(folder.newFile("flight.fre"), patch(key(1), 7L, twoSessions())), keyFolder());
		JTable sessions = model.frView.tblFrSessions;

		onEdt(() -> {
			// The row is selected before the click is dispatched, so the click applies to session
			// 2.
			sessions.setRowSelectionInterval(1, 1);
			sessions.dispatchEvent(new MouseEvent(sessions, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 1, false));
		});

		assertEquals(2, model.selectedSession);
		JTable tracks = model.frView.threatsTablePane.table;
		// Session 2 has one threat row, emitter 21, and two events: its navigation header and its
		// threat report.
		assertEquals(1, tracks.getRowCount());
		assertEquals((short) 21, tracks.getValueAt(0, 2));
		assertEquals(2, model.frView.eventsTablePane.table.getRowCount());
	}
}
