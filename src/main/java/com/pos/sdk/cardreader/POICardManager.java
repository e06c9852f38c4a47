/*
 * Hands out per-type card reader wrappers, each built around a binder fetched from the system
 * service registered as "com.pos.service.cardreader". getDefault creates one shared manager. Its
 * constructor clears every cached reader and registers a receiver for the reconnect broadcast,
 * which clears them again so the next getter asks the service for a fresh binder. Each getter
 * locks on the manager, asks the service for its type's binder, wraps it once and returns that
 * cached wrapper on later calls. RemoteExceptions are swallowed and surface as a null reader or an
 * unknown type.
 */
package com.pos.sdk.cardreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosUtils;

public class POICardManager {
    private static final String TAG = "PosCardReaderManager";
    private static final boolean DEBUG = PosConstants.DEBUG;
    /**
     * Shared instance, built on the first getDefault call with that call's context; contexts
     * passed on later calls are not used.
     */
    private static POICardManager mInstance = null;

    /**
     * 卡槽类型
     */
    public static final int CARDREADER_TYPE_UNKNOW = 0x00;
    /**
     * The type values are single distinct bits, so a mask from getSupportTypes can be tested with
     * &, e.g. (types & CARDREADER_TYPE_PICC) != 0. The same values select which binder
     * getCardReaderByType asks the service for.
     */
    public static final int CARDREADER_TYPE_PSAM = 0x01;
    public static final int CARDREADER_TYPE_ICC = 0x02;
    public static final int CARDREADER_TYPE_MEMORY = 0x04;
    public static final int CARDREADER_TYPE_PICC = 0x08;
    public static final int CARDREADER_TYPE_FELICA = 0x100;

    public static final int CARDREADER_TYPE_MIFARE = 0x00000010;
    public static final int CARDREADER_TYPE_VICC = 0x00000020;
    public static final int CARDREADER_TYPE_SID = 0x00000040;
    public static final int CARDREADER_TYPE_MAG = 0x00000080;

    /**
     * APDU GET RESPONSE模式
     */
    public static final int CARDREADER_APDU_GET_RSP_TYPE_MANUAL = 0x00;//手动
    public static final int CARDREADER_APDU_GET_RSP_TYPE_AUTO = 0x01;//自动
    public static final int CARDREADER_APDU_GET_RSP_TYPE_MANUAL_BY_SDK = 0x02; //手动

    /**
     * 金融IC卡 产品工作电压
     */
    public static final int CARDREADER_VOLTAGE_50V = 0x00;
    public static final int CARDREADER_VOLTAGE_18V = 0x01;
    public static final int CARDREADER_VOLTAGE_33V = 0x02;

    public static final int CARDREADER_BAUDRATE_9600 = 0x11;
    public static final int CARDREADER_BAUDRATE_19200 = 0x12;
    public static final int CARDREADER_BAUDRATE_38400 = 0x13;

    /**
     * tlv tag
     */
    public static final int CARDREADER_TLV_TAG_BAUDRATE = 0x41;
    public static final int CARDREADER_TLV_TAG_VOLTAGE = 0x42;
    public static final int CARDREADER_TLV_TAG_WTX = 0x43;

    //Card Rate for PICC only
    public static final int CARDREADER_PICC_RATE_106K = 106000;
    public static final int CARDREADER_PICC_RATE_212K = 212000;
    public static final int CARDREADER_PICC_RATE_424K = 424000;
    public static final int CARDREADER_PICC_RATE_848K = 848000;

    //射频卡类型
    public static final int CARDREADER_PICC_CARD_TYPE_A = 0x01;
    public static final int CARDREADER_PICC_CARD_TYPE_B = 0x02;
    public static final int CARDREADER_PICC_CARD_TYPE_FELICA = 0x03;
    public static final int CARDREADER_PICC_CARD_TYPE_MIFARE = 0x04;
    public static final int CARDREADER_PICC_CARD_TYPE_VICC = 0x05;

    /**
     * Frame Mode for PICC only
     */
    public static final int CARDREADER_PICC_FRAME_MODE_SHORT = 0x07;
    public static final int CARDREADER_PICC_FRAME_MODE_NORMAL = 0x09;

