/*
 * Gson type token that carries the generic type List<FB> for adapter lookups.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.crowdsourcing.record.FB;

import java.util.List;

public final class FBListTypeToken
        extends TypeToken<List<FB>> {

}
