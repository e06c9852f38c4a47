package app

import android.os.Process

/** The uid of the app's process, which ScreenState compares its stored uid with. */
class UidProvider {
    fun currentUid(): Int = Process.myUid()

    companion object {
        @JvmField
        val instance = UidProvider()
    }
}
