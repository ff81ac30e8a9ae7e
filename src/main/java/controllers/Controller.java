/*
 * Defines one event-dispatch entry point, handleEvent, and the EVENT constants naming each action
 * a view can request; Events implements it.
 */
package controllers;

public interface Controller
{
	public void handleEvent(EVENT e, Object[] args);
	public enum EVENT 
	{
	LAUNCH_APP_ENTRYPOINT, 
	ENCRYPTED_FILE_SELECTED, 
	SHOW_FILEBROWSER_VIEW, 
	HIDE_FILEBROWSER_VIEW, 
	SHOW_FILESELECTION_VIEW, 
	HIDE_FILESELECTION_VIEW,
	UPDATE_SESSION_DATA_IN_GUI,
	DECRYPT_AND_SHOW_FILE,
	PARSE_AND_SHOW_RAW_FILE,
	EXPORT_EXEL_FILE,
	EVENT_PLAY,
	EVENT_STOPBACK,
	EVENT_SLIDERMOVED,
	EXIT_APP
	};
}
