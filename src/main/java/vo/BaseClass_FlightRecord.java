package vo;

public abstract class BaseClass_FlightRecord {
	
	public long messageTimeTag=0;
	public Class_ThreatRecord.NavigationInfoStructure info;
	
	abstract public boolean parseMessage(byte[] msg);
	abstract public String getMessageType();
	abstract public int getMaxMessageSize();

	public String getSummary() {
		return getMessageType();
	}
	
	/**
	 * Stores the time tag and info before delegating, so the subclass parse can read them.
	 */
	public boolean parseMessage(byte[] msg,long messageTimeTag,Class_ThreatRecord.NavigationInfoStructure info){
		this.messageTimeTag=messageTimeTag;
		this.info=info;

		return parseMessage(msg);
	}

	public String getMessageTimeTag() {

		// messageTimeTag is in milliseconds and hours wrap at 24, so 3723004 gives "01:02:03.004".
		int hours= (int)(messageTimeTag/3600000%24);
		int minutes= (int)(messageTimeTag%3600000/60000);
		int seconds= (int)(messageTimeTag%60000/1000);
		int milliSeconds= (int)(messageTimeTag%1000);

		return String.format("%02d:%02d:%02d.%03d",hours,minutes,seconds,milliSeconds);

	}
	
	public String getDescription() {
		return "TODO";
	}


	/**
	 * Extracts and returns bits from a number.
	 * @param val - value from which bits are to be extracted
	 * @param offset - offset at which bits start
	 * @param length - number of bits to be extracted
	 * @return - returns extracted bits
	 */
	public static int extractBits(int val, int offset, int length){
		
		// Offset counts from the most significant bit, and the arithmetic right shift
		// sign-extends, so a set top extracted bit gives a negative result.
		return (val << offset) >> (32-length);		
	}
	
	public static int extractBits(short val, int offset, int length){
		
		// The 16-bit mask drops the sign bits from promotion to int, so the result is never
		// negative.
		return ((0xFFFF & (val << offset)) >> (16-length));		
	}

	public static int extractBits(byte val, int offset, int length){
		
		return ((0xFF & (val << offset)) >> (8-length));		
	}
	
	public static int bcdToInt(short val){
		
		// Each nibble is one decimal digit, so 0x1234 gives 1234; nibbles above 9 are not
		// rejected.
		return 		(((val&0xF000)>>12)*1000)+
					(((val&0x0F00)>>8)*100)+
					(((val&0x00F0)>>4)*10)+
					(((val&0x000F)>>0)*1);
	}
	
	/**
	 * Swaps each adjacent byte pair in place; an odd trailing byte stays where it is.
	 */
	public void swapBytesCustom(byte [] buff){
		
		byte temp=0;
		
		for(int i=0;i<(buff.length/2);i++){
			
			temp=buff[((i*2)+0)];
			buff[((i*2)+0)]=buff[((i*2)+1)];
			buff[((i*2)+1)]=temp;
		}
	}
}
