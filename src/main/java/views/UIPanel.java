/*
 * Builds the flight-record playback screen: a drawing canvas above or beside rows of controls for
 * play, pause and stop, a speed selector, a position slider, a jump-to-iteration field and a
 * status label, laid out by model.isHighRes. The panel then registers itself and its index-to-code
 * table with the shared Model singleton. Play, Stop, Back and position-slider changes go to
 * model.eventController.handleEvent, while Pause, speed and Jump only change public fields of this
 * panel or model.loopIndex. Pause and Stop start disabled and are enabled only by a successful
 * Play.
 */
package views;

import controllers.Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.Model;

public class UIPanel extends JPanel{
	
	/**
	 * Shared singleton model that supplies the session table, session data and event controller,
	 * and that receives this panel through setViewReferences.
	 */
	Model model = Model.getInstance();
	private DrawCanvas canvas;
	public JPanel mainPanel = new JPanel(); //Entire Playback Panel with all components in.
	public JPanel controls = new JPanel(); //Contains play,pause,stop buttons. 
	public JPanel sliders = new JPanel(); //Contains movement slider.
	public JPanel statusp = new JPanel(); //Contains jump iteration, offset, status.
	public JPanel back = new JPanel(); //Contains Back button.
	public JLabel SpeedX; //Label to show selected Speed.
	public boolean ignoreTimeCheck=true; 
	public boolean isEmpty=true;
	/**
	 * Stays false until the first Play that finds data; after that, Play only re-sends EVENT_PLAY,
	 * and re-arms the controls when IsStopped is true.
	 */
	public boolean init=false;
	/**
	 * Flipped by Pause, forced true by Jump and by pressing the position slider; these listeners
	 * send no event, so the new state is visible only through this field.
	 */
	public boolean paused=false; 
	/**
	 * Nothing in this class sets it to true; Play reads it and clears it after re-enabling the
	 * controls.
	 */
	public boolean IsStopped=false;
	public boolean endData=false;
	public boolean begining;
	public boolean to_move=true;
	public boolean basetimetrue=true;
	public boolean sliderMoved=false;
	public boolean startPlaying= false; //True once playback has been started
	public JSlider MoveSlider=null; 
	public JSlider speedControl=null;
	public JLabel status; 
	public JButton pausebutton,browsebutton,startbutton,stopbutton,backButton,jumpButton;
	public JTextField offset, TFcount, TFinterval;
	/**
	 * Re-read from the hidden offset field by Play, Pause, the speed slider and Jump; that field
	 * is set to "0" and is never shown, so the value stays 0 unless its text is changed in code.
	 */
	public int offsetvalue=0; //Amount of offset selected
	/**
	 * Holds 1, 2 or 4, because the top slider step maps to 4.
	 */
	public int Speed_Selected = 1; //Default selected value (speed) from speedControl
	/**
	 * Maps the indexes 0 to 8 to fixed strings, and setViewReferences shares this table with the
	 * model as model.Code.
	 */
	public Hashtable<Integer, String> Code = new Hashtable<Integer, String>();
	public boolean mouseClicked=false; //True when pressing the movement slider paused the playback
	public UIPanel(int panelWidth, int panelHeight){
		
		//Codes keyed by index
		Code.put(0, "D220");
		Code.put(1, "D240");
		Code.put(2, "D270");
		Code.put(3, "D2A0");
		Code.put(4, "D2D0");
		Code.put(5, "D300");
		Code.put(6, "D330");
		Code.put(7, "D350");
		Code.put(8, "D380");
		
		// The canvas is 40 pixels smaller than the panel in each direction; for example, 560 by
		// 560 gives a 520 by 520 canvas.
		canvas = new DrawCanvas(panelWidth-40, panelHeight-40);
		
		//Controls Panel-----------------------------------------------------------------------------------------------------
		controls.setBackground(Color.lightGray);
		controls.setBorder(BorderFactory.createLineBorder(Color.darkGray, 4));
		
		//Start Button------------------------------------------------------------------------------------------------------
		startbutton = new JButton(" Play ");
		startbutton.setSize(60, 30);
		startbutton.setToolTipText("Press to Play");
				
		startbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				//Detects which session has been selected by user.
				if(model.frView.tblFrSessions.getRowCount()==1){
					model.selectedSession=0; 
				}
				else{
					model.selectedSession = model.frView.tblFrSessions.getSelectedRow();
				}
				if(model.selectedSession != -1){ //True when some session is selected			

					// First press for this panel: play only if the chosen session has records.
					if(!init){	//True when this button is pressed for the first time in a session. 

						//Following condition checks if there is threat data present in selected session.
						if( model.SessionsData.get( model.selectedSession ).isEmpty() ){
							JOptionPane.showMessageDialog(null, "There is no threat data in this session!", "Empty Session!", JOptionPane.WARNING_MESSAGE);					
						}
						else{
							status.setForeground(new Color(0,100,0)); //Dark Green
							status.setText("Playing");						
							model.eventController.handleEvent(Controller.EVENT.EVENT_PLAY, null);
							startPlaying=true;
							endData=false;
							init=true; 
							MoveSlider.setEnabled(true);
							MoveSlider.setMinimum(0);
							// The slider range is 0 to the record count inclusive; for example, a
							// 50-record session gives 0 to 50.
							MoveSlider.setMaximum(model.SessionsData.get( model.selectedSession ).size());
						
							pausebutton.setEnabled(true);
							stopbutton.setEnabled(true);
							// Disabling Play keeps it from being pressed again during playback;
							// Pause and Stop become usable only from this point.
							startbutton.setEnabled(false); //Disable start button once session has started
						}						
					}
					else{
						// Restart after a stop: restore the Playing status, the slider range and
						// the button states exactly as on the first press.
						if(IsStopped){
							status.setForeground(new Color(0,100,0)); //Dark Green
							status.setText("Playing");		

							startPlaying=true;
							endData=false;
							MoveSlider.setEnabled(true);
							MoveSlider.setMinimum(0);
							MoveSlider.setMaximum(model.SessionsData.get( model.selectedSession ).size());
							
							pausebutton.setEnabled(true);
							stopbutton.setEnabled(true);
							startbutton.setEnabled(false); //Disable start button once session has started
													
							IsStopped=false; 
						}
						// Sent on every later press, whether or not playback was stopped.
						model.eventController.handleEvent(Controller.EVENT.EVENT_PLAY, null);						
					}
					// An empty offset text counts as 0; any other text is parsed as an int.
					if(offset.getText().length()==0){
						offsetvalue=0;	
						}	
						else{
							offsetvalue = Integer.valueOf(offset.getText());						
						}
				}
				else{
					JOptionPane.showMessageDialog(null, "Select a session from the sessions table first!", "No Session Selected!", JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		controls.add(startbutton);
		//Start Button-----------------------------------------------------------------------------------------------------
		
		//Pause Button------------------------------------------------------------------------------------------------------
		pausebutton = new JButton(" Pause");
		pausebutton.setSize(60, 30);
		pausebutton.setToolTipText("Press to Pause/Resume");
		pausebutton.setEnabled(false);
				
		pausebutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Only toggles the local flag and the labels; no controller event is sent.
				paused = !paused;
				// Moves focus out of the jump field so that any edit in it is completed.
				transferFocusUpCycle(); //finish editing in jumpToIteration textfield (focus lost on that)
				
				if(!paused){
					pausebutton.setText(" Pause");
					status.setText("Playing");
					status.setForeground(new Color(0, 100, 0)); //Dark Green
				}
				else{
					pausebutton.setText("Resume");
					status.setForeground(Color.red);
					status.setText("Paused");
				}
				if(offset.getText().length()==0){
								offsetvalue=0;	
				}
				else{													
					offsetvalue = Integer.valueOf(offset.getText());							
				}
			}
		});														
		controls.add(pausebutton);
		
