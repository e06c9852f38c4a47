/*
 * Exposes the library's version name and a log tag as public string constants.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;

public class Version {
    public static final String JAR_VERSION_NAME = "2.2.13_cc23J";

    public static final String TAG = "sdk4.emv.Version";

    public static void showPackageName(Context context) {
    }
}
