/*
 * Exposes the remote serial-port interface held by ServiceManager as a lazily created singleton
 * with open, read, write and close calls. Each call fetches the service interface anew and turns a
 * missing service, error codes and remote failures into IllegalArgumentException. On the F100
 * model, open and close throw, while the ByteBuffer forms of read and write return
 * ERR_NOT_SUPPORTED instead. Data crosses the service boundary as byte arrays. Reads arrive in a
 * BytesValue holder that is then copied into the caller's ByteBuffer or array.
 */
package com.bellevan.library.smartpos.serialport;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.serialport.ISerialPort;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.ByteBuffer;

public class SerialPort {
    private static final String TAG = "SerialPort";
    private Context context;

    private static SerialPort instance;
    private SerialPort(Context context) {
        this.context = context;
    }

    /**
     * Abtain a singleton SerialPort instance
     * @param context
     * @return SerialPort instance
     */
    public static SerialPort getInstance(Context context) {
        // Returns null while the service is not yet bound, since the check itself only starts the
        // bind. It keeps the Context from the first successful call for all later lookups.
        synchronized (SerialPort.class) {
            if(ServiceManager.checkServiceManager(context)) {
                if(instance == null) {
                    instance = new SerialPort(context);
                }
                return instance;
            }

            return null;
        }
    }

