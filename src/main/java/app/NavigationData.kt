package app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments of the request-connect (pairing) screen.
 */
class NavigationData {
    class ConnectRequest {
        /** The device that asks to be linked: its uuid names it to the server. */
        @Parcelize
        data class Payload(val deviceUuid: String) : Parcelable
    }
}
