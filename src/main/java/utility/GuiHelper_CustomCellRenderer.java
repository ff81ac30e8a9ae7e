package utility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Color Renderer kept in its own class, separate
 * from the GuiHelper_CustomTableModels class
 * 
 * this class is generic enough that the same renderer
 * can be used for Event/TrackRecord Table Cells
 */
class GuiHelper_CustomCellRenderer extends DefaultTableCellRenderer
{ 
	Color[] backGroundColors=null;
	
	public GuiHelper_CustomCellRenderer(){
		final int[] colorSelection = { 0xeeeeee,0xeeeeee, 0xddffdd, 0xddffdd };// Might look into a Predefined Color Scheme
		backGroundColors= new Color[colorSelection.length]; 
		for (int i=0; i<backGroundColors.length;i++)
			backGroundColors[i] = new Color(colorSelection[i]);		
	}
	
	
	/**
	 * Sets the cell background from the parity of the first column value and of the row
	 */	
	private void alternatingBackgroundColorRenderer(JTable table, Component cell, int row){
		int groupID = (int) table.getValueAt(row, 0); // Get the Entry within First Column
		row = row%2 + (groupID%2*2); //Value between 0,1,2,3
		cell.setBackground( backGroundColors[row]);
	}
	
	
	/**
	 * Alternating background, orange when selected
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		alternatingBackgroundColorRenderer(table, cell, row);
		
		if (isSelected) cell.setBackground( Color.ORANGE);
		return cell;
	}

}
