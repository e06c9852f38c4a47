/*
 * Wraps two static pl_javacall conversions between char buffers; hex2asc passes cnt*2 and always
 * returns 1, while asc2hex returns the call's own result.
 */
package Lib.General;

import FWPubLib.pl_javacall;

public class Convert {

	public static final char ERR_GEN_PARA = '}'; //Parameter error

	public int hex2asc(char[] hex, char[] asc, int cnt)
	{
		new pl_javacall();
		pl_javacall._hex_a(asc,hex, cnt * 2);
		return 1;
	}
	public int asc2hex(char[] asc, char[] hex, int cnt)
	{
		new pl_javacall();
		return(pl_javacall._a_hex(hex, asc, cnt));
	}


}
