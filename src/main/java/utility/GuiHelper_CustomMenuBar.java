package utility;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class GuiHelper_CustomMenuBar  extends JMenuBar 
{
	private  JMenu fileMenu = new JMenu("File");
	 private  JMenu editMenu = new JMenu("Edit");
	 private  JMenu helpMenu = new JMenu("Help");
	 
	 public JMenuItem loadFile = createMenuItemAssignIcon("Load Flight Record", "Open A new Flight Record");
	 public JMenuItem saveFile = createMenuItemAssignIcon("Save", "Save Changes");	 
	 public JMenuItem deleteFile=  createMenuItemAssignIcon("Delete", "Delete");

	 public JMenuItem exit = createMenuItemAssignIcon("Exit", "Exit Application");	 	 
	 
	 public JMenuItem undoChange =  createMenuItemAssignIcon("Undo", "Undo Changes");
	 public JMenuItem redoChange =  createMenuItemAssignIcon("Redo", "Redo Changes");
	 public JMenuItem edit =  createMenuItemAssignIcon("Edit", "Edit Event File");
	 public JMenuItem discardChange =  createMenuItemAssignIcon("Discard", "Discard Changes");

	 public JMenuItem appHelp =  createMenuItemAssignIcon("Help", "Help");
	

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
		 	
		    add(fileMenu);
		    add(editMenu);
		    add(helpMenu);
	 }
	 
	 
	 JMenuItem createMenuItemAssignIcon(final String textValue, final String toolTipText){
			JMenuItem temp = new JMenuItem(textValue);
	
			temp.setOpaque(true);
		
			temp.setToolTipText(toolTipText);
			return temp;
		}
}
