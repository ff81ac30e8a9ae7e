/*
 * Fifteen-column Swing table model that shows an array of flight records, one record per row. The
 * constructor fills the base class's parallel name, class and width arrays by column index, and
 * getValueAt maps each column to one field or method of the record. setData only stores the array,
 * so the caller must fire the table change, as EventRecordTable_Frame.showTableData does.
 */
package utility;

import vo.BaseClass_FlightRecord;

class EventRecordTableModel  extends GUIHelper_CustomTableModels
{
	final static int COLUMN_COUNT = 15;
	final static int VIEWABLE_COLUMN_COUNT = 15;

	/**
	 * Null until setData is called; getRowCount treats that as zero rows.
	 */
	private BaseClass_FlightRecord[] rows = null;
   

    public EventRecordTableModel(  ){
    	columnNames = new String[COLUMN_COUNT];
    	columnClass= new Class[COLUMN_COUNT];
    	columnWidth= new int[COLUMN_COUNT];
    	
    	
    	columnWidth[0] = 30;		columnClass[0] = Integer.class;  	   	columnNames[0] = "ID";
    	columnWidth[1] = 70;		columnClass[1] = Integer.class;  	  	columnNames[1] = "Session ID";
    	columnWidth[2] = 130;		columnClass[2] = String.class;  	  	columnNames[2] = "Event Type";
    	columnWidth[3] = 160;		columnClass[3] = String.class;  	  	columnNames[3] = "Summary";
    	columnWidth[4] = 180;		columnClass[4] = Integer.class;   	  	columnNames[4] = "Data Position";
    	columnWidth[5] = 70;		columnClass[5] = Integer.class;		    columnNames[5] = "Heading";
    	columnWidth[6] = 70;		columnClass[6] = Integer.class;  	  	columnNames[6] = "Pitch";
    	columnWidth[7] = 70;		columnClass[7] = Integer.class;  	  	columnNames[7] = "Roll";
    	columnWidth[8] = 70;		columnClass[8] = Integer.class;  	  	columnNames[8] = "Yaw Rate";
    	columnWidth[9] = 70;		columnClass[9] = Integer.class;  	  	columnNames[9] = "Pitch Rate";
    	columnWidth[10] = 70;		columnClass[10] = Integer.class;  		columnNames[10] = "Roll Rate";
    	columnWidth[11] = 100;		columnClass[11] = Integer.class;  		columnNames[11] = "West Velocity";
    	columnWidth[12] = 100;		columnClass[12] = Integer.class;  		columnNames[12] = "North Velocity";
    	columnWidth[13] = 100;		columnClass[13] = Integer.class;  		columnNames[13] = "Up Velocity";
    	columnWidth[14] = 150;		columnClass[14] = String.class;  	  	columnNames[14] = "Time Tag";
    }

    
    @Override
    public int getColumnCount(){
                // Both values are 15 here, so all columns are shown.
                return Math.min(VIEWABLE_COLUMN_COUNT, columnNames.length);
    }
    

    @Override
    public int getRowCount(){
    	if (rows == null) return 0;	
        return rows.length;
    }
   
    
    @Override
    public Object getValueAt(int rowIndex, int colIndex){
    	switch(colIndex){
			// The ID column shows the model row index, not a stored value. The cell renderer reads
			// this column's parity to pick row colors.
			case 0:	 return rowIndex;
			case 1:	 return rows[rowIndex].info.sessionId; 
			case 2:  return rows[rowIndex].getMessageType();
			case 3:  return rows[rowIndex].getSummary();
			// Packs three coordinates into one text cell. For example, latitude 10, longitude 20
			// and altitude 30 give "Latitude: 10,Longitude:20,Altitude:30".
			case 4:  return String.format("Latitude: %d,Longitude:%d,Altitude:%d", rows[rowIndex].info.latitude, rows[rowIndex].info.longitude , rows[rowIndex].info.altitude); 
			case 5:  return rows[rowIndex].info.heading;
			case 6:  return rows[rowIndex].info.pitch;
			case 7:  return rows[rowIndex].info.roll;
			case 8:  return rows[rowIndex].info.yawRate;
			case 9:  return rows[rowIndex].info.pitchRate;
			case 10: return rows[rowIndex].info.rollRate;
			case 11: return rows[rowIndex].info.westVelocity;
			case 12: return rows[rowIndex].info.northVelocity;
			case 13: return rows[rowIndex].info.upVelocity;
		
			case 14: return rows[rowIndex].getMessageTimeTag();
    	}
    	// Column indexes past 14 fall through to this placeholder.
    	return "N/A";
    }

    

    @Override
    public String getRowDescription(int rowIndex){
    	// A row of -1, as when nothing is selected, or any index outside the array gives N/A.
    	if (rows == null || rowIndex <=-1 || rowIndex >= rows.length) return "N/A";
    	
    	return rows[rowIndex].getDescription();
    }
    
    
    @Override
	public void setData(final BaseClass_FlightRecord[] _rows) {
		rows = _rows;
	}    
}
