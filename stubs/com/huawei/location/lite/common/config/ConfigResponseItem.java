/* Stand-in for the location SDK class ConfigResponseItem (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.lite.common.config;

public class ConfigResponseItem {
    public String groupName;
    public String itemName;
    public String itemValue;
}