    /**
     * Remove Mode for PICC only
     */
    public static final int CARDREADER_PICC_REMOVE_MODE_EMV = 0x45;
    public static final int CARDREADER_PICC_REMOVE_MODE_HALT = 0x48;
    public static final int CARDREADER_PICC_REMOVE_MODE_REMOVE = 0x52;
    public static final int CARDREADER_PICC_REMOVE_MODE_STOP = 0x53;

    /**
     * One cached wrapper per reader type. Null means not fetched yet or cleared by
     * resetCardReader, and each getter fills only its own field.
     */
    private PosMifareCardReader mMifareCardReader;
    private PosIccCardReader mIccCardReader;
    private PosPsamCardReader mPsamCardReader;
    private PosMemoryCardReader mMemoryCardReader;
    private PosPiccCardReader mPiccCardReader;
    private PosViccCardReader mViccCardReader;
    private PosSidCardReader mSidCardReader;
    private PosMagCardReader mMagCardReader;
    private PosFelicaCardReader mFelicaCardReader;

    /**
     * Queries the service on every call without caching. A RemoteException yields
     * CARDREADER_TYPE_UNKNOW (0), which tests false against every type bit.
     */
    public int getSupportTypes() {
		try {
			IPosCardReaderService service = getService();
			if (null == service) {
				return CARDREADER_TYPE_UNKNOW;
			}
			return service.getSupportTypes();
		} catch (RemoteException e) {
		}
		return CARDREADER_TYPE_UNKNOW;
	}

