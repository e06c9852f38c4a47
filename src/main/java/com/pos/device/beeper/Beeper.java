package com.pos.device.beeper;

import com.pos.device.SDKException;

/**
 * Singleton access through getInstance; as shown, every method throws RuntimeException.
 */
public final class Beeper {

	private static final String TAG = "Beeper";

	/** 默认频率 */
	private static final int DEFAULT_FREQUENCY = 1600;
	/** 默认时长 */
	private static final int DEFAULT_DURATION = 35;

	/** 最大频率 */
	public static final int MAX_FREQUENCY = 20000;
	/** 最小频率 */
	public static final int MIN_FREQUENCY = 64;

	/**
	 * getInstance
	 * @return Beeper
	 *
	 **/
	public static Beeper getInstance() {
		// Default frequency 1600 lies within MIN_FREQUENCY..MAX_FREQUENCY, 64..20000.
		throw new RuntimeException();
	}

	/**
	 * beep 蜂鸣器发音，频率和时长使用默认值(频率1600赫兹)
	 * @throws SDKException
	 *
	 **/
	public final void beep() throws SDKException {
		throw new RuntimeException();
	}

	/**
	 * beep 蜂鸣器发音(阻塞方式)
	 * @param beepTimeMs 发音时间（毫秒）
	 * @param beepFrequency 发音频率
	 * @throws SDKException
	 *
	 **/
	public final void beep(int beepTimeMs, int beepFrequency) throws SDKException {
		// Blocks for beepTimeMs milliseconds, per its doc; beepNonBlock below takes the same
		// arguments without blocking.
		throw new RuntimeException();
	}

	/**
	 * beepNonBlock 蜂鸣器发音(非阻塞方式)
	 * @param beepTimeMs 发音时间（毫秒）
	 * @param beepFrequency 发音频率
	 * @throws SDKException
	 *
	 **/
	public final void beepNonBlock(int beepTimeMs, int beepFrequency) throws SDKException {
		throw new RuntimeException();
	}
}
