/*
 * Captures List<OfflineLocationResponseData> as a Gson type token for looking up a list adapter.
 */
package json;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponseData;

import java.util.List;

public final class OfflineLocationResponseDataListToken extends TypeToken<List<OfflineLocationResponseData>> {
}
