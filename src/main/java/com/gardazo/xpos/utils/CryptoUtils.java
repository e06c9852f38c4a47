/*
 * Provides AES helpers for hex-encoded data. encryptHex and decryptHex turn hex into bytes, run a
 * single AES/ECB/NoPadding cipher keyed directly by a hex key, and turn the result back into hex.
 * decrypt instead builds a 192-bit key from hex seed bytes through generateAesKey before
 * decrypting, and generateRandomHex returns 24 random bytes as hex. The class and method names
 * needed for the random-number and seeding calls are held as byte arrays and turned into text at
 * runtime by decodeString, which writes its result into a one-element array. Wrapped throwables
 * from reflective calls are unwrapped to their cause and passed out through rethrow.
 */
package com.gardazo.xpos.utils;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.gardazo.xpos.ByteConverter;

import java.lang.reflect.Method;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import o._WcharToMultyBytes;
import o.genXor;

public class CryptoUtils {
    private static final String SHA1PRNG_ALGORITHM = "SHA1PRNG";
    private static final String HEX_KEY = "0123456789ABCDEFFEDCBA9876543210";
    private static final String AES_ECB_TRANSFORMATION = "AES/ECB/NoPadding";
    private static final String AES_ALGORITHM = "AES";
    /**
     * Lookup table for decodeString; when it is non-null, every entry is first passed through a
     * reflectively obtained method, and the resulting characters, not these raw values, are
     * indexed by the input data.
     */
    private static char[] charTable = {'\u57cf', '\u57c6', '\u57db', '\u5613', '\u57d4', '\u57ca', '\u57c4', '\u57da',
            '\u57d7', '\u57ce', '\u57d5', '\u57de', '\u5634', '\u5637', '\u57d3', '\u57c5', '\u57d0', '\u57d2',
            '\u57c8', '\u562e', '\u57d9', '\u5627'};
    /**
     * Input to a second reflective call in decodeString, whose int result is subtracted from every
     * character looked up in the table.
     */
    private static int encodedShift = 675239521;
    /**
     * decodeString picks its input by these flags: byteData when useByteData is set, otherwise
     * charData when useCharData is set, otherwise intData; the arrays not chosen may be passed as
     * null.
     */
    private static boolean useCharData = true;
    private static boolean useByteData = true;

