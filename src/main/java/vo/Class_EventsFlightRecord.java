/*
 * Decodes raw flight-record event messages into fields and renders them as readable text. Each
 * nested class extends BaseClass_FlightRecord and overrides parseMessage, which fills
 * package-private fields from a byte array, and getDescription, which turns those fields into
 * tab-aligned lines by indexing the shared static label tables. getDescription only reads what the
 * last parseMessage stored, so parsing must come first. Most parsers first pass the buffer through
 * swapBytesCustom, then read bit fields with extractBits and numbers with bcdToInt. getMessageType
 * names each message, and getMaxMessageSize gives the byte count each type reports.
 */
package vo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * class for flight recordings of events
 *
 */

public class Class_EventsFlightRecord
{
	/**
	 * Label tables shared by the nested classes. A decoded field is used directly as the index, so
	 * a 2-bit field (0-3) needs four entries and a 1-bit flag needs two.
	 */
	static String[] MAIN_MODE = {"N/A", "Normal", "IBIT", "MAINT"};
	
	static String[] ECMs_MODE = {"N/A", "Auto", "Semi-Auto", "Manual"};

	/**
	 * Indexed by the 1-bit threat-number flag of both SOP messages.
	 */
	static String[] THRT_TYP1 = {"Show All Threats", "Show Priority Threats"};
	
	static String[] THRT_DISP = {"Distance Based", "Priority Based"};
	
	/**
	 * Indexed by one-bit flags, with 0 giving NO and 1 giving YES; most yes/no fields across the
	 * messages use this table.
	 */
	static String[] ANS_TYP1 = {"NO", "YES"};
	
	static String[] ANS_TYP2 = {"FALSE", "TRUE"};
	
	static String[] ANS_TYP3 = {"DISABLED", "ENABLED"};
	
	static String[] ANS_TYP4 = {"NOT-PRESENT", "PRESENT"};
	
	static String[] ANS_TYP5 = {"FAIL", "O.K."};
	
	
	/**
	 * Decodes a six-byte state-of-operation request: two bytes of packed flags, then a year in
	 * bytes 2-3 and the month and day in bytes 4-5.
	 */
	public static class SOP_Req extends BaseClass_FlightRecord
	{
		byte mainMode;
		byte eof, threatNum;
		byte ecm;
		byte audio, blanking;
		byte displayType;
		byte libraryId;
		byte setDate;
		byte pflReq;
		short year;
		byte month;
		byte day;
		
		@Override
		public boolean parseMessage(byte[] buffer)
		{
			// The buffer goes through swapBytesCustom before any byte is read, so every offset
			// below refers to the buffer as that call leaves it.
			swapBytesCustom(buffer);
			// The (start, length) pairs used on byte 0 cover positions 0 to 5; positions 6 and 7
			// are not read.
			mainMode = (byte)extractBits(buffer[0], 0, 2);
			eof = (byte)extractBits(buffer[0], 2, 1);
			threatNum = (byte)extractBits(buffer[0], 3, 1);
			ecm = (byte)extractBits(buffer[0], 4, 2);
			
			// The six fields of byte 1 use every position from 0 to 7; libraryId takes three
			// positions, so it ranges from 0 to 7.
			audio = (byte)extractBits(buffer[1], 0, 1);
			blanking = (byte)extractBits(buffer[1], 1, 1);
			displayType = (byte)extractBits(buffer[1], 2, 1);
			libraryId = (byte)extractBits(buffer[1], 3, 3);
			setDate = (byte)extractBits(buffer[1], 6, 1);
			pflReq = (byte)extractBits(buffer[1], 7, 1);
			
			// Byte 2 becomes the high byte and byte 3 the low one. Masking byte 3 with 0xFF stops
			// its sign from spreading, and the short cast drops the bits sign-extended from byte
			// 2. For example, 0x12 and 0x34 give 0x1234, which then goes through bcdToInt.
			year = (short)(buffer[2] << 8 | (buffer[3] & 0xFF));
			year = (short)bcdToInt(year);
			month = (byte)bcdToInt(buffer[4]);
			day = (byte)bcdToInt(buffer[5]);
			
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "State Of Operation Request Message\n";
			// Each field is used as an array index, so the value extractBits returned selects the
			// label directly; mainMode 2 prints IBIT.
			rep += String.format("Mode:\t\t %s\n", MAIN_MODE[mainMode]);
			rep += String.format("End Of Flight:\t\t %s\n", ANS_TYP1[eof]);
			rep += String.format("Threat Types:\t\t %s\n", THRT_TYP1[threatNum]);
			rep += String.format("Counter Measures:\t %s\n", ECMs_MODE[ecm]);
			rep += String.format("Audio:\t\t %s\n", ANS_TYP3[audio]);
			rep += String.format("Blanking:\t\t %s\n", ANS_TYP3[blanking]);
			rep += String.format("Display Type:\t\t %s\n", THRT_DISP[displayType]);
			// %02d pads the library id to two digits, so 5 prints as 05.
			rep += String.format("Threat Library Id:\t %02d\n", libraryId);
			rep += String.format("Set Date:\t\t %s\n", ANS_TYP1[setDate]);
			rep += String.format("PFL Request:\t\t %s\n", ANS_TYP1[pflReq]);
			// The date line is added only when the set-date flag is 1. It prints day, then month,
			// then year, with no trailing newline.
			if(setDate == 1)
			{
				rep += String.format("Date:\t\t %d/%d/%d", day, month, year);
			}
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "SOP Request";
		}
		
