package com.pos.device.ped;

/**
 * The card command that carries an offline PIN to the card.
 */
public class IccOfflinePinApdu {
}
