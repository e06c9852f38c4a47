/*
 * Drives a contactless card reader that sits behind an external pinpad: each card call becomes a
 * byte command sent through a PinpadChannel, and the reply is parsed. Every operation branches on
 * the cached pinpad model. SP replies are judged by a two-byte status where 00 00 means success
 * and any payload follows it. SP_OVERSEAS calls use the four-argument sendCommand, mostly call
 * release() afterwards, and read an ASCII two-digit response code at offsets 4–5, with data from
 * offset 6. The model is read in the constructor, refreshed by init and looked up again lazily
 * while still null, and the SP light mask in ledState persists across calls.
 */
package com.newland.sdk.me.module.rfcard;

import android.content.Context;

import com.newland.sdk.me.module.externalPininput.PinpadChannel;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.externalrfcard.ExtRFCardModule;
import com.newland.sdk.module.light.LightColor;
import com.newland.sdk.module.light.LightState;
import com.newland.sdk.module.rfcard.RFCardType;
import com.newland.sdk.module.rfcard.RFKeyMode;
import com.newland.sdk.module.rfcard.RFResult;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceInvokeException;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.ModuleType;
import com.newland.sdk.mtype.ProcessTimeoutException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.BaseModule;
import com.newland.sdk.mtypex.DeviceConnection;
import com.newland.sdk.utils.ISOUtils;

import java.util.Arrays;

/**
 * Extends BaseModule with the connection and implements ExtRFCardModule. All device I/O goes
 * through pinpadDriver, and the mutable fields pinpadModel and ledState make each instance
 * stateful between calls.
 */
public class MeExternalRfCardModule extends BaseModule implements ExtRFCardModule {

    /**
     * Channel created in the constructor. Every command, the model lookup, the version query,
     * initialisation and release() go through it.
     */
    private PinpadChannel pinpadDriver;
    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MeExternalRFCard");

    /**
     * Builds the channel from the connection and Android context and reads the pinpad model at
     * once, so later operations can branch without a lookup. If the model is still null here, each
     * operation retries the lookup.
     */
    public MeExternalRfCardModule(DeviceConnection channel, Context ctx) {
        super(channel);
        pinpadDriver = PinpadChannel.create(channel, ctx);
        pinpadModel = pinpadDriver.getPinpadModel();
    }

    /**
     * Bit masks for the SP light byte, one bit per colour in the upper nibble. They are ORed into
     * and cleared from ledState, so BLUE and RED together give 0x10 | 0x40 = 0x50.
     */
    private static final int LED_BLUE_MASK=0x10;
    private static final int LED_YELLOW_MASK=0x20;
    private static final int LED_RED_MASK=0x40;
    private static final int LED_GREEN_MASK=0x80;
    /**
     * ASCII negative-acknowledge byte. In the SP_OVERSEAS branches of transmit, powerOn and
     * powerOff, a reply starting with it counts as failure, and release() is not called on that
     * path.
     */
    private static final byte NAK = 0x15;

    /**
     * Declared after the constructor but, like every field initializer, assigned before the
     * constructor body runs, so the model read in the constructor is not reset to null. Null means
     * the model is not known yet and triggers a lookup on the next operation.
     */
    private PinpadModel pinpadModel = null;

    /**
     *记录上一次的亮灯状态
     * Usage: SP device
     */
    private int ledState = 0;


    /**
     * Marks this as an extension module: it reports itself as non-standard, getStandardModuleType
     * gives no ModuleType, and getExModuleType names it with the string RFCARD.
     */
    @Override
    public boolean isStandardModule() {
        return false;
    }