		@Override
		public int getMaxMessageSize()
		{
			return 6;
		}
	}
	
	/**
	 * Decodes a state-of-operation reply: the same mode and display flags as the request in bytes
	 * 0-1, with PFL and date status bits in place of the library id, then a memory-usage code in
	 * byte 2 and ack/nak and block fields in bytes 6-7.
	 */
	public static class SOP_Rep extends BaseClass_FlightRecord
	{
		byte mainMode;
		byte eof, threatNum;
		byte ecm;
		byte audio, blanking;
		byte displayType;
		byte dateNotSet;
		byte newPfl3, newPfl4;
		byte pfl3, pfl4;
		byte recMemoryStatus;
		byte ackNakStatus, direct;
		byte phyBlock, logBlock;
		
		
		/**
		 * Indexed by the 2-bit ackNakStatus field.
		 */
		static String[] MESG_STAT = {"N/A", "ACK", "NAK", "ASYNC"};
		
		/**
		 * Indexed by the 1-bit direct flag, with 0 giving DIRECT.
		 */
		static String[] DIRE_STAT = {"DIRECT", "INDIRECT"};
		
		@Override
		public boolean parseMessage(byte[] buffer)
		{
			swapBytesCustom(buffer);
			mainMode = (byte)extractBits(buffer[0], 0, 2);
			eof = (byte)extractBits(buffer[0], 2, 1);
			threatNum = (byte)extractBits(buffer[0], 3, 1);
			ecm = (byte)extractBits(buffer[0], 4, 2);
			
			audio = (byte)extractBits(buffer[1], 0, 1);
			blanking = (byte)extractBits(buffer[1], 1, 1);
			displayType = (byte)extractBits(buffer[1], 2, 1);
			dateNotSet = (byte)extractBits(buffer[1], 3, 1);
			newPfl3 = (byte)extractBits(buffer[1], 4, 1);
			newPfl4 = (byte)extractBits(buffer[1], 5, 1);
			pfl3 = (byte)extractBits(buffer[1], 6, 1);
			pfl4 = (byte)extractBits(buffer[1], 7, 1);
			
			// Reads a 4-bit code from 0 to 15, which the next statement rescales into the
			// percentage that getDescription prints.
			recMemoryStatus = (byte)extractBits(buffer[2], 0, 4);
			// Codes up to 10 are multiplied by 10, so 7 gives 70. Codes above 10 follow (10 - v) *
			// 20 + 100, so 11 gives 80, 13 gives 40 and 15 gives 0. Every result fits in a byte
			// without wrapping.
			recMemoryStatus = 
					(byte)((recMemoryStatus > 10) ? ((10 - recMemoryStatus) * 20 + 100) : recMemoryStatus * 10);
			
			// Bytes 3 to 5 are not read. In byte 6 the fields start at positions 0, 2 and 4,
			// leaving position 3 unread; phyBlock spans four positions (0-15) and logBlock takes
			// the whole of byte 7.
			ackNakStatus = (byte)extractBits(buffer[6], 0, 2);
			direct = (byte)extractBits(buffer[6], 2, 1);
			phyBlock = (byte)extractBits(buffer[6], 4, 4);
			logBlock = (byte)extractBits(buffer[7], 0, 8);
			
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "State Of Operation Reply Message\n";
			rep += String.format("Mode:\t\t%s\n", MAIN_MODE[mainMode]);
			rep += String.format("End Of Flight:\t\t%s\n", ANS_TYP1[eof]);
			rep += String.format("Threat Types:\t\t%s\n", THRT_TYP1[threatNum]);
			rep += String.format("Counter Measures:\t%s\n", ECMs_MODE[ecm]);
			rep += String.format("Audio:\t\t%s\n", ANS_TYP3[audio]);
			rep += String.format("Blanking:\t\t%s\n", ANS_TYP3[blanking]);
			rep += String.format("Display Type:\t\t%s\n", THRT_DISP[displayType]);
			rep += String.format("Date Not Set:\t\t%s\n", ANS_TYP1[dateNotSet]);
			rep += String.format("New PFL3:\t\t%s\n", ANS_TYP1[newPfl3]);
			rep += String.format("New PFL4:\t\t%s\n", ANS_TYP1[newPfl4]);
			rep += String.format("PFL3:\t\t%s\n", ANS_TYP4[pfl3]);
			// The extra newline separates the flag block above from the status lines below.
			rep += String.format("PFL4:\t\t%s\n\n", ANS_TYP4[pfl4]);
			rep += String.format("Mission Recording Memory Status:\t%02d percent\n", recMemoryStatus);
			rep += String.format("Message Status:\t\t%s\n", MESG_STAT[ackNakStatus]);
			rep += String.format("Direct/Indirect:\t\t\t%s\n", DIRE_STAT[direct]);
			rep += String.format("Physical Block:\t\t\t%02d\n", phyBlock);
			// logBlock holds all eight bits of byte 7, so it is masked to print 0-255 rather than
			// a negative number; 0xC8 prints 200 instead of -56.
			rep += String.format("Logical Block:\t\t\t%02d", logBlock & 0xFF);
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "SOP Reply";
		}

