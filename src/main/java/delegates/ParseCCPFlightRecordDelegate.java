/*
 * Loads a CCP flight record chosen by the user, decrypts it when it is a .fre file, splits it into
 * typed messages and fills the model and the session table from the result. decryptFile drives the
 * whole path: it reads the file and keys, decrypts, writes the bytes to temp.tl, calls
 * parseFlightRecord, runs the playback loader, builds per-session start and end times, then
 * switches views through updateGUI. parseFlightRecord cuts the bytes on a fixed delimiter, checks
 * each message's header and CRC, dispatches on message type, then groups records into sessions by
 * time gaps. The model field used throughout comes from BaseClass_Delegates.
 */
package delegates;

import controllers.ActivityLogger;

import fileio.FileReadWrite;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import utility.Utility_StreamTokenizer;

import vo.Class_EventsFlightRecord;
import vo.Class_ThreatRecord;
import vo.ParsedFlightRecord;

public class ParseCCPFlightRecordDelegate extends BaseClass_Delegates {

    /**
     * args[0] is the flight record path and args[1] the key file location; both must be non-empty
     * strings, and a value that is not a String throws ClassCastException.
     */
    public void decryptFile(final Object args[]) {
        String encFileName = (String) args[0];
        String keyFileName = (String) args[1];

        if (encFileName.equals("") || keyFileName.equals("")) {
            JOptionPane.showMessageDialog(null, "Invalid Files Selected", "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        model.encryptedFile_Name = encFileName;
        model.encryptionKeyFile_Name = keyFileName;

        byte[] encryptedFileBytes = FileReadWrite.readFile(model.encryptedFile_Name);

        // Keys come from every *.key file the reader finds at the key path, and the built-in
        // default key is appended last, so the list handed to the decryptor is never empty.
        ArrayList<byte[]> keys = FileReadWrite.readFilesOfType(model.encryptionKeyFile_Name, "*.key");
        keys.add(getDefaultKey());

        if (encryptedFileBytes != null) {
            // Only names ending in .fre are decrypted; any other file is taken as already plain
            // and parsed as read.
            if (encFileName.endsWith(".fre")) {
                encryptedFileBytes = DecryptFlightRecordDelegate.decryptPieceWiseEncryptedFile_cbcAES(encryptedFileBytes, keys);
            }

            try {
                // A copy of the bytes goes to temp.tl in the working directory; a write failure is
                // only printed, and parsing still goes on.
                try (FileOutputStream file = new FileOutputStream("temp.tl")) {
                    file.write(encryptedFileBytes);
                }
            } catch (IOException ex) {
                System.out.println("Error Writing decrypted file");
            }

            if (encryptedFileBytes != null && encryptedFileBytes.length != 0) {
                // The logged number is the byte length, not a count of parsed messages.
                ActivityLogger.printToSystem("Decrypted " + encryptedFileBytes.length + " Messages");

                model.flightRecord = parseFlightRecord(encryptedFileBytes);

				LoadPlaybackDataDelegate pbDelegate = new LoadPlaybackDataDelegate();
				pbDelegate.loadPlaybackData();

				model.sessionsList = new ArrayList<Integer>();
				model.sessionsStart = new ArrayList<String>();
				model.sessionsEnd = new ArrayList<String>();

				// Sessions are rebuilt from the threat records in order: each change to a non-zero
				// session id opens a session at that record's time tag and closes the previous one
				// at the record before it. For ids 1,1,2,2,2 the lists become ids [1,2], starts
				// [t0,t2] and ends [t1,t4], the last end being added after the loop.
				int prevSessionId = -1;
				int i = 0;
				// lastIndex ends as the last index visited, or stays 0 with no threat records, in
				// which case the size test after the loop adds no end time.
				int lastIndex = 0;
				for (i = 0; i < model.flightRecord.threatRecord.size(); i++) {
					  int sessionId = model.flightRecord.threatRecord.get(i).info.sessionId;

					  if (sessionId != 0 && prevSessionId != sessionId) {
						  model.sessionsList.add(sessionId);
						  model.sessionsStart.add(model.flightRecord.threatRecord.get(i).getMessageTimeTag()+"");
					  	  if (i > 0) {
					  	      model.sessionsEnd.add(model.flightRecord.threatRecord.get(i-1).getMessageTimeTag()+"");
					      }
					  }
					  prevSessionId = sessionId;
					  lastIndex = i;
				}

				// The last session ends at the last threat record
				if (model.flightRecord.threatRecord.size() > lastIndex) {
					model.sessionsEnd.add(model.flightRecord.threatRecord.get(lastIndex).getMessageTimeTag()+"");
				}

				DefaultTableModel tblModel = (DefaultTableModel) model.frView.tblFrSessions.getModel();
				// Old rows are cleared so a second file does not append to the previous session
				// list; each row takes id, start and end from the same list index.
				tblModel.setRowCount(0);
				for (i = 0; i < model.sessionsList.size(); i++) {
					 tblModel.addRow(new Object[] {model.sessionsList.get(i), model.sessionsStart.get(i), model.sessionsEnd.get(i)});
				}

                if (model.flightRecord == null) {
                    System.out.println("Parsing Failed");

                    if (NO_WAIT_MESSAGES_FLAG == 0)
                        JOptionPane.showMessageDialog(null, "Parsing Failed.", "", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    System.out.println("Parsing Done");

                    if (NO_WAIT_MESSAGES_FLAG == 0)
                        JOptionPane.showMessageDialog(null, "Done! Press Ok to continue.", "", JOptionPane.INFORMATION_MESSAGE);
                }

                updateGUI();
            } else {
                JOptionPane.showMessageDialog(null, "Parsing Failed.", "", JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            System.out.println("Error Reading EncryptedFile");

            if (NO_WAIT_MESSAGES_FLAG == 0)
                JOptionPane.showMessageDialog(null, "Error Reading EncryptedFile", "", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private byte[] getDefaultKey() {
        // Each character of the constant is cast to one byte, keeping its low 8 bits; a string
        // longer than 32 characters would throw ArrayIndexOutOfBoundsException.
        byte[] arr = new byte[32];
        String defaultKey = "REPLACE_WITH_32_BYTE_DEFAULT_KEY";

        for (int i = 0; i < defaultKey.length(); i++)
            arr[i] = (byte) defaultKey.charAt(i);

        return arr;
    }

    private void updateGUI() {
				// SessionsData must already hold an entry with at least one record when this runs;
				// that record's session id becomes the selected session.
				model.selectedSession = model.SessionsData.get(0).get(0).sessionId;

        updateTableData();
        model.fileBrowserInterface.setTitle(model.encryptedFile_Name);
        model.fileSelectionInterface.hideView();
        model.fileBrowserInterface.showView();
    }

    public void updateTableData() {
        model.fileBrowserInterface.updateThreatsTableRows(model.flightRecord.getTrackListArray());
        model.fileBrowserInterface.updateMessagesTableRows(model.flightRecord.getEventListArray());
    }

    // Parses the decrypted flight record into messages, sessions and threat records
    public static final ParsedFlightRecord parseFlightRecord(byte[] inputBytes) {
        ParsedFlightRecord result = new ParsedFlightRecord();
        Class_ThreatRecord.FlightRecordHeader header = new Class_ThreatRecord.FlightRecordHeader();

        // Messages are separated by this fixed eight-byte marker; the tokenizer returns the bytes
        // between markers one patch at a time and null once the input is used up.
        byte[] delimeter = {(byte) 239, (byte) 190, (byte) 173, (byte) 222, (byte) 237, (byte) 254, (byte) 239, (byte) 190};
        Utility_StreamTokenizer tokenizer = new Utility_StreamTokenizer(inputBytes, delimeter);

        // One navigation info object is handed to every record parsed until the next navigation
        // header replaces it, so each record holds the navigation info in force when it was read.
        Class_ThreatRecord.NavigationInfoStructure navigationInfo = new Class_ThreatRecord.NavigationInfoStructure();

        while (true) {
            byte[] patch = tokenizer.getNextPatch();

            if (patch == null)
                break;

            if (!header.parseMessage(patch)) {
                ActivityLogger.logAction(ActivityLogger.Actions.ERROR_READING_C_HEADER);
                System.out.println("Error Parsing Header data from DecryptedFile");
                continue;
            }

            // The payload runs from offset getMaxMessageSize() to the end of the patch; its CRC
            // must equal the header's CRC field or the whole patch is dropped.
            byte[] messageBytes = Arrays.copyOfRange(patch, header.getMaxMessageSize(), patch.length);
            int calCRC = calculateCRC16(messageBytes, 0);

            if (header.CRC != calCRC) {
                System.out.println("Wasted Data Bytes " + Long.toString(patch.length));
                ActivityLogger.logAction(ActivityLogger.Actions.ERROR_PARSING_CRC_MATCH_FAILURE);
                continue;
            }

            // Most types check the payload length and header structureCount against the sizes that
            // type expects, while types 10, 15, 16 and 60 use other checks or none. A failed check
            // breaks out silently, a record is added only when its own parseMessage returns true,
            // and unknown types are logged and dropped.
            switch (header.MessageType) {
                // SOP Request
                case 1:
                    if (messageBytes.length < 6 || header.structureCount != 6)
                        break;

                    Class_EventsFlightRecord.SOP_Req sopRequest = new Class_EventsFlightRecord.SOP_Req();
                    if (sopRequest.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
						result.flightRec.add(sopRequest);
                    }
                    break;

                // SOP Reply
                case 2:
                    if (messageBytes.length < 10 || header.structureCount != 10)
                        break;

                    Class_EventsFlightRecord.SOP_Rep sopReply = new Class_EventsFlightRecord.SOP_Rep();
                    if (sopReply.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
						result.flightRec.add(sopReply);
                    }
                    break;

                // Maintenance Request
                case 3:
                    if (messageBytes.length < 6 || header.structureCount != 6)
                        break;

                    Class_EventsFlightRecord.MAINT_Req maintenanceRequest = new Class_EventsFlightRecord.MAINT_Req();
                    if (maintenanceRequest.parseMessage(messageBytes, header.RtcTime, navigationInfo))
						result.flightRec.add(maintenanceRequest);
                    break;

                // Maintenance Reply
                case 4:
                    if (messageBytes.length < 58 || header.structureCount != 60)
                        break;

                    Class_EventsFlightRecord.MAINT_Rep maintenanceReply = new Class_EventsFlightRecord.MAINT_Rep();
                    if (maintenanceReply.parseMessage(messageBytes, header.RtcTime, navigationInfo))
						result.flightRec.add(maintenanceReply);
                    break;

                // PFL Reply
                case 7:
                    if (messageBytes.length < 4 || header.structureCount != 4)
                        break;

                    Class_EventsFlightRecord.PFL_Rep pflReply = new Class_EventsFlightRecord.PFL_Rep();
                    if (pflReply.parseMessage(messageBytes, header.RtcTime, navigationInfo))
						result.flightRec.add(pflReply);
                    break;

                // EOF Reply
                case 8:
                    if (messageBytes.length < 58 || header.structureCount != 58)
                        break;

                    Class_EventsFlightRecord.EOF_Rep eofReply = new Class_EventsFlightRecord.EOF_Rep();

                    if (eofReply.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
						result.flightRec.add(eofReply);
                    }
                    break;

                // CCP Threat Report Structure
                case 15:
                    Class_ThreatRecord.CCP_ThreatReportStructure threatReport = new Class_ThreatRecord.CCP_ThreatReportStructure();

                    if (threatReport.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
						result.flightRec.add(threatReport);
                    }
                    break;

                // CCP MFL Structure
                case 16:
                    if (messageBytes.length < header.structureCount)
                        break;

                    // The payload is cut to exactly structureCount bytes before parsing, dropping
                    // anything after it.
                    messageBytes = Arrays.copyOfRange(messageBytes, 0, header.structureCount);

                    Class_ThreatRecord.CCP_MFLRecord mflRecord = new Class_ThreatRecord.CCP_MFLRecord();
                    if (mflRecord.parseMessage(messageBytes, header.RtcTime, navigationInfo))
						result.flightRec.add(mflRecord);
                    break;

                // Self Test Record
                case 10:
                    Class_EventsFlightRecord.SelfTestRecord selfTest = new Class_EventsFlightRecord.SelfTestRecord();

                    if (messageBytes.length < 4)
                        break;

                    if (selfTest.parseMessage(messageBytes, header.RtcTime, navigationInfo))
						result.flightRec.add(selfTest);
                    break;

                // Navigation Header
                case 30:
                    if (messageBytes.length < 32 || header.structureCount != 32)
                        break;

                    Class_ThreatRecord.NavigationHeader navigationHeader = new Class_ThreatRecord.NavigationHeader();

                    if (navigationHeader.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
                        // A copy of the header's info becomes the new shared object and the
                        // header's own info, so later records see the new values while earlier
                        // records keep the object they already hold.
                        navigationInfo = new Class_ThreatRecord.NavigationInfoStructure(navigationHeader.info);
                        navigationHeader.info = navigationInfo;
						result.flightRec.add(navigationHeader);
                    }

                    break;

                // CW Voltage History
                case 60:
                    // structureCount counts 64-byte entries here, so a count of 3 needs at least
                    // 192 bytes.
                    if (messageBytes.length < (header.structureCount * 64))
                        break;

                    Class_ThreatRecord.CwVoltageHistory cwVoltageHistory = new Class_ThreatRecord.CwVoltageHistory();

                    if (cwVoltageHistory.parseMessage(messageBytes, header.RtcTime, navigationInfo)) {
						result.flightRec.add(cwVoltageHistory);
                    }

                    break;

                default:
                    ActivityLogger.logAction(ActivityLogger.Actions.ERROR_PARSING_INVALID_MESSAGE_TYPE_FLAG);

                    System.out.print(header.MessageType);
                    System.out.println("Invalid Message Type in Flight Record");
            }
        }

        // Adding Session Information: a gap of more than 30000 between messages starts a new session
        ArrayList<Integer> possibleSessionIdChanges = new ArrayList<Integer>();
        // Split points are index 0, every index whose time tag is more than 30000 above the
        // previous record's, and the list size as the end. For tags 0, 10000, 50000, 60000 this
        // gives [0, 2, 4]: records 0-1 form session 1 and records 2-3 session 2.
        possibleSessionIdChanges.add(0);
        for (int j=1; j<result.flightRec.size(); j++) {
            if (result.flightRec.get(j).messageTimeTag - result.flightRec.get(j-1).messageTimeTag > 30000L) {
                possibleSessionIdChanges.add(j);
            }
        }

        // The end marker lets the loop treat the last session like the others; with no records the
        // list is [0, 0] and the single pass changes nothing.
        possibleSessionIdChanges.add(result.flightRec.size());

        int sessionIDCounter = 1;
        for (int j = 1; j < possibleSessionIdChanges.size(); j++) {
            int startIndex = possibleSessionIdChanges.get(j-1);
            int endIndex = possibleSessionIdChanges.get(j);

            // temp starts as a fresh object no record holds, so the identity test below tells
            // whether this session has a navigation header.
            Class_ThreatRecord.NavigationInfoStructure temp = new Class_ThreatRecord.NavigationInfoStructure();

            for (int k = startIndex; k < endIndex; k++) {
                // The first navigation header in the session lends its info to every record before
                // it in the same session; records after it already hold that or a later header's
                // info.
                if (result.flightRec.get(k).getClass() == Class_ThreatRecord.NavigationHeader.class) {
                    temp = result.flightRec.get(k).info;
                    for (int kk = startIndex; kk < k; kk++)
                        result.flightRec.get(kk).info = temp;
                    break;
                }
            }

            // A session with no navigation header of its own still holds the info of the session
            // before it, so it gets its own copy and its id leaves that session's records alone.
            if (startIndex < endIndex && result.flightRec.get(startIndex).info != temp) {
                temp = new Class_ThreatRecord.NavigationInfoStructure(result.flightRec.get(startIndex).info);
                for (int k = startIndex; k < endIndex; k++)
                    result.flightRec.get(k).info = temp;
            }

            // Records share info objects, so setting sessionId per record writes the same value
            // into each shared object; the cast keeps only the low 16 bits of the counter.
            for (int k = startIndex; k < endIndex; k++)
                result.flightRec.get(k).info.sessionId = (short) sessionIDCounter;
            sessionIDCounter++;
        }

        // Converting Flight Record Into threat Records
        for (int j=0; j<result.flightRec.size(); j++) {
            // Only records whose class is exactly CCP_ThreatReportStructure are collected, because
            // getClass equality excludes subclasses; they keep their order and the session ids set
            // above.
            if (result.flightRec.get(j).getClass() != Class_ThreatRecord.CCP_ThreatReportStructure.class)
                continue;

			Class_ThreatRecord.CCP_ThreatReportStructure temp = (Class_ThreatRecord.CCP_ThreatReportStructure)result.flightRec.get(j);
			result.threatRecord.add(temp);
        }

		return result;
    }

    /**
     * XORs the data as little-endian 16-bit words starting from 0xFFFF, ignoring an odd final
     * byte. For bytes 01 00 02 00 the words are 0x0001 and 0x0002, giving 0xFFFC, which the caller
     * widens to the int -4 by sign extension.
     */
    private static short calculateCRC16(byte[] data, int startOffset) {
        short crc;
        int length;
        int start;
        ByteBuffer buff = ByteBuffer.wrap(data);
        buff.order(ByteOrder.LITTLE_ENDIAN);

        // An odd offset is rounded up to the next even byte, and start counts the words already
        // skipped, so the loop reads exactly the words from that position up to length.
        buff.position(startOffset + (startOffset % 2));
        length = data.length / 2;
        crc = (short) 0xFFFF;

        start = (startOffset % 2) + (startOffset / 2);

        for (int i = start; i < length; i++) {
            crc ^= buff.getShort();
        }
        return crc;
    }
}
