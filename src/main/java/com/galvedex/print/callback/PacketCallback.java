package com.galvedex.print.callback;

/**
 * Callback of one print packet.
 */
public interface PacketCallback {
}
