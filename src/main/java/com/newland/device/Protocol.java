package com.newland.device;

public class Protocol
{
  public static final String MODE_MPOS = "MPOS";
  public static final String MODE_CANCEL = "CANCEL";
  public static final String MODE_NDK = "NDK";
  public static final String MODE_S = "S";
  public static final String MODE_W = "W";

  public static final int CODE_OK = 0;
  public static final int CODE_ERROR = -1;
  public static final int CODE_INVALID = -2;
  /**
   * Java bytes are signed, so -96 goes out as 0xA0 (160). The other single-byte frames follow the
   * same rule.
   */
  public static final byte[] FRAME_A0 = new byte[] { -96 };
  public static final byte[] FRAME_A1 = new byte[] { -95 };
  public static final byte[] FRAME_A2 = new byte[] { -94 };
  public static final byte[] FRAME_A4 = new byte[] { -92 };
  public static final byte[] FRAME_A5 = new byte[] { -91 };
  public static final byte[] FRAME_AA = new byte[] { -86 };
  public static final byte[] FRAME_FF = new byte[] { -1 };
  public static final byte[] FRAME_A6 = new byte[] { -90 };

  public static final byte[] FRAME_FE = new byte[] { -2 };
  public static final byte[] FRAME_AB = new byte[] { -85 };
  public static final byte[] FRAME_AC = new byte[] { -84 };
  public static final byte[] FRAME_AD = new byte[] { -83 };
  public static final byte[] FRAME_A7 = new byte[] { -89 };
  public static final byte[] FRAME_A8 = new byte[] { -88 };
  public static final byte[] FRAME_A9 = new byte[] { -87 };
  public static final byte[] FRAME_B0 = new byte[] { -80 };

  public static final byte[] FRAME_CMD_1D08 = new byte[] { 2, 0, 4, 29, 8, 47, 1, 3, 60 };
  public static final byte[] FRAME_CMD_B101 = new byte[] { 2, 0, 4, -79, 1, 47, 123, 3, -29 };

  public static final byte[] FRAME_F1 = new byte[] { -15 };
  public static final byte[] FRAME_F2 = new byte[] { -14 };
  public static final byte[] FRAME_F3 = new byte[] { -13 };
  public static final byte[] FRAME_F4 = new byte[] { -12 };
  public static final byte[] FRAME_F5 = new byte[] { -11 };

  /**
   * The numbered names that DeviceController uses: FRAME_n is the n-th frame constant above in
   * declaration order (A0, A1, A2, A4, A5, AA, FF, A6, FE, AB, AC, AD, A7, A8, A9, B0, CMD_1D08,
   * CMD_B101, F1, F2, F3, F4, F5). Only the names in use are given.
   */
  public static final byte[] FRAME_1 = FRAME_A0; // start a held transaction (host; two bytes of seconds follow)
  public static final byte[] FRAME_2 = FRAME_A1; // release the held transaction (host)
  public static final byte[] FRAME_3 = FRAME_A2; // cancel (host)
  public static final byte[] FRAME_4 = FRAME_A4; // transaction held (K21)
  public static final byte[] FRAME_5 = FRAME_A5; // transaction released (K21)
  public static final byte[] FRAME_6 = FRAME_AA; // command cancelled by the user (K21)
  public static final byte[] FRAME_7 = FRAME_FF; // busy (K21)
  public static final byte[] FRAME_9 = FRAME_FE; // disconnect (host)
  public static final byte[] FRAME_13 = FRAME_A7; // query state (host)
  public static final byte[] FRAME_14 = FRAME_A8; // prepared (K21)
  public static final byte[] FRAME_15 = FRAME_A9; // connect failed (K21)
  public static final byte[] FRAME_16 = FRAME_B0; // security attack (K21)
  public static final byte[] FRAME_19 = FRAME_F1; // busy in a transaction (K21)
  public static final byte[] FRAME_20 = FRAME_F2; // held by another transaction (K21)
  public static final byte[] FRAME_21 = FRAME_F3; // transaction released (K21)
  public static final byte[] FRAME_22 = FRAME_F4; // held transaction aborted (K21)

  public static byte protocolVersion = 2;

  /**
   * These are mutable statics shared by all callers, so changing them changes every later
   * checksum.
   */
  public static int checksumStart = 1;

  public static int checksumIndex = 3;

  // 对 checksumStart 起的两个字节及 checksumIndex 处的字节做异或
  public static byte checksum(byte[] frame)
  {
    byte b = 0;
    // The frame must reach index max(checksumStart + 1, checksumIndex), which is 3 by default, or
    // this throws ArrayIndexOutOfBoundsException. With defaults, {0x02, 0x10, 0x03, 0x05} gives
    // 0x10 ^ 0x03 ^ 0x05 = 0x16.
    for (int i = 0; i < 2; i++) {
      b = (byte)(b ^ frame[(checksumStart + i)]);
    }
    // This loop runs exactly once.
    for (int i = 0; i <= 0; i++) {
      b = (byte)(frame[checksumIndex] ^ b);
    }
    return b;
  }
}
