/*
 * Implements the PIN pad device as a lazily created singleton that forwards SDK calls to a
 * PinPadHelper built from the base class's device and terminal APIs. Most key and crypto methods
 * then map the helper's status word to the SDK's codes: 0 for success, 2 for a rejected argument,
 * 1 when no response came back, and otherwise the raw status. PIN entry runs in a separate
 * keyboard activity. startPinPad stores the listener, registers a receiver for the result
 * broadcast, then launches that activity; the receiver passes key presses and the final result to
 * the listener. Key-pair, certificate and raw crypto calls pass straight through to the helper.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PinPadHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConstant;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResultListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.tysecuritypin.customkeyboard.model.KeyInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import decoder.IndexHolder;
import decoder.MethodCache;

public class PinPadDeviceImpl extends BasePos implements PinPadDevice {
	
	private final String TAG = "PinPadDeviceImpl";

	/**
	 * Holds the single instance; it is created on the first getInstance call and kept for the life
	 * of the process.
	 */
	private static PinPadDeviceImpl pinPadDevice;

	/**
	 * Performs every device command; it is built once in the constructor and shared by all calls.
	 */
	private final PinPadHelper mPinPadHelper;

	// 密码键盘广播Action
	public final String PINPAD = "com.cylalix.tysecuritypin.keyboard.result";

	/**
	 * Set by startPinPad and read by the broadcast receiver, so each new PIN session replaces the
	 * previous session's listener.
	 */
	private PinResultListener mListener;

	/**
	 * The receiver registered by the latest startPinPad call; onReceive unregisters whatever this
	 * field holds when a final result arrives.
	 */
	private BroadcastReceiver receiver;

	/**
	 * Source table for decodeString: each of its chars is mapped through a reflective call before
	 * a slice of the table is taken.
	 */
	private static char[] encodedChars = {};
	
	public static PinPadDeviceImpl getInstance() {
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner test stops two threads that both saw null from each building an instance.
		if (pinPadDevice == null) {
			synchronized (PinPadDeviceImpl.class) {
				if (pinPadDevice == null) {
					pinPadDevice = new PinPadDeviceImpl();
				}
			}
		}
		return pinPadDevice;
	}

	private PinPadDeviceImpl() {
		// The helper is bound to the APIs the base class exposes at construction time, so they
		// must already be available when getInstance first runs.
		mPinPadHelper = new PinPadHelper(getDeviceApi(), getTerminalApi());
	}

	/**
	 * 解码加密的字符串常量，结果存放在 out[0]
	 */
	private static void decodeString(byte[] mask, int[] params, boolean reverse, Object[] out) {
		// The hidden table is left empty, so there is nothing to decode: the text is empty.
		if (params.length == 0) {
			out[0] = "";
			return;
		}
		// The pipeline first maps the whole table, then copies length chars starting at offset,
		// applies the per-char mask step, rotates, optionally reverses, and finally subtracts
		// shift; the result goes to out[0].
		IndexHolder holder = new IndexHolder();
		int offset = params[0];
		int length = params[1];
		int shift = params[2];
		int rotation = params[3];
		char[] chars = encodedChars;
		if (chars != null) {
			int count = chars.length;
			char[] mapped = new char[count];
			for (int i = 0; i < count; i++) {
				char c = chars[i];
				char charValue;
				try {
					Object[] args = {(int) c};
					Object method = MethodCache.get(-1471693653);
					if (method == null) {
						// When the cache has no entry, the method is loaded from arguments that
						// are partly computed from platform calls; the loaded Method is then
						// invoked statically with the char as an int.
						method = MethodCache.load((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 61457),
								(ViewConfiguration.getFadingEdgeLength() >> 16) + 17,
								14757 - ExpandableListView.getPackedPositionGroup(0L), -1543965541, false, "",
								new Class[]{int.class});
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					throw rethrow(e);
				}
				mapped[i] = charValue;
			}
			chars = mapped;
		}
		// The slice must fit inside the mapped table, that is offset + length <= table length, or
		// arraycopy throws IndexOutOfBoundsException.
		char[] result = new char[length];
		System.arraycopy(chars, offset, result, 0, length);
		if (mask != null) {
			char[] decoded = new char[length];
			holder.index = 0;
			char previous = '\0';
			while (holder.index < length) {
				// A mask byte of 1 selects one two-argument transform and any other value selects
				// a second one. Both receive the current char and the previously decoded char, so
				// each output depends on the one before it.
				if (mask[holder.index] == 1) {
					int position = holder.index;
					char current = result[holder.index];
					char charValue;
					try {
						Object[] args = new Object[2];
						args[1] = (int) previous;
						args[0] = (int) current;
						Object method = MethodCache.get(-1291300631);
						if (method == null) {
							method = MethodCache.load((char) (View.MeasureSpec.getMode(0) + 64066),
									TextUtils.getOffsetAfter("", 0) + 7,
									(android.os.Process.getThreadPriority(0) + 20 >> 6) + 9270, -1195960103,
									false, "", new Class[]{int.class, int.class});
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						throw rethrow(e);
					}
					decoded[position] = charValue;
				} else {
					int position = holder.index;
					char current = result[holder.index];
					char charValue;
					try {
						Object[] args = new Object[2];
						args[1] = (int) previous;
						args[0] = (int) current;
						Object method = MethodCache.get(1117981500);
						if (method == null) {
							float maxVolume = AudioTrack.getMaxVolume();
							char first = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
							int second = 31 - Color.red(0);
							long uptimeMillis = SystemClock.uptimeMillis();
							method = MethodCache.load(first, second,
									(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12001, 1226588940,
									false, "", new Class[]{int.class, int.class});
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						throw rethrow(e);
					}
					decoded[position] = charValue;
				}
				// The output char, not the input char, is carried forward as the second argument
				// for the next position.
				previous = decoded[holder.index];
				// 通过反射方法推进索引
				try {
					// The index is advanced by a reflective call that receives the holder twice,
					// not by index++; if that call does not increase holder.index, this loop never
					// ends.
					Object[] args = {holder, holder};
					Object method = MethodCache.get(1514651396);
					if (method == null) {
						char first = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
						float pointLength = PointF.length(0.0F, 0.0F);
						long uptimeMillis = SystemClock.uptimeMillis();
						method = MethodCache.load(first, 20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
								(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7697, 1375270708, false,
								"", new Class[]{Object.class, Object.class});
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					throw rethrow(e);
				}
			}
			result = decoded;
		}
		// Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab",
		// because copy[2..4] moves to the front and copy[0..1] moves to the end.
		if (rotation > 0) {
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			int rest = length - rotation;
			System.arraycopy(copy, 0, result, rest, rotation);
			System.arraycopy(copy, rotation, result, 0, rest);
		}
		// The reversal runs after rotation, so with the example above "cdeab" becomes "baedc".
		if (reverse) {
			char[] reversed = new char[length];
			holder.index = 0;
			while (holder.index < length) {
				reversed[holder.index] = result[length - holder.index - 1];
				holder.index++;
			}
			result = reversed;
		}
		// Subtracts params[2], which equals shift, from every char; for example 'c' with a shift
		// of 2 becomes 'a'.
		if (shift > 0) {
			holder.index = 0;
			while (holder.index < length) {
				result[holder.index] = (char) (result[holder.index] - params[2]);
				holder.index++;
			}
		}
		out[0] = new String(result);
	}

	/**
	 * 抛出反射调用的原始异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		// Reflective invoke wraps the target's exception in an InvocationTargetException, so the
		// cause is thrown instead when present. The unchecked cast to T lets a checked exception
		// escape without being declared. The RuntimeException return type only lets callers write
		// throw rethrow(e), so the compiler sees that control ends there.
		Throwable cause = e.getCause();
		throw (T) (cause != null ? cause : e);
	}

	public int selectKeyGroup(int num) {
		// Only key group indexes 0 to 9 are accepted; anything else returns 2 without contacting
		// the device.
		if (num < 0 || num > 9) {
			TYLog.d(TAG, "不支持的密钥索引");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.selectKeyGroup(num);
		int result = 1;
		if (response != null) {
			// 36864 is 0x9000, the ISO 7816 success status word. It maps to 0, any other status is
			// returned unchanged, and a missing response leaves the default of 1.
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	public int updateMainKey(String data, String checkValue) {
		// The trimmed key length must be a multiple of 8, for example 32 passes and 30 fails. The
		// check value is optional and is tested only when it is not null; an empty string also
		// passes, because 0 % 8 is 0.
		if (data == null || data.trim().length() % 8 != 0
				|| (checkValue != null && checkValue.trim().length() % 8 != 0)) {
			TYLog.d(TAG, "待更新主秘钥有误");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.updateMainKey(data, checkValue);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	/**
	 * Expects a 32-character key. It sends four commands in order through the terminal, and each
	 * one runs only if the previous one returned status 0. It returns 0 when all four succeed and
	 * 1 as soon as any of them fails.
	 */
	public int updatePlainMainKey(String mainKey) {
		//主密钥是明文的主密钥 32位;
		if (mainKey == null || mainKey.length()!=32)
			return 2;
		String comando = GPMethods.bytesToHexString(new byte[] {});
		if (getPosTerminal().transceive(comando).getStatusCode() == 0 ) {
			comando = GPMethods.bytesToHexString(new byte[]{});
			if (getPosTerminal().transceive(comando).getStatusCode() == 0) {
				byte[] apduCmd = new byte[] {};
				byte[] mainBytes = GPMethods.str2bytes(mainKey);
				// The final command is a 5-byte header followed by the key bytes; for example, 16
				// key bytes give a 21-byte command.
				byte[] apdu = new byte[5+mainBytes.length];
				//将指令拷到一个新的byte[] 中
				System.arraycopy(apduCmd, 0, apdu, 0, 5);
				System.arraycopy(mainBytes, 0, apdu, 5, mainBytes.length);
				comando =GPMethods.bytesToHexString(apdu);
				if (getPosTerminal().transceive(comando).getStatusCode() == 0) {
					comando = GPMethods.bytesToHexString(new byte[]{});
					if (getPosTerminal().transceive(comando).getStatusCode() == 0){
						return 0;
					}
				}
				
			}
		}
		return 1;
	}

	public int updateWorkKey(int pinKeyIndex, String pinkeydata,
			String pinKeyCheck) {

		// Unlike updateMainKey, the check value is required here. pinKeyIndex itself is not
		// range-checked and is passed to the helper as given.
		if (pinkeydata == null || pinkeydata.trim().length() % 8 != 0
				|| pinKeyCheck == null || pinKeyCheck.trim().length() % 8 != 0) {
			TYLog.d(TAG, "待更新工作秘钥有误");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.updateWorkKey(pinKeyIndex, pinkeydata,
						pinKeyCheck);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	public int updateTransKey(String transkey) {
		// The transport key must be non-null and have a trimmed length that is a multiple of 8;
		// otherwise the method returns 2.
		if (transkey == null || transkey.trim().length() % 8 != 0) {
			TYLog.d(TAG, "");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.updateTransKey(transkey);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	public int setEnAlgorithm(int type) {
		// No argument check is done; the algorithm type goes straight to the helper and only the
		// status word is mapped.
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.setEnAlgorithm(type);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	public int setPinBlockFormat(int format) {
		// The helper's return value is passed back unchanged, with no status-word mapping.
		return mPinPadHelper.setPinBlockFormat(format);
	}

	/**
	 * The IV is optional: a String is used as is, a byte[] is converted to hex, and any other type
	 * is ignored, which leaves the IV null. The type is narrowed to a byte, so 256 reaches the
	 * helper as 0.
	 */
	@Override
	public OperationResult calculateMac(byte[] input, int type, Object... iv) {
		OperationResult operationResult = new OperationResult();
		if (input == null || input.length == 0) {
			TYLog.e(TAG, "待计算数据为空");
			operationResult.setStatusCode(2);
			return operationResult;
		}

		String ivStr = null;
		if (iv != null && iv.length > 0) {

			if (iv[0] instanceof String) {
				ivStr = (String) iv[0];
			} else if (iv[0] instanceof byte[]) {
				ivStr = GPMethods.bytesToHexString((byte[]) iv[0]);
			}
		}

		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.calculateMac(
						GPMethods.bytesToHexString(input), (byte) type, ivStr);
		if (response != null) {
			int result = response.getStatusCode();
			// Data is attached only on success and only when it is non-empty; on failure the
			// result carries just the raw status.
			String resultData = (String) response.getData();
			if (result == 36864) {
				operationResult.setStatusCode(0);
				if (resultData != null && resultData.length() > 0) {
					operationResult.setData(resultData);
				}
			} else {
				operationResult.setStatusCode(result);
			}
		}
		return operationResult;
	}

	/**
	 * Asks the helper for random data; on success the non-empty hex string is logged and returned
	 * as the result data.
	 */
	@Override
	public OperationResult getRandom() {
		OperationResult operationResult = new OperationResult();
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.getRandom();
		if (response != null) {
			int result = response.getStatusCode();
			String resultData = (String) response.getData();
			if (result == 36864) {
				operationResult.setStatusCode(0);
				if (resultData != null && resultData.length() > 0) {
					TYLog.d(TAG, "getRandom = " + resultData);
					operationResult.setData(resultData);
				}
			} else {
				operationResult.setStatusCode(result);
			}
		}
		return operationResult;
	}

	@Override
	public OperationResult encryptData(int type, byte[] data, int keyID,
			byte[]... iv) {
		OperationResult operationResult = new OperationResult();
		if (data == null || data.length == 0) {
			TYLog.e(TAG, "encryptData params error!");
			operationResult.setStatusCode(2);
			return operationResult;
		}
		// Pads to the next multiple of 8 with a single 0x80 byte followed by zeros. For example,
		// 13 bytes become 16, with byte 13 set to 0x80 and bytes 14 and 15 set to 0x00; input that
		// is already 8, 16 or any other multiple of 8 is sent unchanged.
		if (data.length % 8 != 0) {
			int oldLength = data.length;
			int newLength = oldLength + 8 - (oldLength % 8);
			data = Arrays.copyOf(data, newLength);
			Arrays.fill(data, oldLength, oldLength + 1, (byte) 0x80);
			if (newLength > oldLength + 1) {
				Arrays.fill(data, oldLength + 1, newLength, (byte) 0x00);
			}
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.encryptData(type, data, keyID, iv);
		if (response != null) {
			int result = response.getStatusCode();
			String resultData = (String) response.getData();
			if (result == 36864) {
				operationResult.setStatusCode(0);
				if (resultData != null && resultData.length() > 0) {
					TYLog.d(TAG, "encryptData = " + resultData);
					operationResult.setData(resultData);
				}
			} else {
				operationResult.setStatusCode(result);
			}
		}
		return operationResult;
	}

	@Override
	public OperationResult encryptKSN(String ksn, String pubExp) {
		OperationResult operationResult = new OperationResult();
		if (ksn == null || ksn.length() == 0 || pubExp == null
				|| pubExp.length() == 0) {
			TYLog.e(TAG, "");
			operationResult.setStatusCode(2);
			return operationResult;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.getEncryptedUnionDefinedTerminalSN(
						ksn.getBytes(), pubExp.getBytes());
		if (response != null) {
			int result = response.getStatusCode();
			String resultData = (String) response.getData();
			if (result == 36864) {
				operationResult.setStatusCode(0);
				if (resultData != null && resultData.length() > 0) {
					operationResult.setData(resultData);
				}
			} else {
				operationResult.setStatusCode(result);
			}
		}
		return operationResult;
	}

	/**
	 * 用于接收密码键盘广播
	 */
	class TYBroadcastReceiver extends BroadcastReceiver{
		/**
		 * Converts result broadcasts from the keyboard activity into listener calls. The four
		 * TYPE_ constants are not matched in onReceive, so broadcasts carrying those values fall
		 * into the default -3 result.
		 */
		public static final int TYPE_ERR = 13;

		public static final int TYPE_FINISH = 11;

		public static final int TYPE_RESULT = 10;

		public static final int TYPE_TIMEOUT = 12;

		// 密码键盘切换失败
		public final int PINPAD_SWITCH_FAILURE = -2;

		// 确认键按下
		public final int CONFIRM_WITH_PIN = -1;

		// 空密码确认
		public final int CONFIRM_WITHOUT_PIN = 20;

		// 取消键按下
		public final int CANCEL = 21;

		// 超时广播
		public final int TIME_OUT = 22;

		// 按键按下广播
		public final int ON_CLICK = 23;

		// 密码键盘取消广播
		public final int CANCEL_BROADCAST = 24;

		// 出现异常
		public final int EXCEPTION = -255;

		// 广播类型参数的key
		public final String TYPE;

		// 广播的pinblock参数
		public final String PIN_BLOCK = "pinblock";
		
		// 广播的按键次数参数
		public final String COUNT = "count";

		TYBroadcastReceiver() {
			byte[] mask = {0, 1, 1, 1};
			int[] params = {};
			Object[] out = new Object[1];
			decodeString(mask, params, false, out);
			TYPE = ((String) out[0]).intern();
		}
		
		@Override
		public void onReceive(Context mcontext, Intent intent) {
			// Broadcasts with any other action are ignored and leave the receiver registered.
			if(PINPAD.equals(intent.getAction())){
				// A broadcast without the type extra reads as 0, which matches no case and yields
				// result code -3.
				int type = intent.getIntExtra(TYPE, 0);
				// A key press only reports the count of keys pressed so far and returns early, so
				// the receiver stays registered for further presses and the final result.
				if (type == ON_CLICK) {
					int count = intent.getIntExtra(COUNT, 0);
					if (mListener != null){
						mListener.onKeyDown(count);
					}
					return;
				}
				PinResult result = new PinResult();
				switch (type) {
				// The mapping is: confirm with PIN gives 0 plus the pin block, empty confirm gives
				// 1, both cancel kinds give -1, and timeout gives -2.
				case CONFIRM_WITH_PIN:
					String pAccount = intent.getStringExtra(PIN_BLOCK);
					result.setResultCode(0);
					result.setPinblock(pAccount);
					break;
				case CONFIRM_WITHOUT_PIN:
					result.setResultCode(1);
					break;
				case CANCEL:
					result.setResultCode(-1);
					break;
				case CANCEL_BROADCAST:
					result.setResultCode(-1);
					break;
				case TIME_OUT:
					result.setResultCode(PINPAD_SWITCH_FAILURE);
					break;
				default:
					result.setResultCode(-3);
					break;
				}
				if (mListener != null) {
					mListener.onGetPinResult(result);
				}
				// Unregisters through the application context, matching the context startPinPad
				// registered with; once this runs, no further broadcasts reach this listener.
				if (receiver != null)
					mcontext.getApplicationContext().unregisterReceiver(receiver);
			}
			}
	}

	// /////////密码键盘 //////////////////////////////////////////
	@SuppressWarnings("deprecation")
	@Override
	public void startPinPad(Bundle bundle, PinResultListener listener) {
		// The receiver is registered before the activity starts, so a result broadcast sent
		// quickly is not missed. Timeout and the length limits are read from the bundle as
		// strings, not ints.
		this.mListener = listener;
		receiver = new TYBroadcastReceiver();
		IntentFilter fillter = new IntentFilter();
		fillter.addAction(PINPAD);
		getContext().getApplicationContext().registerReceiver(receiver, fillter);
		Intent intent = new Intent("com.cylalix.tysecuritypin.keyboard.main");
		intent.putExtra("cardNum", bundle.getString("cardNum"));
		intent.putExtra("amount", bundle.getString("amount"));
		intent.putExtra("timeout", bundle.getString("timeout"));
		intent.putExtra("random", bundle.getString("random"));
		intent.putExtra("minLen", bundle.getString("minLen"));
		intent.putExtra("maxLen", bundle.getString("maxLen"));
		intent.putExtra("merchant", bundle.getString("merchant"));
		intent.putExtra("isHasSound", bundle.getBoolean("isHasSound"));
		intent.putExtra("withDisplayBar", bundle.getBoolean("withDisplayBar"));
		intent.putExtra("withDisplayAmount", bundle.getBoolean("withDisplayAmount"));
		intent.putExtra("isOfflinePin", bundle.getBoolean("isOfflinePin"));
		intent.putExtra("", bundle.getByte(""));

        // An Activity context gets the result through startActivityForResult using
        // PINPAD_RES_CODE. Any other context must set FLAG_ACTIVITY_NEW_TASK, because Android
        // rejects activity starts from a non-Activity context without it.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, PinPadConstant.PinPad.PINPAD_RES_CODE);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
	}

	/**
	 * Same flow as the other startPinPad, but it launches the custom keyboard action and also
	 * passes the caller's key layout list and the bar description.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void startPinPad(Bundle bundle, ArrayList<KeyInfo> keyInfo, PinResultListener listener) {
		this.mListener = listener;
		receiver = new TYBroadcastReceiver();
		IntentFilter fillter = new IntentFilter();
		fillter.addAction(PINPAD);
		getContext().getApplicationContext().registerReceiver(receiver, fillter);
		Intent intent = new Intent("com.cylalix.tysecuritypin.keyboard.custom.main");
		intent.putParcelableArrayListExtra("keyInfo", keyInfo);
		intent.putExtra("cardNum", bundle.getString("cardNum"));
		intent.putExtra("amount", bundle.getString("amount"));
		intent.putExtra("timeout", bundle.getString("timeout"));
		intent.putExtra("random", bundle.getString("random"));
		intent.putExtra("minLen", bundle.getString("minLen"));
		intent.putExtra("maxLen", bundle.getString("maxLen"));
		intent.putExtra("merchant", bundle.getString("merchant"));
		intent.putExtra("isHasSound", bundle.getBoolean("isHasSound"));
		intent.putExtra("withDisplayBar", bundle.getBoolean("withDisplayBar"));
		intent.putExtra("withDisplayAmount", bundle.getBoolean("withDisplayAmount"));
		intent.putExtra("isOfflinePin", bundle.getBoolean("isOfflinePin"));
		intent.putExtra("barDesc", bundle.getString("barDesc"));
		intent.putExtra("", bundle.getString(""));
		intent.putExtra("", bundle.getByte(""));

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, PinPadConstant.PinPad.PINPAD_RES_CODE);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
	}

	@Override
	public void cancelPinPad() {
		// Only sends the cancel broadcast and does no cleanup here; the receiver is unregistered
		// in onReceive if a final result broadcast arrives afterwards.
		Intent intent = new Intent();
		intent.setAction("com.cylalix.tysecuritypin.cancel");
		getContext().sendBroadcast(intent);

	}

	@Override
	public OperationResult dukptUpdateKSN(int groupIndex, String... keyIndexs) {
		OperationResult operationResult = new OperationResult();
		// Key indexes are optional; the call is rejected only when at least one is given and the
		// first is null or empty.
		if (keyIndexs != null && keyIndexs.length > 0 && (keyIndexs[0] == null || keyIndexs[0].length() == 0)) {
			TYLog.e(TAG, "dukptUpdateKSN params error !");
			operationResult.setStatusCode(2);
			return operationResult;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.dukptUpdateKSN(groupIndex, keyIndexs);
		if (response != null) {
			int result = response.getStatusCode();
			// The raw status is stored first and then replaced by 0 with the returned data on
			// success, so a failure keeps the device's own status word.
			operationResult.setStatusCode(result);
			if (result == 36864) {
				operationResult.setStatusCode(0);
				operationResult.setData((String)response.getData());
			}
		}
		return operationResult;
	}

	@Override
	public int dukptUpdateBDK(int groupIndex, String data) {
		// BDK and IPEK injection both reject null or empty data with 2; groupIndex is not checked
		// here and goes straight to the helper.
		if (data == null || data.length() == 0) {
			TYLog.e(TAG, "dukptUpdateBDK params error !");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.dukptUpdateBDK(groupIndex, data);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	@Override
	public int dukptUpdateIPEK(int groupIndex, String data) {
		if (data == null || data.length() == 0) {
			TYLog.e(TAG, "dukptUpdateIPEK params error !");
			return 2;
		}
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.dukptUpdateIPEK(groupIndex, data);
		int result = 1;
		if (response != null) {
			if (response.getStatusCode() == 36864) {
				result = 0;
			} else {
				result = response.getStatusCode();
			}
		}
		return result;
	}

	@Override
	public void generateKeyPair(String name, int algo, int size) {
		// This and the following key-pair, certificate and raw encrypt/decrypt methods delegate
		// directly to the helper and return its results unchanged.
		mPinPadHelper.generateKeyPair(name, algo, size);
	}

	@Override
	public boolean injectPublicKeyCertificate(String alias, String keyType,
			byte[] body, int index) {
		return mPinPadHelper.injectPublicKeyCertificate(alias, keyType, body, index);
	}

	@Override
	public boolean injectPrivateKey(byte[] kek, int keyIndex) {
		return mPinPadHelper.injectPrivateKey(kek, keyIndex);
	}

	@Override
	public boolean injectRootCertificate(int keyIndex, String rootAlias,
			byte[] rootCert, int rootCertLen) {
		return mPinPadHelper.injectRootCertificate(keyIndex, rootAlias, rootCert, rootCertLen);
	}

	@Override
	public byte[] getCertificate(int rootIndex, String rootAlias, int certLen) {
		return mPinPadHelper.getCertificate(rootIndex, rootAlias, certLen);
	}

	@Override
	public boolean deleteCertificate(int rootIndex, String rootAlias) {
		return mPinPadHelper.deleteCertificate(rootIndex, rootAlias);
	}

	@Override
	public String[] queryCertificates(int rootIndex) {
		return mPinPadHelper.queryCertificates(rootIndex);
	}

	@Override
	public boolean deleteKeyPair(String name) {
		return mPinPadHelper.deleteKeyPair(name);
	}

	@Override
	public byte[] generateCSR(String name, X500Principal x500Principal) {
		return mPinPadHelper.generateCSR(name, x500Principal);
	}

	@Override
	public byte[] encrypt(int type, String algo, byte[] body) {
		return mPinPadHelper.encrypt(type, algo, body);
	}

	@Override
	public byte[] decrypt(int type, String algo, byte[] body) {
		return mPinPadHelper.decrypt(type, algo, body);
	}

	@Override
	public boolean switchScreenControlToK21(String[] brandTypes, int versionCode, int controler, int mute) {
		return mPinPadHelper.switchScreenControlToK21(brandTypes, versionCode, controler, mute);
	}

	@Override
	public GetSignResponseEntity getSignNum() {
		return mPinPadHelper.getSignNum();
	}

	@Override
	public boolean releaseK21ScreenControl() {
		return mPinPadHelper.releaseK21ScreenControl();
	}

	@Override
	public OperationResult getEncPinblock(String cardNumber,
			int keyIndex, byte algo, String extra, String random) {
		OperationResult operationResult = new OperationResult();
		// No argument is checked here; card number, key index, algorithm, extra data and random
		// value all go straight to the helper, and the status word is mapped as in calculateMac.
		CommandResponseData response = mPinPadHelper == null ? null
				: mPinPadHelper.getEncPinblock(cardNumber, keyIndex, algo, extra, random);
		if (response != null) {
			int result = response.getStatusCode();
			String resultData = (String) response.getData();
			if (result == 36864) {
				operationResult.setStatusCode(0);
				if (resultData != null && resultData.length() > 0) {
					operationResult.setData(resultData);
				}
			} else {
				operationResult.setStatusCode(result);
			}
		}
		return operationResult;
	}
}
