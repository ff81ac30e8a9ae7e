/*
 * Routes each controller event to a delegate: most branches construct a fresh delegate and call
 * one method on it, passing the caller's args array only for file selection, decryption and raw
 * parsing. Delegates extending BaseClass_Delegates take their model from Model.getInstance() when
 * constructed, which is how a file name stored by one event reaches a later export. EXIT_APP ends
 * the process directly.
 */
package controllers;

import delegates.EncryptedFileNameUpdatedDelegate;
import delegates.ExportAsExcelDelegate;
import delegates.ParseCCPFlightRecordDelegate;
import delegates.ParseTPFlightRecordDelegate;
import delegates.PlayRecordDelegate;
import delegates.SliderMovedDelegate;
import delegates.StopAndGoBackDelegate;
import delegates.ViewChange_Delegate;

public class Events implements Controller
{
	@Override
	public void handleEvent(EVENT e, Object[] args)
	{
		// For enum constants compareTo returns zero only for the same constant, so each test is an
		// identity match; a null event throws NullPointerException at this first test.
		if(e.compareTo(EVENT.LAUNCH_APP_ENTRYPOINT)==0)
		{
			ViewChange_Delegate delegate = new ViewChange_Delegate();
			delegate.launchAppEntryPoint();
		}
		else if(e.compareTo(EVENT.ENCRYPTED_FILE_SELECTED)==0)
		{
			EncryptedFileNameUpdatedDelegate delegate = new EncryptedFileNameUpdatedDelegate();
			delegate.setEncryptedFileName(args);
		}
		else if(e.compareTo(EVENT.SHOW_FILEBROWSER_VIEW)==0)
		{
			ViewChange_Delegate delegate = new ViewChange_Delegate();
			delegate.showFileBrowserView();
		}
		else if(e.compareTo(EVENT.HIDE_FILEBROWSER_VIEW)==0)
		{
			ViewChange_Delegate delegate = new ViewChange_Delegate();
			delegate.hideFileBrowserView();
		}		
		else if(e.compareTo(EVENT.SHOW_FILESELECTION_VIEW)==0)
		{
			ViewChange_Delegate delegate = new ViewChange_Delegate();
			delegate.showFileSelectionView();
		}
		else if(e.compareTo(EVENT.HIDE_FILESELECTION_VIEW)==0)
		{
			ViewChange_Delegate delegate = new ViewChange_Delegate();
			delegate.hideFileSelectionView();
		}
		else if(e.compareTo(EVENT.UPDATE_SESSION_DATA_IN_GUI)==0)
		{
			ParseCCPFlightRecordDelegate delegate = new ParseCCPFlightRecordDelegate();
			delegate.updateTableData();
		}
		else if(e.compareTo(EVENT.DECRYPT_AND_SHOW_FILE)==0)
		{
			ParseCCPFlightRecordDelegate delegate = new ParseCCPFlightRecordDelegate();
			delegate.decryptFile(args);
		}
		else if(e.compareTo(EVENT.PARSE_AND_SHOW_RAW_FILE)==0)
		{
			ParseTPFlightRecordDelegate delegate = new ParseTPFlightRecordDelegate();
			delegate.parseFile(args);
		}
		else if(e.compareTo(EVENT.EXPORT_EXEL_FILE)==0)
		{
			ExportAsExcelDelegate delegate = new ExportAsExcelDelegate();
			delegate.exportExcelFile();
		}
		else if(e.compareTo(EVENT.EVENT_PLAY)==0)
		{
			PlayRecordDelegate delegate = new PlayRecordDelegate();
			delegate.startPlay();
		}		
		else if(e.compareTo(EVENT.EVENT_STOPBACK)==0)
		{
			StopAndGoBackDelegate delegate = new StopAndGoBackDelegate();
			delegate.stopAndGoBack();
		}
		else if(e.compareTo(EVENT.EVENT_SLIDERMOVED)==0)
		{
			SliderMovedDelegate delegate = new SliderMovedDelegate();
			delegate.sliderMoved();
		}		
		else if(e.compareTo(EVENT.EXIT_APP)==0)
		{
			// Terminates the JVM with status zero right here, before any further code in this
			// method runs.
			System.exit(0);
		}				
		else
		{
			// Every current EVENT constant has a branch above, so this runs only for a constant
			// added to the enum without a matching branch here.
			System.out.println("Invalid Event Raised");
		}
	}
}
