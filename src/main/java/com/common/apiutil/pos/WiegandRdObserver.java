/*
 * Turns java.util.Observer notifications into WiegandRdlistener callbacks. Each update is logged
 * and only the text before the first ';' reaches onRecv.
 */
package com.common.apiutil.pos;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Observable;
import java.util.Observer;

public class WiegandRdObserver implements Observer {
    private static final String TAG = "WiegandRdObserver";
    private WiegandRdlistener mWiegandRdlistener;

    public WiegandRdObserver(WiegandRdlistener WiegandRdlistener) {
        mWiegandRdlistener = WiegandRdlistener;
    }

    @Override
    public void update(Observable o, Object arg) {
        String msg = arg.toString();
        SentryLogcatAdapter.e(TAG, "update: " + msg);
        String[] fields = msg.split(";");
        // For an argument whose text is "1234;26", only "1234" is passed on; text without ';' is
        // passed whole.
        String indata = fields[0];
        mWiegandRdlistener.onRecv(indata);
    }
}
