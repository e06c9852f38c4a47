/*
 * Thread that opens an RFCOMM connection to one device. Whether the socket is secure or insecure
 * depends on flags from BluetoothModeUtil. The socket is stored in the static connectedSocket
 * field, and the outcome is published as CONNECTED or CONNECTED_FAIL through ConnectStateManager.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.bluetooth2mode.BluetoothModeUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class ConnectThread extends Thread {

    /**
     * Static, so other classes can reach the socket after CONNECTED is reported; each run
     * overwrites it.
     */
    public static BluetoothSocket connectedSocket;		//连接使用的socket
    private ConnectedThread connectedThread;	//连接处理数据收发的线程
    private BluetoothDevice device;					//远端设备
    private boolean preferSecure;				//是否建立安全链接
    /**
     * The Serial Port Profile service UUID, which the remote device must advertise for either
     * socket type to connect.
     */
    private static final UUID SPP_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    public ConnectThread(BluetoothDevice mdevice) {
        // preferSecure is read when the thread is built, while isAlwaysSecure is read only when
        // run starts.
        preferSecure = BluetoothModeUtil.isPreferSecure();
        device = mdevice;
    }
    @Override
    public void run() {
        // Discovery is cancelled first because an ongoing scan slows down or disturbs connect.
        if(BluetoothAdapter.getDefaultAdapter().isDiscovering()){
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
        try{
            // A secure socket is used when isAlwaysSecure is true, or when it is false but
            // preferSecure is true; an insecure socket is used only when both are false.
            if(BluetoothModeUtil.isAlwaysSecure()){
                connectedSocket =device.createRfcommSocketToServiceRecord(SPP_UUID);
            }else {
                if (preferSecure) {
                    AppLog.debug("+++++++++++++++++++android" + "  ---");
                    connectedSocket =device.createRfcommSocketToServiceRecord(SPP_UUID);
                } else {
                    AppLog.debug("+++++++++++++++++++other device" + "  ---");
                    connectedSocket =device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                }
            }
            // Checked again because discovery may have started while the socket was being created.
            if(BluetoothAdapter.getDefaultAdapter().isDiscovering()){
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            }
            // Blocks until the link is up or an exception is thrown.
            connectedSocket.connect();
        }
        catch (Exception e) {
            // Any exception, including one thrown while creating the socket, lands here. The
            // partly built socket is closed and both fields are cleared before the failure is
            // reported.
            try {
                if (connectedSocket != null) connectedSocket.close();
            } catch (IOException e2) {
            }
            connectedSocket = null;
            device = null;
            ConnectStateManager.setConnectStatus(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
            return;
        }
        ConnectStateManager.setConnectStatus(ConnectStateManager.ConnectStatus.CONNECTED);
    }

    /**
     * 反射创建BluetoothSocket
     **/
    private void createReflectSocket() {
        // Asks the device's createRfcommSocket(int) method, through reflection, for a socket,
        // passing 1. Any reflection failure leaves connectedSocket null.
        Method m;
        BluetoothSocket socket = null;
        try {
            m = device.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
            if (m != null)
                socket = (BluetoothSocket) m.invoke(device, Integer.valueOf(1));
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        connectedSocket = socket;
    }


}
