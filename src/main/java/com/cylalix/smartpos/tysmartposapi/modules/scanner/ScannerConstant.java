/*
 * Holds integer constants for the scanner module: result codes, where success is zero and each
 * failure is negative, plus back/front selection values and a result code.
 */
package com.cylalix.smartpos.tysmartposapi.modules.scanner;

public class ScannerConstant {

	public static class ResultCode{
		public static final int SUCCESS = 0;
		public static final int CANCEL = -1;
		public static final int TIMEOUT = -2;
		public static final int ERROR = -3;
	}
	
	public static class Config {
		public static final int BACK = 0;
		public static final int FRONT = 1;
		public static final int SCANNER_RES_CODE = 102;
	}

}
