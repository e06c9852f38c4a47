/*
 * Encrypts data and answers queries through an external pinpad, branching on the configured pinpad
 * model. Every device request goes through the shared PinpadChannel: getDukptKsn sends a tagged
 * frame and parses the reply, while encrypt first runs the input through the channel's process
 * step and then hands it to block or bulk encryption helpers. For the SP model encrypt loads a
 * working key and then sends one cipher block per request, doing any CBC chaining locally. For
 * SP_OVERSEAS it sends data in chunks of up to 3984 bytes and carries the IV from one chunk to the
 * next. Baud rate and port type are read from a shared properties file rather than from the
 * device.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.me.utils.PropertiesUtils;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherExtParams;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.serialport.Baudrate;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

/**
 * External pinpad module driving an SP or SP_OVERSEAS pinpad.
 */
public class ExternalPinInput extends AbstractModule implements ExtPinpadModule {

    private DeviceLogger logger = DeviceLoggerFactory
            .getLogger("MEExternalPinInput");
    /**
     * Resolves to the path /data/share/SDK_EXT_PINPAD/COMMParam.properties; getInfo opens it under
     * the name "COMMParam" to read EXT_PARAM.
     */
    private static final String PROPERTIES_FILE_PATH = "/data/share/"
            + "SDK_EXT_PINPAD" + "/" + "COMMParam" + ".properties";

    /**
     * Chooses the protocol branch in getDukptKsn and encrypt; while it stays SP, getDukptKsn
     * always throws.
     */
    private PinpadModel pinpadModel = PinpadModel.SP;
    /**
     * Compared with the first byte of a getDukptKsn response; a match means the pinpad reported
     * failure.
     */
    private static final int ERROR_STATUS = 21;
    private Context context;
    /**
     * Carries every request to the pinpad: version reads, tagged exchanges, input processing and
     * release. The code here never checks it for null.
     */
    private PinpadChannel channel;
    /**
     * When null, isRestructureEnabled reports true.
     */
    private PinpadInitExtParams initParams;
    /**
     * Static, so one value is shared by all instances. The SP branch of encrypt passes it as the
     * last argument to decryptBlock and, unless workingKeyIndex is 199, to
     * activeAndLoadWorkingKey.
     */
    private static int defaultSerialNo = 0;
    private int keyIndex = -1;

    /**
     * Answers a key matched without regard to case: VERSION and SN come from the device, while
     * BAUDRATE and PORTTYPE come from the first and second '|'-separated fields of EXT_PARAM.
     * Unknown keys return null.
     */
    @Override
    public String getInfo(String info) {
        logger.debug("[getInfo] key:" + info);
        // A null info throws NullPointerException here, before any branch runs.
        String key = info.toUpperCase();
        if ("VERSION".equals(key)) {
            return channel.readVersion();
        } else if ("SN".equals(key)) {
            return getSn();
        } else if ("BAUDRATE".equals(key)) {
            try {
                // Any failure in this branch, such as a missing file, an unknown baud name or an
                // empty first field, is caught below and turned into an empty string.
                PropertiesUtils pu = PropertiesUtils.getInstance("COMMParam",
                        PROPERTIES_FILE_PATH);
                // A missing EXT_PARAM gives "" for BAUDRATE but null for PORTTYPE, so callers must
                // handle both empty results.
                String exParam = pu.getValue("EXT_PARAM");
                if (exParam == null) {
                    return "";
                } else {
                    // 1.PINPAD_COM_BAUDRATE;2.PINPAD_COM_PORT
                    return String.valueOf(Baudrate
                            .valueOf(exParam.split("\\|")[0]).toValue());
                }
            } catch (Exception e) {
                // Swallows the exception, so callers cannot tell a parse error from an absent
                // setting.
                return "";
            }
        } else if ("PORTTYPE".equals(key)) {
            // Unlike the BAUDRATE branch, this one has no try/catch. An EXT_PARAM with no '|' has
            // no second field, so the index throws ArrayIndexOutOfBoundsException to the caller.
            PropertiesUtils pu = PropertiesUtils.getInstance("COMMParam",
                    PROPERTIES_FILE_PATH);
            String exParam = pu.getValue("EXT_PARAM");
            if (exParam != null) {
                // 1.PINPAD_COM_BAUDRATE;2.PINPAD_COM_PORT
                return exParam.split("\\|")[1];
            }
        }

        // Also reached by PORTTYPE when EXT_PARAM is absent.
        return null;
    }

