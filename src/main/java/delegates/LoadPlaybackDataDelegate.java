/*
 * Turns the recorded threat reports held in the shared Model into per-session lists of header and
 * emitter display data, and loads the symbol images those emitters need. loadPlaybackData runs the
 * parse only when records exist. ParseAndFillHeader walks every record, turns each shown emitter's
 * distance and angle into a canvas point through XY, and reads a colour's symbol folder the first
 * time an emitterSignature of 0, 1 or 2 appears. ListSymbolFiles must run before Files_Read_Load,
 * because it fills the Model's destFiles array that the loader reads.
 */
package delegates;

import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import model.Model;

import vo.Class_ThreatRecord;
import vo.EmitterInfo;
import vo.HeaderInfo;

public class LoadPlaybackDataDelegate {
	/**
	 * Every instance uses the same Model singleton, so all results and scratch objects written
	 * here land in that shared state.
	 */
	Model model=Model.getInstance();

	public void loadPlaybackData() {
		if(!(model.flightRecord.threatRecord.isEmpty())){

			ParseAndFillHeader();
		}
	}

	public int ListSymbolFiles(String path)
	{
		// Cleared first so that a failed listing leaves null and the method returns 0.
		model.listOfFiles = null;
		try {
			File folder = new File(path);
			// listFiles returns null when the path is not a readable directory; the length access
			// below then throws, the dialog is shown and 0 is returned.
			model.listOfFiles= folder.listFiles();
			model.destFiles = new String[model.listOfFiles.length];

			// destFiles has one slot per entry, and entries that are not regular files keep a null
			// slot.
			for (int i = 0; i < model.listOfFiles.length; i++)
			{
				if (model.listOfFiles[i].isFile())
				{
					model.destFiles[i] = model.listOfFiles[i].getPath();
				}

			}
		}
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, e.toString()+":"+model.IMAGE_FILE_PATH, "Resize & Load :Exception", JOptionPane.WARNING_MESSAGE);
		}
		return model.listOfFiles == null ? 0 : model.listOfFiles.length;
	}

	public void Files_Read_Load(int count,String folder)
	{
		try
		{
			if (folder == "/symbols/yellow/")
				model.SymbolsYellow = new ArrayList<Image>();
			else if (folder == "/symbols/red/")
				model.SymbolsRed = new ArrayList<Image>();
			else if (folder == "/symbols/green/")
				model.SymbolsGreen = new ArrayList<Image>();
			
			// Symbols is replaced on every call, so it holds only the colour set loaded last,
			// while the per-colour lists keep their own images.
			model.Symbols=new ArrayList<Image>();
			Image img=null;
			// Reads the first count paths of destFiles, so the images follow listFiles order,
			// which is not guaranteed to be sorted.
			for (int index = 0; index < count; index++)
			{
				File symbolFile = new File(model.destFiles[index]);
				// ImageIO.read returns null for a file that no registered reader accepts, and that
				// null is still added to the lists.
				img = ImageIO.read(symbolFile);
				if (folder == "/symbols/yellow/")
					model.SymbolsYellow.add(img);
				else if (folder == "/symbols/red/")
					model.SymbolsRed.add(img);
				else if (folder == "/symbols/green/")
					model.SymbolsGreen.add(img);
			
				model.Symbols.add(img);
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "File Read Load :Exception", JOptionPane.WARNING_MESSAGE);
		}
	}
	
	public String Calculate_Time_Diff(String start, String end)
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			Date date1 = format.parse(start);
			Date date2 = format.parse(end);

			// Handles midnight rollover: for start 23:59:50 and end 00:00:10 the end hour 0 is
			// below 23, so the end moves to the next day and the result is "20.0".
			if (date2.getHours() < date1.getHours())
			{
				date2.setDate(date1.getDate() + 1);
			}
			long milliseconds = date2.getTime() - date1.getTime();
			double seconds = milliseconds / 1000.0;
			return seconds+"";
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "Calculate_Time_Diff :Exception", JOptionPane.WARNING_MESSAGE);
		}
		return "";
	}

	public  void ParseAndFillHeader()
	{
		// Records are grouped by runs of equal sessionId, and each time the id changes the list
		// built so far is pushed to SessionsData, so a session split into two separate runs yields
		// two lists.
		model.SessionsData=new ArrayList<ArrayList<HeaderInfo>>();
		model.Header_Info=new ArrayList<HeaderInfo>();
		model.trackNumber=0;
		
		int id=-1;
		boolean yellow=false,red=false,green=false;
		for (int index = 0; index < model.flightRecord.threatRecord.size(); index++)
		{
			// The id is seeded from the first record, so that record does not close an empty list.
			if (id == -1)
				id = model.flightRecord.threatRecord.get(0).info.sessionId;

			Class_ThreatRecord.CCP_ThreatReportStructure tr= model.flightRecord.threatRecord.get(index);
			int sessionID = tr.info.sessionId;

				if (id != sessionID)
				{
					model.SessionsData.add(model.Header_Info);
					model.Header_Info = new ArrayList<HeaderInfo>();
					
				}
			model.hinf = new HeaderInfo();

			model.hinf.dateTime = tr.flightRecord[0].dateTime;
			model.hinf.timeTag = tr.getMessageTimeTag();
			// Drops the last four characters of the time tag, so the tag must be at least four
			// characters long.
			model.hinf.timeTag = model.hinf.timeTag.substring(0, tr.getMessageTimeTag().length() - 4);
			model.hinf.sessionId = tr.info.sessionId;

			// Date and debug id come from the first emitter, so every record needs at least one
			// flightRecord entry.
			model.hinf.debugId = tr.flightRecord[0].EmitterData.EmitterID;

			model.hinf.emittercount = tr.flightRecord.length;

			model.hinf.compassInfo = tr.info.heading;
			


			// Starts at the full count, loses one for each skipped emitter, and is stored back
			// after the loop.
			int validEmitterCount = model.hinf.emittercount;
			for (int i = 0; i< model.hinf.emittercount; i++) 
			{
				//emitters with a non-zero SymbolCode4 are not displayed
				if(tr.flightRecord[i].SymbolCode4[0]> 0)
				{				
					validEmitterCount--;					
					continue;
				}
				
				
				Path currentRelativePath = Paths.get("");
				String workingDirectory = currentRelativePath.toAbsolutePath().toString();
				model.einf = new EmitterInfo();
				model.einf.angle = tr.flightRecord[i].EmitterData.AngleOfArrival;

				//distance is capped at 15 and inverted so that nearer emitters get a larger amplitude
				double amp = tr.flightRecord[i].EmitterData.Distance;
				if (amp > 15)
					amp = 15;
				// Distance 4 gives amplitude 11, distance 20 is capped to 15 and gives 0, and the
				// cast below truncates 10.3 to 10.
				amp =  15 - amp;
				model.einf.amplitude = (long) amp;

				model.einf.band = tr.flightRecord[i].EmitterData.Band;

				

				model.einf.frndFoe = tr.flightRecord[i].emitterSignature;

				String symbol = "", mode = "", outer = "", top = "";
				// A value of 0x1A2B gives "1A2B". A negative value whose hex form starts with FFFF
				// keeps its low four digits. Any result other than four digits becomes "0".
				if (tr.flightRecord[i].SymbolCode1[0] != 0)
				{
					symbol = Integer.toHexString(tr.flightRecord[i].SymbolCode1[0]).toUpperCase();
					if (symbol.startsWith("FFFF"))
						symbol = symbol.substring(4, 8);
					if (symbol.length() == 4)
						model.einf.symbolcode= symbol;
					else
						model.einf.symbolcode= "0";
				}
				else
					model.einf.symbolcode= "0";

				// The mode, top and outer codes use the same conversion as the symbol code.
				if (tr.flightRecord[i].SymbolCode2[0] != 0)
				{
					mode = Integer.toHexString(tr.flightRecord[i].SymbolCode2[0]).toUpperCase();
					if (mode.startsWith("FFFF"))
						mode = mode.substring(4, 8);
					if (mode.length() == 4)
						model.einf.modecode = mode;
					else
						model.einf.modecode = "0";
				}
				else
					model.einf.modecode = "0";

				if (tr.flightRecord[i].SymbolCode3[0] != 0)
				{
					top = Integer.toHexString(tr.flightRecord[i].SymbolCode3[0]).toUpperCase();
					if (top.startsWith("FFFF"))
						top = top.substring(4, 8);
					if (top.length() == 4)
						model.einf.topcode = top;
					else
						model.einf.topcode = "0";
				}
				else
					model.einf.topcode = "0";

				if (tr.flightRecord[i].outerCode[0] != 0)
				{
					outer = Integer.toHexString(tr.flightRecord[i].outerCode[0]).toUpperCase();
					if (outer.startsWith("FFFF"))
						outer = outer.substring(4, 8);
					if (outer.length() == 4)
						model.einf.outercode = outer;
					else
						model.einf.outercode = "0";
				}
				else
					model.einf.outercode = "0";

				//each symbol colour set is loaded once, when it is first needed
				String folder = null;
				int count = 0;
				// The colour flags are local to this call, so each folder is read at most once per
				// parse; other signature values load nothing.
				if (tr.flightRecord[i].emitterSignature == 2 && !yellow)
				{
					model.IMAGE_FILE_PATH = workingDirectory + "/symbols/yellow/";
					folder = "/symbols/yellow/";
					yellow = true;
					count = ListSymbolFiles(model.IMAGE_FILE_PATH);
					Files_Read_Load(count, folder);					
				}
				else if (tr.flightRecord[i].emitterSignature == 1 && !green)
				{
					model.IMAGE_FILE_PATH = workingDirectory + "/symbols/green/";
					folder = "/symbols/green/";
					green = true;
					count = ListSymbolFiles(model.IMAGE_FILE_PATH);
					Files_Read_Load(count, folder);				
				}
				else if (tr.flightRecord[i].emitterSignature == 0 && !red)
				{
					model.IMAGE_FILE_PATH = workingDirectory + "/symbols/red/";
					folder = "/symbols/red/";
					red = true;
					count = ListSymbolFiles(model.IMAGE_FILE_PATH);
					Files_Read_Load(count, folder);
				}
				model.einf.toa = tr.flightRecord[i].EmitterData.TOAEnd;
				// A smaller distance gives a larger amplitude and therefore a larger pixel radius
				// in XY.
				model.einf.Location = XY(model.einf.amplitude, model.einf.angle);
				model.hinf.EInfo.add(model.einf);
			}
			
			model.hinf.emittercount= validEmitterCount;
			id = sessionID;
			model.Header_Info.add(model.hinf);

		}
			// Adds the last open session list; with no records at all this adds a single empty
			// list.
			model.SessionsData.add(model.Header_Info);
	}

	//Maps the amplitude to a pixel radius and converts the polar position to canvas coordinates
	private Point XY(long amplitude, int angle)
	{
		int X = 0, Y = 0;
		long amp = 0;
		Point newpoint= new Point();
		try
		{
			// Amplitude 11 maps to (11-1)*160/13+60, which truncates to 183 pixels;
			// high-resolution mode raises the outer radius to 280.
			double maxRangePixel = 220, minRangePixel = 60;
			double maxRange = 14, minRange = 1;
			if (model.isHighRes)
				maxRangePixel = 280;
			amp = (long) (((amplitude - minRange) * (maxRangePixel - minRangePixel) / (maxRange - minRange)) + minRangePixel);
			// The centre is taken from canvasHeight on both axes. Angle 0 becomes 450 degrees,
			// pointing straight up, and angle 90 points right, so bearings run clockwise from the
			// top.
			X = (int)Math.round((model.canvasHeight / 2) + amp * Math.cos(Math.toRadians(360 - angle + 90f)));
			Y = (int)Math.round((model.canvasHeight/ 2) + amp * Math.sin(Math.toRadians(360 - angle + 90f)));
			newpoint.x=X;
			// Y is flipped because screen y grows downward while the sine term grows upward.
			newpoint.y = (model.canvasHeight - Y);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "XY Conversion :Exception", JOptionPane.WARNING_MESSAGE);
		}
		return newpoint;
	}

}
