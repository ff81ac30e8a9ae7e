package user;

import controllers.Controller;
import controllers.Events;

import delegates.BaseClass_Delegates;

import model.Model;

import views.FileSelection_Interface;
import views.MainWindow_Interface;

import vo.Class_ThreatRecord;

/**
 * Viewer Application for flight Records in TL Format 
 *
 */
public class FlightRecordViewerApp
{
	
	/**
	 * Entry point, look at Model for values, ie 'OS', 'fileSelectionInterface'
	 * 
	 * @return            none
	 */	
    public static void main( String[] args )
    {
    	System.out.println( "Flight Record Decryption app");
    	System.out.println("Creation Date August 16, 2018");
    	System.out.println("Latest Update Date July 21, 2020");
    	
    	if (args.length == 0){
    		new FlightRecordViewerApp();
    	}
    	else
    	if (args.length == 2){
    		new FlightRecordViewerApp(args[0], args[1]);
    		
    	}
    	
    	Class_ThreatRecord.CCP_MFL_Struct.initializeFaultsArray();
    }
    
    
	/**
     * Constructor  for viewerApplication, for
     * most cases  of running  this code, uses  an empty constructor
     * 
     * @return    none
     */
    public FlightRecordViewerApp(){
    	viewInitializations();
    }

	
	
	/**
     * Constructor for viewerApplication that automatically loads
     * the given FlightRecord and key file and invokes the 
     * startDecryptingParsingButtonPressed()
     * method without interaction with the GUI
     */
    public FlightRecordViewerApp(String flightRecordPathName, String keyFileName) {
    	Model model = Model.getInstance();
    	model.encryptedFile_Name = flightRecordPathName;
        model.encryptionKeyFile_Name = keyFileName;
        
        
    	viewInitializations();
    	BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG = 1;
        model.fileSelectionInterface.startDecryptingParsingButtonPressed(flightRecordPathName, keyFileName);
    }
    
    
    
	/**
     * First Method to be Called, this sets the Model/Controller
     * So that Views can be created
     * 
     * @return    none
     */
    public void viewInitializations() {
    	
    	Model model = Model.getInstance();
    	Events eventController = new Events() ;
        
    	model.OS = System.getProperty("os.name");
    	System.out.println("System is " + model.OS + " based");
    	
    	model.eventController = eventController;	
    	model.fileBrowserInterface = new MainWindow_Interface(eventController);
    	model.fileSelectionInterface = new FileSelection_Interface(eventController);
    	model.eventController.handleEvent(Controller.EVENT.LAUNCH_APP_ENTRYPOINT, null);
    }
    
    
    
}
