/*
 * Builds command frames for a device and moves them over a serial port, USB or Bluetooth link
 * chosen at open time. protocol_open records the port type that protocol_close later uses to pick
 * what to release. For an exchange, rfab_CommonTransfer has genSendBuf lay out the frame, with
 * FillMaskDataToCmdBuffer putting a 0 after each 0xAA data byte, and adds an XOR checksum.
 * rfab_commInfo then writes the frame and reads the reply one byte at a time through
 * rfab_readBytes and rfab_readOneByte, copies the payload out and returns the reply's status byte.
 * This exchange path writes and reads only through the Bluetooth object, and only when the handle
 * is 1.
 */
package Lib.LCReader.comPro;

import FWPubLib.pl_javacall;

import Lib.Transfer.Bluetooth;
import Lib.Transfer.SerialPort;
import Lib.Transfer.USB;

import android.app.Activity;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class protocol {
    /**
     * Byte offsets and field widths of a reply frame; unlike a sent frame, a reply carries a
     * one-byte status at offset 8, so its data starts at 9.
     */
    public static final char FW30W_UART_RX_ADR_STX = 0;
    public static final char FW30W_UART_RX_ADR_LEN = 2;
    public static final char FW30W_UART_RX_ADR_DEV = 4;
    public static final char FW30W_UART_RX_ADR_CMD = 6;
    public static final char FW30W_UART_RX_ADR_ST = 8;
    public static final char FW30W_UART_RX_ADR_DATA = 9;
    public static final char FW30W_UART_RX_STXLEN = 2;
    public static final char FW30W_UART_RX_LENLEN = 2;
    public static final char FW30W_UART_RX_DEVLEN = 2;
    public static final char FW30W_UART_RX_CMDLEN = 2;
    public static final char FW30W_UART_RX_CHKLEN = 1;
    public static final char FW30W_UART_RX_STLEN = 1;
    public static final char FW30W_UART_RX_VAL_STX = 0xAABB;
    /**
     * Byte offsets and widths of a sent frame, as genSendBuf lays it out; data starts right after
     * CMD at offset 8.
     */
    public static final char FW30W_UART_TX_ADR_STX = 0;
    public static final char FW30W_UART_TX_ADR_LEN = 2;
    public static final char FW30W_UART_TX_ADR_DEV = 4;
    public static final char FW30W_UART_TX_ADR_CMD = 6;
    public static final char FW30W_UART_TX_ADR_DATA = 8;
    public static final char FW30W_UART_TX_STXLEN = 2;
    public static final char FW30W_UART_TX_LENLEN = 2;
    public static final char FW30W_UART_TX_DEVLEN = 2;
    public static final char FW30W_UART_TX_CMDLEN = 2;
    public static final char FW30W_UART_TX_CHKLEN = 1;
    public static final char FW30W_UART_TX_VAL_STX = 0xAABB;
    public static final char FW30W_UART_TX_VAL_DEV = 0;
    /**
     * Same value as the high byte of the STX marker; FillMaskDataToCmdBuffer writes an extra 0
     * after any data byte equal to it.
     */
    public static final char FW30W_UART_MASK = 0xAA;
    /**
     * Standard ASCII control code values.
     */
    public static final byte STX = 2;
    public static final byte ETX = 3;
    public static final byte DLE = 0x10;
    public static final byte NAK = 0x15;
    /**
     * Command codes go into the two-byte CMD field of a sent frame, high byte first.
     */
    public static final char RFAB_GETVER = 0x00;
    public static final char RFAB_RFLASH = 0x01;
    public static final char RFAB_WFLASH = 0x02;
    public static final char RFAB_INITVAL = 0x1003;
    public static final char RFAB_INCREMENT = 0x1004;
    public static final char RFAB_DECREMENT = 0x1005;
    public static final char RFAB_READVAL = 0x1006;
    public static final char RFAB_RF_ANT = 0x012f; //控制RF天线
    public static final char RFAB_HALT = 0x0104;
    public static final char RFAB_M1AUTHENPASS = 0x0101;
    public static final char RFAB_CLCPU_ATR = 0x011e;
    public static final char RFAB_CLCPU_APDU = 0x011f;
    public static final char RFAB_RF_RST = 0x102e;
    public static final char RFAB_READER_MODE = 0x0106;
    public static final char RFAB_POWER_OFF = 0x00ff;
    public static final char RFAB_BEEP = 0x0200;
    public static final char RFAB_LED = 0x0201;
    public static final char RFAB_LOADKEY = 0x010e;
    public static final char RFAB_SET_BTNAME = 0x0210;
    public static final char RFAB_SET_PWR_OFF_TIME = 0x00FE;
    public static final char RFAB_GET_POWER = 0x10;

    public static final byte FM30TAG = 0x05;

    public static final byte FM30MASK = 0x10;
    public static final char RFAB_REQUEST = 0x0100;
    public static final char RFAB_M1READ = 0x0102;
    public static final char RFAB_M1WRITE = 0x0103;
    public static final char RFAB_ANT = 0x0C01; //控制RF天线
    public static final char RFAB_M1READ_CONV = 0x0105;
    public static final char RFAB_M1WRITE_CONV = 0x0106;
    /**
     * Values passed as type to protocol_open and kept in m_portType.
     */
    public static final char port_serial = 0x01;
    public static final char port_usb = 0x02;
    public static final char port_bluetooth = 0x03;
    public static final int MAX_TRANSFER_LEN = 256;
    public static final char USBOVERFLOW = 0X82;

    /**
     * ERR_S8_LEN is what rfab_commInfo returns when a reply's LEN is out of range or its payload
     * does not fit the caller's buffer.
     */
    public static final int ERR_S8_EXECMD = -6;
    public static final int ERR_HANDLE =
            -1;
    public static final int ERR_TRANS = 80;
    public static final int ERR_PARA = 125;
    public static final int ERR_FUNC = 157;
    public static final int ERR_TIMEOUT = 96;
    public static final int ERR_S8_LEN = 141;

    public static final boolean stateControler = false;
    int gl_Transfer_bufIn_len;
    int gl_Transfer_bufOut_len;
    int save_log = 0;
    /**
     * Set by protocol_open and read by protocol_close; it keeps its default of 0 until an open,
     * and 0 matches none of the port types.
     */
    private char m_portType;
    private SerialPort m_serial;
    private InputStream m_InputStream;
    private OutputStream m_OutputStream;
    private int lenOnceTransUSB = 0;
    private USB m_usb;
    public Bluetooth m_bluetooth;
    int size;

    /**
     * The USB and Bluetooth objects are made here for every port type; the serial port object is
     * made only when protocol_open opens it.
     */
    public protocol(Activity activity, Handler handle) {
        super();
        m_usb = new USB(activity);
        m_bluetooth = new Bluetooth(activity, handle);
    }

    /**
     * Returns 1 on success and -1 on failure for serial and Bluetooth, and whatever usbOpen
     * returns for USB. sPath is used as the device file for serial and is passed to connect for
     * Bluetooth, and baud matters only for serial. A Bluetooth open blocks the calling thread in a
     * polling loop until the state is 3, another unhandled state appears, or the timeout passes.
     */
    public int protocol_open(int type, char[] sPath, int baud) {
        int flag = 0;
        int rtn = -1;
        m_portType = (char) type;

        if (port_serial == m_portType) {
            try {
                // A SecurityException or IOException while opening the port or getting its streams
                // both end as -1.
                m_serial = new SerialPort(new File(String.valueOf(sPath)),
                        baud, 0);
                m_InputStream = m_serial.getInputStream();
                m_OutputStream = m_serial.getOutputStream();
                rtn = 1;
            } catch (SecurityException e) {
                rtn = -1;
            } catch (IOException e) {
                rtn = -1;
            }
        } else if (port_usb == m_portType) {
            rtn = m_usb.usbOpen();

        } else if (port_bluetooth == m_portType) {
            m_bluetooth.connect(String.valueOf(sPath));
            long begin = System.currentTimeMillis();
            boolean exit = false;
            do {
                switch (m_bluetooth.getState()) {
                    case 3:
                        // connected
                        flag = 1;
                        rtn = 1;
                        break;
                    case 0:
                        // State 0 calls start() on each pass and then shares the timeout check of
                        // state 2.
                        m_bluetooth.start();
                        // falls through to the timeout check
                    case 2:
                        // 1000 * 60 ms is 60 seconds from the connect call; on timeout the link is
                        // stopped through protocol_close before failing.
                        if (System.currentTimeMillis() - begin > 1000 * 60) {
                            protocol_close(1);
                            rtn = -1;
                            flag = 1;
                        }
                        break;
                    default:
                        // any other state ends the attempt as failed
                        rtn = -1;
                        flag = 1;
                        break;
                }
                if (flag != 0)
                    exit = true;
            } while (exit == false);

        }
        return rtn;
    }

    /**
     * Always returns 0. mode is passed on only for USB; if no open has run, m_portType is 0 and
     * nothing is released.
     */
    public int protocol_close(int mode) {
        if (port_serial == this.m_portType) {
            if (m_serial != null)
                m_serial.ReleaseSerial();
        } else if (port_usb == this.m_portType)
            m_usb.usbClose(mode);
        else if (port_bluetooth == this.m_portType) {
            m_bluetooth.stop();
        }
        return 0;
    }

    /**
     * genSendBuf reads only CMD, DATALEN and pData from this object; it writes the STX, LEN, DEV
     * and checksum bytes itself. pData must hold at least DATALEN bytes.
     */
    public static class PROTOCOL_CMM {
        public int STX;
        public int DATALEN;
        public int TYPECMDLEN;
        public int CMD;
        public byte[] pData;
        public int CHK;
    }

    void ShowLog(String sTag, byte[] Msg, int size, String pCh, int append) {
        if (save_log == 0) {
            return;
        }
        if (append == 0) {
            for (int i = 0; i < size; i++) {
                byte nMsg = Msg[i];
            }
        }
    }

    /**
     * Copies data_len bytes to m_dest from offset on and stores in len_mask_a[0] how many 0
     * fillers it wrote. For example, data {0xAA, 0x01} becomes {0xAA, 0x00, 0x01} with a count of
     * 1.
     */
    void FillMaskDataToCmdBuffer(byte[] alldata, byte[] m_dest, int offset,
                                 int data_len, int[] len_mask_a) {
        int k = 0;
        int h = 0;
        for (int i = 0; i < data_len; i++) {
            // k counts the fillers written so far, so each later byte lands k places past its
            // index in alldata.
            m_dest[offset + k + i] = alldata[i];
            // every mask byte is followed by an inserted 0
            if ((alldata[i] & 0xFF) == FW30W_UART_MASK) {
                k++;
                m_dest[offset + k + i] = 0;
                h++;
            }
        }
        len_mask_a[0] = h;

    }

    /**
     * Builds a TX frame as STX(2) LEN(2) DEV(2) CMD(2) DATA CHK(1) and reports 9 + DATALEN (plus
     * one for each 0x00 put after a 0xAA data byte) as the length. buf needs room for that.
     */
    void genSendBuf(PROTOCOL_CMM _cmm, byte[] buf, int[] len) {
        int i;
        int msgBufLen = 0;
        char[] m_tmp_buf = new char[0x10];

        for (i = 0; i < 2; i++)       // STX
        {
            // Writes the marker high byte first: i = 0 shifts by 8 to give 0xAA, i = 1 shifts by 0
            // to give 0xBB.
            buf[i] = (byte) (FW30W_UART_TX_VAL_STX >> ((1 - i) << 3));
        }
        // 5 is the width of DEV, CMD and CHK together (2 + 2 + 1), so LEN counts those plus
        // DATALEN; the inserted fillers are not counted in it.
        pl_javacall.ULToMultiByte(5 + _cmm.DATALEN, m_tmp_buf,
                FW30W_UART_TX_LENLEN, 0);/*LEN*/
        for (i = 0; i < FW30W_UART_TX_LENLEN; i++) {
            buf[i + FW30W_UART_TX_ADR_LEN] = (byte) m_tmp_buf[i];
        }
        pl_javacall.ULToMultiByte(0, m_tmp_buf, FW30W_UART_TX_DEVLEN, 1);
        for (i = 0; i < FW30W_UART_TX_DEVLEN; i++)       // DEV
        {
            buf[i + FW30W_UART_TX_ADR_DEV] = (byte) m_tmp_buf[i];
        }

        for (i = 0; i < FW30W_UART_TX_CMDLEN; i++)       // CMD
        {
            // High byte first, so CMD 0x0102 gives buf[6] = 0x01 and buf[7] = 0x02.
            buf[i + FW30W_UART_TX_ADR_CMD] = (byte) (_cmm.CMD >> ((1
                    - i) << 3));
        }
        // Only element 0 is used; it receives the number of fillers, which shifts the checksum
        // position and the total length.
        int[] mask = new int[2];
        FillMaskDataToCmdBuffer(_cmm.pData, buf, FW30W_UART_TX_ADR_DATA, _cmm.DATALEN, mask);
        char chk = 0;
        // The XOR checksum starts after the two STX bytes and covers LEN, DEV, CMD and the data
        // bytes as sent, so it lands at offset DATALEN + 8 (+ fillers). For example, with
        // DATALEN = 2 it XORs buf[2..9] into buf[10].
        for (i = 0; i < _cmm.DATALEN + mask[0] + 6; i++) {
            chk ^= buf[i + 2];
        }
        buf[_cmm.DATALEN + mask[0] + 6 + 2] = (byte) chk;
        msgBufLen = 9 + _cmm.DATALEN + mask[0];
        len[0] = msgBufLen;
    }

    /**
     * Retries the single-byte read for about one second and returns 260 once that time is up. Any
     * result other than 259 ends the loop at once and is returned as is, so 0 means the byte is in
     * pData[0].
     */
    int rfab_readOneByte(long handle, byte[] pData) {
        int iRet;

        long statTs = System.currentTimeMillis();
        while (true) {
            long endTs = System.currentTimeMillis();
            if (endTs - statTs > 1 * 1000) {
                iRet = 260; // read timed out
                break;
            }
            iRet = m_bluetooth.read(pData, 1);
            // keep polling while the read reports 259
            if (iRet != 259) {
                break;
            }
        }
        return iRet;
    }

    /**
     * Reads len bytes one at a time into pData. It returns 0 when every byte arrived, or 0 without
     * reading anything when len is 0.
     */
    public int rfab_readBytes(long handle, byte[] pData, int len) {
        int iRet = 0;
        byte[] gl_s8_Transfer_Temp = new byte[2];

        for (int i = 0; i < len; i++) {
            iRet = rfab_readOneByte(handle, gl_s8_Transfer_Temp);
            // The first nonzero result stops the loop and is returned; bytes read before it stay
            // in pData.
            if(iRet != 0 )
                break;
            pData[i] = gl_s8_Transfer_Temp[0];
        }

        return iRet;
    }

    /**
     * Sends the first i bytes of the frame, then reads the reply: four header bytes, then LEN more
     * bytes. It returns 257 for any handle but 1, passes on a write or read error, and returns
     * ERR_S8_LEN for a bad length. Otherwise it returns the reply's status byte, which is 0 on
     * success.
     */
    int rfab_commInfo(long handle, int i, byte[] m_auc_TransBufIn_temp,
                      int[] pi_Act_Len, byte[] pucData) {
        byte[] m_auc_TransBufOut_temp = new byte[1024];
        int m_i_TransLen_temp;
        int i_len = 0;
        int i_pos = 0;
        int iRet = 1;
        byte[] gl_s8_Transfer_Temp = new byte[16];
        char[] tmp = new char[16];
        int[] m_tmp_len = new int[2];

        if (handle == 1) {
            iRet = m_bluetooth.write(m_auc_TransBufIn_temp, 0, i);
            if (0 != iRet)
                return iRet;
        }else {
            return 257;
        }

        // These four bytes are the reply's STX and LEN fields at offsets 0 to 3.
        iRet = rfab_readBytes(handle, m_auc_TransBufOut_temp, 4);

        if (0 != iRet) {
            return iRet;
        }

        for (int j = 0; j < 2; j++) {
            tmp[j] = (char) m_auc_TransBufOut_temp[FW30W_UART_RX_ADR_LEN + j];
        }
        pl_javacall.MultiByteToUL(tmp, 2, 1, m_tmp_len);
        m_i_TransLen_temp = m_tmp_len[0];
        // 1020 is the 1024-byte buffer less the four header bytes already stored.
        if (m_i_TransLen_temp < 0
                || m_i_TransLen_temp > m_auc_TransBufOut_temp.length - 4) {
            return ERR_S8_LEN;
        }

        // read the remaining LEN bytes; data starts after the status byte, the last byte is the checksum
        i_pos = 4;
        // Each byte is stored at offset 4 + j: j = 0..1 is DEV, 2..3 is CMD, 4 is the status byte
        // and j = LEN - 1 is the checksum.
        for (int j = 0; j < m_i_TransLen_temp; j++) {
            iRet = rfab_readBytes(handle, gl_s8_Transfer_Temp, 1);

            if (0 != iRet) {
                return iRet;
            }
            m_auc_TransBufOut_temp[i_pos] = gl_s8_Transfer_Temp[0];

            // Only bytes from index 5 up to but not including the last one are payload. So LEN = 8
            // copies j = 5 and 6, giving 2 bytes, or LEN - 6 bytes in general.
            if ((j >= 5) && (j != (m_tmp_len[0] - 1))) {
                // A null pucData fails as soon as any payload byte arrives, as does a buffer too
                // small for the payload.
                if (pucData == null || i_len >= pucData.length) {
                    return ERR_S8_LEN;
                }
                pucData[i_len++] = m_auc_TransBufOut_temp[i_pos];
            }
            i_pos++;
        }
        pi_Act_Len[0] = i_len;

        // The status is returned as a signed byte, so values from 0x80 up come back negative.
        if (m_auc_TransBufOut_temp[FW30W_UART_RX_ADR_ST] != 0) {
            return m_auc_TransBufOut_temp[FW30W_UART_RX_ADR_ST];
        }

        return 0;
    }

    int rfab_fw_usbInfo(int hDevice, int Cmd, char[] pcInBuffer,
                        int[] piOutLen, char[] pucData) {
        return 0;
    }

    void rfab_fw_usbTrans_send_next(int hDevice, int Cmd) {

    }

    int rfab_fw_tcpipInfo(int hDevice, int Cmd, byte[] pSendData,
                          int[] piOutLen, byte[] pucData) {
        return 0;
    }

    int rfab_fw_usbInfo(int hDevice, int Cmd, byte[] pSendData,
                        int[] piOutLen, byte[] pucData) {
        return 0;
    }

    public void _setTransPara(int nTimeout, int nReTryCount, int iSleep) {
    }

    int rfab_usb_onceSend(int hDevice, byte[] pIn, int nInLen) {
        return 0;
    }

    int rfab_usb_onceReceive(int hDevice, byte[] pOut, int nOutLen) {
        return 0;
    }

    int rfab_usbTrans_rev_next(int hDevice, int Cmd) {
        return 0;
    }

    int rfab_tcpip_onceSend(int socket, byte[] pIn, int nInLen) {
        return 0;
    }

    int rfab_tcpip_onceReceive(int socket, byte[] pOut, int nOutLen) {
        return 0;
    }


    /**
     * Builds the frame for _cmm and runs one exchange through rfab_commInfo. pData receives the
     * reply payload, pi_Act_Len[0] its length, and the return value is the result of
     * rfab_commInfo.
     */
    int rfab_CommonTransfer(int handle, PROTOCOL_CMM _cmm, byte[] pData,
                            int[] pi_Act_Len) {
        int iRet;
        // The frame takes 9 + DATALEN + fillers bytes, so 256 bytes fits any DATALEN up to 123
        // even when every data byte is 0xAA (9 + 123 + 123 = 255).
        byte[] m_auc_TransBufIn_temp = new byte[256];
        int m_i_BufInLen_temp;

        int[] m_tmp_len = new int[2];
        genSendBuf(_cmm, m_auc_TransBufIn_temp, m_tmp_len);
        m_i_BufInLen_temp = m_tmp_len[0];

        iRet = rfab_commInfo(handle, m_i_BufInLen_temp,
                m_auc_TransBufIn_temp, pi_Act_Len, pData);

        return iRet;
    }
}
