package com.newland.sdk.module.externalPin;

/**
 * Extra settings of a MAC calculation on the external pad.
 */
public class MacExtParams {
}
