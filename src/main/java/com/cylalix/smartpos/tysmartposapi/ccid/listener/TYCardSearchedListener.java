package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Told which kind of card the reader found while a search is running.
 */
public interface TYCardSearchedListener {

    void onMAGCardSearched(byte[] track);

    void onICCardSearched(int state);

    void onRFCardSearched(int state);
}
