package com.dorvovan.oaf.apiv3.device.pinpad;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Map;

public class PinPadImpl implements PinPad {

    @Override
    public byte[] getTransportKey(int pkIndex, TransportKeyTypeEnum type, String rsaPublicKeyHex, TransportKeyEncryptionPaddingModeEnum paddingMode, byte[] bKcv) {

        //0x01  模数
        //0x02  密钥索引
        //0x03  密钥类型
        //0x06  填充模式
        //0x04  加密获取到的数据
        //0x05  密钥校验值

        if (bKcv == null || rsaPublicKeyHex == null || rsaPublicKeyHex.length() <= 0 || pkIndex < 0 || pkIndex > 9 ||
                type == null || paddingMode == null) {
            LogUtils.debug("getTransportKey parameter error");
            return null;
        }

        try {
            byte[] inBuf = new byte[1024];// 输入
            byte[] tmpResult = new byte[512];
            int[] outLen = new int[1];// 输出长度
            byte[] outData; // 输出数据
            int unRet;

            int[] fd = new int[10];

            unRet = Ddi.ddi_pinpad_opendevice( 0, fd);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", unRet);

            if (unRet != 0) {
                return null;
            }

            //获取到公钥
            RSAPublicKey rsaPublicKey = parseRSAPublicKey(ByteUtils.hexString2ByteArray(rsaPublicKeyHex));
            if (rsaPublicKey == null) {
                LogUtils.debug("===============getTransportKey public key format error===========");
                return null;
            }

            // BigInteger.toString(16) drops leading zero nibbles, so the length comes from the
            // modulus value. A 2048-bit modulus gives 512 hex chars, so 256 bytes.
            String tmpHexStr = rsaPublicKey.getModulus().toString(16);
            int rsaPublicLen = tmpHexStr.getBytes().length/2;
            byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) rsaPublicLen);

            LogUtils.debug("getTransportKey rsaPublicLen:{}", rsaPublicLen);
            LogUtils.debug("getTransportKey blockLen:{}", ByteUtils.byteArray2HexString(blockLen));
            LogUtils.debug("getTransportKey rsaPublicModulus:{}", tmpHexStr);

            // Each request field is a tag byte, a two-byte length and the value. A 2048-bit key
            // fills 3 + 256 + 3 × 4 = 271 bytes of the 1024-byte buffer.
            int offset = 0;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = blockLen[0]; //length
            inBuf[offset++] = blockLen[1];
            System.arraycopy(ByteUtils.hexString2ByteArray(tmpHexStr), 0, inBuf, offset, rsaPublicLen);
            offset += rsaPublicLen;


