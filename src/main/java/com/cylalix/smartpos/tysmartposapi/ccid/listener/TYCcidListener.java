package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Answers a CCID command that the pos service passes up; the returned bytes are the reply.
 */
public interface TYCcidListener {

    byte[] onCcidReceived(byte ccidCmd, byte slotNo, byte[] data);
}