    @Override
    public boolean writeBlockData(int blockNo, byte[] data) {
        logger.debug("[writeBlockData] blockNo:" + blockNo);
        // Each operation repeats this lazy lookup, so a model that could not be read at
        // construction time is retried on every call until it is known.
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (data == null || data.length <= 0) {
            logger.error("[writeBlockData] data should not be null");
            return false;
        }
        if (pinpadModel == PinpadModel.SP) {
            // SP frame: two command bytes, the block number, then the data. Sixteen data bytes
            // therefore give a 19-byte frame.
            byte[] param = new byte[data.length + 3];
            param[0] = (byte) 0x33;
            param[1] = (byte) 0x28;
            param[2] = (byte) blockNo;
            System.arraycopy(data, 0, param, 3, data.length);
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[writeBlockData] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            // With fewer than two bytes no status can be read, which counts as failure.
            if (result == null || result.length < 2) {
                logger.error("[writeBlockData] writeBlockData failure !");
                return false;
            }
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                return true;
            } else {
                logger.error("[writeBlockData]command failed errorInfo:"
                        + ISOUtils.hexString(new byte[]{result[0], result[1]}));
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            // Overseas frame: one command byte, the block number, then the data, one byte shorter
            // than the SP frame.
            byte[] param = new byte[data.length + 2];
            byte[] response = "".getBytes();
            param[0] = (byte) 0x46;
            param[1] = (byte) blockNo;
            System.arraycopy(data, 0, param, 2, data.length);
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[writeBlockData] Oversea writeBlockData result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            // release() is called before the null and length checks, so the channel is released on
            // this path even when no reply arrived.
            pinpadDriver.release();
            // Six bytes is the minimum that holds the header at 0–1 and the response code at 4–5.
            if (result == null || result.length < 6) {
                return false;
            }
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                // The device answers with two ASCII digits. 0x30 0x30 is "00", success; any other
                // pair is logged as text, so 0x30 0x32 logs 02.
                expectCode = new byte[]{0x30, 0x30};
                //ResponseCode
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    return true;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[writeBlockData] command failed errorInfo:" + actualCodeStr);
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public byte[] transmit( byte[] data) {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (pinpadModel == PinpadModel.SP) {
            // The SP frame reserves three leading bytes for the command prefix, followed by the
            // card command from offset 3.
            byte[] param = new byte[data.length + 3];
            System.arraycopy(new byte[]{}, 0, param, 0, 3);
            System.arraycopy(data, 0, param, 3, data.length);
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[transmit] resp:" + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result != null && result.length >= 2) {
                byte[] expectCode = new byte[]{0, 0};
                byte[] actualCode = new byte[]{result[0], result[1]};
                if (Arrays.equals(expectCode, actualCode)) {
                    // Strips the two status bytes: a 10-byte reply of 00 00 plus 8 bytes yields
                    // the 8-byte card reply.
                    byte[] rspData = new byte[result.length - 2];
                    System.arraycopy(result, 2, rspData, 0, result.length - 2);
                    logger.debug("[transmit] rspData:" + ISOUtils.hexString(rspData));
                    return rspData;
                } else {
                    return new byte[]{result[0], result[1]};
                }
            } else {
                return null;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            //pbocTransmit
            byte[] response = new byte[]{0x48, 0x30};
            // The overseas frame is one command byte plus the card command, sent with a 5000 wait,
            // longer than the 2000 used by the block operations.
            byte[] req = new byte[data.length + 1];
            req[0] = 0x35;
            System.arraycopy(data, 0, req, 1, data.length);
            byte[] result = pinpadDriver.sendCommand(response, req, 5000, true);
            logger.debug("[transmit] Oversea transmit result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null) {
                return null;
            }
            // A NAK reply returns null before release(), so release() is skipped on this path.
            if (result[0] == NAK) {
                return null;
            }
            pinpadDriver.release();
            byte[] expectCode = new byte[]{};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                //ResponseCode
                expectCode = new byte[]{0x30, 0x30};
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    // The card reply is everything after the six-byte header, so a 10-byte result
                    // yields 4 bytes.
                    int readerRspDataLength = result.length - 6;
                    byte[] readerRspData = new byte[readerRspDataLength];
                    System.arraycopy(result, 6, readerRspData, 0, readerRspDataLength);
                    return readerRspData;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[transmit] command failed errorInfo:" + actualCodeStr);
                }
            }
        }
        return null;
    }

