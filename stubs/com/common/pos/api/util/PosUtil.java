package com.common.pos.api.util;

import android.content.Context;

import com.common.apiutil.pos.PosUtil.AdjustIrCallback;
import com.common.apiutil.pos.PosUtil.WiegandInputListener;
import com.common.standin.Board;
import com.common.standin.Gpio;
import com.common.standin.Ports;
import com.common.standin.Scanner;

/**
 * Stand-in for the service app's board class: relays, power rails, lamps, GPIO, the Wiegand port
 * and the inputs, all on the board model; the reader ports' paths come from the port model and a
 * scan comes from the scan module.
 */
public class PosUtil {
	private InputListener listener;
	private WiegandInputListener wiegandListener;
	private final Board.Inputs inputs = new Board.Inputs() {
		@Override
		public void wiegandInput(byte[] data) {
			InputListener l = listener;
			if (l != null) {
				l.wiegandInput(data);
			}
			WiegandInputListener w = wiegandListener;
			if (w != null) {
				w.wiegandInput(data);
			}
		}

		@Override
		public void physical(int status, int result) {
			InputListener l = listener;
			if (l != null) {
				l.physical(status, result);
			}
		}

		@Override
		public void input(int type, int value) {
			InputListener l = listener;
			if (l != null) {
				l.input(type, value);
			}
		}
	};

	public PosUtil(Context context) {
	}

	public String getRS485SerialPort() {
		return Ports.get(Ports.RS485).path;
	}

	public String getRS232SerialPort() {
		return Ports.get(Ports.RS232).path;
	}

	/** Port 0 is RS232, 1 RS485, 2 TTL; the baud rate is set on it. */
	public String getRSSerialPort(int num, int baud) {
		String[] names = {Ports.RS232, Ports.RS485, Ports.TTL};
		if (num < 0 || num >= names.length) {
			return "";
		}
		Ports.Port port = Ports.get(names[num]);
		port.open(baud);
		return port.path;
	}

	public int setCameraPower(int kind, int power) {
		return Board.set("cameraPower" + kind, power);
	}

	public int setRelayPower(int status) {
		return Board.set("relay1", status);
	}

	public int setRelayPower1(int status) {
		return Board.set("relay2", status);
	}

	public int setRelayPower(int num, int status) {
		return Board.set("relay" + num, status);
	}

	public int setRs485Status(int port, int baud) {
		Ports.get(Ports.RS485).open(baud);
		return Board.set("rs485Port", port);
	}

	public int setRs485StatusSelect(int port, int rs485, int rs232) {
		Board.set("rs485Select" + port, rs485);
		return Board.set("rs232Select" + port, rs232);
	}

	public int getWg26Status(long code) {
		return wiegand(26, code);
	}

	public int getWg32Status(long code) {
		return wiegand(32, code);
	}

	public int getWg34Status(long code) {
		return wiegand(34, code);
	}

	private static int wiegand(int bits, long code) {
		if (Board.setWiegandBits(bits) != 0) {
			return -1;
		}
		return Board.wiegandSend(Board.wiegandFrame(bits, code));
	}

	/** Raw frame given as binary digits. */
	public int sendSpecialWG(String bits) {
		if (bits == null || !bits.matches("[01]{1,64}")) {
			return -1;
		}
		Board.setWiegandBits(bits.length());
		return Board.wiegandSend(Long.parseUnsignedLong(bits, 2));
	}

	public int sendSpecialWG(String bits, int sleepTime) {
		return sendSpecialWG(bits);
	}

	public int sendSpecialWG(String bits, int sleepTime, int kind) {
		return sendSpecialWG(bits);
	}

	public void selectD0(int flag) {
		Board.set("wgD0Select", flag);
	}

	public int checkPhysicalStatus() {
		return Board.get("physical");
	}

	public int checkInputStatus() {
		return Board.get("input0");
	}

	public int checkVersion() {
		return 1;
	}

	public void registerInputBroadcast() {
		Board.unlisten(inputs);
		Board.listen(inputs);
	}

	public void unRegisterInputBroadcast() {
		Board.unlisten(inputs);
	}

	public void unRegisterBroadcastWiegandInput() {
		wiegandListener = null;
	}

	public void getWiegandInput(WiegandInputListener wiegandInputListener) {
		wiegandListener = wiegandInputListener;
		registerInputBroadcast();
	}

	public void setListener(InputListener inputListener) {
		listener = inputListener;
	}

