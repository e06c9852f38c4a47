/*
 * Exposes card-reader operations that each take a device handle and return an int status, where 0
 * means success. lc_init_ex stores the port type in mCurPortType, and every later call reads that
 * field. For PT_SERIAL a call goes straight to the matching ab_javacall function. For any other
 * type it packs a PROTOCOL_CMM with a numeric CMD and a payload, then sends it through the shared
 * protocol_rf_abV2's rfab_CommonTransfer. Replies land in a 255-byte buffer with their length in
 * nBytesReceived[0]; methods that expect data check that length and return 513 on a mismatch.
 */
package Lib.Reader.MT;

import FWPubLib.pl_javacall;

import Lib.General.Convert;

import android.app.Activity;
import android.os.Handler;

import jAB.ab_javacall;

/**
 * One instance holds one port choice at a time, so reopening through the same object with another
 * port type reroutes every call made afterwards.
 */
public class FunctionV2
{
    /**
     * Carries all non-serial traffic. It is built once in the constructor, reused by every method,
     * and public so callers can reach it directly.
     */
    public protocol_rf_abV2 mProtocol;

    /**
     * Routing key for every method. It starts as PT_SERIAL, so calls made before lc_init_ex go to
     * ab_javacall, and only lc_init_ex changes it.
     */
    private char mCurPortType = PT_SERIAL;

    /**
     * Port-type codes compared against mCurPortType; any value other than PT_SERIAL, including
     * PT_USB and PT_BLUETOOTH, takes the protocol_open path.
     */
    public static final char PT_SERIAL = 0x01;
    public static final char PT_USB = 0x02;
    public static final char PT_BLUETOOTH = 0x03;

    public FunctionV2(Activity a_activity,Handler a_handler)
    {
        // The activity and handler are only passed on; this class keeps no reference of its own to
        // them.
        mProtocol = new protocol_rf_abV2(a_activity,a_handler);
    }

    // primitive functions
    public int lc_init_ex(int a_portType,char [] a_device, int a_baudrate)
    {
        int ret;
        // The int is narrowed to a char, so only its low 16 bits count: 0x10001 would also compare
        // equal to PT_SERIAL.
        mCurPortType = (char)a_portType;
        if(mCurPortType == PT_SERIAL)
           ret = ab_javacall.lc_init_ex(a_portType,a_device,a_baudrate);
        else
           ret = mProtocol.protocol_open(a_portType,a_device,a_baudrate);
        return ret;
    }

    public int lc_exit(int a_icdev)
    {
        int ret;
        // Routes by the type stored at open time, not by a_icdev, so after reopening with another
        // type, closing uses the newer type.
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_exit(a_icdev);
        else
          ret = mProtocol.protocol_close(a_icdev);
        return ret;
    }

