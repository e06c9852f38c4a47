/* Stand-in for the location SDK class NeighborCell (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request.cell;

public class NeighborCell {
    public int cNum;
    public int pId;
    public short rssi;
}