	/** Routes an input source (door or wiegand input) to a destination. */
	public boolean switchInputType(String from, String to, int status) {
		if (from == null || to == null) {
			return false;
		}
		return Board.set("route:" + from + ">" + to, status) == 0;
	}

	public int getLedLight() {
		return Board.get("ledLight");
	}

	public int setColorLed(int color, int status) {
		return Board.set("colorLed" + color, status);
	}

	/** On for onTime ms (0: stays on). */
	public int setColorLed(int color, int status, int onTime) {
		Board.set("colorLed" + color + ".onTime", onTime);
		return Board.set("colorLed" + color, status);
	}

	public String read_VendorStorage(int index) {
		return Board.stored("vendor" + index);
	}

	public int write_VendorStorage(String data, int index) {
		return data == null ? -1 : Board.store("vendor" + index, data);
	}

	public int getBellStatus() {
		return Board.get("bell");
	}

	public int getPriximitySensorStatus() {
		return Board.get("proximity");
	}

	public int getPriximitySensorStatus(int which) {
		return Board.get("proximity" + which);
	}

	public int getPriximitySensorStatus400b(int which) {
		return Board.get("proximity" + which);
	}

	public void microwavePowerControl(int status) {
		Board.set("microwave", status);
	}

	/** "1" while heating, "0" otherwise. */
	public String getStatus985(int which) {
		return String.valueOf(Board.get("heating" + which));
	}

	public int controlLedBright(int mode, long value) {
		return Board.set("ledBright" + mode, (int) value);
	}

	public void controlLedBrightRUN() {
		Board.set("ledBrightRun", 1);
	}

	public void controlLedBrightCLOSE() {
		Board.set("ledBrightRun", 0);
	}

	/** Triggers the scan module and waits for a code; kind is the wait in seconds. */
	public String barcode_scaner(int kind) {
		Scanner.open(9600);
		byte[] code = Scanner.read(Math.max(kind, 1) * 1000);
		return code == null ? null : Scanner.text(code);
	}

	/** Reads the board's I2C register block into data; the count read. */
	public int readi2c(byte[] data) {
		String stored = Board.stored("i2c");
		if (stored == null || data == null) {
			return -1;
		}
		byte[] bytes = stored.getBytes();
		int count = Math.min(bytes.length, data.length);
		System.arraycopy(bytes, 0, data, 0, count);
		return count;
	}

	/** Copies data into data2 through the graphics block; the count copied. */
	public int rgatest(byte[] data, byte[] data2) {
		if (data == null || data2 == null) {
			return -1;
		}
		int count = Math.min(data.length, data2.length);
		System.arraycopy(data, 0, data2, 0, count);
		return count;
	}

	public int getMsrPower2() {
		return Board.get("setMsrPower");
	}

	public int resetBT() {
		Board.set("bt", 0);
		return Board.set("bt", 1);
	}

	/** Power-on or power-off alarm; afterCnt minutes from now when the date is all zero. */
	public int onTimeBoot(int year, int month, int day, int hour, int minute, int second, int afterCnt, int flags,
			int bootOrOff) {
		if (month < 0 || month > 12 || day < 0 || day > 31 || hour < 0 || hour > 23 || minute < 0 || minute > 59) {
			return -1;
		}
		return Board.store("onTimeBoot" + bootOrOff, String.format("%04d-%02d-%02d %02d:%02d:%02d +%d flags %d",
				year, month, day, hour, minute, second, afterCnt, flags));
	}

	public int setCorrection(int x1, int y1, int xx, int xy) {
		Board.set("correctionX1", x1);
		Board.set("correctionY1", y1);
		Board.set("correctionXX", xx);
		return Board.set("correctionXY", xy);
	}

	public int getCorrection(int x, int y) {
		return Board.get("correctionX1") * x + Board.get("correctionXX") * y;
	}

	public int getBackLight() {
		return Board.get("setBackLight");
	}

	/** The IR emitter is calibrated when it is powered; otherwise the adjustment fails. */
	public void startAdjustIR(AdjustIrCallback callback, int timeoutMs) {
		callback.adjusting();
		if (Board.get("setIRLed") != 0) {
			Board.set("irAdjusted", 1);
			callback.adjustSuccess();
		} else {
			callback.adjustFail();
		}
	}

	public void startAdjustIR(String nodePath, AdjustIrCallback callback, int timeoutMs) {
		startAdjustIR(callback, timeoutMs);
	}

	public void stopAdjustIR() {
		Board.set("irAdjusted", 0);
	}

