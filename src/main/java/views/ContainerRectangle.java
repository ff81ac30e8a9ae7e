/*
 * Paints a circular compass onto a Swing Graphics: a black background with a separator line, four
 * concentric rings and a white cross, and, while playback runs, a rose of W/N/E/S letters and
 * two-digit labels turned by the heading. draw stores the Graphics on the shared Model singleton
 * and calls DrawCircles, which draws the rings, calls getpoints for the rose, then sets the static
 * anglePointer from model.compassHeading for the next paint. Sizes come from radius and from
 * model.width, model.height and model.canvasWidth, so those Model fields must be set before the
 * first paint.
 */
package views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import model.Model;

public class ContainerRectangle
{
	/* This is the class in charge of drawing the compass background circles
	 * and the rotating compass rose onto the given Graphics object.
	 */
	

	Model model = Model.getInstance();	//    | Shared Variables.
	int centerX;						//    | 				   
	int centerY;						//    |
	int radius;							//    |
	Shape square;						//    |
	int oval_width;						//    |
	int oval_height;					//    |
	/**
	 * Static, so the heading survives when DrawCanvas replaces its ContainerRectangle on the first
	 * repaint; it must stay in 0..359 because getpoints uses it as an array index.
	 */
	static int anglePointer = 0;		//    |
	static int initValue = 0;			//    |

	// -------------------------------------------------------------------------------------------------------------------

