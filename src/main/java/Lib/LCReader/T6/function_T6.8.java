package Lib.LCReader.T6;

import jcumf.umf_javacall;

public class function_T6 {
    private protocol_T6 mProtocol;
    private char mCurPortType = '\u0001';

    //reset the ICODE-SLIX chip
    public short fw_reset_to_ready(int nPortHandle, byte sub_cmd, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_reset_to_ready(nPortHandle, sub_cmd, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) sub_cmd;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0094', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //read continuously blocks
    public short fw_readblock(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte[] respDataLen, byte[] pBuf) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_readblock(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, respDataLen, pBuf);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;
        receivebuf[offset++] = (char) blockNumber;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0095', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            if (RespDataLen[0] == (blockNumber << 2) + 1) {
                respDataLen[0] = (byte) pRespDataBuf[0];
                for (index = 0; index < respDataLen[0]; index++) {
                    pBuf[index] = (byte) pRespDataBuf[index + 1];
                }
            } else {
                nret = 513;
            }
        }

        return (short) nret;
    }

    public short fw_writeblock(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte dataLen, byte[] pBuf) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_writeblock(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, dataLen, pBuf);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        int ret = 0;
        byte[] tmpBuf = new byte[4 + 1];

        //write 1 to 6 blocks
        if ((blockNumber > 0) && (blockNumber <= 6)) {
            if (blockNumber == 1) {
                receivebuf[offset++] = (char) opt_flag;
                receivebuf[offset++] = (char) startBlock;
                receivebuf[offset++] = (char) blockNumber;
                byte index;
                for (index = 0; index < dataLen; index++) {
                    receivebuf[offset++] = (char) pBuf[index];
                }
                for (index = 0; index < 8; index++) {
                    receivebuf[offset++] = (char) pPassword[index];
                }
                mProtocol.genSendBuf(' ', sendbuf, 0, '\u0096', receivebuf, 15, pSendBuf, sendDataLen);
                ret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

            } else {
                // write each block separately, 4 bytes per block
                byte iblock = 0;
                byte ibuf = 0;
                while (iblock < blockNumber) {
                    ibuf = 0;
                    while (ibuf < 4) {
                        tmpBuf[ibuf] = pBuf[(iblock << 2) + ibuf];
                        ibuf++;
                    }
                    ret = fw_writeblock(nPortHandle, opt_flag, (byte) (startBlock + iblock), (byte) 1, pPassword, (byte) 4, tmpBuf);
                    if (ret != 0) {
                        break;
                    }
                    iblock++;
                }
            }
        } else {
            ret = 513;
        }

        return (short) ret;
    }

    //lock a block
    public short fw_lock_block(int nPortHandle, byte opt_flag, byte startBlock, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_block(nPortHandle, opt_flag, startBlock, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0097', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //write the AFI
    public short fw_write_afi(int nPortHandle, byte opt_flag, byte afi, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_afi(nPortHandle, opt_flag, afi, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) afi;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0098', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_afi(int nPortHandle, byte opt_flag, byte afi, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_afi(nPortHandle, opt_flag, afi, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) afi;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0099', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //write the DSFID
    public short fw_write_dsfid(int nPortHandle, byte opt_flag, byte dsfid, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_dsfid(nPortHandle, opt_flag, dsfid, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) dsfid;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009a', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_dsfid(int nPortHandle, byte opt_flag, byte dsfid, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_dsfid(nPortHandle, opt_flag, dsfid, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) dsfid;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009b', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //Gets the tag's system information
    public short fw_get_systeminfo(int nPortHandle, byte opt_flag, byte[] pPassword, byte[] pRSPSize, byte[] pRSPData) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_get_systeminfo(nPortHandle, opt_flag, pPassword, pRSPSize, pRSPData);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009c', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            pRSPSize[0] = (byte) RespDataLen[0];
            for (index = 0; index < pRSPSize[0]; index++) {
                pRSPData[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_get_securityinfo(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte[] pRSPSize, byte[] pRSPData) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_get_securityinfo(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, pRSPSize, pRSPData);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;
        receivebuf[offset++] = (char) blockNumber;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009d', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            pRSPSize[0] = (byte) RespDataLen[0];
            for (index = 0; index < pRSPSize[0]; index++) {
                pRSPData[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_set_password(int nPortHandle, byte[] old_password, byte pass_id, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_set_password(nPortHandle, old_password, pass_id, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) old_password[index];
        }
        receivebuf[offset++] = (char) pass_id;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009e', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_write_password(int nPortHandle, byte[] old_password, byte pass_id, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_password(nPortHandle, old_password, pass_id, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) old_password[index];
        }
        receivebuf[offset++] = (char) pass_id;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009f', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //set 64 bit tag
    public short fw_icode_64bitProtect(int nPortHandle, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_icode_64bitProtect(nPortHandle, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u00a0', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_protect_page(int nPortHandle, byte[] pPassword, byte pp_pointer, byte pp_condition) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_protect_page(nPortHandle, pPassword, pp_pointer, pp_condition);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        receivebuf[offset++] = (char) pp_pointer;
        receivebuf[offset++] = (char) pp_condition;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u00a1', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_request_b(int nPortHandle, byte nCommand, byte nAddressHi, byte nAddressLo, byte[] pRxD) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_request_b(nPortHandle, nCommand, nAddressHi, nAddressLo, pRxD);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) nCommand;
        receivebuf[offset++] = (char) nAddressHi;
        receivebuf[offset++] = (char) nAddressLo;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0088', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            short index;
            for (index = 0; index < RespDataLen[0]; index++) {
                pRxD[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_attrib(int nPortHandle, byte[] uuid, byte bDid) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_attrib(nPortHandle, uuid, bDid);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) uuid[index];
        }
        receivebuf[offset++] = (char) bDid;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u008a', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_check_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_check_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 6;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_read_at(int nPortHandle, byte type, byte[] block, byte[] respBlock) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_read_at(nPortHandle, type, block, respBlock);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 4;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            // the 8 data bytes follow a 2-byte header
            for (index = 0; index < 8; index++) {
                respBlock[index] = (byte) pRespDataBuf[index + 2];
            }
        }

        return (short) nret;
    }

    public short fw_write_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 3;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_changekey_at(int nPortHandle, byte[] newkey) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_changekey_at(nPortHandle, newkey);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 3;
        receivebuf[offset++] = 3;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) newkey[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 2;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_CommandLink_at(int nPortHandle, byte[] pCmd, int uiCmdLength, byte[] pResponse, int[] uiRespLength) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_CommandLink_at(nPortHandle, pCmd, uiCmdLength, pResponse, uiRespLength);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[2048];
        char[] pSendBuf = new char[2048];
        char[] pRespDataBuf = new char[2048];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        int nret = 0;
        short index;
        for (index = 0; index < uiCmdLength; index++) {
            receivebuf[offset++] = (char) pCmd[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, uiCmdLength, pSendBuf, sendDataLen);
        nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            uiRespLength[0] = RespDataLen[0];
            for (index = 0; index < uiRespLength[0] % 2048; index++)
            {
                pResponse[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_halt_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_halt_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 10;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_count_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_count_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 14;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

}
