/*
 * Central table of integer and byte constants, grouped into nested holder classes, plus three
 * integer sets and one enum. The int and byte fields are compile-time constants, so the compiler
 * copies their values into each class that reads them, and a changed value only takes effect there
 * once those classes are recompiled. The three sets are filled once, when the class is first
 * initialized: knownTags by its field initializer, then restrictedTags and mandatoryTags in the
 * static block that follows. Apart from the contents of those sets, nothing here changes at run
 * time.
 */
package com.newland.sdk.me.module.emv;

import java.util.HashSet;
import java.util.Set;

public class EmvConstants {

    /**
     * Each value equals the number in its field name, so code1531 is 1531. The fields are not in
     * numeric order, and code1 to code18 sit among the four-digit codes, so check the whole class
     * before adding a value to avoid reusing one.
     */
    public final static class CommandCodes {
        public final static int code1531 = 1531;
        public final static int code1532 = 1532;
        public final static int code1822 = 1822;
        public final static int code1823 = 1823;
        public final static int code1824 = 1824;
        public final static int code1901 = 1901;
        public final static int code1902 = 1902;
        public final static int code1903 = 1903;
        public final static int code1904 = 1904;
        public final static int code1905 = 1905;
        public final static int code2101 = 2101;
        public final static int code2102 = 2102;
        public final static int code2103 = 2103;
        public final static int code2104 = 2104;
        public final static int code2105 = 2105;
        public final static int code2106 = 2106;
        public final static int code2111 = 2111;
        public final static int code2112 = 2112;
        public final static int code2113 = 2113;
        public final static int code2114 = 2114;
        public final static int code2115 = 2115;
        public final static int code2116 = 2116;
        public final static int code2117 = 2117;
        public final static int code2118 = 2118;
        public final static int code2119 = 2119;
        public final static int code2120 = 2120;
        public final static int code1 = 1;
        public final static int code2121 = 2121;
        public final static int code2122 = 2122;
        public final static int code2123 = 2123;
        public final static int code2 = 2;
        public final static int code3 = 3;
        public final static int code4 = 4;
        public final static int code5 = 5;
        public final static int code6 = 6;
        public final static int code7 = 7;
        public final static int code8 = 8;
        public final static int code9 = 9;
        public final static int code10 = 10;
        public final static int code11 = 11;
        public final static int code12 = 12;
        public final static int code13 = 13;
        public final static int code14 = 14;
        public final static int code15 = 15;
        public final static int code16 = 16;
        public final static int code17 = 17;
        public final static int code18 = 18;
        public final static int code1415 = 1415;
        public final static int code1416 = 1416;
        public final static int code1440 = 1440;
        public final static int code1441 = 1441;
        public final static int code1442 = 1442;
        public final static int code1443 = 1443;
        public final static int code1521 = 1521;
        public final static int code1522 = 1522;
    }

    /**
     * The values 65281 to 65283 exceed the short range of -32768 to 32767, so these codes must be
     * compared as int. statusNeg1 and statusNeg2 have the same values as ResultStates.levelNeg1
     * and levelNeg2 and as ReturnCodes.resultNeg1 and resultNeg2, so a bare int cannot show which
     * class it came from.
     */
    public final static class StatusCodes {
        public final static int status65283 = 65283;
        public final static int statusNeg13 = -13;
        public final static int statusNeg12 = -12;
        public final static int statusNeg11 = -11;
        public final static int statusNeg2 = -2;
        public final static int statusNeg1 = -1;
        public final static int status1 = 1;
        public final static int status2 = 2;
        public final static int status3 = 3;
        public final static int status4 = 4;
        public final static int status5 = 5;
        public final static int status6 = 6;
        public final static int status7 = 7;
        public final static int status8 = 8;
        public final static int status9 = 9;
        public final static int status10 = 10;
        public final static int status12 = 12;
        public final static int status13 = 13;
        public final static int status14 = 14;
        public final static int status15 = 15;
        public final static int status16 = 16;
        public final static int status17 = 17;
        public final static int status18 = 18;
        public final static int status19 = 19;
        public final static int statusNeg2105 = -2105;
        public final static int status65281 = 65281;
        public final static int status65282 = 65282;
    }

    public final static class ResultStates {
        public final static int levelNeg1 = -1;
        public final static int levelNeg2 = -2;
        public final static int levelNeg3 = -3;
    }

    /**
     * resultZero is the only zero among the result, status, error and mode classes in this file.
     */
    public final static class ReturnCodes {
        public final static int resultNeg2 = -2;
        public final static int resultNeg1 = -1;
        public final static int resultZero = 0;
    }