		@Override
		public int getMaxMessageSize()
		{
			return 10;
		}
	}
	
	/**
	 * Decodes a maintenance request whose byte 0 selects one of four block layouts, each of which
	 * keeps its flags in byte 3.
	 */
	public static class MAINT_Req extends BaseClass_FlightRecord
	{
		
		/**
		 * Holds the raw block id after parsing, or -1 when parseMessage rejected it;
		 * getDescription uses -1 to print INVALID.
		 */
		byte blockId;
		byte step;
		byte mflReq, mflClear;
		byte mbit;
		byte ewTableCheck;
		byte loadStart;
		/**
		 * Indexed by blockId - 1, so block 1 maps to MFL, 4 to EW-Table and 5 to Table Loading.
		 * The INVALID entry sits where block 3 would map, and parseMessage never accepts 3.
		 */
		static String[] MESG_TYP = 
			{"MFL", "MBIT", "INVALID", "EW-Table", "Table Loading"};
		@Override
		public boolean parseMessage(byte[] buffer)
		{
			swapBytesCustom(buffer);
			blockId = buffer[0];
			// Only ids 1, 2, 4 and 5 are accepted. Only the matching case assigns, so the fields
			// of the other blocks keep whatever values they already had.
			switch(blockId)
			{
			case(0x01):
				step = (byte)extractBits(buffer[3], 4, 1);
				mflReq = (byte)extractBits(buffer[3], 5, 1);
				mflClear = (byte)extractBits(buffer[3], 7, 1);
				break;
		
			case(0x02):
				mbit = (byte)extractBits(buffer[3], 7, 1);
				break;
		
			case(0x04):
				ewTableCheck = (byte)extractBits(buffer[3], 7, 1);
				break;
			case(0x05):
				loadStart = (byte)extractBits(buffer[3], 7, 1);
				break;
				
			// Any other id is replaced by -1, and the method returns false without reading further
			// bytes.
			default :
				blockId = (byte)(-1);
				return false;
			}
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "Maintenance Request Message\n";
			rep += String.format("Message Block Id:\t%02d\n", blockId);
			// Checking for -1 first keeps the MESG_TYP lookup below from being reached with index
			// -2.
			if(blockId == (byte)(-1))
			{
				rep += String.format("Message Type:\t\t%s\n", "INVALID");
				return rep;
			}
			else
			{
			rep += String.format("Message Type:\t\t%s\n", MESG_TYP[blockId - 1]);
			}
			// Only the fields of the parsed block are printed. The -1 case has already returned,
			// so only the four accepted ids reach this switch.
			switch(blockId)
			{
			case(0x01):
				rep += String.format("MFL Request:\t\t%s\n", ANS_TYP1[mflReq]);
				rep += String.format("MFL Clear:\t\t%s\n", ANS_TYP1[mflClear]);
				break;
		
			case(0x02):
				rep += String.format("Start MBIT:\t\t%s\n", ANS_TYP1[mbit]);
				break;
		
			case(0x04):
				rep += String.format("Check EW Table:\t%s\n", ANS_TYP1[ewTableCheck]);
				break;
			case(0x05):
				rep += String.format("Start Loading EW Table:\t%s\n", ANS_TYP1[loadStart]);
				break;
				
			}
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "Maintenace Request";
		}

