package com.common.service.common;

import android.content.Context;

import com.common.pos.api.util.InputListener;
import com.common.standin.Board;
import com.common.standin.Gpio;

/**
 * Stand-in for the service app's general board class: colour LEDs, relays, the Wiegand port and
 * its direction, audio input routing, GPIO, proximity sensors and the inputs, on the board model.
 */
public class CommonUtil {
	private InputListener listener;
	private final Board.Inputs inputs = new Board.Inputs() {
		@Override
		public void wiegandInput(byte[] data) {
			InputListener l = listener;
			if (l != null) {
				l.wiegandInput(data);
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

	public int setColorLed(int id, int color, int status) {
		Board.set("colorLed" + id + ".color", color);
		return Board.set("colorLed" + id, status);
	}

	public int setRelayPower(int id, int power) {
		return Board.set("relay" + id, power);
	}

	/** Sends data as a Wiegand 26 or 34 frame (3 or 4 data bytes), parity added. */
	public int wiegandSend(int size, byte[] data) {
		int bytes = size == 26 ? 3 : size == 34 ? 4 : -1;
		if (bytes < 0 || data == null || data.length < bytes || Board.get("wiegandDirection") != 0) {
			return -1;
		}
		long value = 0;
		for (int i = 0; i < bytes; i++) {
			value = value << 8 | (data[i] & 0xFF);
		}
		Board.setWiegandBits(size);
		return Board.wiegandSend(Board.wiegandFrame(size, value));
	}

	/** 0 output, 1 input. */
	public int setWiegandDirection(int direction) {
		return direction == 0 || direction == 1 ? Board.set("wiegandDirection", direction) : -1;
	}

	public int switchInput(String mic, String headset, int channel) {
		if (mic == null || headset == null) {
			return -1;
		}
		return Board.set("audioInput:" + mic + "/" + headset, channel);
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

	public int getPriximitySensorStatus(int which) {
		return Board.get("proximity" + which);
	}

	public void registerInputBroadcast(Context context) {
		Board.unlisten(inputs);
		Board.listen(inputs);
	}

	public void unRegisterInputBroadcast() {
		Board.unlisten(inputs);
	}

	public void setInputListener(InputListener inputListener) {
		listener = inputListener;
	}
}
