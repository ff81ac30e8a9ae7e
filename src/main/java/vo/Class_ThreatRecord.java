/*
 * Decodes binary flight-record messages (track lists, raw emitter reports, maintenance fault logs,
 * voltage levels, navigation data and record and encryption headers) into plain Java fields. Each
 * record type pairs a fixed-layout Struct subclass, named with a _C suffix, with Java fields of
 * its own. parseMessage builds the _C struct, reads the byte buffer into it, then calls
 * readParametersFromCstruct to copy and convert the values. List records work out how many entries
 * the buffer really holds from its length, and nested entries reuse the element readers. Code
 * numbers become text through smartValuePicker, and fault codes through a resource table loaded
 * once into static state on the first lookup. getDescription and getSummary read fields that only
 * a successful parseMessage fills.
 */
package vo;

import fileio.FileReadWrite;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts only as a container: every nested type is static, and the top-level class holds constants
 * and one static helper but no instance state.
 */
public class Class_ThreatRecord
{
	
	/**
	 * Sets RFSpot and RF_QualityFlag to 16 entries, half of it (8) for PWSpot and PW_QualityFlag,
	 * and twice it (32) for DwellPRISpots.
	 */
	public static final int RFSPOT_REPORTSIZE   = 16;
	public static final int PRISPOT_REPORTSIZE  = 32;
	/**
	 * Caps both the CCP track list and the TP report at 256 emitter entries. The parsers clamp
	 * their entry counts to this value so that indexing stays inside the fixed _C arrays.
	 */
	public static final int  EMITTER_RECORDS = 256;
	public static final int CPF_ERROR_COUNT = 11;
	public static final int PPF_ERROR_COUNT = 15;
	public static final int CCP_ERROR_COUNT = 11;
	public static final int TP_ERROR_COUNT  =  7;
	public static final int DIFM_ERROR_COUNT= 62;
	public static final int CWP_ERROR_COUNT = 24;
	public static final int DCM_ERROR_COUNT = 5;
	public static final int DRU_ERROR_COUNT = 4;
	/**
	 * Works out to 11+15+11+7+62+24+5+4 = 139, the fixed number of MFL entry slots in
	 * CCP_MFLRecord_C and the upper limit for its parsed count.
	 */
	public static final int TOTAL_ERROR_COUNT = CPF_ERROR_COUNT + PPF_ERROR_COUNT + CCP_ERROR_COUNT +
												TP_ERROR_COUNT + DIFM_ERROR_COUNT + CWP_ERROR_COUNT +
												DCM_ERROR_COUNT + DRU_ERROR_COUNT;

	/**
	 * Java copy of one CCP track entry: a few scalars, ten parallel arrays of three entries each,
	 * a timestamp and the nested TP emitter parameters. It is filled only through
	 * readParametersFromCstruct.
	 */
	public static class CCP_EmitterParametersStructure
	{
		/**
		 * The length of every array here and in CCP_EmitterParametersStructure_C, which the loop
		 * indexes together.
		 */
		private static final int LENGTH = 3;
		/**
		 * Indexed by the raw track-update code, so 0, 1 and 2 map to these words and any other
		 * code becomes "Invalid Flag".
		 */
		private static final String[] trackStatuses = {"New","Updated","Persistant"};
		
		public byte matchCount;
		/**
		 * Keeps "N/A" until readParametersFromCstruct replaces it with a looked-up word.
		 */
		public String trackUpdateStatus = "N/A";
		public int priority;
		public byte emitterSignature;

		public short[] SymbolCode1 	= new short[LENGTH];
		public short[] SymbolCode2 	= new short[LENGTH];
		public short[] SymbolCode3 	= new short[LENGTH];
		public short[] SymbolCode4	= new short[LENGTH];
		public short[] radarId 		= new short[LENGTH];
		public short[] batchId 		= new short[LENGTH];
		public short[] outerCode	= new short[LENGTH];
		/**
		 * After parsing, each entry holds exactly two characters, with a NUL byte shown as a
		 * space.
		 */
		public String[] modeID 		= new String[LENGTH];	//2byte buffers
		public int[] MatchScore  = new int[LENGTH];
		public int[] MatchIndex = new int[LENGTH];

		
	    /**
	     * Stays at the epoch (time zero) until a parse builds the real timestamp from the date and
	     * time bytes.
	     */
	    public Date dateTime = new Date(0L);
		public TP_EmitterParametersStructure EmitterData;
		
		
		/**
		 * Wire layout of one track entry. As the offset tables elsewhere in this file show, fields
		 * follow declaration order, so reordering or resizing any member shifts every later field
		 * and changes the per-entry size that CCP_ThreatReportStructure divides by.
		 */
		static class CCP_EmitterParametersStructure_C extends Struct implements Serializable
		{
			public final Unsigned8 matchCount = new Unsigned8();
			public final Unsigned8 trackUpdateStatus = new Unsigned8();
			public final Unsigned8 priority = new Unsigned8();
			
