package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.entity.activity.ActivityTransitionEvent;

import java.util.List;

/**
 * Type token for {@code List<ActivityTransitionEvent>}.
 */
public final class ActivityTransitionEventListTypeToken extends TypeToken<List<ActivityTransitionEvent>> {
}
