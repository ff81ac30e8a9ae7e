/*
 * Builds the main application window: a session table on the west, a tabbed centre with
 * track-record and event-record tables, and a menu bar and toolbar on top, with button clicks
 * passed on to a MainWindow_Interface. The constructor first registers the frame in the shared
 * Model singleton as frView. Clicking a session row sends EVENT_STOPBACK through the model's event
 * controller, stores that row's session id in model.selectedSession and asks the interface to
 * refresh the tables. Table data comes in through the public update methods. The constructor also
 * installs a process-wide uncaught-exception handler that writes stack traces to a log file.
 */
package views;

import controllers.Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import model.Model;

import user.FlightRecordViewerApp;

import utility.GuiHelper_CustomMenuBar;
import utility.GuiHelper_CustomTable_Frames;
import utility.GuiHelper_CustomToolKit_Frame;

import vo.BaseClass_FlightRecord;
import vo.Class_ThreatRecord;

@SuppressWarnings("serial")
public class MainWindow_View extends JFrame {
	/**
	 * Shared singleton state: the constructor writes frView into it, and the session click handler
	 * reads SessionsData and eventController from it and writes selectedSession.
	 */
	Model model = Model.getInstance();
	
	// Misc
	JPanel      contentPane;
	JTabbedPane tabPane;
	
	// Threat Records view
	GuiHelper_CustomTable_Frames.TrackRecordTable_Frame threatsTablePane;
	
	// Flight record messages view
	GuiHelper_CustomTable_Frames.EventRecordTable_Frame eventsTablePane;
	JEditorPane               descriptionTextBox;
	
	public JScrollPane frSessionsPanel;
	public JTable      tblFrSessions;
	
	/**
	 * Runs first in the constructor, so the model refers to this frame before any of its
	 * components exist.
	 */
	public void setViewReference() {
		model.frView = this;
	}
	
