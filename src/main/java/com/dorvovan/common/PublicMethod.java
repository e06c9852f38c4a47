/*
 * Builds a random string of the requested length by picking, once per character, one of the
 * sixteen characters in ALLCHAR. Each pick calls a Random method reflectively with the argument
 * 16, and the method's name comes from decodeString at runtime. decodeString walks the encoded
 * input one char at a time. For each char it calls four helper methods looked up through
 * MethodResolver, updates copies of the key and table, and XORs the char with key material and the
 * three static key fields. Failures from reflection are unwrapped to their cause and rethrown
 * unchecked through rethrow.
 */
package com.dorvovan.common;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Random;

import decoder.DecoderState;
import decoder.MethodResolver;

public class PublicMethod {

	/**
	 * 获取指定长度的随机字符串
	 *
	 * @param length
	 *            -指定字符串长度
	 */
	public static String generateString(int length) {
		// Any Throwable, including checked ones from reflection, leaves through rethrow, so the
		// method needs no throws clause.
		try {
			StringBuffer buffer = new StringBuffer();
			Random random = new Random();
			for (int i = 0; i < length; i++) {
				int index;
				try {
					// the Random method name is decoded at runtime and invoked reflectively
					Object[] methodName = new Object[1];
					// The decoded name lands in methodName[0] and is decoded again on every pass
					// of the loop.
					decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) - 1688477271,
							new char[0], new char[0], (char) TextUtils.indexOf("", "", 0), new char[0], methodName);
					index = (Integer) Random.class.getMethod((String) methodName[0], int.class).invoke(random, 16);
				} catch (Throwable e) {
					// Method.invoke wraps an exception thrown by the called method in
					// InvocationTargetException, so throwing the cause surfaces the original
					// exception.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// charAt throws unless the returned index is within 0 to 15; a length of zero or
				// less skips the loop and returns an empty string.
				buffer.append(ALLCHAR.charAt(index));
			}
			return buffer.toString();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static final String ALLCHAR = "0123456789abcdef";
	/**
	 * Each of the three key fields is XORed with the same 64-bit mask at the point of use in
	 * decodeString.
	 */
	private static long longKey = 8701402208983790344L;
	private static int intKey = 38220552;
	private static char charKey = '\ucf48';

	/**
	 * Decodes an encoded string and stores the result in out[0].
	 */
	private static void decodeString(int offset, char[] encoded, char[] table, char seed, char[] key, Object[] out) {
		try {
			// The state object carries the loop position (index) and a value later copied into the
			// key; the helper methods receive it as an argument.
			DecoderState state = new DecoderState();
			int keyLength = key.length;
			// The key and table are copied because later steps overwrite entries, and this leaves
			// the caller's arrays untouched.
			char[] keyCopy = new char[keyLength];
			int tableLength = table.length;
			char[] tableCopy = new char[tableLength];
			System.arraycopy(key, 0, keyCopy, 0, keyLength);
			System.arraycopy(table, 0, tableCopy, 0, tableLength);
			keyCopy[0] ^= seed;
			tableCopy[2] += (char) offset;
			int length = encoded.length;
			char[] decoded = new char[length];
			state.index = 0;
			while (state.index < length) {
				try {
					// When getCached yields null, MethodResolver.resolve is called instead; the
					// same pattern repeats for each of the four helpers.
					Object firstMethod = MethodResolver.getCached(196383665);
					if (firstMethod == null) {
						char firstId = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 58516);
						int firstLength = TextUtils.indexOf("", "", 0) + 14;
						float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						firstMethod = MethodResolver.resolve(firstId, firstLength,
								7625 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), 777089,
								false, "", new Class[]{Object.class});
					}
					// first selects a table entry, and second selects the key and table slots that
					// are rewritten below.
					int first = (Integer) ((Method) firstMethod).invoke(null, new Object[]{state});

					Object secondMethod = MethodResolver.getCached(30757988);
					if (secondMethod == null) {
						double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						secondMethod = MethodResolver.resolve((char) (degrees > 0.0 ? 1
								: degrees == 0.0 ? 0 : -1),
								(byte) KeyEvent.getModifierMetaStateMask() + 21,
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 7698, 174726228, false, "",
								new Class[]{Object.class});
					}
					int second = (Integer) ((Method) secondMethod).invoke(null, new Object[]{state});

					// The key is read at index % 4, so the loop needs a key of at least four
					// chars.
					int product = keyCopy[state.index % 4] * 32718;
					char tableChar = tableCopy[first];
					Object thirdMethod = MethodResolver.getCached(287133689);
					if (thirdMethod == null) {
						thirdMethod = MethodResolver.resolve((char) TextUtils.indexOf("", "", 0),
								(ViewConfiguration.getPressedStateDuration() >> 16) + 11,
								View.MeasureSpec.getMode(0) + 11468, 446826441, false, "",
								new Class[]{Object.class, int.class, int.class});
					}
					((Method) thirdMethod).invoke(null, new Object[]{state, product, (int) tableChar});

					int secondProduct = keyCopy[second] * 32718;
					char secondTableChar = tableCopy[first];
					Object fourthMethod = MethodResolver.getCached(241579312);
					if (fourthMethod == null) {
						float minVolume = AudioTrack.getMinVolume();
						fourthMethod = MethodResolver.resolve((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
								(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22,
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 24441, 98139392, false, "",
								new Class[]{int.class, int.class});
					}
					char mixed = (Character) ((Method) fourthMethod).invoke(null, new Object[]{secondProduct, (int) secondTableChar});

					// Writing the mixed char and state.value back makes each decoded char depend
					// on the ones before it.
					tableCopy[second] = mixed;
					keyCopy[second] = state.value;
					int position = state.index;
					char encodedChar = encoded[state.index];
					// The long XOR widens the expression, and the casts to int and then char keep
					// only its low 16 bits.
					decoded[position] = (char) (int) (keyCopy[second] ^ encodedChar ^ (longKey ^ 0x78c1973502473308L)
							^ (int) (intKey ^ 0x78c1973502473308L)
							^ (char) (int) (charKey ^ 0x78c1973502473308L));
					state.index++;
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			// The result goes into out[0] because the method returns nothing.
			out[0] = new String(decoded);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * The unchecked cast to T lets checked exceptions escape without being declared. The method
	 * never returns normally, and its return type lets callers write throw rethrow(e) so the
	 * compiler treats that branch as ending.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
