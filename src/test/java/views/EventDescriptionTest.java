/*
 * Loads one record holding one message of each event type into the shared viewer, then selects
 * rows of the events table and checks the text the description box shows for each. The record is
 * built once in loadEveryEventType, so every test sees the same model and the same row order:
 * navigation first, then the messages at 101 to 110 s, with the threat report last. Event bodies
 * go through swapped() because the viewer swaps each byte pair before reading them. The last two
 * tests build MAINT_Rep and MAINT_Req directly and feed them bodies swapped the same way.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static views.Records.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import model.Model;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vo.Class_EventsFlightRecord;

public class EventDescriptionTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set once in loadEveryEventType and shared by all tests; a test that changes the table's
	 * sorting must restore it.
	 */
	private static Model model;

	/** Event messages swap each byte pair before reading, so bodies are written swapped. */
	private static byte[] swapped(int... bytes)
	{
		byte[] body = new byte[bytes.length];
		// i ^ 1 exchanges neighbours: index 0 goes to 1 and 1 to 0, so swapped(0x6C, 0xB6) gives
		// {0xB6, 0x6C}. The count must be even; with an odd count the last index pairs past the
		// end and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < bytes.length; i++)
			body[i ^ 1] = (byte) bytes[i];
		return body;
	}

	@BeforeClass
	public static void loadEveryEventType() throws Exception
	{
		// Arrays.copyOf pads the 16 swapped bytes with zeros up to 58 bytes; the padding needs no
		// swapping, since a zero pair reads the same either way.
		byte[] maintReply = Arrays.copyOf(swapped(1, 0, 0, 1, 0, 1, 'V', '1', '.', '2', 0x20, 0x20, 0, 0x07, 0, 0x21), 58);
		// First byte 1 is what row 7 is expected to read as "Last Block: YES".
		byte[] eof = failureReport(1);
		// The shorts at 32 and 46 are seven 2-byte steps apart, so they become the first and
		// eighth values of the AvgLL line checked in row 9: 001 and 008.
		byte[] cwLevels = le(64).putShort(32, (short) 1).putShort(46, (short) 8).array();

		// The order here fixes the rows: 0 navigation, 1 and 2 type-1 messages, 3 type 2, 4 type
		// 3, 5 type 4, 6 type 7, 7 type 8, 8 type 10, 9 type 60, 10 the threat report.
		byte[] record = concat(navigation(100, 1, 270),
				message(1, 6, 101, swapped(0x6C, 0xB6, 0x20, 0x20, 0x07, 0x21)),
				message(1, 6, 102, swapped(0x6C, 0xB4, 0x20, 0x20, 0x07, 0x21)),
				message(2, 10, 103, swapped(0x6C, 0x01, 0xC0, 0, 0, 0, 0xA9, 0x2A, 0, 0)),
				message(3, 6, 104, swapped(1, 0, 0, 5, 0, 0)),
				message(4, 60, 105, maintReply),
				message(7, 4, 106, swapped(0, 0x20, 0, 0x41)),
				message(8, 58, 107, eof),
				message(10, 1, 108, new byte[] {2, 0, 0, 0}),
				message(60, 1, 109, cwLevels),
				threats(110, ccpEmitter(10, 0, 1, 0, tpEmitter(11, 30, 0).put(PRI_TYPE, (byte) 2))));
		// The key folder stays empty; a .tl record is read without decryption.
		File keys = folder.newFolder("keys");
		model = load(write(new File(folder.getRoot(), "events.tl"), record), keys);
	}

	/** A failure report: the first byte, address 12A, LRU CCP5, at 2 s for 3 s, 7 times, and its text. */
	private static byte[] failureReport(int first)
	{
		// The assertions read the int 50000 at byte 8 as 2.00s and 75000 at byte 12 as 3.00s, and
		// the short 7 as the count "07".
		ByteBuffer report = le(58).put(new byte[] {(byte) first, 0, 0x12, 'A', 'C', 'C', 'P', 0x05}).putInt(8, 50000).putInt(12, 75000).putShort(16, (short) 7);
		report.position(18);
		// The text starts at byte 18 and must end inside the 58-byte buffer, or put throws
		// BufferOverflowException.
		report.put("Left receiver lost its signal           ".getBytes());
		return report.array();
	}

	private static String description(int row) throws Exception
	{
		JTable events = model.frView.eventsTablePane.table;
		onEdt(() -> {
			// Clearing first makes every call change the selection, even when the same row was
			// selected before, so the description is refreshed for it.
			events.clearSelection();
			events.setRowSelectionInterval(row, row);
		});
		// Read after invokeAndWait has returned, so the selection change made on the event thread
		// has already been handled.
		return model.frView.descriptionTextBox.getText();
	}

	@Test
	public void selectingAnEventShowsWhatItsBytesCarry() throws Exception
	{
		// Eleven rows: the navigation header and the ten messages after it.
		assertEquals(11, model.frView.eventsTablePane.table.getRowCount());
		assertTrue(description(0).contains("Heading:\t\t 270"));

		String sopRequest = description(1);
		assertTrue(sopRequest.contains("Mode:\t\t Normal\nEnd Of Flight:\t\t YES\nThreat Types:\t\t Show All Threats\nCounter Measures:\t Manual"));
		assertTrue(sopRequest.contains("Audio:\t\t ENABLED\nBlanking:\t\t DISABLED\nDisplay Type:\t\t Priority Based\nThreat Library Id:\t 05"));
		assertTrue(sopRequest.endsWith("Date:\t\t 21/7/2020"));
		// Row 2 differs from row 1 only in the second byte of its body, and its text must not
		// carry the date.
		assertFalse(description(2).contains("Date:\t\t 21"));

		String sopReply = description(3);
		assertTrue(sopReply.contains("PFL4:\t\tPRESENT\n\nMission Recording Memory Status:\t60 percent\nMessage Status:\t\tNAK"));
		assertTrue(sopReply.endsWith("INDIRECT\nPhysical Block:\t\t\t09\nLogical Block:\t\t\t42"));
		assertTrue(description(4).endsWith("Message Type:\t\tMFL\nMFL Request:\t\tYES\nMFL Clear:\t\tYES\n"));
		assertTrue(description(5).endsWith("MFL Exists:\t\tYES\nThereat Record Present:\tYES\nEWSC Software Version:\tV1.2\nUpdated On:\t\t21/7/2020\n"));
		String faults = description(6);
		assertTrue(faults.contains("Identification Failure:\t YES\nCFD Communication Failure:\t NO"));
		assertTrue(faults.contains("Blanking Failure:\t\t NO\nOPS TL Failure:\t\t NO\nCW Failure:\t\t YES\nAudio Failure:\t\t NO"));
		assertTrue(faults.endsWith("Front Right Failure:\t YES\n"));
		String endOfFlight = description(7);
		assertTrue(endOfFlight.contains("Last Block:\t\tYES\nSystem-SubSystem Address:\t12A\nFailure in LRU:\t\tCCP5\n"));
		assertTrue(endOfFlight.contains("Failure Occurance time:\t2.00s\nFailure Duration:\t3.00s\nFailure Count:\t\t07"));
		assertTrue(endOfFlight.contains("Failure Description:\tLeft receiver lost its signal"));
		assertEquals("Self Test Finished", description(8));
		assertTrue(description(9).contains("0:\nAvgLL:  001 000 000 000 000 000 000 008"));
		assertTrue(description(10).contains("Number of Emitters :1\nEmitter :1\nPRI Type: Dwell"));
	}

	@Test
	public void aSortedTableDescribesTheRowItShows() throws Exception
	{
		JTable events = model.frView.eventsTablePane.table;
		// Sorting column 0 in descending order puts the threat report at view row 0, so the
		// description must come from the model row behind the view row.
		onEdt(() -> events.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.DESCENDING))));
		try
		{
			assertTrue(description(0).contains("Number of Emitters :1"));
		}
		finally
		{
			// Restored in finally because the model is shared with the other test of this class.
			onEdt(() -> events.getRowSorter().setSortKeys(null));
		}
	}

	@Test
	public void aMaintenanceFailureBlockReadsAsTheEndOfFlightDoes()
	{
		Class_EventsFlightRecord.MAINT_Rep reply = new Class_EventsFlightRecord.MAINT_Rep();
		byte[] report = failureReport(3), body = new byte[report.length];
		// Same pair swap as swapped(); a first byte of 3 is a block the reply accepts, unlike 9
		// below.
		for (int i = 0; i < report.length; i++)
			body[i ^ 1] = report[i];

		assertTrue(reply.parseMessage(body));
		assertTrue(reply.getDescription().contains("Failure in LRU:\t\tCCP5\nFailure Occurance time:\t2.00s\nFailure Duration:\t3.00s\nFailure Count:\t\t07"));
	}

	@Test
	public void anUnknownMaintenanceBlockIsRefusedAndReadsInvalid()
	{
		Class_EventsFlightRecord.MAINT_Rep reply = new Class_EventsFlightRecord.MAINT_Rep();
		Class_EventsFlightRecord.MAINT_Req request = new Class_EventsFlightRecord.MAINT_Req();

		// Block 9 is refused by the reply and block 3 by the request, and both descriptions then
		// report INVALID, the reply with block id -1.
		assertFalse(reply.parseMessage(swapped(9, 0, 0, 0)));
		assertFalse(request.parseMessage(swapped(3, 0, 0, 0)));
		assertTrue(reply.getDescription().endsWith("Message Block Id:\t-1\nMessage Type:\t\tINVALID\n"));
		assertTrue(request.getDescription().endsWith("Message Type:\t\tINVALID\n"));
	}
}