    @Override
    public String getExModuleType() {
        // Fixed identifier for this module kind; it does not depend on the pinpad model.
        return "EXTERNAL_PINPAD";
    }

    /**
     * Reads the current 10-byte KSN for a DUKPT key slot with a single request/response exchange.
     * Returns null on every failure, including device errors, wrong tags, short replies and
     * exceptions.
     */
    @Override
    public byte[] getDukptKsn(int arg1) {
        logger.debug("[getDukptKsn] dukptKeyIndex:" + arg1);
        // Checked before any I/O, so on an SP pinpad nothing is sent and the caller gets an
        // unchecked exception rather than null.
        if (pinpadModel == PinpadModel.SP)
            throw new UnsupportedOperationException(
                    "Don't support this method");

        /*
         * Request: tag 0x33 0x34 + key index (1 byte).
         * Response: tag 0x33 0x35, error code at bytes 3-4 ("00" on success),
         * followed by the 10-byte KSN.
         */
        byte[] cmdtag = {0x33, 0x34};
        byte[] data;
        byte[] rspData;
        try {
            // Only the low 8 bits of the index are sent: 5 becomes 0x05, while 256 wraps to 0x00
            // and 300 to 0x2C.
            data = new byte[]{Integer.valueOf(arg1).byteValue()};
            // The final argument and the 2000 timeout are passed straight to the channel. The
            // reply is the raw frame starting with the two tag bytes.
            rspData = channel.exchange(cmdtag, data, 2000, true);
            logger.debug("[getDukptKsn] rspCode:"
                    + (rspData == null ? null : ISOUtils.hexString(rspData)));
            // The DeviceRTException thrown here is caught by the catch below, which logs it and
            // falls through to return null. The -103 code therefore never reaches the caller.
            if (rspData == null || rspData[0] == ERROR_STATUS)
                throw new DeviceRTException(-103, new StringBuilder(
                        "getDukptKsn failure,res=")
                        .append(rspData == null ? "null" : InnerUtils.hexString(rspData))
                        .toString());
            // Reached only when a non-error reply arrived; on the early failure path the channel
            // is not released here.
            channel.release();
            // The reply's first two bytes must match the expected response tag before bytes 3 and
            // 4 are read as the error code.
            byte[] remoteTag = new byte[]{rspData[0], rspData[1]};
            byte[] verifyTag = new byte[]{0x33, 0x35};
            if (Arrays.equals(remoteTag, verifyTag)) {
                remoteTag = new byte[]{rspData[3], rspData[4]};
                verifyTag = new byte[]{0x30, 0x30};
                if (Arrays.equals(remoteTag, verifyTag)) {
                    // The KSN is copied from offset 5, so the reply needs at least 15 bytes. A
                    // shorter reply throws inside the try and ends as null.
                    byte[] ksn = new byte[10];
                    System.arraycopy(rspData, 5, ksn, 0, 10);
                    logger.debug("[getDukptKsn]ksn:" + ISOUtils.hexString(ksn));
                    return ksn;

                } else {
                    logger.error("[getDukptKsn] error code:"
                            + InnerUtils.hexString(new byte[]{rspData[3],
                            rspData[4]}));
                }
            } else {
                logger.error("[getDukptKsn] message type error-------");
            }
        } catch (Exception e) {
            // Catches both the DeviceRTException thrown above and indexing errors from short
            // replies.
            logger.error("[getDukptKsn] exception:" + e);
        }
        return null;
    }

    /**
     * Returns the restructure flag from the init parameters, defaulting to true until those
     * parameters are set.
     */
    public boolean isRestructureEnabled() {
        logger.info("[isRestructureCommand]" + "pinpadInitExtParams:" + initParams);
        // With no init parameters the answer defaults to true rather than false.
        if (initParams == null) {
            return true;
        }

        boolean isRe = initParams.isRestructureCommand();
        logger.debug("[isRestructureCommand]isRestructureCommand:" + isRe);
        return isRe;
    }

