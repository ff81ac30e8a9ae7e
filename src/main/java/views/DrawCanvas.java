package views;

import delegates.PlayRecordDelegate;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import model.Model;

public class DrawCanvas extends JPanel
{
	/*
	 * 
	 * This class is the DrawCanvas, a JPanel on which the compass and the
	 * played records are drawn.
	 */

	private ContainerRectangle container; 						   //     | 
	Model model = Model.getInstance();									//    | Shared Variables.
	Object[] args = new Object[2];										//    |
	PlayRecordDelegate prDelegate = new PlayRecordDelegate();			//    |
	private int canvasWidth;											//    | 
	private int canvasHeight;											//    | 

	// ------------------------------------------------------------------------------------------------------------------------

	public DrawCanvas(int width, int height)
	{
		canvasWidth = width;
		canvasHeight = height;
		// Temporary until the first repaint rebuilds it from the model width.
		container = new ContainerRectangle(canvasWidth, canvasHeight, canvasWidth / 2);
		setViewReference();
		setDoubleBuffered(true);
		setOpaque(true);
		setBorder(BorderFactory.createLineBorder(Color.black));

	}

	// ------------------------------------------------------------------------------------------------------------------------

	public void setViewReference()
	{
		// referencing required variables to the model so i can access them where ever
		model.canvasHeight = canvasHeight;
		model.canvasWidth = canvasWidth;
		model.canvas = this;
	}

	// ------------------------------------------------------------------------------------------------------------------------

	@Override
	public void paintComponent(Graphics g)
	{
		/*
		 * This is the JPanel's paintComponent override.I have overriden this method so i can call custom draw
		 * functions.
		 * 
		 * The parameter is the "Graphics" g which is used to draw objects on GUI.
		 */
		super.paintComponent(g);
		// Both sizes come from model.width, so the compass area is square. A model width of 440
		// gives 400 and a radius of 200.
		canvasWidth = model.width - 40;
		canvasHeight = model.width - 40;
		if (model.firstTimeRepaint == true)
		{
			container = new ContainerRectangle(canvasWidth, canvasWidth, canvasWidth / 2);
			setViewReference();
			// Clearing the flag keeps the container from being rebuilt on later paints, so later
			// size changes are not applied.
			model.firstTimeRepaint = false;
		}
		container.draw(g);

		if (model.uiPanel.init == true)
		{
			// Records are drawn over the compass, and only once the panel reports init.
			prDelegate.playRecord(g);
		}
	}
}
