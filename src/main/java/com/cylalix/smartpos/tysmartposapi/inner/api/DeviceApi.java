/*
 * Drives a payment terminal's secure processor through private command APDUs. Each public method
 * builds a CommandApdu from a PrivateCmd class and instruction byte pair, P1/P2 and optional data,
 * and sends it through cmdResponse to PosServiceSupport.transceive. The reply is then turned into
 * a boolean, raw bytes, a CommandResponseData holding hex data, or a parsed value; status word
 * 0x9000 means success throughout. Sub-application commands take their instruction bytes and
 * random-length rules from static CommonSubAppConfigParams, which getCommonSubAppConfigParam fills
 * from the device, so without that call they use whatever values those statics already hold. The
 * MAC helpers chain several encryptData round trips, and the static pinFormat and
 * CURRENT_SUBAPP_ID are shared by every instance.
 */
package com.cylalix.smartpos.tysmartposapi.inner.api;

import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.model.CommandApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.model.ResponseApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.port.CommonSubAppConfigParams;
import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * The only per-instance state is the service link; configuration kept in statics here and in
 * CommonSubAppConfigParams is seen by every DeviceApi at once.
 */
public class DeviceApi {

	private static final String TAG = "DeviceApi";
	/**
	 * Every command, whether built as a CommandApdu or assembled by hand, leaves through this one
	 * object; it is fixed at construction.
	 */
	private final PosServiceSupport mPosServiceSupport;
	private static final byte[] ENCODED_BYTES = {};
	private static final int ENCODED_KEY = 194;
	/**
	 * isCmdExcuteSuccess compares the whole reply against these two bytes, so a 9000 reply that
	 * also carries data bytes does not count as success there.
	 */
	private static final byte[] RESPONSE_SUCCESS = { (byte) 0x90, (byte) 0x00 };
	/**
	 * Static, so a format set through any instance becomes P2 of every later getEncPinblock
	 * command; it starts at 0 until setPinBlockFormat changes it.
	 */
	private static int pinFormat = 0;

	public static final String DEFAULT_SUBAPP_ID = "";
	/**
	 * Null until startSubApplication gets a 9000 reply, then holds the last sub-application id
	 * that was accepted; public and static, so any code may also overwrite it.
	 */
	public static String CURRENT_SUBAPP_ID;
	/**
	 * Largest data field sendSubpackageData sends in a single command; longer payloads are split
	 * into chunks of exactly this size plus a remainder.
	 */
	private static final int MAX_DATA_LENGTH = 1024;
	/**
	 * Equals -22; methods set it as the status code when input checks fail before any command is
	 * sent, so callers can tell it apart from a device status word such as 0x9000.
	 */
	private static final int INVALID_ARGUMENT = -0x16;

	public DeviceApi(PosServiceSupport posServiceSupport) {
		mPosServiceSupport = posServiceSupport;
	}

	/**
	 * Sends raw bytes with no framing or checks; cmdResponse uses it for built APDUs, and
	 * calculateMac and the working-key updates call it directly with headers they assemble
	 * themselves.
	 */
	public byte[] transceive(byte[] data) {
		TYLog.i(TAG, "--->>> call transceive");
		return mPosServiceSupport.transceive(data);
	}

	/**
	 * Unlike the typed methods, the caller supplies the complete APDU; only the reply is wrapped
	 * into status code and hex data.
	 */
	public CommandResponseData transmit(byte[] cmdApdu) {
		TYLog.i(TAG, "--->>> call transmit");
		byte[] response = transceive(cmdApdu);
		return getCommandResponseData(response);
	}

	public void cancel() {
		mPosServiceSupport.cancel();

	}

	/**
	 * Returns the last byte before the two status bytes, so a reply 01 90 00 gives 0x01; the
	 * status word itself is not checked.
	 */
	public byte getTamperStatus() {
		byte[] response = cmdResponse(new CommandApdu(
				PrivateCmd.TamperStatus.getCls(),
				PrivateCmd.TamperStatus.getIns(), (byte) 0x00, (byte) 0x00, 1));
		// A null or empty reply yields -1, which callers can't tell apart from a device byte of
		// 0xFF because the return type is a signed byte.
		if (response == null || response.length == 0) {
			TYLog.d(TAG, "getTamperStatus:response null");
			return -1;
		} else {
			// Fewer than three bytes means there is no data byte in front of the status word to
			// return.
			if (response.length < 3) {
				TYLog.d(TAG, "getTamperStatus:length error");
				return -1;
			} else {
				return response[response.length - 3];
			}
		}
	}

	/**
	 * P2 carries the card type and the data field is the timeout as two bytes from
	 * timeout2HexByte; true only when the reply's status reports success, and the returned data is
	 * just logged.
	 */
	public boolean readCard(byte type, int timeout) {
		TYLog.i(TAG, "call readCard ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdSearchCard.getCls(),
				PrivateCmd.CmdSearchCard.getIns(), (byte) 0x00, type,
				timeout2HexByte(timeout));
		TYLog.i(TAG,
				"final cmd send to K81:"
						+ GPMethods.bytesToHexString(command.toByteArray()));
		byte[] response = cmdResponse(command);
		TYLog.i(TAG,"K81 response data：" + GPMethods.bytesToHexString(response));
		// A null reply stops here before ResponseApdu is built from it.
		if (response == null) {
			TYLog.e(TAG, "cmd receive is null");
			return false;
		} else {
			ResponseApdu resApdu = new ResponseApdu(response);
			if (resApdu.isSuccess()) {
				TYLog.i(TAG,"ResponseApdu getData："+ GPMethods.bytesToHexString(resApdu.getData()));
				return true;
			}
		}
		return false;
	}

