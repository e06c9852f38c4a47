/*
 * Builds ESC/POS print jobs and sends them to a printer over a CommInterface link. The single
 * shared instance holds both the open link and the command buffer. open() finds and opens the
 * link, and printerInit() starts a fresh EscPosUtil buffer. The append and set methods add
 * commands to that buffer, and startPrint() flattens it into bytes, writes them in one call and
 * resets the buffer. Calls must come in the order open, printerInit, appends, startPrint:
 * appendBitmap, appendBarcode and appendQRCode use the buffer without a null check, while the
 * other appends return -1 or do nothing before printerInit.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;
import com.dorvovan.external.utils.EscPosUtil;
import com.dorvovan.external.utils.ImageUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class PrinterDevice implements Device {

    private Context mContext;
    /**
     * Created eagerly; with the private constructor this is the only instance, so all callers
     * share one link and one buffer.
     */
    private static PrinterDevice instance = new PrinterDevice();
    /**
     * Link found by open(Context); while it is non-null, open(Context) returns 0 without looking
     * up again. mCommInterface is the link actually used for I/O, set by open(CommInterface).
     */
    private CommInterface mUsbCdc = null;
    private CommInterface mCommInterface;
    private EscPosUtil escPosUtil;

    /**
     * Default USB ids that open(Context) uses for the lookup; setUsbConfig replaces them.
     */
    private int mPid = 0xC401;
    private int mVid = 0x294A;

    private PrinterDevice() {
    }

    public static PrinterDevice getInstance() {
        return instance;
    }

    /**
     * Takes effect only at the next lookup, so after a successful open(Context) it needs close()
     * before it matters.
     */
    public void setUsbConfig(int vid, int pid){
        mPid = pid;
        mVid = vid;
    }

    /**
     * Returns -1 when no device is found, otherwise the result of open(CommInterface); on failure
     * mUsbCdc is cleared so a later call retries the lookup.
     */
    public int open(Context context) {
        mContext = context;
        if (null == mUsbCdc) {
            mUsbCdc = DeviceHelper.getUsbCdc(context, mVid, mPid);
            if (null == mUsbCdc) {
                return -1;
            }
            int ret = open(mUsbCdc);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        }
        return 0;
    }

    /**
     * Always closes any current link first and looks up with mVid/mPid,
     * after passing the serial parameters to DeviceHelper.
     */
    public int open(Context context, int baudrate, int byteBits, int parity, int stopBits) {
        mContext = context;
        if (mUsbCdc != null) {
            close();
        }
        DeviceHelper.setParameters(baudrate, byteBits, parity, stopBits);
        mUsbCdc = DeviceHelper.getUsbCdc(context, mVid, mPid);
        if (null == mUsbCdc) {
            return -1;
        }
        int ret = open(mUsbCdc);
        if(ret != 0){
            mUsbCdc = null;
        }
        return ret;
    }


    /**
     * Replaces any buffered commands, then queues initialize, feed LineFeed lines and center
     * alignment, so later appends print centered until setAlign changes it.
     */
    public void printerInit(byte LineFeed) {
        LogUtils.debug("Enter printerInit");
        escPosUtil = new EscPosUtil();
        escPosUtil.addInitializePrinter();
        escPosUtil.addPrintAndFeedLines(LineFeed);
        escPosUtil.addSelectJustification(EscPosUtil.JUSTIFICATION.CENTER);
    }

    public void printerInit() {
        LogUtils.debug("Enter printerInit");
        printerInit((byte) 3);
    }

    public int appendPrnStr(String str, String charSet) {
        LogUtils.debug("Enter appendPrnStr");
        if (escPosUtil == null) {
            return -1;
        }
        // The trailing newline makes each call print as its own line.
        escPosUtil.addText(str + "\n", charSet);
        return 0;
    }

    public int appendPrnStr(String str) {
        LogUtils.debug("Enter appendPrnStr");
        if (escPosUtil == null) {
            return -1;
        }
        escPosUtil.addText(str + "\n", "GBK");
        return 0;
    }

    /**
     * Width is rounded up to whole bytes and height scaled to keep the aspect ratio. For example,
     * bmpWidth 100 gives pictureSize (100+7)/8 = 13 bytes and bmpWidth 104 dots, and a 200x150
     * source then gets height 104*150/200 = 78.
     */
    public void appendBitmap(Bitmap bmp, int bmpWidth, int alignmode) {
        LogUtils.debug("Enter appendBitmap");
        if (null == bmp) {
            LogUtils.debug("bmp.  null ");
            return;
        }
        // width in bytes, rounded up to whole bytes
        int pictureSize = bmpWidth + 7;
        pictureSize /= 8;

        bmpWidth = (pictureSize)<<3;
        int bmpHeight = (bmpWidth * bmp.getHeight()) / bmp.getWidth();
        int pixLen = 0;
        bmp = ImageUtils.toGrayscale(bmp);
        bmp = ImageUtils.resizeImage(bmp, bmpWidth, bmpHeight);
        byte[] pix = ImageUtils.bitmapToBWPix(bmp);
        pixLen = pix.length;
        // Height is recomputed from the pixel count, so the header carries the rows actually
        // produced rather than the scaled estimate.
        bmpHeight = pixLen / bmpWidth;
        // Only the low bit is kept, so the mode byte in the header is 0 or 1.
        alignmode = alignmode & 0x0001;
        int width = pictureSize;
        int hight = bmpHeight;
        // Raster header: width in bytes and height in dots, each as a low byte then a high byte; a
        // height of 300 is sent as 44, 1.
        byte[] prmt = {0x1D, 0x76, 0x30, (byte) alignmode,
                (byte) (width % 256), (byte) (width / 256),
                (byte) (hight % 256), (byte) (hight / 256)};
        escPosUtil.addArrayToCommand(prmt);
        byte[] picData = ImageUtils.pixToEscRastBitImageCmd(pix);
        escPosUtil.addArrayToCommand(picData);
    }

    public void appendBarcode(String barCode, int width, int height, EscPosUtil.HRI_POSITION hri_position, EscPosUtil.BARCODE_TYPE code_type) {
        LogUtils.debug("Enter appendCodeBar");

        // The byte casts keep only the low 8 bits, so a height of 300 is sent as 44.
        escPosUtil.addSetBarcodeHeight((byte) height);
        escPosUtil.addSetBarcodeWidth((byte) width);

        escPosUtil.addSelectPrintingPositionForHRICharacters(hri_position);

        if (code_type == EscPosUtil.BARCODE_TYPE.BARCODE_UPC_A) {
            escPosUtil.addUPCA(escPosUtil.genCodeB(barCode));
        } else if (code_type == EscPosUtil.BARCODE_TYPE.BARCODE_UPC_E) {
            escPosUtil.addUPCE(escPosUtil.genCodeB(barCode));
        } else if (code_type == EscPosUtil.BARCODE_TYPE.BARCODE_JAN13) {
            escPosUtil.addEAN13(escPosUtil.genCodeB(barCode));
        } else if(code_type == EscPosUtil.BARCODE_TYPE.BARCODE_JAN8){
            escPosUtil.addEAN8(escPosUtil.genCodeB(barCode));
        } else if(code_type == EscPosUtil.BARCODE_TYPE.BARCODE_CODE39){
            escPosUtil.addCODE39(escPosUtil.genCodeB(barCode));
        } else if(code_type == EscPosUtil.BARCODE_TYPE.BARCODE_ITF){
            escPosUtil.addITF(escPosUtil.genCodeB(barCode));
        } else if(code_type == EscPosUtil.BARCODE_TYPE.BARCODE_CODABAR){
            escPosUtil.addCODABAR(escPosUtil.genCodeB(barCode));
        }else if(code_type == EscPosUtil.BARCODE_TYPE.BARCODE_CODE93){
            escPosUtil.addCODE93(escPosUtil.genCodeB(barCode));
        }else{
            escPosUtil.addCODE128(escPosUtil.genCodeB(barCode));
        }
    }

    public void appendQRCode(String qrCode, int size) {
        LogUtils.debug("Enter appendQRCode");
        // The error-correction byte is fixed; size is cast to byte, so only its low 8 bits are
        // sent.
        escPosUtil.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        escPosUtil.addSelectSizeOfModuleForQRCode((byte) size);
        escPosUtil.addStoreQRCodeData(qrCode);
        escPosUtil.addPrintQRCode();
    }

    public void setAlign(EscPosUtil.JUSTIFICATION justification) {
        if (escPosUtil == null) {
            return;
        }
        LogUtils.debug("Enter setAlign {}", justification.toString());
        escPosUtil.addSelectJustification(justification);
    }

    public void setPrintModes(EscPosUtil.FONT font, EscPosUtil.ENABLE doubleHeight,
                              EscPosUtil.ENABLE doubleWidth,
                              EscPosUtil.ENABLE emphasized,
                              EscPosUtil.ENABLE Underline) {

        if (escPosUtil == null) {
            return;
        }
        LogUtils.debug("Enter setPrintModes {}", font.toString());
        escPosUtil.addSelectPrintModes(font, doubleHeight, doubleWidth, emphasized, Underline);
    }

    public void addSetLineSpacing(byte spacing) {
        if (escPosUtil == null) {
            return;
        }
        escPosUtil.addSetLineSpacing(spacing);
    }

    public void addPrintAndFeedLines(byte finally_spacing) {
        if (escPosUtil == null) {
            return;
        }
        escPosUtil.addPrintAndFeedLines(finally_spacing);
    }

    public int startPrint() {

        LogUtils.debug("Enter startPrint");

        if (escPosUtil == null || mCommInterface == null) {
            return -1;
        }
        // Copies the Vector<Byte> into a primitive array for commWrite.
        Vector<Byte> data = escPosUtil.getCommand();
        byte[] bt = new byte[data.size()];
        int i = 0;
        for (byte bytes : data) {
            bt[i++] = bytes;
        }

        // The buffer is reset before the write, so when the write fails the job is lost and must
        // be rebuilt; the new buffer holds no initialize command.
        escPosUtil = new EscPosUtil();
        LogUtils.error(ByteUtils.byteArray2HexString(bt));

        // Succeeds only when the whole array is written; a short write returns -1.
        int ret = mCommInterface.commWrite(bt, bt.length);
        if (ret != bt.length) {
            LogUtils.error("startPrint | commWrite = {}", ret);
            return -1;
        }

        return 0;
    }

    /**
     * Returns 0 as soon as the checks pass; the job runs on a new thread, which calls the listener
     * with -1 when the write is short, -1005 for the listed status bytes, and 0 otherwise.
     */
    public int startPrint(final OnFrameListener frameListener) {

        LogUtils.debug("Enter startPrint");

        if (escPosUtil == null || mCommInterface == null || frameListener == null) {
            return -1;
        }

        // The shared buffer and link are taken here, when startPrint is called.
        final Vector<Byte> data = escPosUtil.getCommand();
        escPosUtil = new EscPosUtil();
        final CommInterface comm = mCommInterface;

        new Thread(){
            @Override
            public void run() {
                byte[] ret = new byte[3];
                byte[] bt = new byte[data.size()];
                int i = 0;
                for (byte bytes : data) {
                    bt[i++] = bytes;
                }

                // Clears the receive buffer before writing, so the later read sees only the
                // printer's reply to this job.
                comm.commClearBuffer();
                int rlt = comm.commWrite(bt, bt.length);

                LogUtils.error("data.length {}", bt.length);

                // Logs in 1000-byte chunks: 2500 bytes gives 0-1000, 1000-2000 and 2000-2500, and
                // a length of exactly 2000 ends with an empty 2000-2000 chunk.
                for(int j=0; j < bt.length/1000 +1; j++){
                    LogUtils.error("start {}; end {}", j*1000,  Math.min((j+1)*1000,bt.length));
                    LogUtils.error("print data {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(bt,j*1000,  Math.min((j+1)*1000,bt.length))));
                }

                if(rlt != bt.length){
                    frameListener.onCommResult(-1, null);
                    return;
                }
                long startTime = System.currentTimeMillis();
                // Polls for up to 10 seconds; if nothing arrives, ret stays all zero and the
                // listener gets 0.
                while (System.currentTimeMillis() - startTime < 1000 * 10) {
                    rlt = comm.commRead(ret, 3);
                    if (rlt > 0) {
                        LogUtils.debug("commRead ret {}", rlt);
                        break;
                    }
                }

                // status bytes 22, 114 and 50 are reported as a printer error
                int err = 0;
                if (ret[0] == 22 || ret[0] == 114
                        || ret[0] == 50) {
                    err = -1005;
                }
                frameListener.onCommResult(err, null);
            }
        }.start();

        return 0;
    }


    /**
     * Returns -1 when the link is closed or the query write is short, -1005 for the listed status
     * bytes, and 0 otherwise. It also returns 0 when no reply arrives within one second, because
     * printStatus stays 0.
     */
    public int getStatus() {

        byte[] status = new byte[4];
        byte[] statuscmd = {0x10, 0x04, 0x04};

        LogUtils.debug("Enter getStatus");

        if (isDeviceClosed()) {
            return -1;
        }

        // Clears stale input so the read returns the reply to this query.
        mCommInterface.commClearBuffer();
        int ret = mCommInterface.commWrite(statuscmd, statuscmd.length);
        if (ret != statuscmd.length) {
            LogUtils.error("getStatus | commWrite = {}", ret);
            return -1;
        }

        long startTime = System.currentTimeMillis();
        byte printStatus = 0x00;
        int err = 0;
        while (System.currentTimeMillis() - startTime < 1000) {
            ret = mCommInterface.commRead(status, status.length);
            if (ret > 0) {
                printStatus = status[0];
                break;
            }
        }
        LogUtils.debug("getStatus status {}", String.format("0x%02X", printStatus));

        // status bytes 22, 114 and 50 are reported as a printer error
        if (printStatus == 22 || printStatus == 114
                || printStatus == 50) {
            err = -1005;
        }

        return err;
    }

    /**
     * Closes before opening so a link left open is reset. Returns -2 on null, otherwise the
     * commOpen result. mCommInterface is kept even when commOpen fails, so isDeviceClosed then
     * reports false.
     */
    @Override
    public int open(final CommInterface commInterface) {

        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        mCommInterface = commInterface;
        mCommInterface.commClose();
        int ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
        }
        return ret;
    }

    /**
     * Clears both references, so the next open(Context) looks up the device again.
     */
    @Override
    public void close() {
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }

        mCommInterface = null;
        mUsbCdc = null;
    }

    /**
     * Checks only whether a link reference is held, not whether the link is actually open.
     */
    @Override
    public boolean isDeviceClosed() {
        if (mCommInterface == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }
        return false;
    }

}
