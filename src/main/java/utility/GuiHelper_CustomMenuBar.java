/*
 * Menu bar with File, Edit and Help menus whose items are public so other code can attach
 * listeners to them. Field initializers build each item through createMenuItem before the
 * constructor body runs; the constructor then places the items into menus and the menus onto the
 * bar.
 */
package utility;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class GuiHelper_CustomMenuBar  extends JMenuBar 
{
	private  JMenu fileMenu = new JMenu("File");
	 private  JMenu editMenu = new JMenu("Edit");
	 private  JMenu helpMenu = new JMenu("Help");
	 
	 public JMenuItem loadFile = createMenuItem("Load Flight Record", "Open A new Flight Record");
	 public JMenuItem saveFile = createMenuItem("Save", "Save Changes");	 
	 public JMenuItem deleteFile=  createMenuItem("Delete", "Delete");

	 public JMenuItem exit = createMenuItem("Exit", "Exit Application");	 	 
	 
	 public JMenuItem undoChange =  createMenuItem("Undo", "Undo Changes");
	 public JMenuItem redoChange =  createMenuItem("Redo", "Redo Changes");
	 public JMenuItem edit =  createMenuItem("Edit", "Edit Event File");
	 public JMenuItem discardChange =  createMenuItem("Discard", "Discard Changes");

	 public JMenuItem appHelp =  createMenuItem("Help", "Help");
	

	 public GuiHelper_CustomMenuBar(){
		 	// Adding Items to File Menu
		 	fileMenu.add(loadFile);
		 	fileMenu.add(saveFile);
		 	fileMenu.add(deleteFile);
		 	fileMenu.add(exit);
		 	
		 	// Adding Items to Edit Menu
		 	editMenu.add(undoChange);
		 	editMenu.add(redoChange);
		 	editMenu.add(edit);
		 	editMenu.add(discardChange);

		 	// Adding Items to Help Menu
		 	helpMenu.add(appHelp);
		 	
		    // Menus appear left to right in the order they are added.
		    add(fileMenu);
		    add(editMenu);
		    add(helpMenu);
	 }
	 
	 
	 /**
	  * Gives the item its label and tooltip text, and makes it opaque so its background is
	  * painted.
	  */
	 JMenuItem createMenuItem(final String textValue, final String toolTipText){
			JMenuItem temp = new JMenuItem(textValue);
	
			temp.setOpaque(true);
		
			temp.setToolTipText(toolTipText);
			return temp;
		}
}
