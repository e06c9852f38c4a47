/*
 * Holds the integer and string codes used for the device's peripherals, grouped into nested
 * classes by kind: Wiegand, inputs, GPIO, LEDs, RS232/RS485/TTL ports, relays, readers, cards and
 * wallet operations. Most groups use values near 20000000, while LedColor, LedType, GPIOType,
 * PasswordType and WalletOperate use their own small or distinct ranges. Values are unique only
 * inside a group: WG_SPECIAL and TTL_1 are both 20000020, and WiegandDirection.INPUT and TTL_2 are
 * both 20000021, so a value alone does not say which group it came from.
 */
package com.common;

public interface CommonConstants
{
	/**
	 * Wiegand frame formats; WG_SPECIAL sits apart from the 20000000/20000001 pair.
	 */
	class WiegandType
	{
		/**韦根26格式*/
		public static final int WG_26 = 20000000;
		/**韦根34格式*/
		public static final int WG_34 = 20000001;
		/**原始韦根格式*/
		public static final int WG_SPECIAL = 20000020;
	}
	
	/**
	 * Open states for the two switch inputs.
	 */
	class InputStatus
	{
		/** 开关1 打开 */
		public static final int SWITCH_OPEN_INPUT1 = 20000003;
		/** 开关2 打开 */
		public static final int SWITCH_OPEN_INPUT2 = 20000004;
	}
	
	/**
	 * Direction codes for a Wiegand port, kept separate from the GPIO direction codes.
	 */
	class WiegandDirection
	{
		/** WG 模式 输入模式 */
		public static final int INPUT = 20000021;
		/** WG 模式 输出模式 */
		public static final int OUTPUT = 20000022;
	}
	
	/**
	 * Direction codes for a GPIO line; paired with GPIOLevel for the level values.
	 */
	class GPIODirection
	{
		/** GPIO 输入模式 */
		public static final int INPUT = 20000005;
		/** GPIO 输出模式 */
		public static final int OUTPUT = 20000006;
	}
	
	/**
	 * Small sequential colour indexes from 1 to 6, unlike the 20000000-range codes elsewhere.
	 */
	class LedColor //录屏灯颜色 刷屏灯颜色
	{
		/** 白色灯*/
		public static final int WHITE_LED = 1;
		/** 红色灯*/
		public static final int RED_LED = 2;
		/** 绿色灯 */
		public static final int GREEN_LED = 3;
		/** 蓝色灯*/
		public static final int BLUE_LED = 4;
		/** 黄色灯*/
		public static final int YELLOW_LED = 5;
		/** 橙色灯*/
		public static final int ORANGE_LED = 6;
	}
	
	/**
	 * Selectors for the two RS232 ports.
	 */
	class RS232Type
	{
		/** 232 1号口 */
		public static final int RS232_1 = 20000009;
		/** 232 2号口 */
		public static final int RS232_2 = 20000010;
	}
	
	/**
	 * Low and high level codes for a GPIO line.
	 */
	class GPIOLevel
	{
		/** GPIO 低电平*/
		public static final int LOW_LEVEL = 20000007;
		/** GPIO 高电平*/
		public static final int HIGH_LEVEL = 20000008;
	}
	
	/**
	 * Selectors for the two RS485 ports.
	 */
	class RS485Type
	{
		/** 485 1号口 */
		public static final int RS485_1 = 20000011;
		/** 485 2号口 */
		public static final int RS485_2 = 20000012;
	}
	
	/**
	 * Send and receive mode codes for the RS ports.
	 */
	class RSMode
	{
		/** 发送模式 */
		public static final int SEND_MODE = 20000013;
		/** 接收模式 */
		public static final int RECV_MODE = 20000014;
	}
	
	/**
	 * Selectors for three relays, numbered consecutively from 20000015.
	 */
	class RelayType
	{
		/** 继电器1 */
		public static final int RELAY_1 = 20000015;
		/** 继电器2 */
		public static final int RELAY_2 = 20000016;
		/** 继电器3 */
		public static final int RELAY_3 = 20000017;
	}
	
	/**
	 * Reader connection kinds: USB or serial.
	 */
	class ReaderType
	{
		/** USB接口 */
		public static final int USB = 20000018;
		/** 串口接口 */
		public static final int SERIAL = 20000019;
	}
	
	/**
	 * Selectors for the two TTL ports.
	 */
	class RSTTLType
	{
		/** TTL接口 1号口*/
		public static final int TTL_1 = 20000020;
		/** TTL接口 2号口*/
		public static final int TTL_2 = 20000021;
	}

	/**
	 * Each GPIO slot maps to a distinct, non-sequential number.
	 */
	class GPIOType
	{
		public static final int GPIO1 = 41;
		public static final int GPIO2 = 144;
		public static final int GPIO3 = 145;
		public static final int GPIO4 = 152;
	}
	
	/**
	 * String tags for card kinds, compared as text rather than numbers.
	 */
	class CardType
	{
		public static final String MifareClassic = "M1";
		public static final String CPU = "CPU";
	}
	
	/**
	 * Key selector for card authentication: 0 for key A, 1 for key B.
	 */
	class PasswordType
	{
		public static final int KEYA = 0;
		public static final int KEYB = 1;
	}

	/**
	 * String tags naming an input source.
	 */
	class InputType
	{
		public static final String DOOR_INPUT ="door_input";
		public static final String WIEGAND_INPUT ="wiegand_input";
	}

	/**
	 * Wallet operation codes: 1 adds, 2 subtracts.
	 */
	class WalletOperate
	{
		public static final int ADD = 1;
		public static final int SUB = 2;
	}

	/**
	 * The hundreds digit groups LED kinds (1001xx colour, 1002xx fill, 1003xx IR) and the last two
	 * digits number the LED, so FILL_LIGHT_3 is 100203.
	 */
	class LedType
	{
		public static final int FILL_LIGHT_1 = 100201;
		public static final int FILL_LIGHT_2 = 100202;
		public static final int FILL_LIGHT_3 = 100203;
		public static final int FILL_LIGHT_4 = 100204;

		public static final int COLOR_LED_1 = 100101;
		public static final int COLOR_LED_2 = 100102;
		public static final int COLOR_LED_3 = 100103;
		public static final int COLOR_LED_4 = 100104;

		public static final int IR_LED_1 = 100301;
		public static final int IR_LED_2 = 100302;
	}
}
