/*
 * Holds the application's shared state as one eagerly created instance reached through
 * getInstance. Its public fields carry data between the other classes: raw file and key bytes, the
 * parsed flight record, table rows, session boundaries, references to the views and canvas, and
 * the playback counters, timer and symbol images. Callers read and assign the fields directly, so
 * every holder of the instance sees the same values.
 */
package model;

import controllers.Events;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.Timer;

import views.DrawCanvas;
import views.FileSelection_Interface;
import views.MainWindow_Interface;
import views.MainWindow_View;
import views.UIPanel;
import views.View_PlaybackFlightRecord;

import vo.DataArray;
import vo.EmitterInfo;
import vo.HeaderInfo;
import vo.Header_Per_Second;
import vo.ParsedFlightRecord;

/**********************************************************************
 * This is the Model class in Model View Controller Paradigm. It is a
 * singleton holding the application's shared data and state.
 *********************************************************************/
public class Model {
	// for os
	public String OS = "";
	public Events eventController;
	// folder path
	public String currentWorkingDirectory;

	// **************Buffers for file handling*************//

	public String encryptedFile_Name;
	public String encryptionKeyFile_Name;

	// file buffers
	public byte[] decryptedFile_raw = null;
	public byte[] keyFile_raw = null;

	// These contain data in the table format.... useful for export to Excel and
	// viewing
	public ArrayList<Object[]> tableRows_Threats = null; // threats and
															// electronic
															// stability
	public ArrayList<Object[]> tableRows_Mainten = null; // sensor indicators
															// Maintenance

	// These contain beginning and end events for each session
	public ArrayList<Integer> sessionsList = null;
	public ArrayList<String> sessionsStart = null;
	public ArrayList<String> sessionsEnd = null;

	// The flight records obtained by parsing the decrypted file.
	public ParsedFlightRecord flightRecord = null;

	public MainWindow_Interface fileBrowserInterface;
	public FileSelection_Interface fileSelectionInterface;
	public MainWindow_View frView;
	public View_PlaybackFlightRecord pbView;
	public UIPanel uiPanel;
	public DrawCanvas canvas;
	/**
	 * Created when the class is first initialized, so all field initializers below, including the
	 * screen size query, run at that point.
	 */
	private static final Model fINSTANCE = new Model();

	/* A private Constructor prevents any other class from instantiating. */
	private Model() {
	}

	/**
	 * Returns the same instance on every call; no other Model is ever made.
	 */
	public static Model getInstance() {
		return fINSTANCE;
	}

	public Graphics g;
	public boolean firstTimeRepaint = true;
	public int canvasHeight;
	public int canvasWidth;

	public int width;
	public int height;

	public String IMAGE_FILE_PATH;
	public File[] listOfFiles = null;
	public String[] destFiles = null;
	public String strtemp;
	public String strdate;
	public int trackNumber;

	public int TIMER_VALUE = 200;
	public int loopIndex = 0;
	public int loopvariable = 0;
	public String base_time = "";
	public int move_after = 1;
	/**
	 * Starts at -1, outside any list index, until a session is assigned.
	 */
	public int selectedSession = -1;

	public int compassHeading = 0;
	public String currentTime = "";
	public String prevTime = "";

	public int E_BAND_UNKNOWN_COUNTER = 0;
	public int G_BAND_UNKNOWN_COUNTER = 0;
	public int I_BAND_UNKNOWN_COUNTER = 0;
	public int J_BAND_UNKNOWN_COUNTER = 0;

	public int E_BAND_UNKNOWN_COUNTER_PREV = 0;
	public int G_BAND_UNKNOWN_COUNTER_PREV = 0;
	public int I_BAND_UNKNOWN_COUNTER_PREV = 0;
	public int J_BAND_UNKNOWN_COUNTER_PREV = 0;

	public int current_count = 0;

	public int H_per_sec_index = 0;
	public int xx = 0;

	public ArrayList<String> threatsByTimeStampList;
	public ArrayList<String> headersList;
	public ArrayList<String> singleFlightRecordHeaderList;
	public ArrayList<String> tracksList;
	public ArrayList<String> singleFlightRecordTrackList;
	public ArrayList<String> countersList;

	public HeaderInfo hinf;
	/**
	 * These collections and Code start empty rather than null, so they can be added to at once;
	 * the other lists stay null until assigned.
	 */
	public ArrayList<ArrayList<HeaderInfo>> SessionsData = new ArrayList<ArrayList<HeaderInfo>>();
	public ArrayList<HeaderInfo> Header_Info = new ArrayList<HeaderInfo>();

	public ArrayList<Header_Per_Second> H_per_sec;
	public ArrayList<Header_Per_Second> H_per_sec2;
	public ArrayList<Header_Per_Second> H_per_sec4;

	public Hashtable<Integer, String> Code = new Hashtable<Integer, String>();

	public ArrayList<Image> Symbols;
	public ArrayList<Image> SymbolsRed;
	public ArrayList<Image> SymbolsGreen;
	public ArrayList<Image> SymbolsYellow;

	public EmitterInfo einf;
	public DataArray DataArrayObj;

	public Timer timer;

	/**
	 * Read once when the instance is built, so later display changes are not reflected. Toolkit
	 * throws a HeadlessException here when no display is available, which makes Model fail to
	 * initialize.
	 */
	public Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Both dimensions must strictly exceed the limits: a 1920 by 1080 screen gives true, while
	 * 1366 by 768, or a width of exactly 1400, gives false.
	 */
	public boolean isHighRes = (screenSize.getHeight() > 800.00 && screenSize
			.getWidth() > 1400.00);

}
