interface jalrarix.sdk4.base.ICallbackListener;
interface jalrarix.sdk4.base.ICommonCallback;
interface jalrarix.sdk4.base.IDecodeCallback;
