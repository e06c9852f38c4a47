package com.common;

import com.common.apiutil.serial.Serial;
import com.common.standin.LibEafcbb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

/**
 * Binds Serial's native methods to the serial library's stand-in (LibEafcbb) under Robolectric,
 * in place of loading libeafcbb.
 */
@Implements(Serial.class)
public class ShadowSerial {
	@RealObject
	private Serial serial;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static FileDescriptor open(String path, int flags, int mode) {
		return LibEafcbb.open(path, flags, mode);
	}

	@Implementation
	protected void close() throws ReflectiveOperationException {
		Field fd = Serial.class.getDeclaredField("mFd");
		fd.setAccessible(true);
		LibEafcbb.close((FileDescriptor) fd.get(serial));
	}
}
