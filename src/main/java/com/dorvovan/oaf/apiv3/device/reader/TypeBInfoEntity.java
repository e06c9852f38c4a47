package com.dorvovan.oaf.apiv3.device.reader;

/** ISO 14443 type B activation data: ATQB and the ATTRIB response. */
public class TypeBInfoEntity {
    public byte[] atqb;
    public byte[] attrResp;

    public byte[] getAtqb() {
        return atqb;
    }

    public byte[] getAttrResp() {
        return attrResp;
    }
}
