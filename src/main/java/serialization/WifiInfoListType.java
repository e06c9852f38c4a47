/*
 * Carries List of WifiInfo so Gson can supply a matching list adapter.
 */
package serialization;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.List;

public final class WifiInfoListType extends TypeToken<List<WifiInfo>> {
}
