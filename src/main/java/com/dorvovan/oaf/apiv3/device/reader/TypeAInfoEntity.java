package com.dorvovan.oaf.apiv3.device.reader;

public class TypeAInfoEntity {
    public String uid;
    public Object ats;
    public Object sak;
    public Object atqa;
}
