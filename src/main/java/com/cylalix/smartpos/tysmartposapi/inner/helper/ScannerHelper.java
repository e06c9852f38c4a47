package com.cylalix.smartpos.tysmartposapi.inner.helper;

/**
 * Scanner module helper. Scanning runs in a separate scanner app reached by intent, so there is no
 * device command to hold here.
 */
public class ScannerHelper {
}
