package com.dorvovan.libpboc.fetchdata;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dorvovan.libpboc.ByteUtils;
import com.dorvovan.libpboc.EmvL2;

/**
 * Process-wide singleton, so the handler set here is shared by every caller.
 */
public class FetchDataDeal {
    private static FetchDataDeal instance = new FetchDataDeal();

    private FetchDataDeal() {
    }

    public static FetchDataDeal getInstance() {
        return instance;
    }

    private EmvL2.EmvFetchDataHandler fetchDataHandler;

    /**
     * 通过handler向IC卡发送APDU，返回响应的十六进制串，失败返回"-1"
     */
    public String jniApduIC(String inHex) {
        // "-1" is returned for empty input, no handler, a null response, or any exception or error
        // thrown during the exchange.
        String retHex = "-1";
        if (TextUtils.isEmpty(inHex)) {
            return retHex;
        }
        if (fetchDataHandler == null) {
            return retHex;
        }

        try {
            // Blocks the calling thread for 50 ms before every exchange.
            SystemClock.sleep(50);
            byte[] bs = fetchDataHandler.sendApdu(ByteUtils.hexString2ByteArray(inHex));
            if (bs != null) {
                retHex = ByteUtils.byteArray2HexString(bs);
            }
        } catch (Exception | Error e) {

        }
        return retHex;
    }

    /**
     * IC卡 获取磁道数据，两段磁道长度都大于0时返回十六进制串，否则返回"-1"
     */
    public String jniIcTrack() {
        if (fetchDataHandler == null) {
            return "-1";
        }
        try {
            SystemClock.sleep(50);
            byte[] bs = fetchDataHandler.fetchIcTrackInfo();
            if (bs != null && bs.length > 0) {
                int track2Length = 0;
                int track3Length = 0;
                try {
                    // The first two bytes hold track 2's BCD length, and track 3's length sits
                    // right after track 2's data. For example, a track 2 length of 37 puts it at
                    // bs[39] and bs[40]. An index past the end is caught outside and gives "-1".
                    track2Length = ByteUtils.bcdByteArray2Int(bs[0],bs[1]);
                    if(bs.length > track2Length) {
                        track3Length = ByteUtils.bcdByteArray2Int(bs[track2Length + 2], bs[track2Length + 3]);
                    }
                    // The whole buffer, length prefixes included, is returned as hex.
                    if(track2Length >0 && track3Length>0) {
                        return new StringBuilder()
                                .append(ByteUtils.byteArray2HexString(bs)).toString();
                    }
                }catch (NullPointerException e){

                }
            }
        } catch (Exception | Error e) {

        }

        return "-1";
    }

    /**
     * 设置handler
     *
     * @param fetchDataHandler
     */
    public void setEmvFetchDataHandler(EmvL2.EmvFetchDataHandler fetchDataHandler) {
        this.fetchDataHandler = fetchDataHandler;
    }
}
