/*
 * Builds a fixed-size window for picking an encrypted file and a key folder, then hands the
 * choices to a FileSelection_Interface. Each Browse button opens a file chooser through
 * FileSystem, writes the result into its text field and forwards it; the key browse trims the
 * chosen file to its parent folder first. Decrypt sends the current text of both fields, so typed
 * paths count as much as browsed ones.
 */
package views;

import controllers.ActivityLogger;

import fileio.FileSystem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import model.Model;

public class FileSelection_View extends JFrame
{
	/*
	 * This is the class for the JFrame window that prompts the user to select
	 * the target encrypted file and the keys for decrypting that encrypted
	 * file.
	 */

	Model model = Model.getInstance();

	// ------------------------------------------------------------------------------------------------------------------------

	private JPanel contentPane;
	/**
	 * Kept as fields because the button listeners both write and read them.
	 */
	private JTextField targetFile_TextBox;
	private JTextField keyFile_TextBox;

	// ------------------------------------------------------------------------------------------------------------------------

	public FileSelection_View(FileSelection_Interface myInterface)
	{
		// Setup our Window
		setTitle("Select Encrypted File");
		setResizable(false);
		// 560x400 window at (100, 100); with resizing off, the fixed GroupLayout gaps below keep
		// the controls placed.
		setBounds(100, 100, 560, 400);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// Setup the Encrypted File label, text field, and browse button
		JLabel targetFile_Label = new JLabel("Encrypted File:");
		targetFile_Label.setHorizontalAlignment(SwingConstants.CENTER);

		targetFile_TextBox = new JTextField();
		targetFile_TextBox.setHorizontalAlignment(SwingConstants.LEFT);
		targetFile_TextBox.setColumns(10);

		JButton targetFile_browseButton = new JButton("Browse");
		targetFile_browseButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The text field is filled before forwarding, so field and interface see the same
				// path.
				String file = FileSystem.browseForLoadableFileType("Select an Encrypted File", "*.*");
				targetFile_TextBox.setText(file);
				myInterface.browseForTargetFileButtonPressed(file);
			}
		});

		// Setup the Key File label, text field, and browse button
		JLabel keyFile_Label = new JLabel("Key File:");
		keyFile_Label.setHorizontalAlignment(SwingConstants.CENTER);

		keyFile_TextBox = new JTextField();
		keyFile_TextBox.setHorizontalAlignment(SwingConstants.LEFT);
		keyFile_TextBox.setColumns(10);
		// Pre-fills a relative Keys folder with the separator chosen by whether model.OS contains
		// "Windows"; this text is sent as is if the user never browses.
		if (model.OS.contains("Windows"))
			keyFile_TextBox.setText("Keys\\");
		else
			keyFile_TextBox.setText("Keys/");
		JButton keyFile_BrowseButton = new JButton("Browse");
		keyFile_BrowseButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				String file = FileSystem.browseForLoadableFileType("Select a Key File", "*.key");
				int crossPlatFormEndPoint = 0;
				System.out.println(file.lastIndexOf("/"));
				System.out.println(file.lastIndexOf("\\"));
				// Backslash is checked first; if neither separator appears the cut point stays 0
				// and the path becomes empty.
				if (file.lastIndexOf("\\") != -1)
					crossPlatFormEndPoint = file.lastIndexOf("\\");
				else if (file.lastIndexOf("/") != -1)
					crossPlatFormEndPoint = file.lastIndexOf("/");
				// Keeps the folder and drops the file name: C:\data\Keys\a.key has its last
				// backslash at index 12, giving C:\data\Keys.
				file = file.substring(0, crossPlatFormEndPoint);
				keyFile_TextBox.setText(file);
				myInterface.browseForKeyFileButtonPressed(file);
				ActivityLogger.printToSystem("Reading keys From: \"" + file + "\"!");
			}
		});

		// Setup the OK Button
		JButton okButton = new JButton("Decrypt");
		okButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Reads both fields at click time, so edits typed after browsing are what the
				// interface receives.
				myInterface.startDecryptingParsingButtonPressed(targetFile_TextBox.getText(), keyFile_TextBox.getText());
			}
		});

		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// Horizontally: a 54 px left gap, a right-aligned label column, stretching text fields,
		// and a non-resizable button column whose three buttons share one width, then 43 px.
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING).addGroup(
				gl_contentPane.createSequentialGroup().addGap(54)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING).addComponent(targetFile_Label).addComponent(keyFile_Label))
						.addGap(18)
						.addGroup(
								gl_contentPane.createParallelGroup(Alignment.LEADING).addComponent(targetFile_TextBox, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
										.addComponent(keyFile_TextBox, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING, false).addComponent(okButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(targetFile_browseButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(keyFile_BrowseButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)).addGap(43)));
		// Vertically: 137 px down, then the two baseline-aligned rows 18 px apart, then Decrypt,
		// with up to 119 px below.
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPane.createSequentialGroup().addGap(137)
						.addGroup(gl_contentPane.createParallelGroup(Alignment.BASELINE).addComponent(targetFile_Label).addComponent(targetFile_TextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(targetFile_browseButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addGroup(
								gl_contentPane.createParallelGroup(Alignment.BASELINE).addComponent(keyFile_BrowseButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(keyFile_TextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(keyFile_Label))
						.addGap(18).addComponent(okButton).addContainerGap(119, Short.MAX_VALUE)));

		contentPane.setLayout(gl_contentPane);

	}
}
