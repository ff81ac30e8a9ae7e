package utility;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class GuiHelper_CustomToolKit_Frame  extends JToolBar
{ 
	public JButton openFile_Button = createButtonAssignIcon( "Open A new Flight Record");
	public JButton saveFile_Button =  createButtonAssignIcon( "Save Changes");;
	public JButton deleteEvent_Button = createButtonAssignIcon( "Delete");;
	public JButton undo_Button = createButtonAssignIcon( "Undo Changes");;
	public JButton redo_Button = createButtonAssignIcon( "Redo Changes");;
	public JButton discard_Button = createButtonAssignIcon( "Discard Changes");;
	public JButton print_Button = createButtonAssignIcon( "Print");
	public JButton printPreview_Button = createButtonAssignIcon( "View output");;
	public JButton exportExcel_Button = createButtonAssignIcon( "Export as MS Excel File");;
	public JButton exit_Button = createButtonAssignIcon( "Exit Application");
	
	
	
	JButton createButtonAssignIcon(final String toolTipText){
		
		JButton temp = new JButton();
		temp.setToolTipText(toolTipText);
		
		add(temp);
		return temp;
	}

}
