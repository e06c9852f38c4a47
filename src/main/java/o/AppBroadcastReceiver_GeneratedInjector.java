package o;

/**
 * Component contract that Hilt_AppBroadcastReceiver uses to inject a receiver.
 */
public interface AppBroadcastReceiver_GeneratedInjector {
    void injectReceiver(AppBroadcastReceiver broadcastReceiver);
}
