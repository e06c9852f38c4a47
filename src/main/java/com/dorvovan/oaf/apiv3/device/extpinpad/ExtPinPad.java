package com.dorvovan.oaf.apiv3.device.extpinpad;

public class ExtPinPad {
}
