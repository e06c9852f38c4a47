package jalrarix.sdk4.emv;

/**
 * Contactless pre-processing records of the EMV kernel (BINDER_MC_PREPROCINTERINFO), each in the
 * 51-byte layout of PID.toByteArray / DRL.toByteArray.
 */
interface IPayPassPreProcInterInfoInterface {
    int add(in byte[] record);
    int clear();
    int getCount();
}
