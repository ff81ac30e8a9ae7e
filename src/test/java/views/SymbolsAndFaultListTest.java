/*
 * Builds synthetic flight records from the Records byte helpers, writes each to a temporary file,
 * loads it into a Model and checks the decoded result. The tests cover symbols shown during
 * playback, the hex formatting of emitter codes, and fault names in the fault-list description.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static views.Records.*;

import controllers.Controller;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import model.Model;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vo.BaseClass_FlightRecord;
import vo.Class_ThreatRecord;
import vo.EmitterInfo;
import vo.PlayDATA;

public class SymbolsAndFaultListTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The second tpEmitter argument scales with the signature, so signatures 0, 1 and 2 give 0, 90
	 * and 180. Every emitter carries the same SYMBOL1 code, 0xC320.
	 */
	private static ByteBuffer symbolEmitter(int second, int signature)
	{
		return ccpEmitter(9, 0, second, signature, tpEmitter(signature, 90 * signature, 0))
				.putShort(SYMBOL1, (short) 0xC320).putShort(SYMBOL2, (short) 0xD220).putShort(OUTER, (short) 0xC980);
	}

	@Test(timeout = 60000)
	public void threatsOfEverySignatureLoadTheirSymbolsAndPlayWithImages() throws Exception
	{
		// The navigation message comes first, then threat messages at 101, 102 and 103. Only the
		// first threat message holds three emitters, one for each signature from 0 to 2.
		byte[] record = concat(navigation(100, 1, 0),
				threats(101, symbolEmitter(1, 0), symbolEmitter(1, 1), symbolEmitter(1, 2)),
				threats(102, symbolEmitter(2, 0)), threats(103, symbolEmitter(3, 0)));
		Model model = load(write(folder.newFile("symbols.tl"), record), folder.getRoot());
		model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);

		assertEquals(20, model.SymbolsRed.size());
		assertEquals(20, model.SymbolsGreen.size());
		assertEquals(20, model.SymbolsYellow.size());
		play(model);
		tick(model);

		// Only entries of type SINGATURE are counted. Three are expected, matching the three
		// emitters of the first threat message, each named by its SYMBOL1 code and carrying an
		// image.
		int signatures = 0;
		for (PlayDATA symbol : model.DataArrayObj.SymbolList)
		{
			if (symbol.type != PlayDATA.Type.SINGATURE)
				continue;
			assertEquals("C320", symbol.name);
			assertNotNull(symbol.symbol);
			signatures++;
		}
		assertEquals(3, signatures);
	}

	@Test(timeout = 60000)
	public void positiveCodesKeepTheirFourHexDigitsAndShorterOnesReadZero() throws Exception
	{
		// Each code's top byte stays below 0x80, so every short is positive. The expected string
		// lists the four codes in the order symbol, mode, top, outer.
		ByteBuffer positive = ccpEmitter(9, 0, 1, 0, tpEmitter(1, 0, 0)).putShort(SYMBOL1, (short) 0x1234).putShort(SYMBOL2, (short) 0x2345)
				.putShort(SYMBOL3, (short) 0x3456).putShort(OUTER, (short) 0x4567);
		// Only SYMBOL1 is set, to 0x12, which has fewer than four hex digits, so its symbolcode is
		// expected to read "0".
		ByteBuffer shorter = ccpEmitter(9, 0, 1, 0, tpEmitter(2, 0, 0)).putShort(SYMBOL1, (short) 0x12);
		Model model = load(write(folder.newFile("codes.tl"), concat(navigation(100, 1, 0), threats(101, positive, shorter))), folder.getRoot());

		ArrayList<EmitterInfo> emitters = model.SessionsData.get(0).get(0).EInfo;
		EmitterInfo first = emitters.get(0);
		assertEquals("1234 2345 3456 4567", first.symbolcode + " " + first.modecode + " " + first.topcode + " " + first.outercode);
		assertEquals("0", emitters.get(1).symbolcode);
	}

	@Test(timeout = 60000)
	public void faultsAreNamedFromTheFaultList() throws Exception
	{
		// SRU 1 of LRU 3, then an unknown fault
		byte[] faults = {1, 3, 1, 1, 1, 9, 9, 9, 9, 0};
		// The fault message sits between the navigation and threat messages, so the fault list is
		// expected at index 1 of flightRec.
		Model model = load(write(folder.newFile("faults.tl"), concat(navigation(100, 1, 0), message(16, 10, 101, faults), threats(102, symbolEmitter(2, 0)))), folder.getRoot());

		BaseClass_FlightRecord list = model.flightRecord.flightRec.get(1);
		assertTrue(list instanceof Class_ThreatRecord.CCP_MFLRecord);
		String description = list.getDescription();
		// Description lines are tab-separated and start with the entry index. The unknown fault is
		// expected to fall back to "Invalid" in every name column.
		assertTrue(description, description.contains("0,\tAppeared,\tCCP,\tSRU 1,\tSub-Module 1,\t\tCCP Fault 1\n"));
		assertTrue(description, description.contains("1,\tDissappeared,\tInvalid,\tInvalid,\tInvalid,\t\tInvalid\n"));
	}
}
