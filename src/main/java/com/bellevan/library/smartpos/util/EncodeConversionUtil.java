/*
 * Decodes a byte array into a Java String using one of the ISO-8859 character sets, chosen by a
 * small numeric type code. A null array, or a charset the runtime does not support, yields null
 * instead of an exception.
 */
package com.bellevan.library.smartpos.util;

import java.io.UnsupportedEncodingException;

public final class EncodeConversionUtil {
    private static String code1 = "iso-8859-1";
    private static String code2 = "iso-8859-2";
    private static String code3 = "iso-8859-3";
    private static String code4 = "iso-8859-4";
    private static String code5 = "iso-8859-5";
    private static String code6 = "iso-8859-6";
    private static String code7 = "iso-8859-7";
    private static String code8 = "iso-8859-8";
    private static String code9 = "iso-8859-9";
    private static String code10 = "iso-8859-10";


    public static String EncodeConversion(byte[] str, byte encodeType){
        String encode = code1;
        // Type codes 1 to 10 map to iso-8859-1 through iso-8859-10. Any other value, such as 0 or
        // 11, falls back to iso-8859-1.
        switch (encodeType){
            case 1: encode = code1; break;
            case 2: encode = code2; break;
            case 3: encode = code3; break;
            case 4: encode = code4; break;
            case 5: encode = code5; break;
            case 6: encode = code6; break;
            case 7: encode = code7; break;
            case 8: encode = code8; break;
            case 9: encode = code9; break;
            case 10: encode = code10; break;
            default:encode = code1; break;
        }

        String string = null;

        if (str == null) return null;
        try{
            string = new String(str, encode);
        }catch (UnsupportedEncodingException e){
            // A charset the running JVM lacks is reported as null rather than thrown, so callers
            // must treat null as a failure.
            return null;
        }

        return string;
    }
}
