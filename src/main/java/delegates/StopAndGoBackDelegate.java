/*
 * Puts the playback screen back into its stopped state: a yellow Stopped status, only the start
 * button enabled, the slider reset to 0 and disabled, speed settings restored and the timer
 * halted.
 */
package delegates;

import java.awt.Color;

import model.Model;

public class StopAndGoBackDelegate {
	Model model = Model.getInstance();

	public void stopAndGoBack()
	{
		model.uiPanel.status.setText("Stopped");
		model.uiPanel.status.setForeground(Color.yellow);
		model.uiPanel.stopbutton.setEnabled(false);
		model.uiPanel.pausebutton.setEnabled(false);
		model.uiPanel.startbutton.setEnabled(true);
		model.uiPanel.pausebutton.setText(" Pause");
		model.uiPanel.status.setText("Stopped");

		// Playback restarts from the first record with timer value 200 and speed 1.
		model.loopIndex = 0;
		model.uiPanel.MoveSlider.setValue(0);
		model.uiPanel.speedControl.setValue(0);
		model.uiPanel.status.setText("Stopped");
		model.uiPanel.paused = false;
		model.TIMER_VALUE =200;
		model.uiPanel.Speed_Selected =1;
		model.uiPanel.speedControl.setValue(0);

		// The timer is stopped only if one has been created.
		if(model.timer != null) {
			model.timer.stop();
		}

		model.uiPanel.IsStopped=true ;
		model.uiPanel.MoveSlider.setEnabled(false);
		model.uiPanel.init = false;
		model.uiPanel.to_move=true;
		model.move_after=1;
		model.uiPanel.startPlaying = false;

		// These flags mark the run as ended, and base_time is cleared so the next start begins
		// without a stored base time.
		model.uiPanel.endData = true;
		model.base_time = "";
		model.uiPanel.basetimetrue = true;
	}
}