            inBuf[offset++] = 0x02; //psd key index
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte)pkIndex;

            inBuf[offset++] = 0x03;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Enum ordinals go on the wire, so reordering TransportKeyTypeEnum or the padding enum
            // changes the bytes the pinpad receives.
            inBuf[offset++] = (byte) type.ordinal();

            inBuf[offset++] = 0x06;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) paddingMode.ordinal();

            byte[] data = Arrays.copyOf(inBuf, offset);
            String send = ByteUtils.byteArray2HexString(data);
            LogUtils.debug("getTransportKey Len:{} data:{}", offset, send);

            unRet = Ddi.ddi_pinpad_deal_cmd(fd[0], 0x22, 1, offset, inBuf, outLen, tmpResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", unRet);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("ddi_pinpad_deal_cmd len:{}", outLen[0]);

            // The device is closed before the reply is checked, so every path after a successful
            // open releases it. The close result is only logged.
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice( 0, fd));

            if (unRet == 0) {
                // Replies shorter than 6 bytes are treated as carrying no key and fall through to
                // null.
                if (outLen[0] >= 6) {

                    outData = Arrays.copyOfRange(tmpResult, 0, outLen[0]);
                    String predata = ByteUtils.byteArray2HexString(outData);
                    LogUtils.debug("outData:{}", predata);

                    Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
                    if (map.size() > 0) {
                        String valKcv = map.get((byte) 0x05);
                        if (valKcv != null) {
                            byte[] bval = ByteUtils.hexString2ByteArray(valKcv);
                            // Copies at most bKcv.length bytes. Caller bytes past the returned KCV
                            // length stay as they were.
                            int kcvLen = bKcv.length > bval.length ? bval.length : bKcv.length;
                            System.arraycopy(bval, 0, bKcv, 0, kcvLen);
                            LogUtils.debug("getTransportKey kcvLen:{}", kcvLen);
                            LogUtils.debug("getTransportKey bKcv:{}", ByteUtils.byteArray2HexString(bKcv));
                        }

                        String tmp = map.get((byte) 0x04);
                        if (tmp != null) {
                            LogUtils.debug("getTransportKey tmp 0x04:{}", tmp);
                            byte[] retData = ByteUtils.hexString2ByteArray(tmp);
                            LogUtils.debug("getTransportKey cipher:{}", ByteUtils.byteArray2HexString(retData));
                            return retData;
                        }
                    }
                }
            }

        } catch (UnsatisfiedLinkError | NoSuchMethodError | Exception linkerError) {
            return null;
        }

        return null;
    }





    /**
     * Returns -2 for bad arguments and -1 when the device won't open or an exception or link error
     * occurs. Any nonzero pinpad code is returned as is. Otherwise 0, even when the reply has no
     * KCV.
     */
    @Override
    public int dukptKeyInjectByTransportKey(int pkIndex, int dukptKeyGroup, DukptAESGenerateKeyTypeEnum aesKeyType,
                                            DukptKeyTypeEnum currentKeyType, CipherTypeEnum cipherType, byte[] cipherKey, byte[] ksn, byte[] bValue) {

        //0x01 DUKPT key group 高位
        //0x02 DUKPT key group 低位
        //0x03 AES key 类型
        //0x04 IPEK or DUKPT key
        //0x05 设置ksn
        //0x06 不同密钥密文(ipek/dukpt key)
        //0x07 设置传输密钥的加密算法
        //0x08 传输密钥索引
        //0x09  DUKPT密钥校验值
        if((currentKeyType == null)|| (cipherKey == null)||aesKeyType == null || cipherKey.length <= 0 || pkIndex < 0 || pkIndex > 9
                ||dukptKeyGroup < 0 || dukptKeyGroup > 19 || cipherType ==null || bValue == null){
            return -2;
        }

        try {

            byte[] outData;
            int[] outLen = new int[1];// 输出长度
            byte[] inBuf = new byte[512];
            byte[] bResult = new byte[128]; //接收结果缓冲区
            int[] fd = new int[10];
            int offset = 0;
            int unRet = 0;
            String predata = "";

            int iRet = 0;
            iRet = Ddi.ddi_pinpad_opendevice(0, fd);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", iRet);
            if (iRet != 0) {
                return -1;
            }

            inBuf[offset++] = 0x01;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Group 0..19 is split into a high flag and a low digit, so 13 is sent as 0x01 and
            // 0x03.
            inBuf[offset++] = (dukptKeyGroup < 10) ? (byte) 0x00 : (byte) 0x01;

            inBuf[offset++] = 0x02;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (dukptKeyGroup < 10) ? (byte) dukptKeyGroup : (byte) (dukptKeyGroup - 10);

            //设置AES密钥类型
            inBuf[offset++] = 0x03;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) aesKeyType.ordinal();

            inBuf[offset++] = 0x04;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Any key type other than IPEK is sent as 0x02.
            inBuf[offset++] = (currentKeyType == DukptKeyTypeEnum.IPEK) ? (byte) 0x01 : (byte) 0x02;

            // A null KSN or one shorter than 10 bytes is left out of the request rather than
            // rejected.
            if (ksn != null && ksn.length >= 10) {
                inBuf[offset++] = 0x05;
                byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) ksn.length);
                inBuf[offset++] = blockLen[0];
                inBuf[offset++] = blockLen[1];
                System.arraycopy(ksn, 0, inBuf, offset, ksn.length);
                offset += ksn.length;
            }

            // cipherKey and ksn share the 512-byte buffer with 24 bytes of fixed fields. Input
            // that overruns it throws, and the catch turns that into -1.
            int keyLen = cipherKey.length;
            byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) keyLen);
            LogUtils.debug("getTransportKey rsaPublicLen:{}", keyLen);
            LogUtils.debug("getTransportKey blockLen:{}", ByteUtils.byteArray2HexString(blockLen));

            inBuf[offset++] = 0x06;
            inBuf[offset++] = blockLen[0];
            inBuf[offset++] = blockLen[1];
            System.arraycopy(cipherKey, 0, inBuf, offset, keyLen);
            offset += keyLen;

            inBuf[offset++] = 0x07;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // The ordinal of CipherTypeEnum is sent, so enum order is part of the protocol.
            inBuf[offset++] = (byte) cipherType.ordinal();

            inBuf[offset++] = 0x08;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) pkIndex;

            byte[] data = Arrays.copyOf(inBuf, offset);
            String send = ByteUtils.byteArray2HexString(data);
            LogUtils.debug("dukptKeyInjectByTransportKey Len:{} data:{}", offset, send);

            unRet = Ddi.ddi_pinpad_deal_cmd(fd[0], 0x22, 2, offset, inBuf, outLen,bResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", unRet);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice( 0, fd));

            if (unRet != 0) {
                return unRet;
            }else{
                if (outLen[0] >= 6) {
                    outData = Arrays.copyOfRange(bResult, 0, outLen[0]);
                    predata = ByteUtils.byteArray2HexString(outData);
                    LogUtils.debug("outData:{}", predata);
                    Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
                    if (map.size() > 0) {
                        String valKcv = map.get((byte) 0x09);
                        if (valKcv != null) {
                            byte[] bKcv = ByteUtils.hexString2ByteArray(valKcv);
                            // The KCV from tag 0x09 is truncated to bValue's length. bValue is
                            // left unchanged when the tag is absent.
                            int kcvLen = bValue.length > bKcv.length ? bKcv.length : bValue.length;
                            System.arraycopy(bKcv, 0, bValue, 0, kcvLen);
                            LogUtils.debug("getTransportKey bKcv:{}", ByteUtils.byteArray2HexString(bValue));
                        }
                    }
                }
            }

        } catch (UnsatisfiedLinkError | NoSuchMethodError | Exception linkerError) {
            return -1;
        }

        return 0;
    }

    enum LocalEvent {
        NORMAL,
        CONFIRM,
        CANCEL,
        CLEAR,
        TIMEOUT,
        ERROR
    }

    interface OnInputPinListener {
        void onInputResult(int result);

        void onSendKey(byte key);
    }

}
