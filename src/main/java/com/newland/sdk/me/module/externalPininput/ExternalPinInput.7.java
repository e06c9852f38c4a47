package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.module.swiper.MSDAlgorithmType;
import com.newland.sdk.mtype.DeviceInvokeException;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

/**
 * External pinpad module that talks to the pinpad over a serial channel.
 */
public class ExternalPinInput extends AbstractModule implements ExtPinpadModule {

    private static int defaultSerialNo = 0;

    private PinpadModel pinpadModel = PinpadModel.SP;

    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");

    private int currentIndex = -1;

    private Context context;

    private PinpadChannel channel;


    @Override
    public boolean clearScreen() {
        try {
            if (pinpadModel == PinpadModel.SP) {
                if (this.channel.transmit(null, new byte[]{}, 2000, true) == null) {
                    logger.error("[clearScreen] Serial port communication failure");
                    return false;
                }
                byte[] response = this.channel.receive(new byte[]{}, 2000);
                if (response != null && Arrays.equals(new byte[]{response[response.length - 1]}, new byte[]{(byte) 0xAA})) {
                    return true;
                }
            } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
                byte[] response = this.channel.transmit(new byte[]{}, null, 2000, true);
                if (response != null && response.length > 0 && response[0] == 0x06) {
                    this.channel.complete();
                    return true;
                }
                logger.error("[clearScreen] Clear screen failure,response code:" + ((response == null) ? "null" : InnerUtils.hexString(response)));
            }
        } catch (Exception e) {
            // a failed exchange is reported as false
        }
        return false;
    }

    @Override
    public boolean checkKeyIsExist(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex,
                                   byte[] checkValue) {
        logger.debug("[checkKeyIsExist] keyType:" + keyType + ";algorithmMode:" + algorithmMode + ";keyIndex:" + keyIndex + ";checkValue:" + ((checkValue == null) ? null : ISOUtils.hexString(checkValue)));
        if (pinpadModel == PinpadModel.SP) {
            throw new UnsupportedOperationException("Don't support this method");
        }
        byte key_type;
        switch (keyType) {
            case MASTER_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x00;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x08;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x04;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            case PIN_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x01;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x09;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x05;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            case MAC_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x02;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x0A;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x06;
                } else {
                    key_type = 0x00;
                    break;
                }

                break;
            case TRACK_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x03;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x0B;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x07;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            default:
                throw new UnsupportedOperationException("Don't support this KeyType:" + keyType);
        }

        byte[] head = new byte[]{0x35, 0x32};
        byte[] msg = new byte[]{(byte) keyIndex, key_type};
        byte[] rspCode = this.channel.transmit(head, msg, 2000, true);
        logger.debug("[checkKeyIsExist] check key is exist" + " rspCode:" + ((rspCode != null) ? ISOUtils.hexString(rspCode) : null));
        if (rspCode == null || rspCode[0] == 0x15) {
            throw new DeviceRTException(-103, "check key is exist" + " failure,res=" + ((rspCode == null) ? "null" : InnerUtils.hexString(rspCode)));
        } else {
            this.channel.complete();
            byte[] type = new byte[]{rspCode[0], rspCode[1]};
            if (Arrays.equals(type, new byte[]{})) {
                if (rspCode.length > 4) {
                    return true;
                }
                logger.error("the key doesn't exist");
            } else {
                logger.error("[checkKeyIsExist]" + ",message type error");
            }
        }
        return false;
    }

    @Override
    public void cancelPinInput() {
        logger.debug("[cancelPinInput]" + " pinpadModel:" + this.pinpadModel);
        if (this.pinpadModel == PinpadModel.SP) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        resetPinpad();
                    } catch (Exception e) {

                    }
                }
            });
            thread.start();
        } else if (this.pinpadModel == PinpadModel.SP_OVERSEAS) {
            byte[] head = new byte[]{0x33, 0x38};
            this.channel.send(head, null);
        }
    }

    @Override
    public byte[] calculateTrackData(KeyManagement keyManagement, MSDAlgorithmType algorithmType, int algorithmMode, int keyIndex, byte[] trackData) {
        // 检查主密钥的索引是否正确.
        if (algorithmMode < 0 || algorithmMode > 167) {
            logger.error("[calcTrackData]Parameter error, master key is beyond the scope of 0-167.");
            throw new DeviceInvokeException("The master key index is not in the 0-167.");
        }

        int encryptModel = 0x31;
        if (algorithmType == MSDAlgorithmType.SM4_MODEL) {
            encryptModel = 0x32;
        }

        if (trackData == null || trackData.length == 0) {
            return null;
        }
        String track = new String(trackData);
        String encTrack;

        logger.debug("[calcTrackData]The track data length：" + track.length());
        String tdb;
        if (this.pinpadModel == PinpadModel.SP) {
            // 计算磁道加密后待填充密文的起始位置和解密的长度。
            int length = (track.length() + 1) / 2;
            int end = (length - 1) * 2;
            int start = (length - 9) * 2;
            logger.debug("[calcTrackData]length:" + length + ",start:" + start + ", end:" + end);
            if (start <= 0) {
                logger.debug("[calcTrackData]encryptTrackData length error:" + track.length());
                return null;
            }
            if (!activeAndLoadWorkingKey(encryptModel, algorithmMode, ((keyIndex == 0xC7) ? 0xC7 : defaultSerialNo))) {
                logger.error("[calculateTrackData]activeAndLoadWK failed");
                return null;
            }
            tdb = track.substring(start, end);
            byte[] result = null;
            String encodeResult = "";
            switch (algorithmType) {
                case UNIONPAY_MODEL: {
                    String src = this.channel.decryptTrackBlock(InnerUtils.hex2byte(tdb)) == null ? null : InnerUtils.hexString(this.channel.decryptTrackBlock(InnerUtils.hex2byte(tdb)));
                    logger.debug("[calculateTrackData]TDB length:" + tdb.length());
                    logger.debug("[calculateTrackData]SRC length:" + ((src == null) ? "null" : String.valueOf(src.length())));
                    int length2 = src.length() / 16;
                    for (int i = 0; i < length2; i++) {
                        String tmp = tdb.substring(i * 16, 16 * (i + 1));
                        result = decryptBlock(0x31, algorithmMode, ExternalPinInput.defaultSerialNo, InnerUtils.hex2byte(tmp));
                        if (result == null) {
                            logger.error("[calculateTrackData]calTrackData proDesEncry 0x31 return null");
                            return null;
                        }
                        logger.debug("[calculateTrackData]calTrackData:" + result);
                        encodeResult += InnerUtils.hexString(result);
                    }

                    logger.debug("[calculateTrackData]result length:" + encodeResult.length());
                    result = InnerUtils.hex2byte(encodeResult);
                    break;
                }
                case SM4_MODEL: {
                    String src = this.channel.decryptSm4TrackBlock(InnerUtils.hex2byte(tdb)) == null ? null : InnerUtils.hexString(this.channel.decryptSm4TrackBlock(InnerUtils.hex2byte(tdb)));
                    logger.debug("[calculateTrackData]TDB length:" + tdb.length());
                    logger.debug("[calculateTrackData]SRC length:" + ((src == null) ? "null" : String.valueOf(src.length())));
                    int length3 = src.length() / 32;
                    for (int i = 0; i < length3; i++) {
                        String tmp = src.substring(i * 32, 32 * (i + 1));
                        result = decryptBlock(0x32, algorithmMode, ExternalPinInput.defaultSerialNo, InnerUtils.hex2byte(tmp));
                        if (result == null) {
                            logger.error("[calculateTrackData] proDesEncry 0x32 return null");
                            return null;
                        }
                        logger.debug("[calculateTrackData]calTrackData:" + result);
                        encodeResult += InnerUtils.hexString(result);
                    }

                    logger.debug("[calculateTrackData]result length:" + encodeResult.length());
                    result = InnerUtils.hex2byte(encodeResult);
                    break;
                }
                default:
                    result = null;
                    break;
            }
            logger.debug("[calculateTrackData]The final track data length：" + ((result == null) ? "null" : String.valueOf(result.length)));
            encodeResult = (result == null) ? "null" : InnerUtils.hexString(result);

            if (encodeResult.length() == 0 || encodeResult == null) {
                return null;
            }
            // 拼返回密文.
            encTrack = track.substring(0, start) + encodeResult + track.substring(end);
            logger.debug("[calculateTrackData] ENC_TDB length :" + encodeResult.length());
            logger.debug("[calculateTrackData] track length :" + track.length());
            logger.debug("[calculateTrackData] encTrack length :" + encTrack.length());
        } else {
            throw new UnsupportedOperationException("Don`t support this method");
        }
        return encTrack.getBytes();
    }

}
