package jalrarix.sdk4.emv;

/**
 * CA public key store of the EMV kernel (BINDER_CAPK); a key is accepted only when its SHA-1 check sum matches.
 */
interface ICAPKInterface {
    int addCAPK(String rid, int index, in byte[] modulus, in byte[] exponent, in byte[] checkSum, String expiry);
    int delCAPK(String rid, int index);
    int clearCAPK();
    int getCAPKCount();
}
