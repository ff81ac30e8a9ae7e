package fileio;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import user.FlightRecordViewerApp;

/*******************************************************************************
 * This class handles reading from a file and writing to a file.
 ******************************************************************************/
public class FileReadWrite
{

	/**
	 * Reads a resource located relative to the application class into a byte array.
	 * Returns null if the resource is missing or cannot be read.
	 */
	public static byte[] readResourceFileBytes(String fileLocation) {
		
        // Stays null when the resource is missing or cannot be read, so callers must check for
        // null.
        byte[] in = null;
        
        // Resolved relative to the FlightRecordViewerApp class, so a name without a leading slash
        // is looked up in that class's package.
        URL location = FlightRecordViewerApp.class.getResource(fileLocation);
        
        if (location == null) return in;
        
        // The resource is read through its URL, so one inside a jar or under a path with spaces
        // is read as well.
        try (InputStream stream = location.openStream()) {
            in = stream.readAllBytes();
        } 
        catch (IOException e) {            
        	System.out.println("Exception in file Read"); //$NON-NLS-1$
        }
        return in;
	}


	/**
	 * Reads in a text resource file. 
	 * @param fileLocation path appended to the current working directory
	 * @return the lines of the file, or null if it cannot be read
	 */
	public static ArrayList<String> readTextResourceFileLines(String fileLocation) {
        
        // The file is read from disk, relative to the current working directory.
        
        Path currentRelativePath = Paths.get("");
	    // fileLocation is appended with no separator in between, so it must start with one, for
	    // example "/config/codes.txt".
	    String currentDirectory = currentRelativePath.toAbsolutePath().toString();
	    System.out.println(currentDirectory);
        
        // null is returned on any read failure, while an empty file gives an empty list.
        ArrayList<String> in = null;
        
        try {
            in = (ArrayList<String>) Files.readAllLines(Paths.get(currentDirectory+fileLocation), StandardCharsets.UTF_8);
        } 
        catch (IOException e) {            
        	System.out.println("Exception in file Read"); //$NON-NLS-1$
        }
        return in;
	}
	

	/**
	 * Read a file into a byte array
	 * 
	 * @param fileLocation
	 * @return the file contents, or null if it cannot be read
	 */
	public static byte[] readFile(String fileLocation) {
        
        byte[] in = null;
        try {
            in = Files.readAllBytes(Paths.get(fileLocation));
        } 
        catch (IOException e) {            
        	System.out.println("Exception in file Read"); //$NON-NLS-1$
        }
        return in;
	}


	/**
	 * Read all files of type fileType in a given folder
	 * 
	 * @param folderPath
	 * @param fileType - example: ".lib"
	 * @return the contents of every matching file that could be read
	 */
	public static ArrayList<byte[]> readFilesOfType(String folderPath, final String fileType)
	{
		ArrayList<byte[]> data = new ArrayList<byte[]>();

        File folder = new File(folderPath);
        
        File[] fileNames = folder.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {	
				// Only the first character of fileType is dropped before matching, so ".lib"
				// accepts every file whose path ends in "lib", including "xlib". Directories are
				// always rejected.
				if (pathname.isFile() && pathname.toString().endsWith(fileType.substring(1)))
				{
					return true;
				}
				
				return false;
			}
		});

        // listFiles returns null when folderPath is not a readable directory, and the result is
        // then an empty list.
        if (fileNames != null)
        {
	        // listFiles gives no guaranteed order, so the order of the returned contents is not
	        // fixed.
	        for (int i=0; i<fileNames.length; i++)
	        {
	            // A file that fails to read is skipped, so the list can be shorter than fileNames
	            // and its positions need not match.
	            try {
	                data.add(Files.readAllBytes(Paths.get(fileNames[i].toString())));
	            } catch (IOException e) {
					System.out.println("Exception in file Read"); //$NON-NLS-1$
	            }
	        }
        }
        
        return data;		
	}
}
