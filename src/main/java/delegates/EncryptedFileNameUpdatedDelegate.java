/*
 * Stores the String in an event's args[0] as the model's encrypted file name.
 */
package delegates;

public class EncryptedFileNameUpdatedDelegate extends BaseClass_Delegates
{
	public EncryptedFileNameUpdatedDelegate()
	{
		
	}
	
	public void setEncryptedFileName(Object[] args)
	{
		String file = (String)args[0];
		model.encryptedFile_Name = file;
	}
}
