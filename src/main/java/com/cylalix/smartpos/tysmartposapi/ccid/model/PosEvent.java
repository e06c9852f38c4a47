package com.cylalix.smartpos.tysmartposapi.ccid.model;

/**
 * The last event the pos service reported, shared by the card reader and the EMV layer: eventType
 * 2 is a magnetic card, 3 an IC card, 5 an RF card, 11 the security chip started.
 */
public class PosEvent {

    public static int eventType;

    public static int icStatus;

    public static int nfcStatus;
}
