package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.service.CcidListener;

/**
 * The CCID callback handed to the legacy pos service.
 */
public abstract class TYCcidDelegate extends CcidListener.Stub {
}
