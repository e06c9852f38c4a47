/*
 * Wraps the "wiegandrd" system service, fetched once in the constructor, and calls its Open,
 * Close, isOpen, addListener and removeListener methods by reflection. Listeners are wrapped in
 * WiegandRdObserver objects kept in a local list, so removeListeners can later hand the same
 * objects back to the service. When the service is missing, each call logs "Not initialized" and
 * returns a default: -3 from open and close, false from isOpen. Reflection exceptions are
 * swallowed, so a failed call also yields that default.
 */
package com.common.apiutil.pos;

import android.content.Context;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class WiegandRd_Utils {
    private static final String TAG = "WiegandRd_Utils";
    private Context mContext;

    /**
     * Holds every observer created by addListener, so that removeListeners can unregister them
     * later.
     */
    private List<Observer> mWiegandRdObservers = null;

    /*wiegandrd*/
    private Class mWiegandRdManagerClass = null;
    private Object mWiegandRdManager = null;
    public static final String WIEGANDRD_SERVICE = "wiegandrd";

    public WiegandRd_Utils(Context context) {
        mContext = context;
        
        mWiegandRdObservers = new ArrayList<Observer>();
        
        mWiegandRdManager = mContext.getSystemService(WIEGANDRD_SERVICE);
        // stays null when the service is missing; the methods below check for that
        mWiegandRdManagerClass = mWiegandRdManager != null ? mWiegandRdManager.getClass() : null;
    }

    public int open() {
        // -3 is returned when the service is missing or the reflective call fails; otherwise the
        // service's own result is returned.
        int result = -3;
        if(mWiegandRdManagerClass != null) {
            try {
                Method m = mWiegandRdManagerClass.getMethod("Open");
                result = (Integer)m.invoke(mWiegandRdManager);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }
        }
        else{
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
        return result;
    }

    public int close() {
        int result = -3;
        if(mWiegandRdManagerClass != null) {
            try {
                Method m = mWiegandRdManagerClass.getMethod("Close");
                result = (Integer)m.invoke(mWiegandRdManager);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }
        }
        else{
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
        return result;
    }

    public boolean isOpen() {
        // false is returned both for a closed reader and for a missing or failing service, so the
        // two cases cannot be told apart.
        boolean result = false;
        if(mWiegandRdManagerClass != null) {
            try {
                Method m = mWiegandRdManagerClass.getMethod("isOpen");
                result = (Boolean)m.invoke(mWiegandRdManager);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }
        }
        else{
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
        return result;
    }

    public void addListener(WiegandRdlistener wiegandRdlistener) {
        if(mWiegandRdManagerClass != null) {
            try {
                Object object = new WiegandRdObserver(wiegandRdlistener);
                // The observer is stored before registration, so it stays in the list even when
                // invoke fails, and removeListeners will still try to remove it.
                mWiegandRdObservers.add((WiegandRdObserver)object);
                Method m = mWiegandRdManagerClass.getMethod("addListener", Observer.class);
                m.invoke(mWiegandRdManager, object);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }
        }
        else{
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
    }

    public void removeListeners() {
        if (mWiegandRdObservers != null) {
            // Entries are dropped from the list after removal, so a second call sends no
            // removals again.
            for (Observer obj : mWiegandRdObservers) {
                // Each removal goes through removeListener, which only logs when the service is
                // missing; the list is cleared either way.
                removeListener(obj);
            }
            mWiegandRdObservers.clear();
        } else {
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
    }

    /**
     * The observer is not removed from mWiegandRdObservers, so a later removeListeners sends its
     * removal again.
     */
    public void removeListener(Observer observer) {
        if(mWiegandRdManagerClass != null) {
            try {
                Method m = mWiegandRdManagerClass.getMethod("removeListener", Observer.class);
                m.invoke(mWiegandRdManager, observer);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            }
        }
        else{
            SentryLogcatAdapter.e(TAG, "Not initialized");
        }
    }
}
