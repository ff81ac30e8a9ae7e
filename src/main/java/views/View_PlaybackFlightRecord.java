/*
 * Creates the Playback tab: it registers itself as model.pbView, sets model.width and model.height
 * by resolution, puts a new UIPanel built with those sizes inside a scroll pane, and adds itself
 * to model.frView.tabPane.
 */
package views;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import model.Model;

public class View_PlaybackFlightRecord extends JPanel {

	Model model = Model.getInstance();
	public JScrollPane frSessionsPanel, playbackPanel;
	public JTable tblFrSessions;
	
	public void setViewReferences(){
		model.pbView = this;
	}
	
	public View_PlaybackFlightRecord(){
		setViewReferences();		
		setLayout(new BorderLayout(0, 0));
		
		// These sizes must be set before the UIPanel is built, because its constructor receives
		// them and its getPreferredSize reads model.width.
		if(model.isHighRes){
			model.width = 680;
			model.height = 720;
		}else{
			model.width = 560;
			model.height = 560;
		}
		
		playbackPanel = new JScrollPane();
		
		playbackPanel.setViewportView( new UIPanel(model.width, model.height) );
		
		add(playbackPanel, BorderLayout.CENTER);
		model.frView.tabPane.add("Playback",this);
		
		model.frView.repaint();
		model.frView.revalidate();
			
	}
}
