package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.service.CcidListener;

/**
 * The CCID callback handed to the v30 pos service.
 */
public abstract class TYCcidDelegateV30 extends CcidListener.Stub {
}
