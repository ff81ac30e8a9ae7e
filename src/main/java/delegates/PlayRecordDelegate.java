/*
 * Replays a recorded session of headers as moving symbols on a Swing panel, keeping almost all of
 * its state in the shared Model singleton and its uiPanel. startPlay resets that state, groups the
 * session's headers by wall-clock second and starts a 25 ms Swing timer whose ticks call
 * PlayAnimation. Each time the system clock's second changes, PlayAnimation jumps loopIndex past
 * one, two or four groups, depending on the selected speed. Between those jumps it steps
 * loopvariable through the current group's headers, turning the header at loopvariable into a
 * DataArray of positioned symbol images. playRecord draws that DataArray onto a supplied Graphics
 * and shows "End.." once the session is exhausted.
 */
package delegates;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import model.Model;

import vo.DataArray;
import vo.HeaderInfo;
import vo.Header_Per_Second;
import vo.PlayDATA;

public class PlayRecordDelegate {
	
	/**
	 * Shared singleton through which all playback state passes; these methods coordinate only by
	 * reading and writing its fields.
	 */
	Model model=Model.getInstance();
	/**
	 * Alias of model.H_per_sec, taken in startPlay after grouping; PlayAnimation and
	 * GetPerSecondDynaIndex read the groups through it.
	 */
	ArrayList <Header_Per_Second> H_per_sec;
	/**
	 * Headers of the selected session, set in startPlay; PlayAnimation indexes it with
	 * loopvariable to build each frame.
	 */
	ArrayList <HeaderInfo> hinf;
	Font font;
	
