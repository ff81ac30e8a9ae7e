package utility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for the Field representing 'match score' to quantify the level
 * of closeness between 'event values' with respect to threat values
 */
class MatchScoreColumnRenderer  extends GuiHelper_CustomCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		int red=0;
		int blue=0;
		
		if (value.getClass() == Integer.class){
			int matchScore = (int) value;
			
			if (matchScore <= 50){ // Blue, darker as the score rises
				red = 0;
				blue= Math.min(255, Math.max(0, 255-3*matchScore));
			}
			else{ // Red
				red=  Math.min(255, Math.max(0, 3*matchScore));
				blue= 0;
			}
			
		}
		
		Color fontColor= new Color(red,0,blue);
		
        cell.setForeground(fontColor);
        return cell;
	}
}