    /**
     * Open serial port
     * @deprecated this method is abandoned, please replace it by <code>open(String, int)</code> method
     * @param type port type
     * @throws Exception
     */
    @Deprecated
    public void open(int type) throws Exception {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            throw new IllegalArgumentException("error=21");
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            // init is called with the port type and two fixed arguments, and open is called only
            // if init returned 0. Either nonzero code is thrown in hex, for example 31 gives "init
            // error 1f".
            result = iSerialPort.init(type, 78, 8);
            if(result != 0) {
                throw new IllegalArgumentException(String.format("init error %x", result));
            }
            result = iSerialPort.open();
            if(result != 0) {
                throw new IllegalArgumentException(String.format("open error %x", result));
            }
        } catch (RemoteException e) {
            // Only the message of the RemoteException is kept; the remote exception is not
            // attached as the cause.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
    public void open(int type, int rate) throws Exception{
        // Only port types 0 and 1 are accepted; any other value throws before the service is
        // contacted.
        if(type != 0 && type != 1) {
            throw new IllegalArgumentException("port error ");
        }

        if(type == 1) {
            rate = -1;
        }
        open(rate);
    }

    public void open(String devPath, int rate) throws Exception {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            throw new IllegalArgumentException("error=21");
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            // A single remote call opens the port at devPath with the given rate, using the same
            // two fixed trailing arguments as init in the deprecated open.
            result = iSerialPort.openEx(devPath, rate, 78, 8);
            if(result != 0) {
                // Every negative result is replaced by one fixed code before formatting, so all
                // negative failures produce the same message. Positive codes are shown as
                // returned.
                if (result<0) {
                    result = -536805375;
                }
                throw new IllegalArgumentException(String.format("openEx error %x", result));
            }
        } catch (RemoteException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Close Serial Port
     * @throws Exception
     */
    public void close() throws Exception {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            throw new IllegalArgumentException("error=21");
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            result = iSerialPort.close();
            if(result != 0) {
                throw new IllegalArgumentException(String.format("error %x", result));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Read data from the serial port
     * @param buffer Store the data read
     * @param length The serial port reads the data length
     * @return the read data length in bytes, 0 when the read failed
     * @throws Exception Will throw an exception when calling remote method exception
     */
    public int read(ByteBuffer buffer, int length) throws Exception {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            // On F100 the ERR_NOT_SUPPORTED code comes back as the return value instead of a byte
            // count, and nothing is thrown.
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            BytesValue data = new BytesValue();
            // The service fills the BytesValue holder, with length passed on as the requested
            // amount. The count returned to the caller is the holder's array length, not result.
            result = iSerialPort.read(data, length);
            // -1000 is the one negative code treated as a port error and thrown. Any other
            // negative result is reported as 0 bytes read.
            if(result < 0) {
                if(result == -1000) {
                    throw new IllegalArgumentException("SerialPort is error");
                }
                return 0;
            }
            // put writes at the buffer's current position and advances it. If fewer bytes remain
            // than were read, the BufferOverflowException is caught below and rethrown as
            // IllegalArgumentException.
            if (buffer.isDirect() || buffer.hasArray()) {
                buffer.put(data.getData());
            } else {
                throw new IllegalArgumentException("buffer is not direct and has no array");
            }
            return data.getData().length;
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Read data from the serial port
     * @param buffer Store the data read
     * @param length The serial port reads the data length
     * @return the read data length in bytes, 0 when the read failed
     * @throws Exception Will throw an exception when calling remote method exception
     */
    public int read(byte[] buffer, int length) throws Exception {
        // Unlike the ByteBuffer form, this overload has no F100 check and goes straight to the
        // service lookup.
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            BytesValue data = new BytesValue();
            result = iSerialPort.read(data, length);
            if(result < 0) {
                if(result == -1000) {
                    throw new IllegalArgumentException("SerialPort is error");
                }
                return 0;
            }
            // Copies to the start of buffer whatever the length argument was. A buffer shorter
            // than the data received raises IndexOutOfBoundsException, which the catch below
            // rethrows as IllegalArgumentException.
            System.arraycopy(data.getData(), 0, buffer, 0, data.getData().length);
            return data.getData().length;
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Write data to the serial port
     * @param bytes Bytes to be written
     * @param length the length of bytes to be written
     * @return the length of bytes written
     * @throws Exception Will throw an exception when calling remote method exception or when the write failed
     */
    public int write(ByteBuffer bytes, int length) throws Exception {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result;
            // Exactly length bytes are taken from the buffer's current position, which advances.
            // If fewer bytes remain, BufferUnderflowException is raised, and the
            // RemoteException-only catch below lets it through unchanged.
            if (bytes.isDirect() || bytes.hasArray()) {
                byte[] data = new byte[length];
                bytes.get(data);
                result = iSerialPort.write(data, length);
            } else {
                throw new IllegalArgumentException("buffer is not direct and has no array");
            }

            // -1000 gets its own message and every other negative result throws "write error", so
            // any value returned is zero or positive.
            if(result < 0) {
                if(result == -1000) {
                    throw new IllegalArgumentException("SerialPort is error");
                }
                throw new IllegalArgumentException("write error");
            }
            return result;
        } catch (RemoteException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Write data to the serial port
     * @param bytes Bytes to be written
     * @param length the length of bytes to be written
     * @return the length of bytes written
     * @throws Exception Will throw an exception when calling remote method exception or when the write failed
     */
    public int write(byte[] bytes, int length) throws Exception {
        // There is no F100 check in this overload; bytes and length are passed to the service
        // exactly as given.
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            ISerialPort iSerialPort = ISerialPort.Stub.asInterface(iServiceManager.getSerialPort());
            if(iSerialPort == null) {
                throw new IllegalArgumentException("Service not connected");
            }

            int result = iSerialPort.write(bytes, length);
            if(result < 0) {
                if(result == -1000) {
                    throw new IllegalArgumentException("SerialPort is error");
                }
                throw new IllegalArgumentException("write error");
            }
            return result;
        } catch (RemoteException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }


    public String getPortPath(){
        String path = "/dev/ttyGS0";
        try {
            // Reads the ro.hardware property by reflection on the SystemProperties class. A value
            // starting with sl8541e selects /dev/ttyGS8; anything else, including an empty value,
            // keeps /dev/ttyGS0.
            String platform = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class)
                    .invoke(null, "ro.hardware");
            if (!TextUtils.isEmpty(platform) && !platform.matches("qcom") && platform.startsWith("sl8541e")) {
                //展锐平台
                path = "/dev/ttyGS8";
            }
            return path;
        } catch (Exception ex) {
            // Any failure in the reflective lookup falls back to the default path after logging.
            SentryLogcatAdapter.e("SDK","getChipModel: Unable to read system properties");
            return "/dev/ttyGS0";
        }
    }

}
