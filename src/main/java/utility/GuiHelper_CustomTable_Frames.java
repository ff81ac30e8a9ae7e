package utility;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import vo.BaseClass_FlightRecord;
import vo.Class_ThreatRecord;

/**
 * Generic/Abstract  Table Class which other tables may 
 * call to create their views
 *
 * TrackRecord/EventRecord Tables extend this feature
 */
public abstract class GuiHelper_CustomTable_Frames   extends JScrollPane{

	public JTable table = new JTable(  ); 
	GUIHelper_CustomTableModels tableModel;
	
	public GuiHelper_CustomTable_Frames(){
        table.setFillsViewportHeight(true);
        setViewportView(table);

        GuiHelper_CustomCellRenderer renderer = new GuiHelper_CustomCellRenderer();
        table.setDefaultRenderer(Object.class, renderer);
        table.setDefaultRenderer(String.class, renderer );
        table.setDefaultRenderer(Number.class, renderer );
        
        setAutoscrolls(true);
        setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION );
        table.setFont(new Font("Tahoma", Font.PLAIN, 11)); // NOI18N
        
        table.setAutoCreateRowSorter(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
	}

	
	
	
    public static class TrackRecordTable_Frame  extends GuiHelper_CustomTable_Frames
    {
  	  public TrackRecordTable_Frame(){
  		  
  		tableModel = new TrackRecordTableModel();
  		table.setModel(tableModel);
  		
  		// Column specific renderers
  		table.getColumnModel().getColumn(3).setCellRenderer( new TrackRecordColumnRenderer());
        table.getColumnModel().getColumn(21).setCellRenderer(new MatchScoreColumnRenderer());
        
        for(int i=0; i< tableModel.getColumnCount();i++)
        	table.getColumnModel().getColumn(i).setPreferredWidth(tableModel.getPreferredColumnSize(i));
        
  	  }
      /**
       * Set Table Model To Some Value.
       *
       * @param _rows new values to the table
       */      
      public void showTableData(final Class_ThreatRecord.CCP_ThreatReportStructure[] _rows ){
      	tableModel.setData(_rows);
  		tableModel.fireTableDataChanged();   	
      }
      
  }

    

    public static class EventRecordTable_Frame  extends GuiHelper_CustomTable_Frames
    {
  	  public EventRecordTable_Frame(){
  		  
  		tableModel = new EventRecordTableModel();
     	table.setModel(tableModel);
              
        for(int i=0; i< tableModel.getColumnCount();i++)
        	table.getColumnModel().getColumn(i).setPreferredWidth(tableModel.getPreferredColumnSize(i));
  	  }
  	  

      public String getSelectedRowDescription(){
      	// The selected row is a view row, so it is turned into the model row the sorter shows there.
      	int row = table.getSelectedRow();
      	return tableModel.getRowDescription(row == -1 ? row : table.convertRowIndexToModel(row));
      }

      
      /**
       * Set Table Model To Some Value.
       *
       * @param _rows new values to the table
       */      
      public void showTableData(final BaseClass_FlightRecord[] _rows ){
      	
      	tableModel.setData(_rows);
  		tableModel.fireTableDataChanged();   	
      }
  }

}
