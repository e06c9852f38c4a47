/*
 * Forwards hardware requests for serial ports, relays, LEDs, Wiegand output, GPIO and power lines
 * to a PosUtil object that lives in the com.common.service package, and returns that object's
 * results. The constructor loads the service's classes into static fields and creates the shared
 * instance `owner`. Every later call looks up a public method on posUtilClass by name and exact
 * parameter types and invokes it on owner, so the static methods work only after some instance has
 * been constructed. Lookup and invocation failures are caught, and the method returns its default:
 * -1, null, false or {-1, -1}. Several methods check SystemUtil.isInstallServiceApk() on each call
 * and, when it is false, use FaceUtil, Led or a WiegandRd_Utils reader instead; callbacks reach
 * the service through java.lang.reflect.Proxy objects.
 */
package com.common.apiutil.pos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.led.Led;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IInputListener;
import com.common.callback.IInputListenerHandler;
import com.common.face.api.FaceUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Static methods lock the PosUtil class object, while instance methods lock the instance, so a
 * static call and an instance call can run at the same time.
 */
public class PosUtil {
	/**
	 * Context passed to the constructor; the non-service branch of registerInputBroadcast builds
	 * its WiegandRd_Utils from it.
	 */
	private Context mContext;
	/**
	 * Service-side PosUtil instance that every reflective call is invoked on. Because it is
	 * static, each successfully constructed PosUtil replaces the one that all instances and static
	 * methods share. While it is null, invoking an instance method on it throws
	 * NullPointerException, which the wrappers catch before returning their default.
	 */
	private static Object owner = null;
	/**
	 * Service class on which each wrapper looks up its method on every call. While it is null,
	 * posUtilClass.getMethod throws NullPointerException, and every wrapper catches that and
	 * returns its default value.
	 */
	private static Class posUtilClass = null;
	/**
	 * Service listener interface, used by setListener both as the parameter type for the lookup
	 * and as the interface its proxy implements.
	 */
	private static Class inputListenerClass = null;
	/**
	 * Supplies the class loader for the listener proxy in setListener and the callback proxies of
	 * startAdjustIR and getWiegandInput. It stays null if the package context could not be created.
	 */
	private Context serviceContext;
	private InputListener inputListener;
	/**
	 * Created only when the constructor finds no service; the fallback branches of both
	 * setColorLed overloads call it.
	 */
	private static Led mLed = null;

	private static Object mLedServiceObject = null;
	private static Class mLedService = null;
	/**
	 * Reader used when there is no service. It stays null until registerInputBroadcast runs, and
	 * setListener's fallback calls addListener on it outside any try, so registerInputBroadcast
	 * must come first on that path.
	 */
	private WiegandRd_Utils wiegandRd = null;
	public static final int SELECT_TO_DOOR = 0;
	public static final int SELECT_TO_WIEGAND = 1;
	/**
	 * input from
	 */
	public static final String WIEGAND_INPUT = "wiegand_input";
	public static final String DOOR_INPUT = "door_input";
	/**
	 * input to
	 */
	public static final int SWITCH_OPEN_INPUT1 = 0;// open input1
	public static final int SWITCH_OPEN_INPUT2 = 1;// open input2
	public static final int GPIO_STATUS_INPUT = 0;
	public static final int GPIO_STATUS_OUTPUT = 1;
	public static final int GPIO_STATUS_LOW_LEVEL = 0;
	public static final int GPIO_STATUS_HIGH_LEVEL = 1;
	public static final int GPIO1 = 41;//TPU205 P525
	public static final int GPIO2 = 144;//TPU205 P525 123 B22 B20
	public static final int GPIO3 = 145;//TPU205 P525
	public static final int GPIO4 = 152;//TPU205 P525

	public PosUtil(Context context) {
		// Runs before the class loading and reflective constructor call below.
		SystemUtil.releaseReflectionLimit();
		this.mContext = context;
		try {
			// CONTEXT_INCLUDE_CODE together with CONTEXT_IGNORE_SECURITY gives a context whose
			// class loader can load the service package's code. If the package is missing,
			// NameNotFoundException skips the rest of the block and leaves the static fields as an
			// earlier instance set them.
			serviceContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			posUtilClass = serviceContext.getClassLoader().loadClass("com.common.pos.api.util.PosUtil");
			inputListenerClass = serviceContext.getClassLoader().loadClass("com.common.pos.api.util.InputListener");
			Constructor constructor = null;
			// The loop stops at the first declared constructor that takes exactly one parameter,
			// which is then called with the Context. If no constructor takes one parameter,
			// `constructor` is left at the last one in the array.
			Constructor[] constructors = posUtilClass.getDeclaredConstructors();
			for (int i = 0; i < constructors.length; i++) {
				constructor = constructors[i];
				if (constructors[i].getGenericParameterTypes().length == 1) {
					break;
				}
			}
			// The service object receives the caller's context, not serviceContext. Any of the
			// caught reflective exceptions leaves owner at its earlier value.
			owner = constructor.newInstance(context);
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException
				| InvocationTargetException e) {
		}
		if (!SystemUtil.isInstallServiceApk()) {
			mLed = new Led(context);
		}
	}

