/*
 * Binds the native EMV kernel through JNI methods, which are all reached through one lazily
 * created instance. The static initializer loads the "I10" native library when the class is first
 * used, before any native method can be bound. Callers get the object from getInstance and invoke
 * the kernel calls on it.
 */
package com.cylalix.smartpos.emv.inter;

public class EmvInterface {
    private static EmvInterface emvInterface;

    static {
        try {
            System.loadLibrary("I10");
        } catch (Exception e) {

        }
    }

    private EmvInterface() {
    }

    public static EmvInterface getInstance() {
        // The instance is built on the first call, and later calls return that same object.
        if (emvInterface == null) {
            emvInterface = new EmvInterface();
        }
        return emvInterface;
    }

    public native void emvImplenmentsInit(Object impl);

    public native void emvImplenmentsUninit();

    public native void emvKernelInit();

    public native byte[] emvGetKernalVersion();

    public native int emvSetTlv(int tag, byte[] value);

    public native byte[] emvGetTlv(int tag);

    public native int emvSetTlvList(byte[] tlvList);

    public native void jniEmvLogSwitch(int logSwitch);

    public native int emvProcess(byte[] data);

    public native byte[] emvGetKernelProcessResult();

    public native int emvAfterOnlineProcess(byte[] data);

    public native byte[] emvGetCardLog(int index);

    public native byte[] emvGetEcBalance(int type);
}
