package o

import android.content.Context
import android.hardware.display.DisplayManager

/** Whether the terminal has a customer display (a presentation display) for the reader. */
fun isReaderAvailable(context: Context): Boolean =
    context.getSystemService(DisplayManager::class.java)
        ?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)?.isNotEmpty() == true

/** The reader's presentation on the customer display: active while MainActivity shows it. */
object ReaderSession {
    @Volatile
    private var active = false

    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun setActive(active: Boolean) {
        this.active = active
    }
}
