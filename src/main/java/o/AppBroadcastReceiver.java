package o;

/**
 * The app's broadcast receiver on its injecting base. What it receives is not in the tree: it
 * declares no action in the manifest and handles nothing beyond its injection.
 */
public final class AppBroadcastReceiver extends Hilt_AppBroadcastReceiver {
}
