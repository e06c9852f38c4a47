package com.common.standin;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * The calls the identity-card readers answer alike, over the IdModule and the contactless card
 * in the field (RfCard): the stand-in reader classes extend it. Mifare calls work on the block
 * last authenticated; the wallet sub-commands are the reader's own table of block definitions.
 */
public class IdReaderBase {
	private static final Map<Integer, String> subCommands = new TreeMap<>();
	private static String firmware = "IDM 2.1";
	private int block = -1;

	public static synchronized void resetReader() {
		subCommands.clear();
		firmware = "IDM 2.1";
	}

	public boolean openReader(Context context) {
		IdModule.open();
		return true;
	}

	public void closeReader() {
		IdModule.close();
	}

	public boolean findIDCard() {
		return IdModule.find();
	}

	public boolean selectIDCard() {
		return IdModule.select();
	}

	public byte[] readIDCard() {
		return IdModule.read(false);
	}

	public byte[] readIDCard(boolean withFinger) {
		return IdModule.read(withFinger);
	}

	/** Find, select and read in one go, as the check calls do. */
	protected static boolean allSteps() {
		return IdModule.find() && IdModule.select() && IdModule.read(false) != null;
	}

	public String getVersion() {
		synchronized (IdReaderBase.class) {
			return firmware;
		}
	}

	public String getIDSam() {
		return IdModule.isOpen() ? IdModule.samId() : null;
	}

	public byte[] getIDPhyAddr() {
		return IdModule.phyAddr();
	}

	public Bitmap decodeIDImage(byte[] data) {
		return IdModule.decodePhoto(data);
	}

	public byte[] sendAPDU(byte[] apdu) {
		RfCard card = RfCard.inField();
		return card == null ? null : card.transmit(apdu);
	}

	public String readUIDTypeA() {
		RfCard card = RfCard.inField();
		return card == null ? null : RfCard.hex(card.uid());
	}

	public String readUIDTypeA(boolean beep) {
		return readUIDTypeA();
	}

	public String readUIDTypeA(int cardType) {
		RfCard card = RfCard.inField();
		return card == null || (cardType == 2) == card.isMifare() ? null : RfCard.hex(card.uid());
	}

	public String readUIDTypeA(int cardType, boolean beep) {
		return readUIDTypeA(cardType);
	}

	/** Key A of block 0's sector, hex, against the card whose UID is given. */
	public boolean passwordCheckTypeA(String password, String uid) {
		return passwordCheckTypeA(password, uid, 0);
	}

	public boolean passwordCheckTypeA(String password, String uid, int block) {
		RfCard card = RfCard.inField();
		if (card == null || uid == null || !uid.equalsIgnoreCase(RfCard.hex(card.uid()))) {
			return false;
		}
		try {
			if (card.authenticate(block, 0, RfCard.unhex(password))) {
				this.block = block;
				return true;
			}
		} catch (IllegalArgumentException e) {
			// not a key
		}
		return false;
	}

	public String readDataTYPEA() {
		RfCard card = RfCard.inField();
		try {
			return card == null ? null : RfCard.hex(card.read(block));
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/** Writes block 32 (sector 8), which must have been authenticated. */
	public boolean writeDataTypeA(String data) {
		RfCard card = RfCard.inField();
		try {
			if (card == null) {
				return false;
			}
			card.write(32, RfCard.unhex(data));
			return true;
		} catch (IllegalStateException | IllegalArgumentException e) {
			return false;
		}
	}

	public boolean changePassword(String password) {
		RfCard card = RfCard.inField();
		try {
			if (card == null) {
				return false;
			}
			byte[] key = RfCard.unhex(password);
			if (key.length != 6) {
				return false;
			}
			card.changeKeyA(key);
			return true;
		} catch (IllegalStateException | IllegalArgumentException e) {
			return false;
		}
	}

	/** Defines what a wallet block does on a sub-command (e.g. "1" add, "2" subtract). */
	public boolean addSubCommand(int block, String type) {
		if (block < 0 || block >= 64 || block % 4 == 3 || type == null) {
			return false;
		}
		synchronized (IdReaderBase.class) {
			subCommands.put(block, type);
		}
		return true;
	}

	/** The table as "block:type" entries separated by ';'. */
	public String readWalletCommand() {
		StringBuilder sb = new StringBuilder();
		synchronized (IdReaderBase.class) {
			for (Map.Entry<Integer, String> entry : subCommands.entrySet()) {
				if (sb.length() > 0) {
					sb.append(';');
				}
				sb.append(entry.getKey()).append(':').append(entry.getValue());
			}
		}
		return sb.toString();
	}

	/** Replaces the table from text in the form readWalletCommand gives. */
	public boolean writeWalletCommand(String command) {
		Map<Integer, String> table = new TreeMap<>();
		try {
			for (String entry : command.split(";")) {
				if (entry.isEmpty()) {
					continue;
				}
				String[] parts = entry.split(":", 2);
				table.put(Integer.parseInt(parts[0].trim()), parts[1]);
			}
		} catch (RuntimeException e) {
			return false;
		}
		synchronized (IdReaderBase.class) {
			subCommands.clear();
			subCommands.putAll(table);
		}
		return true;
	}

	/** The firmware image the reader would load: a header and the version it carries. */
	public byte[] decodeProjectBin() {
		return "IDMFW IDM 2.2".getBytes();
	}

	public boolean usbModuleUpdate(Context context) {
		return update();
	}

	protected boolean update() {
		String image = new String(decodeProjectBin());
		if (!image.startsWith("IDMFW ")) {
			return false;
		}
		synchronized (IdReaderBase.class) {
			firmware = image.substring(6);
		}
		return true;
	}

	/**
	 * Fills a bean having the identity setters (setName, setSex, ...) from the card on the module;
	 * false when no card was read.
	 */
	protected static boolean fill(Object msg) {
		String[] fields = IdModule.fields();
		if (fields == null) {
			return false;
		}
		String[] setters = {"setName", "setSex", "setNation", "setBorn", "setAddress", "setNo", "setApartment", "setPeriod"};
		try {
			for (int i = 0; i < setters.length; i++) {
				msg.getClass().getMethod(setters[i], String.class).invoke(msg, fields[i]);
			}
			msg.getClass().getMethod("setCountry", String.class).invoke(msg, "CHN");
			msg.getClass().getMethod("setCard_type", String.class).invoke(msg, " ");
			msg.getClass().getMethod("setHead_photo", byte[].class).invoke(msg, (Object) IdModule.photo());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}
}
