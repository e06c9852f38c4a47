/*
 * Wraps a device service reached over Android binder, used for clock, serial number, tamper,
 * buzzer, LED, crypto, PIN entry, barcode scanning and speech. A constructor must run first: it
 * fills the inherited mService proxy and tells the service the caller's package name. Nearly every
 * public method forwards its arguments to mService and returns the service's result code, letting
 * RemoteException propagate. The one larger piece of local logic turns on-screen PIN pad keys into
 * a byte layout of rectangles in the display's rotation frame, for startPinInput to consume.
 * getDeviceEncryptData also does local work: it folds its input into 16 bytes, hex-encodes it, and
 * has the service encrypt it twice.
 */
package jalrarix.sdk4.libbasebinder;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import jalrarix.sdk4.base.IBaseService;
import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.base.ICommonCallback;
import jalrarix.sdk4.base.IDecodeCallback;
import jalrarix.sdk4.libbasebinder.entity.GeneratePinPrepareDataParameters;

/**
 * Keeps no connection state of its own beyond mService, which is declared in BaseBinder. The
 * static coordinate helpers need no instance at all.
 */
public class Core extends BaseBinder {
	final static String TAG = "Core";

	/**
	 * Set by both constructors. The constructors also use it to look up the caller's package name.
	 */
	private Context context;
	/**
	 * Stays the empty string when the service binder can't be resolved, because the constructor
	 * returns before the lookup.
	 */
	private String pkgName = "";

	/**
	 * getInstance must run before queryBinder, since both constructors call them in that order.
	 */
	public Core(Context context) {
		super();
		this.context = context;
		getInstance(context);
		// IBaseService.Stub.asInterface returns null for a null binder, which is the case the next
		// line tests.
		mService = IBaseService.Stub.asInterface(queryBinder(-1));
		// With mService null the instance is left half built. Every method below that calls
		// mService would then throw NullPointerException, so callers need a working service before
		// using it.
		if (mService == null) return;
		// Outside an incoming binder transaction, Binder.getCallingUid gives this process's own
		// uid. The name sent to the service is therefore the one PackageManager reports for the
		// hosting app.
		pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
		// A failed setPackageName is swallowed. The object is still returned, with mService set
		// and pkgName filled in locally.
		try {
			mService.setPackageName(pkgName);
		} catch (RemoteException e) {
		}
	}

    /**
     * Same setup as the first constructor, with an optional breakOffCommand sent to the service
     * before the package name.
     */
    public Core(Context context, boolean breakOff) {
        super();
        this.context = context;
        getInstance(context);
		mService = IBaseService.Stub.asInterface(queryBinder(-1));
		if (mService == null) return;
        pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        try {
            // breakOffCommand shares the try block with setPackageName. If it throws,
            // setPackageName is skipped and the exception is swallowed.
            if(breakOff)
                mService.breakOffCommand();
			mService.setPackageName(pkgName);
        } catch (RemoteException e) {

        }
    }

	// 获取终端日期时间
	public int getDateTime(byte[] inData) throws RemoteException {
		// Like the plain delegates that follow, returns the service's code unchanged. Any
		// RemoteException reaches the caller rather than being mapped to a code.
		return mService.getDateTime(inData);
	}

	// 设置终端日期时间
	public int setDateTime(byte[] inData) throws RemoteException {
		return mService.setDateTime(inData);
	}

	// 获取终端序列号
	public int readSN(byte[] outData, int[] len) throws RemoteException {
		return mService.readSN(outData, len);
	}

	// 控制SP调试串口是否打开
	public int SerailDebugPort(int len, int iControlFlag) throws RemoteException {
		return mService.SerailDebugPort(len, iControlFlag);
	}

	/**
	 * 获取POS打印状态信息
	 *
	 * @param inData
	 *            输出的状态
	 * @param outRet
	 *            状态数据长度
	 * @return 执行结果代码
	 * @throws RemoteException
	 */
	public int EmvLib_GetPrintStatus(byte[] inData, int[] outRet)
			throws RemoteException {
		return mService.EmvLib_GetPrintStatus(inData, outRet);
	}

	/**
	 * 返回固定前缀加上Build.SERIAL
	 * 
	 * @throws RemoteException
	 */
	public String readDeviceSN() throws RemoteException {
		// Never touches mService. It works even when the constructor returned early, and it cannot
		// actually throw RemoteException.
		return "00001004" + Build.SERIAL;
	}

	/**
	 * 获取POS电池电量
	 */
	public int getBatteryLevel(byte[] inData) throws RemoteException {
		return mService.getBatteryLevel(inData);
	}

	// 获取终端防拆状态
	public int getTamper(byte[] tamperOut, int[] outLen) throws RemoteException {
		return mService.getTamper(tamperOut, outLen);
	}
	// 防拆联动模式设置
	public int enableTamper(byte[] tamperIn, int[] outLen) throws RemoteException {
		return mService.enableTamper(tamperIn, outLen);
	}

	/**
	 * 获取设备内的版本信息
	 * 
	 * @param inData
	 *            输入值
	 * @param outData
	 *            输出的数据
	 * @throws RemoteException
	 */
	public int getDevicesVersion(byte[] inData, int[] outData)
			throws RemoteException {
		return mService.getDevicesVersion(inData, outData);
	}
	/**
	 * 获取国密算法状态
	 */
	public int getGMStatus(byte[] inData, int[] outData)
			throws RemoteException {
		return mService.getGMStatus(inData, outData);
	}

	/**
	 * 密钥回调数据
	 * 
	 */
	public int writeCallBackData(byte[] inData, int type)
			throws RemoteException {
		return mService.writeCallBackData(inData, type);
	}


	/**
	 * 密钥回调数据
	 *
	 */
	public int writeCallBackDataWithCommandID(int command,byte[] inData, int type)
			throws RemoteException {
		return mService.writeCallBackDataWithCommandID(command,inData, type);
	}


	/**
	 * 人机交互 蜂鸣
	 */
	public int buzzer() throws RemoteException {
		return mService.buzzer();
	}

	/**
	 * 人机交互 蜂鸣
	 */
	public int buzzerEx(int iCount) throws RemoteException {
		return mService.buzzerEx(iCount);
	}

	/**
	 * 人机交互 蜂鸣
	 */
	public int buzzerEx(int iTimeOut, int iOn, int iOff) throws RemoteException {
		// AIDL interfaces cannot overload methods, so the three-argument form maps to the
		// separately named buzzerEx2.
		return mService.buzzerEx2(iTimeOut, iOn, iOff);
	}
	
	public int buzzerFrequencyEx(int fre, int en, int times) throws RemoteException{
	    // Passes frequency, enable flag and repeat count straight through. No range checks are
	    // done here.
	    return mService.buzzerFrequencyEx(fre, en, times);
	}

	/**
	 * 人机交互 灯
	 * 
	 * @throws RemoteException
	 */
	public int led(int index, int onTime, int offTime, int mode, int offLine)
			throws RemoteException {
		return mService.led(index, onTime, offTime, mode, offLine);
	}

