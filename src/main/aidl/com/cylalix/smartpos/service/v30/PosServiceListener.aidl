package com.cylalix.smartpos.service.v30;

/**
 * The one callback of the v30 pos service: an event type (2 magnetic card, 3 IC card, 5 RF card,
 * 11 security chip started, 21 debug backup) and the event's frame.
 */
interface PosServiceListener {
    void onPosEvent(int type, in byte[] data);
}
