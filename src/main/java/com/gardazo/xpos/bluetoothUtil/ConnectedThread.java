/*
 * Thread that serves one connected socket. run reads from the input stream in a loop and passes
 * each chunk to a ConnectedListener, and write sends strings out. A read or write error reports
 * CONNECTED_FAIL both to ConnectStateManager and to the listener. Another thread stops the loop by
 * setting running to false; the flag is checked only between reads.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.ByteConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {
    private BluetoothSocket socket;	//当前通讯的socket
    private InputStream inStream;
    private OutputStream outStream;
    private ConnectedListener listener;
    /**
     * volatile so that a false written by another thread is seen by the read loop.
     */
    public volatile boolean running=true;

    public ConnectedThread(BluetoothSocket mSocket, ConnectedListener listener) {
        this.socket=mSocket;
        this.listener=listener;
        try {
            outStream = socket.getOutputStream();
            inStream = socket.getInputStream();
        }
        catch (Exception  e)
        {
            try {
                socket.close();
            } catch (IOException e2) {
            }
            // When getting the streams fails, the constructor closes the socket and reports
            // failure, and the stream fields stay null.
            ConnectStateManager.setConnectStatus(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
            return;
        }
    }

    @Override
    public void run() {
        int size;
        byte[] buffer;
        while (true) {
            // A fresh buffer for each read means a listener may keep the array it was given
            // without it being overwritten.
            buffer = new byte[1024];
            // Setting running to false does not interrupt a read that is already blocked; the stop
            // takes effect only once that read returns.
            if(!running ){
                close();
                return;
            }
            try
            {
                // size is the number of bytes read, or -1 at end of stream, and is passed to the
                // listener unchanged.
                size = inStream.read(buffer);
                listener.onDataReceived(buffer,size);
            } catch (Exception e)
            {
                // The loop returns after reporting the failure, without calling close.
                ConnectStateManager.setConnectStatus(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
                listener.onStatusChanged(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
                return;
            }
        }
    }
    public interface ConnectedListener
    {
        /**
         * 远端状态改变
         */
        void onStatusChanged(ConnectStateManager.ConnectStatus status);

        /**
         * 收到了数据
         */
        void onDataReceived(byte[] data,int size);
    }
    /**
     * 发送信息到设备
     */
    public void write(String msg) {
        // ByteConverter turns the string into bytes, and they go out in one write.
        byte[] buffer = ByteConverter.stringToBytes(msg.toString());
        try {
            // A write error reports CONNECTED_FAIL to both the state manager and the listener.
            outStream.write(buffer);
        } catch (IOException e) {
            ConnectStateManager.setConnectStatus(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
            listener.onStatusChanged(ConnectStateManager.ConnectStatus.CONNECTED_FAIL);
        }

    }
    /**
     * Each close failure is ignored, and each field is set to null, so later calls skip what is
     * already closed.
     */
    public void close()
    {
        if(inStream!=null)
        {
            try {inStream.close();} catch (IOException e) {} inStream=null;
        }
        if(outStream!=null)
        {
            try {outStream.close();} catch (IOException e) {} outStream=null;
        }
        if(socket!=null)
        {
            try {socket.close();} catch (IOException e) {} socket=null;
        }
    }
}