	/**
	 * Draws one frame from model.DataArrayObj with a bold 20-point green font and, when the end of
	 * the session is reached, stops the timer and sets the flags that let the slider move again.
	 * Any exception is printed and only ends this frame.
	 */
	public void playRecord(Graphics g) {		
		try {
			font = new Font("SansSerif", Font.BOLD, 20);		
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setFont(font);		
			g2d.setColor(Color.green);
			
			// The "Start.." banner is shown once: begining is cleared straight away, and the
			// one-second sleep blocks whichever thread is painting.
			if(model.uiPanel.startPlaying && model.uiPanel.begining) {
				g2d.drawString("Start..", 380, 450);
				model.uiPanel.begining=false;
				Thread.sleep(1000);
			} 
			
			
			if(model.uiPanel.startPlaying && model.DataArrayObj!=null) {
				
				// base_time is taken from the first frame drawn after basetimetrue is set, then
				// the flag is cleared so later frames leave it alone.
				if(model.uiPanel.basetimetrue) {
	    			model.base_time=model.DataArrayObj.time; 
	    			model.uiPanel.basetimetrue=false;
	    		}
	    		// Both the time and the date use canvasWidth as their y coordinate, so they sit on
	    		// the same baseline, with the time 60 pixels from the right edge.
	    		g2d.drawString(model.DataArrayObj.time, model.canvasWidth-60, model.canvasWidth);				
				g2d.drawString(model.DataArrayObj.date, 20, model.canvasWidth);
				// The current header index is drawn smaller in the top-left corner; the 20-point
				// font is restored so the labels below keep their size.
				if(!model.DataArrayObj.SymbolList.isEmpty()) {
					g2d.setFont(new Font("SansSerif", Font.BOLD, 15));
					g2d.drawString(String.valueOf(model.loopvariable),20,20);
					g2d.setFont(font);
				}
	    		
				model.compassHeading=model.DataArrayObj.compassValue;
	    		// Only frames built from headers with emitters are marked extended. Each symbol
	    		// type gets its own offset from the emitter Location so that the parts of one
	    		// emitter don't overlap.
	    		if(model.DataArrayObj.extended) {
					for(int j=0; j < model.DataArrayObj.SymbolList.size();j++) {					
						// PlayAnimation adds an emitter's MODE right after its SINGATURE only when
						// the mode code resolves, so this lookahead checks that emitter's own
						// mode. For example, a Location of (100,50) is drawn at (92,50) when a
						// MODE follows, and at (103,52) otherwise.
						if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.SINGATURE) {
							if((j+1) < model.DataArrayObj.SymbolList.size()) {
								if(model.DataArrayObj.SymbolList.get(j+1).type==PlayDATA.Type.MODE) {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x-8,model.DataArrayObj.SymbolList.get(j).Location.y,null);	
								}else {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+3,model.DataArrayObj.SymbolList.get(j).Location.y+2,null);
								}
								}else {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+3,model.DataArrayObj.SymbolList.get(j).Location.y+2,null);
								}
							}else if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.MODE) {
								g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+17,model.DataArrayObj.SymbolList.get(j).Location.y,null);								
							}else if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.TOP) {
								g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+12,model.DataArrayObj.SymbolList.get(j).Location.y-15,null);								
							}else if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.UNKNOWNSIG) {
							// An UNKNOWNMOD follows an UNKNOWNSIG only when both codes of the
							// emitter failed to resolve; the signature then shifts to x-2 instead
							// of x+8.
							if((j+1) < model.DataArrayObj.SymbolList.size()) {
								if(model.DataArrayObj.SymbolList.get(j+1).type==PlayDATA.Type.UNKNOWNMOD) {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x-2,model.DataArrayObj.SymbolList.get(j).Location.y,null);	
								}else {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+8,model.DataArrayObj.SymbolList.get(j).Location.y,null);
								}
								}else {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+8,model.DataArrayObj.SymbolList.get(j).Location.y,null);
								}
							}else if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.UNKNOWNMOD) {
								g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x+20,model.DataArrayObj.SymbolList.get(j).Location.y,null);								
							}else if(model.DataArrayObj.SymbolList.get(j).type==PlayDATA.Type.OUTER) {							
								// Only these three pairs of outer codes are drawn, each with its
								// own offset; an OUTER symbol with any other name is added to the
								// list but not painted.
								if(model.DataArrayObj.SymbolList.get(j).name.equals("C980") || model.DataArrayObj.SymbolList.get(j).name.equals("E980")) {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x-24,model.DataArrayObj.SymbolList.get(j).Location.y-24,null);
								}else if(model.DataArrayObj.SymbolList.get(j).name.equals("CA60") || model.DataArrayObj.SymbolList.get(j).name.equals("EA60")) {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x-16,model.DataArrayObj.SymbolList.get(j).Location.y-10,null);	
								}else if(model.DataArrayObj.SymbolList.get(j).name.equals("C900") || model.DataArrayObj.SymbolList.get(j).name.equals("E900")) {
									g2d.drawImage(model.DataArrayObj.SymbolList.get(j).symbol, model.DataArrayObj.SymbolList.get(j).Location.x-16,model.DataArrayObj.SymbolList.get(j).Location.y-23,null);
								}
							}									
					}		
				}
								
				// The end is reached when loopvariable runs past the last header. Setting to_move
				// and move_after hands control back to the slider, and the timer is stopped so no
				// more ticks arrive.
				if ( (model.loopvariable) >= model.SessionsData.get(model.selectedSession).size()) {
					g2d.drawString("End..", 380, 450);
					model.uiPanel.startPlaying=false;
					model.uiPanel.to_move=true;
					model.move_after=1;
					model.timer.stop();
					System.out.println("end from paint.............................................................................");
				}						
			}	
			
			// endData is set by PlayAnimation's end branches, so "End.." keeps being drawn on
			// later repaints after playback has stopped.
			if(!model.uiPanel.startPlaying && model.uiPanel.endData) {
				g2d.drawString("End..", 380, 450);
			}
			
			// This repeats the end check for frames where DataArrayObj is still null, and it
			// tolerates a timer that has not been created yet.
			if ( (model.loopvariable) >= model.SessionsData.get(model.selectedSession).size() && model.uiPanel.startPlaying) {
				g2d.drawString("End..", 380, 450);
				model.uiPanel.startPlaying=false;	
				model.uiPanel.to_move=true;
				model.move_after=1;
				if(model.timer!=null)
					model.timer.stop();
				System.out.println("end from paint.............................................................................");
			}
			
			// PlayAnimation's end branches draw "End.." on this stored Graphics, so they use
			// whatever the most recent call of this method left here.
			model.g=g2d;
		} catch (Exception e) {
			System.err.println(e.toString());
		}
	}
		
	
	
	
	/**
	 * hpsCount is the number of headers in the group or groups covered by the current second. reps
	 * is how many ticks each of those headers stays on screen. hpsIndex counts the headers already
	 * stepped through in the current second.
	 */
	int reps=0, hpsIndex=0, hpsCount=0;
	
	/**
	 * Starts playback from the first header of the selected session. Every counter must be reset
	 * here, because PlayAnimation only advances from the values it finds.
	 */
	public void startPlay() {
		model.uiPanel.startPlaying=true;
		model.uiPanel.IsStopped=false;
		model.uiPanel.paused=false;
		model.loopIndex=0;
		model.currentTime="";
		model.prevTime="";
		model.current_count=0; reps=0; hpsCount=0; hpsIndex=0; model.H_per_sec_index=0;
		// As after a slider move, the first tick plays from loopIndex instead of jumping past its second.
		model.uiPanel.sliderMoved=true; model.strtemp="";
		
		model.uiPanel.speedControl.setValue(1);

		// hinf must be set before grouping, since both the grouping and each later frame read the
		// same session list.
		hinf=model.SessionsData.get(model.selectedSession);
		Group_Headers_Per_Second(hinf);
		// Group_Headers_Per_Second replaces model.H_per_sec, so this alias is taken only after it
		// runs.
		H_per_sec=model.H_per_sec;	
		
		ActionListener timerAction = new ActionListener() {		        	
			@Override
			public void actionPerformed(ActionEvent evt) {
				
				PlayAnimation();
				
			}
		};
		
		// The timer fires every 25 ms, so 40 ticks make about one second; this is why
		// PlayAnimation divides 40 among a group's headers.
		model.timer = new Timer(25, timerAction);
		model.timer.setRepeats(true);
		model.timer.start();	
	
	}
	

	/**
	 * Runs on every timer tick. It decides which header to show by comparing the wall-clock second
	 * with the one seen on the previous tick, builds model.DataArrayObj from that header and asks
	 * the panel to repaint. Each of the four end checks resets the controls, marks the data as
	 * ended, stops the timer and returns before any header is read out of range.
	 */
	public void PlayAnimation() {
		
		try {
			String unknowncode="";
			PlayDATA pd;
			ArrayList <PlayDATA> pdA=new ArrayList<PlayDATA>();
			
			if (model.loopIndex >= model.SessionsData.get(model.selectedSession).size() || model.H_per_sec_index >= model.H_per_sec.size()) {
				
				model.uiPanel.MoveSlider.setValue(0);
				model.uiPanel.speedControl.setValue(0);
				model.uiPanel.MoveSlider.setEnabled(false);				
				model.uiPanel.status.setText("End");
				
				model.uiPanel.pausebutton.setEnabled(false);
				model.uiPanel.paused=false;
				model.uiPanel.stopbutton.setEnabled(false);
				
				model.uiPanel.startbutton.setEnabled(true);
				model.uiPanel.startPlaying=false;
				model.timer.stop();
				
				model.uiPanel.endData=true;
				model.uiPanel.init=false;
				
				model.uiPanel.to_move=true;
				model.move_after=1;
				
				model.g.drawString("End..", 380, 450);
				model.uiPanel.mainPanel.repaint();
				return;
			}
			
			model.uiPanel.pausebutton.setEnabled(true);
			model.uiPanel.stopbutton.setEnabled(true);
			model.uiPanel.startbutton.setEnabled(false);
			
			// currentTime holds the system clock as HH:mm:ss, so it changes only once per real
			// second. All ticks within the same second take the stepping branch further down.
			model.prevTime=model.currentTime;
			
			if(!model.uiPanel.paused) {
			
				DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
				Date date = new Date();
				model.currentTime=dateFormat.format(date);				
				if(!model.currentTime.equals(model.prevTime)) {
					
					// After startPlay or a slider move, the group is found again from strtemp.
					// After startPlay, strtemp is empty, no group matches, index 0 is returned,
					// and loopIndex stays at 0 for this first second.
					if(model.uiPanel.sliderMoved) {
						model.uiPanel.sliderMoved = false;
						model.H_per_sec_index = GetPerSecondDynaIndex(model.strtemp);
							
						// For speed 2 or 4, hpsCount is recalculated only when enough groups
						// remain; otherwise it keeps the value from the previous tick.
						if(model.uiPanel.Speed_Selected==1) {
							hpsCount=H_per_sec.get(model.H_per_sec_index).occurance;
						}else if(model.uiPanel.Speed_Selected==2) {
							if(model.H_per_sec_index<H_per_sec.size()-1)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance;
						}else if(model.uiPanel.Speed_Selected==4) {
							if(model.H_per_sec_index<H_per_sec.size()-3)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance+H_per_sec.get(model.H_per_sec_index+2).occurance+H_per_sec.get(model.H_per_sec_index+3).occurance;
						}
						
					}else {	
					
						// Speed 1 jumps exactly one group. With group sizes [3,2,5] at index 0 and
						// loopIndex 0, loopIndex becomes 3, the index becomes 1 and hpsCount
						// becomes 2, so loopIndex now points at the first header of the new group.
						if(model.uiPanel.Speed_Selected==1) {
							hpsCount=H_per_sec.get(model.H_per_sec_index).occurance;
							model.loopIndex =model.loopIndex +hpsCount;
							model.H_per_sec_index = model.H_per_sec_index + 1;
							
							if ((model.loopIndex >= model.SessionsData.get(model.selectedSession).size()) || model.H_per_sec_index >= model.H_per_sec.size()) {
								
								model.uiPanel.MoveSlider.setValue(0);
								model.uiPanel.speedControl.setValue(0);
								model.uiPanel.MoveSlider.setEnabled(false);
								
								model.uiPanel.status.setText("End");
								
								model.uiPanel.pausebutton.setEnabled(false);
								model.uiPanel.paused=false;
								model.uiPanel.stopbutton.setEnabled(false);
								
								model.uiPanel.startbutton.setEnabled(true);
								model.uiPanel.startPlaying=false;
								model.timer.stop();
								
								model.uiPanel.endData=true;
								model.uiPanel.init=false;
								
								model.uiPanel.to_move=true;
								model.move_after=1;
								
								model.g.drawString("End..", 380, 450);
								model.uiPanel.mainPanel.repaint();
								
								return;		
							}
							hpsCount=H_per_sec.get(model.H_per_sec_index).occurance;
						}else if(model.uiPanel.Speed_Selected==2) {
							if(model.H_per_sec_index<H_per_sec.size()-1)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance;
							model.loopIndex =model.loopIndex +hpsCount;
							model.H_per_sec_index = model.H_per_sec_index + 2;
							
							if ((model.loopIndex >= model.SessionsData.get(model.selectedSession).size()) || model.H_per_sec_index >= model.H_per_sec.size()) {							
								
								model.uiPanel.MoveSlider.setValue(0);
								model.uiPanel.speedControl.setValue(0);
								model.uiPanel.MoveSlider.setEnabled(false);
								
								model.uiPanel.status.setText("End");
								
								model.uiPanel.pausebutton.setEnabled(false);
								model.uiPanel.paused=false;
								model.uiPanel.stopbutton.setEnabled(false);
								
								model.uiPanel.startbutton.setEnabled(true);
								model.uiPanel.startPlaying=false;
								model.timer.stop();
								
								model.uiPanel.endData=true;
								model.uiPanel.init=false;
								
								model.uiPanel.to_move=true;
								model.move_after=1;
								
								model.g.drawString("End..", 380, 450);
								model.uiPanel.mainPanel.repaint();
								
								return;
							}
							
							if(model.H_per_sec_index<H_per_sec.size()-1)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance;
						}else if(model.uiPanel.Speed_Selected==4) {
							if(model.H_per_sec_index<H_per_sec.size()-3)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance+H_per_sec.get(model.H_per_sec_index+2).occurance+H_per_sec.get(model.H_per_sec_index+3).occurance;
							
							model.loopIndex =model.loopIndex +hpsCount;
							model.H_per_sec_index = model.H_per_sec_index + 4;
							
							if ((model.loopIndex >= model.SessionsData.get(model.selectedSession).size()) || model.H_per_sec_index >= model.H_per_sec.size()) {							
								
								model.uiPanel.MoveSlider.setValue(0);
								model.uiPanel.speedControl.setValue(0);
								model.uiPanel.MoveSlider.setEnabled(false);
								
								model.uiPanel.status.setText("End");
								
								model.uiPanel.pausebutton.setEnabled(false);
								model.uiPanel.paused=false;
								model.uiPanel.stopbutton.setEnabled(false);
								
								model.uiPanel.startbutton.setEnabled(true);
								model.uiPanel.startPlaying=false;
								model.timer.stop();
								
								model.uiPanel.endData=true;
								model.uiPanel.init=false;
								
								model.uiPanel.to_move=true;
								model.move_after=1;
								
								model.g.drawString("End..", 380, 450);
								model.uiPanel.mainPanel.repaint();
								
								return;		
							}
							if(model.H_per_sec_index<H_per_sec.size()-3)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance+H_per_sec.get(model.H_per_sec_index+2).occurance+H_per_sec.get(model.H_per_sec_index+3).occurance;							
						}						
					}
					
					 if (model.H_per_sec_index == model.H_per_sec.size()) {
						 model.H_per_sec_index = model.H_per_sec.size()-1;
					} 
					model.loopvariable=model.loopIndex;
					// The 40 ticks of a second are shared among the headers with integer division.
					// With hpsCount 3, reps is 13. With more than 40 headers, reps is 0 and
					// loopvariable steps on every tick.
					if(hpsCount!=0) reps=40/hpsCount; else reps=40; 
					hpsIndex=0;	model.current_count=0;
				}else {	
					
					if(model.uiPanel.sliderMoved) {
						model.uiPanel.sliderMoved=false;
						model.H_per_sec_index = GetPerSecondDynaIndex(model.strtemp);
						model.loopvariable=model.loopIndex;
						
						if(model.uiPanel.Speed_Selected==1) {
							hpsCount=H_per_sec.get(model.H_per_sec_index).occurance;
						}else if(model.uiPanel.Speed_Selected==2) {
							if(model.H_per_sec_index<H_per_sec.size()-1)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance;
						}else if(model.uiPanel.Speed_Selected==4) {
							if(model.H_per_sec_index<H_per_sec.size()-3)
								hpsCount=H_per_sec.get(model.H_per_sec_index).occurance+H_per_sec.get(model.H_per_sec_index+1).occurance+H_per_sec.get(model.H_per_sec_index+2).occurance+H_per_sec.get(model.H_per_sec_index+3).occurance;
						}
						
						if(hpsCount!=0) reps=40/hpsCount; else reps=40; 
						hpsIndex=0;	model.current_count=0;
					}else {
						// Within a second, every reps ticks move loopvariable one header forward,
						// but only while hpsIndex < hpsCount, so it never leaves the group. With
						// hpsCount 3 and reps 13, ticks 13 and 26 step to loopIndex+1 and
						// loopIndex+2; at tick 39 nothing moves.
						model.current_count =model.current_count + 1;
						if (model.current_count >= reps) {
							hpsIndex=hpsIndex+1;
							if(hpsIndex<hpsCount) 	model.loopvariable=model.loopvariable+1;
							model.current_count=0;
						}
					}
				}
			}else {
				// While paused, each tick realigns to the group of the header last shown and to
				// loopIndex, without advancing. The slider and repaint updates are skipped further
				// down.
				model.H_per_sec_index = GetPerSecondDynaIndex(model.strtemp);
				model.loopvariable=model.loopIndex;
				if(hpsCount!=0) reps=40/hpsCount; else reps=40; 
				hpsIndex=0;
				model.current_count=0;				
			}

			
			if ((model.loopvariable) >= model.SessionsData.get(model.selectedSession).size() || model.H_per_sec_index >= model.H_per_sec.size()) {
				
				model.uiPanel.MoveSlider.setValue(0);
				model.uiPanel.speedControl.setValue(0);
				model.uiPanel.MoveSlider.setEnabled(false);
				
				model.uiPanel.status.setText("End");
				
				model.uiPanel.pausebutton.setEnabled(false);
				model.uiPanel.paused=false;
				model.uiPanel.stopbutton.setEnabled(false);
				
				model.uiPanel.startbutton.setEnabled(true);
				model.uiPanel.startPlaying=false;
				model.timer.stop();
				
				model.uiPanel.endData=true;
				model.uiPanel.init=false;
				
				model.uiPanel.to_move=true;
				model.move_after=1;
				
				model.g.drawString("End..", 380, 450);
				model.uiPanel.mainPanel.repaint();
				
				return;		
			}

			// strtemp records the time tag of the header about to be shown; it is the key that
			// GetPerSecondDynaIndex uses after a pause or slider move.
			model.strtemp=hinf.get(model.loopvariable).timeTag;
			// A new DataArray is made every tick, so playRecord never sees symbols left over from
			// an earlier header.
			model.DataArrayObj=new DataArray();					
			if(hinf.get(model.loopvariable).emittercount>0 ){
				// The per-band counters for unknown modes restart for every header, so each frame
				// assigns codes from the start of model.Code.
				model.E_BAND_UNKNOWN_COUNTER=model.G_BAND_UNKNOWN_COUNTER=model.I_BAND_UNKNOWN_COUNTER=model.J_BAND_UNKNOWN_COUNTER=0;
				
				Calendar c = Calendar.getInstance();
				c.setTime(hinf.get(model.loopvariable).dateTime);
				model.strtemp=hinf.get(model.loopvariable).timeTag;
				model.DataArrayObj.time=model.strtemp;
				// The date label is the day number, the abbreviated month name and the year,
				// separated as "d MMM, yyyy".
				model.strdate = c.get(Calendar.DATE) + " "+ (new SimpleDateFormat("MMM").format(c.getTime())) + ", "	+ c.get(Calendar.YEAR);
				model.DataArrayObj.date = model.strdate;
				model.DataArrayObj.iterationId=hinf.get(model.loopvariable).debugId;
				model.DataArrayObj.compassValue=hinf.get(model.loopvariable).compassInfo;				
				
				for (int i = 0; i < hinf.get(model.loopvariable).emittercount; i++) {
					// The band picks the fallback image for an unresolved signature. A band
					// outside 0 to 3 keeps the previous emitter's code, or the empty string for
					// the first emitter.
					if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 0) {
						unknowncode="C320";
					} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 1) {
						unknowncode="C390";
					} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 2) {
						unknowncode="C410";
					} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 3) {
						unknowncode="C440";
					}
					
					// 101 is the no-match result of SymbolIndex, so an unresolved signature is
					// shown with the band's fallback image and typed UNKNOWNSIG, while keeping its
					// original code as the name.
					if(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).symbolcode)==101) {
						pd = new PlayDATA();	
						pd.symbol = model.Symbols.get(SymbolIndex(unknowncode));
						pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						pd.type = PlayDATA.Type.UNKNOWNSIG;
						pd.name = hinf.get(model.loopvariable).EInfo.get(i).symbolcode;
						pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
						pdA.add(pd);
					}else {
						pd = new PlayDATA();
						// frndFoe picks the image list: 2 picks SymbolsYellow, 0 picks SymbolsRed
						// and 1 picks SymbolsGreen. Any other value leaves symbol null.
						if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 2) {
							pd.symbol = (model.SymbolsYellow).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).symbolcode));
						} else {
							if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 0) {
								pd.symbol = (model.SymbolsRed).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).symbolcode));
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 1) {
								pd.symbol = (model.SymbolsGreen).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).symbolcode));
							}
						}
						pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						pd.type = PlayDATA.Type.SINGATURE;
						pd.name = hinf.get(model.loopvariable).EInfo.get(i).symbolcode;
						pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
						pdA.add(pd);
					}
					
					
					
					// An unresolved mode adds a symbol only when the signature was unresolved too.
					// In each band, the first eight such emitters take model.Code entries 0 to 7
					// through the post-increment, and every later one reuses entry 8.
					if(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).modecode)==101) {
						 if(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).symbolcode)==101) {
							if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 0) {
								if((model.E_BAND_UNKNOWN_COUNTER)<8) {
									unknowncode=model.Code.get(model.E_BAND_UNKNOWN_COUNTER++);
								}else {
									unknowncode=model.Code.get(model.E_BAND_UNKNOWN_COUNTER);
								}
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 1) {
								if(model.G_BAND_UNKNOWN_COUNTER<8) {
								unknowncode=model.Code.get(model.G_BAND_UNKNOWN_COUNTER++);
								}else {
									unknowncode=model.Code.get(model.G_BAND_UNKNOWN_COUNTER);	
								}
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 2) {
								if((model.I_BAND_UNKNOWN_COUNTER)<8) {
									unknowncode=model.Code.get(model.I_BAND_UNKNOWN_COUNTER++);
								}else {
									unknowncode=model.Code.get(model.I_BAND_UNKNOWN_COUNTER);
								}
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).band) == 3) {
								if((model.J_BAND_UNKNOWN_COUNTER)<8) {
									unknowncode=model.Code.get(model.J_BAND_UNKNOWN_COUNTER++);
								}else {
									unknowncode=model.Code.get(model.J_BAND_UNKNOWN_COUNTER);
								}
							}
							
							pd = new PlayDATA();	
							pd.symbol = model.Symbols.get(SymbolIndex(unknowncode));
							pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
							pd.type = PlayDATA.Type.UNKNOWNMOD;
							pd.name = hinf.get(model.loopvariable).EInfo.get(i).symbolcode;
							pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
							pdA.add(pd);
						 }
					}
					else {
						pd = new PlayDATA();	
						// These two mode codes always use the plain Symbols list, whatever frndFoe
						// is.
						if ((hinf.get(model.loopvariable).EInfo.get(i).modecode).equalsIgnoreCase("c900") || (hinf.get(model.loopvariable).EInfo.get(i).modecode).equalsIgnoreCase("d900")) {					
							pd.symbol = model.Symbols.get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).modecode));
							pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						
						} else { 
							if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 2) {
								pd.symbol = (model.SymbolsYellow).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).modecode));
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 0) {
								pd.symbol = (model.SymbolsRed).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).modecode));
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 1) {
								pd.symbol = (model.SymbolsGreen).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).modecode));
							}
							pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						}
						
						pd.name = hinf.get(model.loopvariable).EInfo.get(i).modecode;
						pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
						pd.type = PlayDATA.Type.MODE;
						pdA.add(pd);
					}
					// Top and outer symbols are added only when their codes resolve, so an emitter
					// contributes between one and four entries to the list.
					if(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).topcode)!=101) {
						pd = new PlayDATA();	
						if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 2) {
							pd.symbol = (model.SymbolsYellow).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).topcode));
						} else {
							if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 0) {
								pd.symbol = (model.SymbolsRed).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).topcode));
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 1) {
								pd.symbol = (model.SymbolsGreen).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).topcode));
							}
						}
						pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						pd.type = PlayDATA.Type.TOP;
						pd.name = hinf.get(model.loopvariable).EInfo.get(i).topcode;
						pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
						pdA.add(pd);
					}
					if(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).outercode)!=101) {
						pd = new PlayDATA();	
						if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 2) {
							pd.symbol = (model.SymbolsYellow).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).outercode));
						} else {
							if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 0) {
								pd.symbol = (model.SymbolsRed).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).outercode));
							} else if ((hinf.get(model.loopvariable).EInfo.get(i).frndFoe) == 1) {
								pd.symbol = (model.SymbolsGreen).get(SymbolIndex(hinf.get(model.loopvariable).EInfo.get(i).outercode));
							}
						}
						pd.Location = hinf.get(model.loopvariable).EInfo.get(i).Location;
						pd.type = PlayDATA.Type.OUTER;
						pd.name = hinf.get(model.loopvariable).EInfo.get(i).outercode;
						pd.toa = hinf.get(model.loopvariable).EInfo.get(i).toa;
						pdA.add(pd);
					}
				}
				// Setting extended tells playRecord to walk SymbolList; in the else branch neither
				// SymbolList nor date is assigned.
				model.DataArrayObj.SymbolList=pdA;
				model.DataArrayObj.extended=true;
			}else {
				model.strtemp=hinf.get(model.loopvariable).timeTag;
				model.DataArrayObj.time=model.strtemp;
				model.DataArrayObj.iterationId=hinf.get(model.loopvariable).debugId;
				model.DataArrayObj.compassValue=hinf.get(model.loopvariable).compassInfo;					
				model.DataArrayObj.extended=false;
			}
			
			if(!model.uiPanel.paused) {
				// The slider follows loopIndex, the first header of the current group, not the
				// header being shown within the group.
				model.uiPanel.MoveSlider.setValue(model.loopIndex);
				model.uiPanel.mainPanel.repaint();
				model.uiPanel.status.setText("Playing");
			}
			
		}catch(Exception e) {			
			System.err.println(e.toString());
		}
	}

	
	
	/**
	 * Returns the position of the first group whose timeinstring equals time, and 0 for an empty
	 * list or no match. That is why an empty strtemp restarts playback at the first group.
	 */
	public int GetPerSecondDynaIndex(String time) {
		if (H_per_sec.size() > 0) {
			for (int i = 0; i < H_per_sec.size(); i++) {
				if ((H_per_sec.get(i).timeinstring).equals(time)) {
					return i;
				}
			}
		} else {
			return 0;
		}
		return 0;
	}
	
	/**
	 * Splits the session into runs of consecutive headers that share the same hour, minute and
	 * second. It builds model.H_per_sec as one entry per run, holding the run's length as
	 * occurance and the unpadded H:m:s of the run's last header. For example, times 10:00:01,
	 * 10:00:01, 10:00:02 give ("10:0:1",2) and ("10:0:2",1). It also fills H_per_sec2 and
	 * H_per_sec4, whose first entries cover one and three runs; their later entries cover two and
	 * four runs.
	 */
	public void Group_Headers_Per_Second(ArrayList<HeaderInfo> hin){
	
		model.H_per_sec = new ArrayList<Header_Per_Second>();
		model.H_per_sec2 = new ArrayList<Header_Per_Second>();
		model.H_per_sec4 = new ArrayList<Header_Per_Second>();

		Header_Per_Second H_psec = new Header_Per_Second();
		Header_Per_Second H_psec2 = new Header_Per_Second();
		Header_Per_Second H_psec4 = new Header_Per_Second();

		int i = 0, j = 0, current_count = 0, current_count2 = 0, current_count4 = 0, count=1;
		String hm = "", hm1 = "";
	 
		Calendar cal = new GregorianCalendar();
		
		SimpleDateFormat obDateFormat = new SimpleDateFormat("HH:mm:ss");  
		
		int hh = 0, mm = 0, ss = 0;
        
		try {
			// Every header is compared with the next one. The last header has none, so it always
			// closes the final group.
			for (int i1 = 0; i1 < hin.size(); i1++) {

				H_psec = new Header_Per_Second();
				H_psec2 = new Header_Per_Second();
				H_psec4 = new Header_Per_Second();

				hm = String.format("%d:%02d:%02d", hin.get(i1).dateTime.getHours(),
						hin.get(i1).dateTime.getMinutes(), hin.get(i1).dateTime.getSeconds());
				// The padded form is used only to compare a header with the next one; an empty hm1
				// for the last header forces that header to close a run.
				hm1 = i1 + 1 == hin.size() ? "" : String.format("%d:%02d:%02d", hin.get(i1 + 1).dateTime.getHours(),
						hin.get(i1 + 1).dateTime.getMinutes(), hin.get(i1 + 1).dateTime.getSeconds());

				current_count++;
				current_count2++ ;
				current_count4++ ;

				if (!(hm.equals(hm1))) {
					count++;
					H_psec.time = hin.get(i1).dateTime;
					cal.setTime(hin.get(i1).dateTime);
					String[] a=obDateFormat.format(cal.getTime()).split(":");
					hh = Integer.parseInt(a[0]);
					mm = Integer.parseInt(a[1]);
					ss = Integer.parseInt(a[2]);

					// timeinstring is built from parsed integers, so it has no zero padding, and
					// matching strings passed to GetPerSecondDynaIndex must have the same form.
					hm = hh + ":" + mm + ":" + ss;
					H_psec.timeinstring = hm;
					H_psec.occurance = current_count;	
					current_count = 0;

					model.H_per_sec.add(H_psec);
					// count starts at 1, so the first run alone makes an H_per_sec2 entry. After
					// that, i records the last header of each odd-numbered run, which times the
					// next pair.
					if (count %2 == 0) {
						H_psec2.time = hin.get(i).dateTime;
						cal.setTime(hin.get(i).dateTime);
						String[] b=obDateFormat.format(cal.getTime()).split(":"); 
						hh = Integer.parseInt(b[0]);
						mm = Integer.parseInt(b[1]);
						ss = Integer.parseInt(b[2]);

						hm = hh + ":" + mm + ":" + ss;

						H_psec2.timeinstring = hm;
						H_psec2.occurance = current_count2;
						current_count2 = 0;
						model.H_per_sec2.add(H_psec2);
					} else {
						i = i1;
					}

					// When count reaches 4 it is reset to 0. The next run's end sets count to 1
					// and records j, which times the following four-run entry.
					if (count % 4 == 0) {
						count = 0;
						H_psec4.time = hin.get(j).dateTime;
						cal.setTime(hin.get(j).dateTime);
						String[] c=obDateFormat.format(cal.getTime()).split(":"); 
						hh = Integer.parseInt(c[0]);
						mm = Integer.parseInt(c[1]);
						ss = Integer.parseInt(c[2]);

						hm = hh + ":" + mm + ":" + ss;

						H_psec4.timeinstring = hm;
						H_psec4.occurance = current_count4;
						current_count4 = 0;
						model.H_per_sec4.add(H_psec4);
					} else if (count == 1) {
						j = i1;
					}
				}
			}
		} catch (Exception e) {
			// An exception leaves the lists holding the groups built so far and shows a warning
			// dialog.
			JOptionPane.showMessageDialog(null,e.toString(),"Make_Concrete:Exception",JOptionPane.WARNING_MESSAGE);
		}
	}
	
	// Returns the index of the symbol file named after the code, or 101 when none matches
 	public int SymbolIndex(String code) {
 		// The code is uppercased and compared with each file name's part before its first dot,
 		// after the last path separator; for example, "/img/ab1.png" gives "ab1". Callers use the
 		// result to index model.Symbols and the coloured lists, so those lists follow destFiles
 		// order. A null code ends in the dialog and 101.
 		try {
 			code=code.toUpperCase();
 			for (int i = 0; i < model.destFiles.length; i++) {
 				String temp = model.destFiles[i];
	 				String[] splitter;
	 				// The separator follows model.OS: a backslash when it contains "Windows",
	 				// otherwise a slash.
	 				if(model.OS.contains("Windows")){
	 					splitter = temp.split("\\\\");
		 			}else{
		 				splitter = temp.split("/");
		 			}
	 				temp = splitter[splitter.length - 1];
	 				splitter = temp.split(Pattern.quote("."));
	 				if (splitter[0].equals(code)) {
	 				return i;
	 			}
	 		}
	 		return 101;
 		}catch(Exception e) {
 			JOptionPane.showMessageDialog(null,e.toString(),"Symbol Index:Exception",JOptionPane.WARNING_MESSAGE);
 		}
 		return 101;
 	}
 	
	/**
	 * Parses both times as HH:mm:ss and returns the difference in whole seconds, truncated toward
	 * zero. For example, "10:00:00" to "10:01:30" gives 90, and an earlier newtime gives a
	 * negative value. A parse failure shows a dialog and returns 0.
	 */
	public int DiffSec(String basetime, String newtime) throws ParseException {
		        try {
		            SimpleDateFormat format = new SimpleDateFormat( "HH:mm:ss");

		            Date date1 = format.parse(basetime);
		            Date date2 = format.parse(newtime);
		            long milliseconds = date2.getTime() - date1.getTime();
		            double diffseconds = milliseconds / 1000.0;
		        
		            return (int)diffseconds;
		            
		        } catch (Exception e) {
		        	JOptionPane.showMessageDialog(null,e.toString(),"Time Difference :Exception",JOptionPane.WARNING_MESSAGE);
		        }
		        
		        return 0;
	}
}
