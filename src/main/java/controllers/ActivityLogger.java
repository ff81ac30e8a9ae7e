/*
 * Records error actions as strings in a static list and echoes their names to standard output,
 * adding explanation lines to the list for two error kinds.
 */
package controllers;

import java.util.ArrayList;

public class ActivityLogger 
{
	public static enum Actions {ERROR_PATCH_DECRYPTION_FAILED,ERROR_DECRYPTING_CIPHER_OBJECT_FAILURE, ERROR_DECRYPTING_NO_VALID_KEY_FOUND, 
	ERROR_PARSING_ENCRYPTED_PATCH, ERROR_PARSING_DECRYPTED_PATCH, ERROR_PARSING_CRC_MATCH_FAILURE, ERROR_PARSING_INVALID_MESSAGE_TYPE_FLAG,
	ERROR_READING_ENCRYPTION_HEADER, ERROR_READING_C_HEADER, ERROR_INVALID_TABLE_ROWS};
	
public static ArrayList<String> errorList = new ArrayList<String>();
	
	/**
	 * Adds the action name first, then two explanation lines for the key and CRC cases, so
	 * ERROR_DECRYPTING_NO_VALID_KEY_FOUND grows errorList by three; those explanations go only to
	 * the list, not to the console.
	 */
	public static void logAction(Actions action)
	{
		errorList.add(action.toString());
		System.out.println(action.toString());
		switch(action)
		{
		case ERROR_DECRYPTING_NO_VALID_KEY_FOUND:
			errorList.add("Some Portion of Flight Record was written with key(s) which are not specified by User");
			errorList.add("Please provide those key(s) to decrypt those portions of Flight Record");
			break;
			
		case ERROR_PARSING_CRC_MATCH_FAILURE:
			errorList.add("CRC of a patch did not match with decrypted_parsed flight record structure");
			errorList.add("May point to data corruption due to any reason");
			break;

		// Every other action, including ERROR_PATCH_DECRYPTION_FAILED, adds only its name and
		// prints a generic notice.
		default:
			{
			System.out.println("Catch-ed but Unhandle-d Non-Critical Error Exists");
			}		
		}
	}
	
	/**
	 * Prints to the console only; nothing is added to errorList.
	 */
	public static void printToSystem(String message)
	{
		System.out.println(message);
	}
	
}
