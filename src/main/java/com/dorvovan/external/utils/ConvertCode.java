package com.dorvovan.external.utils;

import java.util.Arrays;

public class ConvertCode {
	public static String utf8ToUnicode(String inStr) {
		char[] myBuffer = inStr.toCharArray();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < inStr.length(); i++) {
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(myBuffer[i]);
			// Each char is handled on its own, so a character outside the basic plane becomes two
			// escapes, one per surrogate.
			if (ub == Character.UnicodeBlock.BASIC_LATIN) {
				// 英文及数字等
				sb.append(myBuffer[i]);
			} else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
				// 全角半角字符
				int j = (int) myBuffer[i] - 65248;
				// Every char in this block moves down by 0xFEE0. Example: fullwidth 'Ａ' U+FF21
				// becomes 'A' U+0041.
				sb.append((char) j);
			} else {
				// 其他字符，如汉字
				short s = (short) myBuffer[i];
				String hexS = String.format("%04x", s & 0xFFFF);
				String unicode = "\\u" + hexS;
				sb.append(unicode.toLowerCase());
			}
		}
		return sb.toString();
	}


    /**
     * unicode 转换成 utf-8
     */

    public static String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            // After a backslash the next char is read without a bounds check, so input ending
            // mid-escape throws StringIndexOutOfBoundsException from charAt.
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    // Exactly four hex digits of either case are read; any other char throws
                    // IllegalArgumentException.
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped; any other escaped char, such as a second
                    // backslash, is added as-is.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

	/**
	 * USC2编码转化成UTF-8
	 */
	public static String usc2ToUtf8(byte[] data){
		int i=0;
		int k=0;
		byte c1 = 0;
		byte c2 = 0;
		int code = 0;

		// Odd-length input cannot form whole two-byte units and gives null.
		if(data==null || data.length%2 != 0)
			return null;

		// Each unit needs at most three UTF-8 bytes, so three times the input length always fits.
		byte[] utf8Data = new byte[data.length*3];

		for(i = 0; i<data.length; i+=2){
			c1 = data[i+1];
			c2 = data[i];
			// The second byte of each pair is the high byte. Example: bytes 2D 4E give 0x4E2D,
			// written as E4 B8 AD.
			code = ((c1&0x00ff)<<8)+(c2&0x00ff);

			if(0x0000<=code && code<=0x007F){   //0XXXXXXX
				utf8Data[k]=c2;
				k++;
			}else if(0x0080<=code && code<=0x07FF){  //110XXXXX 10XXXXXX
				utf8Data[k]=(byte)(((code >> 6)&0x1F)|0xC0 );
				k++;
				utf8Data[k]=(byte)((code&0x3F)|0x80);
				k++;
			}else if(0x0800<=code && code<=0xFFFF){   //1110XXXX 10XXXXXX 10XXXXXX
				utf8Data[k]=(byte)(((code>>12)&0x0F)|0xE0 );
				k++;
				utf8Data[k]=(byte)(((code&0xFC0)>>6)|0x80);
				k++;
				utf8Data[k]=(byte)((code&0x3F)|0x80);
				k++;
			}
		}

		byte[] truncateData = Arrays.copyOf(utf8Data, k);
		// The UTF-8 bytes are decoded with the platform default charset.
		return new String(truncateData);
	}
}
