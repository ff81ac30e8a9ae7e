package views;

import controllers.Controller;

import delegates.BaseClass_Delegates;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import model.Model;

import user.FlightRecordViewerApp;

/**
 * Builds flight record bytes as the viewer reads them (little-endian, header CRC, encrypted
 * patches), and runs the viewer for the tests.
 */
final class Records
{
	static final byte[] DELIMITER = {(byte) 0xEF, (byte) 0xBE, (byte) 0xAD, (byte) 0xDE, (byte) 0xED, (byte) 0xFE, (byte) 0xEF, (byte) 0xBE};

	// Offsets in a TP emitter (606 bytes)
	static final int DWELL = 312, JITTER = 440, SLIDING = 456, EMITTER_ID = 464,
			AOA = 478, RF = 480, PW = 512, BAND = 531, PW_TYPE = 533, RF_TYPE = 534, PRI_TYPE = 535;
	// Offsets in a CCP emitter (689 bytes)
	static final int SYMBOL1 = 3, SYMBOL2 = 9, SYMBOL3 = 15, OUTER = 39, SIGNATURE = 78;

	static ByteBuffer le(int size)
	{
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static byte[] concat(byte[]... parts)
	{
		ByteBuffer all = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
		for (byte[] part : parts)
			all.put(part);
		return all.array();
	}

	/** One CCP message: delimiter, CRC of the body, type, structure count, RTC seconds, body. */
	static byte[] message(int type, int count, int seconds, byte[] body)
	{
		short crc = (short) 0xFFFF;
		ByteBuffer words = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < body.length / 2; i++)
			crc ^= words.getShort();
		return le(16 + body.length).put(DELIMITER).putShort(crc).put((byte) type).put((byte) count).putInt(seconds).put(body).array();
	}

	/** A navigation header message (type 30). */
	static byte[] navigation(int seconds, int session, int heading)
	{
		return message(30, 32, seconds, le(32).put(0, (byte) session).putShort(11, (short) heading).array());
	}

	/** A threat report message (type 15) of the given CCP emitters. */
	static byte[] threats(int seconds, ByteBuffer... emitters)
	{
		return message(15, emitters.length, seconds, concat(Arrays.stream(emitters).map(ByteBuffer::array).toArray(byte[][]::new)));
	}

	static ByteBuffer tpEmitter(int id, int aoa, int band)
	{
		return le(606).putShort(EMITTER_ID, (short) id).putShort(AOA, (short) aoa).put(BAND, (byte) band);
	}

	/** A CCP emitter seen at the given time of 21 Jul 2020, around a TP emitter. */
	static ByteBuffer ccpEmitter(int hour, int minute, int second, int signature, ByteBuffer tp)
	{
		ByteBuffer emitter = le(689).put(75, (byte) hour).put(76, (byte) minute).put(77, (byte) second).put(SIGNATURE, (byte) signature)
				.put(79, (byte) 21).put(80, (byte) 7).putShort(81, (short) 2020);
		emitter.position(83);
		emitter.put(tp.array());
		return emitter;
	}

	/** A patch: delimiter, first 8 bytes of the key's SHA-256, the IV's 8 bytes, AES-CBC blocks. */
	static byte[] patch(byte[] key, long iv, byte[] plain) throws Exception
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key);
		byte[] ivBytes = ByteBuffer.allocate(16).putLong(iv).putLong(iv).array();
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
		byte[] blocks = cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
		return concat(DELIMITER, Arrays.copyOf(hash, 8), Arrays.copyOf(ivBytes, 8), blocks);
	}

	static byte[] key(int seed)
	{
		byte[] key = new byte[32];
		Arrays.fill(key, (byte) seed);
		return key;
	}

	static File write(File file, byte[] bytes) throws Exception
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return file;
	}

	/** Opens the viewer once for all tests. */
	static Model viewer()
	{
		Model model = Model.getInstance();
		if (model.frView == null)
			new FlightRecordViewerApp();
		return model;
	}

	/** Loads a record through DECRYPT_AND_SHOW_FILE with no wait dialogs, on the event thread as Decrypt does. */
	static Model load(File record, File keyFolder) throws Exception
	{
		Model model = viewer();
		BaseClass_Delegates.NO_WAIT_MESSAGES_FLAG = 1;
		onEdt(() -> model.eventController.handleEvent(Controller.EVENT.DECRYPT_AND_SHOW_FILE, new Object[] {record.getPath(), keyFolder.getPath()}));
		return model;
	}

	/** Runs on the event thread, as the viewer's buttons and timer do. */
	static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}

	/** Presses Play and holds the timer, so that the test gives the ticks; true if Play started it. */
	static boolean play(Model model) throws Exception
	{
		boolean[] started = new boolean[1];
		onEdt(() -> {
			model.uiPanel.startbutton.doClick(0);
			started[0] = model.timer.isRunning();
			model.timer.stop();
		});
		return started[0];
	}

	/** One timer tick in a new second of the wall clock. */
	static void tick(Model model) throws Exception
	{
		onEdt(() -> {
			model.currentTime = "";
			model.timer.getActionListeners()[0].actionPerformed(null);
		});
	}

	/** Closes the next message dialog that shows up and gives its text. */
	static Future<String> closeNextDialog()
	{
		return CompletableFuture.supplyAsync(() -> {
			for (int i = 0; i < 1000; i++)
			{
				for (Window window : Window.getWindows())
				{
					JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window) : null;
					if (pane != null)
					{
						SwingUtilities.invokeLater(window::dispose);
						return String.valueOf(pane.getMessage());
					}
				}
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					return null;
				}
			}
			return null;
		});
	}

	private static JOptionPane find(Component component)
	{
		if (component instanceof JOptionPane)
			return (JOptionPane) component;
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				if (find(child) != null)
					return find(child);
		return null;
	}
}
