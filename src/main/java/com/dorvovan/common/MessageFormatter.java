package com.dorvovan.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Formats messages according to very simple substitution rules. Substitutions
 * can be made 1, 2 or more arguments.
 * 
 * <p>
 * For example,
 * 
 * <pre>
 * MessageFormatter.format("Hi {}.", new Object[] { &quot;there&quot; })
 * </pre>
 * 
 * will yield the string "Hi there.".
 * <p>
 * 
 */
final class MessageFormatter {
	/**
	 * Formats a message according to the positional parameters. Array
	 * arguments are rendered element by element.
	 * 
	 * @param pattern
	 *            the message pattern containing positional parameters
	 * @param argArray
	 *            the arguments referenced by the positional parameters.
	 */
	public final static String format(String pattern, Object[] argArray) {
		// A null pattern gives null; no argument is ever rendered.
		if (pattern == null) {
			return null;
		}

		// With no argument array the pattern comes back unchanged, so escaped "\{}" pairs keep
		// their backslash.
		if (argArray == null) {
			return pattern;
		}

		// The 50 extra characters are room for substituted text. The builder grows if that is not
		// enough.
		StringBuilder sbuf = new StringBuilder(pattern.length() + 50);

		int i = 0;
		int L;
		// L indexes argArray. Each pass consumes one argument, except an escaped pair, which hands
		// the same argument to the next pair.
		for (L = 0; L < argArray.length; L++) {
			int j = pattern.indexOf("{}", i);
			// Once no "{}" is left, surplus arguments are ignored. If no pair was found at all,
			// the original pattern object is returned.
			if (j == -1) {
				// no more variables
				if (i == 0) { // this is a simple string
					return pattern;
				} else { // add the tail string which contains no variables and
							// return the result.
					sbuf.append(pattern.substring(i, pattern.length()));
					return sbuf.toString();
				}
			} else {
				// "\{}" gives a literal "{}" and drops the backslash. The "{" is written here, and
				// starting i at j + 1 lets the "}" be copied with the following text. With one
				// argument "x", "a\{}b" gives "a{}b".
				if (isEscaped(pattern, j)) {
					// "\\{}" keeps one backslash and still substitutes. With "x", "C:\\{}" gives
					// "C:\x".
					if (!isDoubleEscaped(pattern, j)) {
						L--; // {} was escaped, the loop must be corrected
						sbuf.append(pattern.substring(i, j - 1));
						sbuf.append('{');
						i = j + 1;
					} else {
						// The escape character preceding the "{}" pair is
						// escaped, ignore it and process "{}" with the
						// substitution
						sbuf.append(pattern.substring(i, j - 1));
						// Each top-level argument gets its own seen-map, so cycle detection never
						// spans arguments.
						appendValue(sbuf, argArray[L], new HashMap());
						i = j + 2;
					}
				} else {
					// normal case
					sbuf.append(pattern.substring(i, j));
					appendValue(sbuf, argArray[L], new HashMap());
					i = j + 2;
				}
			}
		}
		// append the characters following the last {} pair.
		sbuf.append(pattern.substring(i, pattern.length()));
		if (L < argArray.length - 1) {
			return sbuf.toString();
		} else {
			return sbuf.toString();
		}
	}

	/**
	 * Guarded at j == 0 so charAt(-1) is never read.
	 */
	final static boolean isEscaped(String pattern, int j) {
		if (j == 0) {
			return false;
		}
		if (pattern.charAt(j - 1) == '\\') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only consulted after isEscaped is true. It looks at the character two positions before the
	 * pair.
	 */
	final static boolean isDoubleEscaped(String pattern, int j) {
		if (j >= 2 && pattern.charAt(j - 2) == '\\') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Arrays are recognised by their runtime class. Each primitive array type has its own
	 * renderer. Anything else that is an array is cast to Object[] and rendered recursively.
	 */
	private static void appendValue(StringBuilder stringBuilder, final Object o,
			Map<Object[], Object> seenMap) {

		// If it's null, output null
		if (o == null) {
			stringBuilder.append("null");
			return;
		}

		final Class<?> oClass = o.getClass();
		if (!oClass.isArray()) {
			appendSafely(stringBuilder, o);
		}

		// If we got here, it's an array. Figure out what kind of array, then
		// call the right primitive handler
		else if (o instanceof boolean[]) {
			appendBooleanArray(stringBuilder, (boolean[]) o);
		} else if (o instanceof byte[]) {
			appendByteArray(stringBuilder, (byte[]) o);
		} else if (o instanceof char[]) {
			appendCharArray(stringBuilder, (char[]) o);
		} else if (o instanceof short[]) {
			appendShortArray(stringBuilder, (short[]) o);
		} else if (o instanceof int[]) {
			appendIntArray(stringBuilder, (int[]) o);
		} else if (o instanceof long[]) {
			appendLongArray(stringBuilder, (long[]) o);
		} else if (o instanceof float[]) {
			appendFloatArray(stringBuilder, (float[]) o);
		} else if (o instanceof double[]) {
			appendDoubleArray(stringBuilder, (double[]) o);
		} else {
			// It's an array of object references
			appendArray(stringBuilder, (Object[]) o, seenMap);
		}
	}

	/**
	 * Any Throwable from toString() is caught, noted on stderr and replaced by a marker, so one
	 * bad argument cannot abort formatting.
	 */
	private static void appendSafely(final StringBuilder stringBuilder, final Object o) {
		try {
			String oAsString = o.toString();
			stringBuilder.append(oAsString);
		} catch (final Throwable t) {
			System.err.println("Failed toString() invocation on an object of type ["
					+ o.getClass().getName() + "]");
			stringBuilder.append("[FAILED toString()]");
		}

	}

	/**
	 * seenMap is keyed by array identity, because arrays do not override equals/hashCode. A
	 * self-containing array prints "..." at the point of recursion instead of recursing forever: a
	 * = {1, a} gives "[1, [...]]".
	 */
	private static void appendArray(final StringBuilder stringBuilder, final Object[] a,
			final Map<Object[], Object> seenMap) {
		stringBuilder.append('[');
		if (!seenMap.containsKey(a)) {
			seenMap.put(a, null);
			final int len = a.length;
			for (int i = 0; i < len; i++) {
				appendValue(stringBuilder, a[i], seenMap);
				if (i != len - 1)
					stringBuilder.append(", ");
			}
			// allow repeats in siblings
			seenMap.remove(a);
		} else {
			stringBuilder.append("...");
		}
		stringBuilder.append(']');
	}

	/**
	 * Primitive arrays print as "[1, 2, 3]", and an empty array prints "[]". Chars are written as
	 * characters ("[a, b]") and bytes as signed decimals, so 0xFF prints -1.
	 */
	private static void appendBooleanArray(final StringBuilder stringBuilder, final boolean[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendByteArray(final StringBuilder stringBuilder, final byte[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendCharArray(final StringBuilder stringBuilder, final char[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendShortArray(final StringBuilder stringBuilder, final short[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendIntArray(final StringBuilder stringBuilder, final int[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendLongArray(final StringBuilder stringBuilder, final long[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendFloatArray(final StringBuilder stringBuilder, final float[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

	private static void appendDoubleArray(final StringBuilder stringBuilder, final double[] a) {
		stringBuilder.append('[');
		final int len = a.length;
		for (int i = 0; i < len; i++) {
			stringBuilder.append(a[i]);
			if (i != len - 1)
				stringBuilder.append(", ");
		}
		stringBuilder.append(']');
	}

}
