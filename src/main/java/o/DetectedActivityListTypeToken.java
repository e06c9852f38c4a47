package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.entity.activity.DetectedActivity;

import java.util.List;

/**
 * Type token for {@code List<DetectedActivity>}.
 */
public final class DetectedActivityListTypeToken extends TypeToken<List<DetectedActivity>> {
}