    /**
     * 1.generate 24 random bytes
     *
     * @return the random bytes as hex, or null on failure
     */
    public static String generateRandomHex() {
        try {
            try {
                Object randomInstance;
                try {
                    Object[] args = {"SHA1PRNG"};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // The sign of the thread CPU time is added to 126: a time of 5 ms gives 1 +
                    // 126 = 127, exactly zero gives 126 and a negative time gives 125.
                    int classOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126;
                    byte[] encodedClassName = {-110, -111, -112, -113, -126, -114, -122, -119, -120, -121, -122, -115, -124, -116,
                            -117, -118, -119, -120, -121, -122, -123, -124, -126, -125, -126, -127};
                    Object[] className = new Object[1];
                    decodeString(null, classOffset, encodedClassName, null, className);
                    Class<?> randomClass = Class.forName((String) className[0]);
                    // For any edge slop below 65536 the shift yields 0, so the offset is 127.
                    int methodOffset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
                    byte[] encodedMethodName = {-122, -121, -113, -126, -117, -123, -113, -108, -117, -122, -109};
                    Object[] methodName = new Object[1];
                    decodeString(null, methodOffset, encodedMethodName, null, methodName);
                    // The decoded method is looked up as a static one taking a String and is
                    // invoked with a null receiver and args; its result is then used as the
                    // receiver of a Random method below.
                    randomInstance = randomClass.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective failures arrive wrapped, so the cause, when present, is thrown
                    // instead of the wrapper; an Exception thrown here reaches the handler below,
                    // which returns null.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] randomData = new byte[24];
                try {
                    Object[] args = {randomData};
                    // For any window touch slop below 256 the shift yields 0 and the offset is
                    // 127.
                    int methodOffset = 127 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    byte[] encodedMethodName = {-123, -122, -117, -116, -106, -117, -107, -122, -113};
                    Object[] methodName = new Object[1];
                    decodeString(null, methodOffset, encodedMethodName, null, methodName);
                    // Invokes a Random method with a byte[] parameter on randomInstance, passing
                    // the 24-byte buffer, which is converted to hex right after.
                    Random.class.getMethod((String) methodName[0], byte[].class).invoke(randomInstance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return ByteConverter.byteArray2Hex(randomData);
            } catch (Exception e) {
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //2.calls encryptBytes(String hexKey, byte[] hexData) on the decoded hex data and returns the result as hex
    public static String encryptHex(String hexKey, String hexData) {
        try {
            // Any failure in hex parsing or encryption is swallowed, and the method returns null.
            byte[] rawData = ByteConverter.hexToBytes(hexData);
            return ByteConverter.byteArray2Hex(encryptBytes(hexKey, rawData));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 3.Performs AES encryption in ECB mode using the provided hexKey.
     *
     * @param hexKey  The encryption hexKey in hexadecimal format.
     * @param hexData The plaintext data to be encrypted.
     * @return The encrypted data as a byte array.
     * @throws Exception If an error occurs during encryption.
     */
    public static byte[] encryptBytes(String hexKey, byte[] hexData) throws Exception {
        // The decoded key must have a length AES accepts (16, 24 or 32 bytes) or init throws; with
        // NoPadding the data must be a multiple of 16 bytes long, and the output has the same
        // length as the input.
        byte[] rawKey = ByteConverter.hexToBytes(hexKey);
        SecretKeySpec secretKey = new SecretKeySpec(rawKey, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(hexData);
    }

    /**
     * 4.generate a 192-bit AES key from the given seed bytes
     *
     * @return the encoded key
     * @throws Exception
     */
    private static byte[] generateAesKey(byte[] seeds) throws Exception {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // The SeedProvider is passed as the Provider argument of the two-argument lookup
            // below.
            SeedProvider seedProvider = new SeedProvider();
            SecureRandom secureRandom;
            try {
                Object[] getInstanceArgs = {"SHA1PRNG", seedProvider};
                int classOffset = TextUtils.indexOf("", "", 0) + 127;
                byte[] encodedClassName = {-110, -111, -112, -113, -126, -114, -122, -119, -120, -121, -122, -115, -124, -116, -117,
                        -118, -119, -120, -121, -122, -123, -124, -126, -125, -126, -127};
                Object[] className = new Object[1];
                decodeString(null, classOffset, encodedClassName, null, className);
                Class<?> randomClass = Class.forName((String) className[0]);
                // For any fading edge length below 65536 the shift yields 0, giving an offset of
                // 127.
                int methodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
                byte[] encodedMethodName = {-122, -121, -113, -126, -117, -123, -113, -108, -117, -122, -109};
                Object[] methodName = new Object[1];
                decodeString(null, methodOffset, encodedMethodName, null, methodName);
                // The decoded static method takes a String and a Provider; its result is cast to
                // SecureRandom, so a result of any other type fails here with ClassCastException.
                secureRandom = (SecureRandom) randomClass.getMethod((String) methodName[0], String.class, Provider.class)
                        .invoke(null, getInstanceArgs);
                Object[] seedArgs = {seeds};
                // A packed position of 0 denotes a group, for which the child index is -1, so the
                // offset comes to 126 + 1 = 127.
                int seedClassOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
                byte[] encodedSeedClassName = {-110, -111, -112, -113, -126, -114, -122, -119, -120, -121, -122, -115, -124, -116, -117,
                        -118, -119, -120, -121, -122, -123, -124, -126, -125, -126, -127};
                Object[] seedClassName = new Object[1];
                decodeString(null, seedClassOffset, encodedSeedClassName, null, seedClassName);
                Class<?> seedClass = Class.forName((String) seedClassName[0]);
                int seedMethodOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 127;
                byte[] encodedSeedMethodName = {-112, -122, -122, -115, -117, -122, -123};
                Object[] seedMethodName = new Object[1];
                decodeString(null, seedMethodOffset, encodedSeedMethodName, null, seedMethodName);
                // Passes the seed bytes to a byte[] method of the decoded class on secureRandom
                // before the key generator uses it.
                seedClass.getMethod((String) seedMethodName[0], byte[].class).invoke(secureRandom, seedArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A 192-bit key size gives a 24-byte encoded key, which decrypt uses for AES-192.
            keyGenerator.init(192, secureRandom); // Initialize key generator
            return keyGenerator.generateKey().getEncoded(); // Generate key
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * @param hexKey
     * @param en2    the encrypted data in hexadecimal format
     * @return the decrypted data as hex, or null on failure
     */
    //5.calls decryptBytes(String key, byte[] data) on the decoded hex data and returns the result as hex
    public static String decryptHex(String hexKey, String en2) {
        try {
            // Prints the parsed input back out as hex before decrypting; any exception in parsing,
            // printing or decryption leads to a null result.
            byte[] rawData = ByteConverter.hexToBytes(en2);
            System.out.println("en2 =" + ByteConverter.byteArray2Hex(rawData));
            byte[] ret = decryptBytes(hexKey, rawData);
            return ByteConverter.byteArray2Hex(ret);
        } catch (Exception e) {
        }
        return null;
    }

    // Decodes obfuscated index data through the char table and stores the resulting string in result[0]
    private static void decodeString(int[] intData, int offset, byte[] byteData, char[] charData, Object[] result) {
        // Works in three stages: decode the char table entry by entry, obtain an int to subtract,
        // then map each input value, read from the end, through the table into result[0].
        try {
            _WcharToMultyBytes state = new _WcharToMultyBytes();
            char[] table = CryptoUtils.charTable;
            Throwable failure;
            decode:
            {
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int index = 0; index < length; index++) {
                        char encoded = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            // genXor.hashCode returns a Method or null; on null, genXor.copy is
                            // called to obtain one, and this is repeated for every table entry.
                            Object method = genXor.hashCode(1045424571);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                // Any positive scroll friction gives a key of 63907 - 1 = 63906,
                                // and zero friction gives 63907.
                                char lookupKey = (char) (63907 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                // Color.argb with all components zero is 0, so the length argument
                                // is 32.
                                int lookupLength = 32 - Color.argb(0, 0, 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = genXor.copy(lookupKey, lookupLength,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 11653, 904962443,
                                        false, "h", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure in any reflective step leaves the labeled block with
                            // failure set; the code after the block throws its cause, or failure
                            // itself when there is none.
                            failure = e;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                int shift = CryptoUtils.encodedShift;
                int intValue;
                try {
                    Object[] args = {shift};
                    Object method = genXor.hashCode(-543925890);
                    // Color.green(0) is 0, so the second argument passed to genXor.copy is 10.
                    intValue = (Integer) ((Method) (method == null
                            ? genXor.copy((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            10 - Color.green(0), android.os.Process.getGidForName("") + 12328, -735375026, false, "j",
                            new Class[]{int.class}) : method)).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                if (useByteData) {
                    // state.wideChar holds the input length and state.byteCount the output index
                    // for the loop.
                    state.wideChar = byteData.length;
                    char[] decoded = new char[state.wideChar];
                    state.byteCount = 0;
                    while (state.byteCount < state.wideChar) {
                        // Input is read from the end: with offset 127 and bytes {a, b, c},
                        // decoded[0] comes from table[c + 127] and decoded[2] from table[a + 127];
                        // bytes -127 to -106 reach indexes 0 to 21, the whole 22-entry table, and
                        // each character is then lowered by intValue.
                        decoded[state.byteCount] = (char) (table[byteData[state.wideChar - 1 - state.byteCount] + offset] - intValue);
                        try {
                            // The loop never advances state.byteCount itself; it passes state as
                            // both arguments to the reflected method, and the loop ends only once
                            // byteCount has reached wideChar.
                            Object[] args = {state, state};
                            Object method = genXor.hashCode(-1165420338);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = genXor.copy((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 45016),
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12193, -1321840386,
                                        false, "i", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                if (useCharData) {
                    state.wideChar = charData.length;
                    char[] decoded = new char[state.wideChar];
                    state.byteCount = 0;
                    while (state.byteCount < state.wideChar) {
                        // Unlike the byte path, this path subtracts the offset from each value to
                        // form the table index.
                        decoded[state.byteCount] = (char) (table[charData[state.wideChar - 1 - state.byteCount] - offset] - intValue);
                        try {
                            Object[] args = {state, state};
                            Object method = genXor.hashCode(-1165420338);
                            if (method == null) {
                                method = genXor.copy((char) (45016 - TextUtils.indexOf("", '0', 0)),
                                        16 - TextUtils.getCapsMode("", 0, 0), View.resolveSizeAndState(0, 0, 0) + 12193,
                                        -1321840386, false, "i", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Reached only when both flags are false; this path advances byteCount itself,
                // without a reflective call.
                state.wideChar = intData.length;
                char[] decoded = new char[state.wideChar];
                state.byteCount = 0;
                while (state.byteCount < state.wideChar) {
                    decoded[state.byteCount] = (char) (table[intData[state.wideChar - 1 - state.byteCount] - offset] - intValue);
                    state.byteCount++;
                }
                result[0] = new String(decoded);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Throwables of any kind, including checked ones, leave through rethrow without a
            // throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * 6.Performs AES decryption in ECB mode using a 192-bit key generated from the provided key seed.
     *
     * @param data The encrypted data as a byte array.
     * @param key  The key seed in hexadecimal format.
     * @return The decrypted data as hex, or null on failure.
     */
    public static String decrypt(byte[] data, String key) {
        try {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                // The same seed bytes feed both the generator built here and generateAesKey below.
                byte[] seeds = ByteConverter.hexToBytes(key); // Seeds used to generate the key
                SecureRandom secureRandom;
                try {
                    Object[] args = {seeds};
                    // For any tap timeout below 65536 the shift yields 0 and the offset is 127.
                    int classOffset = 127 - (ViewConfiguration.getTapTimeout() >> 16);
                    byte[] encodedClassName = {-110, -111, -112, -113, -126, -114, -122, -119, -120, -121, -122, -115, -124, -116,
                            -117, -118, -119, -120, -121, -122, -123, -124, -126, -125, -126, -127};
                    Object[] className = new Object[1];
                    decodeString(null, classOffset, encodedClassName, null, className);
                    // Builds the generator through a byte[] constructor of the decoded class,
                    // passing the seeds, and casts the new instance to SecureRandom.
                    secureRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(byte[].class)
                            .newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                keyGenerator.init(192, secureRandom); // Initialize key generator
                // The cipher key comes from generateAesKey, which seeds its own generator with the
                // same bytes and returns a 24-byte key.
                byte[] aesEncoded = generateAesKey(seeds); // Generate key
                SecretKeySpec keySpec = new SecretKeySpec(aesEncoded, "AES");

                Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                // With NoPadding the data must be a multiple of 16 bytes long; otherwise doFinal
                // throws and the method returns null.
                byte[] outData = cipher.doFinal(data);
                return ByteConverter.byteArray2Hex(outData);
            } catch (Exception e) {
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    //7.Performs AES decryption in ECB mode using the provided key.
    public static byte[] decryptBytes(String key, byte[] data) throws Exception {
        // Follows the same key-length and block-length rules as encryptBytes; decryptHex calls it
        // after parsing its hex input.
        byte[] rawKey = ByteConverter.hexToBytes(key);
        SecretKeySpec secretKey = new SecretKeySpec(rawKey, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION); // Create a cipher object using AES/ECB/NoPadding
        cipher.init(Cipher.DECRYPT_MODE, secretKey); // Initialize the cipher for decryption mode
        return cipher.doFinal(data); // Perform decryption
    }

    /**
     * Decrypts a fixed hex sample with a fixed hex key through decryptHex and prints the hex
     * result, or null on failure.
     */
    public static void main(String[] args) {
        String hexKey = "CA1E4EC17EF43E357B6E30F92BE78ED2";
        String en2 = "E86197B1CB1EB3FCB5F8EC0ABA5970C197DA47B80FC63BBBBABD477E1B344B86DEC994F6D5FC2217A089D1DE72BBC0A5750E5A36A231B433405E42CD62BCBACAB8F1D1C9255AFE813888F599AB9E8D33";
        String de = CryptoUtils.decryptHex(hexKey, en2);
        System.out.println("decrypt = " + de);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // being declared; the RuntimeException return type lets callers write throw rethrow(e),
        // which shows the compiler the path ends.
        throw (T) thrown;
    }
}
