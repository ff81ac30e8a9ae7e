package views;

import controllers.Controller;

import javax.swing.JFrame;

public class BaseClass_Interface
{
	/*
	 * Base class that connects a JFrame view to its controller, keeping the
	 * Views separate from the Controllers.
	 * 
	 * 
	 * The ViewUpdateResult Enum {SUCCESS,FAILURE} reports whether an update
	 * of the table data in the Main Window worked.
	 */

	public enum ViewUpdateResult
	{
		SUCCESS, FAILURE
	}

	public Controller myEventController = null; //    | Shared Variables. 
	protected JFrame view;						//    | 				   

	/**
	 * Subclasses call this first and then assign view. Until they do, view is null, so setTitle,
	 * showView and hideView cannot be used.
	 */
	public void setupView(Controller eventController)
	{
		// Save a reference to the controller that this view delegates to!
		myEventController = eventController;
	}

	public void setTitle(String title)
	{
		view.setTitle(title);
	}

	public void showView()
	{
		// Show this window!
		view.setEnabled(true);
		view.setVisible(true);
	}

	public void hideView()
	{
		// Hide this window!
		view.setEnabled(false);
		view.setVisible(false);
	}
}
