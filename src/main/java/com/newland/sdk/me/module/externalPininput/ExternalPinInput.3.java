/*
 * Drives an external PIN pad through a serial channel: it shows text lines on the pad, runs an RSA
 * operation with a stored key and loads working keys under a master key. Each public method
 * branches on pinpadModel and builds a byte frame for that model's protocol, sends it with
 * channel.transceive and checks the reply. SP frames begin with 0x1B plus a command byte and carry
 * no separate header, and the showMessage and RSA paths read a second reply with channel.receive.
 * Overseas frames pass a two-byte command code as the transceive header, and the RSA and key-load
 * paths call channel.acknowledge after a usable reply. Most failures come back as false or null,
 * but some paths throw instead.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Module state is per instance except activeSessions, and every method reads pinpadModel to pick
 * its frame format, so that field must be set before any call.
 */
public class ExternalPinInput extends AbstractModule implements ExtPinpadModule {
    private static final int DEFAULT_INDEX = 1;
    /**
     * Static and shared by all instances; loadWorkingKey passes it to loadWorkingKey2 when loading
     * a MAC key on the SP model.
     */
    private static int activeSessions = 1;
    /**
     * Starts as SP; each method has an SP branch and a branch for SP_OVERSEAS or for every other
     * model.
     */
    private PinpadModel pinpadModel = PinpadModel.SP;

    private Context context;

    /**
     * Serial transport used by all three methods for sending frames, reading replies and
     * acknowledging them.
     */
    private PinpadChannel channel;

    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");

    /**
     * This and the next three fields are cleared to -1 or null at the start of each SP working-key
     * load.
     */
    private int keyIndex = -1;

    private int cachedWorkingKeyIndex = -1;
    private int algorithmIndex = -1;

