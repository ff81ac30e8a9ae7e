/*
 * Toolbar of ten buttons that have tooltips but no text or icon. They are public so other code can
 * attach actions to them.
 */
package utility;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class GuiHelper_CustomToolKit_Frame  extends JToolBar
{ 
	public JButton openFile_Button = createButton( "Open A new Flight Record");
	public JButton saveFile_Button =  createButton( "Save Changes");
	public JButton deleteEvent_Button = createButton( "Delete");
	public JButton undo_Button = createButton( "Undo Changes");
	public JButton redo_Button = createButton( "Redo Changes");
	public JButton discard_Button = createButton( "Discard Changes");
	public JButton print_Button = createButton( "Print");
	public JButton printPreview_Button = createButton( "View output");
	public JButton exportExcel_Button = createButton( "Export as MS Excel File");
	public JButton exit_Button = createButton( "Exit Application");
	
	
	
	/**
	 * Each call adds the button to this toolbar, so the order of buttons on the bar follows the
	 * order the fields are declared.
	 */
	JButton createButton(final String toolTipText){
		
		JButton temp = new JButton();
		temp.setToolTipText(toolTipText);
		
		add(temp);
		return temp;
	}

}
