package fileio;

import java.awt.FileDialog;

import javax.swing.JFrame;

/*******************************************************************************
 * File dialogs for choosing files to load or save, and a simple assertion helper.
 ******************************************************************************/
public final class FileSystem
{
	/**
	 * Only prints a message, and execution always continues after a failed condition.
	 */
	public static void Assert(boolean cond, String s)
	{
		if (!cond)
		{
			System.out.println("Assert Failure: " + s); //$NON-NLS-1$
		}
	}

	/*
	 * browseForSavableFileType
	 * lets the user choose where to save; the returned path always ends in ".xls"
	 */
	public static String browseForSavableFileType(String infoString, String fileType)	
	{
		// fileType pre-fills the name field of the dialog.
		JFrame owner = new JFrame();
		FileDialog fd = new FileDialog(owner, infoString, FileDialog.SAVE);
		fd.setFile(fileType);
		fd.setVisible(true);
		String targetFile = fd.getFile();
		// Disposing the hidden owner disposes the dialog with it.
		owner.dispose();
		
		// getFile is null when the user cancels, and null is then returned.
		if (targetFile != null)
		{
			// Every ".xls" in the name is removed before one is appended, so "log" and "log.xls"
			// both become "log.xls".
			targetFile = fd.getDirectory()+ fd.getFile().replace(".xls", "") + ".xls";
		}
		return targetFile;
	}

	public static String browseForLoadableFileType(String infoString, String fileType)	
	{
		JFrame owner = new JFrame();
		FileDialog fd = new FileDialog(owner, infoString, FileDialog.LOAD);
		fd.setFile(fileType);
		fd.setVisible(true);
		String targetFile = fd.getFile();
		owner.dispose();
		if (targetFile != null)
		{
//			Notes:
//			to provide filename without the directory use FileDialog.getFile()
//			to provide directory without the filename use FileDialog.getDirectory()

			targetFile = fd.getDirectory() + fd.getFile(); 
		}
		return targetFile;
	}	
}
