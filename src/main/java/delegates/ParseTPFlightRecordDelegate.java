/*
 * Loads a raw TP threat file without decryption and turns each record into a CCP threat report so
 * the same browser can show it. parseFile reads the bytes, calls parseTpFlightRecord, stores the
 * result in the model, refreshes the threat table and then swaps the views in updateTablesGUI.
 */
package delegates;

import fileio.FileReadWrite;

import javax.swing.JOptionPane;

import utility.Utility_StreamTokenizer;

import vo.Class_ThreatRecord;
import vo.ParsedFlightRecord;

public class ParseTPFlightRecordDelegate extends BaseClass_Delegates {
	public void parseFile(final Object args[]) {
        String rawFileName = (String) args[0];

        if (rawFileName.equals("")) {
            JOptionPane.showMessageDialog(null, "Invalid Files Selected", "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // The plain file name goes into the same model field the CCP path uses, because
        // updateTablesGUI takes the window title from it.
        model.encryptedFile_Name = rawFileName;

        byte[] rawFileBytes = FileReadWrite.readFile(model.encryptedFile_Name);

        if (rawFileBytes != null) {
            model.flightRecord = parseTpFlightRecord(rawFileBytes);
            // Every TP threat record has session id 0, so the track list shows all of them.
            model.selectedSession = 0;
            model.fileBrowserInterface.updateThreatsTableRows(model.flightRecord.getTrackListArray());
            updateTablesGUI();
        } else {
            JOptionPane.showMessageDialog(null, "Error Reading EncryptedFile", "", JOptionPane.INFORMATION_MESSAGE);
        }
	}

	private void updateTablesGUI() {
        model.fileBrowserInterface.setTitle(model.encryptedFile_Name);
        model.fileSelectionInterface.hideView();
        model.fileBrowserInterface.showView();
	}

    private static final ParsedFlightRecord parseTpFlightRecord(byte[] inputBytes) {
        ParsedFlightRecord result = new ParsedFlightRecord();

        // TP records use a four-byte separator and have no header or CRC check; only the report's
        // own parseMessage decides whether a patch is kept.
        byte[] delimeter = {(byte) 237, (byte) 254, (byte) 239, (byte) 190};
        Utility_StreamTokenizer tokenizer = new Utility_StreamTokenizer(inputBytes, delimeter);

        while (true) {
            byte[] patch = tokenizer.getNextPatch();

            if (patch == null)
                break;

            Class_ThreatRecord.TP_ReportStructure report = new Class_ThreatRecord.TP_ReportStructure();
            if (!report.parseMessage(patch))
                continue;

            // Each parsed report becomes a CCP threat report with a fresh navigation info. Only
            // threatRecord is filled, so flightRec stays empty.
            Class_ThreatRecord.CCP_ThreatReportStructure temp = new Class_ThreatRecord.CCP_ThreatReportStructure();
            temp.info = new Class_ThreatRecord.NavigationInfoStructure();

            Class_ThreatRecord.CCP_EmitterParametersStructure[] emitterParams = new Class_ThreatRecord.CCP_EmitterParametersStructure[report.AEFSize];
            // One emitter parameter entry is made per AEF item, wrapping the matching emitterData
            // element, so emitterData must hold at least AEFSize elements.
            for (int i=0; i<report.AEFSize; i++) {
                emitterParams[i] = new Class_ThreatRecord.CCP_EmitterParametersStructure();
                emitterParams[i].EmitterData = report.emitterData[i];
            }

            temp.flightRecord = emitterParams;
            result.threatRecord.add(temp);
        }

        return result;
    }
}
