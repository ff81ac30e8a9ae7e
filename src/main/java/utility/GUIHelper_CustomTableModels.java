/*
 * Abstract base for the flight-record table models. Subclasses fill the parallel columnNames,
 * columnClass and columnWidth arrays, indexed by column, which these getters read directly, and
 * supply setData for the records.
 */
package utility;

import javax.swing.table.AbstractTableModel;

import vo.BaseClass_FlightRecord;

public abstract class GUIHelper_CustomTableModels  extends AbstractTableModel {

	abstract public void setData(final BaseClass_FlightRecord[] rows);

	String[] columnNames;
	Class<?>[] columnClass;
	int[] columnWidth;
	
	
	 public String getRowDescription(int rowIndex){
		 return "N/A";
	 }
	 
	 
	 @Override
	 public Class<?> getColumnClass(int columnIndex){
	     return columnClass[columnIndex];
	 }
	 
	 
	 public int getPreferredColumnSize(final int col){
		 return columnWidth[col];
	 }
	    
	    
	 @Override
	 public String getColumnName(int col){
	     return columnNames[col];
	 }
	 
}
