/*
 * Swing table model over a list of Object arrays, one array per row, with column names and classes
 * fixed by the constructor. setData swaps the list and notifies listening tables.
 */
package utility;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class CustomTableModel   extends AbstractTableModel
{
   private String[] columnNames = {"Not yet Specified"};
   private ArrayList<Object[]> rows;
   Class<?>[] columnClass;

    
   public CustomTableModel(final String[] _columnNames, final Class<?>[] classNm ){
	   columnNames = _columnNames;
	   columnClass = classNm;
	   
   }

    public void setData(final ArrayList<Object[]> _rows){
    	rows = _rows;
    	fireTableDataChanged();
   	}

    
    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }

    @Override
    public int getRowCount()
    {
    	int size = 0;
    	if (rows != null) size = rows.size();
    	
        return size;
    }

    @Override
    public String getColumnName(int col)
    {
        return columnNames[col];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	// A row index outside 0..size-1, or any index while rows is null, yields null.
    	if (rowIndex >= 0 && rowIndex < getRowCount())
    		return rows.get(rowIndex)[columnIndex];
    	
    	return null; 
    }
 
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
    	// A null or empty class array makes every column report null.
    	if (columnClass == null || columnClass.length == 0) return null;
        return columnClass[columnIndex];
        
    }
}
