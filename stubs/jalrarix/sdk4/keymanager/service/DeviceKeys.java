/*
 * Stand-in: the sdk4 secure processor's own device keys (data and MAC), random per process and
 * renewed by updateDeviceKeyEx; the base service's dataEnDecrypt, getMac and dataEnDecryptDeviceEx
 * use them.
 */
package jalrarix.sdk4.keymanager.service;

import java.security.SecureRandom;

public final class DeviceKeys {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static byte[] data;
    private static byte[] mac;

    private DeviceKeys() {
    }

    public static synchronized void renew() {
        data = new byte[16];
        mac = new byte[16];
        RANDOM.nextBytes(data);
        RANDOM.nextBytes(mac);
    }

    public static synchronized byte[] data() {
        if (data == null) {
            renew();
        }
        return data;
    }

    public static synchronized byte[] mac() {
        if (mac == null) {
            renew();
        }
        return mac;
    }
}
