package jalrarix.sdk4.emv;

/**
 * Contactless terminal configuration of the EMV kernel (BINDER_MC_TERMCONFIG), as TLV hex.
 */
interface IPayPassTermConfigInterface {
    int setConfig(String tlv);
    String getConfig();
}
