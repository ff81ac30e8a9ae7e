package utility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for the Field representing the 'track' status of an emitter:
 * New, Updated or Persistant, each in its own font colour
 */
class TrackRecordColumnRenderer  extends GuiHelper_CustomCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		Color fontColor = Color.BLACK;
		
		if ("New".equals(value)){ // Red, a newly seen emitter
			fontColor = Color.RED;
		}
		else if ("Updated".equals(value)){ // Blue
			fontColor = Color.BLUE;
		}
		else if ("Persistant".equals(value)){ // Dark Green
			fontColor = new Color(0,100,0);
		}
		
        cell.setForeground(fontColor);
        return cell;
	}
}