    @Override
    public void reset() {
        logger.debug("[reset]");
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (pinpadModel == PinpadModel.SP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        logger.debug("[reset] Reset operation");
                        pinpadDriver.sendCommand(null, new byte[]{});
                    } catch (Exception ignored) {
                    }
                }
            }).start();
        } else {
            try {
                logger.debug("[cancelCardReader]");
                byte[] param = {(byte) 0x42, (byte) 0x46};
                pinpadDriver.sendCommand(param, null);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public byte[] readBlockData(int blockNo) {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (pinpadModel == PinpadModel.SP) {
            // SP request: two command bytes and the block number as one byte.
            byte[] param = new byte[3];
            param[0] = 0x33;
            param[1] = 0x27;
            param[2] = (byte) blockNo;
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[readBlockData] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            // 1 + 1 + 16 = 18: the two status bytes plus the 16-byte block must be present before
            // copying.
            if (result == null || result.length < 1 + 1 + 16) return null;
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                byte[] blockData = new byte[16];
                System.arraycopy(result, 2, blockData, 0, 16);
                return blockData;
            } else {
                logger.error("[readBlockData] failure, " + ISOUtils.hexString(result));
                return null;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            byte[] response = "".getBytes();
            byte[] req = new byte[2];
            req[0] = (byte) 0x45;
            req[1] = (byte) blockNo;
            byte[] result = pinpadDriver.sendCommand(response, req, 2000, true);
            logger.debug("[readBlockData] Oversea readBlockData result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            pinpadDriver.release();
            // 22 is the six header bytes plus the 16-byte block, which is copied from offsets 6 to
            // 21.
            if (result == null || result.length < 22) return null;
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                //ResponseCode
                expectCode = new byte[]{0x30, 0x30};
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    byte[] blockData = new byte[16];
                    System.arraycopy(result, 6, blockData, 0, 16);
                    return blockData;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[readBlockData] command failed errorInfo:" + actualCodeStr);
                }
            }
        }
        return null;
    }

    @Override
    public RFResult powerOn( RFCardType[] rfCardTypes, int timeout) {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        logger.debug("[powerOn] rfCardTypes:" + rfCardTypes + "; timeout:" + timeout);
        // Converted once before branching and checked to be two bytes in each branch before use.
        // The SP older-firmware path passes the raw timeout to earlyPowerOn instead.
        byte[] timeoutByte = InnerUtils.intToBytes(timeout, 2, true);
        logger.debug("[powerOn] timeoutByte" + (timeoutByte == null ? "null" : ISOUtils.hexString(timeoutByte)));
        if (pinpadModel == PinpadModel.SP) {
            // String.compareTo orders the reported firmware version as text, character by
            // character. A positive result means the reported version sorts before the reference
            // string, and that firmware takes the earlyPowerOn path, which does not use
            // rfCardTypes.
            int version_compare = "".compareTo(pinpadDriver.getVersion());
            logger.debug("" + version_compare);
            if (version_compare > 0) {
                return earlyPowerOn(timeout);
            } else {

                logger.debug("[powerOn] version > V3.2.15");
                if (timeoutByte == null || timeoutByte.length != 2) {
                    throw new DeviceInvokeException("TIMEOUT should not be null and TIMEOUT.length should be two");
                }
                // Builds the allowed-type bitmap: ACARD 0x01, BCARD 0x02, M1CARD 0x04, so {ACARD,
                // M1CARD} gives 0x05. Other types add nothing, so an array of only other types
                // sends 0x00.
                byte cardBit = 0x00;
                if (rfCardTypes != null) {
                    for (RFCardType type : rfCardTypes) {
                        if (type == RFCardType.ACARD) {
                            cardBit |= 0x01;
                        } else if (type == RFCardType.BCARD) {
                            cardBit |= 0x02;
                        } else if (type == RFCardType.M1CARD) {
                            cardBit |= 0x04;
                        }
                    }
                } else {
                    //now rfCardTypes is null, default all types are allowable
                    cardBit = 0x07;
                }
                // Frame: two command bytes, the type bitmap, a fixed mode byte, then the two
                // timeout bytes.
                byte[] param = {(byte) 0x35, (byte) 0x21, cardBit, (byte) 0x52, timeoutByte[0], timeoutByte[1]};
                byte[] result = pinpadDriver.sendCommand(param, timeout * 1000 + 1000);
                logger.debug("[powerOn] poweron result:" + (result != null ? ISOUtils.hexString(result) : "null"));
                if (result != null && result.length >= 2) {
                    byte[] expectedCode = new byte[]{0x00, 0x00};
                    byte[] actualCode = new byte[]{result[0], result[1]};
                    if (Arrays.equals(expectedCode, actualCode)) {
                        if (result.length >= 3) {
                            // Reply layout after the 00 00 status: type byte, ATQ length, ATQ, UID
                            // length, UID, SAK length, SAK. Type 0x0a is ACARD, 0x0b is BCARD and
                            // any other value is M1CARD. With ATQ length 2 and UID length 4: ATQ
                            // at 4–5, UID length at 6, UID at 7–10, SAK length at 11 and SAK from
                            // 12.
                            RFCardType rfCardType = result[2] == (byte) 0x0a ? RFCardType.ACARD
                                    : result[2] == (byte) 0x0b ? RFCardType.BCARD : RFCardType.M1CARD;
                            byte ATQLen = result[3];
                            byte[] ATQ = new byte[ATQLen];
                            System.arraycopy(result, 4, ATQ, 0, ATQLen);
                            logger.debug("[powerOn] poweron ATQ:" + ISOUtils.hexString(ATQ));
                            if (result.length >= 4 + ATQLen) {
                                byte UIDLen = result[4 + ATQLen];
                                byte[] UID = new byte[UIDLen];
                                System.arraycopy(result, 5 + ATQLen, UID, 0, UIDLen);
                                logger.debug("[powerOn] poweron SNR:" + ISOUtils.hexString(UID));
                                if (result.length >= 5 + ATQLen + UIDLen) {
                                    byte SAKLen = result[5 + ATQLen + UIDLen];
                                    // A zero SAK length is reported as SAK 0xFF; otherwise only
                                    // the first SAK byte is kept.
                                    if (SAKLen == 0) {
                                        return new RFResult(rfCardType, UID, ATQ, (byte) 0xFF, null, null);
                                    } else {
                                        byte[] SAK = new byte[SAKLen];
                                        System.arraycopy(result, 6 + ATQLen + UIDLen, SAK, 0, SAKLen);
                                        logger.debug("[powerOn] poweron SAK:" + ISOUtils.hexString(SAK));
                                        return new RFResult(rfCardType, UID, ATQ, SAK[0], null, null);
                                    }

                                }
                            }
                        }
                    } else if (Arrays.equals(new byte[]{}, new byte[]{result[0], result[1]})) {
                        logger.error("[powerOn]Power on TIMEOUT");
                        throw new ProcessTimeoutException("Power on TIMEOUT");
                    }
                }
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            // The overseas request is five bytes: a command byte, the type bitmap built the same
            // way as for SP, a fixed byte, then the two timeout bytes at 3–4.
            byte[] response = new byte[]{0x48, 0x30};
            byte[] req = new byte[5];
            req[0] = 0x40;
            if (timeoutByte == null || timeoutByte.length != 2) {
                throw new IllegalArgumentException("Params 「TIMEOUT」can't be null or it length must be 2");
            }
            byte vicc_allowCardBit = 0x00;
            if (rfCardTypes != null) {
                for (RFCardType type : rfCardTypes) {
                    if (type == RFCardType.ACARD) {
                        vicc_allowCardBit |= 0x01;
                    } else if (type == RFCardType.BCARD) {
                        vicc_allowCardBit |= 0x02;
                    } else if (type == RFCardType.M1CARD) {
                        vicc_allowCardBit |= 0x04;
                    }
                }
            } else {
                //now rfCardTypes is null, default all types are allowable
                vicc_allowCardBit = 0x07;
            }
            req[1] = vicc_allowCardBit;
            req[2] = 0x26;
            System.arraycopy(timeoutByte, 0, req, 3, timeoutByte.length);
            byte[] result = pinpadDriver.sendCommand(response, req, timeout * 1000 + 1000, true);
            logger.debug("[powerOn] Oversea PowerOn result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            // A null or NAK reply returns null and skips release().
            if (result == null || result[0] == NAK) {
                logger.error("[powerOn] Oversea PowerOn failure");
                return null;
            }
            pinpadDriver.release();
            byte[] expectCode = new byte[]{};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                //ResponseCode
                expectCode = new byte[]{0x30, 0x30};
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    // The overseas type byte sits at offset 6: 0x0A ACARD, 0x0B BCARD, 0x0C
                    // M1CARD. Any other value leaves the type null in the result rather than
                    // defaulting as the SP path does.
                    RFCardType rfCardType = null;
                    if (result.length >= 7) {
                        if (0x0A == result[6]) {
                            rfCardType = RFCardType.ACARD;
                        } else if (0x0B == result[6]) {
                            rfCardType = RFCardType.BCARD;
                        } else if (0x0C == result[6]) {
                            rfCardType = RFCardType.M1CARD;
                        }
                    }
                    // Same length-prefixed layout as SP, shifted by four bytes: ATQ length at 7,
                    // ATQ from 8, UID length at 8 + ATQ length, UID from 9 + ATQ length, then the
                    // SAK length and the SAK. With ATQ length 2 and UID length 7: UID at 11–17,
                    // SAK length at 18, SAK at 19.
                    byte ATQLen = result[7];
                    byte[] ATQ = new byte[ATQLen];
                    System.arraycopy(result, 8, ATQ, 0, ATQLen);
                    logger.debug("[powerOn] Oversea PowerOn ATQ: " + ISOUtils.hexString(ATQ));
                    if (result.length >= 8 + ATQLen) {
                        byte UIDLen = result[8 + ATQLen];
                        byte[] UID = new byte[UIDLen];
                        System.arraycopy(result, 9 + ATQLen, UID, 0, UIDLen);
                        logger.debug("[powerOn] Oversea PowerOn SNR: " + ISOUtils.hexString(UID));
                        if (result.length >= 9 + ATQLen + UIDLen) {
                            byte SAKLen = result[9 + ATQLen + UIDLen];
                            if (SAKLen == 0) {
                                return new RFResult(rfCardType, UID, ATQ, (byte) 0xFF, null, null);
                            } else {
                                byte[] SAK = new byte[SAKLen];
                                System.arraycopy(result, 10 + ATQLen + UIDLen, SAK, 0, SAKLen);
                                logger.debug("[powerOn] Oversea PowerOn SAK: " + ISOUtils.hexString(SAK));
                                return new RFResult(rfCardType, UID, ATQ, SAK[0], null, null);
                            }
                        }
                    }
                } else {
                    // Failure codes become exceptions. "01", "02", "03" and "09" raise
                    // DeviceRTException carrying that number, and "06" raises
                    // ProcessTimeoutException. A code not listed falls through to the final return
                    // null.
                    if (Arrays.equals(new byte[]{0x30, 0x31}, new byte[]{result[4], result[5]})) {//Invalid parameters
                        logger.error("Invalid parameters");
                        throw new DeviceRTException(1, "Invalid parameters");
                    } else if (Arrays.equals(new byte[]{0x30, 0x32}, new byte[]{result[4], result[5]})) {//Anti-collision failed
                        logger.error("Anti-collision failed");
                        throw new DeviceRTException(2, "Anti-collision failed");
                    } else if (Arrays.equals(new byte[]{0x30, 0x33}, new byte[]{result[4], result[5]})) {//Select card failed
                        logger.error("select card failed");
                        throw new DeviceRTException(3, "select card failed");
                    } else if (Arrays.equals(new byte[]{0x30, 0x39}, new byte[]{result[4], result[5]})) {//Multi-cards error
                        logger.error("multi cards error");
                        throw new DeviceRTException(9, "multi cards error");
                    } else if (Arrays.equals(new byte[]{0x30, 0x36}, new byte[]{result[4], result[5]})) {//TIME OUT
                        logger.error("time out");
                        throw new ProcessTimeoutException("Power on TIMEOUT");
                    } else if (Arrays.equals(new byte[]{}, new byte[]{result[4], result[5]})) {//DEVICE_PROTOCOL_INIT_FAILED
                        logger.error("device init failed");
                        throw new DeviceRTException(10, "device init failed");
                    }
                }
            } else {
                logger.error("[powerOn] Oversea PowerOn failure");
                return null;
            }
        }
        // Reached when the reply was too short to parse, an SP status matched neither branch, or
        // the model is neither SP nor SP_OVERSEAS.
        return null;
    }

    @Override
    public boolean powerOff() {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (pinpadModel == PinpadModel.SP) {
            byte[] param = new byte[]{};
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[powerOff] poweroff:" + (result != null ? ISOUtils.hexString(result) : "null"));
            return true;
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            byte[] response = new byte[]{0x48, 0x30};
            byte[] param = {0x33};
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[powerOff] Oversea Deactivate Field Command result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null) {
                return false;
            }
            if (result[0] == NAK) {
                return false;
            }
            pinpadDriver.release();
            byte[] expectCode = new byte[]{};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                //ResponseCode
                expectCode = new byte[]{0x30, 0x30};
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    return true;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    // Known codes get a text: "01" invalid command parameters, "02" command
                    // failed, anything else Error. The method returns false in all three cases.
                    String errorInfo = "01".equals(actualCodeStr) ? "Invalid command parameters" : ("02".equals(
                            actualCodeStr) ? "Command Failed " : "Error");
                    //01:invalid command parameters
                    //02:command failed
                    logger.error("[powerOff] Deactivate Field Command failed errorInfo:" + errorInfo);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean operateLight( LightColor[] lightColor,  LightState lightState) {
        if (this.pinpadModel == null) {
            this.pinpadModel = pinpadDriver.getPinpadModel();
        }
        logger.debug("[operateLight] lightColor:" + lightColor+ "; lightState:"
                + lightState);
        if (this.pinpadModel == PinpadModel.SP) {
            // TURNON and BLINK both add the colours' bits. The full mask then goes to spTurnOnOff
            // or spBlink, so colours lit by earlier calls are included in the command.
            if (lightState == LightState.TURNON || lightState == LightState.BLINK) {
                for (LightColor aLightColor : lightColor) {
                    if (aLightColor == LightColor.BLUE) {
                        ledState |= LED_BLUE_MASK;
                    } else if (aLightColor == LightColor.YELLOW) {
                        ledState |= LED_YELLOW_MASK;
                    } else if (aLightColor == LightColor.RED) {
                        ledState |= LED_RED_MASK;
                    } else if (aLightColor == LightColor.GREEN) {
                        ledState |= LED_GREEN_MASK;
                    }
                }
                return lightState == LightState.TURNON ? spTurnOnOff() : spBlink();
            }
            // TURNOFF clears only the listed colours. From 0x50 (BLUE and RED), turning off BLUE
            // leaves 0x40, which is then sent as the steady state.
            if (lightState == LightState.TURNOFF) {
                for (LightColor aLightColor : lightColor) {
                    if (aLightColor == LightColor.BLUE) {
                        ledState &= ~LED_BLUE_MASK;
                    } else if (aLightColor == LightColor.YELLOW) {
                        ledState &= ~LED_YELLOW_MASK;
                    } else if (aLightColor == LightColor.RED) {
                        ledState &= ~LED_RED_MASK;
                    } else if (aLightColor == LightColor.GREEN) {
                        ledState &= ~LED_GREEN_MASK;
                    }
                }
                return spTurnOnOff();
            }
            // Any other state value returns false, with no command sent and ledState unchanged.
            return false;
        } else if (this.pinpadModel == PinpadModel.SP_OVERSEAS) {
            try {
                // The overseas request is four bytes: the colour byte, the control byte, and the
                // fixed timeout of 5 as two bytes.
                byte[] response = new byte[]{0x41, 0x38};
                byte ledColorData = (byte) 0x00;
                byte ledControlData = (byte) 0x00;
                int timeout = 5;
                byte[] req = new byte[4];
                // Control byte is 0x03 for blink, 0x02 for off and 0x01 for on. Colour bits are
                // BLUE 0x08, GREEN 0x04, YELLOW 0x02, RED 0x01, so BLINK with RED and GREEN gives
                // colour 0x05 and control 0x03. Exceptions in this block, such as from a null
                // lightState, become false.
                switch (lightState) {
                    case BLINK: //blink
                        ledControlData = (byte) 0x03;
                        for (LightColor color : lightColor) {
                            if (color == LightColor.BLUE) {
                                ledColorData |= 0x08;
                            } else if (color == LightColor.GREEN) {
                                ledColorData |= 0x04;
                            } else if (color == LightColor.YELLOW) {
                                ledColorData |= 0x02;
                            } else if (color == LightColor.RED) {
                                ledColorData |= 0x01;
                            }
                        }
                        break;
                    case TURNOFF: //turnoff
                        ledControlData = (byte) 0x02;
                        for (LightColor color : lightColor) {
                            if (color == LightColor.BLUE) {
                                ledColorData |= 0x08;
                            } else if (color == LightColor.GREEN) {
                                ledColorData |= 0x04;
                            } else if (color == LightColor.YELLOW) {
                                ledColorData |= 0x02;
                            } else if (color == LightColor.RED) {
                                ledColorData |= 0x01;
                            }
                        }
                        break;
                    case TURNON: //turnon
                        ledControlData = (byte) 0x01;
                        for (LightColor color : lightColor) {
                            if (color == LightColor.BLUE) {
                                ledColorData |= 0x08;
                            } else if (color == LightColor.GREEN) {
                                ledColorData |= 0x04;
                            } else if (color == LightColor.YELLOW) {
                                ledColorData |= 0x02;
                            } else if (color == LightColor.RED) {
                                ledColorData |= 0x01;
                            }
                        }
                        break;
                }
                req[0] = ledColorData;
                req[1] = ledControlData;
                byte[] timeBytes = InnerUtils.intToBytes(timeout, 2, true);
                System.arraycopy(timeBytes, 0, req, 2, timeBytes.length);
                logger.debug("[operateLight]reqData:" + ISOUtils.hexString(req));

                byte[] result = pinpadDriver.sendCommand(response, req, 2000, true);
                logger.debug("[operateLight]operateLight result:"
                        + (result != null ? ISOUtils.hexString(result) : "null"));
                // Success is judged only by the first reply byte being 0x06. This branch does not
                // call release().
                return result != null && result[0] == 0x06;
            } catch (Exception e) {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public boolean m1Increment( int blockNo, byte[] value) {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (value == null || value.length <= 0) {
            logger.error("[m1Increment] data should not be null");
            return false;
        }
        logger.debug("[m1Increment] blockNo:" + blockNo + ";data:" + (value == null ? null : ISOUtils.hexString(value)));
        if (pinpadModel == PinpadModel.SP) {
            byte[] param = new byte[value.length + 3];
            param[0] = (byte) 0x33;
            param[1] = (byte) 0x29;
            param[2] = (byte) blockNo;
            System.arraycopy(value, 0, param, 3, value.length);
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[m1Increment] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null || result.length < 2) {
                return false;
            }
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                return true;
            } else {
                logger.error("[m1Increment] failure, " + ISOUtils.hexString(result));
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            byte[] param = new byte[value.length + 2];
            byte[] response = "".getBytes();
            param[0] = (byte) 0x47;
            param[1] = (byte) blockNo;
            System.arraycopy(value, 0, param, 2, value.length);
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[m1Increment] Oversea m1Increment result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            // release() comes before the null check here, as in writeBlockData.
            pinpadDriver.release();
            if (result == null || result.length < 6) {
                return false;
            }
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                expectCode = new byte[]{0x30, 0x30};
                //ResponseCode
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    return true;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[m1Increment]  failed errorInfo:" + actualCodeStr);
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public boolean m1Decrement( int blockNo, byte[] value) {
        logger.debug("[m1Decrement] blockNo:" + blockNo);
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (value == null || value.length <= 0) {
            logger.error("[m1Decrement] data should not be null");
            return false;
        }
        if (pinpadModel == PinpadModel.SP) {
            byte[] param = new byte[value.length + 3];
            param[0] = (byte) 0x33;
            param[1] = (byte) 0x2A;
            param[2] = (byte) blockNo;
            System.arraycopy(value, 0, param, 3, value.length);
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[m1Decrement] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null || result.length < 2) {
                return false;
            }
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                return true;
            } else {
                logger.error("[m1Decrement] failure, " + ISOUtils.hexString(result));
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            byte[] param = new byte[value.length + 2];
            byte[] response = "".getBytes();
            param[0] = (byte) 0x48;
            param[1] = (byte) blockNo;
            System.arraycopy(value, 0, param, 2, value.length);
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[m1Decrement] Oversea decrementOperation result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            pinpadDriver.release();
            if (result == null || result.length < 6) {
                return false;
            }
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                expectCode = new byte[]{0x30, 0x30};
                //ResponseCode
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    return true;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[m1Decrement] command failed errorInfo:" + actualCodeStr);
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public boolean m1Authenticate( RFKeyMode rfKeyMode, byte[] UID,
                                   int blockNo,  byte[] key) {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (key == null || key.length != 6) {
            logger.error("[m1Authenticate] key length should be 6");
            return false;
        } else {
            logger.debug("[m1Authenticate] rfKeyMode:" + rfKeyMode
                    + "" + (UID == null ? null : ISOUtils.hexString(UID))
                    + "; blockNo:" + blockNo + ";key:" + (key != null ? ISOUtils.hexString(key) : null));

        }
        if (pinpadModel == PinpadModel.SP) {
            // SP frame of 14 bytes: two command bytes, key type at 2, UID at 3–6, block at 7, key
            // at 8–13.
            byte[] param = new byte[14];
            param[0] = 0x33;
            param[1] = 0x26;
            int CARD_KEY_TYPE;
            // Key mode to wire byte: KEYA_0X00 gives 0x00, KEYB_0X01 gives 0x01, KEYB_0X61 gives
            // 0x61, and any other mode gives 0x60.
            switch (rfKeyMode) {
                case KEYA_0X00:
                    CARD_KEY_TYPE = 0x00;
                    break;
                case KEYB_0X01:
                    CARD_KEY_TYPE = 0x01;
                    break;
                case KEYB_0X61:
                    CARD_KEY_TYPE = 0x61;
                    break;
                default:
                    CARD_KEY_TYPE = 0x60;
                    break;
            }
            param[2] = (byte) CARD_KEY_TYPE;
            // Place card number, length 4
            System.arraycopy(UID, 0, param, 3, UID.length);
            // Place block number
            param[7] = (byte) blockNo;
            // Place secret key, len 6
            System.arraycopy(key, 0, param, 8, key.length);
            byte[] result = pinpadDriver.sendCommand(param, 2000);
            logger.debug("[authenticateByExtendKey] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null || result.length < 2) {
                return false;
            }
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                return true;
            } else {
                logger.error("[authenticateByExtendKey] m1Authenticate failure, " + ISOUtils.hexString(result));
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            // Overseas frame of 13 bytes, one shorter because the command is a single byte: key
            // type at 1, UID at 2–5, block at 6, key at 7–12.
            byte[] param = new byte[13];
            byte[] response = "".getBytes();
            param[0] = (byte) 0x44;
            int CARD_KEY_TYPE;
            switch (rfKeyMode) {
                case KEYA_0X00:
                    CARD_KEY_TYPE = 0x00;
                    break;
                case KEYB_0X01:
                    CARD_KEY_TYPE = 0x01;
                    break;
                case KEYB_0X61:
                    CARD_KEY_TYPE = 0x61;
                    break;
                default:
                    CARD_KEY_TYPE = 0x60;
                    break;
            }
            param[1] = (byte) CARD_KEY_TYPE;
            // Place card number, length 4
            System.arraycopy(UID, 0, param, 2, UID.length);
            // Place block number
            param[6] = (byte) blockNo;
            // Place secret key, len 6
            System.arraycopy(key, 0, param, 7, key.length);
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[authenticateByExtendKey] Oversea m1Authenticate result:"
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            // release() is called before the reply is checked, so the channel is freed even on a
            // null reply.
            pinpadDriver.release();

            if (result == null || result.length < 6) {
                return false;
            }
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                expectCode = new byte[]{0x30, 0x30};
                //ResponseCode
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    return true;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[authenticateByExtendKey] command failed errorInfo:" + actualCodeStr);
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public boolean isCardExist() {
        try {
            logger.debug("[isCardExist]");
            if (pinpadModel == null) {
                pinpadModel = pinpadDriver.getPinpadModel();
            }
            if (pinpadModel == PinpadModel.SP) {
                int i = "".compareTo(pinpadDriver.getVersion());
                logger.debug("[isCardExist] rs: " + i);
                if (i > 0) {
                    logger.debug("[isCardExist] V3.2.15 > version");
                    // A timeout of 0 makes earlyPowerOn wait 0 * 1000 + 1000 = 1000 on the
                    // channel.
                    RFResult result = earlyPowerOn(0);
                    return result != null;
                } else {
                    logger.debug("[isCardExist] V3.2.15<version");
                    byte[] result = pinpadDriver.sendCommand(new byte[]{}, 2000);
                    logger.debug("-------------- isCardExist result:"
                            + (result == null ? "null" : ISOUtils.hexString(result)));
                    if (result == null || result.length < 2 || !Arrays.equals(new byte[]{0, 0}, new byte[]{result[0], result[1]})) {
                        // Thread.sleep takes milliseconds, so three misses cost two 30 ms pauses
                        // plus up to three channel waits of 2000.
                        Thread.sleep(30);
                    } else {
                        return true;
                    }
                    result = pinpadDriver.sendCommand(new byte[]{}, 2000);
                    logger.debug("-------------- isCardExist result:"
                            + (result == null ? "null" : ISOUtils.hexString(result)));
                    if (result == null || result.length < 2 || !Arrays.equals(new byte[]{0, 0}, new byte[]{result[0], result[1]})) {
                        Thread.sleep(30);
                    } else {
                        return true;
                    }
                    result = pinpadDriver.sendCommand(new byte[]{}, 2000);
                    logger.debug("-------------- isCardExist result:"
                            + (result == null ? "null" : ISOUtils.hexString(result)));
                    return !(result == null || result.length < 2 || !Arrays.equals(new byte[]{0, 0}, new byte[]{result[0], result[1]}));
                }
            } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
                byte[] responseA = "".getBytes();
                byte[] param = new byte[]{};
                byte[] result = pinpadDriver.sendCommand(responseA, param, 2000, true);
                logger.debug("[isCardExist] Oversea isCardExist response: "
                        + (result != null ? ISOUtils.hexString(result) : "null"));
                // A null or empty reply returns false before release() is reached.
                if (result == null || result.length == 0) {
                    return false;
                }
                pinpadDriver.release();
                byte[] expectCode = "".getBytes();
                byte[] actualCode = new byte[]{result[0], result[1]};
                if (Arrays.equals(expectCode, actualCode)) {
                    expectCode = new byte[]{0x30, 0x30};
                    //ResponseCode
                    actualCode = new byte[]{result[4], result[5]};
                    if (Arrays.equals(expectCode, actualCode)) {
                        return true;
                    } else {
                        expectCode = new byte[]{};
                        //ResponseCode
                        actualCode = new byte[]{result[4], result[5]};
                        if (Arrays.equals(expectCode, actualCode)) {
                            return false;
                        } else {
                            String actualCodeStr = new String(new byte[]{result[4], result[5]});
                            logger.error("[isCardExist] command failed errorInfo:" + actualCodeStr);
                            return false;
                        }
                    }
                }
                return false;
            }else {
                return false;
            }
        } catch (InterruptedException ignore) {
        }
        return false;
    }

    @Override
    public boolean init(PinpadInitExtParams params) {
        logger.debug("[init] params:" + params);
        boolean result = pinpadDriver.initPinpad(params, false);
        pinpadModel = pinpadDriver.getPinpadModel();
        return result;
    }

    @Override
    public ModuleType getStandardModuleType() {
        return null;
    }

    @Override
    public String getExModuleType() {
        return "RFCARD";
    }

    @Override
    public byte[] getCardATS() {
        if (pinpadModel == null) {
            pinpadModel = pinpadDriver.getPinpadModel();
        }
        if (pinpadModel == PinpadModel.SP) {
            byte[] result = pinpadDriver.sendCommand(new byte[]{}, 2000);
            logger.debug("[getCardATS] result:" + (result != null ? ISOUtils.hexString(result) : "null"));
            if (result == null || result.length < 2) {
                return null;
            }
            byte[] expectCode = new byte[]{0, 0};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                byte[] ats = new byte[result.length - 2];
                System.arraycopy(result, 2, ats, 0, result.length - 2);
                return ats;
            } else {
                return null;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {   //oversea
            byte[] response = "".getBytes();
            byte[] param = new byte[]{};
            byte[] result = pinpadDriver.sendCommand(response, param, 2000, true);
            logger.debug("[getCardATS] Oversea getCardATS: "
                    + (result != null ? ISOUtils.hexString(result) : "null"));
            // release() again precedes the null and length checks on this overseas path.
            pinpadDriver.release();
            if (result == null || result.length < 6) {
                return null;
            }
            byte[] expectCode = "".getBytes();
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectCode, actualCode)) {
                expectCode = new byte[]{0x30, 0x30};
                //ResponseCode
                actualCode = new byte[]{result[4], result[5]};
                if (Arrays.equals(expectCode, actualCode)) {
                    byte[] ats = new byte[result.length - 6];
                    System.arraycopy(result, 6, ats, 0, result.length - 6);
                    return ats;
                } else {
                    String actualCodeStr = new String(new byte[]{result[4], result[5]});
                    logger.error("[getCardATS] command failed errorInfo:" + actualCodeStr);
                    return null;
                }
            }
            return null;
        }else {
            return null;
        }
    }

    /**
     * SP 闪烁指定卡灯
     *
     * @return true 操作成功, false 操作失败
     * Usage: SP device 启动灯闪烁时调用
     */
    private boolean spBlink() {
        // Sends the whole accumulated ledState as one byte, so every colour set in the mask is
        // included, not only those passed to the latest operateLight call. The mask uses only the
        // upper nibble, so the cast to byte keeps all four colour bits.
        logger.debug("[spBlink] LED data: " + ledState);
        byte[] parameter = {0x31, 0x16, (byte) ledState};
        byte[] resp = pinpadDriver.sendCommand(parameter, 2000);
        logger.debug("[spBlink] blinkLight result:" + (resp == null ? "null" : ISOUtils.hexString(resp)));
        // Status 00 00 is success. 00 01 is logged as a device without LEDs and any other status
        // as unknown; both return false, as does a missing or short reply.
        if (resp != null && resp.length >= 2) {
            if (Arrays.equals(new byte[]{0, 0}, new byte[]{resp[0], resp[1]})) {
                return true;
            } else {
                if (Arrays.equals(new byte[]{0, 1}, new byte[]{resp[0], resp[1]})) {
                    logger.error("[spBlink]The device have not LED");
                } else {
                    logger.error("[spBlink] Unknown error");
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * SP 开关指定卡灯
     *
     * @return true 操作成功, false 操作失败
     * Usage: SP device 不需要启动灯闪烁时调用，使用该方法使亮灯一直处于同一状态
     */
    private boolean spTurnOnOff() {
        // Same as spBlink except for the second command byte: it sends the whole ledState as the
        // steady on/off pattern, so colours whose bits are clear are sent as off.
        logger.debug("[spTurnOnOff]LED data: " + ledState);
        byte[] parameter = {0x31, 0x14, (byte) ledState};
        byte[] resp = pinpadDriver.sendCommand(parameter, 2000);
        logger.debug("[spTurnOnOff] operateLight result:" + (resp == null ? "null" : ISOUtils.hexString(resp)));
        // Replies are judged as in spBlink: 00 00 true, 00 01 logged as no LED, anything else,
        // including null or short replies, false.
        if (resp != null && resp.length >= 2) {
            if (Arrays.equals(new byte[]{0, 0}, new byte[]{resp[0], resp[1]})) {
                return true;
            } else {
                if (Arrays.equals(new byte[]{0, 1}, new byte[]{resp[0], resp[1]})) {
                    logger.error("[spTurnOnOff] The device have not LED");
                } else {
                    logger.error("[spTurnOnOff] Unknown error");
                }
                return false;
            }
        }
        return false;
    }

    /**
     * early version SP powerOn method
     *
     * @param timeout 超时时间
     * @return 非接卡信息
     * Usage: SP device version < V3.2.15
     */
    private RFResult earlyPowerOn( int timeout) {
        // Used for SP firmware that sorts before the reference version. It takes no card types and
        // sends a four-byte frame of two command bytes and the two timeout bytes. It waits timeout
        // * 1000 + 1000 on the channel.
        byte[] timeoutByte = InnerUtils.intToBytes(timeout, 2, true);
        byte[] param = {0x32, 0x24, timeoutByte[0], timeoutByte[1]};
        byte[] result = pinpadDriver.sendCommand(param, timeout * 1000 + 1000);
        logger.debug("[earlyPowerOn] early Power on response: "
                + (result == null ? "null" : ISOUtils.hexString(result)));
        RFCardType rfCardType = null;
        if (result != null && result.length >= 2) {
            byte[] expectedCode = new byte[]{0x00, 0x00};
            byte[] actualCode = new byte[]{result[0], result[1]};
            if (Arrays.equals(expectedCode, actualCode)) {
                // Needs more than five bytes: the two status bytes, the type, a length byte and at
                // least two data bytes.
                if (result.length > 5) {
                    // Only 0x0a and 0x0b are recognised. Any other type is logged and left null,
                    // but the result is still built and returned.
                    if (result[2] == (byte) 0x0a) {
                        rfCardType = RFCardType.ACARD;
                    } else if (result[2] == (byte) 0x0b) {
                        rfCardType = RFCardType.BCARD;
                    } else {
                        logger.error("[earlyPowerOn] Unknown RFCardType = " + ISOUtils.hexString(new byte[]{result[2]}));
                    }

                    // result[3] is the length of the following data, which is copied from offset 4
                    // and returned in the UID slot with ATQ null and SAK 0. A reply of 00 00 0a 04
                    // followed by four bytes yields an ACARD result with a four-byte UID.
                    byte field = result[3];
                    byte[] data = new byte[field];
                    System.arraycopy(result, 4, data, 0, field);
                    return new RFResult(rfCardType, data, null, (byte) 0, null, null);
                } else {
                    logger.error("[earlyPowerOn] resp.length <= 5");
                    return null;
                }
            } else {
                // A non-success status is only logged, and the method falls through to return
                // null.
                logger.error("[earlyPowerOn] PowerOn failed, " + ISOUtils.hexString(new byte[]{result[0], result[1]}));
            }
        }
        return null;
    }
}
