package com.dorvovan.libpboc;

public class DynamicReaderLimitForExpressPay {
    public int transLimitlen;
    public Object CVMLimit;
    public Object FloorLimit;
    public Object supportRCTLCheck;
    public int CVMLimitlen;
    public int FloorLimitlen;
    public Object transLimit;
    public Object supportCVMLimitCheck;
    public Object supportFloorLimitCheck;
    public Object appProgID;
    public Object enable;
}
