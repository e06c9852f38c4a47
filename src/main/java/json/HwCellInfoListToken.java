package json;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwCellInfo;

import java.util.List;

/**
 * Keeps List<HwCellInfo> past erasure so Gson picks the element adapter.
 */
public final class HwCellInfoListToken extends TypeToken<List<HwCellInfo>> {
}
