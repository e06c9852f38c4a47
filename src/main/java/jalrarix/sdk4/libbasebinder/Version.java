/*
 * Holds a static version label and a showPackageName method whose body is empty.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;

public class Version {
	
	static String TAG = "Version";
	public static final String JAR_VERSION_NAME = "BASE_2.2.08_c318T";

	public static void showPackageName(Context context) {
	}

}
