package com.telpo.nfc;

import com.common.apiutil.nfc.exception.NotInitWalletException;
import com.common.apiutil.nfc.exception.WrongParamException;
import com.common.standin.Board;
import com.common.standin.RfCard;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the service app's NFC module class: the contactless card in the field (RfCard),
 * reached over the module's serial link. Mifare calls check their parameters and answer false
 * when the card refuses; a wallet is a Mifare value block.
 */
public class NfcUtil {
	private boolean linked;

	public void setLogShow(boolean show) {
		Board.set("nfcLog", show ? 1 : 0);
	}

	public void initSerial() {
		linked = true;
	}

	public void initSerial(String device, int baudrate) {
		linked = device != null && baudrate > 0;
	}

	public void destroySerial() {
		linked = false;
	}

	public int checkVersion() {
		return linked ? 0x0102 : -1;
	}

	private RfCard card() {
		return linked ? RfCard.inField() : null;
	}

	public SelectCardReturn selectCard() {
		RfCard card = card();
		return card == null ? null : new SelectCardReturn(card.isMifare() ? "M1" : "CPU", card.uid());
	}

	public SelectCardReturn selectCardUID() {
		return selectCard();
	}

	/** A processor card's number; null for other cards. */
	public byte[] selectCardSuperSim() {
		RfCard card = card();
		return card == null || card.isMifare() ? null : card.uid();
	}

	public byte[] sendAPDU(byte[] apdu, int length) {
		RfCard card = card();
		if (card == null || apdu == null || length > apdu.length) {
			return null;
		}
		byte[] part = new byte[length];
		System.arraycopy(apdu, 0, part, 0, length);
		return card.transmit(part);
	}

	private static void check(boolean ok) throws WrongParamException {
		if (!ok) {
			throw new WrongParamException();
		}
	}

	public boolean M1_AUTHENTICATE(int keyType, int block, byte[] key) throws WrongParamException {
		check((keyType == 0 || keyType == 1) && block >= 0 && block < 64 && key != null && key.length == 6);
		RfCard card = card();
		return card != null && card.authenticate(block, keyType, key);
	}

	public boolean M1_WRITE_BLOCK(int block, byte[] data) throws WrongParamException {
		check(block >= 0 && block < 64 && data != null && data.length == 16);
		RfCard card = card();
		try {
			if (card == null) {
				return false;
			}
			card.write(block, data);
			return true;
		} catch (IllegalStateException | IllegalArgumentException e) {
			return false;
		}
	}

	public byte[] M1_READ_BLOCK(int block) throws WrongParamException {
		check(block >= 0 && block < 64);
		RfCard card = card();
		try {
			return card == null ? null : card.read(block);
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/** The wallet of a sector is its first block. */
	public boolean M1_INIT_WALLET(int sector, int money) throws WrongParamException {
		check(sector >= 0 && sector < 16 && money >= 0);
		RfCard card = card();
		try {
			if (card == null) {
				return false;
			}
			card.initValue(sector * 4, money);
			return true;
		} catch (IllegalStateException | IllegalArgumentException e) {
			return false;
		}
	}

	public Long M1_READ_WALLET(int sector) throws WrongParamException, NotInitWalletException {
		check(sector >= 0 && sector < 16);
		RfCard card = card();
		try {
			if (card == null) {
				return null;
			}
			Integer value = card.readValue(sector * 4);
			if (value == null) {
				throw new NotInitWalletException();
			}
			return value & 0xFFFFFFFFL;
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/** Adds money (negative to take) to block of sector into the transfer buffer. */
	public boolean M1_WRITE_WALLET(int sector, int block, int money) throws WrongParamException {
		check(sector >= 0 && sector < 16 && block >= 0 && block < 3);
		RfCard card = card();
		try {
			return card != null && card.change(sector * 4 + block, money);
		} catch (IllegalStateException e) {
			return false;
		}
	}

	public boolean M1_TRANSFER(int block) throws WrongParamException {
		check(block >= 0 && block < 64);
		RfCard card = card();
		try {
			return card != null && card.transfer(block);
		} catch (IllegalStateException e) {
			return false;
		}
	}

	public boolean M1_RESTORE(int block) throws WrongParamException {
		check(block >= 0 && block < 64);
		RfCard card = card();
		try {
			return card != null && card.restore(block);
		} catch (IllegalStateException e) {
			return false;
		}
	}

	/** Halts the card: it must be selected and authenticated again. */
	public boolean M1_CLOSE_CARD() {
		RfCard card = card();
		if (card == null) {
			return false;
		}
		card.halt();
		return true;
	}

	public byte[] toBytes(String hex) {
		return RfCard.unhex(hex);
	}

	public String toHexString(byte[] data) {
		return RfCard.hex(data);
	}

	public byte[] merge(byte[] first, byte[] second) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(first, 0, first.length);
		out.write(second, 0, second.length);
		return out.toByteArray();
	}
}
