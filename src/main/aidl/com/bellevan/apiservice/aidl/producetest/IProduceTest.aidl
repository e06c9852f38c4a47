package com.bellevan.apiservice.aidl.producetest;

/** Factory test controls. */
interface IProduceTest {
    int openWbsGpio(int control, int type);
}