		@Override
		public int getMaxMessageSize()
		{
			return 6;
		}
		
	}
	
	/**
	 * Decodes a maintenance reply of up to 58 bytes. Byte 0 selects one of five layouts, ranging
	 * from single flags to a full failure record with a 40-character description.
	 */
	public static class MAINT_Rep extends BaseClass_FlightRecord
	{
		
		byte blockId;
		byte mflStatus;
		byte threatPresent;
		/**
		 * Four characters taken from bytes 6 to 9 in block 1.
		 */
		String SWVer;
		short year;
		byte month;
		byte day;
		byte mbitStatus;
		byte failureExist;
		byte lastBlock;
		String sysSubSys;
		String flrLRU;
		/**
		 * Raw tick counts; getDescription divides them by 25000 to print seconds.
		 */
		long failureOccurTime;
		long failureDuration;
		int failureCount;
		String desc;
		byte aspjLib;
		byte cfdManExists, cfdAutoExists;
		byte rwrThreatLibOk;
		String EWTableVer;
		byte tlibLoadStart;
		
		static String[] MESG_TYP = 
			{"EWSC Info", "MBIT Status", "MFL Report", "EW-Table", "Table Loading"};
		/**
		 * Indexed by the 2-bit mbitStatus field.
		 */
		static String[] MBIT_STAT = {"N/A", "MBIT Started", "MBIT ended", "MBIT Stopped"};
		
