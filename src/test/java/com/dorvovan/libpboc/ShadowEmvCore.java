package com.dorvovan.libpboc;

import com.dorvovan.libpboc.kernel.EmvKernel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

/**
 * Runs EmvCore's native methods on the stand-in kernel (stubs/com/dorvovan/libpboc/kernel), calling back
 * EmvCore's own jni* methods for the app's answers. Use with
 * {@code @Config(instrumentedPackages = "com.dorvovan.libpboc", shadows = ShadowEmvCore.class)}.
 */
@Implements(EmvCore.class)
public class ShadowEmvCore {
    @RealObject
    private EmvCore real;

    private static final EmvKernel KERNEL = new EmvKernel();

    /** The stand-in kernel of this library. */
    public static EmvKernel kernel() {
        return KERNEL;
    }

    private EmvKernel.Host host() {
        return new EmvKernel.Host() {
            @Override
            public String selectApp(boolean firstSelect, byte[][] candidates) {
                return real.jniSelApp(firstSelect, candidates);
            }

            @Override
            public String confirmCardNo(String pan) {
                return real.jniConfirmCardNo(pan);
            }

            @Override
            public String inputPin(String amount, int pinTryCount, int encryptWay) {
                return real.jniInputPwd(amount, pinTryCount, encryptWay);
            }

            @Override
            public int externalApdu(byte[] apdu, int len, byte[] out, int[] outLen) {
                return real.jniSmartposApdu(apdu, len, out, outLen);
            }
        };
    }

    @Implementation
    protected void init() {
    }

    @Implementation
    protected void initEmvConfiguration() {
    }

    @Implementation
    protected void initUserSetTag() {
        kernel().clearUserTags();
    }

    @Implementation
    protected void setAppId(String appName) {
        kernel().setAppId(appName);
    }

    @Implementation
    protected static void setExternalReader(int reader) {
        KERNEL.setExternalReader(reader == 1);
    }

    @Implementation
    protected int emvProcessFlow1(EmvTransData data) {
        return kernel().flow1(KernelBridge.transaction(data), host());
    }

    @Implementation
    protected int emvProcessFlow2(byte hostAnswered, byte[] rejCode, byte[] authCode, byte[] field55, byte decision) {
        return kernel().flow2(hostAnswered == 1, rejCode, authCode, field55);
    }

    @Implementation
    protected byte[] getIccReadTLV(byte[] tag, boolean fromCard) {
        return kernel().getTag(tag, fromCard);
    }

    @Implementation
    protected boolean getSignNeed() {
        return kernel().isSignNeed();
    }

    @Implementation
    protected int setTerminalAttribute(byte[] tlv, int length) {
        return kernel().setTerminalAttribute(tlv, length);
    }

    @Implementation
    protected int setIccConfigTLV(byte[] tag, byte[] value, int length) {
        return kernel().setConfigTag(tag, value, length);
    }

    @Implementation
    protected int setAid(byte[] aid, int size) {
        return kernel().addAid(aid, size);
    }

    @Implementation
    protected int setCapk(byte[] capk, int size) {
        return kernel().addCapk(capk, size);
    }

    @Implementation
    protected void delAllAid() {
        kernel().clearAids();
    }

    @Implementation
    protected void delAllCapk() {
        kernel().clearCapks();
    }

    @Implementation
    protected int delOneAid(byte[] aid, int length) {
        return kernel().deleteAid(aid, length);
    }

    @Implementation
    protected int delOneCapk(byte[] rid, int index) {
        return kernel().deleteCapk(rid, index);
    }

    @Implementation
    protected int getAidNum() {
        return kernel().aidList().size();
    }

    @Implementation
    protected int getCapkNum() {
        return kernel().capkList().size();
    }

    @Implementation
    protected List<byte[]> getAidList() {
        return kernel().aidList();
    }

    @Implementation
    protected List<byte[]> getCapkList() {
        return kernel().capkList();
    }
}