    public  int a_hex(char []a_to,char []a_from, int a_len)
    {
        // Convert takes the source before the destination, so the arguments are swapped here; a
        // new Convert is built on every call.
        Convert c = new Convert();
        return c.asc2hex(a_from,a_to,a_len);
    }
    public int hex_a(char [] a_to,char [] a_from, int a_len)
    {
        Convert c = new Convert();
        // a_len is halved before the call, so an a_len of 8 passes 4 to hex2asc.
        return c.hex2asc(a_from,a_to,a_len/2);
    }
    public int lc_getver(int a_icdev,char [] a_pVer)
    {
        int ret;
        // Only element 0 is read back, as the reply length.
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_getver(a_icdev,a_pVer);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 1025;
          protoCmm.DATALEN = 0;
          // Commands with no arguments still get an empty array rather than null.
          protoCmm.pData = new byte[protoCmm.DATALEN];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm, receiveData,nBytesReceived);
          if(ret == 0)
          {
            // The copy stops at the shortest of the reply length, a_pVer and the receive buffer,
            // so a short a_pVer truncates the version without error; an empty reply is turned into
            // 513.
            if(nBytesReceived[0] != 0)
            {
              for(int i=0;i<nBytesReceived[0] && i<a_pVer.length && i<receiveData.length;i++)
                a_pVer[i] = (char)receiveData[i];
            }
            else
                ret = 513;
          }
        }
        // The cast keeps only the low 16 bits of the status and sign-extends them, so a status of
        // 0x10000 would come back as 0.
        return (short)ret;
    }

    public int lc_setReaderMode(int a_icdev,byte a_mode)
    {
        int ret;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_setReaderMode(a_icdev,a_mode);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 262;
          protoCmm.DATALEN = 1;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_mode;

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm, receiveData,nBytesReceived);
        }
        return (short)ret;
    }

    public int lc_beep(int a_icdev,int a_msec)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_beep(a_icdev,a_msec);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 1537;
          protoCmm.DATALEN = 2;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          for(i=0;i<2;i++)
            protoCmm.pData[i] = (byte)(a_msec >> (i<<3));
          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm, receiveData,nBytesReceived);
        }
        return (short)ret;
    }



    public int lc_request(int a_icdev, byte a_model, int[] a_tagtype)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_request(a_icdev,a_model,a_tagtype);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          int reqCode = 0;
          // a_model 0 selects 0x26 and any other value selects 0x52; the chosen code is the single
          // payload byte.
          if(a_model == 0)
            reqCode = 0x26;
          else
            reqCode =0x52;
          protoCmm.CMD = 258;
          protoCmm.DATALEN = 1;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = (byte)reqCode;

          ret = mProtocol.rfab_CommonTransfer(a_icdev,protoCmm,receiveData,nBytesReceived);
          if(ret == 0)
          {
            a_tagtype[0] = 0;
            // Rebuilds the tag type from the first two reply bytes, with receiveData[1] as the
            // high byte: bytes 0x04, 0x00 give 4. Unlike lc_getver, this result is returned
            // without a short cast.
            for(i=0;i<2;i++)
              a_tagtype[0] += ((int)receiveData[1-i]<<((1-i)<<3));
          }
        }
        return ret;
    }

    public int lc_card(int a_icdev, byte a_model, long[] a_cardSnr)
    {
        int [] tagtype = new int[2];
        // Delegates to lc_request and returns its status unchanged.
        return lc_request(a_icdev,a_model,tagtype);
    }

    public int lc_card_str(int a_icdev, byte a_model, char[] a_cardSnr)
    {
        int ret;
        long [] cardSnr = new long[2];
        char[] tmpSnr = new char[8];
        ret = lc_card(a_icdev,a_model,cardSnr);
        if(ret == 0)
        {
          // Takes the low four bytes of cardSnr[0], least significant first, into tmpSnr[0..3];
          // hex_a then gets a length of 8, which it halves to 4.
          for(int i=0;i<4;i++)
          {
            tmpSnr[i] = (char)((cardSnr[0]>>(i<<3))&0xff);
          }
          hex_a(a_cardSnr,tmpSnr,8);
        }
        return ret;
    }
    public int lc_authenticate(int a_icdev,byte a_authMode,byte a_secnr, byte[] a_pKey)
    {
        int ret;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];

        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_authenticate(a_icdev,a_authMode,a_secnr,a_pKey);
        else
        {

          // a_pKey is used only on the serial path; this payload carries just the mode and the
          // sector number.
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 1794;
          protoCmm.DATALEN = 2;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_authMode;
          protoCmm.pData[1] = a_secnr;

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_mfRead(int a_icdev,byte a_adr,byte []a_data)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_mfRead(a_icdev,a_adr,a_data);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2050;
          protoCmm.DATALEN = 1;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
            // Only an exact 16-byte reply is copied. a_data needs at least 16 entries or the copy
            // throws ArrayIndexOutOfBoundsException, and any other reply length returns 513 with
            // a_data untouched.
            if(nBytesReceived[0] == 16)
            {
              for(i=0;i<16;i++)
                a_data[i] = receiveData[i];
              ret = 0;
            }
            else
              ret = 513;
          }
        }
        return ret;
    }

    public int lc_read_convenient(int a_icdev, byte a_authMode, byte a_adr, byte[] a_pKey, byte[] a_data)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_read_convenient(a_icdev,a_authMode,a_adr,a_pKey,a_data);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2054;
          // Payload layout is byte 0 mode, byte 1 block address, bytes 2 to 7 the six key bytes;
          // an a_pKey shorter than 6 throws before anything is sent.
          protoCmm.DATALEN = 8;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_authMode;
          protoCmm.pData[1] = a_adr;
          for(i=0;i<6;i++)
            protoCmm.pData[2+i] = a_pKey[i];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
            // Same exact-16-byte rule as lc_mfRead: a match is copied into a_data, anything else
            // gives 513.
            if(nBytesReceived[0] == 16)
            {
              for(i=0;i<16;i++)
                a_data[i] = receiveData[i];
              ret = 0;
            }
            else
              ret = 513;
          }
        }
        return ret;
    }

    public int lc_mfWrite(int a_icdev, byte a_adr, byte[] a_data)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_mfWrite(a_icdev,a_adr,a_data);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2306;
          // Payload is the address followed by exactly 16 data bytes; extra bytes in a_data are
          // ignored, and fewer than 16 throw before sending.
          protoCmm.DATALEN = 17;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;
          for(i=0;i<16;i++)
            protoCmm.pData[1+i] = a_data[i];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_write_convenient(int a_icdev, byte a_authMode, byte a_adr, byte[] a_pKey, byte[] a_data)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_write_convenient(a_icdev,a_authMode,a_adr,a_pKey,a_data);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2310;
          // Twenty-four bytes: mode at 0, address at 1, key at 2 to 7, block data at 8 to 23.
          protoCmm.DATALEN = 24;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_authMode;
          protoCmm.pData[1] = a_adr;
          for(i=0;i<6;i++)
            protoCmm.pData[2+i] = a_pKey[i];
          for(i=0;i<16;i++)
            protoCmm.pData[8+i] = a_data[i];
          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
            ret = 0;
          }
        }
        return ret;
    }

    public int lc_halt(int a_icdev)
    {
        int ret;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_halt(a_icdev);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 1026;
          protoCmm.DATALEN = 0;
          protoCmm.pData = new byte[protoCmm.DATALEN];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_updateKey(int a_icdev, byte a_authMode, byte a_adr, byte[] a_pKey, byte[] a_data)
    {
        // Masking keeps the address in 0..255, so block numbers above 127 do not turn negative.
        int adr = a_adr & 0xff;
        // sector trailer block of the sector holding the given block
        byte trailer = (byte)(adr < 128 ? ((byte)(adr/4) << 2) + 3 : ((byte)((adr-128)/16 + 32) - 32 << 4) + 143);
        // In the trailer arithmetic, blocks below 128 round down to a multiple of 4 plus 3, so
        // block 5 gives 7. From 128 up they round to a 16-block group, and shift binds looser than
        // subtraction: block 144 gives ((33-32)<<4)+143 = 159, and block 255 gives 255, stored as
        // byte -1. The write keeps a_pKey and a_data unchanged.
        return lc_write_convenient(a_icdev,a_authMode,trailer,a_pKey,a_data);
    }


    // value functions
    public int lc_initval(int a_icdev, byte a_adr, int a_value)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        // Holds one char per byte; only the first four are filled and sent.
        char [] valueData = new char[8];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_initval(a_icdev,a_adr,a_value);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2562;
          protoCmm.DATALEN = 5;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;
          // pl_javacall.ULToMultiByte sets the order of the four value bytes copied into
          // pData[1..4], giving a five-byte payload of address then value.
          pl_javacall.ULToMultiByte(a_value,valueData,4,0);
          for(i=0;i<4;i++)
            protoCmm.pData[1+i] = (byte)valueData[i];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_increment(int a_icdev, byte a_adr, int a_value)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        char [] valueData = new char[8];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_increment(a_icdev,a_adr,a_value);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          // Same five-byte address-plus-value layout as lc_initval, differing only in CMD.
          protoCmm.CMD = 3330;
          protoCmm.DATALEN = 5;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;
          pl_javacall.ULToMultiByte(a_value,valueData,4,0);
          for(i=0;i<4;i++)
            protoCmm.pData[1+i] = (byte)valueData[i];

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_decrement(int a_icdev, byte a_adr, int a_value)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        char [] valueData = new char[8];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_decrement(a_icdev,a_adr,a_value);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          // Same five-byte layout again, with its own CMD.
          protoCmm.CMD = 3074;
          protoCmm.DATALEN = 5;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;
          pl_javacall.ULToMultiByte(a_value,valueData,4,0);

          for(i=0;i<4;i++)
            protoCmm.pData[1+i] = (byte)valueData[i];
          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }
        }
        return ret;
    }

    public int lc_readval(int a_icdev, byte a_adr, int[] a_value)
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        char [] valueData = new char[8];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_readval(a_icdev,a_adr,a_value);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2818;
          protoCmm.DATALEN = 1;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = a_adr;

          ret = mProtocol.rfab_CommonTransfer(a_icdev, protoCmm ,receiveData,nBytesReceived);
          if(ret == 0)
          {
            // Only a 4-byte reply is accepted. Those bytes go through valueData into
            // pl_javacall.MultiByteToUL, which writes a_value; any other length returns 513.
            if(nBytesReceived[0] == 4)
            {
              for(i=0;i<4;i++)
                valueData[i] = (char)receiveData[i];
              pl_javacall.MultiByteToUL(valueData,4,0,a_value);
              ret = 0;
            }
            else
              ret = 513;
          }
        }
        return ret;
    }


    public int lc_srd_flash(int a_icdev,int a_addrh, int a_len, byte a_data[])
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_srd_flash(a_icdev,a_addrh,a_len,a_data);
        else
        {
          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2566;
          protoCmm.DATALEN = 2;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          // Only the low eight bits of a_len and a_addrh are sent: an a_len of 300 would go out as
          // 44.
          protoCmm.pData[0] = (byte)(a_len);
          protoCmm.pData[1] = (byte)(a_addrh);

          ret = mProtocol.rfab_CommonTransfer(a_icdev,protoCmm,receiveData,nBytesReceived);
          if(ret == 0)
          {
            // The reply must hold exactly a_len bytes before a_data is filled; a_len 0 with an
            // empty reply succeeds without copying.
            if(nBytesReceived[0] == a_len)
            {
              for(i=0;i<a_len;i++)
                a_data[i] = receiveData[i];
              ret = 0;
            }
            else
              ret = 513;
          }

        }
        return ret;
    }

    public int lc_swr_flash(int a_icdev,int a_addrh, int a_len,byte a_data[])
    {
        int ret,i;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_swr_flash(a_icdev,a_addrh,a_len,a_data);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 2822;
          // The payload grows with a_len: a length byte, an address byte, then a_len data bytes,
          // so a_data needs at least a_len entries.
          protoCmm.DATALEN = 2+a_len;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          protoCmm.pData[0] = (byte)(a_len);
          protoCmm.pData[1] = (byte)(a_addrh);
          for(i=0;i<a_len;i++)
            protoCmm.pData[2+i] = a_data[i];

          ret = mProtocol.rfab_CommonTransfer(a_icdev,protoCmm,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }

        }
        return ret;
    }

    public int lc_setANT(int a_icdev,byte a_mode)
    {
        int ret;
        int [] nBytesReceived = new int[2];
        byte [] receiveData = new byte[255];
        if(mCurPortType == PT_SERIAL)
          ret = ab_javacall.lc_setANT(a_icdev,a_mode);
        else
        {

          protocol_rf_abV2.PROTOCOL_CMM protoCmm = new protocol_rf_abV2.PROTOCOL_CMM();
          protoCmm.CMD = 3073;
          protoCmm.DATALEN = 1;
          protoCmm.pData = new byte[protoCmm.DATALEN];
          // a_mode is the sole payload byte; no reply data is read.
          protoCmm.pData[0] = a_mode;

          ret = mProtocol.rfab_CommonTransfer(a_icdev,protoCmm,receiveData,nBytesReceived);
          if(ret == 0)
          {
              ret = 0;
          }

        }
        return ret;
    }

    // reads bytes one by one until the reader reports an error or a_data is full
    public int lc_getAutoReturnedData(int a_icdev,byte []a_data,int [] a_len)
    {
        // ret stays 0 when the loop never reads, so an empty a_data returns 0 with a_len[0] set to
        // 0.
        int ret = 0;
        int rcvLen = 0;
        byte rcvData[] = new byte[2];
        // The serial path returns at once and never runs the loop.
        if(mCurPortType == PT_SERIAL)
          return ab_javacall.lc_getAutoReturnedData(a_icdev,a_data,a_len);

        while(true)
        {
            // Checked before each read, so no byte is requested without room to store it.
            if(rcvLen >= a_data.length)
                break;
            ret = mProtocol.rfab_readOneByte(a_icdev,rcvData);
            // Any nonzero status from the one-byte read ends collection, and that status stays in
            // ret.
            if(ret != 0)
                break;
            a_data[rcvLen] = rcvData[0];
            rcvLen ++;
        }
        a_len[0] = rcvLen;
        // A failure after at least one byte still reports success with the partial count; the
        // error code comes back only when nothing was read.
        if(rcvLen == 0)
            return ret;
        else
            return 0;
    }



}
