/*
 * Checks that constructing FlightRecordViewerApp opens the main window, read back through
 * Model.getInstance(), with the session table columns and three tabs in order, and that the Load
 * Flight Record menu item brings up the hidden file selection view. A second test checks that
 * resources can be read from a jar.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fileio.FileReadWrite;

import model.Model;

import org.junit.Test;

import user.FlightRecordViewerApp;

import utility.GuiHelper_CustomMenuBar;

public class StartTest
{
	@Test
	public void startShowsTheMainWindowWithItsSessionTableAndTabs()
	{
		new FlightRecordViewerApp();
		Model model = Model.getInstance();

		assertTrue(model.frView.isShowing());
		assertFalse(model.fileSelectionInterface.view.isVisible());
		assertEquals("Session ID", model.frView.tblFrSessions.getColumnName(0));
		assertEquals("End Time", model.frView.tblFrSessions.getColumnName(2));
		assertEquals(3, model.frView.tabPane.getTabCount());
		assertEquals("Track Record", model.frView.tabPane.getTitleAt(0));
		assertEquals("Events Record", model.frView.tabPane.getTitleAt(1));
		assertEquals("Playback", model.frView.tabPane.getTitleAt(2));

		// File > Load Flight Record opens the file selection view
		((GuiHelper_CustomMenuBar) model.frView.getJMenuBar()).loadFile.doClick();
		assertTrue(model.fileSelectionInterface.view.isShowing());
		// Hides the file selection view again so it is not left showing once the test ends.
		model.fileSelectionInterface.hideView();
	}

	@Test
	public void aResourceInsideAJarIsRead()
	{
		// This path resolves inside the JUnit jar on the classpath, so the read must succeed for a
		// jar entry rather than a plain file.
		assertNotNull(FileReadWrite.readResourceFileBytes("/org/junit/Test.class"));
	}
}
