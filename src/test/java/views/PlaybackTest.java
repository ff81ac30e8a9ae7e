/*
 * Drives playback of one loaded session through the UIPanel controls while the Swing timer is held
 * stopped, so each step is one explicit call to tick(). Before each test the record is loaded
 * again and playback stopped, which resets loopIndex, the slider and the speed left over from an
 * earlier test. Checks play, pause, jump, slider, stop, the end of playback and the speed
 * selector.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static views.Records.*;

import controllers.Controller;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import model.Model;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlaybackTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private Model model;
	private UIPanel panel;

	/** One session of 12 threat reports over the seconds 10 to 17: 1, 2, 3, 1, 2, 1, 1 and 1 a second. */
	@Before
	public void loadASessionOfSeveralSeconds() throws Exception
	{
		// Record indices per second: 10 is 0; 11 is 1-2; 12 is 3-5; 13 is 6; 14 is 7-8; 15, 16 and
		// 17 are 9, 10 and 11.
		int[] seconds = {10, 11, 11, 12, 12, 12, 13, 14, 14, 15, 16, 17};
		ArrayList<byte[]> messages = new ArrayList<byte[]>();
		messages.add(navigation(100, 1, 30));
		for (int i = 0; i < seconds.length; i++)
			messages.add(threats(101 + i, ccpEmitter(9, 5, seconds[i], 0, tpEmitter(i, 45, 0))));
		File record = write(new File(folder.getRoot(), "play.tl"), concat(messages.toArray(new byte[0][])));
		// The temporary folder doubles as the key folder, since a .tl record needs no key.
		model = load(record, folder.getRoot());
		// Stops any playback left from an earlier test, as the model is shared.
		model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);
		panel = model.uiPanel;
	}

	@Test(timeout = 60000)
	public void playPauseJumpSlideStopAndEnd() throws Exception
	{
		assertTrue(play(model));
		tick(model);
		// The time shown is the message's RTC second, 101 s, not the emitter's hour, minute and
		// second; the month in the date is matched loosely because its name is locale dependent.
		assertEquals("00:01:41", model.DataArrayObj.time);
		assertTrue(model.DataArrayObj.date, model.DataArrayObj.date.matches("21 \\S+, 2020"));
		assertEquals(30, model.DataArrayObj.compassValue);
		tick(model);
		assertEquals(1, model.loopIndex);

		onEdt(() -> panel.pausebutton.doClick(0));
		tick(model);
		tick(model);
		// While paused, ticks leave loopIndex where it was.
		assertEquals(1, model.loopIndex);
		assertEquals("Paused", panel.status.getText());

		panel.TFcount.setText("5");
		onEdt(() -> panel.jumpButton.doClick(0));
		assertEquals(5, model.loopIndex);
		// Jumping also ends the pause.
		assertFalse(panel.paused);
		panel.TFcount.setText("12");
		Future<String> refused = closeNextDialog();
		onEdt(() -> panel.jumpButton.doClick(0));
		// Valid indices are 0 to 11, so 12 is refused and loopIndex stays 5.
		assertEquals("The iteration number is out of range!", refused.get(10, TimeUnit.SECONDS));
		assertEquals(5, model.loopIndex);
		panel.TFcount.setText("");
		Future<String> empty = closeNextDialog();
		onEdt(() -> panel.jumpButton.doClick(0));
		// An empty field is refused with the same message.
		assertEquals("The iteration number is out of range!", empty.get(10, TimeUnit.SECONDS));
		assertEquals(5, model.loopIndex);

		// Record 5 is the last of second 12, whose first record is 3
		onEdt(() -> panel.MoveSlider.setValue(5));
		assertEquals(3, model.loopIndex);

		model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);
		assertFalse(model.timer.isRunning());
		// Stopping resets the slider and enables only the start button.
		assertEquals(0, panel.MoveSlider.getValue());
		assertTrue(panel.startbutton.isEnabled());
		assertFalse(panel.pausebutton.isEnabled() || panel.stopbutton.isEnabled());

		play(model);
		// The bound of 20 ticks keeps the test from running on if the end is never reached.
		for (int i = 0; i < 20 && !"End".equals(panel.status.getText()); i++)
			tick(model);
		assertEquals("End", panel.status.getText());
		// The last second, 112 s, was drawn before the end
		assertEquals("00:01:52", model.DataArrayObj.time);
		assertTrue(panel.startbutton.isEnabled());
		assertFalse(model.timer.isRunning());
	}

	@Test(timeout = 60000)
	public void theSpeedSelectorPlaysFourSecondsATick() throws Exception
	{
		// Both speed widgets must be inside the controls panel.
		assertSame(panel.controls, panel.speedControl.getParent());
		assertSame(panel.controls, panel.SpeedX.getParent());
		play(model);
		tick(model);

		onEdt(() -> panel.speedControl.setValue(3));
		// Slider value 3 selects a speed of 4.
		assertEquals(4, panel.Speed_Selected);
		assertEquals("4X", panel.SpeedX.getText().trim());
		tick(model);
		// At 4X one tick plays seconds 10 to 13, with 1, 2, 3 and 1 reports, ending at index 7,
		// the first record of second 14.
		assertEquals(1 + 2 + 3 + 1, model.loopIndex);

		model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);
		// Stopping resets both the slider and the selected speed to 1.
		assertEquals(1, panel.speedControl.getValue());
		assertEquals(1, panel.Speed_Selected);
	}
}