	/**
	 * 获取PIN信息接口<br>
	 * 用于PIN Entry渲染准备，实现软PIN码渲染
	 * 
	 * @param timeout
	 *            超时时间
	 * @param showPan
	 *            用于显示给用户
	 * @param format
	 *            pin block format
	 * @param minLen
	 *            最小允许输入pin长度
	 * @param maxLen
	 *            最大允许输入pin长度
	 * @param UI_DATA
	 *            调用generatePINPrepareData辅助获得
	 * @param callback
	 *            接收回调数据
	 * @throws RemoteException
	 */
	public int startPinInput(int timeout, String showPan, int format,
			int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len,
			byte[] outdata, final ICallbackListener callback)
			throws RemoteException {
		// UI_DATA is expected to be the key layout built by one of the generatePINPrepareData
		// variants. configEMVPINSetting below calls this with an empty layout and a no-op
		// callback.
		return mService.startPinInput(timeout, showPan, format, minLen, maxLen,
				mode, UI_DATA, UI_Len, outdata, callback);
	}

	/**
	 * 旋转pinpad输入界面
	 * 
	 * @throws RemoteException
	 */
	public int pinPadRotation() throws RemoteException {
		// Takes no arguments; the service decides the new orientation of its PIN pad screen.
		return mService.pinPadRotation();
	}

	/**
	 * Little-endian split of a 16-bit value. For example, 1366 (0x0556) gives {0x56, 0x05}, and -1
	 * gives {0xFF, 0xFF}.
	 */
	public static byte[] shortToByte(short s) {
		byte[] b = new byte[2];
		for (int i = 0; i < 2; i++) {
			// The cast keeps the low 8 bits. On the next pass the shifted value supplies the high
			// byte.
			b[i] = (byte) s;
			// s is promoted to int, shifted arithmetically and narrowed back, so the sign bits
			// never reach the two stored bytes.
			s >>= 8;
		}

		return b;
	}

	/**
	 * 获取按钮坐标封装<br>
	 * outdata[0]-outdata[3]:左上坐标(x,y)<br>
	 * outdata[4]-outdata[7]:右下坐标(x,y)<br>
	 * 每个坐标值占2byte, 低字节在前
	 * 
	 * @param btn
	 *            按钮
	 * @param outdata
	 *            可接受8位byte数组
	 * @param rotation
	 *            旋转值: Surface.ROTATION_0/90/180/270
	 * @return int
	 */

