/*
 * Carries the List of CacheLocationOnline type so Gson can pick a list adapter.
 */
package serialization;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.CacheLocationOnline;

import java.util.List;

public final class CacheLocationListType extends TypeToken<List<CacheLocationOnline>> {
}
