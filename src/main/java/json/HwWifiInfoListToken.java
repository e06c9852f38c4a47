/*
 * Captures List<HwCellInfo> as a Gson type token for looking up a list adapter.
 */
package json;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwWifiInfo;

import java.util.List;

public final class HwWifiInfoListToken extends TypeToken<List<HwWifiInfo>> {
}
