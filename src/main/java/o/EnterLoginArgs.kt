package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the e-mail and mobile OTP sign-in screen.
 */
class EnterLoginArgs {
    class Request {
        /** Sign in by mobile number when byMobile, else by e-mail; address may come filled in. */
        @Parcelize
        data class Data(val byMobile: Boolean, val address: String?) : Parcelable
    }
}
