/*
 * Keeps one shared registry that maps each registered Bluetooth socket to a SocketEntry holding
 * its callback and mode. Callers get the registry through getInstance, add sockets with
 * registerSocket, change an entry with updateSocket and read it with getCallback or isRegistered.
 * unregisterSocket drops the entry and closes the socket and its streams. disconnectSocket closes
 * a socket the same way but leaves the map alone. In MODE_MULTI, registering a socket first
 * unregisters every other socket whose remote address matches, so only the newest connection to
 * that device stays open.
 */
package com.gardazo.xpos.bluetooth2mode;

import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the connected Bluetooth sockets together with their callback and configuration mode.
 */
public class BluetoothSocketConfig {
    private static final boolean DEBUG = true;
    private static final String TAG = "BluetoothSocketConfig";
    private static BluetoothSocketConfig instance;

    /**
     * CONFIG_CALLBACK and CONFIG_MODE select the field that updateSocket changes; MODE_SINGLE and
     * MODE_MULTI are the values passed as mode to registerSocket.
     */
    public static final int CONFIG_CALLBACK = 0;//配置项：指令回调
    public static final int CONFIG_MODE = 1;//配置项：配置模式 单例为0 MODE_SINGLE 可以多配置为1 MODE_MULTI
    public static final int MODE_SINGLE = 0;//单例
    public static final int MODE_MULTI = 1;//多例


    private BluetoothSocketConfig() {
    }

    /**
     * The instance is created on the first call, so every caller shares the same socketConfigs
     * map.
     */
    public static BluetoothSocketConfig getInstance() {
        if (instance == null) {
            synchronized (BluetoothSocketConfig.class) {
                if (instance == null) {
                    instance = new BluetoothSocketConfig();
                }
            }
        }
        return instance;
    }


    /**
     * Keyed by the socket itself, so registering the same socket again replaces its entry instead
     * of adding a second one.
     */
    private Map<BluetoothSocket, SocketEntry> socketConfigs = new HashMap<BluetoothSocket, SocketEntry>();

    /**
     * @param mode     config类型,若为多例，会断开所有相同address设备的连接
     * @return 若为多例且找到了相同address已连接的蓝牙则返回false，否则返回true
     */
    public boolean registerSocket(BluetoothSocket socket, SocketCallbacks.SocketCallback callback, int mode) {
        // Stays true unless at least one other socket was closed. For example, if sockets A and B
        // are registered to the same device and C is registered in MODE_MULTI, then A and B are
        // unregistered and the call returns false.
        boolean result = true;
        if (mode == MODE_MULTI) {
            // getSocketsByAddress returns a new set, so unregisterSocket can remove keys from
            // socketConfigs inside this loop without upsetting the iteration.
            Set<BluetoothSocket> sockets = getSocketsByAddress(socket.getRemoteDevice().getAddress());
            for (BluetoothSocket s : sockets) {
                // Skipping the socket being registered keeps a re-registration from closing the
                // socket that is being stored.
                if (s.equals(socket)) {
                    continue;
                }
                unregisterSocket(s);
                result = false;
            }
        }
        SocketEntry entry = new SocketEntry();
        entry.setSocket(socket);
        entry.setCallback(callback);
        entry.setState(mode);
        socketConfigs.put(socket, entry);
        return result;
    }
    /**
     * socket上的值如果改变则update
     */
    public void updateSocket(BluetoothSocket socket, int config, Object value) {
        // An unregistered socket is ignored, as is any config value other than the two constants.
        // The value must be a SocketCallback for CONFIG_CALLBACK or an Integer for CONFIG_MODE,
        // otherwise the cast throws ClassCastException.
        if (socketConfigs.containsKey(socket)) {
            SocketEntry entry = socketConfigs.get(socket);
            if (config == CONFIG_CALLBACK) {
                entry.setCallback((SocketCallbacks.SocketCallback) value);
            } else if (config == CONFIG_MODE) {
                entry.setState((Integer) value);
            }
            socketConfigs.put(socket, entry);
        }
    }

