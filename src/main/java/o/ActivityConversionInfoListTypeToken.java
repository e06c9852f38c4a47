package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.ActivityConversionInfo;

import java.util.List;

/**
 * Type token for {@code List<ActivityConversionInfo>}.
 */
public final class ActivityConversionInfoListTypeToken extends TypeToken<List<ActivityConversionInfo>> {
}
