/*
 * Drives an external pinpad over a serial channel. Each command frame starts with 0x1B and ends
 * with 0x0D 0x0A, and binary payloads are hex-encoded through channel.toHexAscii before
 * channel.sendFrame sends them. Replies are then pulled by empty transceive calls in a fixed
 * order. For the crypto commands that order is a status read whose last byte must be 0x02, then a
 * length read, then a read request built from PinpadChannel.toLengthIndex, whose trailing bytes
 * are hex-decoded into the result. decryptBlock is the single-block step that calcMac2 chains or
 * combines to build MACs over 8- or 16-byte blocks, chosen by macType and the macMode field.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceInvokeException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractDeviceModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

/**
 * 密码键盘读取类
 */
public class ExternalPinInput extends AbstractDeviceModule implements ExtPinpadModule {
    /**
     * Static, so it is shared by all instances. It is passed to activeAndLoadWorkingKey and as the
     * last int argument of every decryptBlock call in calcMac2.
     */
    private static int activeSessions = 1;
    /**
     * Written as byte 3 of the PIN block frame, and the cast keeps only its low byte.
     */
    private static int defaultSerialNo = 0;
    private PinpadModel pinpadModel = PinpadModel.SP;
    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
    private int keyIndex = -1;
    /**
     * Only read when calcMac2 gets macType 5. The value 0 chains block encryptions and 1 XORs the
     * blocks first; any other value falls through to the 8-byte path.
     */
    private int macMode = 0;
    private Context context;
    /**
     * Every frame send and reply read goes through this object, as do the padding, XOR and
     * hex-ASCII conversions.
     */
    private PinpadChannel channel;