	/**
	 * Open and close carry no data; isCmdExcuteSuccess makes them true only for a bare 90 00
	 * reply.
	 */
	public boolean mscOpen() {
		TYLog.i(TAG, "call mscOpen ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdMscOpen.getCls(),
				PrivateCmd.CmdMscOpen.getIns(), (byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(command);
	}

	public boolean mscClose() {
		TYLog.i(TAG, "call mscClose ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdMscClose.getCls(),
				PrivateCmd.CmdMscClose.getIns(), (byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * The track number goes in P2; the result is the whole reply with its status word still at the
	 * end, or null when the send fails or the status is neither success nor 0x6A83.
	 */
	public byte[] mscGetTrackError(byte track) {
		TYLog.i(TAG, "call mscGetTrackError ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdMscGetTrackError.getCls(),
				PrivateCmd.CmdMscGetTrackError.getIns(),
				(byte) 0x00, track, 0);
		byte[] response = cmdResponse(command);

		return getValidDataFromResponse(response);
	}

	public byte[] mscGetTrackDataLenth(byte track) {
		TYLog.i(TAG, "call mscGetTrackDataLenth ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdMscGetTrackDataLenth.getCls(),
				PrivateCmd.CmdMscGetTrackDataLenth.getIns(),  (byte) 0x00, track, 0);
		byte[] response = cmdResponse(command);

		return getValidDataFromResponse(response);
	}

	public byte[] mscGetTrackData(byte track) {
		TYLog.i(TAG, "call mscGetTrackData ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdMscGetTrackData.getCls(),
				PrivateCmd.CmdMscGetTrackData.getIns(),  (byte) 0x00, track, 0);
		byte[] response = cmdResponse(command);
		return getValidDataFromResponse(response);
	}

	/**
	 * The card type is P2; the CommandResponseData holds the SW as status code and the reply data
	 * as hex only when the status reports success.
	 */
	public CommandResponseData isCardExists(byte type) {
		TYLog.i(TAG, "call isCardExists ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIsCardExists.getCls(),
				PrivateCmd.CmdIsCardExists.getIns(), (byte) 0x00, type,
				0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Sent with the same class and instruction as isCardExists but through the four-argument
	 * constructor and P2 0, so any returned ATR arrives as hex in the data field.
	 */
	public CommandResponseData getRfCardATR() {
		TYLog.i(TAG, "call getRfCardATR ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIsCardExists.getCls(),
				PrivateCmd.CmdIsCardExists.getIns(), (byte) 0x00, (byte) 0x00);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Succeeds only when the reply is exactly 90 00.
	 */
	public boolean initIcReader() {
		TYLog.i(TAG, "call initIcReader ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdInitIcReader.getCls(),
				PrivateCmd.CmdInitIcReader.getIns(),
				(byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(command);
	}

	public byte[] queryMaxNumber() {
		TYLog.i(TAG, "call queryMaxNumber ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdQueryMaxNumber.getCls(),
				PrivateCmd.CmdQueryMaxNumber.getIns(),
				(byte) 0x00, (byte) 0x00, 0);
		return getValidDataFromResponse(cmdResponse(command));
	}

	/**
	 * The seat byte selects the contact slot in P2 for open, close, power on/off and set alike.
	 */
	public boolean icOpen(byte seat) {
		TYLog.i(TAG, "call icOpen ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcOpen.getCls(),
				PrivateCmd.CmdIcOpen.getIns(), (byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	public boolean icClose(byte seat) {
		TYLog.i(TAG, "call icClose ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcClose.getCls(),
				PrivateCmd.CmdIcClose.getIns(), (byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Power on and off return CommandResponseData rather than a boolean, so the reply data, for
	 * power on presumably the card's answer, is kept as hex on success.
	 */
	public CommandResponseData icPowerOn(byte seat) {
		TYLog.i(TAG, "call icPowerOn ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcPowerOn.getCls(),
				PrivateCmd.CmdIcPowerOn.getIns(),(byte) 0x00, seat, 0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData icPowerOff(byte seat) {
		TYLog.i(TAG, "call icPowerOff ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcPowerOff.getCls(),
				PrivateCmd.CmdIcPowerOff.getIns(), (byte) 0x00, seat, 0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * The caller's parameter bytes are sent unchanged as the data field, with the seat as P2.
	 */
	public boolean icSet(byte seat, byte[] param) {
		TYLog.i(TAG, "call icSet ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcSet.getCls(),
				PrivateCmd.CmdIcSet.getIns(), (byte) 0x00, seat, param);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * The card APDU travels as the data field of a private command; the reply comes back with its
	 * status word attached, or null on failure.
	 */
	public byte[] icTransmit(byte[] cmdApdu) {
		TYLog.i(TAG, "call icTransmit ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIcTransmit.getCls(),
				PrivateCmd.CmdIcTransmit.getIns(), (byte) 0x00, (byte) 0x00, cmdApdu);
		return getValidDataFromResponse(cmdResponse(command));
	}

	/**
	 * Same wrapping as icTransmit but lets the caller choose the seat in P2.
	 */
	public byte[] exchangeAPDUCmd(byte seat, byte[] cmd) {
		TYLog.i(TAG, "call exchangeAPDUCmd ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdExchangeAPDUCmd.getCls(),
				PrivateCmd.CmdExchangeAPDUCmd.getIns(), (byte) 0x00, seat, cmd);
		return getValidDataFromResponse(cmdResponse(command));
	}

	public CommandResponseData nfcHalt() {
		TYLog.i(TAG, "call nfcHalt ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcHalt.getCls(),
				PrivateCmd.CmdNfcHalt.getIns(), (byte) 0x00, (byte) 0x00);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Same shape as nfcHalt with the NfcActive instruction; the reply is wrapped as status code
	 * plus hex data.
	 */
	public CommandResponseData nfcActive() {
		TYLog.i(TAG, "call nfcHalt ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcActive.getCls(),
				PrivateCmd.CmdNfcActive.getIns(),(byte) 0x00, (byte) 0x00);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public boolean nfcOpen(byte seat) {
		TYLog.i(TAG, "call nfcOpen ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcOpen.getCls(),
				PrivateCmd.CmdNfcOpen.getIns(), (byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	public boolean nfcClose(byte seat) {
		TYLog.i(TAG, "call nfcClose ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcClose.getCls(),
				PrivateCmd.CmdNfcClose.getIns(), (byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Data field is four bytes: card type, reader slot, then the two timeout bytes from
	 * timeout2HexByte; the search mode goes in P2.
	 */
	public boolean nfcSearch(byte mode, byte type, byte reaSlot, int timeout) {
		TYLog.i(TAG, "call nfcSearch ");
		byte[] time = timeout2HexByte(timeout);
		byte[] param = new byte[] { type, reaSlot, time[0], time[1] };
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcSearch.getCls(),
				PrivateCmd.CmdNfcSearch.getIns(), (byte) 0x00, mode, param);
		return isCmdExcuteSuccess(command);
	}

	public boolean nfcStopSearch(byte seat) {
		TYLog.i(TAG, " call nfcStopSearch ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcStopSearch.getCls(),
				PrivateCmd.CmdNfcStopSearch.getIns(), (byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Returns the raw reply, status word included, so callers must strip the last two bytes to get
	 * the attached card's data.
	 */
	public byte[] nfcAttach(byte seat) {
		TYLog.i(TAG, " call nfcAttach ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcAttach.getCls(),
				PrivateCmd.CmdNfcAttach.getIns(),(byte) 0x00, seat, 0);
		byte[] response = cmdResponse(command);

		return getValidDataFromResponse(response);
	}

	public boolean nfcDeAttach(byte seat) {
		TYLog.i(TAG, " call nfcDeAttach ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcDeAttach.getCls(),
				PrivateCmd.CmdNfcDeAttach.getIns(),(byte) 0x00, seat, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * True only for a bare 90 00 reply, so any bytes the card sends back are dropped.
	 */
	public boolean nfcSendCmd(byte seat, byte[] cmd) {
		TYLog.i(TAG, "call nfcSendCmd ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdNfcSendCmd.getCls(),
				PrivateCmd.CmdNfcSendCmd.getIns(), (byte) 0x00, seat, cmd);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Key type is P1, block number P2 and the key bytes form the data field; the device status
	 * comes back in the CommandResponseData.
	 */
	public CommandResponseData verifyKey(byte keyType, byte block,
			byte[] key) {
		TYLog.i(TAG, "call verifyKey");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdVerifyKey.getCls(),
				PrivateCmd.CmdVerifyKey.getIns(), keyType, block, key);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Block commands put the access mode in P1 and block number in P2; read variants send no data,
	 * write and value variants send the given bytes.
	 */
	public CommandResponseData readBlock(byte mode, byte block) {
		TYLog.i(TAG, " call readBlock ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdReadBlock.getCls(),
				PrivateCmd.CmdReadBlock.getIns(), mode, block, 0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData writeBlock(byte mode, byte block,
			byte[] blockdata) {
		TYLog.i(TAG, "call writeBlock");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdWriteBlock.getCls(),
				PrivateCmd.CmdWriteBlock.getIns(), mode, block, blockdata);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData writeValue(byte mode, byte block,
			byte[] value) {
		TYLog.i(TAG, "call writeValue");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdWriteValue.getCls(),
				PrivateCmd.CmdWriteValue.getIns(), mode, block, value);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData readValue(byte mode, byte block) {
		TYLog.i(TAG, " call readValue");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdReadValue.getCls(),
				PrivateCmd.CmdReadValue.getIns(), mode, block, 0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData increaseValue(byte mode, byte block,
			byte[] value) {
		TYLog.i(TAG, "call increaseValue");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdIncreaseValue.getCls(),
				PrivateCmd.CmdIncreaseValue.getIns(), mode, block, value);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData decreaseValue(byte mode, byte block,
			byte[] value) {
		TYLog.i(TAG, "call decreaseValue");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdDecreaseValue.getCls(),
				PrivateCmd.CmdDecreaseValue.getIns(), mode, block, value);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Ultralight reads and writes keep P1 at 0 and pass the block or page number in P2.
	 */
	public CommandResponseData readMifareUltralightCard(byte block) {
		TYLog.i(TAG, " call readMifareUltralightCard");
		CommandApdu command = new CommandApdu(PrivateCmd.CmdUltralightRead.getCls(),
				PrivateCmd.CmdUltralightRead.getIns(),(byte) 0x00, block, 0);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public CommandResponseData writeMifareUltralightCard(byte block,
			byte[] pagedata) {
		TYLog.i(TAG, "call writeMifareUltralightCard");
		CommandApdu command = new CommandApdu(PrivateCmd.CmdUltralightWrite.getCls(),
				PrivateCmd.CmdUltralightWrite.getIns(),(byte) 0x00, block, pagedata);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * The pad type is passed as P2 with no data.
	 */
	public boolean initPinPad(byte type) {
		TYLog.i(TAG, " call initPinPad ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdInitPinPad.getCls(),
				PrivateCmd.CmdInitPinPad.getIns(), (byte) 0x00, type, 0);
		return isCmdExcuteSuccess(command);
	}
	
	/**
	 * The group is narrowed to one byte, so 300 would go out as 0x2C; P1 0 selects key-group mode
	 * on this instruction, while setEnAlgorithm reuses it with P1 1.
	 */
	public CommandResponseData selectKeyGroup(int group) {
		TYLog.i(TAG, " call selectKeyGroup");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
				PrivateCmd.CmdPinPadSelectKeyGroup.getIns(),(byte) 0x00, (byte) 0x00, new byte[]{ (byte)group });
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Goes through sendSubpackageData, so data over 1024 bytes is split; the MAC algorithm lands
	 * in P2.
	 */
	public byte[] calcMac(byte macAlg, byte[] data) {
		return sendSubpackageData(PrivateCmd.CmdCalcMac
				.getCls(), PrivateCmd.CmdCalcMac.getIns(),
				macAlg, data);
	}

	/**
	 * Display mode is P1 and line index P2, with the text bytes as data.
	 */
	public boolean ppDispText(byte mode, byte index, byte[] data) {
		TYLog.i(TAG, "call ppDispText ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdppDispText.getCls(),
				PrivateCmd.CmdppDispText.getIns(), mode, index, data);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * The two bytes are sent as P1 and P2 with no data field.
	 */
	public boolean setSupportPinLen(byte data1, byte data2) {
		TYLog.i(TAG, "call setSupportPinLen ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdSetSupportPinLen.getCls(),
				PrivateCmd.CmdSetSupportPinLen.getIns(), data1, data2, 0);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Returns the full reply with its status word, or null when the command fails.
	 */
	public byte[] getSN() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdGetSN.getCls(),
				PrivateCmd.CmdGetSN.getIns(),(byte) 0x00, (byte) 0x00, 0);
		return getValidDataFromResponse(cmdResponse(command));
	}

	/**
	 * Sends the caller's bytes as data to the pin-pad random instruction and returns the raw reply
	 * with status word.
	 */
	public byte[] getRandom(byte[] data) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadGetRandom.getCls(),
				PrivateCmd.CmdPinPadGetRandom.getIns(),(byte) 0x00, (byte) 0x00, data);
		return getValidDataFromResponse(cmdResponse(command));
	}

	/**
	 * The int 8 goes to the constructor's int argument, which the no-data calls elsewhere use as
	 * the expected reply length.
	 */
	public CommandResponseData getRandom() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdGetRandom.getCls(),
				PrivateCmd.CmdGetRandom.getIns(),(byte) 0x00, (byte) 0x00,8);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	public boolean pinPadOpen() {
		TYLog.i(TAG, "call pinPadOpen ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadOpen.getCls(),
				PrivateCmd.CmdPinPadOpen.getIns(), (byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(command);
	}

	public boolean pinPadClose() {
		TYLog.i(TAG, " call pinPadClose ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadClose.getCls(),
				PrivateCmd.CmdPinPadClose.getIns(), (byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(command);
	}

	public boolean pinPadSelectKey(byte group, byte index, byte[] data) {
		TYLog.i(TAG, "call pinPadSelectKey ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadSelectKey.getCls(),
				PrivateCmd.CmdPinPadSelectKey.getIns(), group, index, data);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * The key arrives as a hex string and is converted by GPMethods.str2bytes before being sent.
	 */
	public CommandResponseData updateTransKey(String keyData) {
		TYLog.i(TAG, " call updateTransKey");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdUpdateTransKey.getCls(),
				PrivateCmd.CommonSubCmdUpdateTransKey.getIns(),(byte) 0x00, (byte) 0x00, GPMethods.str2bytes(keyData));
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Shares class and instruction with selectKeyGroup; only P1 = 1 distinguishes the algorithm
	 * choice, which is narrowed to one byte.
	 */
	public CommandResponseData setEnAlgorithm(int algType) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadSelectKeyGroup.getCls(),
				PrivateCmd.CmdPinPadSelectKeyGroup.getIns(),(byte) 0x01, (byte) 0x00, new byte[]{ (byte)algType });
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);
	}

	/**
	 * Only stores the value for later getEncPinblock calls; nothing is sent, and the return is
	 * always 0.
	 */
	public int setPinBlockFormat(int data) {
		pinFormat = data;
		return 0;
	}

	/**
	 * Split through sendSubpackageData with P2 0, so long payloads are sent in numbered chunks.
	 */
	public byte[] encryptData(byte[] data) {
		return sendSubpackageData(PrivateCmd.CmdPinPadEncryptData
				.getCls(), PrivateCmd.CmdPinPadEncryptData
				.getIns(),(byte) 0x00, data);
	}

	/**
	 * flag becomes P1 and adf P2, each narrowed to one byte; the MAC helpers call this with flag 4
	 * and adf 0 or 1 and read the result back as a hex string.
	 */
	public CommandResponseData encryptData(int flag, byte[] data, int adf,
			byte[]... other) {
		byte subCmd = PrivateCmd.CommonSubCmdEncryptData.getIns();
		// Any extra array switches to the CBC instruction and is placed in front of the data.
		if (null != other && other.length > 0) {
			subCmd = PrivateCmd.CommonSubCmdEncryptDataCbc.getIns();
			byte[] addData = other[0];
			// The buffer is data length plus eight, so other[0] must be at most eight bytes; a
			// shorter prefix leaves zero bytes at the tail, a longer one makes the second copy
			// throw.
			byte[] dataCbc = new byte[data.length + 8];
			System.arraycopy(addData, 0, dataCbc, 0, addData.length);
			System.arraycopy(data, 0, dataCbc, addData.length, data.length);
			data = dataCbc;
		}
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdEncryptData.getCls(),
				subCmd, (byte) flag, (byte) (adf),
				data);
		byte[] response = cmdResponse(command);
		return getCommandResponseData(response);

	}

	public boolean pinPadUpdateUserKey(byte group, byte keyIdx,
			byte[] dukType) {
		TYLog.i(TAG, "call PinPadUpdateUserKey ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadUpdateUserKey.getCls(),
				PrivateCmd.CmdPinPadUpdateUserKey.getIns(), group, keyIdx,
				dukType);
		return isCmdExcuteSuccess(command);
	}

	public boolean pinPadUpdateMasterKey(byte algFlag, byte[] keyData) {
		TYLog.i(TAG, " call pinPadUpdateMasterKey ");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadUpdateMasterKey.getCls(),
				PrivateCmd.CmdPinPadUpdateMasterKey.getIns(),(byte) 0x00, algFlag, keyData);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * Sends the given block input with P1 and P2 at 0; the reply keeps its status word and is null
	 * on failure.
	 */
	public byte[] pinPadCalcPinBlock(byte[] data) {
		TYLog.i(TAG, "call PinPadCalcPinBlock");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadCalcPinBlock.getCls(),
				PrivateCmd.CmdPinPadCalcPinBlock.getIns(),(byte) 0x00, (byte) 0x00, data);
		byte[] response = cmdResponse(command);
		return getValidDataFromResponse(response);
	}

	/**
	 * Key slot goes in P1 and PIN length in P2.
	 */
	public byte[] pinPadCalcPinBlock(byte pikSlot, byte pinLen, byte[] data01) {
		TYLog.i(TAG, "call PinPadCalcPinBlock");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdPinPadCalcPinBlock.getCls(),
				PrivateCmd.CmdPinPadCalcPinBlock.getIns(), pikSlot, pinLen, data01);
		byte[] response = cmdResponse(command);
		return getValidDataFromResponse(response);
	}

	/**
	 * Only key types 1 and 3 read param[0] as hex data; other types, or an empty hex result, send
	 * the command with no data field; the key type is P2.
	 */
	public CommandResponseData dukptUpdateKSN(int keyType, String... param) {
		TYLog.i(TAG, "");
		CommandApdu command;
		// For types 1 and 3 at least one string must be passed, or param[0] throws.
		byte[] data = (keyType == 1 || keyType == 3) ? GPMethods.str2bytes(param[0]) : null;
		if (data != null && data.length != 0) {
			 command = new CommandApdu(
					 PrivateCmd.CommonSubCmdDukptUpdate.getCls(),
					 PrivateCmd.CommonSubCmdDukptUpdate.getIns(),(byte) 0x00,
					 (byte) keyType, data);
		} else {
			 command = new CommandApdu(
					 PrivateCmd.CommonSubCmdDukptUpdate.getCls(),
					 PrivateCmd.CommonSubCmdDukptUpdate.getIns(),(byte) 0x00,
					 (byte) keyType, 0);
		}
		return getCommandResponseData(cmdResponse(command));
	}

	/**
	 * P1 0x02 selects the BDK form of the shared DUKPT instruction, with the index in P2 and hex
	 * key data.
	 */
	public CommandResponseData dukptUpdateBDK(int bdkIdx, String bdkData) {
		TYLog.i(TAG, "");
		byte[] param = GPMethods.str2bytes(bdkData);
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdDukptUpdate.getCls(),
				PrivateCmd.CommonSubCmdDukptUpdate.getIns(),(byte) 0x02, (byte) bdkIdx,
				param);
		return getCommandResponseData(cmdResponse(command));
	}

	/**
	 * P1 0x03 selects the IPEK form of the same instruction.
	 */
	public CommandResponseData dukptUpdateIPEK(int ipekbIdx, String ipekData) {
		TYLog.i(TAG, " call dukptUpdateIPEK ");
		byte[] data = GPMethods.str2bytes(ipekData);
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdDukptUpdate.getCls(),
				PrivateCmd.CommonSubCmdDukptUpdate.getIns(),(byte) 0x03,
				(byte) ipekbIdx, data);
		return getCommandResponseData(cmdResponse(command));
	}

	/**
	 * createDiffCommandApduByDataField omits the data field when data is null, so the same call
	 * can query (no data) or set (with data) parameters.
	 */
	public byte[] emvTerParamManage(byte p1, byte p2,
			byte[] data) {
		TYLog.d(TAG, "======emvTerParamManage======"
				+ GPMethods.bytesToHexString(data));

		CommandApdu cmd = createDiffCommandApduByDataField(PrivateCmd.CmdEmvTerParamManage.getCls(), PrivateCmd.CmdEmvTerParamManage.getIns(), p1, p2, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvAidParamManage(byte p1, byte p2, byte[] data) {
		CommandApdu cmd = createDiffCommandApduByDataField(PrivateCmd.CmdEmvAidParamManage.getCls(), PrivateCmd.CmdEmvAidParamManage.getIns(),p1,p2 , data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvCapkParamManage(byte p1, byte p2, byte[] data) {
		CommandApdu cmd = createDiffCommandApduByDataField(PrivateCmd.CmdEmvCapkParamManage.getCls(), PrivateCmd.CmdEmvCapkParamManage.getIns(),p1,p2, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvCapkBlackManage(byte p1, byte p2, byte[] data) {
		CommandApdu cmd = createDiffCommandApduByDataField(PrivateCmd.CmdEmvCapkBlackManage.getCls(), PrivateCmd.CmdEmvCapkBlackManage.getIns(),p1, p2,data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvPanBlackManage(byte p1, byte p2, byte[] data) {
		CommandApdu cmd = createDiffCommandApduByDataField(PrivateCmd.CmdEmvPanBlackManage.getCls(), PrivateCmd.CmdEmvPanBlackManage.getIns(),p1, p2,data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvGetRandom() {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdEmvGetRandom.getCls(),
				PrivateCmd.CmdEmvGetRandom.getIns(),(byte) 0x00, (byte) 0x00, 0);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvGetSha1Hash(byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdEmvGetSha1Hash.getCls(),
				PrivateCmd.CmdEmvGetSha1Hash.getIns(), (byte) 0x00, (byte) 0x00, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvGetSm3Hash(byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdEmvGetSm3Hash.getCls(),
				PrivateCmd.CmdEmvGetSm3Hash.getIns(),(byte) 0x00, (byte) 0x00, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] emvGetRsaDecrypt(byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdEmvGetRsaDecrypt.getCls(),
				PrivateCmd.CmdEmvGetRsaDecrypt.getIns(),(byte) 0x00, (byte) 0x00, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	/**
	 * True only when the reply is exactly 90 00.
	 */
	public boolean emvGetSm2VerifySign(byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdEmvGetSm2VerifySign.getCls(),
				PrivateCmd.CmdEmvGetSm2VerifySign.getIns(),(byte) 0x00, (byte) 0x00, data);
		return isCmdExcuteSuccess(cmd);

	}


	public byte[] isTampered() {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMIsTampered.getCls(),
				PrivateCmd.CmdHSMIsTampered.getIns(),(byte) 0x00, (byte) 0x00, 0);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	/**
	 * The requested byte count is sent as P2.
	 */
	public byte[] generateRandom(byte num) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMGenerateRandom.getCls(),
				PrivateCmd.CmdHSMGenerateRandom.getIns(), (byte) 0x00, num, 0);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] generateKeyPair(byte type, byte[] alias) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMGenerateKeyPair.getCls(),
				PrivateCmd.CmdHSMGenerateKeyPair.getIns(), (byte) 0x00, type, alias);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	/**
	 * Note the order: p1 becomes P1 and cmdType P2, both narrowed to one byte.
	 */
	public boolean injectPublicKeyCertificate(int cmdType, int p1,
			byte[] signature) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMInjectPublicKeyCertificate.getCls(),
				PrivateCmd.CmdHSMInjectPublicKeyCertificate.getIns(),(byte) p1, (byte) cmdType, signature);
		return isCmdExcuteSuccess(cmd);
	}

	/**
	 * Card type is P1 and key length P2, narrowed to bytes.
	 */
	public boolean injectRootCertificate(int cardType, int keyLen,
			byte[] rootCert) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMInjectRootCertificate.getCls(),
				PrivateCmd.CmdHSMInjectRootCertificate.getIns(),(byte) cardType, (byte) keyLen, rootCert);
		return isCmdExcuteSuccess(cmd);
	}

	public byte[] getCertificate(int p1, int p2, byte[] alias) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMGetCertificate.getCls(),
				PrivateCmd.CmdHSMGetCertificate.getIns(), (byte) p1, (byte) p2, alias);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public boolean deleteCertificate(int p1, byte[] alias) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMDeleteCertificate.getCls(),
				PrivateCmd.CmdHSMDeleteCertificate.getIns(),(byte) p1, (byte) 0x00, alias);
		return isCmdExcuteSuccess(cmd);
	}

	/**
	 * Built with the four-argument constructor, so no data and no length byte are given.
	 */
	public byte[] queryCertificates(int p1) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMQueryCertificates.getCls(),
				PrivateCmd.CmdHSMQueryCertificates.getIns(),(byte) p1, (byte) 0x00);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public boolean deleteKeyPair(byte[] alias) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMDeleteKeyPair.getCls(),
				PrivateCmd.CmdHSMDeleteKeyPair.getIns(), (byte) 0x00, (byte) 0x00, alias);
		return isCmdExcuteSuccess(cmd);
	}

	public byte[] encrypt(int p1, byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMEncrypt.getCls(),
				PrivateCmd.CmdHSMEncrypt.getIns(),(byte) p1, (byte) 0x00, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] decrypt(int p1, byte[] data) {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMDecrypt.getCls(),
				PrivateCmd.CmdHSMDecrypt.getIns(),(byte) p1, (byte) 0x00, data);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] getFreeSpace() {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdHSMGetFreeSpace.getCls(),
				PrivateCmd.CmdHSMGetFreeSpace.getIns(), (byte) 0x00, (byte) 0x00);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public byte[] getAlgorithms() {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdHSMGetAlgorithms.getCls(),
				PrivateCmd.CmdHSMGetAlgorithms.getIns(), (byte) 0x00, (byte) 0x00);
		byte[] response = cmdResponse(cmd);
		return getValidDataFromResponse(response);
	}

	public boolean switchScreenControlToK21(byte[] data) {
		CommandApdu cmd = new CommandApdu(
				PrivateCmd.CmdSwitchScreenControlToK21.getCls(),
				PrivateCmd.CmdSwitchScreenControlToK21.getIns(), (byte) 0x00, (byte) 0x00, data);
		return isCmdExcuteSuccess(cmd);
	}

	public boolean releaseK21ScreenControl() {
		CommandApdu cmd = new CommandApdu(PrivateCmd.CmdReleaseK21ScreenControl.getCls(),
				PrivateCmd.CmdReleaseK21ScreenControl.getIns(), (byte) 0x00, (byte) 0x00, 0);
		return isCmdExcuteSuccess(cmd);
	}


	public byte[] generateCSR() {
		return null;
	}

	/**
	 * Returns the raw reply without checking the status word.
	 */
	public byte[] getSignNum() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdGetSignNum.getCls(),
				PrivateCmd.CmdGetSignNum.getIns(),(byte) 0x00, (byte) 0x00, 0);
		return cmdResponse(command);
	}

	public byte[] readSn() {
		CommandApdu command = new CommandApdu(PrivateCmd.ReadWriteSn.getCls(),
				PrivateCmd.ReadWriteSn.getIns(),(byte) 0x00, (byte) 0x00, 0);
		return getValidDataFromResponse(cmdResponse(command));
	}

	public boolean setRandomNum(byte[] data) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.SetRandomNum.getCls(),
				PrivateCmd.SetRandomNum.getIns(),(byte) 0x00, (byte) 0x00, data);
		return isCmdExcuteSuccess(command);
	}

	public byte[] encrytedTrackData(byte[] data) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EncrytedTrackData.getCls(),
				PrivateCmd.EncrytedTrackData.getIns(),(byte) 0x00, (byte) 0x00, data);
		return getValidDataFromResponse(cmdResponse(command));
	}

	/**
	 * Reads tag 0x03 from the TLV reply of the info query (P1 1, P2 3) and turns its bytes into a
	 * string with the platform charset; any failure returns an empty string.
	 */
	public String getDevicePN() {
		String result = "";
		CommandApdu command = new CommandApdu(PrivateCmd.GetKSN.getCls(),
				PrivateCmd.GetKSN.getIns(), (byte) 0x01, (byte) 0x03, 0);
		byte[] response = cmdResponse(command);
		ResponseApdu resp = new ResponseApdu(response);
		if (resp.isSuccess()) {
			// The reply data is hex-encoded and parsed by TlvUtils into a map keyed by tag number.
			byte[] tlvData = (byte[]) TlvUtils.builderTlvMap(GPMethods
					.bytesToHexString(resp.getData())).get(0x03);
			if (tlvData != null && tlvData.length > 0) {
				return new String(tlvData);
			}
		}
		return result;
	}

	/**
	 * Same query with P2 0x09, read from TLV tag 0x09.
	 */
	public String getUnionDefinedTerminalSN() {
		String result = "";
		CommandApdu command = new CommandApdu(PrivateCmd.GetKSN.getCls(),
				PrivateCmd.GetKSN.getIns(), (byte) 0x01, (byte) 0x09, 0);
		byte[] response = cmdResponse(command);
		ResponseApdu resp = new ResponseApdu(response);
		if (resp.isSuccess()) {
			byte[] tlvData = (byte[]) TlvUtils.builderTlvMap(GPMethods
					.bytesToHexString(resp.getData())).get(0x09);
			if (tlvData != null && tlvData.length > 0) {
				return new String(tlvData);
			}
		}
		return result;
	}

	/**
	 * Sends the terminal serial followed by the random factor in one data field and returns the
	 * reply data, minus the status word, as a string.
	 */
	public CommandResponseData getEncryptedUnionDefinedTerminalSN(byte[] termSN, byte[] randomFactor) {
		CommandResponseData result = new CommandResponseData();
		// Both inputs must be non-empty; otherwise INVALID_ARGUMENT is returned before anything is
		// sent.
		if (termSN == null || termSN.length == 0) {
			TYLog.e(TAG, "TerminalSN null.");
			result.setStatusCode(INVALID_ARGUMENT);
			return result;
		}
		if (randomFactor == null || randomFactor.length == 0) {
			TYLog.e(TAG, "scatterFactor null.");
			result.setStatusCode(INVALID_ARGUMENT);
			return result;
		}
		ByteBuffer mixData = ByteBuffer.allocate(termSN.length + randomFactor.length);
		mixData.put(termSN);
		mixData.put(randomFactor);
		((Buffer) mixData).flip();
		CommandApdu command = new CommandApdu(
				PrivateCmd.GetEncryptedKSN.getCls(),
				PrivateCmd.GetEncryptedKSN.getIns(),(byte) 0x00, (byte) 0x00,mixData.array());
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			// Only reached on 9000, so the reply has at least two bytes and the length stays
			// non-negative.
			byte[] data = new byte[response.length - 2];
			System.arraycopy(response, 0, data, 0, response.length - 2);
			result.setData(new String(data));
		}
		return result;
	}

	/**
	 * P1 1 reads the stored numbers; on 9000 all bytes before the status word become the data
	 * string.
	 */
	public CommandResponseData getMerchantAndTerminalNo() {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.GetMerAndTerNum.getCls(),
				PrivateCmd.GetMerAndTerNum.getIns(),(byte) 0x01, (byte) 0x00, 0);
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			byte[] data = new byte[response.length - 2];
			System.arraycopy(response, 0, data, 0, response.length - 2);
			result.setData(new String(data));
		}
		return result;
	}

	/**
	 * Builds the swipe-card command from the configured instruction and optional inputs, then
	 * parses the TLV reply into a CardInfo. args[0] is the random string when the configured
	 * random length is non-zero, and the next argument the downgrade flag when that length is
	 * non-zero. Invalid input returns null rather than a CardInfo.
	 */
	public CardInfo getMscData(Object... args) {
		CardInfo cardData = new CardInfo();
		StringBuilder paramData = new StringBuilder();
		int seq = 0;
		String randomCombine = null;
		String downgradeFlag = null;
		// When no arguments are given, the else branch below rejects the call if the configuration
		// expects a random or a downgrade flag.
		if (args != null && args.length > 0) {
			// A configured random length of n bytes requires exactly 2n hex characters; for n = 4
			// the string must be 8 characters.
			if (CommonSubAppConfigParams.getSwipeCardRandomLen() > 0) {
				if (args[seq] instanceof String) {
					randomCombine = (String) args[seq];
					TYLog.d(TAG, "swipe card random is " + randomCombine);
					// An odd length can't form whole hex bytes.
					if (randomCombine.trim().length() % 2 != 0) {
						cardData.setStatusCode(INVALID_ARGUMENT);
						TYLog.e(TAG,
								"input invalid:input random number length error.");
						return null;
					}
					if (randomCombine.trim().length() != (CommonSubAppConfigParams
							.getSwipeCardRandomLen() << 1)) {
						TYLog.e(
								TAG,
								"input invalid:input random number length not consistent with cmd format");
						cardData.setStatusCode(INVALID_ARGUMENT);
						return null;
					}
					// A non-String first argument is passed over without error and still consumes
					// a position, so the downgrade flag is read from the next argument.
					paramData.append(randomCombine);
				}
				TYLog.e(TAG, "detect valid random number input.");
				seq++;
			}
			// The downgrade flag is optional even when configured: a missing argument just skips
			// it, but a present non-Byte one is rejected.
			if (CommonSubAppConfigParams.getSwipeCardDownGradeTransactionLen() > 0) {
				if (seq + 1 > args.length) {
					TYLog.d(TAG, "user didn't input downgrade transaction flag");
				} else if (args[seq] instanceof Byte) {
					downgradeFlag = GPMethods
							.bytesToHexString(new byte[] { (Byte) args[seq] });
					paramData.append(downgradeFlag);
					TYLog.e(TAG, "detect valid downgrade flag input.");

				} else {
					TYLog.e(TAG,
							"input downgrade transaction flag formate error,only byte is permitted.");
					cardData.setStatusCode(INVALID_ARGUMENT);
					return null;
				}
			}
		} else {
			// With no arguments, any non-zero configured random or downgrade length rejects the
			// call.
			if (CommonSubAppConfigParams.getSwipeCardRandomLen()
					+ CommonSubAppConfigParams
							.getSwipeCardDownGradeTransactionLen() > 0) {
				TYLog.e(TAG,
						"no random number or downgrade transaction flag input detected.");
				cardData.setStatusCode(INVALID_ARGUMENT);
				return null;
			}
		}

		CommandApdu command = null;
		// Without random or flag input the command is sent with no data field.
		if (paramData.length() > 0) {
			command = new CommandApdu(
					PrivateCmd.CommonSubCmdMscData.getCls(),
					CommonSubAppConfigParams.getSwipeCardIns(), (byte) 0x00, (byte) 0x00,
				GPMethods.str2bytes(paramData.toString()));
		} else {
			command = new CommandApdu(
					PrivateCmd.CommonSubCmdMscData.getCls(),
					CommonSubAppConfigParams.getSwipeCardIns(), (byte) 0x00, (byte) 0x00, 0);
		}
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		cardData.setStatusCode(statusCode);
		// On 9000 the reply minus the status word is hex-encoded and split into TLVs.
		if (statusCode == 0x9000) {
			byte[] data = new byte[response.length - 2];
			System.arraycopy(response, 0, data, 0, response.length - 2);
			List<Tlv> list = TlvUtils
					.builderTlvList(GPMethods.bytesToHexString(data));
			// Fewer than four TLVs leave the CardInfo with only its status code set.
			if (list != null && list.size() >= 4) {
				for (Tlv tlv : list) {
					if (tlv.getValue() != null
							&& tlv.getValue().length() != 0) {
						String value = tlv.getValue();
						// Tags are parsed as decimal numbers, and a tag equal to the configured
						// batch and flow tag is consumed here before the switch, taking priority
						// over the fixed cases.
						if (Integer.parseInt(tlv.getTag()) == CommonSubAppConfigParams
								.getBatchflowTag()) {
							cardData.setBatchFlowNum(value);
							TYLog.d(TAG, "checkCard batchFlowNum:" + value);
							continue;
						}

						switch (Integer.parseInt(tlv.getTag())) {
						case 0x01:
							Object[] decoded1 = new Object[1];
							// decodeString yields a one-character marker; when it occurs past the
							// first position the card number's last character is dropped.
							decodeString(0, (byte) 0, (byte) 0xff, decoded1);
							if (value.indexOf((String) decoded1[0]) > 0) {
								value = value.substring(0, value.length() - 1);
							}
							cardData.setCardNumber(value);
							TYLog.d(TAG, "checkCard cardNumber:" + value);
							break;
						case 0x02:

							// For encrypted track type 0x01 a trailing marker character is removed
							// from the track value.
							if (CommonSubAppConfigParams.getEncTrackType() == 0x01) {
								Object[] decoded2 = new Object[1];
								decodeString(0, (byte) 0, (byte) 0xff, decoded2);
								if (value.endsWith((String) decoded2[0])) {
									value = value.substring(0,
											value.length() - 1);
								}
							}
							TYLog.d(TAG, "checkCard encTrack2Ex:" + value);
							cardData.setEncTrack2Ex(value);
							break;
						case 0x03:
							if (CommonSubAppConfigParams.getEncTrackType() == 0x01) {
								Object[] decoded3 = new Object[1];
								decodeString(0, (byte) 0, (byte) 0xff, decoded3);
								if (value.endsWith((String) decoded3[0])) {
									value = value.substring(0,
											value.length() - 1);
								}
							}
							cardData.setEncTrack3Ex(value);
							TYLog.d(TAG, "checkCard encTrack3Ex:" + value);
							break;
						case 0x04:
							cardData.setExpiryDate(value);
							TYLog.d(TAG, "checkCard expiryDate:" + value);
							break;
						case 0x05:
							cardData.setServiceCode(value);
							TYLog.d(TAG, "checkCard serviceCode:" + value);
							break;
						case 0x06:
							cardData.setRandomNum(value);
							TYLog.d(TAG, "checkCard randomNum:" + value);
							break;
						case 0x07:
							cardData.setBatchFlowNum(value);
							TYLog.d(TAG, "checkCard batchFlowNum:" + value);
							break;
						case 0x08:
							// With track type 0x01 the hex value is also turned into ASCII, but
							// that form is only logged; setEncTrack1Ex receives the hex value
							// unchanged.
							String trackDataStr1 = null;
							if (CommonSubAppConfigParams.getEncTrackType() == 0x01 && value != null) {
								byte[] trackData1 = GPMethods.str2bytes(value);
								StringBuilder temp1 = new StringBuilder();
								for (byte data2 : trackData1) {
									temp1.append((char) data2);
								}
								trackDataStr1 = temp1.toString();
							} else {
								trackDataStr1 = value;
							}
							cardData.setEncTrack1Ex(value);
							TYLog.d(TAG, "checkCard encTrack1Ex:" + trackDataStr1);
							break;
						default:
							break;
						}

					}

				}
			} else {
				TYLog.e(TAG, "track data back is not enough！");
			}
		}
		return cardData;
	}

	/**
	 * Requests an encrypted PIN block with PIN length as P1 and the stored pinFormat as P2. Data
	 * is the key data, then the configured random, then the card number as hex of its characters
	 * when pinLen is 0. The reply's first 16 hex digits are the PIN block, and any further digits
	 * are appended as a device random.
	 */
	public CommandResponseData getEncPinblock(String keyData, int keyType, byte pinLen,
			Object... args) {

		CommandResponseData result = new CommandResponseData();
		// Any key type other than 1 returns an empty result without contacting the device.
		if (keyType != 0x01) {
			return result;
		}
		int seq = 0;
		String randomCombine = null;
		String pinblockParam = null;
		StringBuilder paramData = new StringBuilder();
		// Key data is included only when it is exactly 16 characters after trimming; other lengths
		// are dropped silently.
		if (keyData != null && keyData.trim().length() == 16) {
			paramData.append(keyData);
		}
		if (args != null && args.length > 0) {
			if (seq + 1 > args.length) {
				TYLog.e(TAG, "user didn't set input card number");
				result.setStatusCode(INVALID_ARGUMENT);
			}
			// The random, when configured, must be a String of exactly twice the configured byte
			// length and is taken from args[0].
			if (CommonSubAppConfigParams.getInputPinRandomLen() > 0) {
				if (args[seq] instanceof String) {
					randomCombine = (String) args[seq];
					TYLog.d(TAG, "input pin string random is " + randomCombine);
					if (randomCombine.trim().length() % 2 != 0) {
						TYLog.e(TAG,
								"input invalid:input random number length error.");
						result.setStatusCode(INVALID_ARGUMENT);
						return null;
					}
					if (randomCombine.trim().length() != (CommonSubAppConfigParams
							.getInputPinRandomLen() << 1)) {
						TYLog.e(
								TAG,
								"input invalid:input random number length not consistent with cmd format");
						result.setStatusCode(INVALID_ARGUMENT);
						return null;
					}
					paramData.append(randomCombine);
					TYLog.d(TAG, "detect valid random number input.");
				} else {
					TYLog.e(TAG,
							"input random number formate error,only String  is permitted.");
					result.setStatusCode(INVALID_ARGUMENT);
					return null;
				}
				seq++;
			}
			// pinLen 0 means the card number must follow in the next argument, after the random if
			// one was consumed.
			if (pinLen == 0) {
				if (args[seq] instanceof String) {
					pinblockParam = (String) args[seq];
					TYLog.e(TAG, "input pin other param is "
							+ pinblockParam);
					paramData.append(GPMethods.str2HexStr(pinblockParam));
					TYLog.e(TAG, "detected card number.");
				} else {
					TYLog.e(TAG,
							"input card number formate error,only byte is permitted.");
					result.setStatusCode(INVALID_ARGUMENT);
					return null;
				}
			}
		} else {
			if (CommonSubAppConfigParams.getInputPinRandomLen() > 0) {
				TYLog.e(TAG,
						"no random number or input pin timeout input detected.");
				result.setStatusCode(INVALID_ARGUMENT);
				return null;
			}
		}

		CommandApdu command = null;
		// With nothing to send, the command goes out without a data field.
		if (paramData.length() > 0) {
			command = new CommandApdu(PrivateCmd.CommonSubCmdGetPinBlock
					.getCls(), CommonSubAppConfigParams.getPinIns(), pinLen,
					(byte) pinFormat, GPMethods.str2bytes(paramData.toString()));
		} else {
			command = new CommandApdu(PrivateCmd.CommonSubCmdGetPinBlock.getCls(),
					CommonSubAppConfigParams.getPinIns(), pinLen, (byte) pinFormat, 0);
		}

		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			TYLog.d(TAG, "get enc pinblock error code is 9000");
			String dataStr = GPMethods.bytesToHexString(response,
					response.length - 2);
			// Fewer than 16 hex digits leaves the data unset even on 9000; longer replies give PIN
			// block plus the trailing random in one string.
			if (dataStr.length() >= 16) {
				String encPinblock = dataStr.substring(0, 16);
				TYLog.i(TAG, "encPinblock:" + encPinblock);
				result.setData(encPinblock);
				if (dataStr.length() > 16) {
					String generalRandom = dataStr.substring(16);
					TYLog.i(TAG, "generalRandom:" + generalRandom);
					result.setData(encPinblock + generalRandom);
				}
			}
		}
		return result;

	}

	/**
	 * Builds the MAC command by hand instead of through CommandApdu so it can use a two-byte
	 * length for long data. Input is a hex string, optionally prefixed by the configured random;
	 * P2 must be 0x00 or 0x80. Exceptions are caught and leave the result as it stood.
	 */
	public CommandResponseData calculateMac(String data, byte macIndex, Object... args) {

		CommandResponseData result = new CommandResponseData();
		try {
			// Empty or odd-length hex is rejected before anything else.
			if (data == null || data.trim().length() == 0
					|| data.trim().length() % 2 != 0) {
				TYLog.e(TAG, "mac data length error");
				result.setStatusCode(INVALID_ARGUMENT);
				return result;
			}
			byte[] dataBytes = GPMethods.str2bytes(data);
			int seq = 0;
			String randomCombine = null;

			StringBuilder paramData = new StringBuilder();

			if (args != null && args.length > 0) {

				// As in getMscData, a non-String first argument is skipped without error.
				if (CommonSubAppConfigParams.getCalculateMacRandomLen() > 0) {
					if (args[seq] instanceof String) {
						TYLog.d(TAG,
								"mac random number is  " + (String) args[seq]);
						randomCombine = (String) args[seq];
						if (randomCombine.trim().length() % 2 != 0) {
							TYLog.e(TAG,
									"input invalid:input random number length error.");
							result.setStatusCode(INVALID_ARGUMENT);
							return result;
						}
						if (randomCombine.trim().length() != (CommonSubAppConfigParams
								.getCalculateMacRandomLen() << 1)) {
							TYLog.e(
									TAG,
									"input invalid:input random number length not consistent with cmd format");
							result.setStatusCode(INVALID_ARGUMENT);
							return result;
						}
						paramData.append(randomCombine);
					}
					TYLog.e(TAG, "detect valid random number input.");
					seq++;
				}
			} else {
				if (CommonSubAppConfigParams.getCalculateMacRandomLen() > 0) {
					TYLog.e(TAG, "no random number input detected.");
					result.setStatusCode(INVALID_ARGUMENT);
					return result;
				}
			}

			// The random hex goes in front of the data hex and the whole string is decoded back to
			// bytes.
			if (paramData.length() > 0) {
				dataBytes = GPMethods.str2bytes(paramData.toString()
						+ GPMethods.bytesToHexString(dataBytes));
			}
			if (dataBytes != null) {
				TYLog.i(TAG, "prepare to calculate mac");
				TYLog.d(TAG, "srcData:" + GPMethods.bytesToHexString(dataBytes));

			}

			// data of 256 bytes or more gets a two-byte length after the header
			byte[] se_apdu_cmd = null;
			if (dataBytes.length < 256) {
				se_apdu_cmd = new byte[dataBytes.length + 5];
			} else {
				se_apdu_cmd = new byte[dataBytes.length + 2 + 5];
			}
			// Header bytes are class, configured MAC instruction, P1 0, P2 chosen below, and a
			// length byte.
			byte[] lrcHead = new byte[] {
					PrivateCmd.CommonSubCmdClcMac.getCls(),
					CommonSubAppConfigParams.getMacIns(), 0x00, 0x00, 0x00 };
			// Only MAC modes 0x00 and 0x80 are accepted; anything else returns INVALID_ARGUMENT
			// without sending.
			switch (macIndex) {
			case 0x00:
				lrcHead[3] = macIndex;
				break;
			case (byte) 0x80:
				lrcHead[3] = macIndex;
				break;
			default:
				TYLog.e(TAG,
						"Operation fail:command P2 input error,the mode to calculate mac is not supported currently");
				result.setStatusCode(INVALID_ARGUMENT);
				return result;
			}
			// For 256 bytes or more the header length byte stays 0 and the real length follows as
			// two bytes.
			if (dataBytes.length < 256) {
				lrcHead[4] = (byte) dataBytes.length;
			}
			System.arraycopy(lrcHead, 0, se_apdu_cmd, 0, 5);
			if (dataBytes.length < 256) {
				System.arraycopy(dataBytes, 0, se_apdu_cmd, 5, dataBytes.length);
			} else {
				// Length 300 gives bytes 0x01 and 0x2C, and the data starts at offset 7 in a
				// 307-byte command.
				se_apdu_cmd[5] = (byte) (dataBytes.length / 256);
				se_apdu_cmd[6] = (byte) (dataBytes.length % 256);
				System.arraycopy(dataBytes, 0, se_apdu_cmd, 5 + 2,
						dataBytes.length);
			}
			byte[] response = transceive(se_apdu_cmd);
			int statusCode = getCmdResponseStatusCode(response);
			result.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				String dataStr = GPMethods.bytesToHexString(response,
						response.length - 2);
				String mac = "";
				// The first 16 hex digits are the 8-byte MAC; any more digits are appended as a
				// device random.
				if (dataStr.length() >= 16) {
					mac = dataStr.substring(0, 16);
					result.setData(mac);
					if (dataStr.length() > 16) {
						String generalRandom = dataStr.substring(16);
						result.setData(mac + generalRandom);
					}
				}
				TYLog.d(TAG, "result mac is " + mac);
				TYLog.d(TAG, "result generation random is " + mac);

			}
		} catch (Exception e) {
			TYLog.e(TAG, "error occurs trying to calculate mac");
		}

		return result;

	}

	/**
	 * Mode 1 and 2 choose the chained variants; 0 and any other value fall back to calcMacUnion.
	 * An optional first string is passed on as hex IV to every encryptData call.
	 */
	public CommandResponseData calcMac(String data, int macMode, String... args) {

		CommandResponseData result = null;

		switch (macMode) {
		case 0:
			result = calcMacUnion(data, args);
			break;
		case 1:
			result = calcMacX99(data, args);
			break;
		case 2:
			result = calcMacX919(data, args);
			break;
		default:
			result = calcMacUnion(data, args);
			break;
		}

		return result;

	}

	/**
	 * XORs all zero-padded 8-byte blocks, turns the result into 16 uppercase hex ASCII bytes, and
	 * encrypts the first half on the device. That ciphertext is XORed with the second half and
	 * encrypted again, and the first 8 ASCII bytes of the final uppercase hex are returned as hex.
	 */
	private CommandResponseData calcMacUnion(String data, String... args) {
		byte[] iv = null;
		if (args != null && args.length > 0) {
			iv = GPMethods.str2bytes(args[0]);
		}
		byte[] imData = GPMethods.str2bytes(data);
		int len = imData.length;
		// Pads to a multiple of eight with zeros: 20 bytes become 24, giving three blocks.
		int paddingByteNum = len % 8 == 0 ? 0 : (8 - (len % 8));

		byte[] imDataPadding = new byte[len + paddingByteNum];
		System.arraycopy(imData, 0, imDataPadding, 0, len);

		int j = 0;
		byte[] block = new byte[8];
		byte[] xorResult = new byte[8];
		// Data must decode to at least one byte; an empty buffer makes this eight-byte copy throw.
		System.arraycopy(imDataPadding, j, block, 0, 8);
		for (int i = 1; i < (imDataPadding.length / 8); i++) {
			j = j + 8;
			System.arraycopy(imDataPadding, j, xorResult, 0, 8);
			block = GPMethods.doXOR(block, xorResult);
		}
		// From here block holds 16 ASCII bytes, the two hex characters of each of the 8 XOR bytes.
		block = GPMethods.bytesToHexString(block).toUpperCase().getBytes();
		byte[] block1 = new byte[8];
		System.arraycopy(block, 0, block1, 0, 8);
		byte[] block2 = new byte[8];
		System.arraycopy(block, 8, block2, 0, 8);
		CommandResponseData result = null;
		if (iv == null) {
			result = encryptData(4, block1, 0);
		} else {
			result = encryptData(4, block1, 0, new byte[][] { iv });
		}

		// Any device failure returns that encryptData result, with its status code, at once.
		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}

		// encryptData returns its ciphertext as a hex string, so it is decoded back to bytes
		// before XOR.
		xorResult = GPMethods.str2bytes((String) result.getData());

		block = GPMethods.doXOR(xorResult, block2);
		if (iv == null) {
			result = encryptData(4, block, 0);
		} else {
			result = encryptData(4, block, 0, new byte[][] { iv });
		}

		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}
		block = GPMethods.str2bytes((String) result.getData());
		block1 = new byte[8];
		// Only the first 8 ASCII characters of the uppercase hex, four ciphertext bytes, form the
		// result before being hex-encoded again.
		System.arraycopy(GPMethods.bytesToHexString(block).toUpperCase()
				.getBytes(), 0, block1, 0, 8);
		result.setStatusCode(0x9000);
		result.setData(GPMethods.bytesToHexString(block1));
		return result;
	}

	/**
	 * Chains blocks: each 8-byte block is encrypted on the device and the result is XORed with the
	 * next block. The last block is encrypted once more, and its first 8 bytes become the MAC.
	 * With 24 bytes of data that is three device calls.
	 */
	private CommandResponseData calcMacX99(String data, String... args) {
		byte[] iv = null;
		if (args != null && args.length > 0) {
			iv = GPMethods.str2bytes(args[0]);
		}
		byte[] imData = GPMethods.str2bytes(data);
		int len = imData.length;
		int paddingByteNum = len % 8 == 0 ? 0 : (8 - (len % 8));

		byte[] imDataPadding = new byte[len + paddingByteNum];
		System.arraycopy(imData, 0, imDataPadding, 0, len);

		int j = 0;
		byte[] block = new byte[8];
		byte[] xorResult = new byte[8];
		System.arraycopy(imDataPadding, j, block, 0, 8);
		CommandResponseData result = null;
		// One encryptData call per block after the first; any non-9000 status ends the chain
		// early.
		for (int i = 1; i < (imDataPadding.length / 8); i++) {
			j = j + 8;
			System.arraycopy(imDataPadding, j, xorResult, 0, 8);
			if (iv == null) {
				result = encryptData(4, block, 0);
			} else {
				result = encryptData(4, block, 0, new byte[][] { iv });
			}
			if (result == null || result.getStatusCode() != 0x9000) {
				return result;
			}
			block = GPMethods.str2bytes((String) result.getData());
			block = GPMethods.doXOR(block, xorResult);
		}
		// The final block, already XORed, gets one more encryption.
		if (iv == null) {
			result = encryptData(4, block, 0);
		} else {
			result = encryptData(4, block, 0, new byte[][] { iv });
		}
		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}
		block = GPMethods.str2bytes((String) result.getData());
		byte[] block1 = new byte[8];
		System.arraycopy(block, 0, block1, 0, 8);
		result.setStatusCode(0x9000);
		result.setData(GPMethods.bytesToHexString(block1));
		return result;
	}

	/**
	 * Same chaining as calcMacX99, then the last block is passed through encryptData with adf 1
	 * and again with adf 0. That makes two extra device calls before the first 8 bytes are
	 * returned as hex.
	 */
	private CommandResponseData calcMacX919(String data, String... args) {
		byte[] iv = null;
		if (args != null && args.length > 0) {
			iv = GPMethods.str2bytes(args[0]);
		}
		byte[] imData = GPMethods.str2bytes(data);
		int len = imData.length;
		int paddingByteNum = len % 8 == 0 ? 0 : (8 - (len % 8));

		byte[] imDataPadding = new byte[len + paddingByteNum];
		System.arraycopy(imData, 0, imDataPadding, 0, len);

		int j = 0;
		byte[] block = new byte[8];
		byte[] xorResult = new byte[8];
		System.arraycopy(imDataPadding, j, block, 0, 8);
		CommandResponseData result = null;
		for (int i = 1; i < (imDataPadding.length / 8); i++) {
			j = j + 8;
			System.arraycopy(imDataPadding, j, xorResult, 0, 8);
			if (iv == null) {
				result = encryptData(4, block, 0);
			} else {
				result = encryptData(4, block, 0, new byte[][] { iv });
			}
			if (result == null || result.getStatusCode() != 0x9000) {
				return result;
			}
			block = GPMethods.str2bytes((String) result.getData());
			block = GPMethods.doXOR(block, xorResult);
		}
		if (iv == null) {
			result = encryptData(4, block, 0);
		} else {
			result = encryptData(4, block, 0, new byte[][] { iv });
		}
		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}
		block = GPMethods.str2bytes((String) result.getData());
		// adf 1 in P2 selects a different device operation for the middle step; the other steps
		// use adf 0.
		if (iv == null) {
			result = encryptData(4, block, 1);
		} else {
			result = encryptData(4, block, 1, new byte[][] { iv });
		}
		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}

		block = GPMethods.str2bytes((String) result.getData());
		if (iv == null) {
			result = encryptData(4, block, 0);
		} else {
			result = encryptData(4, block, 0, new byte[][] { iv });
		}
		if (result == null || result.getStatusCode() != 0x9000) {
			return result;
		}

		block = GPMethods.str2bytes((String) result.getData());
		byte[] block1 = new byte[8];
		System.arraycopy(block, 0, block1, 0, 8);
		result.setStatusCode(0x9000);
		result.setData(GPMethods.bytesToHexString(block1));
		return result;
	}

	/**
	 * Without a check-value string the key is first put through GPMethods.desecb with a fixed
	 * all-F value, and eight hex digits from a second desecb run with the key are appended. With
	 * one, the caller's string is appended directly. Only the status code is returned.
	 */
	public CommandResponseData updateMainKey(String masterKeyData,
			String isCompent) {
		String cmdMasterKeyData = null;
		if (isCompent == null) {
			String key1 = GPMethods
					.desecb("ffffffffffffffffffffffffffffffff",
							masterKeyData, 0);
			String kcv = GPMethods.desecb(masterKeyData,
					"00000000000000000000000000000000", 0).substring(0, 8);
			cmdMasterKeyData = key1 + kcv;
		} else {
			// Key and check value are joined as hex and decoded together, so both must be
			// even-length hex.
			cmdMasterKeyData = masterKeyData + isCompent;
		}

		CommandResponseData result = new CommandResponseData();
		CommandApdu command = null;
		byte[] cmdRpsBytes = null;
		command = new CommandApdu(
				PrivateCmd.CommonSubCmdUpdateMasterKey.getCls(),
				CommonSubAppConfigParams.getMasterKeyUpdateIns(), (byte) 0x00, (byte) 0x00,
				GPMethods.str2bytes(cmdMasterKeyData));
		cmdRpsBytes = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(cmdRpsBytes);
		result.setStatusCode(statusCode);
		return result;
	}

	/**
	 * On 9000 the id is stored in the static CURRENT_SUBAPP_ID and data is true; any other status
	 * leaves the stored id unchanged and sets data false.
	 */
	public CommandResponseData startSubApplication(String subAppID) {
		CommandResponseData result = new CommandResponseData();

		CommandApdu command = new CommandApdu(
				PrivateCmd.ChoiceSubApplication.getCls(),
				PrivateCmd.ChoiceSubApplication.getIns(), 
				(byte) 00, (byte) 0x00,GPMethods.str2bytes(subAppID));
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			CURRENT_SUBAPP_ID = subAppID;
			result.setData(true);
		} else {
			result.setData(false);
		}
		return result;

	}

	/**
	 * P2 1 switches the selection instruction to a query; the data is hex of the whole reply,
	 * status word included.
	 */
	public CommandResponseData querySubApplication() {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.ChoiceSubApplication.getCls(),
				PrivateCmd.ChoiceSubApplication.getIns(), (byte) 00, (byte) 0x01, 0);
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			result.setData(GPMethods.bytesToHexString(response));
		}
		return result;
	}

	/**
	 * Loads sub-application settings into CommonSubAppConfigParams. Bytes 4 to 7 of the reply
	 * become the swipe, PIN, MAC and master-key instruction bytes, and splitSubAppInfo rebuilds
	 * the hex into the fixed layout parsed below. Failures only log and leave the earlier values
	 * in place.
	 */
	public void getCommonSubAppConfigParam() {
		TYLog.d(TAG, "try to get sub app params");
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdGetCmdConfigParam.getCls(),
				PrivateCmd.CommonSubCmdGetCmdConfigParam.getIns(), (byte) 0x01, (byte) 0x00, 0);
		byte[] response = cmdResponse(command);
		if (response == null || response.length < 4) {
			TYLog.e(TAG, "get sub app params fail:response null or length error");
			return;
		}
		int statusCode = getCmdResponseStatusCode(response);
		if (statusCode != 0x9000) {
			TYLog.e(TAG, "get sub app params fail,statusCode:" + statusCode);
			return;
		}
		TYLog.d(TAG, "get sub app params success");
		// These raw indexes match the first eight hex digits that splitSubAppInfo copies from hex
		// positions 8 to 16.
		CommonSubAppConfigParams.setSwipeCardIns(response[4]);
		CommonSubAppConfigParams.setPinIns(response[5]);
		CommonSubAppConfigParams.setMacIns(response[6]);
		CommonSubAppConfigParams.setMasterKeyUpdateIns(response[7]);
		String configData = GPMethods.bytesToHexString(response);
		configData = splitSubAppInfo(configData);
		// Each field is one hex byte of the rebuilt string: swipe random length at 10, downgrade
		// length at 12, PIN timeout at 14, PIN random at 16, MAC random at 18, batch tag at 20,
		// track type at 22 and data random at 24.
		CommonSubAppConfigParams.setSwipeCardRandomLen((byte) Integer.valueOf(
				configData.substring(10, 12), 16).intValue());
		CommonSubAppConfigParams.setSwipeCardDownGradeTransactionLen((byte) Integer.valueOf(
						configData.substring(12, 14), 16).intValue());
		CommonSubAppConfigParams.setInputPinTimeoutLen((byte) Integer.valueOf(
				configData.substring(14, 16), 16).intValue());
		CommonSubAppConfigParams.setInputPinRandomLen((byte) Integer.valueOf(
				configData.substring(16, 18), 16).intValue());
		CommonSubAppConfigParams.setCalculateMacRandomLen((byte) Integer.valueOf(
				configData.substring(18, 20), 16).intValue());
		CommonSubAppConfigParams.setBatchflowTag((byte) Integer.valueOf(
				configData.substring(20, 22), 16).intValue());
		CommonSubAppConfigParams.setEncTrackType((byte) Integer.valueOf(
				configData.substring(22, 24), 16).intValue());
		int randomLen = Integer.valueOf(configData.substring(24, 26), 16)
				.intValue();
		TYLog.d(TAG, "EncrytDataRandomLen:" + randomLen);
		CommonSubAppConfigParams.setEncrytDataRandomLen((byte) randomLen);
	}

	/**
	 * Sends the query once to read the status, and on 9000 sends it a second time to get the data,
	 * which keeps its status word inside the hex string.
	 */
	public CommandResponseData getBatchAndFlowNum() {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdBatchAndFlowNum.getCls(),
				PrivateCmd.CommonSubCmdBatchAndFlowNum.getIns(), (byte) 0x00, (byte) 0xff, 0);
		int statusCode = getCmdResponseStatusCode(cmdResponse(command));
		result.setStatusCode(statusCode);
		String batchAndFlowNum = null;
		if (statusCode == 0x9000) {
			batchAndFlowNum = GPMethods
					.bytesToHexString(getValidDataFromResponse(cmdResponse(command)));
			result.setData(batchAndFlowNum);
		}
		return result;
	}

	/**
	 * Batch and flow numbers are concatenated as hex and sent with P1 1; only the status code is
	 * returned.
	 */
	public CommandResponseData updateBatchAndFlowNo(String batchNum,
			String flowNum) {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdBatchAndFlowNum.getCls(),
				PrivateCmd.CommonSubCmdBatchAndFlowNum.getIns(), (byte) 1,
				(byte) 0xff,
				GPMethods.str2bytes(batchNum + flowNum));
		int statusCode = getCmdResponseStatusCode(cmdResponse(command));
		result.setStatusCode(statusCode);
		return result;
	}

	/**
	 * Maps storageType onto P1 and P2: 2 gives P1 0 and P2 1, 3 gives P1 1 and P2 0, 4 sets both
	 * to 1, and 1 or any other value gives 0 and 0.
	 */
	public boolean customCacheStorage(int storageType, byte[] data) {
		int function = 0, type;
		function = (storageType == 2 ? 1 : 0);
		function = (storageType == 4 ? 1 : function);
		type = (storageType == 3 ? 1 : 0);
		type = (storageType == 4 ? 1 : type);
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
				PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(), (byte) type, (byte) function, data);
		return isCmdExcuteSuccess(command);
	}

	/**
	 * The index becomes P1 and P2 1 marks a write; the text is sent with the platform charset.
	 */
	public CommandResponseData writeCustomData(int index, String data) {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
				PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(), (byte) index, (byte) 1,
				data.getBytes());
		int statusCode = getCmdResponseStatusCode(cmdResponse(command));
		result.setStatusCode(statusCode);
		return result;
	}

	/**
	 * Sends the read twice, first for the status and then for the data; the text is decoded from
	 * everything before the trailing status word.
	 */
	public CommandResponseData readCustomData(int index) {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdCustomCacheStorage.getCls(),
				PrivateCmd.CommonSubCmdCustomCacheStorage.getIns(), (byte) index, (byte) 0x00, 0);
		int statusCode = getCmdResponseStatusCode(cmdResponse(command));
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			byte[] data = getValidDataFromResponse(cmdResponse(command));
			// The data still ends with the two status bytes, so at least three bytes are needed
			// for any text.
			if (data != null && data.length > 2) {
				result.setData(new String(data, 0, data.length - 2));
			}
		}
		return result;
	}

	/**
	 * Each non-null string is turned into hex of its characters and back, so the device receives
	 * the characters as bytes, merchant first then terminal; a null part is left out.
	 */
	public CommandResponseData updateMerchantAndTerminalNo(String mer,
			String term) {
		StringBuilder updatedNo = new StringBuilder();
		if (mer != null) {
			updatedNo.append(GPMethods.str2HexStr(mer));
		}
		if (term != null) {
			updatedNo.append(GPMethods.str2HexStr(term));
		}
		byte[] updatedNoByte = GPMethods.str2bytes(updatedNo.toString());
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdDownloadMerAndTerNum.getCls(),
				PrivateCmd.CommonSubCmdDownloadMerAndTerNum.getIns(), (byte) 0x00, (byte) 0x00,
				updatedNoByte);
		int statusCode = getCmdResponseStatusCode(cmdResponse(command));
		result.setStatusCode(statusCode);
		return result;
	}


	/**
	 * Sends a working key with P1 0x02 through a hand-built header. Accepted hex lengths are 22,
	 * 24, 38, 40, 54 or 56; odd byte counts get an FF pad, so 11, 19 and 27 bytes become 12, 20
	 * and 28. P2 then follows the length: 12 gives 0x01, 20 gives 0x00 and 28 gives 0x02.
	 */
	public CommandResponseData updateTDK(String key) {
		CommandResponseData mReturnData = new CommandResponseData();
		boolean result = false;
		int statusCode = 0;
		// Empty input or a length outside the list returns INVALID_ARGUMENT with data false and no
		// command sent.
		if (null == key || key.trim().length() == 0) {
			TYLog.i(TAG, "tdk will not be updated.");
			mReturnData.setStatusCode(INVALID_ARGUMENT);
		} else if (key.trim().length() != 24 && key.trim().length() != 40
				&& key.trim().length() != 56 && key.trim().length() != 22
				&& key.trim().length() != 38 && key.trim().length() != 54) {
			TYLog.i(TAG, "Failed updating tdk:length error.");
			mReturnData.setStatusCode(INVALID_ARGUMENT);
		} else {
			TYLog.i(TAG, "prepare to update TDK");

			// 22 hex digits are 11 bytes, odd, so FF makes 24 digits and 12 bytes.
			if ((key.trim().length() / 2) % 2 != 0) {
				key = key + "FF";
			}
			int len = key.trim().length() / 2;

			byte[] se_apdu_cmd = new byte[len + 5];
			byte[] lrcHead = new byte[] {
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls(),
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns(), 0x02, 0x00,
					0x00 };
			if (len == 11 || len == 12) {
				lrcHead[3] = 0x01;
			}
			if (len == 19 || len == 20) {
				lrcHead[3] = 0x00;
			}
			if (len == 27 || len == 28) {
				lrcHead[3] = 0x02;
			}
			// Lc is the padded byte count; a 40-digit key gives Lc 0x14 and a 25-byte command.
			lrcHead[4] = (byte) len;
			System.arraycopy(lrcHead, 0, se_apdu_cmd, 0, 5);
			System.arraycopy(GPMethods.str2bytes(key), 0, se_apdu_cmd, 5, len);
			int mRet = getCmdResponseStatusCode(transceive(se_apdu_cmd));
			statusCode = mRet;
			mReturnData.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				result = true;
			}
		}
		mReturnData.setData(result);
		return mReturnData;
	}

	/**
	 * Same layout and length rules as updateTDK, with P1 0x03.
	 */
	public CommandResponseData updatePIK(String key) {
		CommandResponseData mReturnData = new CommandResponseData();
		boolean result = false;
		int statusCode = 0;
		if (null == key || key.trim().length() == 0) {
			TYLog.i(TAG, "pik will not be updated.");
			mReturnData.setStatusCode(INVALID_ARGUMENT);
		} else if (key.trim().length() != 24 && key.trim().length() != 40
				&& key.trim().length() != 56 && key.trim().length() != 22
				&& key.trim().length() != 38 && key.trim().length() != 54) {
			TYLog.i(TAG, "Failed updating pik:length error.");
			mReturnData.setStatusCode(INVALID_ARGUMENT);
		} else {
			TYLog.i(TAG, "prepare to update PIK");
			if ((key.trim().length() / 2) % 2 != 0) {
				key = key + "FF";
			}
			int len = key.trim().length() / 2;

			byte[] se_apdu_cmd = new byte[len + 5];
			byte[] lrcHead = new byte[] {
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls(),
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns(), 0x03, 0x00,
					0x00 };
			if (len == 11 || len == 12) {
				lrcHead[3] = 0x01;
			}
			if (len == 19 || len == 20) {
				lrcHead[3] = 0x00;
			}
			if (len == 27 || len == 28) {
				lrcHead[3] = 0x02;
			}
			lrcHead[4] = (byte) len;
			System.arraycopy(lrcHead, 0, se_apdu_cmd, 0, 5);
			System.arraycopy(GPMethods.str2bytes(key), 0, se_apdu_cmd, 5, len);
			int mRet = getCmdResponseStatusCode(transceive(se_apdu_cmd));
			statusCode = mRet;
			mReturnData.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				result = true;
			}
		}
		mReturnData.setData(result);
		return mReturnData;
	}

