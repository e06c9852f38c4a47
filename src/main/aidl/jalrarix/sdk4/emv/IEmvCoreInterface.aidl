package jalrarix.sdk4.emv;

import jalrarix.sdk4.base.ICallbackListener;

/**
 * EMV core of the kernel (BINDER_CORE): startEMV runs the card flow, asking the caller through
 * ICallbackListener.emvCoreCallback (Core.CALLBACK_APPREF, _AMOUNT, _PIN, _ONLINE), and returns the outcome.
 */
interface IEmvCoreInterface {
    int startEMV(int transType, ICallbackListener listener);
    String getTLV(String tag);
    int setTLV(String tag, String value);
    int endEMV();
}
