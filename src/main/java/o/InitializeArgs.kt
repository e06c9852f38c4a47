package o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The admin PIN screen's argument: the request it guards and the admin PIN that the calling app
 * gave for it.
 */
@Parcelize
data class InitializeArgs(val requestCommand: Int, val adminPin: String?) : Parcelable
