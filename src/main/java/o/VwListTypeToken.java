/*
 * Gson type token that carries the generic type List<Vw> for adapter lookups.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.crowdsourcing.record.Vw;

import java.util.List;

public final class VwListTypeToken
        extends TypeToken<List<Vw>> {

}
