/*
 * Builds an SSL socket factory whose trust manager is loaded from an app asset, and hands out one
 * shared strict hostname verifier. createSslSocketFactory takes the asset path from GrsApp's brand
 * value and opens the stream through a method resolved by MethodRegistry. It then wraps the stream
 * in SecureX509TrustManager and SecureSSLSocketFactoryNew. Checked failures reach callers either
 * as AssertionError or as the original throwable rethrown unchecked.
 */
package com.huawei.hms.framework.network.grs.tls;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import internal.MethodRegistry;

public class AssetSslFactory {
    private static int flowSeed = 1;
    private static int flowState;
    private static final HostnameVerifier HOSTNAME_VERIFIER = new StrictHostnameVerifier();

    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            int unused = 2 % 2;
            AssetManager assets = context.getAssets();
            StringBuilder sb = new StringBuilder();
            sb.append(GrsApp.getInstance().getBrand("/"));
            sb.append("");
            InputStream stream;
            try {
                // The asset stream is opened through a method resolved at runtime and cached by the registry
                Object method = MethodRegistry.lookup(-488017396);
                // A null lookup means no method is held for this id yet, so it is resolved with
                // AssetManager and String parameter types to match the invoke call below.
                if (method == null) {
                    method = MethodRegistry.resolve((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            TextUtils.indexOf("", "", 0), ExpandableListView.getPackedPositionGroup(0L) + 8,
                            -907279234, false, "copydefault", new Class[]{AssetManager.class, String.class});
                }
                stream = (InputStream) ((Method) method).invoke(null, assets, sb.toString());
            } catch (Throwable th) {
                // Reflective invoke wraps failures in InvocationTargetException; rethrowing its
                // cause lets an IOException from opening the asset reach the IOException catch
                // below.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            SecureSSLSocketFactoryNew factory = new SecureSSLSocketFactoryNew(new SecureX509TrustManager(stream, ""));
            // Flow-obfuscation counter; with the seed at 1 the branch is never taken
            int next = flowSeed + 115;
            // flowSeed + 115 is 116, so flowState becomes 116 % 128 = 116.
            flowState = next % 128;
            if (next % 2 != 0) {
                int unusedQuotient = 25 / 0;
            }
            return factory;
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
            // Checked I/O and key-setup failures reach callers as an AssertionError carrying the
            // original exception.
            throw new AssertionError(e);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Every caller receives the same verifier instance, created once at class load.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HOSTNAME_VERIFIER;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast adds no check, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