	/**
	 * Same layout as updateTDK with P1 0x04, except that empty or wrongly sized input only logs
	 * and leaves the status code as a new CommandResponseData holds it, with data false.
	 */
	public CommandResponseData updateMAK(String key) {
		CommandResponseData mReturnData = new CommandResponseData();
		boolean result = false;
		int statusCode = 0;
		if (null == key || key.trim().length() == 0) {
			TYLog.i(TAG, "mak will not be updated.");
		} else if (key.trim().length() != 24 && key.trim().length() != 40
				&& key.trim().length() != 56 && key.trim().length() != 22
				&& key.trim().length() != 38 && key.trim().length() != 54) {
			TYLog.i(TAG, "Failed updating mak:length error.");
		} else {
			TYLog.i(TAG, "prepare to update MAK");
			if ((key.trim().length() / 2) % 2 != 0) {
				key = key + "FF";
			}
			int len = key.trim().length() / 2;

			byte[] se_apdu_cmd = new byte[len + 5];
			byte[] lrcHead = new byte[] {
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getCls(),
					PrivateCmd.CommonSubCmdUpdateWorkingKey.getIns(), 0x04, 0x00,
					0x00 };
			if (len == 11 || len == 12) {
				lrcHead[3] = 0x01;
			}
			if (len == 19 || len == 20) {
				lrcHead[3] = 0x00;
			}
			if (len == 27 || len == 28) {
				lrcHead[3] = 0x02;
			}
			lrcHead[4] = (byte) len;
			System.arraycopy(lrcHead, 0, se_apdu_cmd, 0, 5);
			System.arraycopy(GPMethods.str2bytes(key), 0, se_apdu_cmd, 5, len);
			int mRet = getCmdResponseStatusCode(transceive(se_apdu_cmd));
			statusCode = mRet;
			mReturnData.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				result = true;
			}

		}
		mReturnData.setData(result);
		return mReturnData;
	}

	/**
	 * With no random, the configured data-random length must be zero or less; with one, it must be
	 * exactly twice that length in hex and goes in front of the data. On 9000 the result is hex of
	 * the reply without its status word.
	 */
	public CommandResponseData encrytedTrack2Data(String random,
			String encrytDataStr) {
		CommandResponseData result = new CommandResponseData();
		if (random == null) {
			// A configured random length above zero makes a missing random an error.
			if (CommonSubAppConfigParams.getEncrytDataRandomLen() > 0) {
				TYLog.e(TAG, "device param random is not null");
				result.setStatusCode(INVALID_ARGUMENT);
				return result;
			}
			CommandApdu command = new CommandApdu(
					PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getCls(),
					PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getIns(), (byte) 0x00, (byte) 0x00,
					GPMethods.str2bytes(encrytDataStr));
			byte[] response = cmdResponse(command);
			int statusCode = getCmdResponseStatusCode(response);
			result.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				result.setData(GPMethods.bytesToHexString(response,
						response.length - 2));
			}

		} else {
			if (CommonSubAppConfigParams.getEncrytDataRandomLen() < 0) {
				TYLog.e(TAG, "device param random is null");
				result.setStatusCode(INVALID_ARGUMENT);
				return result;
			}
			// For a random length of 8 bytes the random string must be 16 characters long.
			if (random.length() != (CommonSubAppConfigParams
					.getEncrytDataRandomLen() << 1)) {
				TYLog.e(TAG, " random length error");
				result.setStatusCode(INVALID_ARGUMENT);
				return result;
			}
			CommandApdu command = new CommandApdu(
					PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getCls(),
					PrivateCmd.CommonSubCmdEncrytedTrackAndIcData.getIns(),(byte) 0x00, (byte) 0x00,
					GPMethods.str2bytes(random + encrytDataStr));
			byte[] response = cmdResponse(command);
			int statusCode = getCmdResponseStatusCode(response);
			result.setStatusCode(statusCode);
			if (statusCode == 0x9000) {
				result.setData(GPMethods.bytesToHexString(response,
						response.length - 2));
			}
		}
		return result;

	}

	/**
	 * Slots 1, 2 and 3 map to P2 0x08, 0x10 and 0x20; any other slot sends P2 0. P1 0 opens and P1
	 * 1 closes.
	 */
	public CommandResponseData openPSAMCard(int slot) {
		int index = 0;
		if (slot == 3) {
			index = 0x20;
		} else if (slot == 2) {
			index = 0x10;
		} else if (slot == 1) {
			index = 0x08;
		}
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) index, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	public CommandResponseData closePSAMCard(int slot) {
		int index = 0;
		if (slot == 3) {
			index = 0x20;
		} else if (slot == 2) {
			index = 0x10;
		} else if (slot == 1) {
			index = 0x08;
		}
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(),(byte) 0x01, (byte) index, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	/**
	 * The same pipe instruction with P2 0x01 for the stripe reader; IC uses 0x02 and NFC 0x04, and
	 * P1 again picks open (0) or close (1).
	 */
	public CommandResponseData openMsc() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x01, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	public CommandResponseData closeMsc() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) 0x01, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	public CommandResponseData openIC() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x02, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	public CommandResponseData closeIC() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(),(byte) 0x01, (byte) 0x02, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	public CommandResponseData openNFC() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x00, (byte) 0x04, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);

	}

	public CommandResponseData closeNFC() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getCls(),
				PrivateCmd.CommonSubCmdOpenCloseCardPipe.getIns(), (byte) 0x01, (byte) 0x04, 0);
		byte[] response = cmdResponse(command);
		return openCloseCardPipeResult(response);
	}

	/**
	 * data is Boolean true only for 9000; the status code is always copied, including -32 for a
	 * missing reply.
	 */
	private CommandResponseData openCloseCardPipeResult(byte[] response) {
		CommandResponseData result = new CommandResponseData();
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			result.setData(true);
		} else {
			result.setData(false);
		}
		return result;
	}

	/**
	 * Reads TLV tag 0x86 from the device-info reply (P1 1, P2 6); any failure or missing tag
	 * yields an empty string, never null.
	 */
	public String getDeviceSN() {
		CommandApdu command = new CommandApdu(
				PrivateCmd.CmdGetDevInfo.getCls(),
				PrivateCmd.CmdGetDevInfo.getIns(), (byte) 0x01, (byte) 0x06, 0);
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		String tlvString = null;
		if (statusCode == 0x9000) {
			byte[] data = new byte[response.length - 2];
			System.arraycopy(response, 0, data, 0, response.length - 2);
			byte[] tlvData = (byte[]) TlvUtils.builderTlvMap(GPMethods
					.bytesToHexString(data)).get(0x86);
			if (tlvData != null && tlvData.length > 0) {
				tlvString = new String(tlvData);
			}
		}
		return tlvString == null ? "" : tlvString;
	}

	/**
	 * Strips the last two bytes without looking at the status word; a reply shorter than two bytes
	 * makes the array size negative and throws.
	 */
	public byte[] getSha1Hash(byte[] sh1HashData) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EmvGetSha1Hash.getCls(),
				PrivateCmd.EmvGetSha1Hash.getIns(), (byte) 0x00, (byte) 0x00, sh1HashData);
		byte[] dataBuffer = cmdResponse(command);
		if (dataBuffer == null) {
			TYLog.w(TAG, "getRsaDecrypt recv null");
			return null;
		} else {
			byte[] sn = new byte[dataBuffer.length - 2];
			System.arraycopy(dataBuffer, 0, sn, 0, dataBuffer.length - 2);
			return sn;
		}
	}

	/**
	 * Same status-blind stripping as getSha1Hash.
	 */
	public byte[] getRsaDecrypt(byte[] rsaData) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EmvGetRsaDecrypt.getCls(),
				PrivateCmd.EmvGetRsaDecrypt.getIns(),(byte) 0x00, (byte) 0x00, rsaData);
		byte[] dataBuffer = cmdResponse(command);
		if (dataBuffer == null) {
			TYLog.w(TAG, "getRsaDecrypt recv null");
			return null;
		}
		byte[] sn = new byte[dataBuffer.length - 2];
		System.arraycopy(dataBuffer, 0, sn, 0, dataBuffer.length - 2);
		return sn;
	}

	/**
	 * Passes the card command through unchanged and returns the reply minus its status word, which
	 * the caller no longer sees.
	 */
	public byte[] emvIcCardPassThrough(byte[] dataTransfer) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EMVIcCardPassThrough.getCls(),
				PrivateCmd.EMVIcCardPassThrough.getIns(), (byte) 0x00, (byte) 0x00,
				dataTransfer);
		byte[] dataBuffer = cmdResponse(command);
		if (dataBuffer == null) {
			TYLog.w(TAG, "emvIcCardPassThrough recv null");
			return null;
		}
		byte[] sn = new byte[dataBuffer.length - 2];
		System.arraycopy(dataBuffer, 0, sn, 0, dataBuffer.length - 2);
		return sn;
	}

	public byte[] emvNfcPassThrough(byte[] dataTransfer) {
		TYLog.d(TAG, "");
		CommandApdu command = new CommandApdu(
				PrivateCmd.EMVNfcPassThrough.getCls(),
				PrivateCmd.EMVNfcPassThrough.getIns(), (byte) 0x00, (byte) 0x00,
				dataTransfer);
		byte[] dataBuffer = cmdResponse(command);
		if (dataBuffer == null) {
			TYLog.w(TAG, "emvNfcPassThrough recv null");
			return null;
		}
		TYLog.d(TAG, "指令回复完成");
		byte[] sn = new byte[dataBuffer.length - 2];
		System.arraycopy(dataBuffer, 0, sn, 0, dataBuffer.length - 2);
		return sn;
	}

	/**
	 * Same pass-through instruction as emvIcCardPassThrough, but keeps the status word in the
	 * CommandResponseData.
	 */
	public CommandResponseData transmitIC(byte[] transmitData) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EMVIcCardPassThrough.getCls(),
				PrivateCmd.EMVIcCardPassThrough.getIns(), (byte) 0x00, (byte) 0x00,
				transmitData);
		byte[] dataBuffer = cmdResponse(command);
		return getCommandResponseData(dataBuffer);
	}

	public CommandResponseData transmitRF(byte[] transmitData) {
		CommandApdu command = new CommandApdu(
				PrivateCmd.EMVNfcPassThrough.getCls(),
				PrivateCmd.EMVNfcPassThrough.getIns(), (byte) 0x00, (byte) 0x00,
				transmitData);
		byte[] dataBuffer = cmdResponse(command);
		return getCommandResponseData(dataBuffer);
	}

	/**
	 * Slot 3 maps to P2 0x02, slot 2 to 0x01, and any other slot to 0.
	 */
	public CommandResponseData transmitPSAM(int slot, byte[] transmitData) {
		int index = 0;
		if (slot == 3) {
			index = 0x02;
		} else if (slot == 2) {
			index = 0x01;
		}
		CommandApdu command = new CommandApdu(
				PrivateCmd.PSAMPassThrough.getCls(),
				PrivateCmd.PSAMPassThrough.getIns(),(byte) 0x00, (byte) index,
				transmitData);
		byte[] dataBuffer = cmdResponse(command);
		return getCommandResponseData(dataBuffer);
	}

	/**
	 * Unlike most methods here, data on 9000 is a byte array without the status word rather than a
	 * hex string.
	 */
	public CommandResponseData getEmvRandom() {
		CommandResponseData result = new CommandResponseData();
		CommandApdu command = new CommandApdu(
				PrivateCmd.GetEmvRandom.getCls(),
				PrivateCmd.GetEmvRandom.getIns(), (byte) 0x00, (byte) 0x00, 0);
		byte[] response = cmdResponse(command);
		int statusCode = getCmdResponseStatusCode(response);
		result.setStatusCode(statusCode);
		if (statusCode == 0x9000) {
			result.setData(cutCmdResponseStatusCode(response));
		}
		return result;
	}

	/**
	 * Returns the reply unchanged, status word included, when the status is success or 0x6A83;
	 * otherwise null.
	 */
	private byte[] getValidDataFromResponse(byte[] response) {
		TYLog.i(TAG, "call getValidDataFromResponse ");
		TYLog.i(TAG,"cmd response:" + GPMethods.bytesToHexString(response));
		if (response == null) {
			TYLog.e(TAG, "cmd response is null");
			return null;
		}
		if (isResponseApduValid(new ResponseApdu(response))) {
			return response;
		}
		TYLog.w(TAG, "cmd excute fail:" + GPMethods.bytesToHexString(response));
		return null;

	}

	/**
	 * 0x6A83 is accepted alongside success, so callers of getValidDataFromResponse get bytes back
	 * for that status too.
	 */
	private boolean isResponseApduValid(ResponseApdu responseAPDU) {
		return (responseAPDU.isSuccess() || responseAPDU.getSwValue() == 0x6a83);
	}

	/**
	 * Drops the first four bytes; replies of four bytes or fewer give null.
	 */
	private byte[] cutCmdHead(byte[] response) {
		if (response != null && response.length > 4) {
			return Arrays.copyOfRange(response, 4, response.length);

		} else {
			return null;
		}
	}

	/**
	 * Int2HexStr writes the timeout as four hex digits, which str2bytes turns into the two bytes
	 * used as a timeout field.
	 */
	public byte[] timeout2HexByte(int timeout) {
		return GPMethods.str2bytes(GPMethods.Int2HexStr(timeout, 4));
	}

	/**
	 * Data up to 1024 bytes goes in one command with P1 0. Longer data goes in full 1024-byte
	 * chunks, P1 1 for the first and 2 for the rest, then a final remainder with P1 3. The
	 * caller's p1 argument lands in P2. For 2500 bytes that is 1024 bytes with 01, 1024 with 02,
	 * then 452 with 03.
	 */
	private byte[] sendSubpackageData(byte cls, byte ins,byte p1,
			byte[] data) {
		if (data.length <= MAX_DATA_LENGTH) {
			CommandApdu command = new CommandApdu(cls, ins, (byte) 0x00, p1,
					data);
			return getValidDataFromResponse(cmdResponse(command));
		} else if (data.length > MAX_DATA_LENGTH) {
			// Counts only full chunks; the remainder is sent after the loop.
			int num = numOfPackage(data);
			CommandApdu command = null;
			byte[] subCmd = null;
			byte[] subpackageCmdResponse = null;
			for (int i = 0; i < num; i++) {
				subCmd = Arrays.copyOfRange(data, i * MAX_DATA_LENGTH,
						i * MAX_DATA_LENGTH + MAX_DATA_LENGTH);
				if (i == 0) {
					command = new CommandApdu(cls, ins,(byte) 0x01, p1, subCmd);
				} else {
					// A failed earlier chunk stops sending; the null response then skips the final
					// packet and null is returned.
					if (subpackageCmdResponse != null) {
						command = new CommandApdu(cls, ins, (byte) 0x02, p1,
								subCmd);
					} else {
						break;
					}
				}
				subpackageCmdResponse = getValidDataFromResponse(cmdResponse(command));

			}
			// When the length is an exact multiple of 1024, this final packet carries an empty
			// data array.
			if (subpackageCmdResponse != null && data.length > MAX_DATA_LENGTH) {
				subCmd = Arrays.copyOfRange(data, num * MAX_DATA_LENGTH,
						data.length);
				command = new CommandApdu(cls, ins, (byte) 0x03, p1, subCmd);
				return getValidDataFromResponse(cmdResponse(command));
			}

		}
		return null;

	}

	/**
	 * Whole 1024-byte chunks only: 2500 gives 2 and 2048 also gives 2.
	 */
	private int numOfPackage(byte[] data) {
		return data.length / MAX_DATA_LENGTH;
	}

	/**
	 * Requires the reply to equal exactly 90 00; replies with data, 0x6A83 or a failure all give
	 * false.
	 */
	private boolean isCmdExcuteSuccess(CommandApdu cmd) {
		byte[] response = getValidDataFromResponse(cmdResponse(cmd));
		return Arrays.equals(response, RESPONSE_SUCCESS);
	}

	/**
	 * apdu2Bytes is evaluated twice, once for the log and once for sending.
	 */
	private byte[] cmdResponse(CommandApdu cmd) {
		TYLog.i(TAG,"cmd send:" + GPMethods.bytesToHexString(apdu2Bytes(cmd)));
		return transceive(apdu2Bytes(cmd));
	}

	private byte[] apdu2Bytes(CommandApdu apdu) {
		return apdu.toByteArray();
	}

	/**
	 * Lets callers pass null to send a command without a data field instead of an empty one.
	 */
	private CommandApdu createDiffCommandApduByDataField(byte cls, byte ins,byte p1,
			byte p2, byte[] data) {
		
		CommandApdu cmd;
		if (null == data) {
			cmd = new CommandApdu(cls, ins,p1,p2,0);
		} else {
			cmd = new CommandApdu(cls, ins,p1,p2,data);
		}
		return cmd;
	}
	

	private int getCmdResponseStatusCode(byte[] response) {
		// -32 marks a missing or too short response
		int statusCode = -32;
		if (response == null || response.length < 2) {
				return statusCode;
		}
			// The two trailing bytes are combined by GPMethods.bytes2Int into the value compared
			// against 0x9000 elsewhere.
			byte[] data = new byte[]{ response[response.length-2],response[response.length-1] };
			statusCode = GPMethods.bytes2Int(data);
		return statusCode;
	}

	/**
	 * Assumes at least two bytes; a shorter non-null reply makes the new array size negative and
	 * throws.
	 */
	private byte[] cutCmdResponseStatusCode(byte[] response) {
		if (response == null) {
			return null;
		}
		byte[] data = new byte[response.length - 2];
		System.arraycopy(response, 0, data, 0, response.length - 2);
		return data;
	}

	/**
	 * The status code is taken from the reply's SW for any non-empty reply, but data is set only
	 * on success, as hex of the reply data. Exceptions during parsing are swallowed and whatever
	 * was set before is returned.
	 */
	private CommandResponseData getCommandResponseData(byte[] response) {
		ResponseApdu responseApdu = new ResponseApdu(response);
		CommandResponseData data = new CommandResponseData();
		try {
			if (response != null && response.length > 0) {
				data.setStatusCode(responseApdu.getSwValue());
				if (responseApdu.isSuccess()) {
					data.setData(GPMethods.bytesToHexString(responseApdu
							.getData()));
				}
			}
		} catch (Exception e) {
		}
		return data;
	}

	// Rebuilds the raw config hex into the fixed layout read by getCommonSubAppConfigParam
	private String splitSubAppInfo(String subAppConfigFull) {
		// Needs at least 64 hex digits, 32 bytes, or the substrings below throw.
		if (subAppConfigFull == null) {
			return null;
		}
		int len = subAppConfigFull.length();
		StringBuilder newSubAppConfigFull = new StringBuilder();
		// Hex positions 8 to 16 are reply bytes 4 to 7, the four instruction bytes also set
		// directly by the caller.
		String configBlue = subAppConfigFull.substring(8, 16);
		String randomLenString = subAppConfigFull.substring(18, 20);
		// Counts how many of the 16 bytes at hex positions 22 to 54 equal the byte at 18; that
		// count becomes the random length written into several fields.
		String randomData = subAppConfigFull.substring(22, 54);
		int count = 0;
		for (int i = 0; i < 16; i++) {
			int j = i * 2;
			if (randomLenString.equals(randomData.substring(j, j + 2))) {
				count++;
			}
		}
		// A count of 8 becomes "08" and a count of 16 becomes "10", so the field always has two
		// digits.
		if (count < 16) {
			randomLenString = "0" + Integer.toHexString(count);
		} else {
			randomLenString = Integer.toHexString(count);
		}
		TYLog.d(TAG, "length of random in SubAppConfigParams:" + randomLenString);
		String configGreen = subAppConfigFull.substring(54, 56);
		String pinTimeoutLen = subAppConfigFull.substring(58, 60);
		String protolStruct = subAppConfigFull.substring(62, 64);

		String configAdd = null;
		// The batch tag field is read from hex 220 only when the string has at least 226 digits;
		// shorter replies use "07".
		if(222 <= len - 4)
		configAdd = subAppConfigFull.substring(220, 222);
		else 
			configAdd = "07";

		// Output order: four instruction bytes, 00, swipe random length, downgrade length, PIN
		// timeout, PIN random length, MAC random length, batch tag, track type, data random
		// length.
		newSubAppConfigFull.append(configBlue).append("00")
				.append(randomLenString).append(configGreen)
				.append(pinTimeoutLen)
				.append(randomLenString).append(randomLenString)
				.append(configAdd).append(protolStruct).append(randomLenString);
		return newSubAppConfigFull.toString();

	}

	// Builds a short string from ENCODED_BYTES and stores it in out[0]
	private static void decodeString(int offset, short start,
			byte index, Object[] out) {
		byte[] encoded = ENCODED_BYTES;
		int value = 102 - start * 2;
		// Every caller passes offset 0, so length is 1 and the loop stores one character and
		// returns on its first pass before indexing ENCODED_BYTES.
		int length = 1 - offset * 3;
		int position = index + 4;
		byte[] chars = new byte[length];
		int count = 0;
		if (encoded == null) {
			value = position + length;
		}
		while (true) {
			int next = count + 1;
			chars[count] = (byte) value;
			position++;
			if (next == length) {
				out[0] = new String(chars, 0);
				return;
			}
			byte delta = encoded[position];
			count = next;
			value += delta;
		}
	}

}
