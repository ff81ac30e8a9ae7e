package utility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hack To Implement String Tokenize for an array of bytes,
 * instead of creating a String and using the class 'StringTokenizer'
 *
 */
public class Utility_StreamTokenizer  
{
	private byte[] tokenBytes;
    private byte[] streamBytes;
    
    int currPosition=-1;
    int maxPosition= -1;
    
    
	public Utility_StreamTokenizer(final byte[] dataBytes, byte[] delimeterBytes){
		tokenBytes = delimeterBytes;
		streamBytes = dataBytes;
		maxPosition =  dataBytes.length-tokenBytes.length;
	}
	

	private int getNextTokenPosition(){
		if (currPosition > maxPosition) return -1;
		
        boolean found=false;
        int i,j;
		while (currPosition <= maxPosition){ 
			// Can Be Greatly Optimized 
			found  = true;
			for (i=0, j=currPosition; i< tokenBytes.length; i++,j++){
				if (tokenBytes[i] != streamBytes[j] ){
					found = false;
					break;
				}
			}
			currPosition++;
			if (found) return (currPosition - 1);
		}
		
		currPosition = maxPosition + 1; 
		return streamBytes.length;
	}

	
	public int getCurrentStreamPosition(){
		return currPosition;
	}
	

	public byte[] getNextPatch(){
		int start;
		if (currPosition == -1) {// Means never called before!
			currPosition = 0;
			start = getNextTokenPosition();
		}
		else
			start = currPosition-1;
			
		int end  = getNextTokenPosition();
		
		if (start <= -1 || end <= -1 || end-start <=0) return null;
		return Arrays.copyOfRange(streamBytes, start, end);
	}
	
	
	
	public static  ArrayList<Integer> getAllDelimLocations(final byte[] dataBytes, byte[] delimeterBytes){
		Utility_StreamTokenizer tokenizer = new Utility_StreamTokenizer(dataBytes, delimeterBytes);
		ArrayList<Integer> resultArray = new ArrayList<Integer>();
		tokenizer.currPosition = 0;
		
		int pieceEndPos, pieceStartPos = tokenizer.getNextTokenPosition();
		while(true){
			pieceEndPos = tokenizer.getNextTokenPosition();
			if (pieceEndPos == -1) {
				// A delimiter that ends the data is followed by no length sentinel, so it is added here.
				if (pieceStartPos > -1 && pieceStartPos < dataBytes.length) resultArray.add(pieceStartPos);
				break;
			}
		
			resultArray.add(pieceStartPos);
			pieceStartPos = pieceEndPos;	
		}
		
		return resultArray;
	}
  
}
