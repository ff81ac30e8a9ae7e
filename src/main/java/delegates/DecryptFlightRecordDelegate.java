package delegates;

import controllers.ActivityLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import utility.CryptographyHelper;
import utility.Utility_StreamTokenizer;

import vo.Class_ThreatRecord;

public class DecryptFlightRecordDelegate
{
	/*keys arg represents different keys entered by user and they remain constant throughout the complete decryption process*/
	public static byte[] decryptPieceWiseEncryptedFile_cbcAES(byte[] encryptedData, ArrayList<byte[]> keys)
	{
		long[] keyHashOrig = new long[keys.size()];
		for(int i=0;i<keys.size();i++)
		{
			byte[] keyDigest = CryptographyHelper.getSHA256digest(keys.get(i));
			// A key is identified by the first 8 bytes of its SHA-256 digest, read big-endian.
			// Patch headers carry the same 8-byte value.
			keyHashOrig[i] = ByteBuffer.wrap(keyDigest).getLong();
		}

		ArrayList<Long> unknownHashes = new ArrayList<Long>();
		// Sized to the whole input. put throws BufferOverflowException if the decrypted patches
		// together exceed that length.
		ByteBuffer decryptedData = ByteBuffer.allocate(encryptedData.length);

		//Patches are separated by the pattern EF BE AD DE ED FE EF BE
		byte[] delimeter = new byte[] {(byte) -17, (byte) -66, (byte) -83, (byte) -34, (byte) -19, (byte) -2,  (byte) -17, (byte) -66};
		Utility_StreamTokenizer tokenizer = new Utility_StreamTokenizer(encryptedData,delimeter);

		while(true)
		{
			byte[] patch = tokenizer.getNextPatch();
			if(patch==null)
				break;

			byte[] decryptedPatch = decryptPatch(patch, keys, keyHashOrig, unknownHashes);
			if(decryptedPatch != null)
				decryptedData.put(decryptedPatch);
			else
				ActivityLogger.logAction(ActivityLogger.Actions.ERROR_PATCH_DECRYPTION_FAILED);
		}
		// This dialog is shown whether or not NO_WAIT_MESSAGES_FLAG is set.
		if(unknownHashes.size()!=0)
		{
			ActivityLogger.printToSystem("Flight Record Contains unknown Keys with Hashes:");
			for(int i=0;i<unknownHashes.size();i++)
			{
				ActivityLogger.printToSystem(i+"."+Long.toHexString(unknownHashes.get(i)));
			}
			JOptionPane.showMessageDialog(null, "Provide "+unknownHashes.size()+" more keys to decrypt all of the Flight Record", "Decrytion Failed", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			System.out.println("Decryption Successful");
			if (BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG == 0)
			{
				JOptionPane.showMessageDialog(null, "Decryption Successful.Press Ok to start parsing..", "Decrytion Successful", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// Trims the buffer to the bytes actually written.
		return Arrays.copyOfRange(decryptedData.array(), 0, decryptedData.position());
	}

	//the hashes of unknown keys are collected into unknownHashes while decrypting

	private static byte[] decryptPatch(byte[] patch, ArrayList<byte[]> keys, long[] keyHashOrig, ArrayList<Long> unknownHashes)
	{
		Class_ThreatRecord.EncryptionHeader header = new Class_ThreatRecord.EncryptionHeader();
		if (!header.parseMessage(patch))
			return null;										//Problem in Parsing Header
		int keyIndex = -1;								//index of the key respective to the current patch
		for(int i=0;i<keys.size();i++)
		{
			// No break, so if two keys share a hash the last one wins.
			if(keyHashOrig[i]==header.Hash)
				keyIndex = i;
		}
		if (keyIndex==-1)									//Hash of the current patch didn't matched with any of the known index
		{
			int encounteredIndex = -1;
			for(int i=0;i<unknownHashes.size();i++)
			{
				if(unknownHashes.get(i)==header.Hash)
				{
					//encounteredIndex meaning that we had already seen the key with same hash. once a key is found, its hash is stored only once
					encounteredIndex=i;
					break;
				}
			}
			if(encounteredIndex==-1)		//if not already stored, store the new key in the form of its hash
				unknownHashes.add(header.Hash);

			// Unknown-key patches are not logged individually; the caller logs one failure per
			// such patch.
			return null;									//that patch cannot be decrypted
		}

		ByteBuffer iVecBuff = ByteBuffer.allocate(16);
		iVecBuff.putLong(header.InitialVector);
		// The 8-byte header value is written twice to fill the 16-byte AES block IV.
		iVecBuff.putLong(header.InitialVector);

		// Ciphertext starts after the first 24 bytes of the patch.
		byte[] encryptedData = Arrays.copyOfRange(patch, 24, patch.length);
		
		// CBC needs whole 16-byte blocks, so trailing bytes are dropped. For example, 100 bytes
		// keep 96 and discard 4.
		int extraBytes =  encryptedData.length % 16;
		if(extraBytes != 0)
		{
			encryptedData = Arrays.copyOf(encryptedData, encryptedData.length - extraBytes);
		}
		
		byte[] res = CryptographyHelper.cbcAESDecryptBytes(encryptedData,iVecBuff.array(),keys.get(keyIndex));
		if (res==null)
			if(patch!=null)
				ActivityLogger.logAction(ActivityLogger.Actions.ERROR_DECRYPTING_CIPHER_OBJECT_FAILURE);
		return res;
	}
}
