/*
 * Captures the generic type List of Vw so Gson can choose a list adapter.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.crowdsourcing.record.Vw;

import java.util.List;

public final class VwListTypeToken extends TypeToken<List<Vw>> {
}