		@Override
		public boolean parseMessage(byte[] buffer)
		{
			swapBytesCustom(buffer);
			blockId = buffer[0];
			switch(blockId)
			{
			case(0x01):
				mflStatus = (byte)extractBits(buffer[3], 7, 1);
				threatPresent = (byte)extractBits(buffer[5], 7, 1);
				// The empty string after the first cast forces string concatenation; without it
				// the first two chars would be added as numbers. Each byte is cast straight to
				// char, so values 0-127 give their ASCII characters.
				SWVer = ((char)buffer[6]) + "" + ((char)buffer[7]) + ((char)buffer[8]) + ((char)buffer[9]);
				year = (short)(buffer[10] << 8 | (buffer[11] & 0xFF));
				year = (short)bcdToInt(year);
				// Month and day come from bytes 13 and 15; bytes 12 and 14 are not read.
				month = (byte)bcdToInt(buffer[13]);
				day = (byte)bcdToInt(buffer[15]);
				break;
		
			case(0x02):
				mbitStatus = (byte)extractBits(buffer[3], 6, 2);
				break;
		
			case(0x03):
				failureExist = (byte)extractBits(buffer[1], 6, 1);
				lastBlock = (byte)extractBits(buffer[1], 7, 1);
				// The int from bcdToInt is followed by an empty string so that the char from byte
				// 3 is appended as text rather than added numerically.
				sysSubSys = bcdToInt(buffer[2])+ "" + ((char)buffer[3]);
				// Three characters from bytes 4-6, followed by the number bcdToInt gives for byte
				// 7.
				flrLRU = ((char)buffer[4]) + "" + ((char)buffer[5]) + ((char)buffer[6]) + bcdToInt(buffer[7]);
				// The window runs from offset 8 to 17, after the LRU digit in byte 7. It holds a
				// little-endian int at bytes 8-11 for the occurrence time, an int at 12-15 for the
				// duration and a short at 16-17 for the count. Each value is sign-extended into its
				// wider field, so a set top bit gives a negative number.
				ByteBuffer tempBuff = ByteBuffer.wrap(buffer, 8, 10);
				tempBuff.order(ByteOrder.LITTLE_ENDIAN);
				failureOccurTime = tempBuff.getInt();
				failureDuration = tempBuff.getInt();
				failureCount = tempBuff.getShort();
				// Reset before the loop so that text from a previous parse is not carried into
				// this one.
				desc = "";
				// Each pass appends eight characters, from byte 18 + 8i to byte 25 + 8i. Five
				// passes therefore read bytes 18 to 57 and build a 40-character string, and byte
				// 57 is the last index within the reported size of 58.
				for(int i = 0; i < 5; i++)
				{
					desc += ((char)buffer[18 + i * 8]) + "" + ((char)buffer[19 + i * 8]) + 
							((char)buffer[20 + i * 8]) + ((char)buffer[21 + i * 8]);
					desc += ((char)buffer[22 + i * 8]) + "" + ((char)buffer[23 + i * 8]) + 
							((char)buffer[24 + i * 8]) + ((char)buffer[25 + i * 8]);
				}
				break;
		
			case(0x04):
				aspjLib = (byte)extractBits(buffer[3], 4, 1);
				cfdManExists = (byte)extractBits(buffer[3], 5, 1);
				cfdAutoExists = (byte)extractBits(buffer[3], 6, 1);
				rwrThreatLibOk = (byte)extractBits(buffer[3], 7, 1);
				// Builds a version such as 12.34 from bytes 4-5 and 6-7, with a dot between them;
				// the leading empty string makes the first char concatenate as text.
				EWTableVer = "" + ((char)buffer[4]) + ((char)buffer[5]) + "." + ((char)buffer[6]) + ((char)buffer[7]);
				break;
				
			case(0x05):
				tlibLoadStart = (byte)extractBits(buffer[3], 7, 1);
				break;
			
			default : 
				blockId = (byte)(-1);
				return false;
			}
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "Maintenance Reply Message\n";
			rep += String.format("Message Block Id:\t%02d\n", blockId);
			if(blockId == (byte)(-1))
			{
				rep += String.format("Message Type:\t\t%s\n", "INVALID");
				return rep;
			}
			else
			{
			// For accepted ids 1 to 5 this maps straight into MESG_TYP, so block 3 reads MFL
			// Report.
			rep += String.format("Message Type:\t\t%s\n", MESG_TYP[blockId - 1]);
			}
			switch(blockId)
			{
			case(0x01):
				rep += String.format("MFL Exists:\t\t%s\n", ANS_TYP1[mflStatus]);
				rep += String.format("Thereat Record Present:\t%s\n", ANS_TYP1[threatPresent]);
				rep += String.format("EWSC Software Version:\t%s\n", SWVer);
				rep += String.format("Updated On:\t\t%d/%d/%d\n", day, month, year);
				break;
		
			case(0x02):
				rep += String.format("MBIT Status:\t\t%s\n", MBIT_STAT[mbitStatus]);
				break;
		
			case(0x03):
				rep += String.format("Maintenance Failure Exists:\t%s\n", ANS_TYP1[failureExist]);
				rep += String.format("Last Block:\t\t%s\n", ANS_TYP1[lastBlock]);
				rep += String.format("System-SubSystem Address:\t%s\n", sysSubSys);
				rep += String.format("Failure in LRU:\t\t%s\n", flrLRU);
				// Dividing by 25000 turns ticks into seconds, so 50000 prints 2.00s; %03.2f keeps
				// two decimals.
				rep += String.format("Failure Occurance time:\t%03.2fs\n", failureOccurTime / 25000.0f);
				rep += String.format("Failure Duration:\t%03.2fs\n", failureDuration / 25000.0f);
				// failureCount holds a sign-extended short, so a raw count at or above 0x8000
				// prints as a negative number.
				rep += String.format("Failure Count:\t\t%02d\n", failureCount);
				rep += String.format("Failure Description:\t%s\n", desc);
				break;
		
			case(0x04):
				rep += String.format("ASPJ Library Status:\t%s\n", ANS_TYP5[aspjLib]);
				rep += String.format("CFD Manual Program:\t%s\n", ANS_TYP1[cfdManExists]);
				rep += String.format("CFD Auto Program:\t%s\n", ANS_TYP1[cfdAutoExists]);
				rep += String.format("RWR Threat Library Status:\t%s\n", ANS_TYP5[rwrThreatLibOk]);
				rep += String.format("RWR Threat Library Ver:\t%s\n", EWTableVer);
				break;
				
			case(0x05):
				rep += String.format("TLib Loading Started:\t%s\n", ANS_TYP1[tlibLoadStart]);
			
			}
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "Maintenance Reply";
		}