		//Stop Button-------------------------------------------------------------------------------------------------------
		stopbutton = new JButton(" Stop ");
		stopbutton.setSize(60, 30);
		stopbutton.setToolTipText("Press to Stop");
		stopbutton.setEnabled(false);
		
		stopbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sends the same event as the Back button.
				model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);
			}
		});
		controls.add(stopbutton);
		
		//Speed Slider------------------------------------------------------------------------------------------------------
		speedControl = new JSlider( JSlider.HORIZONTAL, 1, 3, 1); 
		speedControl.setFont(new Font ("Ariel", Font.PLAIN , 10));
		speedControl.setMajorTickSpacing(1);
		speedControl.setMinorTickSpacing(1);
		speedControl.setPaintLabels(true);  
		speedControl.setPaintTicks(true);
		speedControl.setPaintTrack(true);
		speedControl.setAutoscrolls(true);
	    speedControl.setToolTipText("Speed Selector");
	    controls.add( new JLabel("      "));
	    SpeedX = new JLabel("  1X  ");
	    controls.add(speedControl);
	    controls.add(SpeedX);
	    speedControl.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
						JSlider source = (JSlider)e.getSource();
						// Skips the values reported while dragging, so only the value where the
						// knob comes to rest sets the speed.
						if (!source.getValueIsAdjusting()) {
							int speed = source.getValue();
							// Slider steps 1, 2 and 3 give speeds 1X, 2X and 4X.
							if(speed==3){ //The top step selects 4X
								speed++;
							}
							
							SpeedX.setText("  "+speed+"X  ");
							Speed_Selected=speed;						
							if(offset.getText().length()==0){
								offsetvalue=0;	
							}
							else{													
								offsetvalue = Integer.valueOf(offset.getText());							
							}
						}
				// Runs on every change, including the intermediate ones ignored above.
				transferFocusUpCycle(); //finish editing in jumpToIteration textfield (focus lost on that)	
				}
	    });
		//Speed Slider-----------------------------------------------------------------------------------------------------
			    
		//Sliders Panel--------------------------------------------------------------------------------------------------------------
		sliders.setBackground(Color.lightGray);
		sliders.setBorder(BorderFactory.createLineBorder(Color.darkGray, 3));
		
		//Movement Slider---------------------------------------------------------------------------------------------------
		MoveSlider = new JSlider( JSlider.HORIZONTAL, 0, 0, 0); 
		MoveSlider.setFont(new Font ("Ariel", Font.PLAIN , 12));
		MoveSlider.setMajorTickSpacing(0);
		MoveSlider.setMinorTickSpacing(0);
		MoveSlider.setPaintLabels(true);  
		MoveSlider.setPaintTicks(true);
		MoveSlider.setPaintTrack(true);
		MoveSlider.setAutoscrolls(true);
		MoveSlider.setEnabled(false);
		if(model.isHighRes==true)
			MoveSlider.setPreferredSize(new Dimension(model.canvasWidth+35,25));
		MoveSlider.setToolTipText("Slide to move recording back-forth");

		MoveSlider.addMouseListener(new MouseListener() {
												
			@Override
			public void mousePressed(MouseEvent arg0) {
				
				// Pressing during playback pauses it and records that the press caused the pause;
				// pressing while already paused leaves the pause in place after release.
				if( !paused ){ //true when not paused
					paused=true; 
					mouseClicked=true;
				}else
					mouseClicked=false;
				
			}		
			@Override
			public void mouseClicked(MouseEvent arg0) {
				
			}
			@Override
			public void mouseEntered(MouseEvent arg0) {
				
			}
			@Override
			public void mouseExited(MouseEvent arg0) {
				
			}
			@Override
			public void mouseReleased(MouseEvent arg0) {
				// Resumes on release only if the matching press caused the pause.
				if(mouseClicked){
					paused=false;
				}else
					mouseClicked=false;
			}
		});
		
		MoveSlider.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				// Each change of the slider model is forwarded, both drags and changes made in
				// code such as setMaximum, with the ChangeEvent wrapped in a one-element array.
				model.eventController.handleEvent(Controller.EVENT.EVENT_SLIDERMOVED, new Object[]{e});
			}	
		});
		sliders.add(MoveSlider,BorderLayout.SOUTH);
		//Movement Slider---------------------------------------------------------------------------------------------------		
		//Sliders Panel--------------------------------------------------------------------------------------------------------------
		
		//Status Panel-----------------------------------------------------------------------------------------------------
		statusp.setBackground(Color.lightGray);
		statusp.setBorder(BorderFactory.createLineBorder(Color.darkGray, 4));
		statusp.setBackground(Color.lightGray);
		statusp.setBorder(BorderFactory.createLineBorder(Color.darkGray, 4));
				
		//Offset text label-------------------------------------------------------------------------------------------------
		JLabel os = new JLabel("Offset:", SwingConstants.LEADING);
		// The offset label and its field are hidden, so the user cannot edit the offset.
		os.setVisible(false);
		statusp.add(os);
		//Offset text field-------------------------------------------------------------------------------------------------
		offset = new JTextField("",3);
		offset.setVisible(false);
		offset.setText("0");
		offset.setHorizontalAlignment(JTextField.RIGHT);
		statusp.add(offset);	
		//Iteration text label----------------------------------------------------------------------------------------------
		statusp.add(new JLabel("Jump to iteration:"));
		//Iteration text field----------------------------------------------------------------------------------------------
		TFcount = new JTextField("",6);	
		TFcount.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				// Typed characters other than digits are consumed, so only digits reach the field
				// from keystrokes.
				if (!Character.isDigit(c)) {
					e.consume();
				}	
			}
			@Override
			public void keyReleased(KeyEvent e) {}
			@Override
			public void keyPressed(KeyEvent e) {}
		});	
		statusp.add(TFcount);
		//Jump to iteration button------------------------------------------------------------------------------------------
		jumpButton = new JButton(" Jump ");
		jumpButton.setSize(60, 30);
		jumpButton.addActionListener(new ActionListener() { //button to take to given iterations
				@Override
				public void actionPerformed(ActionEvent e) {
					// Pauses first so that playback does not advance while the target is checked.
					paused=true; //to ensure that playing pauses before the selected iteration is chosen 
					transferFocusUpCycle(); //finish editing in jumpToIteration textfield (focus lost on that)
				
					// Always true at this point, so the labels always switch to the paused state
					// first.
					if(paused){
						pausebutton.setText("Resume");
						status.setForeground(Color.red);
						status.setText("Paused");
					}
					if(offset.getText().length()==0){
								offsetvalue=0;	
					}
					else{													
						offsetvalue = Integer.valueOf(offset.getText());							
					}
					
					int iteration;
					try {
						iteration=Integer.parseInt(TFcount.getText());
					} catch (NumberFormatException ex) {
						iteration=Integer.MAX_VALUE; //an empty field or a number too large for an int
					}
					// Valid iterations run from 0 to size-1. Anything at or above the session size,
					// or no number at all, is refused, and playback stays paused.
					if(iteration>=model.SessionsData.get( model.selectedSession ).size()){
						JOptionPane.showMessageDialog(null, "The iteration number is out of range!", "Out of range!", JOptionPane.WARNING_MESSAGE);
					}
					else{
						// For example, in a 100-record session, 42 sets loopIndex to 42 and
						// resumes playback, while 100 raises the warning and leaves it paused.
						model.loopIndex=iteration;
						pausebutton.setText(" Pause");
						status.setText("Playing");
						status.setForeground(new Color(0, 100, 0)); //DarkGreen
						paused=false;
					}			
				}		
			});		
			statusp.add(jumpButton);
			statusp.add(new JLabel("   ")); //just for space

			//Status label--------------------------------------------------------------------------------------------------		
			statusp.add(new JLabel("Status : "));
			status = new JLabel("Idle");
			status.setFont(new Font ("Ariel", Font.BOLD , 14));
			status.setForeground( Color.white );
			statusp.add(status);	
		
			// Hidden field that starts at "0"; nothing in this class reads it.
			TFinterval = new JTextField("0",6);
			TFinterval.setVisible(false);
			statusp.add(TFinterval);	
			//Status Panel-----------------------------------------------------------------------------------------------------
		
			//Back Panel-------------------------------------------------------------------------------------------------------
			back.setBackground(Color.lightGray);
			back.setBorder(BorderFactory.createLineBorder(Color.darkGray, 4));

		    //Back Button-----------------------------------------------------------------------------------------------------
			backButton = new JButton(" Back ");
			backButton.setSize(60, 30);
			backButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {			
					
					// Back and Stop send the same event.
					model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);				
				}		
			});		
			back.add(backButton);	

			// High-resolution layout: the controls stack sits under the canvas; otherwise the
			// stack sits to its right at 520 by 130.
			if(model.isHighRes==true){
				Box box = Box.createVerticalBox(); //Controls, sliders and status panels are stacked in the box
				box.add(controls);
				box.add(Box.createVerticalStrut(1));
				box.add(sliders);
				box.add(Box.createVerticalStrut(1));
				box.add(statusp);
				box.add(Box.createVerticalStrut(1));

				JPanel Extended = new JPanel();
				Extended.setSize(new Dimension(model.canvasWidth+35, 210));
				Extended.setLayout(new BorderLayout());
				Extended.add(box, BorderLayout.WEST);
				
				mainPanel.setLayout(new BorderLayout());
				mainPanel.add(canvas, BorderLayout.CENTER);
				mainPanel.add(Extended, BorderLayout.SOUTH);
			}
			else{

				Box box = Box.createVerticalBox(); //Controls, sliders and status panels are stacked in the box
				box.setPreferredSize(new Dimension(520,130));
				box.add(controls);
				box.add(Box.createVerticalStrut(1));
				box.add(sliders);
				box.add(Box.createVerticalStrut(1));
				box.add(statusp);
				box.add(Box.createVerticalStrut(1));

				JPanel Extended = new JPanel();
				Extended.setSize(new Dimension(35, 210));
				Extended.setLayout(new BorderLayout());

				mainPanel.setLayout(new BorderLayout());
				Extended.add(box, BorderLayout.NORTH);
				mainPanel.add(Extended, BorderLayout.EAST);
			}
			// Places the canvas in the centre region for both layouts.
			mainPanel.add(canvas, BorderLayout.CENTER);
			
			
			setLayout(new BorderLayout());
			add(mainPanel, BorderLayout.CENTER);
			
			setViewReferences();
			
			
	}
	
	@Override
	public Dimension getPreferredSize() {
		// The height is derived from the width to fit the square canvas plus 210 pixels of
		// controls; for example, a width of 560 gives 560 by 730, and 680 gives 680 by 850.
		return new Dimension(model.width, model.width-40+210);
	}
	
	/**
	 * Publishes this panel and the code table into the shared model so that other parts can reach
	 * the panel's public fields.
	 */
	public void setViewReferences(){
		model.uiPanel = this;
		model.Code = Code;
	}
}
