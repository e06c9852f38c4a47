/* Stand-in for the location SDK class RequestExtraInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request;

import java.util.List;

public class RequestExtraInfo {
    public int arStatus;
    public List<CacheLocationOnline> cacheLocationList;
    public List<IndoorLocation> indoorGlobalLocation;
    public List<IndoorLocation> indoorLocalLocation;
    public int isFilter;
    public NLPLocationOnLine nlpLastLocation;
}