    /**
     * Returns the encrypted bytes in a CipherResult, or null on any failure or unsupported
     * combination. The SP branch loads a key from masterKeyIndex and then encrypts block by block,
     * applying CBC XOR itself. The SP_OVERSEAS branch uses workingKeyIndex alone and sends whole
     * chunks with the IV. Outside DUKPT DES, keyManagement only appears in log lines.
     */
    @Override
    public CipherResult encrypt(KeyManagement keyManagement,
                                AlgorithmMode algorithms, CipherMode cipherMode, int masterKeyIndex,
                                int workingKeyIndex, byte[] input, CipherExtParams params) {
        int decTag;
        String out = null;
        logger.debug("[encrypt] keyManagement:" + keyManagement + ";algorithms:" + algorithms + ";cipherMode:" + cipherMode
                + ";masterKeyIndex:" + masterKeyIndex + ";workingKeyIndex:" + workingKeyIndex);
        logger.debug("[encrypt] params:" + params + ";inputLength:" + (input == null ? null : input.length));

        // Only SM4 gets 0x32; DES and AES both get 0x31. This tag goes to activeAndLoadWorkingKey,
        // and in the SP CBC SM4 path to encryptSm4WithCbc.
        decTag = algorithms == AlgorithmMode.SM4 ? 0x32 : 0x31;

        CipherExtParams pram = params;
        // Without a caller IV, an all-zero one is built: 8 bytes for DES and 16 for SM4 or AES.
        // Any other algorithm leaves cbcInit null. When the caller does supply one, pram is the
        // caller's own object.
        if (params == null || params.getCbcInit() == null) {
            pram = new CipherExtParams();
            switch (algorithms) {
                case DES:
                    pram.setCbcInit(new byte[8]);
                    break;
                case SM4:
                case AES:
                    pram.setCbcInit(new byte[16]);
                    break;
                default:
                    break;
            }
        }

        // SP flow: load the working key, run the input through the channel, split the processed
        // hex into blocks, then encrypt each block in its own device request.
        if (pinpadModel == PinpadModel.SP) {
            String segments = null;
            // Passes workingKeyIndex only when it is 199; any other value is replaced by
            // defaultSerialNo. A false result stops encrypt before any data is sent.
            if (activeAndLoadWorkingKey(decTag, masterKeyIndex,
                    workingKeyIndex == 199 ? 199 : defaultSerialNo) == false) {
                logger.error("[encrypt]activeAndLoadWK failed");
                return null;
            }
            // Processed bytes are turned into a hex string so that blocks can be cut by character
            // count: 16 hex characters hold one 8-byte DES block and 32 hold one 16-byte SM4
            // block.
            segments = channel.process(input) == null ? null : InnerUtils.hexString(channel.process(input));
            if (segments == null) {
                return null;
            }

            byte c;
            byte[] ciphersn = pram.getCbcInit();
            switch (cipherMode) {
                case ECB:
                    if (algorithms == AlgorithmMode.DES) {
                        // Any trailing hex shorter than a full block is not encrypted. For
                        // example, 40 hex characters give 40/16 = 2 DES blocks, and the last 8
                        // characters are dropped.
                        for (int i = 0; i < segments.length() / 16; i++) {
                            String sub = segments.substring(i * 16, (i + 1) * 16);
                            byte[] inData = InnerUtils.hex2byte(sub);

                            byte[] outData = decryptBlock(0x31, masterKeyIndex, defaultSerialNo, inData);
                            if (outData == null) {
                                logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                                return null;

                            }
                            // Each block's ciphertext is appended as hex, and the full string is
                            // turned back into bytes once all blocks succeed. A single failed
                            // block discards everything.
                            out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                        }

                        if (out == null || out == "") {
                            return null;
                        }
                        return new CipherResult(InnerUtils.hex2byte(out), null);
                    } else if (algorithms == AlgorithmMode.SM4) {
                        // Same loop as DES with 32-character (16-byte) blocks and tag 0x32.
                        for (int i = 0; i < segments.length() / 32; i++) {
                            String sub = segments.substring(i * 32, (i + 1) * 32);
                            byte[] inData = InnerUtils.hex2byte(sub);

                            byte[] outData = decryptBlock(0x32, masterKeyIndex, defaultSerialNo, inData);
                            if (outData == null) {
                                logger.error("[encrypt] ECB proDesEncry 0x32 return null");
                                return null;

                            }
                            out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                        }

                        if (out == null || out == "") {
                            return null;
                        }
                        return new CipherResult(InnerUtils.hex2byte(out), null);
                    } else {
                        return null;
                    }
                // CBC is done here rather than on the device. Each plaintext block is XORed with
                // the previous ciphertext block, starting from the IV, and then sent as a
                // single-block encryption.
                case CBC:
                    switch (algorithms) {
                        case DES:
                            byte[] buf = new byte[8];
                            for (int i = 0; i < segments.length() / 16; i++) {
                                String sub = segments.substring(i * 16, (i + 1) * 16);
                                byte[] inData = InnerUtils.hex2byte(sub);

                                for (int j = 0; j < 8; j++) {
                                    // ciphersn must be at least 8 bytes; the default IV above
                                    // guarantees this when the caller gave none.
                                    c = (byte) (ciphersn[j] ^ inData[j]);
                                    buf[j] = c;
                                }

                                byte[] outData = decryptBlock(0x31, masterKeyIndex, defaultSerialNo, buf);
                                if (outData == null) {
                                    logger.error("[encrypt] CBC--proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                ciphersn = outData;
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        case SM4:
                            // Firmware at V3.2.18 or later gets the whole SM4 CBC job in one call
                            // with the original input and IV. Older or unreadable versions fall
                            // back to the local 16-byte chaining loop below.
                            String version = getVersion();
                            logger.debug("[encrypt] version= " + version);
                            if (version != null && compareVersion(version, "V3.2.18") >= 0) {
                                return encryptSm4WithCbc(decTag, masterKeyIndex, workingKeyIndex, input, pram);
                            }
                            buf = new byte[16];
                            for (int i = 0; i < segments.length() / 32; i++) {
                                String sub = segments.substring(i * 32, (i + 1) * 32);
                                byte[] inData = InnerUtils.hex2byte(sub);

                                for (int j = 0; j < 16; j++) {
                                    c = (byte) (ciphersn[j] ^ inData[j]);
                                    buf[j] = c;
                                }

                                byte[] outData = decryptBlock(0x32, masterKeyIndex, defaultSerialNo, buf);
                                if (outData == null) {
                                    logger.error("[encrypt] CBC--proDesEncry 0x32 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                ciphersn = outData;
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        // AES and other algorithms in CBC fall into the outer default and reach
                        // the final return null, as do ECB algorithms other than DES and SM4.
                        default:
                            break;
                    }
                default:
                    break;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            String segments = null;
            // SP_OVERSEAS does no key loading here; every helper below gets workingKeyIndex, and
            // masterKeyIndex is not used in this branch.
            segments = channel.process(input) == null ? null : InnerUtils.hexString(channel.process(input));
            switch (algorithms) {
                case SM4:
                    // For SM4 the processOverseas result replaces the process result computed just
                    // above.
                    segments = channel.processOverseas(input) == null ? null : InnerUtils.hexString(channel.processOverseas(input));
                    break;
                default:
                    break;
            }
            logger.debug("[encrypt] keyManagement:" + keyManagement + "Encryption data length:"
                    + (segments == null ? null : segments.length()));
            if (segments == null)
                return null;
            // data is the unchunked form, used when the hex is no longer than 7968 characters,
            // which is 3984 bytes.
            byte[] data = InnerUtils.hex2byte(segments);
            // For DES and SM4 this is never null, because a default IV was built above when
            // needed; for AES it may be null.
            byte[] iv = pram.getCbcInit();
            // data longer than 7968 hex characters is sent to the pinpad in chunks
            if (cipherMode != CipherMode.CBC) {
                // every mode other than CBC is handled as ECB
                switch (algorithms) {
                    case SM4: {
                        // Example: 10000 hex characters make 10000/7968 = 1 full chunk of 3984
                        // bytes. The check below then sends the remaining 2032 characters, 1016
                        // bytes, as a final chunk.
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] ECB---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                logger.debug("[encrypt] 4000--len：" + inData.length);
                                // The ECB path passes a null IV for every SM4 chunk, so the chunks
                                // are independent.
                                byte[] outData = encryptSm4(workingKeyIndex, inData, null, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            // True only when a partial last chunk is left. If the length is an
                            // exact multiple of 7968, nothing more is sent.
                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                byte[] outData = encryptSm4(workingKeyIndex, InnerUtils.hex2byte(sub), null, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }

                        // Inputs of 3984 bytes or fewer go out in one request and the helper's
                        // output is returned as is.
                        byte[] outData = encryptSm4(workingKeyIndex, data, null, true);
                        if (outData == null) {
                            logger.error("[encrypt]ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    case DES: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt]4000--len：" + segments.length());
                            logger.debug("[encrypt]4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] ECB---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                byte[] outData;
                                // DUKPT DES still passes the IV in ECB mode, while the fixed-key
                                // encryptOverseas call gets null.
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, inData, iv, true);
                                } else {
                                    outData = encryptOverseas(workingKeyIndex, inData, null, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                byte[] outData;
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                } else {
                                    outData = encryptOverseas(workingKeyIndex, InnerUtils.hex2byte(sub), null, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }


                        byte[] outData;
                        if (keyManagement == KeyManagement.DUKPT) {
                            outData = encryptDukpt(workingKeyIndex, data, iv, true);
                        } else {
                            outData = encryptOverseas(
                                    workingKeyIndex
                                    , data, null, true);
                        }
                        if (outData == null) {
                            logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    default:
                        break;
                }
            } else {
                // CBC across chunks: each chunk is encrypted with the current IV, and the tail of
                // its ciphertext becomes the IV for the next chunk, so the chunked output stays
                // one continuous chain.
                switch (algorithms) {
                    case SM4: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] CBC---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                logger.debug("[encrypt] 4000--len：" + inData.length);
                                logger.debug("[encrypt] cbcInit：" + ISOUtils.hexString(iv));
                                byte[] outData = encryptSm4(workingKeyIndex, inData, iv, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                // Takes the last 16 bytes of this chunk's output as the next IV;
                                // with a 16-byte IV this is exactly the final SM4 ciphertext
                                // block.
                                iv = Arrays.copyOfRange(outData, outData.length - 16, outData.length - 16 + iv.length);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                logger.debug("[encrypt] cbcInit：" + ISOUtils.hexString(iv));
                                byte[] outData = encryptSm4(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }
                        // Single-request CBC SM4, used when the data fits in one chunk.
                        byte[] outData = encryptSm4(workingKeyIndex, data, iv, true);
                        if (outData == null) {
                            logger.error("[encrypt]ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    case DES: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] CBC---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                byte[] outData;

                                // Both DES key schemes get the chained IV in CBC mode.
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, inData, iv, true);
                                } else {
                                    outData = encryptOverseas(
                                            workingKeyIndex
                                            , inData, iv, true);
                                }

                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                                // The DES chain carries over the final 8 ciphertext bytes. For
                                // example, a 3984-byte chunk passes bytes 3976 to 3983 of its
                                // output on as the next IV.
                                iv = new byte[8];
                                System.arraycopy(outData, outData.length - 8, iv, 0, 8);
                                logger.debug("[encrypt] i:" + i + "--cbcInit:" + ISOUtils.hexString(iv));
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB input.length" + InnerUtils.hex2byte(sub).length);
                                byte[] outData;
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                } else {
                                    outData = encryptOverseas(
                                            workingKeyIndex
                                            , InnerUtils.hex2byte(sub), iv, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }
                        byte[] outData;
                        if (keyManagement == KeyManagement.DUKPT) {
                            outData = encryptDukpt(workingKeyIndex, data, iv, true);
                        } else {
                            outData = encryptOverseas(
                                    workingKeyIndex, data, iv, true);
                        }
                        if (outData == null) {
                            logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    default:
                        break;
                }
            }
        }
        // Reached for any model other than SP and SP_OVERSEAS, and for mode and algorithm pairs
        // that no case returns from.
        return null;
    }

    /**
     * Compares two version strings by their numeric parts and returns -1, 0 or 1. Non-numeric
     * separators and any leading letters are ignored.
     */
    private static int compareVersion(String a, String b) {
        // Example: "V3.2.18" becomes "3.2.18" and splits into [3, 2, 18]; "V3.2.9" gives [3, 2,
        // 9]; the third parts give 18 > 9, so the result is 1.
        String[] x = a.replaceFirst("^\\D+", "").split("\\D+");
        String[] y = b.replaceFirst("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing or empty part counts as 0, so "V3.2" equals "V3.2.0". A part too long for
            // a long makes parseLong throw NumberFormatException.
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                // The first differing part decides the result, so 3.10 ranks above 3.9 even though
                // it would sort lower as text.
                return p < q ? -1 : 1;
            }
        }
        // All parts were equal, padding with zeros where one string is shorter.
        return 0;
    }

}