    private WorkingKeyType workingKeyType = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean showMessage(List<byte[]> inputData) {
        // Any exception raised while building or sending frames is caught below and reported as
        // false.
        try {
            // An empty list is rejected here as well as null, so nothing is sent to the pad.
            if (inputData == null || inputData.size() <= 0) {
                logger.error("[showMessage] inputData should not be null");
                return false;
            }

            byte[] displayCommand = null;
            // SP model: each non-empty entry is sent as its own display command and must be
            // confirmed before the next is sent.
            if (pinpadModel == PinpadModel.SP) {
                int i = 1;
                // The line index i advances only for entries that are actually sent, so null or
                // empty entries do not leave a gap in the numbering.
                for (Iterator<byte[]> iterator = inputData.iterator(); iterator.hasNext(); ) {
                    byte[] originalData = iterator.next();
                    if (originalData != null && originalData.length > 0) {
                        // Frame is 0x1B 0x44, one index byte, the text, then CR LF, so a 3-byte
                        // line gives an 8-byte frame.
                        displayCommand = new byte[originalData.length + 5];
                        byte[] showMessage = new byte[]{0x1B, 0x44};
                        //Display index
                        byte[] indexByte = String.valueOf(i).getBytes("");
                        i++;
                        displayCommand[0] = showMessage[0];
                        displayCommand[1] = showMessage[1];
                        displayCommand[2] = indexByte[0];
                        System.arraycopy(originalData, 0, displayCommand, 3, originalData.length);
                        displayCommand[3 + originalData.length] = '\r';
                        displayCommand[3 + originalData.length + 1] = '\n';

                        // The first reply only shows the frame got through; a null here ends the
                        // whole call with false and later lines are not sent.
                        byte[] rspData = channel.transceive(null, displayCommand, 2000, true);
                        if (rspData == null) {
                            logger.error("[showMessage] Serial port communication failure");
                            return false;
                        }
                        //获得返回的数据
                        rspData = channel.receive(new byte[]{}, 2000);
                        logger.debug("[showMessage] rspShowMsgCode=" + (rspData == null ? null : InnerUtils.hexString(rspData)));
                        if (rspData != null) {
                            byte[] rspChar = new byte[]{rspData[rspData.length - 1]};
                            if (!Arrays.equals(rspChar, new byte[]{(byte) 0xaa})) {
                                return false;
                            }
                        }
                    }


                }

                // Also reached when every entry was null or empty, in which case nothing was sent.
                return true;
            } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
                // The branch depends on the country code of the default locale: one side sends all
                // lines in one 0x33 0x43 frame, the other a 0x38 0x34 frame of at most two lines.
                String language = Locale.getDefault().getCountry();
                if (!language.equalsIgnoreCase("")) {
                    byte[] displayMessage = new byte[]{0x33, 0x43};
                    int offset2 = 0;
                    byte[] tmp = null;
                    // Each entry is appended to tmp followed by a 0x1C separator, while offset2
                    // keeps the running total length; for example "AB", null, "C" gives 41 42 1C
                    // 1C 43 1C with offset2 = 6.
                    for (Iterator<byte[]> iterator = inputData.iterator(); iterator.hasNext(); ) {
                        byte[] oldByte = iterator.next();
                        byte[] newByte;
                        if (null != oldByte && oldByte.length > 0) {
                            newByte = new byte[oldByte.length + 1];
                            System.arraycopy(oldByte, 0, newByte, 0, oldByte.length);
                            int offset1 = oldByte.length;
                            System.arraycopy(new byte[]{0x1C}, 0, newByte, offset1, 1);
                            offset2 += offset1 + 1;
                        } else {
                            newByte = new byte[]{0x1C};
                            offset2 += 1;
                        }

                        // From the second entry on, a new buffer of offset2 bytes gets the
                        // previous bytes and then the new piece, so tmp always holds everything
                        // built so far.
                        if (null != tmp && tmp.length > 0) {
                            logger.debug("[showMessage] offset2======" + offset2);
                            int offset1 = tmp.length;
                            byte[] oldByte1 = new byte[offset1];
                            System.arraycopy(tmp, 0, oldByte1, 0, tmp.length);
                            logger.debug("[showMessage] lastData=" + InnerUtils.hexString(oldByte1));
                            byte[] finalReqData = new byte[offset2];
                            System.arraycopy(oldByte1, 0, finalReqData, 0, offset1);
                            logger.debug("[showMessage] finalReqData1=" + InnerUtils.hexString(finalReqData));
                            System.arraycopy(newByte, 0, finalReqData, offset1, newByte.length);
                            logger.debug("[showMessage] finalReqData2=" + InnerUtils.hexString(finalReqData));
                            tmp = finalReqData;
                        } else {
                            logger.debug("[showMessage] offset2======" + offset2);
                            byte[] finalReqData = new byte[offset2];
                            System.arraycopy(newByte, 0, finalReqData, 0, newByte.length);
                            logger.debug("[showMessage] finalReqData=" + InnerUtils.hexString(finalReqData));
                            tmp = finalReqData;
                        }
                    }

                    // The whole joined text goes in one frame, and success requires a reply whose
                    // first byte is 6.
                    byte[] rspData = channel.transceive(displayMessage, tmp, 2000, true);

                    if (rspData == null || rspData[0] != 6) {
                        logger.error("[showMessage] Show message failure, the result:" + (rspData == null ? null :
                                InnerUtils.hexString(rspData)));
                        return false;
                    }

                    return true;
                } else {
                    // Payload layout is 01 00 00, a two-byte length from InnerUtils.intToBytes,
                    // then the text; the length counts only the text part.
                    byte[] displayMessage = new byte[]{0x38, 0x34};
                    int displayDataLen;
                    byte[] displayData = null;
                    if (inputData == null) {
                        return false;
                    } else if (inputData.size() == 1) {
                        // An array length is never below zero, so these tests reject only null
                        // entries.
                        if (inputData.get(0) == null || inputData.get(0).length < 0) {
                            return false;
                        }
                        displayDataLen = inputData.get(0).length;
                        // One line of n bytes gives an n + 5 byte payload whose length field is n.
                        displayData = new byte[5 + inputData.get(0).length];
                        displayData[0] = 0x01;
                        displayData[1] = 0x00;
                        displayData[2] = 0x00;
                        byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                        System.arraycopy(len1, 0, displayData, 3, len1.length);
                        System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                        byte[] rspData = channel.transceive(displayMessage, displayData, 2000, true);
                        if (rspData == null || rspData[0] != 6) {
                            logger.error("[showMessage] failure, the result:" + (rspData == null ? null :
                                    InnerUtils.hexString(rspData)));
                            return false;
                        }
                        return true;
                    } else if (inputData.size() == 2) {
                        // With two entries, a null first line makes the text part a 0x1C separator
                        // followed by the second line, and its length is that line's length plus
                        // one.
                        if (inputData.get(0) == null || inputData.get(0).length < 0) {
                            if (inputData.get(1) == null || inputData.get(1).length < 0) {
                                return false;
                            }
                            displayDataLen = inputData.get(1).length + 1;
                            displayData = new byte[6 + inputData.get(1).length];
                            displayData[0] = 0x01;
                            displayData[1] = 0x00;
                            displayData[2] = 0x00;
                            byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                            System.arraycopy(len1, 0, displayData, 3, len1.length);
                            displayData[5] = 0x1c;
                            System.arraycopy(inputData.get(1), 0, displayData, 6, inputData.get(1).length);
                        } else {
                            // A null second line makes the payload the same as the one-line case
                            // built from the first entry.
                            if (inputData.get(1) == null || inputData.get(1).length < 0) {
                                displayDataLen = inputData.get(0).length;
                                displayData = new byte[5 + inputData.get(0).length];
                                displayData[0] = 0x01;
                                displayData[1] = 0x00;
                                displayData[2] = 0x00;
                                byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                                System.arraycopy(len1, 0, displayData, 3, len1.length);
                                System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                            } else {
                                // Both lines present: first line, 0x1C, second line; for example 2
                                // and 3 bytes give a length field of 6 and an 11-byte payload.
                                displayDataLen = inputData.get(0).length + 1 + inputData.get(1).length;
                                displayData = new byte[5 + inputData.get(0).length + 1 + inputData.get(1).length];
                                displayData[0] = 0x01;
                                displayData[1] = 0x00;
                                displayData[2] = 0x00;
                                byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                                System.arraycopy(len1, 0, displayData, 3, len1.length);
                                System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                                displayData[5 + inputData.get(0).length] = 0x1c;
                                System.arraycopy(inputData.get(1), 0, displayData, 6 + inputData.get(0).length,
                                        inputData.get(1).length);
                            }
                        }
                        // Same reply rule as the one-line case: the first byte must be 6.
                        byte[] rspData = channel.transceive(displayMessage, displayData, 2000, true);
                        if (rspData == null || rspData[0] != 6) {
                            logger.error("[showMessage] failure, the result:" + (rspData == null ? null :
                                    InnerUtils.hexString(rspData)));
                            return false;
                        }
                        return true;
                    } else {
                        // Three or more lines are refused here without sending anything.
                        return false;
                    }
                }
            }
            // Reached for any model other than SP and SP_OVERSEAS.
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] rsaEncryDecry(int keyIndex, byte[] data) {

        logger.debug("[rsaEncryDecry] index:" + keyIndex + ";data:" + (data == null ? null : ISOUtils.hexString(data)));

        // SP model: the frame is 0x1B 0x69, the key index as one byte, a two-byte data length, the
        // data and two trailing bytes, so 7 + data.length bytes.
        if (pinpadModel == PinpadModel.SP) {
            if (data == null || data.length <= 0) {
                logger.error("[rsaEncryDecry] input data shouldn't be null");
                return null;
            }
            logger.debug("[rsaEncryDecry] data.length:" + data.length);
            byte[] sendData = new byte[7 + data.length];
            byte[] rsaEncryMsgCode = new byte[]{0x1B, 0x69};
            byte[] rightDataBytes = new byte[]{};
            byte[] dataLengthBytes = InnerUtils.intToBytes(data.length, 2, true);
            sendData[0] = rsaEncryMsgCode[0];
            sendData[1] = rsaEncryMsgCode[1];
            sendData[2] = (byte) keyIndex;
            System.arraycopy(dataLengthBytes, 0, sendData, 3, 2);
            System.arraycopy(data, 0, sendData, 5, data.length);
            System.arraycopy(rightDataBytes, 0, sendData, 5 + data.length, 2);
            logger.debug("[rsaEncryDecry] sendData:" + ISOUtils.hexString(sendData));

            // As in showMessage, the first reply only shows the frame was taken, and the result is
            // read afterwards with channel.receive.
            byte[] rspData = channel.transceive(null, sendData, 2000, true);
            if (rspData == null) {
                logger.error("[rsaEncryDecry] Serial port communication failure");
                return null;
            } else {
                logger.debug("[rsaEncryDecry] rsa-respData1:" + ISOUtils.hexString(rspData));
            }
            rspData = channel.receive(new byte[]{}, 2000);
            logger.debug("[rsaEncryDecry] rsa-respData2:" + ISOUtils.hexString(rspData));
            logger.debug("[rsaEncryDecry] the result：" + (rspData == null ? "null" : InnerUtils.hexString
                    (rspData)));
            if (rspData == null) {
                return null;
            }
            byte[] encryDecryMsgCode = new byte[2];
            //应答码
            encryDecryMsgCode[0] = rspData[0];
            encryDecryMsgCode[1] = rspData[1];
            // The second reply must start with C0 02; anything else returns null without logging a
            // status.
            if (!Arrays.equals(encryDecryMsgCode, new byte[]{(byte) 0xC0, (byte) 0x2})) {
                return null;
            }
            byte[] statusCode = new byte[2];
            System.arraycopy(rspData, 2, statusCode, 0, 2);
            // Status 00 00 means success; bytes 4-5 give the payload length and the payload starts
            // at byte 6.
            if (Arrays.equals(statusCode, new byte[]{0x00, 0x00})) {
                //长度
                dataLengthBytes = new byte[2];
                System.arraycopy(rspData, 4, dataLengthBytes, 0, 2);
                int length = InnerUtils.bytesToInt(dataLengthBytes, 0, 2, true);
                //数据
                byte[] returnData = new byte[length];
                // The stated length must match exactly what follows the six-byte prefix, so a
                // reply of 6 + L bytes must declare L.
                if (rspData.length - 6 != length) {
                    logger.error("[rsaEncryDecry] RSrspEncryDecryCode.lengthAEncryDecry failed," +
                            "encrypt data length error,expected:" + length + ", but received:" + (rspData.length - 6));
                    return null;
                }
                System.arraycopy(rspData, 6, returnData, 0, length);
                logger.debug("[rsaEncryDecry] the result：" + (returnData == null ? "null" : InnerUtils.hexString
                        (returnData)));
                // A one-byte payload of 0x55 is treated as a failure and returns null.
                if (length == 1 && Arrays.equals(returnData, new byte[]{0x55})) {
                    return null;
                }

                // The payload carries its own inner layout: byte 0 is skipped, bytes 1-2 hold the
                // result length and the result starts at byte 3.
                byte[] lengthData = new byte[2];
                System.arraycopy(returnData, 1, lengthData, 0, 2);
                int returnDataLength = InnerUtils.bytesToInt(lengthData, 0, 2, true);
                // The inner length must equal the payload length minus 3; for example a 131-byte
                // payload must declare 128, and those 128 bytes are returned.
                if (returnData.length - 3 != returnDataLength) {
                    logger.error("[rsaEncryDecry] RSrspEncryDecryCode.lengthAEncryDecry failed, expected:" +
                            returnDataLength + ", but received:" + (rspData.length - 6));
                    return null;
                }

                byte[] rightReturnData = new byte[returnDataLength];
                System.arraycopy(returnData, 3, rightReturnData, 0, returnDataLength);
                logger.debug("[rsaEncryDecry] the result：" + (rightReturnData == null ? "null" : InnerUtils
                        .hexString
                                (rightReturnData)));

                return rightReturnData;
            }
            logger.error("[rsaEncryDecry]  failed,status:" + ISOUtils.hexString(encryDecryMsgCode));
            return null;

        } else {
            // Every model other than SP uses this framed request: header 0x37 0x6B, then key
            // index, two-byte length and the data.
            byte[] requestMessage = new byte[]{0x37, 0x6B};
            byte[] reqData = new byte[3 + data.length];
            reqData[0] = (byte) keyIndex;
            System.arraycopy(InnerUtils.intToBytes(data.length, 2, true), 0, reqData, 1, 2);
            System.arraycopy(data, 0, reqData, 3, data.length);
            logger.debug("[rsaEncryDecry] rsa encry reqData:" + ISOUtils.hexString(reqData));

            byte[] rspData = channel.transceive(requestMessage, reqData, 2000, true);
            logger.debug("[rsaEncryDecry] rsa encry rspCode:" + (rspData == null ? null : ISOUtils.hexString
                    (rspData)));
            // A missing reply or a first byte of 0x15 throws DeviceRTException with code -103
            // instead of returning null, unlike the SP branch.
            if (rspData == null || rspData[0] == 0x15) {
                throw new DeviceRTException(-103, "RSA Encryption data failure,res=" +
                        (rspData == null ? "null" : InnerUtils.hexString(rspData)));
            }
            // The reply is acknowledged before its contents are checked, so a reply with the wrong
            // type or error code is still acknowledged.
            channel.acknowledge();
            byte[] rspCode = new byte[]{rspData[0], rspData[1]};

            // A reply type of 0x37 0x6C is needed; bytes 3-4 hold a two-character answer code,
            // where "00" (0x30 0x30) means success.
            if (Arrays.equals(rspCode, new byte[]{0x37, 0x6C})) {
                byte[] answerCode = new byte[]{rspData[3], rspData[4]};
                if (Arrays.equals(answerCode, new byte[]{0x30, 0x30})) {
                    byte[] temp = new byte[]{rspData[5], rspData[6]};
                    int len = InnerUtils.bytesToInt(temp, 0, 2, true);
                    logger.debug("[rsaEncryDecry] rsa len :" + len);
                    byte[] result = new byte[len];
                    // The result length sits in bytes 5-6 and the result starts at byte 7, so for
                    // len = 256 the reply needs at least 263 bytes.
                    System.arraycopy(rspData, 7, result, 0, len);
                    logger.debug("[rsaEncryDecry] rsa encry/decry result:" + ISOUtils.hexString(result));
                    return result;
                } else {
                    logger.error("[rsaEncryDecry] error code:" + ISOUtils.hexString(new byte[]{rspData[3], rspData
                            [4]}));
                }
            } else {
                logger.error("[rsaEncryDecry] message type error---");
            }

            return null;
        }
    }

