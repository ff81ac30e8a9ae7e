package views;

import controllers.Controller;

import vo.BaseClass_FlightRecord;
import vo.Class_ThreatRecord;

public class MainWindow_Interface extends BaseClass_Interface
{
	/*
	 * This is the Interface class between the Main Window view and the Controller. It passes new table
	 * data to the view and button events to the Controller.
	 */

	// ---------------------------------------------------------------------------------------------------------------------------

	public MainWindow_Interface(Controller controller)
	{
		setupView(controller);
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setupView(Controller controller)
	{
		// Allow our parent to do some of the setup work!
		super.setupView(controller);

		// Now it is time for us to setup some things!

		// Setup the View
		view = new MainWindow_View(this);
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	public ViewUpdateResult updateThreatsTableRows(Class_ThreatRecord.CCP_ThreatReportStructure[] newTableRows)
	{
		// A null array reports FAILURE and leaves the table untouched. An empty array still counts
		// as an update.
		if (newTableRows == null)
			return ViewUpdateResult.FAILURE;
		// Send the new table rows to the View
		((MainWindow_View) view).updateThreatTableData(newTableRows);

		return ViewUpdateResult.SUCCESS;

	}

	// ---------------------------------------------------------------------------------------------------------------------------

	public ViewUpdateResult updateMessagesTableRows(BaseClass_FlightRecord[] newTableRows)
	{
		// Same rule as for threats: null fails, and anything else replaces the table data.
		if (newTableRows == null)
			return ViewUpdateResult.FAILURE;
		// Send the new table rows to the View
		((MainWindow_View) view).updateMessagesTableData(newTableRows);

		return ViewUpdateResult.SUCCESS;
	}

	// ---------------------------------------------------------------------------------------------------------------------------
	// Here are some methods to handle events such as pressing button inside JFrame

	public void updateTablesForSelectedSession()
	{
		// These button events carry no arguments, so the controller receives null args.
		this.myEventController.handleEvent(Controller.EVENT.UPDATE_SESSION_DATA_IN_GUI, null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public void selectFileButtonPressed()
	{
		this.myEventController.handleEvent(Controller.EVENT.SHOW_FILESELECTION_VIEW, null);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	public void exitButtonPressed()
	{
		this.myEventController.handleEvent(Controller.EVENT.EXIT_APP, null);

	}

	// -----------------------------------------------------------------------------------------------------------------------
	public void exportExcelButtonPressed()
	{
		this.myEventController.handleEvent(Controller.EVENT.EXPORT_EXEL_FILE, null);

	}
}