	/**
	 * myInterface is captured by the session click handler and the button listeners, so it must be
	 * non-null or every click would throw.
	 */
	public MainWindow_View(final MainWindow_Interface myInterface) {
		super();
		setViewReference();
		setTitle("BASR PFA Application");
		
		// Size and position
		this.setPreferredSize(new Dimension(800, 600));
		// maximize window
		this.setExtendedState(this.getExtendedState() | JFrame.MAXIMIZED_BOTH);
		
		// Setup main pane
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		/* Setup the existing flight records panel */
		
		frSessionsPanel = new JScrollPane();
		frSessionsPanel.setPreferredSize(new Dimension(250, 600));
		
		tblFrSessions = new JTable();
		tblFrSessions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// getColumnClass tells JTable to render the Session ID column as an Integer rather than
		// text, and isCellEditable returning false makes every cell read-only.
		tblFrSessions.setModel(new DefaultTableModel(new Object[][] {}, new String[] {"Session ID", "Start Time", "End Time"}) {
			Class[] columnTypes = new Class[] {Integer.class, String.class, String.class};
			
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}
			
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		
		tblFrSessions.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Call stop event back
				model.eventController.handleEvent(Controller.EVENT.EVENT_STOPBACK, null);
				// set the new selectedSession
				int id = tblFrSessions.getSelectedRow();
				// The clicked row index is used directly as an index into SessionsData, so the
				// table rows must stay in the same order as SessionsData. getSelectedRow() returns
				// -1 when nothing is selected, and then no session is chosen.
				if (id == -1)
					return;
				// Each SessionsData entry is a list of records for one session, and the id is
				// taken from its first record. A session with an empty list would make get(0)
				// throw inside the click handler.
				model.selectedSession = model.SessionsData.get(id).get(0).sessionId;
				// Call a View update
				myInterface.updateTablesForSelectedSession();
			}
		});
		
		// Caps the narrow Session ID column so the two time columns get most of the 250-pixel
		// panel.
		tblFrSessions.getColumnModel().getColumn(0).setMaxWidth(80);
		
		frSessionsPanel.setViewportView(tblFrSessions);
		
		contentPane.add(frSessionsPanel, BorderLayout.WEST);
		
		/* Setup the main view (center), tabs */
		
		tabPane = new JTabbedPane();
		contentPane.add(tabPane, BorderLayout.CENTER);
		
		// The Track Record tab is added before the Events Record tab, which puts track records at
		// tab index 0 and events at index 1.
		setupThreatsTable();
		setupEventsTable();
		
		// The constructed View_PlaybackFlightRecord is not stored, so anything it does must happen
		// in its own constructor.
		setupPlaybackView();
		
		/*
		 * Menu bar
		 */
		
		GuiHelper_CustomMenuBar menuBar = new GuiHelper_CustomMenuBar();
		setJMenuBar(menuBar);
		
		// Each path is looked up on the classpath relative to FlightRecordViewerApp. If a resource
		// is missing, getResource returns null and the ImageIcon constructor fails, so the window
		// is never built.
		menuBar.loadFile.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/openFile.png")));
		menuBar.saveFile.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/save.png")));
		menuBar.deleteFile.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/delete.jpg")));
		menuBar.exit.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/exit.png")));
		menuBar.undoChange.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/undo.jpg")));
		menuBar.redoChange.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/redo.png")));
		menuBar.edit.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/edit.png")));
		menuBar.discardChange.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/discard.jpg")));
		menuBar.appHelp.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/printPreview.jpg")));
		
		/*
		 * Top Toolkit
		 */
		
		GuiHelper_CustomToolKit_Frame topToolKit = new GuiHelper_CustomToolKit_Frame();
		contentPane.add(topToolKit, BorderLayout.NORTH);
		
		// The toolbar reuses the same image files as the matching menu items, so changing one
		// resource file changes both places.
		topToolKit.openFile_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/openFile.png")));
		topToolKit.saveFile_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/save.png")));
		topToolKit.deleteEvent_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/delete.jpg")));
		topToolKit.undo_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/undo.jpg")));
		topToolKit.redo_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/redo.png")));
		topToolKit.discard_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/discard.jpg")));
		topToolKit.print_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/print.jpg")));
		topToolKit.printPreview_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/printPreview.jpg")));
		topToolKit.exportExcel_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/export.png")));
		topToolKit.exit_Button.setIcon(new ImageIcon(FlightRecordViewerApp.class.getResource("/exit.png")));
		
		//
		// ADD EVENT LISTENERS
		//
		
		// pack the window
		pack();
		
		// add select file button action listener
		menuBar.loadFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				myInterface.selectFileButtonPressed();
			}
			
		});
		
		// The toolbar Open button and the menu's load item both call selectFileButtonPressed, so
		// file selection behaves the same from either place.
		topToolKit.openFile_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				myInterface.selectFileButtonPressed();
			}
		});
		
		menuBar.exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				myInterface.exitButtonPressed();
			}
			
		});
		
		topToolKit.exit_Button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				myInterface.exitButtonPressed();
			}
			
		});
		
		topToolKit.exportExcel_Button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				myInterface.exportExcelButtonPressed();
				
			}
		});
		
		menuBar.exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		// Closing the window from its title bar ends the JVM directly and does not go through
		// exitButtonPressed, unlike the two Exit controls.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		/*
		 * Setup exception handler
		 */
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			// As the default handler, it runs for any thread that has no handler of its own. The
			// log file is resolved against the process's working directory.
			public void uncaughtException(Thread t, Throwable e) {
				try {
					// Create log file
					File file = new File("exception.txt");
					PrintWriter writer;
					
					// An existing log is appended to through a stream using the platform default
					// charset, while a new log is created with UTF-8.
					if (file.exists()) {
						// append to the file
						writer = new PrintWriter(new FileOutputStream(file, true));
						
					} else {
						
						// create new one
						writer = new PrintWriter(file, "UTF-8");
					}
					
					// Print current date
					DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					Date date = new Date();
					writer.append("Exception occured on: ");
					writer.append(dateFormat.format(date) + "\n");
					// Each entry is a timestamp line, then the full stack trace, then a dashed
					// separator line that keeps entries apart when the file is appended to.
					e.printStackTrace(writer);
					writer.append("\n-----------------------------------------------------------------------------------------------------\n");
					// Closing flushes the buffered text. If an exception comes before this line,
					// the writer is left open and the catch below swallows the error.
					writer.close();
					
				} catch (Throwable ex) {
					// ignore errors while writing the log file
				}
			}
		});
		
	}
	
	private void setupThreatsTable() {
		// setup internal elements
		threatsTablePane = new GuiHelper_CustomTable_Frames.TrackRecordTable_Frame();
		
		// pack into a tab
		tabPane.add("Track Record", threatsTablePane);
	}
	
	private void setupEventsTable() {
		// setup internal elements
		eventsTablePane = new GuiHelper_CustomTable_Frames.EventRecordTable_Frame();
		
		descriptionTextBox = new JEditorPane();
		descriptionTextBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		descriptionTextBox.setEditable(false);
		// Placeholder text shown until the first event row is selected. setEditable(false) keeps
		// it read-only while still enabled for selecting and copying.
		descriptionTextBox.setText(" Info Place");
		descriptionTextBox.setEnabled(true);
		
		// Scroll pane
		JScrollPane descriptionScrollPane = new JScrollPane(descriptionTextBox);
		descriptionScrollPane.setMinimumSize(new Dimension(30, 30));
		descriptionScrollPane.setPreferredSize(new Dimension(400, 200));
		descriptionScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		descriptionScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// pack into a tab
		JPanel tempPanel = new JPanel(new BorderLayout());
		tempPanel.add(eventsTablePane, BorderLayout.CENTER);
		tempPanel.add(descriptionScrollPane, BorderLayout.SOUTH);
		
		tabPane.add("Events Record", tempPanel);
		
		// Handle the description selection
		eventsTablePane.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// The text shown comes from the events table frame's own lookup of the selected
				// row, so this pane follows that table's selection only.
				String desc = eventsTablePane.getSelectedRowDescription();
				descriptionTextBox.setText(desc);
			}
		});
	}
	
	private void setupPlaybackView() {
		new View_PlaybackFlightRecord();
	}
	
	/**
	 * A null array returns early and leaves whatever the track table already shows.
	 */
	public void updateThreatTableData(Class_ThreatRecord.CCP_ThreatReportStructure[] rows) {
		if (rows == null)
			return;
		
		threatsTablePane.showTableData(rows);
	}
	
	/**
	 * Like the threat update, a null array leaves the events table unchanged rather than clearing
	 * it.
	 */
	public void updateMessagesTableData(BaseClass_FlightRecord[] rows) {
		
		if (rows == null)
			return;
		
		eventsTablePane.showTableData(rows);
	}
	
	public void updateMainteTableData(ArrayList<Object[]> rows) {
	}
	
}
