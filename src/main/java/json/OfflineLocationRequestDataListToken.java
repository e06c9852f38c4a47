/*
 * Captures List<OfflineLocationRequestData> as a Gson type token for looking up a list adapter.
 */
package json;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequestData;

import java.util.List;

public final class OfflineLocationRequestDataListToken extends TypeToken<List<OfflineLocationRequestData>> {
}
