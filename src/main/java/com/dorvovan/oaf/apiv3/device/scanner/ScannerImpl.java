/*
 * Drives barcode reading in two separate ways: camera scanning handed to a bound remote decode
 * service, and local decoding of raw frames through an ImageDecoder. For the service path,
 * initScanner stores the config and listener and binds when no proxy is held. mConn then fills
 * mCameraDecode and sends the same config Bundle that initScanner builds itself when the proxy
 * already exists. startScan needs that proxy, and stopScan, binder death and disconnection all
 * clear it, so startScan reports FAIL until initScanner runs again. For the local path, decode
 * keeps one decoder in mDecoderInfo, keyed by frame size, until closeDecoder releases it.
 */
package com.dorvovan.oaf.apiv3.device.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dorvovan.cameradecode.aidl.CameraDecode;
import com.dorvovan.cameradecode.aidl.OnDecodeListener;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * <OL>
 * <LI>描述：扫码器接口实现，用于控制照相扫码
 * <LI>使用之前必须调用initScanner方法
 * <LI>不用了必须调用stopScan方法
 * <OL>
 */
public class ScannerImpl implements Scanner {

    // 初始化结果回调
    private OnScannerListener mListener;

    /**
     * Application context set by the constructor; bindService and unbindService both go through it
     * with mConn, so the binding is tied to the application rather than to whatever context the
     * caller passed.
     */
    private Context mContext;

    /**
     * Non-null only after a successful onServiceConnected and before stopScan, binder death or
     * disconnection clears it. It is volatile because binderDied can null it from a binder thread,
     * and readers copy it to a local first so it cannot turn null between their check and their
     * call.
     */
    private volatile CameraDecode mCameraDecode;

    /**
     * Last config given to initScanner; onServiceConnected reads it when the bind completes, and
     * decode reads its custom Bundle for the resultBytes flag.
     */
    private ScannerCfgEntity mScannerCfgEntity;

    /**
     * Only creates the empty decoder cache; no service is bound until initScanner is called.
     */
    ScannerImpl(Context context) {
        LogUtils.error("ScannerImpl");
        mContext = context.getApplicationContext();
        mDecoderInfo = new DecoderInfo();
    }