    /**
     * errorCodeN equals -(4999 + N): errorCode1 is -5000 and errorCode9 is -5008. This range lies
     * below every other negative constant in the file except valueNeg1979284895.
     */
    public final static class ErrorCodes {
        public final static int errorCode1 = -5000;
        public final static int errorCode2 = -5001;
        public final static int errorCode3 = -5002;
        public final static int errorCode4 = -5003;
        public final static int errorCode5 = -5004;
        public final static int errorCode6 = -5005;
        public final static int errorCode7 = -5006;
        public final static int errorCode8 = -5007;
        public final static int errorCode9 = -5008;
    }

    /**
     * These values are plain selectors, not bits: mode1 | mode2 gives 3, which is the same as
     * mode3.
     */
    public final static class ModeCodes {
        public final static int mode1 = 1;
        public final static int mode2 = 2;
        public final static int mode3 = 3;
        public final static int mode11 = 11;
    }

    /**
     * Each value is a distinct single bit, so flags can be OR-ed into one mask and tested with
     * AND. For example, flag16 | flag64 is 80, and 80 & flag32 is 0. flag4 is declared last, out
     * of numeric order.
     */
    public final static class ControlFlags {
        public final static int flag1 = 1;
        public final static int flag2 = 2;
        public final static int flag16 = 16;
        public final static int flag32 = 32;
        public final static int flag64 = 64;
        public final static int flag128 = 128;
        public final static int flag4 = 4;
    }

    /**
     * These are six consecutive bits from 1 to 32, so all options together make 63. Option and
     * control values overlap (option16 equals ControlFlags.flag16), so a mask built from one class
     * cannot be told apart from one built from the other.
     */
    public final static class OptionFlags {
        public final static int option1 = 1;
        public final static int option2 = 2;
        public final static int option4 = 4;
        public final static int option8 = 8;
        public final static int option16 = 16;
        public final static int option32 = 32;
    }

    /**
     * All values lie from 1 to 64, inside 0 to 127, so each (byte) cast keeps the number unchanged
     * and widening back to int does not change it. Several names share a value: byteLoA, byteLoO
     * and byteLoZ are 1; byteUpA, byteLoB and byteLoP are 2; byteLoJ and byteLoV are 10; byteUpB,
     * byteLoK and byteLoQ are 11. A received byte therefore cannot be mapped back to one name, and
     * two equal constants cannot both be case labels in one switch.
     */
    public final static class TagValues {
        public final static byte byteUpA = (byte) 2;
        public final static byte byteUpB = (byte) 11;
        public final static byte byteUpC = (byte) 49;
        public final static byte byteUpD = (byte) 50;
        public final static byte byteUpE = (byte) 51;
        public final static byte byteUpF = (byte) 52;
        public final static byte byteUpG = (byte) 53;
        public final static byte byteUpH = (byte) 54;
        public final static byte byteUpI = (byte) 55;
        public final static byte byteUpJ = (byte) 56;
        public final static byte byteUpK = (byte) 57;
        public final static byte byteUpL = (byte) 64;
        public final static byte byteLoA = (byte) 1;
        public final static byte byteLoB = (byte) 2;
        public final static byte byteLoC = (byte) 3;
        public final static byte byteLoD = (byte) 4;
        public final static byte byteLoE = (byte) 5;
        public final static byte byteLoF = (byte) 6;
        public final static byte byteLoG = (byte) 7;
        public final static byte byteLoH = (byte) 8;
        public final static byte byteLoI = (byte) 9;
        public final static byte byteLoJ = (byte) 10;
        public final static byte byteLoK = (byte) 11;
        public final static byte byteLoL = (byte) 12;
        public final static byte byteLoM = (byte) 13;
        public final static byte byteLoN = (byte) 14;
        public final static byte byteLoO = (byte) 1;
        public final static byte byteLoP = (byte) 2;
        public final static byte byteLoQ = (byte) 11;
        public final static byte byteLoR = (byte) 33;
        public final static byte byteLoS = (byte) 34;
        public final static byte byteLoT = (byte) 35;
        public final static byte byteLoU = (byte) 36;
        public final static byte byteLoV = (byte) 10;
        public final static byte byteLoW = (byte) 37;
        public final static byte byteLoX = (byte) 38;
        public final static byte byteLoY = (byte) 48;
        public final static byte byteLoZ = (byte) 1;
    }
    /**
     * value32, value64 and value128 equal ControlFlags.flag32, flag64 and flag128, so an int alone
     * cannot show which constant a caller used.
     */
    public final static int value640 = 640;
    public final static int value576 = 576;
    public final static int value544 = 544;
    public final static int value520 = 520;
    public final static int value272 = 272;
    public final static int value264 = 264;
    public final static int value257 = 257;
    public final static int value128 = 128;
    public final static int value64 = 64;
    public final static int value32 = 32;
    public final static int value384 = 384;
    public final static int value320 = 320;
    public final static int value288 = 288;
    public final static int valueNeg1979284895 = -1979284895;
    /**
     * final fixes only the reference: the HashSet still accepts add and remove, and any change is
     * seen by every reader from then on. Keys are Integer, so contains with a Short or Long of the
     * same number returns false; pass an int or an Integer.
     */
    public static final Set<Integer> knownTags = new HashSet();
    /**
     * As a blank final this field is assigned exactly once, in the static block below. Each of its
     * six values also appears in knownTags.
     */
    public static final Set<Integer> restrictedTags;
    /**
     * This set holds twelve values. Ten of them are also in knownTags, but 11 and 57137 appear
     * only here, so a value in mandatoryTags is not always in knownTags.
     */
    public static final Set<Integer> mandatoryTags;

