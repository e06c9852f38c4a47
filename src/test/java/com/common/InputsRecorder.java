package com.common;

import com.common.callback.IInputListener;
import com.common.standin.RfCard;

import java.util.ArrayList;
import java.util.List;

/** Notes each input the library hands on. */
public class InputsRecorder implements IInputListener {
	public final List<String> events = new ArrayList<>();

	@Override
	public void wiegandInput(byte[] data) {
		events.add("wiegand " + RfCard.hex(data));
	}

	@Override
	public void physical(int status, int result) {
		events.add("physical " + status + " " + result);
	}

	@Override
	public void input(int type, int value) {
		events.add("input " + type + " " + value);
	}
}
