/*
 * Client-side wrapper for the accessory binder service, which it looks up by name. Almost every
 * method fetches the binder again, forwards its arguments, and turns a RemoteException into -1,
 * null or a silent return. A few methods build TLV requests themselves or scan TLV replies for one
 * tag: system info, temporary RF registers, and scanner LED and cash-box requests through
 * setParametersEx. Service events come in on the AccessoryListener stub and are posted as messages
 * to EventHandler. EventHandler then calls every registered EventListener while holding the
 * mListeners lock. The stub is registered with the service when the first listener is added and
 * unregistered when the last one leaves.
 */
package com.pos.sdk.accessory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.PosLog;
import com.pos.sdk.servicemanager.POIServiceManager;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;
import com.pos.sdk.utils.PosUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single shared instance. All callers share one listener list and one event handler.
 */
public class POIGeneralAPI {
    private static final String TAG= "POIGeneralAPI";

    private static final boolean DEBUG = PosConstants.DEBUG;
    /**
     * Built eagerly during class initialization, so the constructor runs on whichever thread first
     * touches the class. That thread's looper, if it has one, is the looper that later delivers
     * events.
     */
    private static POIGeneralAPI mInstance = new POIGeneralAPI();
    /**
     * Stays null only when neither the constructing thread nor the process has a looper. In that
     * case AccessoryListener drops every incoming event.
     */
    private EventHandler mEventHandler;
    private AccessoryListener mAccessoryListener;
    /**
     * Guarded by its own monitor in registerListener, unregisterListener and handleMessage,
     * because binder-driven delivery and caller threads both reach it.
     */
    private ArrayList<EventListener> mListeners;

    /**
     * Values for the type argument of getVersion(int). They are passed to the service unchanged.
     */
    public static final int VERSION_TYPE_SP = 1;
    public static final int VERSION_TYPE_MP = 2;
    public static final int VERSION_TYPE_AP = 3;
    public static final int VERSION_TYPE_HW = 4;
    public static final int VERSION_TYPE_SDK = 5;
    public static final int VERSION_TYPE_PSN = 6; 
    public static final int VERSION_TYPE_DSN = 7;
    public static final int VERSION_TYPE_DSN2 = 8;
    public static final int VERSION_TYPE_KERNEL = 9;
    public static final int VERSION_TYPE_FLASHID = 10;
    public static final int VERSION_TYPE_CUSTOMER_NAME = 11;
    public static final int VERSION_TYPE_CUSTOMER_SUBNAME = 12;
    public static final int VERSION_TYPE_EXTERNAL_BASE = 0xFF00;    

    /**
     * Each LED constant occupies a separate bit, from 0x80 down to 0x10. setLed and setLedFlash
     * forward the led argument unchanged.
     */
    public static final int LED_RED     = 0x80;
    public static final int LED_YELLOW  = 0x40;
    public static final int LED_GREEN   = 0x20;
    public static final int LED_BLUE    = 0x10;

    /**
     * Values for setApplicationScene. A -1 from getCurrentApplicationScene means the binder call
     * failed, not that a scene was read.
     */
    public static final int PAYMENT_APPLICATION_SCENE_UNENCRYPTED = 0;
    public static final int PAYMENT_APPLICATION_SCENE_MAG_ENCRYPTED = 1;
    public static final int PAYMENT_APPLICATION_SCENE_ENCRYPTED = 2;

    // User can access RF related registers
    public static final int RF_REGISTER_TYPE_A = 0x3D;
    public static final int RF_REGISTER_TYPE_B = 0x3E;
    public static final int RF_REGISTER_TYPE_F = 0x40;
    public static final int RF_REGISTER_TYPE_M1_OCCV = 0x32;
    public static final int RF_REGISTER_ADDR = 0x27;
    public static final int RF_REGISTER_PERMIT_TYPE_FOR_DETECT = 0x3F;
    public static final int RF_REGISTER_DIGITAL_TEST = 0x50;
    public static final int RF_REGISTER_CARRIER_ON = 0x51;
    public static final int RF_REGISTER_CARRIER_OFF = 0x52;
    public static final int RF_REGISTER_CARRIER_RESET = 0x53;
    public static final int RF_REGISTER_WUPA = 0x54;
    public static final int RF_REGISTER_WUPB = 0x55;
    public static final int RF_REGISTER_POLLING = 0x56;
    public static final int RF_REGISTER_ACTIVE = 0x57;
    public static final int RF_REGISTER_TRANSAC_A = 0x58;
    public static final int RF_REGISTER_TRANSAC_B = 0x59;

