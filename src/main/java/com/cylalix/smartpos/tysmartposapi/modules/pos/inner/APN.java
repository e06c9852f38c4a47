/*
 * Adds a carrier access point to the system telephony provider and makes a given entry the
 * preferred one. addAPN reads the SIM operator code through getSIMInfo and splits it into mcc and
 * mnc. It inserts a row under APN_URI with blank proxy, port, server and MMS values, then queries
 * the new row back for its _id, and setAPN writes such an id under CURRENT_APN_URI. One column
 * name is built at run time by decodeChars from the unicodeChars table, which the static
 * initializer fills first. The static counters are shared by every instance and call, and their
 * parity picks between branches.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import guard.CharCursor;
import guard.MethodCache;

public class APN {
    /**
     * Used for the content resolver and the telephony service; it is dereferenced without a check,
     * so it must not be null.
     */
    private final Context mContext;

    /**
     * stepSeedA and stepSeedB are rewritten inside decodeChars, and each is kept in 0 to 127 by a
     * % 128 step.
     */
    private static int stepSeedA;

    private static int stepSeedB = 1;

    /**
     * flowState is rewritten from flowSeed by addAPN, getSIMInfo and setAPN; flowSeed is private
     * and nothing in this class assigns it, so it stays 0.
     */
    private static int flowState = 1;

    private static int flowSeed;

    private static int initSeed = 1;

    /**
     * Four-char source table for decodeChars; it is null until initUnicodeChars runs.
     */
    private static char[] unicodeChars;

    public static final Uri APN_URI;

    public static final Uri CURRENT_APN_URI;

    private static int initState;

    static {
        // Fills the char table before anything else in the class can call decodeChars; initState
        // then becomes (1 + 23) % 128 = 24.
        initUnicodeChars();
        APN_URI = Uri.parse("content://telephony/carriers");
        CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
        int seed = initSeed + 23;
        initState = seed % 128;
        int parity = seed % 2;
    }

    public APN(Context context) {
        this.mContext = context;
    }

    /**
     * 添加APN接入点<br>
     *
     * @param name     名称
     * @param apn      接入点名称
     * @param user     用户名
     * @param password 密码
     * @return 新插入的接入点的_id, -1:其它错误
     */
    public int addAPN(String name, String apn, String user, String password) {
        int i = 2 % 2;
        // The operator code must be at least three chars long for the mcc split below; an empty or
        // null one ends the method early.
        String numeric = getSIMInfo();
        boolean empty = TextUtils.isEmpty(numeric);
        short id = -1;
        Cursor cur = null;
        if (empty) {
            // With flowSeed at 0 this is 89, which is odd, so an empty code makes the method
            // return -1.
            int seedA = flowSeed + 89;
            flowState = seedA % 128;
            if (seedA % 2 == 0) {
                throw null;
            }
            return -1;
        }
        ContentResolver contentResolver = this.mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("apn", apn);
        {
            // The selector marks the first char for one transform and the other three for another.
            // The control values {0, 4, 0, 0} take all four table chars with no rotation and no
            // subtraction. The result is interned and used as a column name with the value
            // default.
            byte[] cArray = new byte[] { 0, 1, 1, 1 };
            int[] charArray = new int[] { 0, 4, 0, 0 };
            Object[] result = new Object[1];
            decodeChars(cArray, charArray, false, result);
            values.put(((String) result[0]).intern(), "default");
        }
        values.put("numeric", numeric);
        // The first three digits form mcc and the rest form mnc; for example 12345 gives mcc 123
        // and mnc 45.
        values.put("mcc", numeric.substring(0, 3));
        values.put("mnc", numeric.substring(3));
        values.put("proxy", "");
        values.put("port", "");
        values.put("mmsproxy", "");
        values.put("mmsport", "");
        values.put("user", user);
        values.put("server", "");
        values.put("password", password);
        values.put("mmsc", "");
        // insert returns null when no row is added, and id then stays -1.
        Uri newRow = contentResolver.insert(APN_URI, values);
        if (newRow != null) {
            // With flowSeed at 0 this is 37, which is odd, so the read-back path below is the one
            // taken.
            int seedB = flowSeed + 37;
            flowState = seedB % 128;
            if (seedB % 2 == 0) {
                Cursor evenCur = contentResolver.query(newRow, null, null, null, null);
                int columnIndex = evenCur.getColumnIndex("_id");
                evenCur.moveToFirst();
                evenCur.getShort(columnIndex);
                ((Object) null).hashCode();
                throw null;
            }
            // Queries the new row's own URI to read its _id column; the short that is read is
            // widened to the int return value.
            cur = contentResolver.query(newRow, null, null, null, null);
            int columnIndex = cur.getColumnIndex("_id");
            cur.moveToFirst();
            id = cur.getShort(columnIndex);
        }
        // Closed only when a query ran, which happens only after a successful insert.
        if (cur != null) {
            cur.close();
        }
        return id;
    }

    private String getSIMInfo() {
        int i = 2 % 2;
        // With flowSeed at 0 this is 75, which is odd, so the method reaches the final return.
        int seedA = flowSeed + 75;
        flowState = seedA % 128;
        if (seedA % 2 == 0) {
            ((TelephonyManager) this.mContext.getSystemService("phone")).getSimOperator();
            ((Object) null).hashCode();
            throw null;
        }
        // Reads the operator code from the phone system service; this can be empty when no SIM
        // operator is available, which addAPN checks for.
        return ((TelephonyManager) this.mContext.getSystemService("phone")).getSimOperator();
    }

    /**
     * Points the preferred access point at the row with the given _id, such as the value addAPN
     * returned; the method returns nothing and does not read the update count.
     */
    public void setAPN(int id) {
        int i = 2 % 2;
        ContentResolver resolver = this.mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("apn_id", Integer.valueOf(id));
        resolver.update(CURRENT_APN_URI, values, null, null);
        int seedB = flowSeed + 49;
        flowState = seedB % 128;
        int i2 = seedB % 2;
    }

    /**
     * Decodes a string from the static char table.
     *
     * @param cArray      per-character selector of the reflective decoding method
     * @param charArray   offset, length, subtracted amount, rotation
     * @param encryptType true: reverse the decoded characters
     * @param resObj      receives the decoded string at index 0
     */
    private static void decodeChars(byte[] cArray, int[] charArray, boolean encryptType, Object[] resObj) {
        try {
            int i = 2 % 2;
            CharCursor s = new CharCursor();
            int offset = charArray[0];
            int length = charArray[1];
            int encryLen = charArray[2];
            int mode = charArray[3];
            char[] plainChars = unicodeChars;
            // The first pass maps every table char through the reflective one-argument method r
            // into a new array, so later steps work on mapped chars and the table itself is never
            // changed.
            if (plainChars != null) {
                int count = plainChars.length;
                char[] cipherChars = new char[count];
                int index = 0;
                while (index < count) {
                    // stepSeedA does not change inside this loop and stays even, because each
                    // update of it adds an odd constant to an odd stepSeedB. seedA is therefore
                    // odd, and every pass takes the lower path, the one that advances index.
                    int seedA = stepSeedA + 73;
                    stepSeedB = seedA % 128;
                    if (seedA % 2 == 0) {
                        char plain = plainChars[index];
                        char decoded;
                        try {
                            Object[] args = { (int) plain };
                            Object method = MethodCache.get(-1471693653);
                            if (method == null) {
                                char seedChar = (char) (61456 - (byte) KeyEvent.getModifierMetaStateMask());
                                int seedLength = 17 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = MethodCache.resolve(seedChar, seedLength,
                                        14758 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        -1543965541, false, "r", new Class[] { int.class });
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Reflection wraps a thrown error in InvocationTargetException, so the
                            // cause is rethrown when present to surface the original error.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cipherChars[index] = decoded;
                        continue;
                    }
                    char plain = plainChars[index];
                    char decoded;
                    try {
                        Object[] args = { (int) plain };
                        Object method = MethodCache.get(-1471693653);
                        if (method == null) {
                            method = MethodCache.resolve((char) (61456 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 17,
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14757, -1543965541, false,
                                    "r", new Class[] { int.class });
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cipherChars[index] = decoded;
                    index++;
                }
                int seedB = stepSeedB + 23;
                stepSeedA = seedB % 128;
                int i2 = seedB % 2;
                plainChars = cipherChars;
            }
            char[] charAfterDo = new char[length];
            // Copies length chars starting at offset; if offset + length runs past the table,
            // IndexOutOfBoundsException is raised and the outer catch rethrows it.
            System.arraycopy(plainChars, offset, charAfterDo, 0, length);
            // Second pass: a selector byte of 1 sends its char through method q and any other
            // value sends it through method t, and both receive the previous output char as a
            // second argument.
            if (cArray != null) {
                char[] bMode = new char[length];
                s.index = 0;
                char tmp = '\0';
                while (s.index < length) {
                    int seedC = stepSeedA + 123;
                    stepSeedB = seedC % 128;
                    int i3 = seedC % 2;
                    if (cArray[s.index] == 1) {
                        int position = s.index;
                        char source = charAfterDo[s.index];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) tmp;
                            args[0] = (int) source;
                            Object method = MethodCache.get(-1291300631);
                            if (method == null) {
                                char seedChar = (char) (64066 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int seedLength = 7 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = MethodCache.resolve(seedChar, seedLength,
                                        9271 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1),
                                        -1195960103, false, "q", new Class[] { int.class, int.class });
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        bMode[position] = decoded;
                    } else {
                        int position = s.index;
                        char source = charAfterDo[s.index];
                        char decoded;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) tmp;
                            args[0] = (int) source;
                            Object method = MethodCache.get(1117981500);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = MethodCache.resolve((char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 1),
                                        31 - KeyEvent.normalizeMetaState(0),
                                        12002 - TextUtils.getCapsMode("", 0, 0), 1226588940, false, "t",
                                        new Class[] { int.class, int.class });
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        bMode[position] = decoded;
                    }
                    // Chains the steps: the output just produced is the second argument for the
                    // next char, starting from 0 for the first, so changing one char changes all
                    // that follow.
                    tmp = bMode[s.index];
                    // advances s.index
                    try {
                        Object[] args = { s, s };
                        Object method = MethodCache.get(1514651396);
                        if (method == null) {
                            method = MethodCache.resolve((char) KeyEvent.getDeadChar(0, 0),
                                    20 - KeyEvent.keyCodeFromString(""),
                                    ExpandableListView.getPackedPositionChild(0L) + 7699, 1375270708, false, "s",
                                    new Class[] { Object.class, Object.class });
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                charAfterDo = bMode;
            }
            // Rotates left by mode: with length 5 and mode 2, abcde becomes cdeab; a mode above
            // length makes arraycopy throw.
            if (mode > 0) {
                char[] byMove = new char[length];
                System.arraycopy(charAfterDo, 0, byMove, 0, length);
                System.arraycopy(byMove, 0, charAfterDo, length - mode, mode);
                System.arraycopy(byMove, mode, charAfterDo, 0, length - mode);
            }
            // Writes the chars in reverse order into a new array, so abc becomes cba.
            if (encryptType) {
                int seedD = stepSeedB + 33;
                stepSeedA = seedD % 128;
                int i4 = seedD % 2;
                char[] bReverse = new char[length];
                s.index = 0;
                while (s.index < length) {
                    bReverse[s.index] = charAfterDo[length - s.index - 1];
                    s.index++;
                }
                charAfterDo = bReverse;
            }
            // Subtracts charArray[2] itself from each char; the char cast wraps results below 0
            // back into the top of the 16-bit range.
            if (encryLen > 0) {
                s.index = 0;
                while (s.index < length) {
                    int seedE = stepSeedA + 105;
                    stepSeedB = seedE % 128;
                    int i5 = seedE % 2;
                    charAfterDo[s.index] = (char) (charAfterDo[s.index] - charArray[2]);
                    s.index++;
                }
            }
            resObj[0] = new String(charAfterDo);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrowUnchecked, so the method declares
            // no exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Replaces the table with a fresh four-char array on each call; the static initializer calls
     * it before APN_URI is set.
     */
    static void initUnicodeChars() {
        unicodeChars = new char[] { '\ucea7', '\uceeb', '\ucee9', '\ucef7' };
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, is thrown as is
     * without a throws clause. The RuntimeException return type only lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
