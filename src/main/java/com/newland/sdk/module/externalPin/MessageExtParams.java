package com.newland.sdk.module.externalPin;

/**
 * Extra settings of showing a message on the external pad.
 */
public class MessageExtParams {
}