		@Override
		public int getMaxMessageSize()
		{
			return 58;
		}
		
	}
	
	/**
	 * Decodes a four-byte pilot fault list into sixteen one-bit failure flags, each printed as YES
	 * or NO.
	 */
	public static class PFL_Rep extends BaseClass_FlightRecord
	{
		
		byte identficatnFailure;
		byte cfdCommFailue;
		byte sysContlrFailure;
		byte detectnFailure;
		byte difmProcessorFailure;
		byte vdmProcessorFailure;
		byte zeroizerFailure;
		byte blankingFailure;
		byte opsTlFailure;
		byte cwFailure;
		byte audioFailure;
		byte recordingFailure;
		byte frontLeftRxFailure;
		byte backLeftRxFailure;
		byte backRightRxFailure;
		byte frontRightRxFailure;

		@Override
		public boolean parseMessage(byte[] buffer)
		{
			swapBytesCustom(buffer);
			// Bits 0, 1, 3 and 4 of byte 1 and bits 0 to 3 of byte 2 are not read, and byte 0 is
			// not read at all.
			identficatnFailure = (byte)extractBits(buffer[1], 2, 1);
			cfdCommFailue = (byte)extractBits(buffer[1], 5, 1);
			sysContlrFailure = (byte)extractBits(buffer[1], 6, 1);
			detectnFailure = (byte)extractBits(buffer[1], 7, 1);
			
			difmProcessorFailure = (byte)extractBits(buffer[2], 4, 1);
			vdmProcessorFailure = (byte)extractBits(buffer[2], 5, 1);
			zeroizerFailure = (byte)extractBits(buffer[2], 6, 1);
		
			blankingFailure = (byte)extractBits(buffer[2], 7, 1);
			// Every position of byte 3 is read, one flag each, from OPS TL at position 0 to the
			// front-right receiver at position 7.
			opsTlFailure = (byte)extractBits(buffer[3], 0, 1);
			cwFailure = (byte)extractBits(buffer[3], 1, 1);
			audioFailure = (byte)extractBits(buffer[3], 2, 1);
			recordingFailure = (byte)extractBits(buffer[3], 3, 1);
			frontLeftRxFailure = (byte)extractBits(buffer[3], 4, 1);
			backLeftRxFailure = (byte)extractBits(buffer[3], 5, 1);
			backRightRxFailure = (byte)extractBits(buffer[3], 6, 1);
			frontRightRxFailure = (byte)extractBits(buffer[3], 7, 1);
			
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "Pilot Fault List Message\n";
			rep += String.format("Identification Failure:\t %s\n", ANS_TYP1[identficatnFailure]);
			rep += String.format("CFD Communication Failure:\t %s\n", ANS_TYP1[cfdCommFailue]);
			rep += String.format("System Controller Failure:\t %s\n", ANS_TYP1[sysContlrFailure]);
			rep += String.format("Detection Failure:\t %s\n", ANS_TYP1[detectnFailure]);
			rep += String.format("DIFM Failure:\t\t %s\n", ANS_TYP1[difmProcessorFailure]);
			rep += String.format("VDM Failue:\t\t %s\n", ANS_TYP1[vdmProcessorFailure]);
			rep += String.format("Zeroizer Failure:\t\t %s\n", ANS_TYP1[zeroizerFailure]);
			rep += String.format("Blanking Failure:\t\t %s\n", ANS_TYP1[blankingFailure]);
			rep += String.format("OPS TL Failure:\t\t %s\n", ANS_TYP1[opsTlFailure]);
			rep += String.format("CW Failure:\t\t %s\n", ANS_TYP1[cwFailure]);
			rep += String.format("Audio Failure:\t\t %s\n", ANS_TYP1[audioFailure]);
			rep += String.format("Recording Failure:\t %s\n", ANS_TYP1[recordingFailure]);
			rep += String.format("Front Left Rx Failure:\t %s\n", ANS_TYP1[frontLeftRxFailure]);
			rep += String.format("Back Left Rx Failure:\t %s\n", ANS_TYP1[backLeftRxFailure]);
			rep += String.format("Back Right Rx Failure:\t %s\n", ANS_TYP1[backRightRxFailure]);
			rep += String.format("Front Right Failure:\t %s\n", ANS_TYP1[frontRightRxFailure]);
			
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "PFL Reply";
		}

