package app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the sign-in screens.
 */
class NavArguments {
    class AuthArguments {
        /** The JWT login screen's argument: the token the calling app signs the cashier in with. */
        @Parcelize
        data class JwtLoginData(val jwt: String?) : Parcelable
    }
}
