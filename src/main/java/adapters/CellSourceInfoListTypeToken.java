/*
 * Subclassing TypeToken records List<CellSourceInfo> as the generic type that Gson can resolve
 * adapters for.
 */
package adapters;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.cell.CellSourceInfo;

import java.util.List;

public final class CellSourceInfoListTypeToken extends TypeToken<List<CellSourceInfo>> {
    public CellSourceInfoListTypeToken() {
    }
}
