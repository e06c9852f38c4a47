package com.cylalix.smartpos.emv.trade;

/**
 * Marker shared by the EMV terminal and process classes.
 */
public interface Tag {
}
