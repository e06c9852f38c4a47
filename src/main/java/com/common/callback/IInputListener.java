package com.common.callback;

/**
 * Receives the terminal's inputs: Wiegand frames, physical switches and typed inputs.
 */
public interface IInputListener {
	void wiegandInput(byte[] data);

	void physical(int status, int result);

	void input(int type, int value);
}