		@Override
		public int getMaxMessageSize()
		{
			return 4;
		}
	}
	
	/**
	 * Decodes an end-of-flight failure record. From byte 2 on it has the same layout as block 3 of
	 * the maintenance reply, but its last-block flag sits in byte 0 instead of byte 1.
	 */
	public static class EOF_Rep extends BaseClass_FlightRecord
	{
		byte lastBlock;
		String sysSubSys;
		String flrLRU;
		long failureOccurTime;
		long failureDuration;
		int failureCount;
		String desc;

		@Override
		public boolean parseMessage(byte[] buffer)
		{
			// Unlike most parsers here, this one does not call swapBytesCustom, so offsets refer
			// to the buffer exactly as it was passed in. Byte 1 is not read.
			lastBlock = (byte)extractBits(buffer[0], 7, 1);
			sysSubSys = bcdToInt(buffer[2])+ "" + ((char)buffer[3]);
			flrLRU = ((char)buffer[4]) + "" + ((char)buffer[5]) 
					+ ((char)buffer[6]) + bcdToInt(buffer[7]);
			// This is the same window as in the maintenance reply: a little-endian int, an int and
			// a short, read from bytes 8 to 17.
			ByteBuffer tempBuff = ByteBuffer.wrap(buffer, 8, 10);
			tempBuff.order(ByteOrder.LITTLE_ENDIAN);
			failureOccurTime = tempBuff.getInt();
			failureDuration = tempBuff.getInt();
			failureCount = tempBuff.getShort();
			// Five passes of eight characters read bytes 18 to 57, giving a 40-character
			// description.
			desc = "";
			for(int i = 0; i < 5; i++)
			{
				desc += ((char)buffer[18 + i * 8]) + "" + ((char)buffer[19 + i * 8]) 
						+ ((char)buffer[20 + i * 8]) + ((char)buffer[21 + i * 8]);
				desc += ((char)buffer[22 + i * 8]) + "" + ((char)buffer[23 + i * 8]) 
						+ ((char)buffer[24 + i * 8]) + ((char)buffer[25 + i * 8]);
			}
			
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "End Of Flight Message \n";
			rep += String.format( "Last Block:\t\t%s\n", ANS_TYP1[lastBlock]);
			rep += String.format("System-SubSystem Address:\t%s\n", sysSubSys);
			rep += String.format("Failure in LRU:\t\t%s\n", flrLRU);
			// Uses the same tick scale as the maintenance reply, 25000 counts per second, so 12500
			// prints 0.50s.
			rep += String.format("Failure Occurance time:\t%03.2fs\n", failureOccurTime / 25000.0f);
			rep += String.format("Failure Duration:\t%03.2fs\n", failureDuration / 25000.0f); 
			rep += String.format("Failure Count:\t\t%02d\n", failureCount);
			rep += String.format("Failure Description:\t%s\n", desc);
			return rep;
		}

		@Override
		public String getMessageType()
		{
			return "End Of Flight";
		}

		@Override
		public int getMaxMessageSize()
		{
			return 58;
		}
		
	}
	
	/**
	 * Reports a single self-test state taken from byte 0; the same text also serves as the
	 * summary.
	 */
	public static class SelfTestRecord extends BaseClass_FlightRecord
	{
		byte selfTest;
		
		@Override
		public boolean parseMessage(byte[] buffer)
		{
			// There is no swapBytesCustom call here; byte 0 is stored as it is.
			selfTest = buffer[0];
			return true;
		}

		@Override
		public String getDescription()
		{
			String rep = "";
			// Codes 1, 2 and 3 give started, finished and stopped; any other value leaves the
			// empty string.
			switch(selfTest)
			{
				case(0x01):
					rep = "Self Test Started";
					break;
				case(0x02):
					rep = "Self Test Finished";
					break;
				case(0x03):
					rep = "Self Test Stopped";
					break;
			}
			return rep;
		}
		
		@Override
		public String getMessageType()
		{
			return "Self Test";
		}
		
		@Override
		public String getSummary()
		{
			// The summary is the same single-line text, which is empty for an unknown code.
			return getDescription();
		}

		@Override
		public int getMaxMessageSize()
		{
			return 16;
		}
	}
}
