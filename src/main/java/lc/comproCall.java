/*
 * Declares JNI bindings to the native comPro library for a card reader. They cover device setup
 * and shutdown, beeps and version, Mifare block reads, writes and value operations, key updates,
 * NTag access, CPU card commands and flash storage. Every method except lc_init_ex takes an int
 * context as its first argument, and each returns an int from the native side, with data passed in
 * and out through the array arguments.
 */
package lc;

public class comproCall {

    static {
        // Runs once when the class is initialized, before any native method can be called; if the
        // library cannot be found, loading throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("comPro"); // 加载本地库
    }

    // 设备句柄相关函数
    public static native int lc_init_ex(int port, char[] device, int baudRate);
    /**
     * JNI links each native method to a library symbol derived from the package, class and method
     * name, so renaming any of these or moving the class breaks the link at call time.
     */
    public static native int lc_reset(int context, int offset);
    public static native int lc_halt(int context);
    public static native int lc_exit(int context);

    // 设备状态和配置
    public static native int lc_setReaderMode(int context, byte mode);
    public static native int lc_beep(int context, int duration);
    public static native int lc_getver(int context, char[] version);

    // 卡片操作函数
    public static native int lc_card(int context, byte mode, byte[] buffer, byte[] data, int[] dataLength, byte[] uid);
    public static native int lc_getAutoReturnedData(int context, byte[] block, int[] data);

    // Mifare 卡片函数
    public static native int lc_authenticate(int context, byte keyMode, byte block, byte[] key);
    public static native int lc_mfRead(int context, byte block, byte[] buffer);
    public static native int lc_mfWrite(int context, byte block, byte[] buffer);

    // 数值块操作
    public static native int lc_readval(int context, byte block, int[] value);
    public static native int lc_increment(int context, byte block, int value);
    public static native int lc_decrement(int context, byte block, int value);
    public static native int lc_initval(int context, byte block, int value);

    // 密钥更新和高级读写
    public static native int lc_updateKey(int context, byte block, byte oldKey, byte[] oldKeyBuffer, byte[] newKeyBuffer);
    public static native int lc_read_convenient(int context, byte block, byte keyMode, byte[] keyBuffer, byte[] dataBuffer);
    public static native int lc_write_convenient(int context, byte block, byte keyMode, byte[] keyBuffer, byte[] dataBuffer);

    // NTag 操作
    public static native int lc_read_NTag(int context, byte startBlock, byte[] buffer);
    public static native int lc_write_NTag(int context, byte startBlock, byte[] buffer);

    // CPU 卡通信
    public static native int lc_pro_reset(int context, char[] resetData, char[] atr);
    /**
     * Both lengths are Java shorts, so values above 32767 cannot be passed.
     */
    public static native int lc_pro_commandlink(int context, short command, char[] inputBuffer, char[] outputBuffer,
                                                char[] dataToSend, short inputLength, short outputLength);

    // 数据存储与读取
    public static native int lc_srd_flash(int context, int address, int length, byte[] buffer);
    public static native int lc_swr_flash(int context, int address, int length, byte[] buffer);
}
