package jalrarix.sdk4.emv;

/**
 * Revoked issuer certificates of the EMV kernel (BINDER_CAPK_REVOKE).
 */
interface ICAPKRevokeInterface {
    int addRevoke(String rid, int index, String certSerial);
    int delRevoke(String rid, int index, String certSerial);
    int clearRevoke();
}