	public int T20colorLed(byte[] rgb, int kind) {
		if (rgb == null || rgb.length < 3) {
			return -1;
		}
		return Board.set("T20colorLed" + kind, (rgb[0] & 0xFF) << 16 | (rgb[1] & 0xFF) << 8 | (rgb[2] & 0xFF));
	}

	public int setGPIOControl(int pin, int status) {
		return Gpio.control(pin, status);
	}

	public int[] getGPIOStatus(int pin) {
		return Gpio.status(pin);
	}

	public int setGPIOLevel(int pin, int level) {
		return Gpio.level(pin, level);
	}

	public int setCameraPower(int value) {
		return Board.set("setCameraPower", value);
	}

	public int setIRCameraPower(int value) {
		return Board.set("setIRCameraPower", value);
	}

	public int setLanPower(int value) {
		return Board.set("setLanPower", value);
	}

	public int setOTGPower(int value) {
		return Board.set("setOTGPower", value);
	}

	public int setRelayPower2Qualcomm(int value) {
		return Board.set("setRelayPower2Qualcomm", value);
	}

	public int selectRS485_RS232(int value) {
		return Board.set("selectRS485_RS232", value);
	}

	public int setRs485Status(int value) {
		return Board.set("setRs485Status", value);
	}

	public int setRs485StatusSelect(int which, int value) {
		return Board.set("setRs485StatusSelect" + which, value);
	}

	public int setOutputV216(int which, int value) {
		return Board.set("setOutputV216" + which, value);
	}

	public int setWgStatus(int value) {
		return Board.set("setWgStatus", value);
	}

	public int setWGD0(int value) {
		return Board.set("setWGD0", value);
	}

	public int setWGD1(int value) {
		return Board.set("setWGD1", value);
	}

	public int setLedBright(int value) {
		return Board.set("setLedBright", value);
	}

	public int setLedPower(int value) {
		return Board.set("setLedPower", value);
	}

	public int setLedPowerJNI(int value) {
		return Board.set("setLedPowerJNI", value);
	}

	public int setLedLight(int value) {
		return Board.set("ledLight", value);
	}

	public int TPS988SetColorLedPower(int which, int value) {
		return Board.set("TPS988SetColorLedPower" + which, value);
	}

	public int setEMC(int value) {
		return Board.set("setEMC", value);
	}

	public int setBell(int value) {
		return Board.set("bell", value);
	}

	public int setMoneyBoxPower(int value) {
		return Board.set("setMoneyBoxPower", value);
	}

	public int resetCameraIPC(int value) {
		return Board.set("resetCameraIPC", value);
	}

	public int resetUsbHub(int value) {
		return Board.set("resetUsbHub", value);
	}

	public int setUsbPsamPower(int value) {
		return Board.set("setUsbPsamPower", value);
	}

	public int controlLedBright(int which, int value) {
		return Board.set("controlLedBright" + which, value);
	}

	public int controlSpecialLedBright(int which, int value) {
		return Board.set("controlSpecialLedBright" + which, value);
	}

	public int jiahuiControlLed(int which, int value) {
		return Board.set("jiahuiControlLed" + which, value);
	}

	public int TPS680QsetDisplay(int value) {
		return Board.set("TPS680QsetDisplay", value);
	}

	public int setIdcardPower(int value) {
		return Board.set("setIdcardPower", value);
	}

	public int setFlushLedPower(int value) {
		return Board.set("setFlushLedPower", value);
	}

	public int setMsrPower(int value) {
		return Board.set("setMsrPower", value);
	}

	public int setIRLed(int value) {
		return Board.set("setIRLed", value);
	}

	public int setSimPower(int value) {
		return Board.set("setSimPower", value);
	}

	public int setSimPowerKey(int value) {
		return Board.set("setSimPowerKey", value);
	}

	public int setSimRest(int value) {
		return Board.set("setSimRest", value);
	}

	public int TPM315ioControl(int which, int value) {
		return Board.set("TPM315ioControl" + which, value);
	}

	public int TPS680QtpPwr(int value) {
		return Board.set("TPS680QtpPwr", value);
	}

	public int setBackLight(int value) {
		return Board.set("setBackLight", value);
	}

	public int zhangfpupdatefront(int value) {
		return Board.set("zhangfpupdatefront", value);
	}

	public int zhangfpupdateback(int value) {
		return Board.set("zhangfpupdateback", value);
	}

	public int TPS967MDoor(int value) {
		return Board.set("TPS967MDoor", value);
	}

	public int lightSensorControl(int value) {
		return Board.set("lightSensorControl", value);
	}
}