	public static int getButtonPosition(Button btn, byte[] outdata, int rotation) {
		// Writes the button's rectangle into outdata[0..7], top-left then bottom-right, each
		// coordinate 2 bytes low first, mapped into the frame of the given rotation. Only the four
		// Surface.ROTATION_* values write anything; any other value leaves outdata untouched.
		// Always returns 0. The screen size is the real size of the button's display, as in
		// getButtonPosition_HS.
		int screenWidth = 768;
		int screenHeight = 1366;
		// The 768 and 1366 set above are always overwritten below. They only return as fallbacks
		// when getRealMetrics reports a zero dimension.
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) btn.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metric);
		// For 90 and 270 the reported width and height are swapped, so the mirror arithmetic below
		// works in the frame the rotation value names.
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			// 横屏时宽高互换
			screenWidth = metric.heightPixels;
			screenHeight = metric.widthPixels;
			// A zero dimension falls back to the defaults, swapped to match the landscape branch.
			if (screenWidth == 0) {
				screenWidth = 1366;
			}

			if (screenHeight == 0) {
				screenHeight = 768;
			}
		} else {
			screenWidth = metric.widthPixels;
			screenHeight = metric.heightPixels;
			if (screenWidth == 0) {
				screenWidth = 768;
			}

			if (screenHeight == 0) {
				screenHeight = 1366;
			}
		}

		// getLocationOnScreen fills the top-left corner in screen pixels. Width and height from
		// the view are added to reach the opposite corner.
		int[] xy = new int[2];
		btn.getLocationOnScreen(xy);

		// Unrotated case: top-left is the on-screen position and bottom-right is position plus
		// size. A button at (100,200) of size 50x40 gives (100,200) and (150,240).
		if (rotation == Surface.ROTATION_0) {
			byte[] L = shortToByte((short) xy[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			xy[0] = xy[0] + btn.getWidth();
			xy[1] = xy[1] + btn.getHeight();
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_180) {
			// Mirror through both axes. The button's far corner becomes the new top-left. On
			// 768x1366, a button at (100,200) sized 50x40 gives (768-150, 1366-240) = (618,1126).
			int point1[] = new int[2];
			point1[0] = xy[0] + btn.getWidth();
			point1[1] = xy[1] + btn.getHeight();
			point1[0] = screenWidth - point1[0];
			point1[1] = screenHeight - point1[1];
			byte[] L = shortToByte((short) point1[0]);// 获取X坐标
			byte[] U = shortToByte((short) point1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			// The original top-left mirrored becomes the new bottom-right. The same example gives
			// (668,1166).
			xy[0] = screenWidth - xy[0];
			xy[1] = screenHeight - xy[1];
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_270) {
			// Screen y becomes x, and x is mirrored into y. With screenHeight 1366, a button at
			// (100,200) sized 50x40 gives top-left (200, 1366-150) = (200,1216).
			int point1[] = new int[2];
			point1[0] = xy[1];
			point1[1] = screenHeight - (xy[0] + btn.getWidth()); // 获取Y坐标

			int point2[] = new int[2];
			// The same example gives bottom-right (240, 1366-100) = (240,1266).
			point2[0] = xy[1] + btn.getHeight();
			point2[1] = screenHeight - xy[0];

			byte[] L = shortToByte((short) point1[0]);// 获取X坐标
			byte[] U = shortToByte((short) point1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) point2[0]);// 获取X坐标
			U = shortToByte((short) point2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_90) {
			// Mirror y into x, and x becomes y. With screenWidth 768, a button at (100,200) sized
			// 50x40 gives top-left (768-240, 100) = (528,100).
			int point1[] = new int[2];
			point1[0] = screenWidth - (xy[1] + btn.getHeight());
			point1[1] = xy[0];

			int point2[] = new int[2];
			// The same example gives bottom-right (768-200, 150) = (568,150).
			point2[0] = screenWidth - xy[1];
			point2[1] = xy[0] + btn.getWidth();

			byte[] L = shortToByte((short) point1[0]);// 获取X坐标
			byte[] U = shortToByte((short) point1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) point2[0]);// 获取X坐标
			U = shortToByte((short) point2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		}
		// The result carries no information; the caller learns nothing about an unrecognised
		// rotation.
		return 0;
	}

	/**
	 * 17 and 18 are 0x11 and 0x12. The "New" variants further down use 0x21 and 0x22.
	 */
	public static final byte PIN_PREPARE_APassword = 17;
	public static final byte PIN_PREPARE_BPAssword = 18;

	public int writeSN(byte[] pSN, int length) throws RemoteException {
		// Passes the caller's buffer and explicit length. The length is not checked against pSN
		// here.
		return mService.writeSN(pSN, length);
	}

	/**
	 * 简单的数据加解密
	 * 
	 * @param inData
	 *            输入数据
	 * @param bEncrypt
	 *            ENCRYPT_MODE 或 DECRYPT_MODE
	 * @param outData
	 *            输出数据
	 * @param outLen
	 *            输出数据长度
	 * @throws RemoteException
	 */
	public int dataEnDecrypt(byte[] inData, int bEncrypt, byte[] outData,
			int[] outLen) throws RemoteException {
		// bEncrypt takes ENCRYPT_MODE or DECRYPT_MODE from the constants at the end of this class.
		return mService.dataEnDecrypt(inData, bEncrypt, outData, outLen);
	}

	// 根据传入的明文 获取MAC
	public int getMac(byte[] inData, int inDatalen, byte[] handle,
			int[] outhandle) throws RemoteException {
		// inDatalen is sent separately from inData. The two are not reconciled on this side.
		return mService.getMac(inData, inDatalen, handle, outhandle);
	}

	/**
	 * 该接口可实现指定模式，类型的加解密
	 */
	public int dataEnDecryptEx(int algorithm, int mode, String key1, int key2,
			int key3, byte[] iv, int ivlen, byte[] key4, int keylen,
			byte[] indata, int[] outdata) throws RemoteException {
		return mService.dataEnDecryptEx(algorithm, mode, key1, key2, key3, iv,
				ivlen, key4, keylen, indata, outdata);
	}

	/**
	 * Same shape as dataEnDecryptEx, except key1 is an int rather than a String, and it goes to
	 * the service's separate Index call.
	 */
	public int dataEnDecryptExIndex(int algorithm, int mode, int key1,
			int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen,
			byte[] indata, int[] outdata) throws RemoteException {
		return mService.dataEnDecryptExIndex(algorithm, mode, key1, key2, key3,
				iv, ivlen, key4, keylen, indata, outdata);
	}

	/**
	 * The String-keyed MAC call, matching dataEnDecryptEx's use of a String key1.
	 */
	public int getMacEx(String key1, int key2, byte[] iv, int ivlen,
			byte[] key4, int keylen, byte[] indata, int[] outdata)
			throws RemoteException {
		return mService.getMacEx(key1, key2, iv, ivlen, key4, keylen, indata,
				outdata);
	}

	/**
	 * The int-keyed MAC call, which also takes an algorithm, such as one of the GETMAC_* values.
	 */
	public int getMacExIndex(int algorithm, int key1, int key2, byte[] iv,
			int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata)
			throws RemoteException {
		return mService.getMacExIndex(algorithm, key1, key2, iv, ivlen, key4,
				keylen, indata, outdata);
	}

	/**
	 * Selects the algorithm by a String type instead of a numeric code. Everything else is
	 * forwarded unchanged.
	 */
	public int getMacWithAlgorithm(String type, int key1, int key2, byte[] iv,
			int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata)
			throws RemoteException {
		return mService.getMacWithAlgorithm(type, key1, key2, iv, ivlen, key4,
				keylen, indata, outdata);
	}

	/**
	 * generatePINPrepareData 辅助生成PIN PAD 按钮坐标 1，2，3，4，5，6，7，8，9，0，取消，确认，清除，回退
	 * 
	 * @param outData
	 *            首byte为0, 之后每个按钮8byte: 2byte+2byte既4byte左上坐标;2byte+2byte既4byte右下坐标;
	 * @return 结果输出
	 */
	
	public int generatePINPrepareData(byte[] outData, Button btnb1,
			Button btnb2, Button btnb3, Button btnb4, Button btnb5,
			Button btnb6, Button btnb7, Button btnb8, Button btnb9,
			Button btnb0, Button btncancel, Button btnconfirm, Button btnclean,Button btnback,
			int rotation) {

		// Layout: byte 0 is 0, then one 8-byte slot per key in the order 1 to 9, 0, cancel,
		// confirm, clean, giving 1 + 13 x 8 = 105 bytes. A null buffer, a buffer shorter than 105
		// bytes (113 with a back key), or any null required key returns -1 before anything is written.
		if (outData == null || outData.length < (btnback != null ? 113 : 105)) {
			return -1;
		}

		// All required keys are checked before any write. A single null key leaves outData exactly
		// as it was.
		if (btnb0 == null) {
			return -1;
		}

		if (btnb1 == null) {
			return -1;
		}

		if (btnb2 == null) {
			return -1;
		}

		if (btnb3 == null) {
			return -1;
		}

		if (btnb4 == null) {
			return -1;
		}

		if (btnb5 == null) {
			return -1;
		}

		if (btnb6 == null) {
			return -1;
		}

		if (btnb7 == null) {
			return -1;
		}

		if (btnb8 == null) {
			return -1;
		}

		if (btnb9 == null) {
			return -1;
		}

		if (btncancel == null) {
			return -1;
		}

		if (btnconfirm == null) {
			return -1;
		}

		if (btnclean == null) {
			return -1;
		}

		// off walks outData in 8-byte steps after the leading byte. data is one scratch buffer
		// reused for every key.
		int off = 0;
		byte[] data = new byte[8];
		// The first byte is always 0. Key slots start at offset 1, so key 1 is bytes 1-8 and key 2
		// is bytes 9-16.
		outData[off] = 0;
		off += 1;
		// getButtonPosition writes nothing for an unrecognised rotation. Because data starts as
		// zeros, every slot then ends up all zeros.
		getButtonPosition(btnb1, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb2, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb3, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb4, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb5, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb6, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb7, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb8, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnb9, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		// Key 0 comes after key 9 in the layout, in slot 10 at bytes 73-80, even though it is
		// checked first above.
		getButtonPosition(btnb0, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btncancel, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition(btnconfirm, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		// The clean key fills the 13th slot, bytes 97-104, which is the last byte the 105-byte
		// minimum covers.
		getButtonPosition(btnclean, data, rotation);
		System.arraycopy(data, 0, outData, off, 8);
		
		// The back key fills bytes 105 to 112, so a caller passing btnback needs a buffer of at
		// least 113 bytes. A shorter buffer is rejected at the start.
		if (btnback != null){
			// These messages go out at error level through SentryLogcatAdapter.e whether or not a
			// back key is present.
			SentryLogcatAdapter.e(TAG, "btnback not null");
			off += 8;
			getButtonPosition(btnback, data, rotation);
			SentryLogcatAdapter.e(TAG, "btnpos lenth is 8");
			System.arraycopy(data, 0, outData, off, 8);
		}else{
			SentryLogcatAdapter.e(TAG, "btnback is null");
		}
		

		// Returns 0 whenever the checks pass, including when the rotation matched no branch.
		return 0;
	}
	
	/**
	 * Same mapping as getButtonPosition. The display size comes from the given context's
	 * WindowManager rather than the button's own context, and the chosen size is logged on every
	 * call.
	 */
	public static int getButtonPosition_HS(Button btn, byte[] outdata, Context context, int rotation) {
		int screenWidth = 768;
		int screenHeight = 1366;

		// context must be non-null, or getSystemService throws before anything is written.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metric = new DisplayMetrics();

		wm.getDefaultDisplay().getRealMetrics(metric);

		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			// 横屏时宽高互换
			screenWidth = metric.heightPixels;
			screenHeight = metric.widthPixels;
			if (screenWidth == 0) {
				screenWidth = 1366;
			}

			if (screenHeight == 0) {
				screenHeight = 768;
			}
		} else {
			screenWidth = metric.widthPixels;
			screenHeight = metric.heightPixels;
			if (screenWidth == 0) {
				screenWidth = 768;
			}

			if (screenHeight == 0) {
				screenHeight = 1366;
			}

		}

		// Logs the width and height after the swap and fallback, which is the pair the mirror
		// arithmetic actually uses.
		SentryLogcatAdapter.e("widthPixels -- heightPixels", "" + screenWidth + " -- " + screenHeight);

		int[] xy = new int[2];
		btn.getLocationOnScreen(xy);

		// The branches below match getButtonPosition exactly, so the worked examples given there
		// apply here too.
		if (rotation == Surface.ROTATION_0) {
			byte[] L = shortToByte((short) xy[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			xy[0] = xy[0] + btn.getWidth();
			xy[1] = xy[1] + btn.getHeight();
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_180) {
			int xy1[] = new int[2];
			xy1[0] = xy[0] + btn.getWidth();
			xy1[1] = xy[1] + btn.getHeight();
			xy1[0] = screenWidth - xy1[0];
			xy1[1] = screenHeight - xy1[1];
			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			xy[0] = screenWidth - xy[0];
			xy[1] = screenHeight - xy[1];
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_270) {
			int xy1[] = new int[2];
			xy1[0] = xy[1];
			xy1[1] = screenHeight - (xy[0] + btn.getWidth()); // 获取Y坐标

			int xy2[] = new int[2];
			xy2[0] = xy[1] + btn.getHeight();
			xy2[1] = screenHeight - xy[0];

			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) xy2[0]);// 获取X坐标
			U = shortToByte((short) xy2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_90) {
			int xy1[] = new int[2];
			xy1[0] = screenWidth - (xy[1] + btn.getHeight());
			xy1[1] = xy[0];

			int xy2[] = new int[2];
			xy2[0] = screenWidth - xy[1];
			xy2[1] = xy[0] + btn.getWidth();

			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) xy2[0]);// 获取X坐标
			U = shortToByte((short) xy2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		}
		return 0;
	}
	
	public static int getButtonPosition_HS(View btn, byte[] outdata, Context context, int rotation) {
		// This View overload also reads getRealMetrics, so the mirrored coordinates for 90, 180
		// and 270 use the real display size.
		int screenWidth = 768;
		int screenHeight = 1366;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metric = new DisplayMetrics();

		wm.getDefaultDisplay().getRealMetrics(metric);

		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			// 横屏时宽高互换
			screenWidth = metric.heightPixels;
			screenHeight = metric.widthPixels;
			if (screenWidth == 0) {
				screenWidth = 1366;
			}

			if (screenHeight == 0) {
				screenHeight = 768;
			}
		} else {
			screenWidth = metric.widthPixels;
			screenHeight = metric.heightPixels;
			if (screenWidth == 0) {
				screenWidth = 768;
			}

			if (screenHeight == 0) {
				screenHeight = 1366;
			}

		}

		SentryLogcatAdapter.e("widthPixels -- heightPixels", "" + screenWidth + " -- " + screenHeight);

		int[] xy = new int[2];
		// For a View the corner comes from the same getLocationOnScreen call. Any view type, not
		// only buttons, can therefore be laid out.
		btn.getLocationOnScreen(xy);

		if (rotation == Surface.ROTATION_0) {
			byte[] L = shortToByte((short) xy[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			xy[0] = xy[0] + btn.getWidth();
			xy[1] = xy[1] + btn.getHeight();
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_180) {
			int xy1[] = new int[2];
			xy1[0] = xy[0] + btn.getWidth();
			xy1[1] = xy[1] + btn.getHeight();
			xy1[0] = screenWidth - xy1[0];
			xy1[1] = screenHeight - xy1[1];
			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			xy[0] = screenWidth - xy[0];
			xy[1] = screenHeight - xy[1];
			L = shortToByte((short) xy[0]);// 获取X坐标
			U = shortToByte((short) xy[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_270) {
			int xy1[] = new int[2];
			xy1[0] = xy[1];
			xy1[1] = screenHeight - (xy[0] + btn.getWidth()); // 获取Y坐标

			int xy2[] = new int[2];
			xy2[0] = xy[1] + btn.getHeight();
			xy2[1] = screenHeight - xy[0];

			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) xy2[0]);// 获取X坐标
			U = shortToByte((short) xy2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		} else if (rotation == Surface.ROTATION_90) {
			int xy1[] = new int[2];
			xy1[0] = screenWidth - (xy[1] + btn.getHeight());
			xy1[1] = xy[0];

			int xy2[] = new int[2];
			xy2[0] = screenWidth - xy[1];
			xy2[1] = xy[0] + btn.getWidth();

			byte[] L = shortToByte((short) xy1[0]);// 获取X坐标
			byte[] U = shortToByte((short) xy1[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 0, 2);
			System.arraycopy(U, 0, outdata, 2, 2);

			L = shortToByte((short) xy2[0]);// 获取X坐标
			U = shortToByte((short) xy2[1]); // 获取Y坐标
			System.arraycopy(L, 0, outdata, 4, 2);
			System.arraycopy(U, 0, outdata, 6, 2);
		}
		return 0;
	}
	

	/**
	 * Same checks and byte layout as generatePINPrepareData. Each key is placed through
	 * getButtonPosition_HS using the given context.
	 */
	public int generatePINPrepareData_HS(byte[] outData, Button btnb1,
			Button btnb2, Button btnb3, Button btnb4, Button btnb5,
			Button btnb6, Button btnb7, Button btnb8, Button btnb9,
			Button btnb0, Button btncancel, Button btnconfirm, Button btnclean,Button btnback,Context context,
			int rotation) {

		// 105 bytes cover the leading byte plus 13 keys. A back key adds one more 8-byte slot, for
		// 113.
		if (outData == null || outData.length < (btnback != null ? 113 : 105)) {
			return -1;
		}

		if (btnb0 == null) {
			return -1;
		}

		if (btnb1 == null) {
			return -1;
		}

		if (btnb2 == null) {
			return -1;
		}

		if (btnb3 == null) {
			return -1;
		}

		if (btnb4 == null) {
			return -1;
		}

		if (btnb5 == null) {
			return -1;
		}

		if (btnb6 == null) {
			return -1;
		}

		if (btnb7 == null) {
			return -1;
		}

		if (btnb8 == null) {
			return -1;
		}

		if (btnb9 == null) {
			return -1;
		}

		if (btncancel == null) {
			return -1;
		}

		if (btnconfirm == null) {
			return -1;
		}

		if (btnclean == null) {
			return -1;
		}

		int off = 0;
		byte[] data = new byte[8];
		outData[off] = 0;
		off += 1;
		// All arguments are Button, so Java picks the Button overload of getButtonPosition_HS at
		// compile time.
		getButtonPosition_HS(btnb1, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb2, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb3, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb4, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb5, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb6, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb7, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb8, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb9, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb0, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btncancel, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnconfirm, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnclean, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);
		
		if (btnback != null){
			SentryLogcatAdapter.e(TAG, "btnback not null");
			off += 8;
			getButtonPosition_HS(btnback, data,context, rotation);
			SentryLogcatAdapter.e(TAG, "btnpos lenth is 8");
			System.arraycopy(data, 0, outData, off, 8);
		}else{
			SentryLogcatAdapter.e(TAG, "btnback is null");
		}
	

		return 0;
	}
	
	public int generatePINPrepareData_View(byte[] outData, View btnb1,
			View btnb2, View btnb3, View btnb4, View btnb5,
			View btnb6, View btnb7, View btnb8, View btnb9,
			View btnb0, View btncancel, View btnconfirm, View btnclean,View btnback,Context context,
			int rotation) {

		// View counterpart of generatePINPrepareData_HS; each slot uses the View overload of
		// getButtonPosition_HS and its getRealMetrics size.
		if (outData == null || outData.length < (btnback != null ? 113 : 105)) {
			return -1;
		}

		if (btnb0 == null) {
			return -1;
		}

		if (btnb1 == null) {
			return -1;
		}

		if (btnb2 == null) {
			return -1;
		}

		if (btnb3 == null) {
			return -1;
		}

		if (btnb4 == null) {
			return -1;
		}

		if (btnb5 == null) {
			return -1;
		}

		if (btnb6 == null) {
			return -1;
		}

		if (btnb7 == null) {
			return -1;
		}

		if (btnb8 == null) {
			return -1;
		}

		if (btnb9 == null) {
			return -1;
		}

		if (btncancel == null) {
			return -1;
		}

		if (btnconfirm == null) {
			return -1;
		}

		if (btnclean == null) {
			return -1;
		}

		int off = 0;
		byte[] data = new byte[8];
		outData[off] = 0;
		off += 1;
		// These arguments are typed View, so the View overload of getButtonPosition_HS is the one
		// chosen.
		getButtonPosition_HS(btnb1, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb2, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb3, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb4, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb5, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb6, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb7, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb8, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb9, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnb0, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btncancel, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnconfirm, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);

		off += 8;
		getButtonPosition_HS(btnclean, data,context, rotation);
		System.arraycopy(data, 0, outData, off, 8);
		
		if (btnback != null){
			SentryLogcatAdapter.e(TAG, "btnback not null");
			off += 8;
			getButtonPosition_HS(btnback, data,context, rotation);
			SentryLogcatAdapter.e(TAG, "btnpos lenth is 8");
			System.arraycopy(data, 0, outData, off, 8);
		}else{
			SentryLogcatAdapter.e(TAG, "btnback is null");
		}
	

		return 0;
	}
	
	/**
	 * Reads the rotation from the activity's display and also passes the activity as the Context.
	 * The caller needs no separate context or rotation value.
	 */
	public int generatePINPrepareData(byte[] outData, View btnb1,
			View btnb2, View btnb3, View btnb4, View btnb5,
			View btnb6, View btnb7, View btnb8, View btnb9,
			View btnb0, View btncancel, View btnconfirm, View btnclean,View btnback,Activity activity) {
		
		// A null activity is rejected before any size or key checks, so outData is left untouched.
		if (activity == null) {
			return -1;
		}
		// Display.getRotation returns one of the Surface.ROTATION_* values, so one of the four
		// mapping branches always applies.
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		SentryLogcatAdapter.e("sdk4base", "current rotation is "+rotation);		
		return generatePINPrepareData_View(outData, btnb1, btnb2, btnb3, btnb4, btnb5, 
				btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, btnback, activity,rotation);
		
	}
	
	/**
	 * Variant without a back key. It passes null downstream, so a 105-byte buffer is enough.
	 */
	public int generatePINPrepareData(byte[] outData, View btnb1,
			View btnb2, View btnb3, View btnb4, View btnb5,
			View btnb6, View btnb7, View btnb8, View btnb9,
			View btnb0, View btncancel, View btnconfirm, View btnclean,Activity activity) {
		
		if (activity == null) {
			return -1;
		}
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		SentryLogcatAdapter.e("sdk4base", "current rotation is "+rotation);		
		return generatePINPrepareData_View(outData, btnb1, btnb2, btnb3, btnb4, btnb5, 
				btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, null, activity,rotation);
		
	}
	
	/**
	 * Button counterpart of the View/Activity form. It routes through generatePINPrepareData_HS.
	 */
	public int generatePINPrepareData(byte[] outData, Button btnb1,
			Button btnb2, Button btnb3, Button btnb4, Button btnb5,
			Button btnb6, Button btnb7, Button btnb8, Button btnb9,
			Button btnb0, Button btncancel, Button btnconfirm, Button btnclean,Button btnback,Activity activity) {
		if (activity == null) {
			return -1;
		}
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		SentryLogcatAdapter.e("sdk4base", "current rotation is "+rotation);
		return generatePINPrepareData_HS(outData, btnb1, btnb2, btnb3, btnb4, btnb5, 
				btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, btnback, activity,rotation);
	}
	
	/**
	 * Button variant without a back key. The null back key keeps the minimum buffer size at 105
	 * bytes.
	 */
	public int generatePINPrepareData(byte[] outData, Button btnb1,
			Button btnb2, Button btnb3, Button btnb4, Button btnb5,
			Button btnb6, Button btnb7, Button btnb8, Button btnb9,
			Button btnb0, Button btncancel, Button btnconfirm, Button btnclean,Activity activity) {
		if (activity == null) {
			return -1;
		}
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		SentryLogcatAdapter.e("sdk4base", "current rotation is "+rotation);
		return generatePINPrepareData_HS(outData, btnb1, btnb2, btnb3, btnb4, btnb5, 
				btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean, null, activity,rotation);
	}

	
	/**
	 * Bundles the keys, output buffer and activity into one parameter object. It returns -1 when
	 * either the object or its activity is missing.
	 */
	public int GeneratePINPrepareData(
			GeneratePinPrepareDataParameters param) {
		// param.mActivity is used only for the rotation. The keys go through getButtonPosition,
		// which reads the screen size from the buttons' display.
		if (param == null) {
			return -1;
		}
		if (param.mActivity == null){
			return -1;
		}
		
		int rotation = param.mActivity.getWindowManager().getDefaultDisplay().getRotation();
		SentryLogcatAdapter.e("sdk4base", "current rotation is "+rotation);
		// param.BackData is the output buffer, so its length is what the 105/113-byte check
		// inspects.
		return generatePINPrepareData(param.BackData, param.btnb1, param.btnb2,
				param.btnb3, param.btnb4, param.btnb5, param.btnb6,
				param.btnb7, param.btnb8, param.btnb9, param.btnb0,
				param.btncancel, param.btnconfirm, param.btnclean,param.btnback, rotation);

	}

	// 随机数生成
	public int genereateRandomNum(int length, byte[] outdata)
			throws RemoteException {
		// length and outdata are forwarded as given. Whether outdata can hold length bytes is left
		// to the service.
		return mService.genereateRandomNum(length, outdata);
	}
	
	/**
	 * Produces an 8-character code from enter_info plus key through the service's encryption. It
	 * returns "" when either encryption call fails.
	 */
	public String getDeviceEncryptData(String enter_info, String key) throws UnsupportedEncodingException, RemoteException {
        byte[] src_data = null;
        // US-ASCII encoding replaces any non-ASCII character with '?'. Different inputs can
        // therefore give the same bytes.
        src_data = (enter_info + key).getBytes("US-ASCII");
        int block_size = 16;
        // 总是补零，长度已是16的整数倍时也补一整块
        int temp_data_len = block_size - src_data.length % block_size;
        byte[] temp_buf = src_data;
        if (temp_data_len != 0) {
            // With enter_info "AB" and key "CD", 4 bytes get 12 zeros to make 16. A 16-byte input
            // gets 16 more zeros, making 32.
            temp_buf = new byte[src_data.length + temp_data_len];
            Arrays.fill(temp_buf, (byte) 0x00);
            System.arraycopy(src_data, 0, temp_buf, 0, src_data.length);
        }
        // Cuts the padded buffer into 16-byte blocks, for example two blocks for a 32-byte buffer.
        byte[][] result = new byte[temp_buf.length / 16][16];
        for (int i = 0; i < temp_buf.length / 16; i++) {
            System.arraycopy(temp_buf, i * 16, result[i], 0, 16);
        }
        // Folds every later block into block 0 in place. With a single block the loop doesn't run,
        // and an all-zero padding block leaves block 0 unchanged.
        for (int i = 1; i < result.length; i++) {
            XOR(result[0], result[i]);
        }
        // The code takes characters 0-15 and 16-31 of this hex string. It relies on bytesToHex
        // giving at least 32 characters for 16 bytes.
        String tmgl1 = HEX.bytesToHex(result[0]);
        // The first 16 hex characters are encrypted as ASCII bytes, not decoded back to binary.
        byte[] enrypt_buf = SM4KeyEncrypt(tmgl1.substring(0, 16).getBytes("US-ASCII"));
        if (enrypt_buf == null) {
            return "";
        }
        // Chains the second half in: the 16-byte ciphertext is XORed with the ASCII bytes of hex
        // characters 16-31 before the second encryption.
        XOR(enrypt_buf, tmgl1.substring(16, 32).getBytes("US-ASCII"));
        enrypt_buf = SM4KeyEncrypt(enrypt_buf);
        if (enrypt_buf == null) {
            return "";
        } else {
            HEX.bytesToHex(enrypt_buf);
            // Only the first 8 hex characters of the second ciphertext are returned.
            return HEX.bytesToHex(enrypt_buf).substring(0, 8);
        }
    }

    /**
     * Asks the service to encrypt in_buf with fixed parameters. It returns the 16-byte result only
     * on a 0 result code, and null otherwise.
     */
    private byte[] SM4KeyEncrypt(byte[] in_buf) throws RemoteException {
        byte[] out_buf = new byte[16];
        int[] out_buf_len = new int[1];

        // A null input is sent with length 0 rather than rejected here.
        int src_len = 0;
        if (in_buf != null) {
            src_len = in_buf.length;
        }

        // The IV buffer is 8 bytes of zeros. The loop only restates the zero values a new array
        // already holds.
        byte[] tempIV = new byte[8];
        for (int i = 0; i < 8; i++) {
            tempIV[i] = 0x00;
        }
        // out_buf is fixed at 16 bytes, so callers only ever receive 16 bytes, whatever
        // out_buf_len reports.
        int ret = mService.dataEnDecryptDeviceEx((byte) 16, 0, 0x28, 1, 8, tempIV, src_len, in_buf, 0, out_buf, out_buf_len);
        SentryLogcatAdapter.e("send--", "dataEnDecryptDeviceEx.result==" + ret);
        // Any nonzero code becomes null. getDeviceEncryptData turns that into an empty string.
        if (ret == 0) {
            return out_buf;
        } else {
            return null;
        }
    }

    /**
     * XORs b into a in place over a's length. b must be at least as long as a, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void XOR(byte[] a, byte[] b) {
        int len = a.length;

        for (int i = 0; i < len; i++) {
            a[i] = (byte) (a[i] ^ b[i]);
        }
    }
    

	
	/**
	 * Same arguments as getMacEx plus key3, sent to the service's IPEK MAC call.
	 */
	public int getMacForIPEK(String key1, int key2, int key3, byte[] iv,
			int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata)
			throws RemoteException {
		return mService.getMacForIPEK(key1, key2, key3, iv, ivlen, key4, keylen, indata,
				outdata);
	}
	
	/**
	 * Mirrors dataEnDecryptEx argument for argument, sent to the service's IPEK crypto call.
	 */
	public int dataEnDecryptForIPEK(int algorithm, int mode, String key1, int key2,
			int key3, byte[] iv, int ivlen, byte[] key4, int keylen,
			byte[] indata, int[] outdata) throws RemoteException {
		return mService.dataEnDecryptForIPEK(algorithm, mode, key1, key2, key3, iv,
				ivlen, key4, keylen, indata, outdata);
	}
	
	/**
	 * Mirrors startPinInput argument for argument. configEMVPINSetting chooses between the two by
	 * its useIpek flag.
	 */
	public int startPinInputForIPEK(int timeout, String showPan, int format,
			int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len,
			byte[] outdata, final ICallbackListener callback)
			throws RemoteException {
		return mService.startPinInputForIPEK(timeout, showPan, format, minLen, maxLen,
				mode, UI_DATA, UI_Len, outdata, callback);
	}
	
	public int ledFlash(int color1, int onTime, int offTime, int color2,int offLine, int mode, int Num) throws RemoteException{
		// Two colours, on/off times, offline flag, mode and count go straight through, in the same
		// order as the parameters.
		return mService.ledFlash(color1, onTime, offTime, color2, offLine, mode, Num);
	}
	
	
	public int GetSPLog(int cmd, int subCmd, int[] outLen, byte[] ioBuf) throws RemoteException{
		// outLen and ioBuf are passed as caller-owned arrays, for the service to use with the
		// cmd/subCmd pair.
		return mService.GetSPLog(cmd, subCmd, outLen, ioBuf);
	}
	
	public int SetKernel(int set, int tmp, int result) throws RemoteException{
		return mService.SetKernel(set, tmp, result);
	}
	
	public int clearTamperStatus() throws RemoteException {
		return mService.clearTamperStatus();
	}

	public int SDK_SendData(byte[] data_in, int inlen) throws RemoteException {
		
		// SDK_SendData and SDK_ReadData each have an _unlock twin with the same arguments,
		// forwarded to separately named service calls.
		return mService.SDK_SendData(data_in, inlen);
	}

	public int SDK_ReadData(byte[] data_out, int[] real_outlen) throws RemoteException {
		
		return mService.SDK_ReadData(data_out, real_outlen);
	}
	public int SDK_SendData_unlock(byte[] data_in, int inlen) throws RemoteException {
		
		return mService.SDK_SendData_unlock(data_in, inlen);
	}

	public int SDK_ReadData_unlock(byte[] data_out, int[] real_outlen) throws RemoteException {
		
		return mService.SDK_ReadData_unlock(data_out, real_outlen);
	}

	/**
	 * 获取系统序列号 
	 **/
	public String getSystemSn() throws RemoteException {
		// Unlike readDeviceSN, this asks the service for the serial number rather than building it
		// locally.
		return mService.getSystemSn();
	}
	
	/**
	 * 控制SP生成主密钥
	 * 
	 */
	
	public int Get_KeySign(int outLen,int keyUsed,int keyIndex,byte[] inbuf,int mode,byte[] keybuf, byte[] outbuf) throws RemoteException {
		// Seven arguments are forwarded in declaration order, with outLen first even though it is
		// an int and not a buffer.
		return mService.Get_KeySign(outLen,keyUsed,keyIndex,inbuf,mode,keybuf,outbuf);
	}

	/**
	 * 获取SP ID
	 * @param pSN
	 * @param length
	 * @throws RemoteException
	 */
	public int getSpID(byte[] pSN, int[] length) throws RemoteException {
		return mService.getSpID(pSN, length);
	}

	/**
	 * 获取SDK版本
	 * @throws RemoteException
	 */
	public String getSDKVersion() throws RemoteException {
		return mService.getSDKVersion();
	}

    public int transmitPSAM(int slotVoltage, byte[] cmdDu, int cmdduLen, byte[] rspDu, int[] rspduLen) throws RemoteException {
		// One command APDU in, one response out. rspduLen is an int array, as with the other
		// length outputs here.
		return mService.transmitPSAM(slotVoltage, cmdDu, cmdduLen, rspDu, rspduLen);
    }

	public int decode_Init(IDecodeCallback decodeCallback) throws RemoteException {
		// Each decode_* wrapper maps one to one onto a mini_decode* service call. Only this one
		// takes the callback object.
		return mService.mini_decodeInit(decodeCallback);
	}

	public int decode_Close() throws RemoteException {
		return mService.mini_decodeClose();
	}

	public int decode_StartSingleScan(int timeout) throws RemoteException {
		return mService.mini_decodeStartSingleScan(timeout);
	}

	public int decode_StartMultiScan(int timeout) throws RemoteException {
		return mService.mini_decodeStartMultiScan(timeout);
	}

	public int decode_StartContinuousScan(int mode) throws RemoteException {
		return mService.mini_decodeStartContinuousScan(mode);
	}

	public int decode_StopScan() throws RemoteException {
		return mService.mini_decodeStopScan();
	}

	public int decode_SetMaxMultiReadCount(int maxMultiReadCount) throws RemoteException {
		return mService.mini_decodeSetMaxMultiReadCount(maxMultiReadCount);
	}

	public int decode_SetLightsMode(int lightningMode) throws RemoteException {
		return mService.mini_decodeSetLightsMode(lightningMode);
	}


	public String getFirmWareNumber() throws RemoteException {
		// Returns the service's string directly, with no result code.
		return mService.getFirmWareNumber();
	}
	
	/*
	 * 检测语音服务是否已安装
	 */
	public int checkSpeechServiceInstall() throws RemoteException {
		// Returns the service's code for whether speech is available, before speech() is used.
		return mService.checkSpeechServiceInstall();
	}
	
	/*
	 * 语音合成接口
	 */
	public int speech(String text, ICommonCallback iCommonBack) throws RemoteException {
		return mService.speech(text, iCommonBack);
	}

	/*
	 * 打断语音接口
	 */
	public int speechStop() throws RemoteException {
		return mService.speechStop();
	}

	/*
	 * 设置参数接口
	 */
	public int speechInit(Map mapValue) throws RemoteException {
		// The raw Map is forwarded untyped, so key and value types are whatever the service
		// accepts.
		return mService.speechInit(mapValue);
	}
	
	/**
	 * 获取设备内的版本信息
	 *
	 * @param inData  输入值
	 * @param outData 输出的数据
	 * @throws RemoteException
	 */
	public int getDevicesVersionSTM(byte[] inData, int[] outData)
			throws RemoteException {
		// Same signature as getDevicesVersion, routed to the service's separate STM call.
		return mService.getDevicesVersionSTM(inData, outData);
	}

	/**
	 * 获取样机SP版本信息
	 */
	public String getSCVersion() throws RemoteException {
		return mService.getSCVersion();
	}

	/**
	 * 获取设备启动阶段
	 */
	public int getDeviceStatus(byte[] pHandle, int[] pLength) throws RemoteException {
		// pHandle and pLength are passed through as caller-owned buffers.
		return mService.getDeviceStatus(pHandle, pLength);
	}

    /**
     * 统一配置EMVPinSetting
     *
     * @param pan                   显示的卡号
     * @param timeout               超时时间，为0时使用60
     * @param minPinLen             PIN最小位数
     * @param maxPinLen             PIN最大位数
     * @param pinByPass             pin绕过控制
     * @param useIpek               是否使用IPEK
     * @param bit0Flag              标记位bit0
     * @param bit4Timeout2Cancel    标记位bit4
     * @param bit5FBypassactblock   标记位bit5
     * @param bit6Timeout2Confirm   标记位bit6
     * @param bit7Isconfirmwithnoin 标记位bit7
     * @return 方法执行完成后的返回值，异常时为-1
     */
    public int configEMVPINSetting(String pan, int timeout, int minPinLen, int maxPinLen, int pinByPass,
                                   boolean useIpek, boolean bit0Flag, boolean bit4Timeout2Cancel, boolean bit5FBypassactblock, boolean bit6Timeout2Confirm,
                                   boolean bit7Isconfirmwithnoin) {
		// lRet stays -1 if the PIN call throws RemoteException, since the catch below leaves it
		// untouched.
		int position = 0, lRet = -1;
		// Only exactly 0 is replaced. Negative timeouts are forwarded unchanged.
		if(timeout == 0){
			timeout = 60;
		}

		// Builds the flag byte. With bit0 and bit4 set, position is 1 | 4 | 16 = 21 (0x15). With
		// no flags set it is 4, since bit2 is always on.
		int flag_bit0 = bit0Flag ? (1 << 0) : (0 << 0);
		// bit2 始终置位
		int flag_bit2 = 1 << 2;
		int flag_bit4 = bit4Timeout2Cancel ? (1 << 4) : (0 << 4);
		int flag_bit5 = bit5FBypassactblock ? (1 << 5) : (0 << 5);
		int flag_bit6 = bit6Timeout2Confirm ? (1 << 6) : (0 << 6);
		int flag_bit7 = bit7Isconfirmwithnoin ? (1 << 7) : (0 << 7);

		position |= flag_bit0;
		position |= flag_bit2;
		position |= flag_bit4;
		position |= flag_bit5;
		position |= flag_bit6;
		position |= flag_bit7;


		try {
		    // Picks the IPEK PIN entry or the plain one. Both receive identical arguments.
		    if(useIpek){
                // pinByPass fills the mode slot. The empty 8-byte UI_DATA with length 0 means no
                // key layout is sent, and the 16-byte outdata buffer is discarded afterwards.
                lRet = startPinInputForIPEK(timeout, pan, 0 | position, minPinLen, maxPinLen, pinByPass, new byte[8], 0, new byte[16], new ICallbackListener.Stub() {
					@Override
					public int emvCoreCallback(int type, byte[] inDtata, byte[] outData, int[] dataLen)
							throws RemoteException {
						// The callback acknowledges every event with 0 and ignores its data.
						return 0;
					}
				});
            }else {
                lRet = startPinInput(timeout, pan, 0 | position, minPinLen, maxPinLen, pinByPass, new byte[8], 0, new byte[16], new ICallbackListener.Stub() {
					@Override
					public int emvCoreCallback(int type, byte[] inDtata, byte[] outData, int[] dataLen)
							throws RemoteException {
						return 0;
					}
				});
            }
		} catch (RemoteException e) {
		}

		// Returns the service's code from startPinInput or startPinInputForIPEK, or -1 when the
		// call threw.
		return  lRet;
	}
	
	/**
	 * 获取SP版本信息
	 */
	public int getSPKernelVersion(byte[] pSPKernelVersion, int[] pVersiLen) throws RemoteException {
		// Returns the service's code; the version bytes and length go into the caller's arrays.
		return mService.getSPKernelVersion(pSPKernelVersion, pVersiLen);
	}
	
	/**
	 * 离线 、在线PIN回调
	 * 
	 */
	public int startPinInputOff(int minLen, int maxLen, int timeout, int algroithm
			, int PIN, byte[] encryptionkey, final ICallbackListener callback) throws RemoteException{
		// A fresh 256-byte UI_DATA and an 8-byte IV, both zero-filled, are built on every call.
		// The caller can't supply either.
		byte[] UI_DATA = new byte[256];
		byte[] IV = new byte[8];
		// The argument order differs from this method's: 0 and the IV are inserted after
		// algroithm, and callback comes before PIN and encryptionkey.
		return mService.startPinInputOff(minLen, maxLen, timeout, algroithm, 0, IV, callback, PIN, encryptionkey, UI_DATA);
	}
	
	/**
	 * 升级函数
	 * 
	 */
	public int spUpdate(int index, int readLen, int writeLen, int bufLen, byte[] datBuf, byte[] cExtendCmd, int[] realReadLen) throws RemoteException {
		// Seven arguments are forwarded unchanged. The caller owns datBuf, cExtendCmd and
		// realReadLen.
		return mService.spUpdate(index, readLen, writeLen, bufLen, datBuf, cExtendCmd, realReadLen);
	}

	public int startPinInputOffLineForSingle(int format, int timeout, int leftChars, int rightChars, int mode, byte[] showpan
			, int inLen, byte[] pIn, int[] pOut, final ICallbackListener callback) throws RemoteException {
		// Maps to the service's startPinInputOffForPinBlock with the arguments in the same order.
		return mService.startPinInputOffForPinBlock(format, timeout, leftChars, rightChars, mode, showpan, inLen, pIn, pOut, callback);
	}

	public int getOfflinePINTryCounter(int instruct, byte[] showpan, int[] pOut) throws RemoteException {
		// instruct and showpan are forwarded; pOut receives whatever the service writes.
		return mService.getOfflinePINTryCounter(instruct, showpan, pOut);
	}

	public int setSupportSM(boolean flag)throws RemoteException{
		// The boolean flag is forwarded unchanged.
		return mService.setSupportSM(flag);
	}
	


	/**
	 * 加解密和MAC获取时，算法类型
	 */
	public static final byte GETMAC_DES = 0x01;
	/**
	 * The GETMAC_* and EnDecrypt_* codes are identical, so one value serves for both MAC and
	 * cipher calls.
	 */
	public static final byte GETMAC_3DES = 0x02;
	public static final byte GETMAC_SM4 = 0x10;
	public static final byte GETMAC_AES = 0x04;

	/**
	 * 加解密和MAC获取时，算法类型
	 */
	public static final byte EnDecrypt_DES = 0x01;
	public static final byte EnDecrypt_3DES = 0x02;
	public static final byte EnDecrypt_SM4 = 0x10;
	public static final byte EnDecrypt_AES = 0x04;

	/**
	 * 内部密钥种类
	 */
	public static final byte IM_KEY_3DES = 0x00;
	/**
	 * The internal key-type numbering differs from the algorithm codes above. DES is 0x03 here but
	 * 0x01 in GETMAC_DES.
	 */
	public static final byte IM_KEY_AES = 0x01;
	public static final byte IM_KEY_SM4 = 0x02;
	public static final byte IM_KEY_DES = 0x03;

	/**
	 * 密钥保护类型
	 */
	public static final byte KEY_PROTECT_ZERO = 0x00;
	/**
	 * TLK and TMK share their values, 0x01 and 0x03, with the matching KEY_REQUEST_* codes below.
	 */
	public static final byte KEY_PROTECT_TLK = 0x01;
	public static final byte KEY_PROTECT_TMK = 0x03;

	/**
	 * 密钥请求接口 密钥对象
	 */
	public static final byte KEY_REQUEST_TLK = 0x01;
	/**
	 * The request codes are not contiguous: 0x02, 0x06 and 0x07 are skipped, and the two
	 * D-prefixed keys sit at 0x19 and 0x1a.
	 */
	public static final byte KEY_REQUEST_TMK = 0x03;
	public static final byte KEY_REQUEST_IPEK = 0x04;
	public static final byte KEY_REQUEST_KBPK = 0x05;
	public static final byte KEY_REQUEST_PEK = 0x08;
	public static final byte KEY_REQUEST_DEK = 0x09;
	public static final byte KEY_REQUEST_MAK = 0x0a;
	public static final byte KEY_REQUEST_DDEK = 0x19;
	public static final byte KEY_REQUEST_DMAK = 0x1a;

	/**
	 * PIN 命令
	 */
	public static final byte PIN_CMD_PREPARE = 0x01;
	/**
	 * Three PIN command codes numbered 1 to 3.
	 */
	public static final byte PIN_CMD_UPDATE = 0x02;
	public static final byte PIN_CMD_QUIT = 0x03;

	/**
	 * PIN key update
	 */
	public static final byte PMK_UPADATE_KEYTYPE = 0x01;
	/**
	 * PMK_UPADATE_KEYTYPE and PMK_UPDATE_KEYINDEX both equal 1. 0x10 is 16.
	 */
	public static final byte PMK_UPDATE_KEYINDEX = 0x01;
	public static final byte PMK_UPDATE_KEYLEN = 0x10;
	
	/**
	 * PIN_PREPARE_ONLINE is 1 and OFFLINE is 2, next to the 0x11/0x12 and 0x21/0x22 password
	 * variants.
	 */
	public static final byte PIN_PREPARE_ONLINE = 0x01;
	public static final byte PIN_PREPARE_OFFLINE = 0x02;
	public static final byte PIN_PREPARE_APAsswordNew = 0x21;
	public static final byte PIN_PREPARE_BPAsswordNew = 0x22;

	/**
	 * PIN_QUIT_NOUPLOAD and PIN_QUIT_SUCCESS are both 0, so only the context tells them apart.
	 */
	public static final byte PIN_QUIT_NOUPLOAD = 0x00;
	public static final byte PIN_QUIT_PAINUPLOAD = 0x01;
	public static final byte PIN_QUIT_PINBLOCKUPLOAD = 0x02;

	public static final byte PIN_QUIT_SUCCESS = 0x00;
	/**
	 * Values above 0x7F are cast to byte and become negative in Java. 0xFC is -4, 0xFB is -5, 0xF6
	 * is -10, 0xF5 is -11 and 0xF2 is -14.
	 */
	public static final byte PIN_QUIT_CANCEL = (byte) 0xFC;
	public static final byte PIN_QUIT_TIMEOUT = (byte) 0xFB;
	public static final byte PIN_QUIT_ERROR = (byte) 0xF6;
	public static final byte PIN_QUIT_BYPASS = (byte) 0xf5;
	public static final byte PIN_QUIT_ERRORPAN = (byte) 0xf2;

	/**
	 * The callback type codes run from 2817 to 2825 in steps of 1. CALLBACK_PINN breaks the run at
	 * 2830.
	 */
	public static final int CALLBACK_NOTIFY = 2817;
	public static final int CALLBACK_PIN = 2818;
	public static final int CALLBACK_AMOUNT = 2819;
	public static final int CALLBACK_APPREF = 2820;
	public static final int CALLBACK_ONLINE = 2821;
	public static final int CALLBACK_ADVICE = 2822;
	public static final int CALLBACK_PINRESULT = 2823;
	public static final int CALLBACK_UNKNOWNTLV = 2824;
	public static final int CALLBACK_VERIFYUSERIDCARD = 2825;
	public static final int CALLBACK_PINN = 2830;

	/**
	 * ENCRYPT_MODE 0 and DECRYPT_MODE 1 are the bEncrypt values for dataEnDecrypt.
	 */
	public static final int ENCRYPT_MODE = 0;
	public static final int DECRYPT_MODE = 1;
	/**
	 * ENCRYPT_MODE_ECB shares the value 1 with DECRYPT_MODE. Which meaning applies depends on the
	 * parameter the value is passed to.
	 */
	public static final int ENCRYPT_MODE_ECB = 1;
	public static final int ENCRYPT_MODE_CBC = 2;
	/**
	 * These int codes equal EnDecrypt_DES, EnDecrypt_3DES and EnDecrypt_AES. No SM4 entry exists
	 * in this set.
	 */
	public static final int ALGORITHM_DES = 1;
	public static final int ALGORITHM_3DES = 2;
	public static final int ALGORITHM_AES = 4;

	/**
	 * Three PDD mode codes, numbered 0 to 2.
	 */
	public static final int PDD_MODE_NONE = 0x00;
	public static final int PDD_MODE_9797 = 0x01;
	public static final int PDD_MODE_2 = 0x02;

}