	public ContainerRectangle(int centerX, int centerY, int radius)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
		// The rings are sized from radius only here; set() does not recompute oval_width or
		// oval_height, so after set() the rings keep this size while getpoints' circle_mid (radius
		// + 20) follows the new radius.
		oval_width = radius * 2;
		oval_height = radius * 2;
	}

	// -------------------------------------------------------------------------------------------------------------------

	public void set(int centerX, int centerY, int radius)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
	}

	// -------------------------------------------------------------------------------------------------------------------

	public void draw(Graphics g)
	{

		model.g = g;
		DrawCircles((Graphics2D) g);
	}

	// -------------------------------------------------------------------------------------------------------------------

	public void DrawLines(Graphics2D graphics)
	{
		// Draw Cross on Compass
		graphics.setStroke(new BasicStroke(1));
		graphics.setColor(Color.WHITE);
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Each arm runs from the ring edge (offset 20) to 0.416 of the diameter and resumes at
		// 0.586, leaving a gap the size of the innermost ring; with oval_width 400 the left arm
		// ends at x 186 and the right arm starts at x 254.
		graphics.drawLine(20, 20 + oval_height / 2, (int) (20 + oval_width * 0.416), 20 + oval_height / 2);
		graphics.drawLine((int) (20 + oval_width * 0.586), 20 + oval_height / 2, 20 + oval_width, 20 + oval_height / 2);
		graphics.drawLine(20 + oval_width / 2, 20, 20 + oval_width / 2, (int) (20 + oval_height * 0.416));
		graphics.drawLine(20 + oval_width / 2, (int) (20 + oval_height * 0.586), 20 + oval_width / 2, 20 + oval_height);

	}

	// -------------------------------------------------------------------------------------------------------------------

	public void DrawCircles(Graphics2D graphics)
	{
		// Create Stroke for circles
		float[] dash1 =
		{ 1f };
		// Only the separator drawLine below uses this 2-px dashed stroke: fill ignores strokes,
		// and a 1-px stroke replaces it before the cross is drawn.
		BasicStroke dashed = new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, dash1, 0);

		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		graphics.setStroke(dashed);

		graphics.setColor(Color.BLACK);

		// Black rectangle of model.width + 10 by model.height + 80 from the origin wipes the
		// previous frame before the compass is painted.
		square = new Rectangle2D.Double(0, 0, model.width + 10, model.height + 80);
		graphics.fill(square);
		graphics.setColor(Color.WHITE);
		// The separator sits 20 px below the compass, whose box spans y 20 to 20 + oval_height.
		graphics.drawLine(0, oval_height + 40, model.width, oval_height + 40);

		// Draw Cross on Compass
		graphics.setStroke(new BasicStroke(1));
		graphics.drawLine(20, 20 + oval_height / 2, (int) (20 + oval_width * 0.416), 20 + oval_height / 2);
		graphics.drawLine((int) (20 + oval_width * 0.586), 20 + oval_height / 2, 20 + oval_width, 20 + oval_height / 2);
		graphics.drawLine(20 + oval_width / 2, 20, 20 + oval_width / 2, (int) (20 + oval_height * 0.416));
		graphics.drawLine(20 + oval_width / 2, (int) (20 + oval_height * 0.586), 20 + oval_width / 2, 20 + oval_height);

		// OUTER CIRCLE
		graphics.setColor(Color.black);
		// Rings are painted outermost first, each filled black then outlined white, so each
		// smaller fill covers only the interior of the larger ring and every outline stays
		// visible.
		graphics.fillOval(20, 20, oval_width, oval_height);
		graphics.setStroke(new BasicStroke(2));
		graphics.setColor(Color.WHITE);
		graphics.drawOval(20, 20, oval_width, oval_height);

		// CIRCLE 2
		graphics.setStroke(new BasicStroke(1));
		graphics.setColor(Color.black);
		// 0.115 of margin on each side plus 0.77 of size makes the full diameter, so the ring is
		// concentric: with oval_width 400 it starts at x 66 and is 308 wide, leaving 46 px to the
		// outer circle on both sides; rings 3 and 4 follow the same rule.
		graphics.fillOval((int) (20 + (oval_width * 0.115)), (int) (20 + (oval_height * 0.115)), (int) (oval_width * 0.77), (int) (oval_height * 0.77));
		graphics.setColor(Color.WHITE);
		graphics.drawOval((int) (20 + (oval_width * 0.115)), (int) (20 + (oval_height * 0.115)), (int) (oval_width * 0.77), (int) (oval_height * 0.77));

		// CIRCLE 3
		graphics.setColor(Color.black);
		graphics.fillOval((int) (20 + (oval_width * 0.265)), (int) (20 + (oval_height * 0.265)), (int) (oval_width * 0.47), (int) (oval_height * 0.47));
		graphics.setColor(Color.WHITE);
		graphics.drawOval((int) (20 + (oval_width * 0.265)), (int) (20 + (oval_height * 0.265)), (int) (oval_width * 0.47), (int) (oval_height * 0.47));

		// CIRCLE 4
		graphics.setColor(Color.black);
		graphics.fillOval((int) (20 + (oval_width * 0.416)), (int) (20 + (oval_height * 0.416)), (int) (oval_width * 0.17), (int) (oval_height * 0.17));
		graphics.setColor(Color.WHITE);
		graphics.drawOval((int) (20 + (oval_width * 0.416)), (int) (20 + (oval_height * 0.416)), (int) (oval_width * 0.17), (int) (oval_height * 0.17));

		// A heading of 0 from the previous paint leaves 360 here, which would index past the
		// 360-entry arrays in getpoints, so it is brought back to 0.
		if (anglePointer >= 360)
			anglePointer = anglePointer - 360;

		// Called after the circle fills so the white cross lies on top of them.
		DrawLines(graphics);

		// The rose is drawn only while model.uiPanel reports playback started, not stopped and not
		// paused; otherwise only rings and cross appear, though the heading below is still
		// updated.
		if (model.uiPanel.startPlaying == true && model.uiPanel.IsStopped == false && model.uiPanel.paused == false)
		{
			getpoints(0, 0, model.canvasWidth / 2, 360, anglePointer, graphics);
		}
		// The new heading is drawn on the next paint. Heading 90 gives 270, and heading 0 gives
		// 360, which the wrap above turns into 0.
		anglePointer = 360 - model.compassHeading;
	}

	// -------------------------------------------------------------------------------------------------------------------

	private void getpoints(int x0, int y0, int r, int noOfDividingPoints, int anglePointer, Graphics2D graphics)
	{
		int circle_mid = (radius + 20);
		double angle = 0;
		int xS = 0;
		int yS = 0;
		graphics.setFont(new Font("Serif", Font.PLAIN, 25));
		// Labels are drawn on a copy of the Graphics so its transforms and bold font stay off the
		// caller's Graphics; the copy is disposed once the loop ends.
		Graphics2D g2d = (Graphics2D) graphics.create();
		g2d.setFont(new Font("Serif", Font.BOLD, 28));
		AffineTransform at = new AffineTransform();
		AffineTransform at1 = new AffineTransform();
		// The arrays hold noOfDividingPoints entries while the loop runs i from 0 to 359, so the
		// caller passes 360.
		int x[] = new int[noOfDividingPoints];
		int y[] = new int[noOfDividingPoints];
		int x1[] = new int[noOfDividingPoints];
		int y1[] = new int[noOfDividingPoints];
		for (int i = 0; i < 360; i++)
		{
			// Integer division: with 360 points, 360 / 360 is 1, so angle equals i in degrees.
			angle = i * (360 / noOfDividingPoints);
			// Points are later placed at circle_mid - x[i], circle_mid - y[i], which mirrors them:
			// i = 0 puts the point r left of centre and i = 90 puts it r above, which is why W is
			// drawn at 0 and N at 90.
			x[i] = (int) (x0 + r * Math.cos(Math.toRadians(angle)));
			y[i] = (int) (y0 + r * Math.sin(Math.toRadians(angle)));
			x1[i] = (int) (x0 + (r + 10) * Math.cos(Math.toRadians(angle)));
			y1[i] = (int) (y0 + (r + 10) * Math.sin(Math.toRadians(angle)));
			xS = circle_mid - x[anglePointer];
			yS = circle_mid - y[anglePointer];

			// at gains another rotation on each pass, but only the i == 0 branch installs it on
			// g2d, so every later label inherits the rotation in effect at that moment.
			at.rotate(Math.toRadians(anglePointer), xS, yS);
			if (i % 30 == 0)
			{

				if ((i == 90) || (i == 270) || (i == 0) || (i == 180))
				{

					if (i == 0)
					{
						g2d.setTransform(at);
						g2d.setColor(Color.black);
						// A black box centred on the label point clears the ring lines behind the
						// letter: 40x40 for letters, 60x40 for two-digit labels.
						g2d.fillRect((circle_mid - x[i]) - 20, (circle_mid - y[i]) - 20, 40, 40);
						g2d.setColor(Color.white);
						g2d.setColor(Color.green);
						AffineTransform defaultAt = g2d.getTransform();

						// preConcatenate applies defaultAt after the local turn, so the letter
						// first rotates about its own anchor and then moves with the whole rose;
						// defaultAt is restored right after the drawString.
						at1.setTransform(AffineTransform.getRotateInstance(Math.toRadians(-90), circle_mid - x[i], circle_mid - y[i]));
						at1.preConcatenate(defaultAt);

						g2d.setTransform(at1);
						g2d.drawString("W", (circle_mid - x[i]) - 14, (circle_mid - y[i]) + 10);
						g2d.setTransform(defaultAt);

					}
					if (i == 90)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 20, (circle_mid - y[i]) - 20, 40, 40);
						g2d.setColor(Color.red);
						g2d.drawString("N", (circle_mid - x[i]) - 12, (circle_mid - y[i]) + 10);

					}
					if (i == 180)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 20, (circle_mid - y[i]) - 20, 40, 40);
						g2d.setColor(Color.white);
						g2d.setColor(Color.green);
						AffineTransform defaultAt = g2d.getTransform();

						at1.setTransform(AffineTransform.getRotateInstance(Math.toRadians(90), circle_mid - x[i], circle_mid - y[i]));
						at1.preConcatenate(defaultAt);

						g2d.setTransform(at1);
						g2d.drawString("E", (circle_mid - x[i]) - 10, (circle_mid - y[i]) + 10);
						g2d.setTransform(defaultAt);

					}
					if (i == 270)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 20, (circle_mid - y[i]) - 20, 40, 40);
						g2d.setColor(Color.white);

						g2d.setColor(Color.green);

						g2d.drawString("S", (circle_mid - x[i]) - 10, (circle_mid - y[i]) + 10);
					}

				}

				else
				{
					// Rotate the label so that it faces the center of the compass
					AffineTransform defaultAt = g2d.getTransform();

					// Each label turns by i - 90 about its own point: i = 120 turns 30 degrees, i
					// = 330 turns 240, so labels follow the ring.
					at1.setTransform(AffineTransform.getRotateInstance(Math.toRadians(i - 90), circle_mid - x[i], circle_mid - y[i]));
					at1.preConcatenate(defaultAt);

					g2d.setTransform(at1);

					if (i == 120)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("03", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);

					}
					else if (i == 150)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("06", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);
					}
					else if (i == 210)
					{

						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);
						g2d.setColor(Color.yellow);
						g2d.drawString("12", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);
					}
					else if (i == 240)
					{

						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("15", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);
					}
					else if (i == 300)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("21", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);

					}
					else if (i == 330)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("24", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);
					}
					else if (i == 30)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("30", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);

					}
					else if (i == 60)
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.yellow);
						g2d.drawString("33", (circle_mid - x[i]) - 20, (circle_mid - y[i]) + 10);
					}
					else
					{
						g2d.setColor(Color.black);
						g2d.fillRect((circle_mid - x[i]) - 30, (circle_mid - y[i]) - 20, 60, 40);

						g2d.setColor(Color.white);
						// To Draw aligned Line
						g2d.drawLine(circle_mid - x1[i], circle_mid - y1[i], circle_mid - x[i], circle_mid - y[i]);

					}

					g2d.setTransform(defaultAt);

				}

			}
		}
		g2d.dispose();
	}

}
