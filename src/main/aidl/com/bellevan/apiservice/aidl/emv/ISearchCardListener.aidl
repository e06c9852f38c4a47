package com.bellevan.apiservice.aidl.emv;

import android.os.Bundle;

/** Which reader found a card; a swipe comes with its tracks. */
interface ISearchCardListener {
    void onCardInsert();
    void onCardTapped();
    void onCardSwiped(in Bundle track);
    void onError(int error);
}
