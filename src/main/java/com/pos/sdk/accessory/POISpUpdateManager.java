/*
 * Forwards SP firmware-update settings and the update request to the binder service published as
 * "com.pos.service.spupdate", and relays that service's callbacks to app listeners. A single
 * Binder callback object, mSPUpdateListener, is registered with the service only while mListeners
 * holds at least one EventListener. Its onSuccess, onError and onProgressUpdate methods turn each
 * callback into a Message for EventHandler. EventHandler then delivers the event on its Looper's
 * thread to a copy of mListeners, taken under the same lock that registerListener and
 * unregisterListener hold. Events that arrive while no listener is registered reach no one, so
 * listeners must be registered before updateSpFirmware for the caller to see its progress and
 * result.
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

import java.util.ArrayList;

public class POISpUpdateManager {
    private static final boolean DEBUG = PosConstants.DEBUG;
    private static final String TAG = "POISpUpdateManager";

    /**
     * Message codes that PosSPUpdateListener posts and EventHandler switches on; each value must
     * stay distinct.
     */
    private static final int UPDATE_MSG_ONSUCCESS = 1;
    private static final int UPDATE_MSG_ONERROR = 2;
    private static final int UPDATE_MSG_ONPROGRESS_UPDATE = 3;

    /**
     * Created eagerly when the class is initialised, so the constructor's Looper.myLooper() sees
     * the thread that first touches the class.
     */
    private static POISpUpdateManager mInstance = new POISpUpdateManager();

    private PosSPUpdateListener mSPUpdateListener;
    private EventHandler mEventHandler;

    /**
     * Guarded by its own monitor; the list becoming non-empty or empty decides when the service
     * callback is registered or unregistered.
     */
    private ArrayList<EventListener> mListeners = new ArrayList<EventListener>();

    private POISpUpdateManager() {
        // Callbacks are delivered on the creating thread's Looper when it has one, else on the
        // main Looper; with neither, mEventHandler stays null and every service callback is
        // dropped.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }

        mSPUpdateListener = new PosSPUpdateListener();
    }

    public static POISpUpdateManager getDefault() {
        return mInstance;
    }

    /**
     * Looks the service up by name on each call rather than caching it, so each method talks to
     * whatever binder is published at that moment.
     */
    private IPosSPUpdate getService() {
        return IPosSPUpdate.Stub.asInterface(ServiceManager.getService("com.pos.service.spupdate"));
    }

    public void setUpdateMode(int mode) {
        // The value goes to the service unchanged; a RemoteException is discarded, so the caller
        // gets no sign that the call did not reach it.
        try {
            getService().setUpdateMode(mode);
        } catch (RemoteException e) {
        }
    }

    public void setNeedToVerify(int needToVerify) {
        try {
            getService().setNeedToVerify(needToVerify);
        } catch (RemoteException e) {
        }
    }

    public void setReboot(int reboot) {
        try {
            getService().setReboot(reboot);
        } catch (RemoteException e) {
        }
    }

    /**
     * The outcome of the update arrives only through registered EventListener callbacks, not as a
     * return value.
     */
    public void updateSpFirmware(String path) {
        try {
            getService().updateSpFirmware(path);
        } catch (RemoteException e) {
        }
    }

    public void registerListener(EventListener l) {
        synchronized(mListeners) {
            if (DEBUG) PosLog.d(TAG, "registerListener listener= " + l);
            // Null and already-registered listeners are ignored, so registering the same listener
            // twice keeps a single entry.
            if (l != null && !mListeners.contains(l)) {
                // if isSupportMultiUsersCallback return false, clear all listener before add new one
                if (!POIServiceManager.getDefault().isSupportMultiUsersCallback()) {
                    mListeners.clear();
                }
                mListeners.add(l);
                // Only the first listener triggers service registration; later ones share the same
                // PosSPUpdateListener. If that registration fails, the new listener is removed
                // again so the list stays empty, matching the unregistered service side.
                if (mListeners.size() == 1) {
                    try {
                        getService().registerListener(mSPUpdateListener);
                    } catch (RemoteException e) {
                        mListeners.remove(l);
                    }
                }
            }
        }
    }

    public void unregisterListener(EventListener l) {
        if (DEBUG) PosLog.d(TAG, "unregisterListener listener= " + l);
        synchronized(mListeners) {
            // Removing the last listener detaches the shared callback from the service; removing
            // an unknown listener leaves the list unchanged.
            mListeners.remove(l);
            if (mListeners.size() == 0) {
                try {
                    getService().unregisterListener(mSPUpdateListener);
                } catch (RemoteException e) {
                }
            }
        }
    }

    /**
     * Methods run on EventHandler's Looper thread; ret, count and the progress string are the
     * service's values passed through unchanged, and result is the manager that EventHandler was
     * built with.
     */
    public interface EventListener {
        void onSuccess(POISpUpdateManager result, int ret, int count);

        void onError(POISpUpdateManager result, int ret, int count);

        void onProgressUpdate(POISpUpdateManager result, String ret);
    }

    /**
     * The service calls these methods on a binder thread; each one only posts a message, so
     * listener code runs on the handler's thread instead.
     */
    class PosSPUpdateListener extends IPosSPUpdateListener.Stub {

        private PosSPUpdateListener() {
        }

        @Override
        public void onError(int ret, int count) {
            if (mEventHandler != null) {
                // ret and count travel as arg1 and arg2, which handleMessage hands to listeners
                // as-is.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONERROR, ret, count));
            }
        }

        @Override
        public void onProgressUpdate(String ret) throws RemoteException {
            if (mEventHandler != null) {
                // The progress string is carried in obj, the Message field that can hold an
                // object.
                Message msg = new Message();
                msg.what = UPDATE_MSG_ONPROGRESS_UPDATE;
                msg.obj = ret;
                mEventHandler.sendMessage(msg);
            }
        }

        @Override
        public void onSuccess(int ret, int count) throws RemoteException {
            if (mEventHandler != null) {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONSUCCESS, ret, count));
            }
        }

    }

    class EventHandler extends Handler {
        private POISpUpdateManager mAccessoryManager;

        public EventHandler(POISpUpdateManager manager, Looper looper) {
            super(looper);
            mAccessoryManager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case UPDATE_MSG_ONSUCCESS:
                    synchronized(mListeners) {
                        // Iterates over a copy, so a listener may register or unregister from
                        // inside its callback (the lock is reentrant) without a
                        // ConcurrentModificationException; a listener that throws is logged and
                        // the rest are still called.
                        for (EventListener l : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG) PosLog.d(TAG, "onInfo listener= " + l + ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                                l.onSuccess(mAccessoryManager, msg.arg1, msg.arg2);
                            } catch(Exception e) {
                                PosLog.e(TAG, "Listener for onInfo failed", e);
                            }
                        }
                    }
                    break;
                case UPDATE_MSG_ONERROR:
                    synchronized(mListeners) {
                        for (EventListener l : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG) PosLog.d(TAG, "onError listener= " + l + ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                                l.onError(mAccessoryManager, msg.arg1, msg.arg2);
                            } catch(Exception e) {
                                PosLog.e(TAG, "Listener for onError failed", e);
                            }
                        }
                    }
                    break;
                case UPDATE_MSG_ONPROGRESS_UPDATE:
                    synchronized(mListeners) {
                        for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG) PosLog.d(TAG, "onTransmitRawCmdRet listener= " + l);
                                l.onProgressUpdate(mAccessoryManager, (String)msg.obj);
                            } catch(Exception e) {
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
}