	/**
	 * Get RS485 serialport name,return null if failed
	 *
	 * @return
	 */
	public synchronized static String getRS485SerialPort() {
		// msg stays null when the lookup or the call fails. The lookup with no parameter types
		// matches only a public method of that name that takes no parameters.
		String msg = null;
		try {
			Method method = posUtilClass.getMethod("getRS485SerialPort");
			// An exception thrown inside the service method arrives wrapped in
			// InvocationTargetException, and the catch below drops it, so the caller sees only the
			// null default.
			msg = (String) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return msg;
	}

	/**
	 * Get RS232 serialport name,return null if failed
	 *
	 * @return
	 */
	public synchronized static String getRS232SerialPort() {
		// Works like getRS485SerialPort, with the same lookup pattern and the same null result on
		// failure.
		String msg = null;
		try {
			Method method = posUtilClass.getMethod("getRS232SerialPort");
			msg = (String) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Unlike the other String getters, this one starts from an empty string rather than null. It
	 * is also not synchronized, so it can run while a synchronized static wrapper is running.
	 */
	public static String getRSSerialPort(int num, int baud) {
		String msg = "";
		try {
			// The int arguments are autoboxed into the varargs array, and invoke unboxes them to
			// match the int.class parameters named in the lookup.
			Method method = posUtilClass.getMethod("getRSSerialPort", int.class, int.class);
			msg = (String) method.invoke(owner, num, baud);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control Camera power， if kind = 0, main power; if kind = 1, sub
	 * power.，return -1 if failed
	 *
	 * @param power
	 *            Open signal(high level) PWR_OPEN = 1 PWR_CLOSE = 0
	 */
	public synchronized static int setCameraPower(int kind, int power) {
		// The parameter list given to getMethod selects the service overload, so this two-int
		// version and the one-int setCameraPower below reach different service methods.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setCameraPower", int.class, int.class);
			// The (int) cast unboxes the returned Integer. A null result makes the unboxing throw
			// NullPointerException, which is caught below, and msg keeps -1 because the assignment
			// never completes.
			msg = (int) method.invoke(owner, kind, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control Camera power，return -1 if failed
	 *
	 * @param power
	 *            Open signal(high level) PWR_OPEN = 1 PWR_CLOSE = 0
	 */
	public synchronized static int setCameraPower(int power) {
		// Single-argument camera power control: it looks up setCameraPower(int) and passes power
		// unchanged.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setCameraPower", int.class);
			msg = (int) method.invoke(owner, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control IR Camera power，return -1 if failed
	 *
	 * @param power
	 *            Open signal(high level) 1 Close sing(low level) 0
	 */
	public synchronized static int setIRCameraPower(int power) {
		// Passes power unchanged to the service's setIRCameraPower(int) and returns -1 when the
		// service or the method is not reachable.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setIRCameraPower", int.class);
			msg = (int) method.invoke(owner, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control LAN power, return -1 if failed
	 *
	 * @param power
	 *            Open signal(high level) PWR_OPEN = 1 PWR_CLOSE = 0
	 * @return 0 success
	 */

	public synchronized static int setLanPower(int power) {
		// Reflective call with no fallback, so without a reachable service object the result is
		// always -1.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setLanPower", int.class);
			msg = (int) method.invoke(owner, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control OTG power, return -1 if failed
	 *
	 * @param power
	 *            Open signal(high level) PWR_OPEN = 1 PWR_CLOSE = 0
	 * @return 0 success
	 */

	public synchronized static int setOTGPower(int power) {
		// Same pattern as setLanPower: it looks up setOTGPower(int) on each call and invokes it on
		// owner.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setOTGPower", int.class);
			msg = (int) method.invoke(owner, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control Switch1 relay
	 *
	 * @param status
	 *            Open signal RELAY_OPEN = 1 RELAY_CLOSE = 0
	 * @return 0: success; -1:failed
	 */
	public synchronized static int setRelayPower(int status) {
		// The branch is chosen on every call. With the service it makes the reflective call;
		// without it, FaceUtil.RelaysSet gets relay number 1 and the same status. For example,
		// setRelayPower(1) with no service becomes RelaysSet(1, 1), and that result is returned.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRelayPower", int.class);
				msg = (int) method.invoke(owner, status);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			// This call sits outside the try, so any exception from FaceUtil reaches the caller
			// instead of turning into -1.
			msg = FaceUtil.RelaysSet(1, status);
		}
		return msg;
	}

	/**
	 * On the path without the service, this method drives relay number 2, so setRelayPower and
	 * setRelayPower1 address relays 1 and 2 respectively.
	 */
	public synchronized static int setRelayPower1(int status) {
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRelayPower1", int.class);
				msg = (int) method.invoke(owner, status);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			msg = FaceUtil.RelaysSet(2, status);
		}
		return msg;
	}

	/**
	 * Control Switch relay
	 *
	 * @param num
	 * @param status
	 *            Open signal 1 0: success; -1:failed
	 */
	public synchronized static int setRelayPower(int num, int status) {
		// num goes through unchanged on both paths, so without the service setRelayPower(1, s)
		// ends in the same FaceUtil call as setRelayPower(s).
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRelayPower", int.class, int.class);
				msg = (int) method.invoke(owner, num, status);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			msg = FaceUtil.RelaysSet(num, status);
		}
		return msg;
	}

	/**
	 * Control Switch relay,for Qualcomm
	 *
	 * @param status
	 *            Open signal(high level) 1 Close sing(low level) 0
	 * @return 0 success
	 */
	public synchronized static int setRelayPower2Qualcomm(int status) {
		// There is no FaceUtil branch here; the reflective call is always made, whether or not the
		// service is installed.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setRelayPower2Qualcomm", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * select RS485 or RS232，return -1 if failed RS485_CONTROL = 0
	 * RS232_CONTROL = 1
	 *
	 * @param control
	 * @return
	 */

	public synchronized static int selectRS485_RS232(int control) {
		// The control value goes straight to the service method; the wrapper does not check that
		// it is one of the values listed in the javadoc.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("selectRS485_RS232", int.class);
			msg = (int) method.invoke(owner, control);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setRs485Status(int mode) {
		// Without the service, mode goes to FaceUtil.RS485SetMode outside the try; with it, the
		// service's setRs485Status(int) is invoked.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRs485Status", int.class);
				msg = (int) method.invoke(owner, mode);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			msg = FaceUtil.RS485SetMode(mode);
		}
		return msg;
	}

	public synchronized static int setRs485Status(int port, int baud) {
		// The two-argument overload has no fallback, and getMethod with two int.class parameters
		// keeps it apart from the one-argument version.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setRs485Status", int.class, int.class);
			msg = (int) method.invoke(owner, port, baud);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * select RS485 or RS485，return -1 if failed RS485_CONTROL = 0 RS232_CONTROL
	 * = 1
	 *
	 * @param index
	 * @param baud
	 * @return
	 */

	public synchronized static int setRs485StatusSelect(int index, int baud) {
		// Both branches return their own result directly; only the reflective branch is inside the
		// try.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRs485StatusSelect", int.class, int.class);
				msg = (int) method.invoke(owner, index, baud);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			// Only baud reaches RS485SetMode on this path; index is not used when the service is
			// absent.
			msg = FaceUtil.RS485SetMode(baud);
		}
		return msg;
	}

	public synchronized static int setRs485StatusSelect(int port, int rs485, int rs232) {
		// With the service, all three values go to the matching three-int service method.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setRs485StatusSelect", int.class, int.class, int.class);
				msg = (int) method.invoke(owner, port, rs485, rs232);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			// Only rs485 reaches RS485SetMode here; port and rs232 are not used without the
			// service.
			msg = FaceUtil.RS485SetMode(rs485);
		}
		return msg;
	}

	/**
	 * Control IO1 output 0: success; -1:failed
	 *
	 * @param control
	 *            io kind 0:power of the second line of lights 1:spare lights
	 *            power
	 * @param power
	 * @return 0 success
	 */
	public synchronized static int setOutputV216(int control, int power) {
		// control and power pass through in that order to the two-int setOutputV216 service
		// method.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setOutputV216", int.class, int.class);
			msg = (int) method.invoke(owner, control, power);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * WG26
	 *
	 * @param code
	 * @return -1 if failed
	 */
	public synchronized static int getWg26Status(long code) {
		// Without the service, the bit length is set before the send so that the code goes out as
		// a 26-bit frame. For example, getWg26Status(123) calls WiegandSetBitLength(26) and then
		// WiegandSend(123), and returns only the send's result.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("getWg26Status", long.class);
				msg = (int) method.invoke(owner, code);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			FaceUtil.WiegandSetBitLength(26);
			msg = FaceUtil.WiegandSend(code);
		}
		return msg;
	}

	/**
	 * WG32
	 *
	 * @param code
	 * @return -1 if failed
	 */
	public synchronized static int getWg32Status(long code) {
		// Same pattern as getWg26Status, with 32 as the bit length on the FaceUtil path.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("getWg32Status", long.class);
				msg = (int) method.invoke(owner, code);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			FaceUtil.WiegandSetBitLength(32);
			msg = FaceUtil.WiegandSend(code);
		}
		return msg;
	}

	/**
	 * WG34
	 *
	 * @param code
	 * @return -1 if failed
	 */
	public synchronized static int getWg34Status(long code) {
		// Same pattern as getWg26Status, with 34 as the bit length on the FaceUtil path.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("getWg34Status", long.class);
				msg = (int) method.invoke(owner, code);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			FaceUtil.WiegandSetBitLength(34);
			msg = FaceUtil.WiegandSend(code);
		}
		return msg;
	}

	/**
	 * @param wgData
	 * @return -1 if failed
	 */
	public synchronized static int sendSpecialWG(String wgData) {
		// Without the service, wgData is read as a string of binary digits: its length becomes the
		// bit length and Long.parseLong with radix 2 gives the value. For example, "1011" sets 4
		// bits and sends 11.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("sendSpecialWG", String.class);
				msg = (int) method.invoke(owner, wgData);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			// These calls are outside the try. A null wgData throws NullPointerException, and
			// characters that parseLong rejects throw NumberFormatException; both reach the
			// caller.
			FaceUtil.WiegandSetBitLength(wgData.length());
			msg = FaceUtil.WiegandSend(Long.parseLong(wgData, 2));
		}
		return msg;
	}

	/**
	 * wiegand send
	 *
	 * @param wgData
	 * @param sleeptime
	 * @return
	 */
	public synchronized static int sendSpecialWG(String wgData, int sleeptime) {
		// The two-argument overload always uses reflection, passing the string and sleeptime to
		// the service's sendSpecialWG(String, int).
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("sendSpecialWG", String.class, int.class);
			msg = (int) method.invoke(owner, wgData, sleeptime);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 *
	 * @param flag
	 *            ture: output wiegand false: do not output wiegand
	 * @return
	 */
	public synchronized static int setWgStatus(int flag) {
		// flag is an int that goes unchanged to the service's setWgStatus(int).
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setWgStatus", int.class);
			msg = (int) method.invoke(owner, flag);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setWGD0(int flag) {
		// Sets the D0 line through the service's setWGD0(int); there is no FaceUtil path.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setWGD0", int.class);
			msg = (int) method.invoke(owner, flag);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setWGD1(int flag) {
		// Counterpart of setWGD0 for D1, with the same lookup and the same -1 default.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setWGD1", int.class);
			msg = (int) method.invoke(owner, flag);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int checkPhysicalStatus() {
		// No-argument status query; -1 means either that the service reported -1 or that the call
		// could not be made.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("checkPhysicalStatus");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int checkInputStatus() {
		// Same shape as checkPhysicalStatus, calling the service's checkInputStatus().
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("checkInputStatus");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * The method returns void, so a failed lookup or call leaves nothing the caller can see.
	 */
	public synchronized static void selectD0(int flag) {
		try {
			Method method = posUtilClass.getMethod("selectD0", int.class);
			method.invoke(owner, flag);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	@Deprecated
	public synchronized void registerBroadcastWiegandInput() {
		try {
			Method method = posUtilClass.getMethod("checkVersion");
			method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * With the service, it asks the service to register its own receiver. Otherwise it replaces
	 * this instance's reader with a fresh open one bound to mContext, and setListener's fallback
	 * then attaches to that reader.
	 */
	public synchronized void registerInputBroadcast() {
		try {
			if (SystemUtil.isInstallServiceApk()) {
				Method method = posUtilClass.getMethod("registerInputBroadcast");
				method.invoke(owner);
			} else {
				// The previous reader is closed before its reference is overwritten; without this
				// it would stay open with nothing left to close it.
				if (wiegandRd != null) {
					wiegandRd.close();
				}
				wiegandRd = new WiegandRd_Utils(mContext);
				wiegandRd.open();
			}
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	@Deprecated
	public synchronized void getWiegandInput(WiegandInputListener wiegandInputListener) {
		try {
			// Loads the service's class under this library's binary name for WiegandInputListener
			// and passes a proxy of it. byte[] is the same class in both loaders, so
			// serviceCallback can find wiegandInput(byte[]) on the local interface.
			Class<?> listenerClass = serviceContext.getClassLoader().loadClass(WiegandInputListener.class.getName());
			Method method = posUtilClass.getMethod("getWiegandInput", listenerClass);
			method.invoke(owner, serviceCallback(listenerClass, WiegandInputListener.class, wiegandInputListener));
		} catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	public synchronized void setListener(IInputListener listener) {
		// The service branch registers a proxy; the fallback attaches to wiegandRd, which is null
		// until registerInputBroadcast has run.
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setListener", inputListenerClass);
				// The handler receives each call the service makes on the proxy and passes it on
				// to listener.
				IInputListenerHandler handler = new IInputListenerHandler(listener);
				// The proxy is defined in the service's class loader because inputListenerClass
				// comes from that loader and must be visible to the loader given to
				// newProxyInstance.
				Object object = Proxy.newProxyInstance(serviceContext.getClassLoader(), new Class[] { inputListenerClass },
						handler);
				method.invoke(owner, object);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				Log.e("PosUtil", "setListener: listener registration failed", e);

			} catch (NullPointerException e) {
				Log.e("PosUtil", "setListener: service object unavailable", e);
				new NoClassObjectsException();
			}
		} else {
			// Only wiegandInput is called on this path. Each received string is turned into bytes
			// with String.getBytes() in the platform default charset.
			wiegandRd.addListener(new WiegandRdlistener() {
				@Override
				public void onRecv(String s) {
					listener.wiegandInput(s.getBytes());
				}
			});
		}
	}

	@Deprecated
	public synchronized void unRegisterBroadcastWiegandInput() {
		try {
			// Asks the service to unregister; like the other reflective wrappers, it reports
			// nothing on failure.
			Method method = posUtilClass.getMethod("unRegisterBroadcastWiegandInput");
			method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	public synchronized void unRegisterInputBroadcast() {
		// Without the service, listeners are removed before the reader is closed. The field keeps
		// the closed reader, and the next registerInputBroadcast closes it again before replacing
		// it.
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("unRegisterInputBroadcast");
				method.invoke(owner);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			if (wiegandRd != null) {
				wiegandRd.removeListeners();
				wiegandRd.close();
			}
		}
	}

	/**
	 *
	 * @param from
	 *            WIEGAND_INPUT or DOOR_INPUT
	 * @param to
	 *            SWITCH_OPEN_INPUT1 or SWITCH_OPEN_INPUT2
	 * @param status
	 *            ture:switch false: close
	 * @return
	 */
	public synchronized static boolean switchInputType(String from, String to, int status) {
		// Starts from false; the (boolean) cast unboxes the service's Boolean, and any caught
		// failure leaves false.
		boolean msg = false;
		try {
			Method method = posUtilClass.getMethod("switchInputType", String.class, String.class, int.class);
			msg = (boolean) method.invoke(owner, from, to, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * V90&V92 Light,
	 *
	 * @param light
	 *            value：0----255 0 the lightest 255 the Deepest,return -1 if failed
	 */
	public synchronized static int setLedBright(int light) {
		// light goes to the service unchanged; the wrapper does not clamp it to the range given in
		// the javadoc.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setLedBright", int.class);
			msg = (int) method.invoke(owner, light);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control led power
	 *
	 * @param status
	 *            LED_ON = 1 (open); LED_OFF = 0 (close),return -1 if failed
	 */
	public synchronized static int setLedPower(int status) {
		// Reflective only, with no Led fallback, unlike setColorLed.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setLedPower", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setLedPowerJNI(int status) {
		// Separate service method from setLedPower, looked up by its own name with one int
		// parameter.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setLedPowerJNI", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * s900 led control
	 *
	 * @param status
	 *            0 1 2 3 //valid for indoor lighting 4 //valid for outdoor lighting
	 * @return 0,return -1 if failed
	 */
	public synchronized static int setLedLight(int status) {
		// status is forwarded as-is; only the service decides which values are valid.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setLedLight", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * @return Constant.LIGHT_OUT
	 *         ,return -1 if failed
	 */
	public synchronized static int getLedLight() {
		// No-argument query returning the service's int, or -1 on failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getLedLight");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 *
	 * @param color
	 *            (ALL ; 0x1；0x2；0x4；0x3；0x5；0x6；0x7；0x08)
	 * @param status
	 *            ALL LED_RED (0) LED_GREEN(1); LED_YELLOW(2); LED_BLUE(3);
	 *            LED_MAGENTA(4); LED_CYAN(5); LED_WHITE(6); LED_OFF(7);
	 *            LED_MAX(8)
	 * @return 0 success, return-1
	 */
	public synchronized static int setColorLed(int color, int status) {
		// A CommonException from Led is caught, and msg keeps -1 in that case.
		int msg = -1;
		// When the service is absent, only the Led call runs and its result is returned. Otherwise
		// the reflective call runs and its result is returned.
		if (!SystemUtil.isInstallServiceApk()) {
            try {
                // The Led call gets a fixed first argument 100101, then status, then color, which
                // is a different order from the reflective call below.
                msg = mLed.setColorLed(100101, status, color);
            } catch (CommonException e) {

            }
        } else {
        try {
            Method method = posUtilClass.getMethod("setColorLed", int.class, int.class);
            msg = (int) method.invoke(owner, color, status);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        }
		return msg;
	}

	/**
	 * TPS988 spy led
	 *
	 * @param status
	 *            power 200mv,100mv,0mv,-100mv,-200mv,-300mv -500mv -700mv
	 *            -12006 overheating
	 * @param xx
	 *            -12005 undervoltage -12004 overcurrent -12003 fuse -12002
	 *            other anomaly
	 * @return ,return -1 if failed
	 */
	public synchronized static int TPS988SetColorLedPower(int status, int xx) {
		// status and xx go in that order to the service's two-int TPS988SetColorLedPower.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("TPS988SetColorLedPower", int.class, int.class);
			msg = (int) method.invoke(owner, status, xx);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/*
	 * read vendor data
	 *
	 * @param write data index
	 */
	public synchronized static String read_VendorStorage(int index) {
		// Returns the service's String, or null when the lookup or call fails.
		String msg = null;
		try {
			Method method = posUtilClass.getMethod("read_VendorStorage", int.class);
			msg = (String) method.invoke(owner, index);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * write vendor data
	 *
	 * @param data
	 *            context data
	 * @param index
	 *            data Index range:8192--2097152,return -1 if failed
	 */
	public synchronized static int write_VendorStorage(String data, int index) {
		// data and index are passed in that order; the wrapper does not check the index range
		// given in the javadoc.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("write_VendorStorage", String.class, int.class);
			msg = (int) method.invoke(owner, data, index);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * AUTO_METIC_SENSOR_ENABLE:open; AUTO_METIC_SENSOR_DISABLE:close,return -1 if
	 * failed
	 */
	public synchronized static int setEMC(int status) {
		// Single-int pass-through to setEMC, with the -1 default on failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setEMC", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * status: 0 open alarm 1 close the alarm,return -1 if failed
	 */
	public synchronized static int setBell(int status) {
		// Forwards status to setBell; no branch checks isInstallServiceApk here.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setBell", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * return the alarm status 0 open status 1 close status,return -1 if failed
	 */
	public synchronized static int getBellStatus() {
		// Returns the service's reading unchanged, or -1.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getBellStatus");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * get HF LED Status
	 *
	 * @return 0 open ,return -1 if failed
	 */
	public synchronized static int getPriximitySensorStatus() {
		// No-argument overload; getMethod with no parameter types keeps it apart from the int
		// overloads below.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getPriximitySensorStatus");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int getPriximitySensorStatus400b(int status) {
		// Separate service method, looked up by its own name with one int parameter.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getPriximitySensorStatus400b", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * get HF LED Status
	 *
	 * @param status
	 * @return 0 open ,return -1 if failed
	 */
	public synchronized static int getPriximitySensorStatus(int status) {
		// One-int overload of getPriximitySensorStatus, chosen by the int.class in the lookup.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getPriximitySensorStatus", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * h9200
	 */
	public synchronized static void microwavePowerControl(int status) {
		// Void wrapper, so the caller cannot tell whether the service call ran.
		try {
			Method method = posUtilClass.getMethod("microwavePowerControl", int.class);
			method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * 1:Heating status, 0:heating stop,return null if failed
	 */
	public synchronized static String getStatus985(int status) {
		// String result with a null default, like read_VendorStorage.
		String msg = null;
		try {
			Method method = posUtilClass.getMethod("getStatus985", int.class);
			msg = (String) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * h9000-mp select power,return -1 if failed
	 */
	public synchronized static int setMoneyBoxPower(int status) {
		// Single-int reflective pass-through that returns -1 on failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setMoneyBoxPower", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * h9000 reset IPC
	 *
	 * @param status
	 *            0open 1close,return -1 if failed
	 */
	public synchronized static int resetCameraIPC(int status) {
		// status goes unchanged to resetCameraIPC.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("resetCameraIPC", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * h9000 reset DUB HUB
	 *
	 * @param status
	 *            0 open 1 close,return -1 if failed
	 */
	public synchronized static int resetUsbHub(int status) {
		// status goes unchanged to resetUsbHub.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("resetUsbHub", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Set the PSAM of the USB
	 *
	 * @param status
	 * @return 1 success status fail,return -1 if failed
	 */
	public synchronized static int setUsbPsamPower(int status) {
		// Returns whatever the service returns; -1 also stands for a failed call.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setUsbPsamPower", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * adjust LED Light
	 *
	 * @param mode
	 * @param value
	 * @return 0 success, return-1
	 */
	public synchronized static int controlLedBright(int mode, int value) {
		// Lookup with two int.class parameters, which selects the int-value overload of
		// controlLedBright.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("controlLedBright", int.class, int.class);
			msg = (int) method.invoke(owner, mode, value);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * adjust LED Light
	 *
	 * @param mode
	 * @param value
	 * @return 0 success, return-1
	 */
	public synchronized static int controlSpecialLedBright(int mode, int value) {
		// Same shape as controlLedBright(int, int), but looked up under its own name.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("controlSpecialLedBright", int.class, int.class);
			msg = (int) method.invoke(owner, mode, value);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Tps217 Light adjust
	 *
	 * @param value
	 * @return. 0: success, others, other anomaly
	 */
	public synchronized static int controlLedBright(int mode, long value) {
		// The long.class lookup selects a different service method from the (int, int) version.
		// For example, controlLedBright(1, 5) binds to the int overload at compile time, while
		// controlLedBright(1, 5L) binds here.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("controlLedBright", int.class, long.class);
			msg = (int) method.invoke(owner, mode, value);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * No-argument void call; it pairs by name with controlLedBrightCLOSE.
	 */
	public synchronized static void controlLedBrightRUN() {
		try {
			Method method = posUtilClass.getMethod("controlLedBrightRUN");
			method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * No-argument void call, looked up and invoked in the same way as controlLedBrightRUN.
	 */
	public synchronized static void controlLedBrightCLOSE() {
		try {
			Method method = posUtilClass.getMethod("controlLedBrightCLOSE");
			method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * jiahuiControlLed
	 *
	 * @param kind
	 * @param status
	 * @return 0 success, return-1
	 */
	public synchronized static int jiahuiControlLed(int kind, int status) {
		// kind and status pass through to the service's two-int method of the same name.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("jiahuiControlLed", int.class, int.class);
			msg = (int) method.invoke(owner, kind, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Tps680 Q led
	 *
	 * @param kind
	 * @return. 0: success, others, other anomaly
	 */
	public synchronized static int TPS680QsetDisplay(int kind) {
		// kind is passed unchanged to the service's TPS680QsetDisplay(int).
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("TPS680QsetDisplay", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int sendSpecialWG(String wgData, int sleeptime, int kind) {
		// The three-argument overload has no FaceUtil path; the lookup with String, int, int
		// selects it.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("sendSpecialWG", String.class, int.class, int.class);
			msg = (int) method.invoke(owner, wgData, sleeptime, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * barcode
	 *
	 * @param kind
	 * @return
	 * @throws Exception
	 */
	public synchronized static String barcode_scaner(int kind) throws Exception {
		// Although it declares Exception, every reflective failure and NullPointerException is
		// caught inside, leaving null.
		String msg = null;
		try {
			Method method = posUtilClass.getMethod("barcode_scaner", int.class);
			msg = (String) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * send data
	 *
	 * @param data
	 * @return 0 success, return-1
	 */
	public synchronized static int readi2c(byte[] data) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("readi2c", byte[].class);
			// The cast to Object makes invoke receive the byte array as a single argument instead
			// of spreading it as the varargs array itself.
			msg = (int) method.invoke(owner, (Object) data);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * rga test
	 *
	 * @param data
	 * @param data2
	 * @return 0 success, return-1
	 */
	public synchronized static int rgatest(byte[] data, byte[] data2) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("rgatest", byte[].class, byte[].class);
			// With two arguments, the varargs array holds both byte arrays, one per parameter.
			msg = (int) method.invoke(owner, data, data2);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control the power supply of the card swiping module
	 *
	 * @param kind
	 * @return 0 success status fail,return -1 if failed
	 */
	public synchronized static int setIdcardPower(int kind) {
		// kind is forwarded to setIdcardPower, with -1 on any caught failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setIdcardPower", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Set whether to turn on the lighting of the card to read the flash.
	 *
	 * @param kind
	 * @return 0 flush success status flush fail,return -1 if failed
	 */
	public synchronized static int setFlushLedPower(int kind) {
		// kind is forwarded to setFlushLedPower, with -1 on any caught failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setFlushLedPower", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Set the power consumption of the magnetic module
	 *
	 * @param kind
	 * @return 0 msrpower 1 unmsrpower,return -1 if failed
	 */
	public synchronized static int setMsrPower(int kind) {
		// kind is forwarded to setMsrPower, with -1 on any caught failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setMsrPower", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Get whether the swimming MSR is turned on
	 *
	 * @return 0 msrpower 1 unmsrpower,return -1 if failed
	 */
	public synchronized static int getMsrPower2() {
		// No-argument query of the service's getMsrPower2.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getMsrPower2");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Set infrared camera light status
	 *
	 * @param kind
	 * @return 0 whitepower 1 unwhitepower,return -1 if failed
	 */
	public synchronized static int setIRLed(int kind) {
		// kind is forwarded to setIRLed, with -1 on any caught failure.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setIRLed", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setSimPower(int kind) {
		// Single-int pass-through to the service's setSimPower.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setSimPower", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int setSimPowerKey(int kind) {
		// Single-int pass-through to the service's setSimPowerKey.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setSimPowerKey", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int resetBT() {
		// No-argument service call whose int result, or -1, is returned.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("resetBT");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * st7108
	 *
	 * @param status
	 * @return
	 */
	public synchronized static int setSimRest(int status) {
		// status is forwarded to setSimRest unchanged.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setSimRest", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * TPM315
	 *
	 * @param val1
	 * @param val2
	 * @return
	 */
	public synchronized static int TPM315ioControl(int val1, int val2) {
		// val1 and val2 go to TPM315ioControl in that order.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("TPM315ioControl", int.class, int.class);
			msg = (int) method.invoke(owner, val1, val2);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Timed boot ON / OFF function
	 *
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @param second
	 * @param afterCnt
	 * @param flags
	 * @param bootOrOff
	 * @return 0 Set success -1
	 */
	public synchronized static int onTimeBoot(int year, int month, int day, int hour, int minute, int second,
			int afterCnt, int flags, int bootOrOff) {
		// The lookup must name exactly nine int parameters; the arguments are boxed and then
		// unboxed in the same order as the parameters.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("onTimeBoot", int.class, int.class, int.class, int.class, int.class,
					int.class, int.class, int.class, int.class);
			msg = (int) method.invoke(owner, year, month, day, hour, minute, second, afterCnt, flags, bootOrOff);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	public synchronized static int TPS680QtpPwr(int kind) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("TPS680QtpPwr", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * The four ints go in declaration order to the service's setCorrection.
	 */
	public synchronized static int setCorrection(int x1, int y1, int xx, int xy) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setCorrection", int.class, int.class, int.class, int.class);
			msg = (int) method.invoke(owner, x1, y1, xx, xy);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Two-int query whose result, or -1, is returned.
	 */
	public synchronized static int getCorrection(int x, int y) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getCorrection", int.class, int.class);
			msg = (int) method.invoke(owner, x, y);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * kind goes unchanged to setBackLight.
	 */
	public synchronized static int setBackLight(int kind) {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setBackLight", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * No-argument query of the service's getBackLight.
	 */
	public synchronized static int getBackLight() {
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("getBackLight");
			msg = (int) method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Instance methods lock this object rather than the class. The lookup names the service's
	 * AdjustIrCallback, loaded by the service's class loader, as the parameter type, and the
	 * callback goes to the service behind a proxy of that type.
	 */
	public synchronized void startAdjustIR(AdjustIrCallback callback, int timouMs) {
		try {
			// If serviceContext is null, this line throws NullPointerException, which is caught
			// below, and nothing is started.
			Class<?> callbackClass = serviceContext.getClassLoader().loadClass(AdjustIrCallback.class.getName());
			Method method = posUtilClass.getMethod("startAdjustIR", callbackClass, int.class);
			// The callback is wrapped by serviceCallback so that the service receives an object of
			// its own callback type.
			method.invoke(owner, serviceCallback(callbackClass, AdjustIrCallback.class, callback), timouMs);
		} catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	public synchronized void startAdjustIR(String nodePath, AdjustIrCallback callback, int timeoutMs) {
		try {
			// Same flow as the two-argument startAdjustIR, with nodePath added as the first String
			// parameter in the lookup.
			Class<?> callbackClass = serviceContext.getClassLoader().loadClass(AdjustIrCallback.class.getName());
			Method method = posUtilClass.getMethod("startAdjustIR", String.class, callbackClass, int.class);
			method.invoke(owner, nodePath, serviceCallback(callbackClass, AdjustIrCallback.class, callback), timeoutMs);
		} catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * The caller's callback as the service's interface serviceType: a type of this library's class
	 * loader is another type to the service's code, which cannot take it. Each call on the proxy
	 * goes to the callback's method of the same name in type.
	 */
	private Object serviceCallback(Class<?> serviceType, Class<?> type, Object callback) {
		// Methods declared on Object, such as equals, hashCode and toString, run directly on
		// callback. Any other method is matched by name and parameter types on type. For example,
		// the service calling adjustSuccess() on the proxy runs callback.adjustSuccess().
		return Proxy.newProxyInstance(serviceContext.getClassLoader(), new Class[] { serviceType },
				(proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(callback, args)
						: type.getMethod(method.getName(), method.getParameterTypes()).invoke(callback, args));
	}

	/**
	 * Instance method like startAdjustIR, but the lookup takes no callback type, so it needs no
	 * class loader step.
	 */
	public synchronized void stopAdjustIR() {
		try {
			Method method = posUtilClass.getMethod("stopAdjustIR");
			method.invoke(owner);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * V16
	 *
	 * @param kind
	 * @return
	 */
	public synchronized static int zhangfpupdatefront(int kind) {
		// kind is passed to zhangfpupdatefront unchanged.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("zhangfpupdatefront", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * V16
	 *
	 * @return
	 */
	public synchronized static int zhangfpupdateback(int kind) {
		// kind is passed to zhangfpupdateback unchanged.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("zhangfpupdateback", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * 967 door window TPS967MDoor
	 *
	 * @return 0 open 1 close
	 */
	public synchronized static int TPS967MDoor(int kind) {
		// kind is forwarded and the service's int is returned, or -1 when the call fails.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("TPS967MDoor", int.class);
			msg = (int) method.invoke(owner, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * T20 LED
	 *
	 * @return 0 success
	 */
	public synchronized static int T20colorLed(byte[] data, int kind) {
		// data is passed as its own argument next to kind, so invoke receives two separate values.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("T20colorLed", byte[].class, int.class);
			msg = (int) method.invoke(owner, data, kind);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Control lightSensor
	 *
	 * @param status
	 * @return 0 success
	 */
	public synchronized static int lightSensorControl(int status) {
		// status goes unchanged to lightSensorControl.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("lightSensorControl", int.class);
			msg = (int) method.invoke(owner, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * gpioNumber and status pass through unchanged; this wrapper has no FaceUtil path, unlike
	 * getGPIOStatus.
	 */
	public synchronized static int setGPIOControl(int gpioNumber, int status){
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setGPIOControl", int.class, int.class);
			msg = (int) method.invoke(owner, gpioNumber, status);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 * Get GPIO status, {-1, -1} if failed
	 *
	 * @param num
	 * @return
	 */

	public synchronized static int[] getGPIOStatus(int num) {
		// The default pair is replaced by whatever array the service returns, so its length
		// follows the service.
		int msg[] = new int[] { -1, -1 };
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("getGPIOStatus", int.class);
				msg = (int[]) method.invoke(owner, num);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			// Without the service, msg[0] is always -1 and only msg[1] carries the level. For
			// example, a state of 1 gives {-1, 20000008}, and any state other than 0 or 1 gives
			// {-1, -1}.
			int status = FaceUtil.GetGpioState(num);
			msg[0] = -1;
			// 20000008: high level, 20000007: low level
			if (status == 1) {
				msg[1] = 20000008;
			} else if (status == 0) {
				msg[1] = 20000007;
			} else {
				msg[1] = -1;
			}

		}
		return msg;
	}

	/**
	 * Set GPIO level, return -1 if failed
	 *
	 * @param num
	 * @param level
	 * @return
	 */

	public synchronized static int setGPIOLevel(int num, int level) {
		// num and level go to the two-int setGPIOLevel; there is no fallback.
		int msg = -1;
		try {
			Method method = posUtilClass.getMethod("setGPIOLevel", int.class, int.class);
			msg = (int) method.invoke(owner, num, level);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		return msg;
	}

	/**
	 *
	 * @param color
	 * @param status
	 *            1：LED_RED
	 * @param onTime
	 *            0（LED_FLASH_OFF）,1（LED_FLASH_ON）,return -1 if failed
	 */
	public synchronized static int setColorLed(int color, int status, int onTime) {
		// The branch order is the reverse of the two-argument setColorLed, but the effect is the
		// same: the service when installed, Led otherwise.
		int msg = -1;
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Method method = posUtilClass.getMethod("setColorLed", int.class, int.class, int.class);
				msg = (int) method.invoke(owner, color, status, onTime);
			} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		} else {
			try {
				// Here color, status and onTime reach Led in the same order as in the reflective
				// call.
				msg = mLed.setColorLed(color, status, onTime);
			} catch (CommonException e) {
			}
		}

		return msg;
	}

	/**
	 * Callback passed to the service by startAdjustIR, behind a proxy of the service's interface of
	 * the same name.
	 */
	public interface AdjustIrCallback {
		/**
		 * Called by the service through the proxy that serviceCallback builds; it takes no
		 * arguments, so the method lookup on this interface matches by name alone.
		 */
		public void adjusting();

		/**
		 * Reached from the service when it reports success, through the same name-based lookup in
		 * serviceCallback.
		 */
		public void adjustSuccess();

		/**
		 * Reached from the service when it reports failure, through the same name-based lookup in
		 * serviceCallback.
		 */
		public void adjustFail();

	}

	@Deprecated
	public interface WiegandInputListener {
		/**
		 * Reached through the proxy that getWiegandInput builds, with the byte array passed
		 * unchanged.
		 */
		void wiegandInput(byte[] data);
	}

	/**
	 * setListener takes IInputListener, not this nested interface.
	 */
	public interface InputListener {
		void wiegandInput(byte[] data);

		void physical(int status, int result);

		void input(int type, int value);
	}

}
