/*
 * Calls BluetoothDevice's createBond and removeBond methods through reflection, and any reflection
 * failure is silently swallowed.
 */
package com.gardazo.xpos.bluetooth2mode;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.InvocationTargetException;

public class BondHelper {
    // 创建绑定
    public static void createBond(BluetoothDevice btDevice) {
        try {
            // Looks the method up by name with no parameters; whatever it returns is discarded, so
            // callers learn nothing about success.
            BluetoothDevice.class.getMethod("createBond").invoke(btDevice);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

    }

    // 移除绑定
    public static void removeBond(BluetoothDevice btDevice) {
        try {
            BluetoothDevice.class.getMethod("removeBond").invoke(btDevice);

        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

}
