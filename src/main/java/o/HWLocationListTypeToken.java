/*
 * Gson type token that captures List<HWLocation>, so the element type is still known at runtime
 * despite erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.HWLocation;

import java.util.List;

public final class HWLocationListTypeToken extends TypeToken<List<HWLocation>> {
}
