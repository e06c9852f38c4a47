package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the session screen.
 */
class SessionModels {
    @Parcelize
    data class SessionData(val sessionUuid: String) : Parcelable
}
