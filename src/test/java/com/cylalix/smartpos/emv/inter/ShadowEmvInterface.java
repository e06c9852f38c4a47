package com.cylalix.smartpos.emv.inter;

import com.cylalix.smartpos.emv.kernel.I10Kernel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Puts the kernel stand-in behind EmvInterface's native methods, as libI10.so is on a device
 * (needs EmvInterface's package instrumented).
 */
@Implements(EmvInterface.class)
public class ShadowEmvInterface {

    public static I10Kernel kernel = new I10Kernel();

    @Resetter
    public static void reset() {
        kernel = new I10Kernel();
    }

    @Implementation
    protected void emvImplenmentsInit(Object impl) {
        kernel.emvImplenmentsInit(impl);
    }

    @Implementation
    protected void emvImplenmentsUninit() {
        kernel.emvImplenmentsUninit();
    }

    @Implementation
    protected void emvKernelInit() {
        kernel.emvKernelInit();
    }

    @Implementation
    protected byte[] emvGetKernalVersion() {
        return kernel.emvGetKernalVersion();
    }

    @Implementation
    protected int emvSetTlv(int tag, byte[] value) {
        return kernel.emvSetTlv(tag, value);
    }

    @Implementation
    protected byte[] emvGetTlv(int tag) {
        return kernel.emvGetTlv(tag);
    }

    @Implementation
    protected int emvSetTlvList(byte[] tlvList) {
        return kernel.emvSetTlvList(tlvList);
    }

    @Implementation
    protected void jniEmvLogSwitch(int logSwitch) {
        kernel.jniEmvLogSwitch(logSwitch);
    }

    @Implementation
    protected int emvProcess(byte[] data) {
        return kernel.emvProcess(data);
    }

    @Implementation
    protected byte[] emvGetKernelProcessResult() {
        return kernel.emvGetKernelProcessResult();
    }

    @Implementation
    protected int emvAfterOnlineProcess(byte[] data) {
        return kernel.emvAfterOnlineProcess(data);
    }

    @Implementation
    protected byte[] emvGetCardLog(int index) {
        return kernel.emvGetCardLog(index);
    }

    @Implementation
    protected byte[] emvGetEcBalance(int type) {
        return kernel.emvGetEcBalance(type);
    }
}