		    public final Unsigned16 [] SymbolCode1 = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] SymbolCode2 = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] SymbolCode3 = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] SymbolCode4 = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] radarId     = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] batchId     = array(new Unsigned16 [LENGTH]);
		    public final Unsigned16 [] outerCode   = array(new Unsigned16 [LENGTH]);
		    public final Unsigned8  [][] modeID    = array(new Unsigned8 [LENGTH][2]);
		    public final Unsigned32 [] MatchScore  = array(new Unsigned32 [LENGTH]);
		    public final Unsigned32 [] MatchIndex  = array(new Unsigned32 [LENGTH]);

			
		    public final Unsigned8 hour   = new Unsigned8();
		    public final Unsigned8 minute = new Unsigned8();
		    public final Unsigned8 second = new Unsigned8();
		    public final Unsigned8 emitterSignature = new Unsigned8();
		    public final Unsigned8 day    = new Unsigned8();
		    public final Unsigned8 month  = new Unsigned8();
		    public final Unsigned16 year  = new Unsigned16();
		    
		    /**
		     * Embeds a complete TP emitter structure inside each track entry, so every track
		     * carries the whole emitter parameter block after its time fields.
		     */
		    public final TP_EmitterParametersStructure.TP_EmitterParametersStructure_C EmitterData = inner(new TP_EmitterParametersStructure.TP_EmitterParametersStructure_C());
		}
		
		/**
		 * Copies one raw track entry into this object. It converts the status code to text, turns
		 * two-byte mode IDs into strings, recurses into the nested TP structure, and rebuilds the
		 * date and time fields as a Date.
		 */
		protected void readParametersFromCstruct(CCP_EmitterParametersStructure_C t) 
		{
			
			this.matchCount = (byte)t.matchCount.get();
			// For example, code 1 gives "Updated", while code 3 is past the end of the table and
			// gives "Invalid Flag".
			this.trackUpdateStatus = Class_ThreatRecord.smartValuePicker(trackStatuses, t.trackUpdateStatus.get());
			// The mask keeps priority within 0 to 255, whatever the width of the value get()
			// returns.
			this.priority = t.priority.get()&0xff;
			for(int i = 0;i < LENGTH;i++)
			{
				this.emitterSignature = (byte)t.emitterSignature.get();
				this.SymbolCode1[i] = t.SymbolCode1[i].getShort();
				this.SymbolCode2[i] = t.SymbolCode2[i].getShort();
				this.SymbolCode3[i] = t.SymbolCode3[i].getShort();
				this.SymbolCode4[i] = t.SymbolCode4[i].getShort();
				this.radarId[i] = t.radarId[i].getShort();
				this.batchId[i] = t.batchId[i].getShort();
				this.outerCode[i] = t.outerCode[i].getShort();
				char mid1 = (char)t.modeID[i][0].get();
				char mid2 = (char)t.modeID[i][1].get();
				// A NUL in either byte is shown as a space so the string always has length 2. For
				// example, 'A' followed by NUL gives "A ", and two NULs give two spaces.
				this.modeID[i] = "" + (mid1=='\0'?" ":mid1) + (mid2=='\0'?" ":mid2);
				this.MatchScore[i] = t.MatchScore[i].getInt();
				this.MatchIndex[i] = t.MatchIndex[i].getInt();					
			}
			// Each parse allocates a fresh TP structure, so a reference taken from an earlier
			// parse is not changed by a later one.
			EmitterData = new TP_EmitterParametersStructure();
			EmitterData.readParametersFromCstruct(t.EmitterData);
			//build the time stamp from the date and time fields
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, t.year.get());
			// Calendar counts months from zero, so wire month 1 becomes January (0). Calendar is
			// lenient by default, so a wire month of 0 becomes -1 and rolls back to December of
			// the previous year instead of failing.
			cal.set(Calendar.MONTH, t.month.get()-1);
			cal.set(Calendar.DAY_OF_MONTH, t.day.get());
			cal.set(Calendar.HOUR_OF_DAY, t.hour.get());
			cal.set(Calendar.MINUTE, t.minute.get());
			cal.set(Calendar.SECOND, t.second.get());
			cal.set(Calendar.MILLISECOND, 0);
		    this.dateTime = cal.getTime();
		}

	
	

	}

	
	

	/**
	 * Track list record: up to 256 CCP track entries, of which only the number the buffer can hold
	 * is decoded.
	 */
	public static class CCP_ThreatReportStructure extends BaseClass_FlightRecord
	{
		/*
		 * All CCP tracks of a flight record
		 */
		
		
		static class EmitterLog_C extends Struct implements Serializable
		{
		    /**
		     * The struct always reserves all 256 entry slots, so getMaxMessageSize is the size of
		     * a completely full list.
		     */
		    public final CCP_EmitterParametersStructure.CCP_EmitterParametersStructure_C [] flightRecord = array(new CCP_EmitterParametersStructure.CCP_EmitterParametersStructure_C [EMITTER_RECORDS]);
		}
		
		public CCP_EmitterParametersStructure[] flightRecord;
		
		/**
		 * structureCount must not exceed 256, since it indexes t.flightRecord directly.
		 * parseMessage clamps it before calling.
		 */
		protected void readParametersFromCstruct(EmitterLog_C t, int structureCount) 
		{
			flightRecord = new CCP_EmitterParametersStructure[structureCount];
			for(int i = 0;i < structureCount;i++)
			{
				CCP_EmitterParametersStructure temp = new CCP_EmitterParametersStructure();
				temp.readParametersFromCstruct(t.flightRecord[i]);
				flightRecord[i]=temp;
			}
		}

		public String getMessageType() 
		{
	        return "Track List";
		}
        public String getSummary()
        {
        	// Needs a successful parseMessage first, because flightRecord stays null until then.
        	return "Number of tracks: " + flightRecord.length;	
        }
		@Override
		public boolean parseMessage(byte[] buffer) 
		{
		     EmitterLog_C t = new EmitterLog_C();
		     try
		     {
		    	 t.read(new ByteArrayInputStream(buffer));
		    	 // Divides the full struct size by 256 to get the size of one entry, then counts
		    	 // the whole entries in the buffer. For example, if one entry is S bytes, a buffer
		    	 // of 10*S+3 bytes gives 10 entries, and any buffer larger than 256*S is still
		    	 // capped at 256.
		    	 int structureCount = Math.min(buffer.length / (getMaxMessageSize() / EMITTER_RECORDS), EMITTER_RECORDS);
		         readParametersFromCstruct(t, structureCount);
		         return true;
		     }
		     catch(IOException e)
		     {
		         return false;
		     }
		}
		public int getMaxMessageSize() 
		{
			// A new empty struct is measured each time. The result depends only on the layout, not
			// on any parsed data.
			return new EmitterLog_C().size();
		}
		/**
		 * Builds the text by repeated concatenation. Emitters are numbered from 1, and each shows
		 * only the PRI, RF and PW type words from its nested TP structure.
		 */
		public String getDescription()
		{
	        String rep = "Emitter Track List\n";
	        rep += String.format("Number of Emitters :%d\n",flightRecord.length);		
			for(int i = 0;i < flightRecord.length;i++)
			{
				rep += String.format("Emitter :%d\n",i+1);
				rep += String.format("PRI Type: %s\n",flightRecord[i].EmitterData.PRIType);
				rep += String.format("RF Type: %s\n",flightRecord[i].EmitterData.RFType);
				rep += String.format("PW Type: %s\n",flightRecord[i].EmitterData.PWType);
			}
			return rep;
		}
		
	}

	
	/**
	 * Java copy of one emitter parameter block. Code numbers for scan, PW, RF, PRI and LPI types
	 * are turned into words, and the other fields are copied as numbers.
	 */
	public static class TP_EmitterParametersStructure 
	{
		/**
		 * Word returned by smartValuePicker for codes outside a table. It also sits inside some
		 * tables, so certain in-range codes produce the same word.
		 */
		private static final String INVALID_FLAG = "Invalid Flag";
		/**
		 * Code 0 maps to the invalid word here, so only codes 1 to 3 give a real PW type.
		 */
		private static final String[] PWTypes = {INVALID_FLAG,"Fixed","Agile","Jitter"};
		/**
		 * Code 2 maps to the invalid word, and so does any code of 9 or more, because the table
		 * has nine entries.
		 */
		private static final String[] ScanTrackFlag={"Track","ScanCircular",INVALID_FLAG,"Undetermined","ScanSector","ScanConical","TWS","ScanRaster","Complex"};
		/**
		 * Code 0 gives the invalid word; for example, 7 gives "Sweep" and 8 falls outside the
		 * table.
		 */
		private static final String[] rfTypes = {INVALID_FLAG,"Fixed","Switch","Jitter","Jump","Step","Complex","Sweep"};
		private static final String[] PriTypes = {INVALID_FLAG,"Fixed","Dwell","Stagger","Sliding","Jitter","Complex","DiffToa"};
		/**
		 * Unlike the other tables, this one has no invalid entry at index 0, so code 0 gives
		 * "No-MOP".
		 */
		private static final String[] LpiTypes = {"No-MOP","PMOP","FMOP"};
		
		//					 ArrayIndex 					 0     1      2         3     4          5
		//long integer		TOAStart	  Length 8 		0-7
		//long integer		TOAEnd	  	  Length 8		8-15
		//long integer		Distance	  Length 8		16-23
		//long integer		ScanPeriod	  Length 8		24-31
		//long integer[]		StaggerFrame  Length 24		32-55
		//long integer[]		StaggerPhase  Length 256	56-311
		//long integer[]		DwellPRISpots Length 128	312-439
		//long integer		JitterPRIMin  Length 4		440-443
		//long integer		JitterPRIMax  Length 4		444-447
		//long integer		ComplexPRIMin Length 4		448-451
		//long integer		ComplexPRIMax Length 4		452-455
		//long integer		SlidingPRIMin Length 4		456-459
		//long integer		SlidingPRIMax Length 4		460-463
		//integer			EmitterID	  Length 2		464-465
		//integer			PulseCountQ1  Length 2		466-467
		//integer			PulseCountQ2  Length 2		468-469
		//integer			PxQuadrant1   Length 2		470-471
		//integer			PxQuadrant2   Length 2		472-473	
		//integer			PyQuadrant1	  Length 2		474-475
		//integer			PyQuadrant2	  Length 2		476-477	
		//integer			AngleOfArrival Length 2		478-479
		//integer[]			RFSpots		 Length 32		480-511
		//integer[]			PWSpots		 Length 16		512-527
		//char				Q1			 Length 1		528
		//char				Q2			 Length 1		529
		//char				New_UpdateF	 Length 1		530
		//char				Band		 Length 1		531
		//char				Scan_Track   Length 1		532
		//char				PW_Type		 Length 1		533		
		//char				RF_Type		 Length 1		534
		//char				PRI_Type	 Length 1		535
		//char[]			StaggerPhaseCountFrame Length 6	536-541
		//char				LPIType		 Length 1		542
		//char				SlideType	 Length 1		543
		//char				SweepType	 Length 1		544
		//char				SelfTest	 Length 1		545
		//char				QF1			 Length 1		546
		//char				QF2			 Length 1		547
		//char				QF3			 Length 1		548
		//char				QF4			 Length 1		549
		//char[32]			QF5			 Length 32		550-581
		//char[16]			QF6			 Length 16		582-597
		//char[8]			QF7			 Length 8		598-605

		
		public long TOAStart;
		public long TOAEnd;
		public long Distance;		
		public long ScanPeriod;
		/**
		 * Each Java array must be exactly as long as its _C counterpart, because
		 * readParametersFromCstruct loops over the Java length and indexes the _C array with it. A
		 * longer Java array would index past the struct array.
		 */
		public int[] StaggerFrame 	= new int[6];
		public int[] StaggerPhase	= new int[64];
		/**
		 * 16*2 = 32 entries, the same as the 32 in the struct's DwellPRISpots.
		 */
		public int[] DwellPRISpots	= new int[RFSPOT_REPORTSIZE*2];
		public int JitterPRIMin;
		public int JitterPRIMax;
		public int ComplexPRIMin;
		public int ComplexPRIMax;
		public int SlidingPRIMin;
		public int SlidingPRIMax;
		public short EmitterID;
		public int PulseCountQuadrant1;
		public short PulseCountQuadrant2;
		public short PxQuadrant1;
		public short PxQuadrant2;
		public short PyQuadrant1;
		public short PyQuadrant2;
		public short AngleOfArrival;
		public int[] RFSpot 		= new int[RFSPOT_REPORTSIZE];
		public int[] PWSpot		    = new int[RFSPOT_REPORTSIZE/2];
		public byte Quadrant1;
		public byte Quadrant2;
		public byte New_Updated_Flag;
		public byte Band;
		/**
		 * All five text fields keep "N/A" until a parse assigns them a table word.
		 */
		public String Scan_Track = "N/A";
		public String PWType     = "N/A";
		public String RFType     = "N/A";
		public String PRIType 	 = "N/A";
		public byte[] StaggerPhaseCountFrame = new byte[6];
		public String LPIType = "N/A";
		public byte SlideType;
		public byte SweepType;
		public byte SelfTest;
		public byte StaggerPRI_QualityFlag;
		public byte SlidingPRI_QualityFlag;
		public byte JitterPRI_QualityFlag;
		public byte ComplexPRI_QualityFlag;
	    public byte[] DwellPRI_QualityFlag = new byte[PRISPOT_REPORTSIZE];
		public byte[] RF_QualityFlag = new byte[RFSPOT_REPORTSIZE];
		public byte[] PW_QualityFlag = new byte[RFSPOT_REPORTSIZE/2];
		
		/**
		 * Wire layout of one emitter block, in the order and sizes listed in the offset table
		 * above (606 bytes in total by that table).
		 */
		static class TP_EmitterParametersStructure_C extends Struct implements Serializable
		{
		    public final Signed64 TOAStart = new Signed64();
		    public final Signed64 TOAEnd = new Signed64();
		    public final Signed64 Distance = new Signed64();
		    public final Signed64 ScanPeriod = new Signed64();
		    public final Unsigned32[] StaggerFrame = array(new Unsigned32[6]);
		    public final Unsigned32[] StaggerPhase = array(new Unsigned32[64]);
		    public final Unsigned32[] DwellPRISpots = array(new Unsigned32[32]);
		    public final Unsigned32 JitterPRIMin = new Unsigned32();
		    public final Unsigned32 JitterPRIMax = new Unsigned32();
		    public final Unsigned32 ComplexPRIMin = new Unsigned32();
		    public final Unsigned32 ComplexPRIMax = new Unsigned32();
		    public final Unsigned32 SlidingPRIMin = new Unsigned32();
		    public final Unsigned32 SlidingPRIMax = new Unsigned32();
		    public final Unsigned16 EmitterID = new Unsigned16();
		    public final Unsigned16 PulseCountQuadrant1 = new Unsigned16();
		    public final Unsigned16 PulseCountQuadrant2 = new Unsigned16();
		    public final Unsigned16 PxQuadrant1 = new Unsigned16();
		    public final Unsigned16 PxQuadrant2 = new Unsigned16();
		    public final Unsigned16 PyQuadrant1 = new Unsigned16();
		    public final Unsigned16 PyQuadrant2 = new Unsigned16();
		    public final Unsigned16 AngleOfArrival = new Unsigned16();
		    public final Unsigned16[] RFSpot = array(new Unsigned16[RFSPOT_REPORTSIZE]);
		    public final Unsigned16[] PWSpot = array(new Unsigned16[RFSPOT_REPORTSIZE/2]);
		    public final Unsigned8 Quadrant1 = new Unsigned8();
		    public final Unsigned8 Quadrant2 = new Unsigned8();
		    public final Unsigned8 New_Updated_Flag = new Unsigned8();
		    public final Unsigned8 Band = new Unsigned8();
		    public final Unsigned8 Scan_Track = new Unsigned8();
		    public final Unsigned8 PWType = new Unsigned8();
		    public final Unsigned8 RFType = new Unsigned8();
		    public final Unsigned8 PRIType = new Unsigned8();
		    public final Unsigned8[] StaggerPhaseCountFrame = array(new Unsigned8[6]);
		    public final Unsigned8 LPIType = new Unsigned8();
		    public final Unsigned8 SlideType = new Unsigned8();
		    public final Unsigned8 SweepType = new Unsigned8();
		    public final Unsigned8 SelfTest = new Unsigned8();
		    public final Unsigned8 StaggerPRI_QualityFlag = new Unsigned8();
		    public final Unsigned8 SlidingPRI_QualityFlag = new Unsigned8();
		    public final Unsigned8 JitterPRI_QualityFlag = new Unsigned8();
		    public final Unsigned8 ComplexPRI_QualityFlag = new Unsigned8();
		    public final Unsigned8[] DwellPRI_QualityFlag = array(new Unsigned8[PRISPOT_REPORTSIZE]);
		    public final Unsigned8[] RF_QualityFlag = array(new Unsigned8[RFSPOT_REPORTSIZE]);
		    public final Unsigned8[] PW_QualityFlag = array(new Unsigned8[RFSPOT_REPORTSIZE/2]);		   
		}
		
		/**
		 * Copies every field of one raw emitter block. The numeric fields are copied in a
		 * different order from the layout; the code fields go through smartValuePicker with their
		 * own tables.
		 */
		protected void readParametersFromCstruct(TP_EmitterParametersStructure_C t) 
		{
			
			this.TOAStart = t.TOAStart.get();	  		
			this.TOAEnd = t.TOAEnd.get();	  		
			this.Distance = t.Distance.get();	  		
			this.ScanPeriod = t.ScanPeriod.get();	  		
			for(int i = 0;i < StaggerFrame.length;i++)
			{
					this.StaggerFrame[i] = t.StaggerFrame[i].getInt();
			}
			// Fills PW_QualityFlag here as well as in its own loop below; both read the same
			// source entries.
			for(int i = 0;i < PWSpot.length;i++)
			{
					this.PWSpot[i] = t.PWSpot[i].getShort();
					this.PW_QualityFlag[i] = (byte)t.PW_QualityFlag[i].get();
			}

			for(int i = 0;i < StaggerPhase.length;i++)
			{
					this.StaggerPhase[i] = t.StaggerPhase[i].getInt();
			}
			for(int i = 0;i < DwellPRISpots.length;i++)
			{
					this.DwellPRISpots[i] = t.DwellPRISpots[i].getInt();
			}
			
			this.JitterPRIMin = t.JitterPRIMin.getInt();	  		
			this.JitterPRIMax = t.JitterPRIMax.getInt();	  		
			this.ComplexPRIMin = t.ComplexPRIMin.getInt();	  		
			this.ComplexPRIMax = t.ComplexPRIMax.getInt();	  		
			this.SlidingPRIMin = t.SlidingPRIMin.getInt();	  		
			this.SlidingPRIMax = t.SlidingPRIMax.getInt();	  		
			this.EmitterID = t.EmitterID.getShort();	  		
			this.PulseCountQuadrant1 = t.PulseCountQuadrant1.get();
			this.PulseCountQuadrant2 = t.PulseCountQuadrant2.getShort();
			this.PxQuadrant1 = t.PxQuadrant1.getShort();	  		
			this.PxQuadrant2 = t.PxQuadrant2.getShort();	  		
			this.PyQuadrant1 = t.PyQuadrant1.getShort();	  		
			this.PyQuadrant2 = t.PyQuadrant2.getShort();	  		
			this.AngleOfArrival = t.AngleOfArrival.getShort();	
			for(int i = 0;i < RFSpot.length;i++)
			{
					this.RFSpot[i] = t.RFSpot[i].getShort();
			}
		
			//RFSpot		 Length 32		
			//PWSpot		 Length 16		
			
			this.Quadrant1 = (byte)t.Quadrant1.get();
			this.Quadrant2 = (byte)t.Quadrant2.get();
			this.New_Updated_Flag = (byte)t.New_Updated_Flag.get();
			this.Band = (byte)t.Band.get();
			// Each text field is looked up on its own, so an out-of-range code in one field leaves
			// the others unaffected.
			this.Scan_Track = Class_ThreatRecord.smartValuePicker(ScanTrackFlag, t.Scan_Track.get());		
			this.PWType = Class_ThreatRecord.smartValuePicker(PWTypes, t.PWType.get());	
			this.RFType = Class_ThreatRecord.smartValuePicker(rfTypes, t.RFType.get());
			this.PRIType = Class_ThreatRecord.smartValuePicker(PriTypes, t.PRIType.get());
			for(int i = 0;i < StaggerPhaseCountFrame.length;i++)
			{	
				this.StaggerPhaseCountFrame[i] = (byte)t.StaggerPhaseCountFrame[i].get();
			}
			this.LPIType = Class_ThreatRecord.smartValuePicker(LpiTypes, t.LPIType.get());
			this.SlideType = (byte)t.SlideType.get();
			this.SweepType = (byte)t.SweepType.get();
			this.SelfTest = (byte)t.SelfTest.get();
			this.StaggerPRI_QualityFlag = (byte)t.StaggerPRI_QualityFlag.get();
			this.SlidingPRI_QualityFlag = (byte)t.SlidingPRI_QualityFlag.get();
			this.JitterPRI_QualityFlag = (byte)t.JitterPRI_QualityFlag.get();
			this.ComplexPRI_QualityFlag = (byte)t.ComplexPRI_QualityFlag.get();
			for(int i = 0;i < DwellPRI_QualityFlag.length;i++)
			{
				this.DwellPRI_QualityFlag[i] = (byte)t.DwellPRI_QualityFlag[i].get();
			}
			for(int i = 0;i < RF_QualityFlag.length;i++)
			{
				this.RF_QualityFlag[i] = (byte)t.RF_QualityFlag[i].get();
			}
			for(int i = 0;i < PW_QualityFlag.length;i++)
			{
				this.PW_QualityFlag[i] = (byte)t.PW_QualityFlag[i].get();
			}
		}
		
		
		
	}
	
		/*
		 * Raw TP report
		 * Delimeter - 8 byte delimiter
		 * CRC - 16-bit Cyclic Redundancy Check for message 
		 * AEFSize - number of emitter data structures to follow
		 * EmitterData - Emitter parameter structures
		 */
	
	

	public static class TP_ReportStructure extends BaseClass_FlightRecord
	{

		
	/**
	 * Java copy of a raw TP report: a 16-byte header (delimiter, two CRC fields and an entry
	 * count) followed by up to 256 emitter blocks.
	 */
	public long delimeter;
	public int RSSCRC;
	public short CRC;
	public short AEFSize;
	public TP_EmitterParametersStructure[] emitterData;
	
	//					 ArrayIndex    0            1                 2                   3
	//Integer(64 bit)	Delimiter	Length 8		0-7
	//Integer(32 bit)	RSSCRC		Length 4		8-11
	//Integer(16 bit)	CRC			Length 2		12-13
	//Integer(16 bit)	AEFSize		Length 2		14-15
	//TP_EmitterParametersStructure[256]	EmitterData	Length 606 each	from 16
	
	public static class TP_ReportStructure_C extends Struct implements Serializable
	{
		/**
		 * Header fields come first in the order listed in the offset table above. The struct
		 * always reserves 256 emitter slots after them.
		 */
		public final Signed64 Delimeter 	= new Signed64();	
		public final Unsigned32 RSSCRC		= new Unsigned32();	
		public final Unsigned16 CRC			= new Unsigned16();
		public final Unsigned16 AEFSize		= new Unsigned16();
		public final TP_EmitterParametersStructure.TP_EmitterParametersStructure_C EmitterData[] = array( new TP_EmitterParametersStructure.TP_EmitterParametersStructure_C[EMITTER_RECORDS] );
	}

	/**
	 * Copies the header, then reads only as many emitter blocks as AEFSize announces, never more
	 * than the struct holds.
	 */
	protected void readParametersFromCstruct(TP_ReportStructure_C t) 
	{	
		this.delimeter = t.Delimeter.get();
		this.RSSCRC = (int) t.RSSCRC.get();
		this.CRC = t.CRC.getShort();
		this.AEFSize = t.AEFSize.getShort();
		// The mask undoes the sign extension of the short, so a stored count of -1 (0xFFFF) reads
		// as 65535 and is clamped to 256, while a count of 12 gives 12 blocks.
		int emitterCount = Math.min(AEFSize & 0xFFFF, t.EmitterData.length);
		emitterData = new TP_EmitterParametersStructure[emitterCount];
		for(int i = 0;i < emitterData.length;i++)
		{
			emitterData[i] = new TP_EmitterParametersStructure();
			emitterData[i].readParametersFromCstruct(t.EmitterData[i]);
		}
	}

	public String getMessageType() 
	{
	        return "Raw TP report";
	}

	@Override
	public boolean parseMessage(byte[] buffer) 
	{
	     // Unlike the list records, the buffer length plays no part here; the entry count comes
	     // only from the AEFSize field.
	     TP_ReportStructure_C t = new TP_ReportStructure_C();
	     try
	     {
	    	 t.read(new ByteArrayInputStream(buffer));
	         readParametersFromCstruct(t);
	         return true;
	     }
	     catch(IOException e)
	     {
	         return false;
	     }
	}
	
	public int getMaxMessageSize()
	{
		return new TP_ReportStructure_C().size();
	}

		
	}


	/**
	 * One maintenance fault entry. It records whether the fault appeared or disappeared, and its
	 * LRU, SRU, sub-module and fault text, found by looking up the packed ID in a table shared by
	 * all instances.
	 */
	public static class CCP_MFL_Struct 
	{
		/**
		 * One row of the fault table: the four description strings and the packed 32-bit ID built
		 * from the row's four numbers.
		 */
		static private final class faults
		{
			public String LRU;
			public String SRU;
			public String subModule;
			public String Fault;
			public int faultID;
			public faults (String lru,String sru,String sub,String flt,int fltID)
			{
				this.LRU = lru;
				this.SRU = sru;
				this.subModule = sub;
				this.Fault = flt;
				this.faultID = fltID;
			}
		}
		/**
		 * Shared by every instance and null until the first lookup. After initializeFaultsArray
		 * runs it is never null, even if loading failed, so a failed load is not retried by
		 * lookups.
		 */
		private static ArrayList<faults> faultsArray = null;
		public String sru;
		public String lru;
		public String subModule;
		public String fault;
	public String Status;
		
		
		static class CCP_MFL_Struct_C extends Struct implements Serializable
		{
			public final Unsigned8 sru 		= new Unsigned8();
			public final Unsigned8 lru 		= new Unsigned8();
			public final Unsigned8 subModule 	= new Unsigned8();
			public final Unsigned8 FaultId 	= new Unsigned8();
		    public final Unsigned8 Status		= new Unsigned8();
			
		}
		
		/**
		 * Sets the status word, then fills the four description fields from the fault table using
		 * the packed ID.
		 */
		protected void readParametersFromCstruct(CCP_MFL_Struct_C t) 
		{  
			
            // Only code 0 counts as disappeared; every other value counts as appeared.
            if(t.Status.get() == 0){
				Status = "Dissappeared";}
            else {Status = "Appeared";}
            
            // The key packs LRU highest, then SRU, sub-module and fault, as initializeFaultsArray
            // packs the four dash-separated ID numbers. Example: SRU 2, LRU 1, sub-module 3 and
            // fault 4 give 0x01020304.
            String[] status = faultIDToDescription((t.lru.get()<<24)|(t.sru.get()<<16)|(t.subModule.get()<<8)|t.FaultId.get());
			// faultIDToDescription returns SRU first and LRU second, the reverse of the packing
			// order, so the indexes here must stay in step with its res array.
			sru = status[0];
			lru = status[1];
			subModule = status[2];
			fault =status [3];
            
		}
		

		/**
		 * Builds the fault table from a text resource whose first line is a comma-separated
		 * header. Each later row holds a dash-separated ID followed by LRU, SRU, sub-module and
		 * fault text. Each call replaces the whole list.
		 */
		public static void initializeFaultsArray()
		{
			faultsArray = new ArrayList<faults>();
			String fileName = "/MFL_ID_list.txt";
			ArrayList<String> allLines = FileReadWrite.readTextResourceFileLines(fileName);
			// If the resource can't be read, or the header check fails, the list stays empty, and
			// every lookup then returns "Invalid" for all four fields.
			if(allLines == null) return;
			// Tabs are removed before splitting on commas, so tab-padded columns still match the
			// expected header words.
			String[] colHeaders = allLines.get(0).replaceAll("\\t","").split(",");
			if(	!(colHeaders[0].contains("MFL FaultID") &&
				colHeaders[1].contains("LRU") &&
				colHeaders[2].contains("SRU") &&
				colHeaders[3].contains("Sub-Module")) )
			{
				return;
			}
			for(int i = 1;i < allLines.size();i++)
			{
				String[] row = allLines.get(i).replaceAll("\\t","").split(",");
				// Rows with fewer than five columns are skipped, because columns 1 to 4 supply the
				// four descriptions.
				if(row.length < 5)
					continue;
				String[] ids = row[0].split("-");
				try
				{
					// A row whose ID parts are not decimal integers is dropped silently by the
					// empty catch below.
					int lruid = Integer.parseInt(ids[0]);
					int sruid = Integer.parseInt(ids[1]);
					int subid = Integer.parseInt(ids[2]);
					int fltid = Integer.parseInt(ids[3]);
					// For example, the ID "10-0-1-255" packs to 0x0A0001FF. Because
					// readParametersFromCstruct packs the wire bytes with the same shifts, an LRU
					// of 128 or more gives the same negative int on both sides and still matches.
					int faultVal = (lruid<<24)|(sruid<<16)|(subid<<8)|fltid;
					faultsArray.add(new faults(row[1],row[2],row[3],row[4],faultVal));
				}
				catch(NumberFormatException ex)
				{
				}
			}
		}

		/**
		 * Linear search of the shared table, loading it first if it has never been loaded.
		 */
		static private String[] faultIDToDescription(int faultID)
		{
			if(faultsArray == null)
				initializeFaultsArray();
			// Returned unchanged when no row matches, so an unknown code shows "Invalid" in all
			// four fields.
			String[] res = {"Invalid","Invalid","Invalid","Invalid"};
			for(int i = 0;i < faultsArray.size();i++)
			{
				faults flt = faultsArray.get(i);
				// The break below stops at the first matching row, so when two rows share an ID
				// the earlier one in the file wins.
				if(flt.faultID != faultID)
					continue;
				res[0] = flt.SRU;
				res[1] = flt.LRU;
				res[2] = flt.subModule;
				res[3] = flt.Fault;
				break;
			}
			return res;
		}

	}

	

	/*
	 * CCP Maintenance Flight Log Record
	 * A list of MFL record structures (5 bytes each):
	 *   SRU         unsigned char  SRU where failure occurred
	 *   LRU         unsigned char  LRU where failure occurred
	 *   Sub-Module  unsigned char  Sub-Module where failure occurred
	 *   FltID       unsigned char  Fault Code
	 *   State       unsigned char  Fault Status (0x00 - Fault disappeared, otherwise appeared)
	 */
	public static class CCP_MFLRecord extends BaseClass_FlightRecord
	{
		/**
		 * Decoded fault entries. This is null until parseMessage succeeds, and its length is the
		 * entry count worked out from the buffer.
		 */
		public CCP_MFL_Struct[] failures;
		
		
		static class CCP_MFLRecord_C extends Struct implements Serializable
		{
			/**
			 * Always reserves 139 entry slots, the sum of the per-unit error counts.
			 */
			public final CCP_MFL_Struct.CCP_MFL_Struct_C[] failures = array(new CCP_MFL_Struct.CCP_MFL_Struct_C[TOTAL_ERROR_COUNT] );
		}
		/**
		 * structureCount must be at most 139, because it indexes the fixed struct array;
		 * parseMessage clamps it.
		 */
		protected void readParametersFromCstruct(CCP_MFLRecord_C t, int structureCount) 
		{  
			failures = new CCP_MFL_Struct[structureCount];
			for(int i = 0;i < structureCount;i++)
			{
				CCP_MFL_Struct temp = new CCP_MFL_Struct();
				temp.readParametersFromCstruct(t.failures[i]);
				failures[i] = temp;
			}
		}

		public String getMessageType() 
		{
	        return "Maintenance Flight Record Message";
		}
	        
	    public String getSummary()
	    {
	        return "Number of Maintenance Failures: "+failures.length;
	    }
	   

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
		     CCP_MFLRecord_C t = new CCP_MFLRecord_C();
		     try
		     {
		    	 t.read(new ByteArrayInputStream(buffer));
		    	 // Same counting as the track list. If each entry takes the 5 bytes listed above,
		    	 // a 52-byte buffer gives 10 entries, and a buffer larger than 695 bytes still
		    	 // gives 139.
		    	 int structureCount = Math.min(buffer.length / (getMaxMessageSize() / TOTAL_ERROR_COUNT), TOTAL_ERROR_COUNT);
		         readParametersFromCstruct(t, structureCount);

		         return true;
		     }
		     catch(IOException e)
		     {
		         return false;
		     }
		}

		/**
		 * Entries are numbered from 0 here, while the emitter track list numbers its entries from
		 * 1.
		 */
		public String getDescription() {
			String rep = "Maintenance Fault List\n";
				rep += String.format("[Index,\tStatus,\tLRU,\tSRU,\tSub-Module,\t\tFualt]\n");		
			for(int i = 0;i < failures.length;i++)
			{
				rep += String.format("%d,\t%s,\t%s,\t%s,\t%s,\t\t%s\n",i,failures[i].Status,failures[i].lru,failures[i].sru,failures[i].subModule,failures[i].fault);
			}
			return rep;
		}
		
		public int getMaxMessageSize()
		{
			return new CCP_MFLRecord_C().size();
		}

	}

	
	/**
	 * Eight-channel voltage sample: minimum and average values for LL and LH, 64 bytes as the
	 * table below lists. It is decoded on its own or as one entry of CwVoltageHistory.
	 */
	public static class CwVoltageLevelLog extends BaseClass_FlightRecord
	{
		private static final int CHANNEL_COUNT = 8;
		/**
		 * Field order must match the offset table below. CwVoltageHistory divides its size by 256,
		 * which relies on this being the size of one log entry.
		 */
		public static class CwVoltageLevelLog_C extends Struct implements Serializable
		{
			public final Unsigned16 minLL[] = array(new Unsigned16[CHANNEL_COUNT]);
			public final Unsigned16 minLH[] = array(new Unsigned16[CHANNEL_COUNT]);
			public final Unsigned16 avgLL[] = array(new Unsigned16[CHANNEL_COUNT]);
			public final Unsigned16 avgLH[] = array(new Unsigned16[CHANNEL_COUNT]);
		}
		
		//					 ArrayIndex    0        1       2       3
		//Unsigned Short[8] minLL			Length 16			0-15
		//Unsigned Short[8] minLH			Length 16			16-31
		//Unsigned Short[8] avgLL			Length 16			32-47
		//Unsigned Short[8] avgLH			Length 16			48-63
		

		
		@Override
		public String getMessageType() 
		{
			return "DF Cw Levels";
		}

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
			CwVoltageLevelLog_C t = new CwVoltageLevelLog_C();
		    try
		    {
		    	t.read( new ByteArrayInputStream(buffer));
		    	readParametersFromCstruct(t);
		    	return true;
		    }
		    catch(IOException e)
		    {
		        return false;
		    }
		}

		
		/**
		 * These are set up when the object is built, so they exist before parsing and keep zeros
		 * until readParametersFromCstruct fills them.
		 */
		public short[] minLL = new short[CHANNEL_COUNT];
		public short[] minLH = new short[CHANNEL_COUNT];
		public short[] avgLL = new short[CHANNEL_COUNT];
		public short[] avgLH = new short[CHANNEL_COUNT];
		
		/**
		 * Copies all four arrays channel by channel. CHANNEL_COUNT sets both the Java and the
		 * struct array lengths, so the indexes always match.
		 */
		protected void readParametersFromCstruct(CwVoltageLevelLog_C t) 
		{	
			for(int i = 0;i < CHANNEL_COUNT;i++)
			{
				this.minLL[i] = t.minLL[i].getShort();
				this.minLH[i] = t.minLH[i].getShort();
				this.avgLL[i] = t.avgLL[i].getShort();
				this.avgLH[i] = t.avgLH[i].getShort();
			}
		}
		/**
		 * Only the average rows are printed, each value padded to at least three digits. The
		 * minimum arrays are kept in fields but left out of the text.
		 */
		public String getDescription()
		{
			String rep = "";
			rep += String.format("AvgLL:  %03d %03d %03d %03d %03d %03d %03d %03d\n",
	 				 avgLL[0],avgLL[1],avgLL[2],avgLL[3],avgLL[4],avgLL[5],avgLL[6],avgLL[7]);
			rep += String.format("AvgLH: %03d %03d %03d %03d %03d %03d %03d %03d  ",
					avgLH[0],avgLH[1],avgLH[2],avgLH[3],avgLH[4],avgLH[5],avgLH[6],avgLH[7]);
			return rep;
		}

		public int getMaxMessageSize()
		{
			return new CwVoltageLevelLog_C().size();
		}

		
	}
	
	/**
	 * Sequence of up to 256 voltage samples, with only the whole samples present in the buffer
	 * decoded.
	 */
	public static class CwVoltageHistory extends BaseClass_FlightRecord
	{
		private static final int MAX_REPORTING_COUNT = 256;
		public static class CwVoltageHistory_C extends Struct implements Serializable
		{
			/**
			 * Always reserves 256 sample slots, so getMaxMessageSize is 256 times the size of one
			 * sample.
			 */
			public final CwVoltageLevelLog.CwVoltageLevelLog_C[] logs = array(new CwVoltageLevelLog.CwVoltageLevelLog_C[MAX_REPORTING_COUNT]);
		}
		@Override
		public String getMessageType() 
		{
			return "DF Cw Levels";
		}
		
		public CwVoltageLevelLog[] logs;
		/**
		 * Always equals logs.length once parsed. getDescription loops on this count.
		 */
		public int lvlCount;

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
			CwVoltageHistory_C t = new CwVoltageHistory_C();
		    try
		    {
		    	t.read( new ByteArrayInputStream(buffer));
		    	// With the 64-byte samples listed in CwVoltageLevelLog, a 640-byte buffer gives 10
		    	// samples and a 700-byte buffer also gives 10, because the 60-byte remainder is
		    	// dropped.
		    	int structureCount = Math.min(buffer.length / (getMaxMessageSize() / MAX_REPORTING_COUNT), MAX_REPORTING_COUNT);
		    	readParametersFromCstruct(t,structureCount);
		    	return true;
		    }
		    catch(IOException e)
		    {
		        return false;
		    }
		}
		
		/**
		 * structureCount must be at most 256; each sample is decoded by CwVoltageLevelLog's own
		 * reader into a new object.
		 */
		protected void readParametersFromCstruct(CwVoltageHistory_C t, int structureCount) 
		{	
			lvlCount = structureCount;
			logs = new CwVoltageLevelLog[lvlCount];
			for(int i = 0;i < lvlCount;i++)
			{
				CwVoltageLevelLog temp = new CwVoltageLevelLog();
				temp.readParametersFromCstruct(t.logs[i]);
				logs[i] = temp;
			}
		}

		/**
		 * Each sample is preceded by a blank line and its zero-based index, then shows its own two
		 * average rows.
		 */
		public String getDescription()
		{
			String rep = "CW Levels Info\n";
			for(int i = 0;i < lvlCount;i++)
			{
				rep += "\n"+i+":\n"+logs[i].getDescription();
			}
			return rep;
		}
		public int getMaxMessageSize()
		{
			return new CwVoltageHistory_C().size();
		}
	}
	
	/**
	 * Plain holder for navigation values. Each field is one size wider than its wire field in
	 * NavigationHeader_C.
	 */
	public static class NavigationInfoStructure
	{
		public short sessionId;
		public int upVelocity;
		public int northVelocity;
		public int westVelocity;
		public int roll;
		public int pitch;
		public int heading;
		public int rollRate;
		public int pitchRate;
		public int yawRate;
		public int altitude;
		public long latitude;
		public long longitude;
		/**
		 * Copy constructor that copies all thirteen fields. All of them are primitives, so the
		 * copy shares nothing with the source.
		 */
		public NavigationInfoStructure(NavigationInfoStructure t )
		{
			this.sessionId		 = t.sessionId;
			this.upVelocity 	 = t.upVelocity;
			this.northVelocity   = t.northVelocity;
			this.westVelocity 	 = t.westVelocity;
			this.roll 			 = t.roll;
			this.pitch 			 = t.pitch;
			this.heading 		 = t.heading;
			this.rollRate 		 = t.rollRate;
			this.pitchRate 		 = t.pitchRate;
			this.yawRate 		 = t.yawRate;
			this.altitude 		 = t.altitude;
			this.latitude 		 = t.latitude;
			this.longitude 		 = t.longitude;
		}
		/**
		 * Leaves every field at zero, ready for readParametersFromCstruct to fill.
		 */
		public NavigationInfoStructure()
		{
			
		}
	}

	/**
	 * Navigation record: a session byte, ten 16-bit motion and altitude values and two 32-bit
	 * position values, copied into a NavigationInfoStructure.
	 */
	public static class NavigationHeader extends BaseClass_FlightRecord
	{
		//					 ArrayIndex  0        1      2        3
		//byte				sessionId   Length 1		0-0
		//unsigned short	upVelocity  Length 2		1-2
		//unsigned short	northVelocity Length 2		3-4
		//unsigned short	westVelocity Length 2		5-6
		//unsigned short	roll		Length 2		7-8
		//unsigned short	pitch		Length 2		9-10
		//unsigned short	heading		Length 2		11-12
		//unsigned short	rollRate    Length 2		13-14
		//unsigned short	pitchRate	Length 2		15-16
		//unsigned short	yawRate		Length 2		17-18
		//unsigned short	altitude	Length 2		19-20
		//unsigned int		latitude	Length 4		21-24
		//unsigned int		longitude	Length 4		25-28
		
		
		public static class NavigationHeader_C extends Struct implements Serializable
		{
			/**
			 * Declaration order matches the offset table above, which starts with the single
			 * session byte.
			 */
			public final Unsigned8 sessionId = new Unsigned8();
			public final Unsigned16 upVelocity = new Unsigned16();
			public final Unsigned16 northVelocity = new Unsigned16();
			public final Unsigned16 westVelocity = new Unsigned16();
			public final Unsigned16 roll = new Unsigned16();
			public final Unsigned16 pitch = new Unsigned16();
			public final Unsigned16 heading = new Unsigned16();
			public final Unsigned16 rollRate = new Unsigned16();
			public final Unsigned16 pitchRate = new Unsigned16();
			public final Unsigned16 yawRate = new Unsigned16();
			public final Unsigned16 altitude = new Unsigned16();
			public final Unsigned32 latitude = new Unsigned32();
			public final Unsigned32 longitude = new Unsigned32();
		}

		@Override
		public String getMessageType() 
		{
			return "Aircraft Navigation Info";
		}

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
			NavigationHeader_C t = new NavigationHeader_C();
		    try
		    {
		    	t.read( new ByteArrayInputStream(buffer));
		    	readParametersFromCstruct(t);
		    	return true;
		    }
		    catch(IOException e)
		    {
		        return false;
		    }
		}

		protected void readParametersFromCstruct(NavigationHeader_C t) 
		{	
			// A new info object is made on each parse, so a reference or copy taken from an
			// earlier parse keeps its old values.
			this.info = new NavigationInfoStructure();
			this.info.sessionId		= t.sessionId.getShort();
			this.info.upVelocity 	= t.upVelocity.get();
			this.info.northVelocity = t.northVelocity.get();
			this.info.westVelocity 	= t.westVelocity.get();
			this.info.roll 			= t.roll.get();
			this.info.pitch 		= t.pitch.get();
			this.info.heading 		= t.heading.get();
			this.info.rollRate 		= t.rollRate.get();
			this.info.pitchRate 	= t.pitchRate.get();
			this.info.yawRate 		= t.yawRate.get();
			this.info.altitude 		= t.altitude.get();
			this.info.latitude 		= t.latitude.get();
			this.info.longitude 	= t.longitude.get();
		}
		
		/**
		 * Prints the raw numbers without any scaling. The session ID is left out of the text.
		 */
		public String getDescription()
		{
			String rep = "Aircraft Movement and Location Info\n";
			rep += String.format("Up Velocity:\t\t %d\n", info.upVelocity);
			rep += String.format("North Velocity:\t\t %d\n", info.northVelocity);
			rep += String.format("West Velocity:\t\t %d\n", info.westVelocity);
			rep += String.format("Roll:\t\t %d\n", info.roll);
			rep += String.format("Pitch:\t\t %d\n", info.pitch);
			rep += String.format("Heading:\t\t %d\n", info.heading);
			rep += String.format("Roll Rate:\t\t %d\n", info.rollRate);
			rep += String.format("Pitch Rate:\t\t %d\n", info.pitchRate);
			rep += String.format("Yaw Rate:\t\t %d\n", info.yawRate);
			rep += String.format("Altitude:\t\t %d\n", info.altitude);
			rep += String.format("Latitude:\t\t %d\n", info.latitude);
			rep += String.format("Longitude:\t\t %d\n", info.longitude);
			return rep;
		}

		public int getMaxMessageSize()
		{
			return new NavigationHeader_C().size();
		}
	}

	/**
	 * Fixed 16-byte record header: delimiter, CRC, message type code, entry count and a clock
	 * value.
	 */
	public static class FlightRecordHeader extends BaseClass_FlightRecord
	{
		
		//					 ArrayIndex    0         1          2             3        4
		//Integer(64 bit)	Delimeter	Length 8		0-7
		//Integer(16 bit)	CRC			Length 2		8-9
		//byte				MessageType	Length 1		10-10
		//byte				structureCount	Length 1	11-11
		//Integer(32 bit)	RtcTime		Length 4		12-15
		


		
		public long Delimeter;
		public short CRC;
		public byte MessageType;
		public short structureCount;
		public long RtcTime;
		/**
		 * Field order and widths must match the offset table above, because parseMessage refuses
		 * any buffer shorter than this struct.
		 */
		public static class FlightRecordHeader_C extends Struct implements Serializable
		{
			public final Signed64 Delimeter 		= new Signed64();
			public final Unsigned16 CRC				= new Unsigned16();
			public final Unsigned8 MessageType		= new Unsigned8();
			public final Unsigned8 structureCount 	= new Unsigned8();
			public final Unsigned32 RtcTime			= new Unsigned32();
		}
		

		protected void readParametersFromCstruct(FlightRecordHeader_C t) 
		{
			this.Delimeter = t.Delimeter.get();
			this.CRC = t.CRC.getShort();
			this.MessageType = (byte)t.MessageType.get();
			this.structureCount = t.structureCount.getShort();	
			// The raw clock value is multiplied by 1000 before storing; for example, a wire value
			// of 5 is stored as 5000.
			this.RtcTime = 1000*t.RtcTime.get();	  
		}

		public String getMessageType() 
		{
	        return "Flight Record Header";
		}

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
			FlightRecordHeader_C t = new FlightRecordHeader_C();
		     try
		     {
		    	 // read stops at the end of the buffer without an error, so a shorter buffer is
		    	 // refused here.
		    	 if (t.read(new ByteArrayInputStream(buffer)) < t.size())
		    		 return false;
		         readParametersFromCstruct(t);
		         return true;
		     }
		     catch(IOException e)
		     {
		         return false;
		     }
		}
		
		public int getMaxMessageSize()
		{
			return new FlightRecordHeader_C().size();
		}
		
	}
	
		
	/**
	 * Header of three 64-bit values: a delimiter, a hash and an initial vector.
	 */
	public static class EncryptionHeader extends BaseClass_FlightRecord
	{
		
		/**
		 * Three 8-byte fields, so the struct is 24 bytes and parseMessage refuses any buffer
		 * shorter than that.
		 */
		static class EncryptionHeader_C extends Struct implements Serializable
		{
			public final Signed64 Delimeter 		= new Signed64();
			public final Signed64 Hash				= new Signed64();
			public final Signed64 InitialVector		= new Signed64();
		}
		
		public long Delimeter;
		public long Hash;
		public long InitialVector;
		protected void readParametersFromCstruct(EncryptionHeader_C t) 
		{
			this.Delimeter  = t.Delimeter.get();
			// Hash and InitialVector have their bytes reversed but Delimeter does not. For
			// example, 0x0102030405060708 is stored as 0x0807060504030201.
			this.Hash       = Long.reverseBytes( t.Hash.get());
			this.InitialVector = Long.reverseBytes(t.InitialVector.get());
		}

		public String getMessageType() 
		{
	        return "New Encryption Parameters";
		}

		@Override
		public boolean parseMessage(byte[] buffer) 
		{
			EncryptionHeader_C t = new EncryptionHeader_C();
		     try
		     {
		    	 // As in FlightRecordHeader, a buffer shorter than the header is refused.
		    	 if (t.read(new ByteArrayInputStream(buffer)) < t.size())
		    		 return false;
		         readParametersFromCstruct(t);

		         return true;
		     }
		     catch(IOException e)
		     {
		         return false;
		     }
		}
		
		public int getMaxMessageSize()
		{
			return new EncryptionHeader_C().size();
		}
		
	}
	
	
	/**
	 * @param inputs
	 * @param number
	 * @return Provide a lookup value depending on values using a range check
	 * Returns the value placed in the string array
	 * Returns a descriptive flag indicating an invalid result if out of range
	 */
	
    private static String smartValuePicker(String[] inputs , int number)
    {
		// Both bounds are checked before indexing, so no code value can raise an index exception.
		// For a four-entry table, -1 and 4 both give the invalid word.
		if(number < 0)
			return TP_EmitterParametersStructure.INVALID_FLAG;
		if (number > inputs.length - 1)
			return TP_EmitterParametersStructure.INVALID_FLAG;
		// Entries in the table that hold the invalid word itself are returned as they are, so some
		// in-range codes give the same text as out-of-range ones.
		return inputs[number];
    }
	
}