    @Override
    public boolean loadWorkingKey(WorkingKeyType wkType, AlgorithmMode algorithmMode, int masterKeyIndex,
                                  int workingKeyIndex, byte[] data, byte[] checkData) {

        logger.debug("[loadWorkingKey] wkType:" + wkType + "; algorithmMode:" + algorithmMode + ";masterKeyIndex:" +
                masterKeyIndex + ";workingKeyIndex:" + workingKeyIndex);

        // SP model: only DES and SM4 are accepted, and any other mode throws
        // UnsupportedOperationException to the caller.
        if (pinpadModel == PinpadModel.SP) {
            // Master key indexes from 0 to 167 inclusive are accepted; anything outside returns
            // false before any state is cleared.
            if (masterKeyIndex < 0 || masterKeyIndex > 167) {
                logger.error("[loadWorkingKey] Parameter error, master key is beyond the scope of 0-167.");
                return false;
            }
            // These fields are cleared before the key is written, so they are already unset when a
            // load fails.
            this.keyIndex = -1;
            cachedWorkingKeyIndex = -1;
            algorithmIndex = -1;
            workingKeyType = null;
            String algorSchemeValue = "null";
            boolean result = false;
            // The scheme name passed to writeWorkingKey follows from key type and algorithm; for
            // example TRACK with SM4 and working key index 199 gives DATAENCRY_SM4.
            switch (wkType) {
                case PIN:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "PIN";
                            break;
                        case SM4:
                            algorSchemeValue = "PIN_SM4";
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    result = writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                case TRACK:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "TRACK";
                            // working key index 199 selects the data encryption scheme
                            if (workingKeyIndex == 0xC7) {
                                algorSchemeValue = "DATAENCRY";
                            }
                            break;
                        case SM4:
                            algorSchemeValue = "TRACK_SM4";
                            if (workingKeyIndex == 0xC7) {
                                algorSchemeValue = "DATAENCRY_SM4";
                            }
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    result = writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                case MAC:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "MAC";
                            // For MAC keys the returned success comes from loadWorkingKey2, given
                            // 0x31 for DES or 0x32 for SM4, the master key index and
                            // activeSessions.
                            result = loadWorkingKey2(0x31, masterKeyIndex, activeSessions, data, WorkingKeyType.MAC);
                            break;
                        case SM4:
                            algorSchemeValue = "MAC_SM4";
                            result = loadWorkingKey2(0x32, masterKeyIndex, activeSessions, data, WorkingKeyType.MAC);
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                // Key types other than PIN, TRACK and MAC return false without sending anything.
                default:
                    logger.error("[loadWorkingKey] Load working key failure.");
                    return false;
            }
            if (result) {
                return true;
            } else {
                logger.error("[loadWorkingKey] Load working key failure.");
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            // Overseas request: master key index, algorithm code, key type code, working key
            // index, two-byte data length, the key data and an optional three check bytes.
            byte[] loadWorkingKeyCode = new byte[]{0x35, 0x30};
            byte[] loadWorkingKey = new byte[6 + data.length];
            // Check data is sent only when it has at least three bytes, and only the first three
            // are used, so a 16-byte key with check data gives a 25-byte request.
            if (checkData != null && checkData.length >= 3) {
                loadWorkingKey = new byte[9 + data.length];
            }
            loadWorkingKey[0] = (byte) masterKeyIndex;
            // Algorithm codes are DES 2, AES 1 and SM4 3; any other mode keeps the default of 2.
            int algorithmMode1 = 2;
            switch (algorithmMode) {
                case DES:
                    algorithmMode1 = 2;
                    break;
                case AES:
                    algorithmMode1 = 1;
                    break;
                case SM4:
                    algorithmMode1 = 3;
                    break;
                default:
                    break;

            }
            loadWorkingKey[1] = (byte) algorithmMode1;
            // Key type codes are PIN 0, MAC 1 and TRACK 2; other types throw
            // UnsupportedOperationException.
            switch (wkType) {
                case PIN:
                    loadWorkingKey[2] = 0;
                    break;
                case MAC:
                    loadWorkingKey[2] = 1;
                    break;
                case TRACK:
                    loadWorkingKey[2] = 2;
                    break;
                default:
                    throw new UnsupportedOperationException("The overseas  of sp100 does not support this workingkey type");
            }
            loadWorkingKey[3] = (byte) workingKeyIndex;
            byte[] dataLength = InnerUtils.intToBytes(data.length, 2, true);
            System.arraycopy(dataLength, 0, loadWorkingKey, 4, dataLength.length);
            System.arraycopy(data, 0, loadWorkingKey, 6, data.length);
            if (checkData != null && checkData.length >= 3) {
                System.arraycopy(checkData, 0, loadWorkingKey, data.length + 6, 3);
            }

            byte[] rspData = channel.transceive(loadWorkingKeyCode, loadWorkingKey, 2000, true);
            String nullText = "null";
            // A missing reply or a first byte of 21 fails before the reply is acknowledged.
            if (rspData == null || rspData[0] == 21) {
                logger.error("[loadWorkingKey]load working key failed,res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            }
            // The acknowledgement is sent before the reply type and answer code are checked.
            channel.acknowledge();
            byte[] rspCode = new byte[]{rspData[0], rspData[1]};
            if (!Arrays.equals(rspCode, new byte[]{})) {
                logger.error("[loadWorkingKey] load working key failed,res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            }

            if (!Arrays.equals(new byte[]{rspData[3], rspData[4]}, new byte[]{0x30, 0x30})) {
                logger.error("Load workingkey failure.");
                byte[] answerCode = {rspData[3], rspData[4]};
                // The two answer-code bytes are read as text, so bytes 0x34 0x32 become "42",
                // which is logged as a bad key tag.
                String hexAnswerCode = new String(answerCode);
                String eror = "Error";
                if ("02".equals(hexAnswerCode)) {
                    eror = "General error";
                } else if ("42".equals(hexAnswerCode)) {
                    eror = "bad key tag";
                } else if ("43".equals(hexAnswerCode)) {
                    eror = "bad key index";
                } else if ("45".equals(hexAnswerCode)) {
                    eror = "bad data length ";
                } else if ("46".equals(hexAnswerCode)) {
                    eror = "Invalid block";
                }
                logger.error("[loadWorkingKey] load working key failed: AnswerCode = " + hexAnswerCode + "ERROR = " +
                        eror +
                        ",res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            } else {
                logger.debug("[loadWorkingKey] Load workingkey success.");
            }
        }
        return true;
    }


}
