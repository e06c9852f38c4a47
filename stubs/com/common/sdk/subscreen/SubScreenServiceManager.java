package com.common.sdk.subscreen;

import com.common.standin.SubLcdBase;

/**
 * Stand-in for the "SubScreen" system service's manager: the sub-LCD of the Screens model.
 */
public class SubScreenServiceManager extends SubLcdBase {
}
