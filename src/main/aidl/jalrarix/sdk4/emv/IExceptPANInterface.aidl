package jalrarix.sdk4.emv;

/**
 * Exception (black) list of card numbers of the EMV kernel (BINDER_EXCEPT_PAN).
 */
interface IExceptPANInterface {
    int addPAN(String pan, int panSeq);
    int delPAN(String pan, int panSeq);
    int clearPAN();
}