    /**
     * 发送PinBlock数据并读取密码键盘的处理结果
     */
    public byte[] encryptPinBlock(AlgorithmMode algorithmMode, int keyIndex, byte[] pinBlockSrc) {
        // The frame is sized from the converted length, so it holds the payload plus 4 header
        // bytes and the 0x0D 0x0A trailer.
        byte [] pinBlockSrcData = channel.toHexAscii(pinBlockSrc, pinBlockSrc.length);
        byte[] keyframe = new byte[pinBlockSrcData.length + 6];
        keyframe[0] = 0x1B;
        // Only DES and SM4 set a command byte. Any other mode leaves byte 1 as 0, and the frame is
        // still sent.
        if (algorithmMode == AlgorithmMode.DES) {
            keyframe[1] = 0x6B;
        } else if (algorithmMode == AlgorithmMode.SM4) {
            keyframe[1] = 0x61;
        }
        // The parameter shadows the keyIndex field, and only its low 8 bits go into the frame, so
        // 256 is sent as 0.
        keyframe[2] = (byte) (keyIndex & 0xff);
        keyframe[3] = (byte) defaultSerialNo;//固定传00
        System.arraycopy(pinBlockSrcData, 0, keyframe, 4, pinBlockSrcData.length);
        keyframe[pinBlockSrcData.length + 4] = 0x0D;
        keyframe[pinBlockSrcData.length + 5] = 0x0A;

        logger.debug("[proDesdecrypt]payload:"+InnerUtils.hexString(keyframe));

        //下载拼装好的数据帧
        byte[] rspByte = channel.sendFrame(null, keyframe, 2000, true);
        if (rspByte == null || rspByte.length <=0) {
            logger.error("[proDesdecrypt] decrypt() Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);
        logger.debug("[proDesdecrypt] rspDecryKeyCode:" + (rspDecryKeyCode == null ? null : InnerUtils
                .hexString(rspDecryKeyCode)));
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[proDesdecrypt] Serial port communication failure");
            return null;
        }

        // Only the last byte of the status reply is compared, so any leading bytes are ignored. A
        // final byte other than 0x02 ends the call with null.
        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length - 1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("The format is wrong. Not end with 02");
            return null;
        }

        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[proDesdecrypt] Serial port communication failure");
            return null;
        }
        // The last byte of the second read is the result length. As a signed Java byte it is
        // usable from 0 to 127; higher values are negative here, and new byte[decrypLen] would
        // throw NegativeArraySizeException.
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length - 1];
        logger.debug("[proDesdecrypt] Decryption len:"+decrypLen);

        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);

        // The third read sends a 6-byte request whose last two bytes come from toLengthIndex, and
        // the result sits at the tail of its reply.
        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);
        logger.debug("[proDesdecrypt]Decryption result:"
                + (rspByte2 == null ? "null" : InnerUtils.hexString(rspByte2)));
        // The reply may carry a prefix, so only its last decrypLen bytes are kept. Example: a
        // 20-byte reply with decrypLen 16 keeps bytes 4 to 19.
        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[proDesdecrypt] the result is shorter than its length " + decrypLen);
            return null;
        }
        //取末尾decrypLen个字节的数据
        byte[] decryptData = new byte[decrypLen];
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);


        logger.debug("[proDesdecrypt] Decryption result2:"+InnerUtils.hexString(decryptData));
        logger.debug("[proDesdecrypt] Decryption result3:"+(channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils
                .hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        // fromHexAscii runs again here. The two calls in the log line above only feed the debug
        // output.
        return channel.fromHexAscii(decryptData, decryptData.length);
    }


    /**
     * 获取Mac(加载Mac密钥)
     *
     * @param groupNo   Mac密钥组号
     * @param serialNo  Mac密钥序号
     * @param data      数据源
     * @param macType   获取MAC时所使用的计算MAC算法
     * @return mac
     */
    public byte[] calcMac2(int groupNo, int serialNo, byte[] data,
                             int macType) {

        //激活工作密钥
        if(!activeAndLoadWorkingKey(groupNo,serialNo,activeSessions)){
            logger.error("[calMac]activeAndLoadWK failed");
            return null;
        }
        //判断主密钥范围
        if (serialNo < 0 || serialNo > 167) {
            // Activation is attempted before this range check. An out-of-range serialNo therefore
            // returns null if activation fails, and throws only if activation succeeds.
            logger.error("[calMac]Parameter error, master key is beyond the scope of 0-167.");
            throw new DeviceInvokeException("The master key index is not in the 0-167.");
        }


        /**
         * mac计算方式
         */
        if(macType == 5){
            // The padded data makes a hexString/hex2byte round trip before use.
            byte[] cursorSourceBytes = null;
            String cursorSourceBytessrc = channel.padBlock16(data) == null ? null : InnerUtils.hexString(channel.padBlock16(data));
            logger.debug("[calMac]cursorSourceBytessrc"+cursorSourceBytessrc);
            cursorSourceBytes = InnerUtils.hex2byte(cursorSourceBytessrc);
            //macMode不为0或1时,后续计算使用补位后的数据
            data = cursorSourceBytes;
            // macMode 0 chains the 16-byte blocks. The first block goes through decryptBlock, and
            // each later block is XORed with the previous output and sent again. Example: 48
            // padded bytes give 48/16-1 = 2 loop passes, for offsets 16 and 32.
            if (this.macMode == 0){
                byte [] tmp = new byte[16];
                // Copying 16 bytes requires padBlock16 to have returned at least one full block.
                System.arraycopy(cursorSourceBytes,0,tmp,0,16);
                byte[] cursorBytes = decryptBlock(groupNo, serialNo, activeSessions, tmp);
                if (cursorBytes == null) {
                    return null;
                }
                logger.debug("[calMac]cursorSourceBytes-des" + InnerUtils.hexString(cursorBytes)+cursorSourceBytes.length);
                if(cursorSourceBytes.length > 16){
                    for (int z = 0;z<cursorSourceBytes.length/16-1;z++){
                        byte[] temp = new byte[16];
                        System.arraycopy(cursorSourceBytes,16*(z+1),temp,0,16);
                        cursorBytes = channel.xor(cursorBytes,temp);
                        logger.debug("[calMac]cursorSourceBytes-xor"+InnerUtils.hexString(cursorBytes));
                        cursorBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                        if (cursorBytes == null) {
                            logger.error("[calMac]proDesEncry return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    }

                }
                logger.debug("[calMac]cursorSourceBytes" + (cursorBytes == null ? null : InnerUtils
                        .hexString(cursorBytes)));
                // Only the first 16 bytes of the last block result are returned, however long
                // decryptBlock's reply was.
                if(cursorBytes != null) {
                    byte[] cursorBytes16 = new byte[16];
                    System.arraycopy(cursorBytes, 0, cursorBytes16, 0, 16);
                    return cursorBytes16 ;
                }
                return null;
            }else if(this.macMode == 1){
                //第二种
                byte[] cursorBytes = new byte[16];
                // macMode 1 first XORs all 16-byte blocks into one locally, with no device call,
                // and only then makes two device calls on its hex text.
                System.arraycopy(cursorSourceBytes,0,cursorBytes,0,16);
                logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes)+cursorSourceBytes.length);
                if(cursorSourceBytes.length > 16){
                    for (int z = 0;z<cursorSourceBytes.length/16-1;z++){
                        byte[] temp = new byte[16];
                        System.arraycopy(cursorSourceBytes,16*(z+1),temp,0,16);
                        cursorBytes = channel.xor(cursorBytes,temp);
                        logger.debug("[calMac]cursorSourceBytes-xor"+InnerUtils.hexString(cursorBytes));
                    }

                }
                logger.debug("[calMac]cursorSourceBytes" + (cursorBytes == null ? null : InnerUtils
                        .hexString(cursorBytes)));
                String cursorStrHex = InnerUtils.hexString(cursorBytes);
                // The 16-byte XOR result is turned into hex text and then into its bytes. The
                // copies below need 32 of them, two per byte, split into two 16-byte halves.
                byte[] cursorSourceBytes0 = cursorStrHex.getBytes();
                logger.debug("[calMac]cursorSourceBytes 32hex:" + (cursorSourceBytes0 == null ? null : InnerUtils
                        .hexString(cursorSourceBytes0)));
                byte[] cursorBytes00 = new byte[16];
                byte[] cursorBytes01 = new byte[16];
                System.arraycopy(cursorSourceBytes0,0,cursorBytes00,0,16);
                System.arraycopy(cursorSourceBytes0,16,cursorBytes01,0,16);
                logger.debug("" + (InnerUtils.hexString(cursorBytes00)));
                logger.debug("" + (InnerUtils.hexString(cursorBytes01)));
                // This is the second stage: encrypt the first half, XOR the result with the second
                // half, then encrypt again.
                byte[] encBlock = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes00);
                if (encBlock == null) {
                    logger.error("[calMac]encBlock return null");
                    return null;
                }
                logger.debug("" + (encBlock == null ? null : InnerUtils
                        .hexString(encBlock)));
                byte [] tempBlock = channel.xor(encBlock,cursorBytes01);
                logger.debug("[calMac]tempBlock" + (tempBlock == null ? null : InnerUtils
                        .hexString(tempBlock)));
                byte[] desBlock = decryptBlock(groupNo, serialNo, activeSessions, tempBlock);
                logger.debug("" + (desBlock == null ? null : InnerUtils
                        .hexString(desBlock)));
                if(desBlock != null) {
                    // The result is returned as the first 16 bytes of the hex text of the final
                    // block, not as its raw bytes.
                    byte[] desBlock8 = InnerUtils.hexString(desBlock).getBytes();
                    byte[] desBlock16 = new byte[16];
                    System.arraycopy(desBlock8, 0, desBlock16, 0, 16);
                    return desBlock16;
                }
                return null;
            }
        }
        byte[] cursorSourceBytes = null;
        // Every macType other than 5 reaches this 8-byte path, and so does macType 5 with a
        // macMode outside 0 and 1. If padBlock8 yields null, the method skips to the final return
        // null.
        String cursorSourceBytessrc = channel.padBlock8(data) == null ? null : InnerUtils.hexString(channel.padBlock8(data));
        logger.debug("[calMac]cursorSourceBytessrc"+cursorSourceBytessrc);
        if (cursorSourceBytessrc != null) {
            cursorSourceBytes = InnerUtils.hex2byte(cursorSourceBytessrc);
            byte[] cursorBytes = new byte[8];
            // cursorBytes starts as the first 8-byte block and seeds the chained or XORed result.
            System.arraycopy(cursorSourceBytes, 0, cursorBytes, 0, 8);
            // macType 1 chains every block but the last under a first argument of 48, and only the
            // last block uses groupNo.
            if(macType == 1) {
                if (cursorSourceBytes.length > 8) {
                    byte[] endBytes = new byte[8];
                    // Example: 24 padded bytes split into beginBytes of 16 and endBytes of 8. The
                    // loop then runs 16/8-1 = 1 time, for offset 8.
                    byte[] beginBytes = new byte[cursorSourceBytes.length-8];
                    System.arraycopy(cursorSourceBytes, cursorSourceBytes.length-8, endBytes, 0, endBytes.length);
                    System.arraycopy(cursorSourceBytes, 0, beginBytes, 0, cursorSourceBytes.length-8);
                    logger.debug("[calMac]cursorSourceBytes, the end 8 bytes data:"+InnerUtils.hexString(endBytes));
                    logger.debug("[calMac]cursorSourceBytes the begin data"+ InnerUtils.hexString(beginBytes));

                    logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    //先加密前面部分
                    byte[] encBlockBytes = decryptBlock(48, serialNo, activeSessions, cursorBytes);
                    if (encBlockBytes == null) {
                        logger.error("[calMac]X919-cursorSourceBytes return null");
                        return null;
                    }
                    logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    for (int z = 0; z <beginBytes.length/8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(beginBytes, 8 * (z + 1), tempBytes, 0, 8);
                        logger.debug("[calMac]cursorSourceBytes-tempBytes--" + InnerUtils.hexString(tempBytes));
                        tempBytes = channel.xor(encBlockBytes, tempBytes);
                        logger.debug("[calMac]cursorSourceBytes--xor-" + InnerUtils.hexString(tempBytes));

                        encBlockBytes = decryptBlock(48, serialNo, activeSessions, tempBytes);
                        if (encBlockBytes == null) {
                            logger.error("[calMac]cursorSourceBytes return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    }
                    byte [] endDatebyte = encBlockBytes;
                    //与最后一段数据异或
                    byte [] endtempBytes = channel.xor(endDatebyte, endBytes);

                    //对最后一段数据加密
                    byte[] endEncBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, endtempBytes);
                    // A null from this last call is returned as is, without the error log that the
                    // earlier calls get.
                    logger.debug("[calMac]the end 8 bytes encryption result:"+(endEncBlockBytes == null ? "null" : InnerUtils.hexString(endEncBlockBytes)));
                    return endEncBlockBytes;
                }else{
                    //计算cursorBytes
                    byte[] encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                    return encBlockBytes;
                }
            }else if(macType==0){
                // macType 0 chains every 8-byte block under groupNo, starting from the first.
                // Example: 16 padded bytes give one first call and 16/8-1 = 1 loop pass, for
                // offset 8, so two device calls in all.
                if (cursorSourceBytes.length > 8) {
                    logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    //先加密第一段
                    byte[] encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                    if (encBlockBytes == null) {
                        logger.error("[calMac]X99-cursorSourceBytes return null");
                        return null;
                    }
                    logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    for (int z = 0; z < cursorSourceBytes.length / 8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(cursorSourceBytes, 8 * (z + 1), tempBytes, 0, 8);
                        logger.debug("[calMac]cursorSourceBytes-tempBytes--" + InnerUtils.hexString(tempBytes));
                        tempBytes = channel.xor(encBlockBytes, tempBytes);
                        logger.debug("[calMac]cursorSourceBytes--xor-" + InnerUtils.hexString(tempBytes));
                        encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, tempBytes);
                        if (encBlockBytes == null) {
                            logger.error("[calMac]proDesEncry--cursorSourceBytes return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    }
                    // The last chained output is returned directly, at whatever length
                    // decryptBlock produced.
                    return encBlockBytes;
                }else{
                    //计算cursorBytes
                    byte[] encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                    return encBlockBytes;
                }

            }else{
                //其余方式先对各段数据逐段异或
                if (cursorSourceBytes.length > 8) {
                    // With only 8 padded bytes no XOR runs, and cursorBytes stays the first block
                    // unchanged.
                    for (int z = 0; z < cursorSourceBytes.length / 8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(cursorSourceBytes, 8 * (z + 1), tempBytes, 0, 8);
                        cursorBytes = channel.xor(cursorBytes, tempBytes);
                    }
                }
            }
            // Only macTypes other than 0 and 1 reach this point, because both of those branches
            // return on every path.
            logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes)+"cursorSourceByteslen"+cursorBytes.length);
            // macType 3 encrypts the XOR result once and returns it.
            if(macType==3){
                byte[] encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                return encBlockBytes;
            }else{
                // Any other macType takes the 8-byte XOR result as hex text, and its first and
                // second 8 bytes become the two halves. The copies need at least 16 bytes, two per
                // source byte.
                String cursorStrHex = InnerUtils.hexString(cursorBytes);
                byte[] cursorSourceBytes0 = cursorStrHex.getBytes();
                logger.debug("[calMac]cursorSourceBytes" + (cursorSourceBytes0 == null ? null : InnerUtils
                        .hexString(cursorSourceBytes0)));
                byte[] cursorBytes00 = new byte[8];
                byte[] cursorBytes01 = new byte[8];
                System.arraycopy(cursorSourceBytes0,0,cursorBytes00,0,8);
                System.arraycopy(cursorSourceBytes0,8,cursorBytes01,0,8);
                logger.debug("" + (InnerUtils.hexString(cursorBytes00)));
                logger.debug("" + (InnerUtils.hexString(cursorBytes01)));
                // This is the same two-stage step as the 16-byte variant, at half the size:
                // encrypt the first half, XOR with the second, then encrypt again.
                byte[] encBlock = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes00);
                if (encBlock == null) {
                    logger.error("[calMac]proDesEncry--encBlock return null");
                    return null;
                }
                logger.debug("" + (encBlock == null ? null : InnerUtils
                        .hexString(encBlock)));
                byte [] tempBlock = channel.xor(encBlock,cursorBytes01);
                logger.debug("[calMac]tempBlock" + (tempBlock == null ? null : InnerUtils
                        .hexString(tempBlock)));
                byte[] desBlock = decryptBlock(groupNo, serialNo, activeSessions, tempBlock);
                logger.debug("" + (desBlock == null ? null : InnerUtils
                        .hexString(desBlock)));
                if(desBlock != null) {
                    // Returns the first 8 bytes of the hex text of the final block.
                    byte[] desBlock8 = InnerUtils.hexString(desBlock).getBytes();
                    byte[] desBlock16 = new byte[8];
                    System.arraycopy(desBlock8, 0, desBlock16, 0, 8);
                    return desBlock16;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Sends srcValue in a fixed 0x1B 0x48 0x31 frame and returns the hex-decoded reply, using the
     * same status, length and tail-read sequence as encryptPinBlock. calcMac2 uses it as its
     * single-block step. A null srcValue is only logged, and then fails at srcValue.length with a
     * NullPointerException.
     */
    public byte[] decryptBlock(int desMode, int nGroupNo, int nSerialNo, byte[] srcValue) {
        logger.debug("[proDesEncry] desMode:"+desMode +";"+"nGroupNo:"+nGroupNo + ";"+"nSerialNo:"+nSerialNo+";"+"srcValue:"+(srcValue == null ? null : ISOUtils.hexString(srcValue)));
        // The frame is 4 header bytes, two bytes per source byte, and 0x0D 0x0A. Example: an
        // 8-byte block gives 16 hex bytes and a 22-byte frame.
        byte[] keyframe = new byte[srcValue.length * 2 + 6];
        keyframe[0] = 0x1B;
        keyframe[1] = 0x48;
        keyframe[2] = 0x31;
        // Byte 3 holds the hex payload length, which is 16 for an 8-byte block.
        keyframe[3] = (byte) (srcValue.length * 2);
        // This copy requires toHexAscii to return at least twice srcValue.length bytes.
        System.arraycopy(channel.toHexAscii(srcValue, srcValue.length), 0,
                keyframe, 4,
                srcValue.length * 2);
        keyframe[srcValue.length * 2 + 4] = 0x0D;
        keyframe[srcValue.length * 2 + 5] = 0x0A;
        //下载拼装好的数据帧
        byte[] rspByte = channel.sendFrame(null, keyframe, 2000, true);

        // An empty but non-null reply is accepted here, and the status read still follows.
        if (rspByte == null) {
            logger.error("[proDesEncry]Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[proDesEncry]Serial port communication failure");
            return null;
        }
        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length - 1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("[proDesEncry]The format is wrong. Not end with 02");
            return null;
        }
        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[proDesEncry] Serial port communication failure");
            return null;
        }
        // This uses the same signed length byte and tail extraction as encryptPinBlock, so lengths
        // from 0 to 127 are usable.
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length - 1];
        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);
        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);

        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[proDesEncry] the result is shorter than its length " + decrypLen);
            return null;
        }
        byte[] decryptData = new byte[decrypLen];
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);
        logger.debug("[proDesEncry]the result：" + (channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils.hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        return channel.fromHexAscii(decryptData, decryptData.length);
    }
    /**
     * 计算mac
     *
     * @param macAlgorithm  Mac密钥算法
     * @param srcValue      数据源
     * @return mac
     */
    public byte[] calcMacX919(byte macAlgorithm, int desMode, int groupNo,
                          int serialNo, byte[] srcValue) {
        // The frame has 3 header bytes (0x1B, 0x54 and macAlgorithm), then the hex payload, then
        // 0x0D 0x0A, hence two bytes per source byte plus 5.
        byte[] keyframe = new byte[srcValue.length * 2 + 5];
        keyframe[0] = 0x1B;
        keyframe[1] = 0x54;
        keyframe[2] = macAlgorithm;
        System.arraycopy(channel.toHexAscii(srcValue, srcValue.length), 0,
                keyframe, 3,
                srcValue.length * 2);
        keyframe[srcValue.length * 2 + 3] = 0x0D;
        keyframe[srcValue.length * 2 + 4] = 0x0A;

        byte[] key1 = keyframe;
        byte[] rspByte = channel.sendFrame(null, key1, 2000, true);
        if (rspByte == null) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);

        logger.debug("[calcMacByPinpad]calcMacX919 response code:" + (rspDecryKeyCode == null ? "null" :
                InnerUtils.hexString(rspDecryKeyCode)));
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }

        // The reply steps match decryptBlock. The status must end in 0x02, a length byte follows,
        // and the last decrypLen bytes of the final read are hex-decoded into the MAC.
        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length-1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("[calcMacByPinpad]The format is wrong. Not end with 02");
            return null;
        }

        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length-1];

        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);

        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);

        logger.debug("[calcMacByPinpad]calcMacX919 result:" + (rspByte2 == null ? "null" : InnerUtils.hexString(rspByte2)));

        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[calcMacByPinpad]calcMacX919--the result is shorter than its length " + decrypLen);
            return null;
        }
        //取末尾decrypLen个字节的数据
        byte[] decryptData = new byte[decrypLen];
        // Example: with decrypLen 16 and a 24-byte reply, bytes 8 to 23 are kept before decoding.
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);

        logger.debug("[calcMacByPinpad]The final mac：" +
                (channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils.hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        return channel.fromHexAscii(decryptData, decryptData.length);
    }


    /***
     * 下载主密钥
     * @param rspData 主密钥数据
     * @param index 主密钥索引
     */
    public boolean checkResponse(byte[] rspData, int index) {
        //先清除主密钥
        if(!clearMainKey(index)){
            // A failed clear stops here, before any frame is sent.
            return false;
        }

        // Size 37 = 3 header bytes + 32 for the hex form of the fixed 16-byte block + 2 for 0x0D
        // 0x0A, plus two bytes per rspData byte. This depends on toHexAscii doubling the length.
        byte[] checkData = new byte[(rspData.length << 1) + 37];
        checkData[0] = 0x1B;
        checkData[1] = 0x4D;
        // Only the low byte of index is sent.
        checkData[2] = (byte) (index & 0xff);

        byte [] dHex = new byte[]{0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,
                0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38};
        byte [] dHex0 = channel.toHexAscii(dHex, dHex.length);

        // The hex form of the fixed block sits right after the 3 header bytes, followed by the hex
        // rspData and the trailer.
        System.arraycopy(dHex0, 0, checkData, 0+3, dHex0.length);
        //密文总数据源
        byte [] rspData0 = channel.toHexAscii(rspData, rspData.length);
        System.arraycopy(rspData0, 0, checkData, 0+3+dHex0.length, rspData0.length);

        //帧结束符
        byte [] surplus = new byte[]{0x0D, 0x0A};
        System.arraycopy(surplus, 0, checkData, 0+3+dHex0.length+rspData0.length, surplus.length);


        // Only a null reply counts as a send failure here.
        byte[] recheckData = channel.sendFrame(null, checkData,2000, true);

        if (recheckData == null) {
            logger.error("[loadMasterKey()]Serial port communication failure");
            return false;
        }

        // Unlike the crypto commands, only one read follows, and its last byte must be 0xAA. A
        // null or empty read compares as an empty array and so returns false.
        byte[] loadMasterKey = channel.transceive(new byte[]{}, 2000);

        byte[] format = new byte[]{(byte) 0xaa};
        byte[] keyCodeFormat = loadMasterKey == null || loadMasterKey.length == 0 ? new byte[0]
                : new byte[]{loadMasterKey[loadMasterKey.length - 1]};

        if (!Arrays.equals(format, keyCodeFormat)) {
            //不相等
            return false;
        }

        return true;
    }



}
