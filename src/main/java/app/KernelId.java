package app;

/**
 * The contactless kernel that sends a message signal (EMV Book A/B kernel identifiers).
 */
public enum KernelId {
    KERNEL_1((byte) 0x01),
    KERNEL_2((byte) 0x02),
    KERNEL_3((byte) 0x03),
    KERNEL_4((byte) 0x04),
    KERNEL_5((byte) 0x05),
    KERNEL_6((byte) 0x06),
    KERNEL_7((byte) 0x07);

    public final byte id;

    KernelId(byte id) {
        this.id = id;
    }
}
