package com.dorvovan.oaf.apiv3.device.reader;

public class TypeBInfoEntity {
    public Object atqb;
    public Object attrResp;
}
