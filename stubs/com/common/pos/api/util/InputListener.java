package com.common.pos.api.util;

/**
 * Stand-in for the service app's input listener: Wiegand frames, physical switches, typed
 * inputs.
 */
public interface InputListener {
	void wiegandInput(byte[] data);

	void physical(int status, int result);

	void input(int type, int value);
}