    /**
     * 注销socket并关闭其输入输出流
     */
    public void unregisterSocket(BluetoothSocket socket) {
        //通过key拿到缓存中的套接字
        if (socketConfigs.containsKey(socket)) {
            SocketEntry entry = socketConfigs.get(socket);
            // The entry is removed before anything is closed, so isRegistered returns false even
            // if closing fails.
            socketConfigs.remove(socket);
            AppLog.log("BluetoothSocketConfig[unregisterSocket]");
            entry.setCallback(null);
            entry.setState(MODE_SINGLE);
            entry.setSocket(null);
            // The input stream, the output stream and the socket are closed in that order. An
            // IOException is only logged, and any close still waiting is skipped.
            try {
                InputStream inputStream = socket.getInputStream();
                OutputStream outputStream = socket.getOutputStream();
                if (inputStream != null) {
                    inputStream.close();
                    AppLog.log("BluetoothSocketConfig[disconnectSocket] Close the input stream");
                }
                //2.关闭输出流对象
                if (outputStream != null) {
                    outputStream.close();
                    AppLog.log("BluetoothSocketConfig[disconnectSocket] Close the output stream");
                }
                //3.关闭socket套接字对象。
                if (socket != null) {
                    socket.close();
                    AppLog.log("BluetoothSocketConfig[disconnectSocket] Close bluetooth socket " + socket.toString() + " ; device name is " + socket.getRemoteDevice().getName());
                }
            } catch (IOException e) {
                AppLog.log("BluetoothSocketConfig[disconnectSocket] close() of connect socket failed" + e);
            }
            socket.getRemoteDevice().getAddress();

        }
    }
   /**
    * Closes the streams and the socket the same way unregisterSocket does, but the socket stays in
    * socketConfigs. A null socket is ignored.
    */
   public void disconnectSocket(BluetoothSocket socket){
        if(socket==null){
            return;
        }
       AppLog.log("BluetoothSocketConfig[unregisterSocket]");
       try {
           InputStream inputStream = socket.getInputStream();
           OutputStream outputStream = socket.getOutputStream();
           if (inputStream != null) {
               inputStream.close();
               AppLog.log("BluetoothSocketConfig[disconnectSocket] Close the input stream");
           }
           //2.关闭输出流对象
           if (outputStream != null) {
               outputStream.close();
               AppLog.log("BluetoothSocketConfig[disconnectSocket] Close the output stream");
           }
           //3.关闭socket套接字对象。
           if (socket != null) {
               socket.close();
               AppLog.log("BluetoothSocketConfig[disconnectSocket] Close bluetooth socket " +socket.toString()+" ; device name is " + socket.getRemoteDevice().getName());
           }
       } catch (IOException e) {
           AppLog.log("BluetoothSocketConfig[disconnectSocket] close() of connect socket failed" + e);
       }
   }
    public Set<BluetoothSocket> getSocketsByAddress(String address) {
        Set<BluetoothSocket> result = new HashSet<BluetoothSocket>();
        for (BluetoothSocket socket : socketConfigs.keySet()) {
            // Uses contains, not equals, so a partial address also matches; for example "AA:BB"
            // matches a device at "AA:BB:CC:DD:EE:FF".
            if (socket.getRemoteDevice().getAddress().contains(address)) {
                result.add(socket);
            }
        }
        return result;
    }

    /**
     * Returns the map's live key set, so it changes as sockets are registered or unregistered.
     */
    public Set<BluetoothSocket> getConnectedSocketList() {
        return socketConfigs.keySet();
    }

    /**
     * The socket must be registered, because socketConfigs.get returns null for an unknown socket
     * and this line then dereferences it.
     */
    public SocketCallbacks.SocketCallback getCallback(BluetoothSocket socket) {
        return socketConfigs.get(socket).getCallback(socket);
    }

    public boolean isRegistered(BluetoothSocket socket) {
        if (socketConfigs.containsKey(socket)) {
            return true;
        } else {
            return false;
        }
    }

    public enum ConnectionState{
        NOCONNECT, //未连接
        CONNECTED,//已连接
        CONNECTED_FAIL,//连接失败
        DISCONNECTED,//已断开
        CONNECTING,//连接中
        BONDING,//配对中
        BONDEDFAIL,//配对失败
        BONDED,//已配对
    }

    /**
     * Non-static inner class with a private constructor, so only the enclosing registry creates
     * entries.
     */
    class SocketEntry {
        private BluetoothSocket socket;
        private SocketCallbacks.SocketCallback callback;
        private int state = MODE_SINGLE;//配置模式 单例或多例

        private SocketEntry() {
        }

        public BluetoothSocket getSocket() {
            return socket;
        }

        public SocketCallbacks.SocketCallback getCallback(BluetoothSocket socket) {
            return callback;
        }

        protected void setSocket(BluetoothSocket socket) {
            this.socket = socket;
        }

        protected void setState(int state) {
            this.state = state;
        }

        protected void setCallback(SocketCallbacks.SocketCallback callback) {
            this.callback = callback;
        }
    }

}
