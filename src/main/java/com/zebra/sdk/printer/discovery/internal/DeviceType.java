package com.zebra.sdk.printer.discovery.internal;

/**
 * The kind of device a network discovery asks for; only devices of that kind answer.
 */
public enum DeviceType {
    PRINTER,
    PRINT_SERVER
}
