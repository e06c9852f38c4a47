package lc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds comproCall's natives to libcomPro, the stand-in for libcomPro.so; the class's
 * System.loadLibrary is skipped. Use with instrumentedPackages = "lc".
 */
@Implements(value = comproCall.class, isInAndroidSdk = false)
public class ShadowComproCall {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation protected static int lc_init_ex(int port, char[] device, int baudRate) { return libcomPro.lc_init_ex(port, device, baudRate); }
	@Implementation protected static int lc_reset(int icdev, int ms) { return libcomPro.lc_reset(icdev, ms); }
	@Implementation protected static int lc_halt(int icdev) { return libcomPro.lc_halt(icdev); }
	@Implementation protected static int lc_exit(int icdev) { return libcomPro.lc_exit(icdev); }
	@Implementation protected static int lc_setReaderMode(int icdev, byte mode) { return libcomPro.lc_setReaderMode(icdev, mode); }
	@Implementation protected static int lc_beep(int icdev, int ms) { return libcomPro.lc_beep(icdev, ms); }
	@Implementation protected static int lc_getver(int icdev, char[] version) { return libcomPro.lc_getver(icdev, version); }
	@Implementation protected static int lc_card(int icdev, byte mode, byte[] snr, byte[] size, int[] type, byte[] sak) { return libcomPro.lc_card(icdev, mode, snr, size, type, sak); }
	@Implementation protected static int lc_getAutoReturnedData(int icdev, byte[] data, int[] len) { return libcomPro.lc_getAutoReturnedData(icdev, data, len); }
	@Implementation protected static int lc_authenticate(int icdev, byte mode, byte sector, byte[] key) { return libcomPro.lc_authenticate(icdev, mode, sector, key); }
	@Implementation protected static int lc_mfRead(int icdev, byte block, byte[] data) { return libcomPro.lc_mfRead(icdev, block, data); }
	@Implementation protected static int lc_mfWrite(int icdev, byte block, byte[] data) { return libcomPro.lc_mfWrite(icdev, block, data); }
	@Implementation protected static int lc_readval(int icdev, byte block, int[] value) { return libcomPro.lc_readval(icdev, block, value); }
	@Implementation protected static int lc_increment(int icdev, byte block, int value) { return libcomPro.lc_increment(icdev, block, value); }
	@Implementation protected static int lc_decrement(int icdev, byte block, int value) { return libcomPro.lc_decrement(icdev, block, value); }
	@Implementation protected static int lc_initval(int icdev, byte block, int value) { return libcomPro.lc_initval(icdev, block, value); }
	@Implementation protected static int lc_updateKey(int icdev, byte mode, byte sector, byte[] oldKey, byte[] newKeys) { return libcomPro.lc_updateKey(icdev, mode, sector, oldKey, newKeys); }
	@Implementation protected static int lc_read_convenient(int icdev, byte mode, byte block, byte[] key, byte[] data) { return libcomPro.lc_read_convenient(icdev, mode, block, key, data); }
	@Implementation protected static int lc_write_convenient(int icdev, byte mode, byte block, byte[] key, byte[] data) { return libcomPro.lc_write_convenient(icdev, mode, block, key, data); }
	@Implementation protected static int lc_read_NTag(int icdev, byte page, byte[] data) { return libcomPro.lc_read_NTag(icdev, page, data); }
	@Implementation protected static int lc_write_NTag(int icdev, byte page, byte[] data) { return libcomPro.lc_write_NTag(icdev, page, data); }
	@Implementation protected static int lc_pro_reset(int icdev, char[] ats, char[] baud) { return libcomPro.lc_pro_reset(icdev, ats, baud); }
	@Implementation protected static int lc_pro_commandlink(int icdev, short slen, char[] send, char[] rec, char[] rlen, short timeout, short wait) { return libcomPro.lc_pro_commandlink(icdev, slen, send, rec, rlen, timeout, wait); }
	@Implementation protected static int lc_srd_flash(int icdev, int addr, int len, byte[] data) { return libcomPro.lc_srd_flash(icdev, addr, len, data); }
	@Implementation protected static int lc_swr_flash(int icdev, int addr, int len, byte[] data) { return libcomPro.lc_swr_flash(icdev, addr, len, data); }
}
