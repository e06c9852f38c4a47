package jalrarix.sdk4.emv;

/**
 * Binder pool of the sdk4 EMV service: hands out the EMV interfaces by the EmvBinder.BINDER_* codes.
 */
interface IBinderPool {
    IBinder queryBinder(int binderCode);
}
