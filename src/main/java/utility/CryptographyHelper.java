/*
 * Decrypts byte buffers with AES in ECB or CBC mode and hashes bytes with SHA-256. Each method
 * prints a message and returns null on failure instead of throwing, so callers must check the
 * result.
 */
package utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptographyHelper {
	
	/**
	 * With NoPadding the input length must be a multiple of the 16-byte AES block, and the key 16,
	 * 24 or 32 bytes long. Otherwise the exception is caught below and null is returned.
	 */
	public  static byte[] decryptFile(final byte[] encryptedFileBytes, byte[] keyBytes){
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			// Instantiate the cipher
        	Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        	cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			
			byte[] bytes =  cipher.doFinal(encryptedFileBytes);

	        // The plaintext is also written to temp.tl in the working directory. If that write
	        // fails, null is returned even though decryption succeeded.
	        try (FileOutputStream output_stream = new FileOutputStream("temp.tl")) {
				output_stream.write(bytes);
			}
				
			return bytes;
			
		
		}
		catch (IOException ex){
			System.out.println("Error in writing temporary output file");
		}
		catch (InvalidKeyException ex){
			System.out.println("Key Not Valid");
		}	
		// Just in case it has  another Exception
		catch (Exception e){
			System.out.println("Error Decrypting File");
		}
		
		return null;
    }
		
	
	/**
	 * The vector must be 16 bytes. Any failure in getInstance, init or doFinal leaves
	 * decryptedData null.
	 */
	public static byte[] cbcAESDecryptBytes(byte[] encryptedTirunelDataBuffer, byte[] vectorBytes, byte[] keyBytes){
		SecretKeySpec keyObject = new SecretKeySpec(keyBytes, "AES");
		IvParameterSpec iVectorObject = new IvParameterSpec(vectorBytes);
		byte[] decryptedData = null;
		try{
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        	cipher.init(Cipher.DECRYPT_MODE, keyObject, iVectorObject);
        	decryptedData = cipher.doFinal(encryptedTirunelDataBuffer);
		}
		catch (Exception ex){
			System.out.println("Cipher Object Raised an Exception");
		}
        return decryptedData;
	}

	
	/**
	 * Returns the 32-byte digest, or null if the algorithm is unavailable.
	 */
	public static byte[] getSHA256digest(byte[] dataBytes){
		byte[] digest = null;
		try {
			MessageDigest digestObject = MessageDigest.getInstance("SHA-256");
			digest = digestObject.digest(dataBytes);
		} catch (NoSuchAlgorithmException e) {
			System.out.println("Error Creating SHA-256 Object");
		}
		
		return digest;
	}
}
