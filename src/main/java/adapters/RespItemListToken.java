package adapters;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.resp.yn;

import java.util.List;

// keeps the generic list type for Gson
public final class RespItemListToken extends TypeToken<List<yn>> {
}