    @Override
    public void initScanner(ScannerCfgEntity scannerCfgEntity, OnScannerListener listener) {
        // Null arguments return without any onInitResult callback, so a caller waiting on one gets
        // nothing.
        if (scannerCfgEntity == null || listener == null) {
            return;
        }

        try {
            LogUtils.error("initScanner");
            // Both must be saved before binding, because onServiceConnected initialises from them.
            // When bound, init runs below and SUCCESS is reported at once. When not bound, the
            // result arrives later from mConn, or FAIL is reported at once if binding fails. A
            // RemoteException reports nothing.
            this.mScannerCfgEntity = scannerCfgEntity;
            mListener = listener; // 保存回调
            // 未连接服务时先绑定服务，连接后再初始化；已连接则直接初始化
            if (mCameraDecode == null) {
                LogUtils.debug("mCameraDecode == null");
                if (mContext == null) {
                    LogUtils.debug("mContext == null");
                    // The listener is dropped before FAIL is sent, so no later mConn event can
                    // report a second result to it; the same holds after the failed bind below.
                    mListener = null;
                    listener.onInitResult(FAIL);
                    return;
                }

                LogUtils.debug("bindService");
                // Action and package together address the decode service, and BIND_AUTO_CREATE
                // starts that service if it is not already running.
                Intent intent = new Intent();
                intent.setAction("com.dorvovan.cameradecode.service");
                intent.setPackage("com.dorvovan.cameradecode.service");
                if (!mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE)) {
                    mListener = null;
                    listener.onInitResult(FAIL);
                }
            } else {
                Bundle bundle;
                // The app's custom Bundle is the base, so its extra keys reach the service, but
                // the five standard keys written next overwrite any entries of the same name.
                if (scannerCfgEntity.getCustomBundle() == null) {
                    bundle = new Bundle();
                } else {
                    bundle = scannerCfgEntity.getCustomBundle();
                }
                bundle.putBoolean(IS_USE_FRONT_CCD, scannerCfgEntity.isUsedFrontCcd());
                bundle.putBoolean(IS_BLUK_MODE, scannerCfgEntity.isBulkMode());
                bundle.putInt(INTERVAL, scannerCfgEntity.getInterval());
                bundle.putBoolean(IS_AUTO_FOCUS, scannerCfgEntity.isAutoFocus());
                // The preview key stores the inverse: isNeedPreview true writes false under
                // "isNoDsp".
                bundle.putBoolean(IS_PREVIEW, !scannerCfgEntity.isNeedPreview());

                // Symbology switches are written last, so they override any is_use_decode_ keys
                // already in the custom Bundle.
                bundle = bundleConvert(scannerCfgEntity, bundle);

                LogUtils.debug("initScanner IS_BLUK_MODE{}:", scannerCfgEntity.isBulkMode());
                LogUtils.debug("initScanner IS_BLUK_MODE{}:", bundle.getBoolean(IS_BLUK_MODE));
                // Builds the same Bundle as onServiceConnected does; a new key must be added in
                // both places.
                mCameraDecode.initScanner(bundle);
                listener.onInitResult(SUCCESS);
            }
        } catch (RemoteException hide) {
        }
    }

    /**
     * scannerCfgEntity里面的SymbolEnumList转换bundle
     * 如果包含枚举,就解析对应的码制类型,
     * bundle 配置解码制类型,用户可根据需要对码制进行裁剪
     * @param scannerCfgEntity 扫码配置
     * @param bundle 待写入码制开关的bundle
     * @return 写入码制开关后的bundle
     */
    private Bundle bundleConvert(ScannerCfgEntity scannerCfgEntity, Bundle bundle) {
        // A null list enables every type. A non-null list first writes false for every constant,
        // then true for each listed one. Example: a list holding only QR leaves is_use_decode_QR
        // true and every other key false. An empty list therefore disables all types, and
        // duplicates are harmless.
        List<SymbolEnum> symbolEnumList = scannerCfgEntity.getSymbolEnumList();
        if (symbolEnumList == null) {
            LogUtils.debug("bundleConvert app does not config the SymbolEnumList, enable all SymbolEnum");
            SymbolEnum[] symbolEnums = SymbolEnum.values();
            for (SymbolEnum symbolEnum : symbolEnums) {
                bundle.putBoolean(symbolEnum.getValue(), true);
            }
        }else{
            LogUtils.debug("bundleConvert app config the SymbolEnumList, disable all SymbolEnum first");
            // Every key is written, so disabled types reach the service as explicit false entries
            // rather than missing keys.
            SymbolEnum[] symbolEnums = SymbolEnum.values();
            for (SymbolEnum symbolEnum : symbolEnums) {
                bundle.putBoolean(symbolEnum.getValue(), false);
            }
            LogUtils.debug("bundleConvert config the SymbolEnumList second");
            List<SymbolEnum> symbolEnumList1 = scannerCfgEntity.getSymbolEnumList();
            for (SymbolEnum symbolEnum : symbolEnumList1) {
                bundle.putBoolean(symbolEnum.getValue(), true);
            }
        }
        return bundle;
    }

    @Override
    public int startScan(int timeoutSec, final OnScannerListener listener) {

        try {
            LogUtils.debug("startScan");
            int ret;
            // 参数检查
            if (timeoutSec < 0 || listener == null) {
                return PARAM_INVALID;
            }

            // 未初始化返回失败
            CameraDecode cameraDecode = mCameraDecode;
            if (cameraDecode == null) {
                listener.onScannerResult(FAIL, null);
                return FAIL;
            }

            // 调用AIDL接口开始扫描
            ret = resultConvert(cameraDecode.startScan(timeoutSec, new OnDecodeListener.Stub() {
                @Override
                public void onDecodeResult(int ret, String resultString) {
                    LogUtils.debug("startScan callback retCode:{}", ret, resultString);
                    listener.onScannerResult(resultConvert(ret), resultString);
                }

                @Override
                public void onDecodeResult02(int ret, String type, String value) throws RemoteException {
                    LogUtils.debug("startScan callback02 retCode:{} type:{} value:{}", ret, type, value);
                }

                @Override
                public void onDecodeResult03(int ret, String type, byte[] value) throws RemoteException {
                    LogUtils.debug("startScan callback03 retCode:{} type:{} value:{}", ret, type, ByteUtils.byteArray2HexString(value));
                    // The byte variant reaches the listener as hex text of the raw bytes, not as
                    // decoded characters.
                    listener.onScannerResult(resultConvert(ret), ByteUtils.byteArray2HexString(value));
                }
            }));
            return ret;
        } catch (RemoteException hide) {
            // A RemoteException returns FAIL without calling the listener.
            return FAIL;
        }
    }

    @Override
    public void stopScan() {
        LogUtils.error("stopScan");
        try {
            CameraDecode cameraDecode = mCameraDecode;
            if (cameraDecode != null) {
                LogUtils.error("mCameraDecode");
                cameraDecode.stopScan();
            }
            // Cleared before unbinding, so startScan immediately reports FAIL without calling the
            // service.
            mCameraDecode = null;
            if (mContext != null) {
                LogUtils.error("unbindService");
                // unbindService throws IllegalArgumentException when mConn is not bound, for
                // example on a second stopScan; that case is ignored.
                try {
                    mContext.unbindService(mConn);
                } catch (IllegalArgumentException e) {
                }
            }
        } catch (RemoteException hide) {
        }
    }

    /**
     * 首次绑定AIDL服务连接
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Sends FAIL to any listener still held, including one that was already sent SUCCESS,
            // because the success path keeps mListener.
            LogUtils.error("onServiceDisconnected");
            mCameraDecode = null;
            if (null != mListener)
                mListener.onInitResult(FAIL);
            mListener = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            // mScannerCfgEntity is non-null here, because initScanner stores it before binding and
            // rejects null.
            try {
                LogUtils.error("onServiceConnected");
                // The death recipient clears the proxy, so later startScan calls report FAIL
                // instead of calling into a dead binder.
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        LogUtils.error("set mCameraDecode = null");
                        mCameraDecode = null;
                    }
                }, 0);
                mCameraDecode = CameraDecode.Stub.asInterface(service);
                Bundle bundle;
                if (mScannerCfgEntity.getCustomBundle() == null){
                    bundle = new Bundle();
                    LogUtils.error("Scanner not custom");
                }else {
                    bundle = mScannerCfgEntity.getCustomBundle();
                    LogUtils.error("Scanner custom");
                }
                bundle.putBoolean(IS_USE_FRONT_CCD, mScannerCfgEntity.isUsedFrontCcd());
                bundle.putBoolean(IS_BLUK_MODE, mScannerCfgEntity.isBulkMode());
                bundle.putInt(INTERVAL, mScannerCfgEntity.getInterval());
                bundle.putBoolean(IS_AUTO_FOCUS, mScannerCfgEntity.isAutoFocus());
                bundle.putBoolean(IS_PREVIEW, !mScannerCfgEntity.isNeedPreview());

                bundle = bundleConvert(mScannerCfgEntity, bundle);
                mCameraDecode.initScanner(bundle);
                if (null != mListener)
                    mListener.onInitResult(SUCCESS);
            } catch (RemoteException hide) {
                // On failure the proxy is dropped and the connection released, so the next
                // initScanner binds again from the start.
                mCameraDecode = null;
                try {
                    mContext.unbindService(mConn);
                } catch (IllegalArgumentException e) {
                }
                if (null != mListener)
                    mListener.onInitResult(FAIL);
                mListener = null;
            }
        }
    };

    /**
     * 请求结果转换
     *
     * @param result 服务返回的结果码
     * @return 返回0表示成功，返回负数表示失败
     */
    private int resultConvert(int result) {
        // Maps service codes to caller codes. Examples: CANCEL (-5) becomes -2001, DEVICE_BUSY
        // (-4) and any unknown code such as -9 become -1, and PARAM_INVALID (-2) and TIMEOUT (-3)
        // pass through unchanged.
        switch (result) {
            case SUCCESS: // 成功
                return 0;
            case CANCEL: // 请求取消
                return -2001;
            case FAIL: // 失败
            case DEVICE_BUSY: // 设备繁忙
                return -1;
            case PARAM_INVALID: // 参数非法
                return PARAM_INVALID;
            case TIMEOUT: // 超时
                return TIMEOUT;
            default:
                return -1;
        }
    }

    // 扫描结果
    private final static int SUCCESS = 0; // 成功
    private final static int FAIL = -1; // 失败
    private final static int PARAM_INVALID = -2; // 参数无效
    private final static int TIMEOUT = -3; // 超时
    private final static int DEVICE_BUSY = -4; // 设备繁忙
    private final static int CANCEL = -5; // 取消

    /**
     * Bundle keys read by the decode service; the string values, not the constant names, must
     * match what the service expects.
     */
    private static final String IS_USE_FRONT_CCD = "is_use_front_ccd";
    private static final String IS_BLUK_MODE = "is_bluk_mode";
    private static final String INTERVAL = "interval";
    private static final String IS_AUTO_FOCUS = "is_auto_focus";
    private static final String IS_PREVIEW = "isNoDsp";


    @Override
    public String decode(byte[] data, int width, int height) {
        // Fixed default set of 14 types. A new set is built on each call, but the other overload
        // compares sets by content, not by identity.
        Set<SymbolEnum> set = new HashSet<>(64);
        set.add(SymbolEnum.CODABAR);
        set.add(SymbolEnum.CODE39);
        set.add(SymbolEnum.CODE93);
        set.add(SymbolEnum.CODE128);
        set.add(SymbolEnum.PDF417);
        set.add(SymbolEnum.QR);
        set.add(SymbolEnum.DATAMATRIX);
        set.add(SymbolEnum.RSS);
        set.add(SymbolEnum.EAN8);
        set.add(SymbolEnum.UPCE0);
        set.add(SymbolEnum.UPCE1);
        set.add(SymbolEnum.UPCA);
        set.add(SymbolEnum.EAN13);
        set.add(SymbolEnum.COMPOSITE);
        return decode(set, data, width, height);
    }

    @Override
    public String decode(Set<SymbolEnum> symbolEnums, byte[] data, int width, int height) {
        // Width and height of 0 are accepted; only negative sizes and null data return null.
        if (data == null || width < 0 || height < 0)
            return null;
        // The decoder is rebuilt only when the frame size changes or no decoder exists, and the
        // symbol set is applied only at that point. Example: a 640x480 call with {QR} followed by
        // a 640x480 call with {EAN13} still decodes with the QR-only decoder, until the size
        // changes or closeDecoder runs.
        if (width != mDecoderInfo.imageWidth || height != mDecoderInfo.imageHeight || mDecoderInfo.imageDecoder == null) {
            mDecoderInfo.imageWidth = width;
            mDecoderInfo.imageHeight = height;
            if (mDecoderInfo.imageDecoder != null)
                mDecoderInfo.imageDecoder.close();
            mDecoderInfo.imageDecoder = DecoderFactory.get(width, height);
            // A null set keeps the previous set; if there is none yet, open receives null.
            if (symbolEnums != null) {
                if (mDecoderInfo.symbolEnums == null)
                    mDecoderInfo.symbolEnums = symbolEnums;

                // The stored set is replaced only when the two sets differ in content.
                if (!(mDecoderInfo.symbolEnums.containsAll(symbolEnums) && symbolEnums.containsAll(mDecoderInfo.symbolEnums)))
                    mDecoderInfo.symbolEnums = symbolEnums;
            }
            mDecoderInfo.imageDecoder.open(mDecoderInfo.symbolEnums);
        }

        String str = mDecoderInfo.imageDecoder.decode(data, width, height);
        LogUtils.debug("解码结果 {}", str);
        if (TextUtils.isEmpty(str))
            return null;

        boolean isResultBytes = false;
        // resultBytes defaults to false when no config or custom Bundle exists, so without
        // initScanner the conversion below always runs.
        if (mScannerCfgEntity != null && mScannerCfgEntity.getCustomBundle() != null) {
            isResultBytes = mScannerCfgEntity.getCustomBundle().getBoolean("resultBytes", false);
        }
        LogUtils.debug("isResultBytes:{}", isResultBytes);

        // By default the decoder's hex text is turned back into bytes and then into a String using
        // the platform default charset; with resultBytes true, the hex text is returned unchanged.
        if (!isResultBytes)
            str = new String(ByteUtils.hexString2ByteArray(str));

        return str;
    }

    @Override
    public void closeDecoder() {
        LogUtils.debug("关闭解码器");
        // Resets every cache field, so the next decode builds a new decoder with the set it is
        // given; each step checks for null, so a second call does nothing more.
        if (mDecoderInfo.symbolEnums != null) {
            mDecoderInfo.symbolEnums.clear();
            mDecoderInfo.symbolEnums = null;
        }

        if (mDecoderInfo.imageDecoder != null) {
            mDecoderInfo.imageDecoder.close();
            mDecoderInfo.imageDecoder = null;
        }
        mDecoderInfo.imageWidth = mDecoderInfo.imageHeight = 0;
    }

    /**
     * Per-instance cache shared by decode and closeDecoder: the open decoder, the symbol set it
     * was opened with, and the frame size it was built for.
     */
    class DecoderInfo {
        Set<SymbolEnum> symbolEnums;
        ImageDecoder imageDecoder;
        int imageWidth;
        int imageHeight;
    }

    private final DecoderInfo mDecoderInfo;
}
