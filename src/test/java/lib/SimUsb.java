package lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbRequest;

import cardsim.Links;

/**
 * The USB cable to a simulated reader: plug() attaches a device with one interface (an OUT and an
 * IN endpoint) to Robolectric's UsbManager; packets sent by bulk transfer go to the reader's link,
 * and queued IN requests take its answer packets. Use with shadows = {SimUsb.Connection.class,
 * SimUsb.Request.class}.
 */
public final class SimUsb {

	private static Links.UsbLink link;
	private static final ArrayDeque<byte[]> answers = new ArrayDeque<>();
	private static UsbRequest inRequest;

	private SimUsb() {
	}

	public static void plug(Context context, Links.UsbLink reader, int vendorId, int productId) {
		link = reader;
		answers.clear();
		UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
		UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
		UsbInterface intf = new UsbInterface(0, 0, "reader", UsbConstants.USB_CLASS_HID, 0, 0);
		intf.setEndpoints(new UsbEndpoint[]{out, in});
		UsbConfiguration config = new UsbConfiguration(1, "reader", 0, 100);
		config.setInterfaces(new UsbInterface[]{intf});
		UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "sim", "reader", "1.0",
				new UsbConfiguration[]{config}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return "0001";
					}
				});
		UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		shadowOf(manager).addOrUpdateUsbDevice(device, true);
	}

	@Implements(UsbDeviceConnection.class)
	public static class Connection extends ShadowUsbDeviceConnection {
		@Implementation
		@Override
		protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
			answers.addAll(link.packet(Arrays.copyOf(buffer, length)));
			return length;
		}

		@Implementation
		@Override
		protected UsbRequest requestWait(long timeout) {
			return inRequest;
		}
	}

	@Implements(UsbRequest.class)
	public static class Request extends ShadowUsbRequest {
		@RealObject
		private UsbRequest real;

		@Implementation
		@Override
		protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
			inRequest = real;
			return true;
		}

		@Implementation
		@Override
		protected boolean queue(ByteBuffer buffer) {
			byte[] p = answers.poll();
			if (p == null)
				return false;
			buffer.put(p, 0, Math.min(p.length, buffer.remaining()));
			return true;
		}

		@Implementation
		@Override
		protected void close() {
		}
	}
}
