package adapters;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.tiles.store.FB;

import java.util.List;

// keeps the generic list type for Gson
public final class TileStoreItemListToken extends TypeToken<List<FB>> {
}
