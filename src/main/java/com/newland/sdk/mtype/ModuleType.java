package com.newland.sdk.mtype;

/**
 * Standard module types of the device SDK.
 */
public enum ModuleType {

}