    /**
     * Builds the PSAM wrapper on first use. If the service returns no binder, the failure is
     * logged and null is returned; the field stays null, so the next call tries again. The getters
     * below repeat this pattern, each with its own type constant and field.
     */
    public PosPsamCardReader getPsamCardReader() {
        // Holding the manager's lock keeps two threads from each creating a wrapper for the same
        // type and one overwriting the other.
        synchronized (this) {
            if (null == mPsamCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_PSAM);
                if (null != binder) {
                    mPsamCardReader = new PosPsamCardReader(binder);
                } else {
                    PosLog.e(TAG, "getPsamCardReader failed!");
                }
            }
            return mPsamCardReader;
        }
    }

    /**
     * Same lazy pattern as the PSAM getter, for CARDREADER_TYPE_ICC and mIccCardReader.
     */
    public PosIccCardReader getIccCardReader() {
        synchronized (this) {
            if (null == mIccCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_ICC);
                if (null != binder) {
                    mIccCardReader = new PosIccCardReader(binder);
                } else {
                    PosLog.e(TAG, "getIccCardReader failed!");
                }
            }
            return mIccCardReader;
        }
    }

    public PosMemoryCardReader getMemoryCardReader() {
        synchronized (this) {
            if (null == mMemoryCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_MEMORY);
                if (null != binder) {
                    mMemoryCardReader = new PosMemoryCardReader(binder);
                } else {
                    PosLog.e(TAG, "getMemoryCardReader failed!");
                }
            }
            return mMemoryCardReader;
        }
    }

    /**
     * Same lazy pattern, for contactless (PICC) readers with type 0x08.
     */
    public PosPiccCardReader getPiccCardReader() {
        synchronized (this) {
            if (null == mPiccCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_PICC);
                if (null != binder) {
                    mPiccCardReader = new PosPiccCardReader(binder);
                } else {
                    PosLog.e(TAG, "getPiccCardReader failed!");
                }
            }
            return mPiccCardReader;
        }
    }

    /**
     * Same lazy pattern, for CARDREADER_TYPE_MIFARE; this binder is requested separately from the
     * PICC one.
     */
    public PosMifareCardReader getMifareCardReader() {
        synchronized (this) {
            if (null == mMifareCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_MIFARE);
                if (null != binder) {
                    mMifareCardReader = new PosMifareCardReader(binder);
                } else {
                    PosLog.e(TAG, "getMifareCardReader failed!");
                }
            }
            return mMifareCardReader;
        }
    }

    public PosViccCardReader getViccCardReader() {
        synchronized (this) {
            if (null == mViccCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_VICC);
                if (null != binder) {
                    mViccCardReader = new PosViccCardReader(binder);
                } else {
                    PosLog.e(TAG, "getViccCardReader failed!");
                }
            }
            return mViccCardReader;
        }
    }

    /**
     * Same lazy pattern, for CARDREADER_TYPE_SID and mSidCardReader.
     */
    public PosSidCardReader getSidCardReader() {
        synchronized (this) {
            if (null == mSidCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_SID);
                if (null != binder) {
                    mSidCardReader = new PosSidCardReader(binder);
                } else {
                    PosLog.e(TAG, "getSidCardReader failed!");
                }
            }
            return mSidCardReader;
        }
    }

    /**
     * Same lazy pattern, for CARDREADER_TYPE_MAG and mMagCardReader.
     */
    public PosMagCardReader getMagCardReader() {
        synchronized (this) {
            if (null == mMagCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_MAG);
                if (null != binder) {
                    mMagCardReader = new PosMagCardReader(binder);
                } else {
                    PosLog.e(TAG, "getMagCardReader failed!");
                }
            }
            return mMagCardReader;
        }
    }

    /**
     * Same lazy pattern, for CARDREADER_TYPE_FELICA (0x100), a bit outside the low byte used by
     * the other types.
     */
    public PosFelicaCardReader getFelicaCardReader() {
        synchronized (this) {
            if (null == mFelicaCardReader) {
                IBinder binder = getCardReaderByType(CARDREADER_TYPE_FELICA);
                if (null != binder) {
                    mFelicaCardReader = new PosFelicaCardReader(binder);
                } else {
                    PosLog.e(TAG, "getFelicaCardReader failed!");
                }
            }
            return mFelicaCardReader;
        }
    }

    /**
     * Private, so instances come only from getDefault. The caches start cleared before the
     * receiver is registered, so a reconnect broadcast can only ever reset fields that are already
     * in a known state.
     */
    private POICardManager(Context context) {
        resetCardReader();
        // 注册监听来重置设备
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pos.action.RECONNECT_POS_SERVICE");
        // Registering on the given context means a reconnect broadcast delivered there clears the
        // caches, so wrappers holding binders from the old service connection are not handed out
        // again.
        context.registerReceiver(mReceiver, intentFilter);
        PosUtils.checkVersion(TAG);
    }

    /**
     * The class-level lock makes concurrent first calls create only one manager; the context
     * argument matters only on that first call.
     */
    public static POICardManager getDefault(Context context) {
        synchronized (POICardManager.class) {
            if (null == mInstance) {
                mInstance = new POICardManager(context);
            }
        }
        return mInstance;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DEBUG) PosLog.d(TAG, "onReceive:: action= " + action);
            // Only the reconnect action resets the readers; any other action is just logged in
            // debug builds.
            if (action.equals("com.pos.action.RECONNECT_POS_SERVICE")) {
                // 服务重连时，需要重置各模块
                resetCardReader();
            }
        }
    };

    /**
     * Looks the service up by name on every call instead of caching it, so after a reconnect the
     * binder of the newly registered service is used.
     */
    private IPosCardReaderService getService() {
        IBinder binder = ServiceManager.getService("com.pos.service.cardreader");
        return IPosCardReaderService.Stub.asInterface(binder);
    }

    /**
     * Returns null when the remote call throws; the getters treat null as failure and leave their
     * cache empty.
     */
    private IBinder getCardReaderByType(int iType) {
        try {
            IPosCardReaderService service = getService();
            if (null == service) {
                return null;
            }
            return service.getCardReaderByType(iType);
        } catch (RemoteException re) {
        }
        return null;
    }

    /**
     * Drops every cached wrapper without contacting the service, so each getter fetches a new
     * binder on its next call.
     */
    private void resetCardReader() {
        synchronized (this) {
        mPsamCardReader = null;
        mIccCardReader = null;
        mMemoryCardReader = null;
        mPiccCardReader = null;
        mMifareCardReader = null;
        mViccCardReader = null;
        mSidCardReader = null;
        mMagCardReader = null;
        mFelicaCardReader = null;
        }
    }
}
