/*
 * Holds a static version label and showPackageName, which BaseBinder.getInstance calls but whose
 * body is empty.
 */
package jalrarix.sdk4.libkeymanagerbinder;

import android.content.Context;

public class Version {
	
	static String TAG = "Version";
	public static final String JAR_VERSION_NAME = "KEY_2.2.01_c210F";

	public static void showPackageName(Context context) {
	}

}
