/*
 * Handles the playback slider: when the user lets go, playback moves to the chosen record of the
 * selected session, mapped to a record logged in the same second. sliderMoved clamps the slider
 * value, builds an H:M:S label from that record and calls GetPerSecondDynaIndex for the index to
 * play from; both read loopIndex and the sliderMoved flag on the shared model.
 */
package delegates;

import javax.swing.JSlider;

import model.Model;

public class SliderMovedDelegate {

	Model model = Model.getInstance();
	public void sliderMoved()
	{

			JSlider source = model.uiPanel.MoveSlider;
		    int position = source.getValue()   ;
		    if(!source.getValueIsAdjusting())
		    {
		    	// The tooltip and status first show the label from the previous move; the new
		    	// label is built further down.
		    	source.setToolTipText(model.strtemp);
		    	// A value past the selected session's last record is clamped to that record. A
		    	// session with no records has no position to take.
		    	if(position>=model.SessionsData.get(model.selectedSession).size())
		    	{
		    		position=model.SessionsData.get(model.selectedSession).size()-1;
		    	}
		    	if(position<0)
		    		return;
		        // Set before the lookup, since GetPerSecondDynaIndex measures its 50-record window
		        // from loopIndex.
		        model.loopIndex=position ;
		        model.uiPanel.status.setText(model.strtemp);
		        // Hours, minutes and seconds are joined without zero padding, so 9:05:07 reads
		        // 9:5:7; the lookup builds its labels the same way.
		        model.strtemp = model.SessionsData.get(model.selectedSession).get(position).dateTime.getHours() + ":" + model.SessionsData.get(model.selectedSession).get(position).dateTime.getMinutes() +
				 ":"+model.SessionsData.get(model.selectedSession).get(position).dateTime.getSeconds();
		        position=GetPerSecondDynaIndex(model.strtemp);
		        source.setToolTipText(position + "");
		        source.setToolTipText(model.strtemp);
		        model.loopIndex=position ;
		        model.uiPanel.status.setText(model.strtemp);
		    }
		    // While the thumb is still being dragged only the flag is set; nothing in this class
		    // clears it.
		    if(source.getValueIsAdjusting())
		    model.uiPanel.sliderMoved=true;
	}


		/**
		 * Returns the index of a record in the selected session whose label equals time, or 0 if
		 * none. With sliderMoved set the first match wins; otherwise a match counts only when
		 * loopIndex minus its index is under 50, so for loopIndex 120 and matches at 60 and 80 it
		 * returns 80.
		 */
		public int GetPerSecondDynaIndex(String time)
		{
		int iterator=0;
		int return_value=0;
		String strtemp="";
		if(model.SessionsData.get(model.selectedSession).size()>0)
		{

			for(iterator=0;iterator<model.SessionsData.get(model.selectedSession).size();iterator++)
			{
					 strtemp =  model.SessionsData.get(model.selectedSession).get(iterator).dateTime.getHours() + ":" + model.SessionsData.get(model.selectedSession).get(iterator).dateTime.getMinutes() +
					 ":"+model.SessionsData.get(model.selectedSession).get(iterator).dateTime.getSeconds();
					if(time.equals(strtemp))
					{
						if(model.uiPanel.sliderMoved)
						{
							return_value=iterator;
							break;
						}
						else if(!model.uiPanel.sliderMoved & model.loopIndex- iterator<50)
						{
							return_value=iterator;
							break;
						}
						else
						{
							return_value=0;
						}
					}
				}
			}
			else
			{
				return_value=0;
			}
			return return_value;
	}
}