    // RF development debug usage
    public static final int RF_REGISTER_CACHE_BUF_SIZE = 0x36;
    /**
     * setRFTempRegister sends a one-byte payload for every tag from 0x31 to 0x3C except 0x36. For
     * example, 0x37 carries (byte)lValue.
     */
    public static final int RF_REGISTER_TYPE_A_OCCV = 0x31;             // A
    public static final int RF_REGISTER_TYPE_A_MICV = 0x33;
    public static final int RF_REGISTER_TYPE_B_MICV = 0x34;             // B
    public static final int RF_REGISTER_TYPE_F_MICV = 0x35;             // F
    public static final int RF_REGISTER_TYPE_A_ANTENNA_GAIN = 0x3A;
    public static final int RF_REGISTER_TYPE_B_ANTENNA_GAIN = 0x3B;
    public static final int RF_REGISTER_TYPE_F_ANTENNA_GAIN = 0x3C;
    public static final int RF_REGISTER_TYPE_A_SENSITIVITY = 0x37;
    public static final int RF_REGISTER_TYPE_B_SENSITIVITY = 0x38;
    public static final int RF_REGISTER_TYPE_F_SENSITIVITY = 0x39;

    // RF development debug usage
    public static final int RF_REGISTER_TYPE_ISO15693 = 0x41;

    // RF development debug usage, modulation setting
    public static final int RF_REGISTER_TYPE_A_MODULATION_TABLE = 0x4D;
    /**
     * These modulation tags lie above 0x3C, so setRFTempRegister writes them through the int
     * overload of constructTlvObject.
     */
    public static final int RF_REGISTER_TYPE_B_MODULATION_TABLE = 0x4E;
    public static final int RF_REGISTER_TYPE_F_MODULATION_TABLE = 0x4F;
    public static final int RF_REGISTER_TYPE_A_MODULATION_SOURCE = 0x4A;
    public static final int RF_REGISTER_TYPE_B_MODULATION_SOURCE = 0x4B;
    public static final int RF_REGISTER_TYPE_F_MODULATION_SOURCE = 0x4C;

    // System information
    public static final int SYSTEM_INFO_TAG_BATTERY_VOLTAGE = 0xA1;

    /**
     * The message codes are private. Only AccessoryListener posts them, and only EventHandler
     * reads them.
     */
    private static final int ACCESSORY_MSG_ONINFO = 1;
    private static final int ACCESSORY_MSG_ONERROR = 2;
    private static final int ACCESSORY_MSG_ONTRANSMIT_RAW_CMD_RET = 3;

    private POIGeneralAPI () {
        mListeners = new ArrayList<EventListener>();
        Looper looper;
        // Prefers the looper of the constructing thread. If that thread has none, the main looper
        // is used.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // One stub instance is kept for the object's lifetime. registerListener and
        // unregisterListener must pass the same stub to the service.
        mAccessoryListener = new AccessoryListener();
    }

    public static POIGeneralAPI getDefault() {
        return mInstance;
    }

    /**
     * Resolved through ServiceManager on every call rather than cached. Each API call therefore
     * reaches whatever binder is registered under that name at that moment.
     */
    private IPosAccessory getService() {
        return IPosAccessory.Stub.asInterface(ServiceManager.getService("com.pos.service.accessory"));
    }

    /**
     * The void setters give no sign of failure, because a RemoteException is caught and ignored.
     */
    public void setDateTime(byte[] data) {
        try {
            getService().setDateTime(data);
        } catch (RemoteException e) {
        }
    }

    public byte[] getDateTime() {
        try {
            return getService().getDateTime();
        } catch (RemoteException e) {
            return null;
        }
    }

