/*
 * Byte transport over an Android LocalSocket obtained from the system's "k21_service" manager.
 * connect must succeed first, because drainInput, write and readWithTimeout throw IOException
 * while the streams are null. close releases the streams and socket and nulls them, so further use
 * needs a new connect. receive is readWithTimeout with a fixed ten-second limit.
 */
package com.newland.device;

import android.content.Context;
import android.net.LocalSocket;
import android.newland.NlManager;
import android.os.SystemClock;

import com.newland.device.util.ByteCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LocalSocketChannel implements Transport {
	
	
	private static final String TAG = "f";

	/**
	 * Number of consecutive empty 1 ms polls after which drainInput stops.
	 */
	private static final int MAX_POLL_RETRIES = 10;
	private NlManager nlManager = null;
	private LocalSocket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;

	@Override
	public void drainInput() throws IOException {
		if (this.inputStream == null) {
			throw new IOException("No socket is connected!");
		}
		// Discards pending input in chunks of at most 512 bytes until ten polls in a row find
		// nothing available; each chunk is passed to ByteCipher.convert and then dropped.
		byte[] buffer = new byte[512];
		int count = MAX_POLL_RETRIES;
		while (true) {
			if (count <= 0) {
				return;
			}
			int counter = this.inputStream.available();
			if (counter > 0) {
				InputStream in = this.inputStream;
				if (counter > 512) {
					counter = 512;
				}
				in.read(buffer, 0, counter);
				ByteCipher.convert(buffer);
				// 读到数据后重新计数
				count = MAX_POLL_RETRIES;
			} else {
				SystemClock.sleep(1L);
				count--;
			}
		}
	}

	@Override
	public int receive(byte[] buffer) throws IOException, TimeoutException {
		return readWithTimeout(buffer, 10L, TimeUnit.SECONDS);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		if (this.outputStream == null) {
			throw new IOException("No socket is connected!");
		}
		this.outputStream.write(buffer);
	}

	@Override
	public void close() {
		// An IOException from any close skips the closes after it and is ignored; the finally
		// block still nulls all three fields.
		try {
			if(inputStream!=null){
				inputStream.close();
			}
			if(outputStream!=null){
				outputStream.close();
			}
			if(socket!=null){
				socket.close();
			}
		}catch (IOException e) {
			// 关闭时的异常忽略
		}finally{
			inputStream = null;
			outputStream = null;
			socket = null;
		}
		
		
	}

	
	@Override
	public int readWithTimeout(byte[] buffer, long duration,
			TimeUnit unit) throws IOException, TimeoutException {
		if (this.inputStream == null) {
			throw new IOException("No socket is connected!");
		}
		// Example: 10 seconds becomes 10000 ms. The loop polls every millisecond until at least
		// buffer.length bytes are available and throws TimeoutException once the elapsed time
		// exceeds the limit.
		int timeout = (int) unit.toMillis(duration);
		int index = 0;
		long l = System.currentTimeMillis();
		while (true) {
			if (this.inputStream.available() < buffer.length) {
				if (System.currentTimeMillis() - l > timeout) {
					throw new TimeoutException("Read buffer timeout！");
				}
				SystemClock.sleep(1L);
				continue;
			}
			// A single read; its byte count is returned as is, even if it is below buffer.length.
			index = this.inputStream.read(buffer);
			return index;
		}
	}
	
	/**
	 * @param localApplicationContext 应用上下文
	 * @return 连接状态（K21 状态，非 0 时不建立连接）
	 * @throws IOException 连接失败时抛出
	 */
	@Override
	public int connect(Context localApplicationContext)
			throws IOException {

		nlManager = (NlManager)localApplicationContext.getSystemService("k21_service");

		// A nonzero K21 status is returned before any socket is opened, leaving the streams null.
		int iK21Status = nlManager.getK21Status();
		if (iK21Status != 0) {
			return iK21Status;
		}

		socket = nlManager.connect(localApplicationContext);
		if (socket == null)
			throw new IOException("Device connect exception");	
		 inputStream = socket.getInputStream();
		 outputStream = socket.getOutputStream();
		
		// Always 0 here, since a nonzero status returned earlier.
		return iK21Status;
	}

}