    static {
        // Java runs static initializers in textual order, so this block runs after the knownTags
        // field initializer has created the set. If the block were placed above that declaration,
        // these simple-name reads would not compile.
        knownTags.add(Integer.valueOf(40742));
        knownTags.add(Integer.valueOf(40743));
        knownTags.add(Integer.valueOf(40720));
        knownTags.add(Integer.valueOf(40759));
        knownTags.add(Integer.valueOf(40758));
        knownTags.add(Integer.valueOf(149));
        knownTags.add(Integer.valueOf(154));
        knownTags.add(Integer.valueOf(156));
        knownTags.add(Integer.valueOf(40706));
        knownTags.add(Integer.valueOf(24362));
        knownTags.add(Integer.valueOf(130));
        knownTags.add(Integer.valueOf(40730));
        knownTags.add(Integer.valueOf(40707));
        knownTags.add(Integer.valueOf(40755));
        knownTags.add(Integer.valueOf(40756));
        knownTags.add(Integer.valueOf(40757));
        knownTags.add(Integer.valueOf(40734));
        knownTags.add(Integer.valueOf(132));
        knownTags.add(Integer.valueOf(40713));
        knownTags.add(Integer.valueOf(40769));

        // This set is filled from its own literal values, not copied from knownTags, so a tag
        // later added to knownTags does not appear here.
        restrictedTags = new HashSet();
        restrictedTags.add(Integer.valueOf(40743));
        restrictedTags.add(Integer.valueOf(40758));
        restrictedTags.add(Integer.valueOf(40759));
        restrictedTags.add(Integer.valueOf(149));
        restrictedTags.add(Integer.valueOf(154));
        restrictedTags.add(Integer.valueOf(156));

        // The order of these add calls has no effect on the result. HashSet iteration order comes
        // from hashing, not from this list.
        mandatoryTags = new HashSet();
        mandatoryTags.add(Integer.valueOf(11));
        mandatoryTags.add(Integer.valueOf(40742));
        mandatoryTags.add(Integer.valueOf(40720));
        mandatoryTags.add(Integer.valueOf(40759));
        mandatoryTags.add(Integer.valueOf(40758));
        mandatoryTags.add(Integer.valueOf(149));
        mandatoryTags.add(Integer.valueOf(154));
        mandatoryTags.add(Integer.valueOf(130));
        mandatoryTags.add(Integer.valueOf(40730));
        mandatoryTags.add(Integer.valueOf(40755));
        mandatoryTags.add(Integer.valueOf(40734));
        mandatoryTags.add(Integer.valueOf(57137));
    }

    /**
     * Ordinals run from 0 for ATC to 13 for GETDATA_TOTAL, which equals the number of constants
     * declared before it. Inserting a constant anywhere but after GETDATA_TOTAL renumbers every
     * later item and raises that value, which changes any code that uses the ordinals or that
     * count.
     */
    public enum DataItem {
        ATC,
        LASTONLINE_ATC,
        PWD_RETRY,
        LOG_FMT,
        EC_BALANCE,
        EC_RESET_THRESHOLD,
        RF_BALANCE,
        EC_BALANCE_LIMIT,
        EC_SINGLE_AMOUNT_LIMIT,
        EC_LOAD_LOG_FMT,
        EC_BALANCE_SEC,
        EC_APPCURR_CODE,
        EC_SECCURR_CODE,
        GETDATA_TOTAL
    }
}