    public String getSpVersion() {
        try {
            // PosUtils.checkVersion runs before the binder request. Of the version getters, only
            // getSpVersion calls it.
            PosUtils.checkVersion(TAG);
            return getService().getSpVersion();
        } catch (RemoteException e) {
            return null;
        }
    }

    public String getApVersion() {
        try {
            return getService().getApVersion();
        } catch (RemoteException e) {
            return null;
        }
    }

    public String getSdkVersion() {
        try {
            return getService().getSdkVersion();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * A null return can mean the binder call failed, or it can be what the service itself
     * returned.
     */
    public String getVersion(int type) {
        try {
            return getService().getVersion(type);
        } catch (RemoteException e) {
            return null;
        }
    }

    public void setLed(int led, boolean on) {
        try {
            getService().setLed(led, on);
        } catch (RemoteException e) {
        }
    }

    public void setLedFlash(int led, int onMs, int offMs) {
        try {
            getService().setLedFlash(led, onMs, offMs);
        } catch (RemoteException e) {
        }
    }

    public void setBeep(boolean enable, int freq, int duration) {
        try {
            getService().setBeep(enable, freq,duration);
        } catch (RemoteException e) {
        }
    }

    /**
     * Writes go straight to the service. setRFTempRegister instead builds a TLV locally and sends
     * it through setRFTempRegisterRaw.
     */
    public void setRFRegister(int tag, int hValue, int lValue) {
        try {
            getService().setRFRegister(tag, hValue, lValue);
        } catch (RemoteException e) {
        }
    }

    /**
     * The service fills rcvData as an out parameter. The int result is the service's status, or -1
     * when the binder call throws.
     */
    public int getRFRegister(byte[] sendData, PosByteArray rcvData) {
        try {
            return getService().getRFRegister(sendData, rcvData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getAttackedLogs(byte[] sendData, PosByteArray rcvData) {
        try {
            return getService().getAttackedLogs(sendData, rcvData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int switchI2CInteractive(byte[] sendData, PosByteArray rcvData) {
        try {
            return getService().switchI2CInteractive(sendData, rcvData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Synchronous variant. It returns the service status and fills rcvData.
     */
    public int transmitRawCmd(boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) {
        try {
            return getService().transmitRawCmd(autoSwitchOn, sendData, rcvData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getRFRegisterValue(int tag, int mask) {
        try {
            return getService().getRFRegisterValue(tag, mask);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setFactoryFlag (int flag) {
        try {
            return getService().setFactoryFlag(flag);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getFactoryFlag (int flag) {
        try {
            return getService().getFactoryFlag(flag);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int clearFactoryFlag (int flag) {
        try {
            return getService().clearFactoryFlag(flag);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setRFRegisterRaw(byte[] tlv) {
        try {
            return getService().setRFRegisterRaw(tlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setRFTempRegisterRaw(byte[] tlv) {
        try {
            return getService().setRFTempRegisterRaw(tlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int getRFTempRegisterValueRaw(byte[] rcvData, PosByteArray recvTlv) {
        try {
            return getService().getRFTempRegisterValueRaw(rcvData, recvTlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setParameters(byte[] inTlv, PosByteArray outTlv) {
        try {
            return getService().setParameters(inTlv, outTlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setProperty(String key, String value) {
        try {
            return getService().setProperty(key, value);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Builds a two-byte request of the tag followed by a zero byte. For 0xA1 the request is {0xA1,
     * 0x00}. The method then scans the reply's TLV objects for the first one with the same tag and
     * copies its data into outTlv.
     */
    public int getSystemInfo(int tag, PosByteArray outTlv) {
        // A null outTlv is rejected before any service call, since the result would have nowhere
        // to go.
        if (outTlv == null) {
            PosLog.e(TAG, "getSystemInfo:: invalid parameters!");
            return -1;
        }
        // The raw reply goes into a separate buffer, so outTlv receives only the matching value,
        // never the whole TLV list.
        PosByteArray tempOut = new PosByteArray();
        byte[] inTlv = new byte[]{(byte) tag, 0};
        int ret = getSystemInfo(inTlv, tempOut);
        if (ret == 0 && tempOut.buffer != null) {            
            PosTlv tlv = new PosTlv(tempOut.buffer);
            while (tlv.isValidObject()) {
                if (tlv.getTag() == tag) {
                    byte[] temp = tlv.getData();
                    // Arrays.copyOf gives outTlv its own array, apart from the parser's data. len
                    // is set to match.
                    outTlv.buffer = Arrays.copyOf(temp, temp.length);
                    outTlv.len = temp.length;
                    break;
                }
                tlv.nextObject();
            }
        }
        // The service status is returned even when no object matched. In that case outTlv is left
        // exactly as the caller passed it.
        return ret;
    }

    public int getSystemInfo(byte[] rcvData, PosByteArray recvTlv) {
        try {
            return getService().getSystemInfo(rcvData, recvTlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int setScannerLed(boolean on) {
        try {
            return getService().setScannerLed(on);
        } catch (RemoteException e) {
            return -1;
        }
    }

    public int openCashbox() {
        try {
            return getService().openCashbox();
        } catch (RemoteException e) {
            return -1;
        }
    }

    public String getSpVersionEx(int SPId) {
        try {
            return getService().getSpVersionEx(SPId);
        } catch (RemoteException e) {
            return null;
        }
    }

    public int setParametersEx(int SPId, byte[] inTlv, PosByteArray outTlv) {
        try {
            return getService().setParametersEx(SPId, inTlv, outTlv);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Sends one TLV with tag 0x8F and data {1, on ? 1 : 0} through setParametersEx. Passing a null
     * outTlv means no reply is collected.
     */
    public int setScannerLed(int SPId, boolean on) {
        byte[] data = new byte[2];
        data[0] = 1;
        data[1] = (byte)(on?1:0);
        byte[] inTlv = PosTlv.constructTlvObject(0x8F, data); 
        return setParametersEx(SPId, inTlv, null);
    }

    /**
     * Sends two writes to tag 0x8F: first {0, 0}, then {0, 1}. The second write happens only if
     * the first returned 0. The result is the first write's failure code or the second write's
     * status.
     */
    public int openCashbox(int SPId) {
        byte[] data = new byte[2];
        data[0] = 0;
        data[1] = 0;
        byte[] inTlv = PosTlv.constructTlvObject(0x8F, data);
        int ret = setParametersEx(SPId, inTlv, null);
        if (ret == 0) {
            // Blocks the calling thread for 500 ms between the two writes.
            PosUtils.delayms(500);
            data[0] = 0;
            data[1] = 1;
            inTlv = PosTlv.constructTlvObject(0x8F, data);
            ret = setParametersEx(SPId, inTlv, null);
        }
        return ret;
    }

    public int transmitRawCmdEx(int SPId, boolean autoSwitchOn, byte[] sendData, PosByteArray rcvData) {
        try {
            return getService().transmitRawCmdEx(SPId, autoSwitchOn, sendData, rcvData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Picks the payload width from the tag. Types A and B pack two bytes into a short, so hValue
     * 0x12 and lValue 0x34 become 0x1234. lValue is ORed in unmasked, so it must stay within 0–255
     * to leave hValue intact. Any exception leaves ret at -1.
     */
    public int setRFTempRegister(int tag, int hValue, int lValue) {
        int ret = -1;
        try{
            byte[] inTlv;
            switch (tag) {
                case RF_REGISTER_TYPE_A:
                case RF_REGISTER_TYPE_B:
                    // high byte selects the sub-register, low byte carries the value
                    inTlv = PosTlv.constructTlvObject(tag, (short)((hValue << 8) | lValue));
                    break;
                default:
                    // Tags from 0x31 to 0x3C, except 0x36, get a single byte. Tag 0x36 and every
                    // other tag, such as 0x4D, use the int overload.
                    if (tag != RF_REGISTER_CACHE_BUF_SIZE && tag >= RF_REGISTER_TYPE_A_OCCV && tag <= RF_REGISTER_TYPE_F_ANTENNA_GAIN) {
                        inTlv = PosTlv.constructTlvObject(tag, (byte)lValue);
                    } else {
                        inTlv = PosTlv.constructTlvObject(tag, lValue);
                    }
                    break;
            }
            ret = setRFTempRegisterRaw(inTlv);
            // Any non-zero status is logged and returned unchanged.
            if (ret != 0) {
                PosLog.e(TAG, "setRFRegister:: failed!");
            }
        }
        catch(Exception e){
        }
        return ret;
    }

    /**
     * Requests every temporary register at once by sending a null request. It then scans for the
     * tag. A and B data are read as (sub-register, value) byte pairs matched against mask. Other
     * tags are decoded by length: 1 byte unsigned, or 2 or 4 bytes big-endian. If nothing matches,
     * ret is returned, which is 0 after a successful read.
     */
    public int getRFTempRegisterValue(int tag, int mask) {
        PosByteArray rcvData = new PosByteArray();
        int ret = -1;
        try {
            ret = getService().getRFTempRegisterValueRaw(null, rcvData);
            if (ret == 0) {
                PosTlv tlv = new PosTlv(rcvData.buffer);
                while(tlv.isValidObject()){
                    if (tlv.getTag() == tag) {
                        byte[] value = tlv.getData();
                        switch (tag) {
                            case RF_REGISTER_TYPE_A:
                            case RF_REGISTER_TYPE_B:
                                // Steps two bytes at a time through the data. For {0x01, 0x20,
                                // 0x02, 0x30} with mask 0x02, the result is 0x30.
                                for (int i = 0; i < value.length; i+=2) {
                                    if ((value[i] & 0xFF) == mask) {
                                        return (value[i+1] & 0xFF);
                                    }
                                }
                                break;
                            default:
                                // Lengths other than 1, 2 or 4 are logged. The scan then moves on
                                // to later objects.
                                if (value.length == 1) {
                                    return (value[0] & 0xFF);
                                } else if (value.length == 2) {
                                    return PosUtils.bytesToShortBe(value);
                                } else if (value.length == 4) {
                                    return PosUtils.bytesToIntBe(value);
                                } else {
                                    PosLog.e(TAG, "getRFTempRegisterValue:: Parse value length error, len= " + value.length);
                                }
                                break;                            
                        }
                    }
                    tlv.nextObject();
                }
            }
        }
        catch(RemoteException e){
        }
        return ret;
    }

    public int getAntennaPerformance(PosByteArray outData) {
        try {
            return getService().getAntennaPerformance(outData);
        } catch (RemoteException e) {
            return -1;
        }
    }

    // Applies the SP command timeout (ms) to the last SP.
    public int setSpCmdTimeout(long timeout_ms) {
        // Targets the highest SP id, which is the count minus one. With 3 SPs, id 2 is used. With
        // none, -1 is passed to the service.
        POIServiceManager manager = POIServiceManager.getDefault();
        int numberOfTchSP = manager.getNumberOfSp() - 1;
        return setSpCmdTimeout(numberOfTchSP, timeout_ms);	
    }

    /**
     * Per-SP form. The timeout is in milliseconds and is forwarded as a long.
     */
    public int setSpCmdTimeout(int SPId, long timeout_ms) {
        try {
            return getService().setSpCmdTimeout(SPId, timeout_ms);
        }catch (RemoteException e) {
            return -1;
        }
    }

    public int setApplicationScene(int scene) {
        try {
            return getService().setApplicationScene(scene);
        }catch (RemoteException e) {
            return -1;
        }
    }    

    public int getCurrentApplicationScene() {
        try {
            return getService().getCurrentApplicationScene();
        }catch (RemoteException e) {
            return -1;
        }
    }    


    /*
    @{ Event Listeners
    */
    public interface EventListener {
        /**
         * All three callbacks run on EventHandler's looper thread while the mListeners lock is
         * held. The first argument is always the shared instance.
         */
        void onInfo(POIGeneralAPI accessoryManager, int event, int info);
        void onError(POIGeneralAPI accessoryManager, int errId, int info);
        void onTransmitRawCmdRet(POIGeneralAPI accessoryManager, byte[] rcvData);
    }

    /**
     * Ignores null and duplicate listeners. When multi-user callbacks are unsupported, the list is
     * cleared first, so only the newest listener is kept. The stub is registered with the service
     * whenever the list size becomes 1. In single-listener mode, that happens on every accepted
     * call.
     */
    public void registerListener(EventListener listener) {
        synchronized (mListeners) {
            if (DEBUG) {
                PosLog.d(TAG, "registerListener listener= " + listener);
            }
            if (listener != null && !mListeners.contains(listener)) {
                if (!POIServiceManager.getDefault().isSupportMultiUsersCallback()) {
                    mListeners.clear();
                }
                mListeners.add(listener);
                if (mListeners.size() == 1) {
                    try {
                        getService().registerListener(mAccessoryListener);
                    } catch (RemoteException e) {
                        mListeners.remove(listener);
                    }
                }
            }
        }
    }

    /**
     * Removing a listener that is absent still runs the size check. So while the list is empty,
     * every call unregisters the stub from the service again.
     */
    public void unregisterListener(EventListener listener) {
        if (DEBUG) {
            PosLog.d(TAG, "unregisterListener listener= " + listener);
        }
        synchronized (mListeners) {
            mListeners.remove(listener);
            if (mListeners.size() == 0) {
                try {
                    getService().unregisterListener(mAccessoryListener);
                } catch (RemoteException e) {
                }
            }
        }
    }

    /**
     * Runs on the looper chosen in the constructor. It turns posted messages into listener
     * callbacks, one listener at a time.
     */
    class EventHandler extends Handler {
        private POIGeneralAPI mAccessoryManager;

        public EventHandler(POIGeneralAPI accessoryManager, Looper looper) {
            super(looper);
            mAccessoryManager = accessoryManager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case ACCESSORY_MSG_ONINFO:
                synchronized (mListeners) {
                    // Each listener call has its own try block. One listener throwing is logged
                    // and does not stop delivery to the rest.
                    for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if (DEBUG) {
                                PosLog.d(TAG, "onInfo listener= " + listener+ ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                            }
                            // For info and error messages, arg1 carries the event or error id and
                            // arg2 carries info, exactly as AccessoryListener packed them.
                            listener.onInfo(mAccessoryManager, msg.arg1, msg.arg2);
                        } catch (Exception e) {
                            PosLog.e(TAG, "Listener for onInfo failed", e);
                        }
                    }
                }
                break;
            case ACCESSORY_MSG_ONERROR:
                synchronized (mListeners) {
                    for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if (DEBUG) {
                                PosLog.d(TAG, "onError listener= " + listener+ ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                            }
                            listener.onError(mAccessoryManager, msg.arg1, msg.arg2);
                        } catch (Exception e) {
                            PosLog.e(TAG, "Listener for onError failed", e);
                        }
                    }
                }
                break;
            case ACCESSORY_MSG_ONTRANSMIT_RAW_CMD_RET:
                synchronized (mListeners) {
                    for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if (DEBUG) {
                                PosLog.d(TAG, "onTransmitRawCmdRet listener= " + listener);
                            }
                            // msg.obj is the byte array received from the binder callback. The
                            // same array instance is handed to every listener.
                            listener.onTransmitRawCmdRet(mAccessoryManager, (byte[])msg.obj);
                        } catch (Exception e) {
                            PosLog.e(TAG, "Listener for onTransmitRawCmdRet failed", e);
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * The service calls these methods on binder threads. They only post messages, so listeners are
     * called on the handler's looper in the order the events arrived.
     */
    class AccessoryListener extends  IPosAccessoryListener.Stub {
        @Override
        public void onInfo(int event, int info){
            if (mEventHandler != null) {
                // obtainMessage packs event into arg1 and info into arg2. No copy is made, because
                // both are ints.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(ACCESSORY_MSG_ONINFO, event, info));
            }
        }
        @Override
        public void onError(int errId, int info){
            if (mEventHandler != null) {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(ACCESSORY_MSG_ONERROR, errId, info));
            }
        }
        @Override
        public void onTransmitRawCmdRet(byte[] rcvData){
            if (mEventHandler != null) {
                // The received array travels as the message's obj. A null array from the service
                // is passed through unchanged.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(ACCESSORY_MSG_ONTRANSMIT_RAW_CMD_RET, rcvData));
            }            
        }        
    }
    /*
    @} Event Listeners
    */
}
