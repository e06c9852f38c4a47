package Lib.Transfer;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

/**
 * A reader on the USB host port. The readers exchange fixed-size packets over one interface with
 * an OUT and an IN endpoint: a packet goes out with a bulk transfer and comes back through a
 * queued request on the IN endpoint. Every call returns 0 on success and a negative value on
 * failure; usbOpen returns a positive handle.
 */
public class USB {

	private static final int TIMEOUT_MS = 3000;

	private final Context mContext;
	private int mVendorId;
	private int mProductId;
	private UsbDeviceConnection mConnection;
	private UsbInterface mInterface;
	private UsbEndpoint mOut;
	private UsbEndpoint mIn;
	private UsbRequest mInRequest;
	private int mHandle;

	public USB(Context context) {
		mContext = context;
	}

	/** The vendor and product id of the reader to open; 0, 0 takes the first device found. */
	public void setDevicePara(int vendorId, int productId) {
		mVendorId = vendorId;
		mProductId = productId;
	}

	/** Opens the reader: a positive handle, -1 when no reader is attached, -2 without permission, -3 when it can't be claimed. */
	public int usbOpen() {
		UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
		UsbDevice device = null;
		for (UsbDevice d : manager.getDeviceList().values()) {
			if ((mVendorId == 0 && mProductId == 0) || (d.getVendorId() == mVendorId && d.getProductId() == mProductId)) {
				device = d;
				break;
			}
		}
		if (device == null || device.getInterfaceCount() == 0)
			return -1;
		if (!manager.hasPermission(device))
			return -2;
		UsbInterface intf = device.getInterface(0);
		UsbEndpoint in = null, out = null;
		for (int i = 0; i < intf.getEndpointCount(); i++) {
			UsbEndpoint e = intf.getEndpoint(i);
			if (e.getDirection() == UsbConstants.USB_DIR_IN)
				in = e;
			else
				out = e;
		}
		UsbDeviceConnection connection = manager.openDevice(device);
		if (connection == null || in == null || out == null || !connection.claimInterface(intf, true)) {
			if (connection != null)
				connection.close();
			return -3;
		}
		mConnection = connection;
		mInterface = intf;
		mIn = in;
		mOut = out;
		mInRequest = new UsbRequest();
		mInRequest.initialize(connection, in);
		mHandle = device.getDeviceId() > 0 ? device.getDeviceId() : 1;
		return mHandle;
	}

	public void usbClose(int fd) {
		if (mConnection == null)
			return;
		mInRequest.close();
		mConnection.releaseInterface(mInterface);
		mConnection.close();
		mConnection = null;
	}

	/** Sends len chars (one byte each) as one packet. */
	public int usb_onceSend(int fd, char[] buf, int len) {
		if (mConnection == null)
			return -1;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++)
			b[i] = (byte) buf[i];
		return mConnection.bulkTransfer(mOut, b, len, TIMEOUT_MS) == len ? 0 : -1;
	}

	/** Receives one packet of len bytes into buf, one byte per char. */
	public int usb_onceReceive(int fd, char[] buf, int len) {
		if (mConnection == null)
			return -1;
		ByteBuffer b = ByteBuffer.allocate(len);
		if (!mInRequest.queue(b))
			return -1;
		UsbRequest done;
		try {
			done = mConnection.requestWait(TIMEOUT_MS);
		} catch (java.util.concurrent.TimeoutException e) {
			mInRequest.cancel();
			return -1;
		}
		if (done != mInRequest)
			return -1;
		byte[] data = b.array();
		for (int i = 0; i < len; i++)
			buf[i] = (char) (data[i] & 0xFF);
		return 0;
	}
}
