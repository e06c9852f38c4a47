package o;

/**
 * Component contract that ctrlNetworkWhiteListAdd uses to inject a receiver.
 */
public interface ctrlNetworkWhiteListQuery {
    void injectReceiver(ctrlNetworkWhiteListDelete broadcastReceiver);
}
