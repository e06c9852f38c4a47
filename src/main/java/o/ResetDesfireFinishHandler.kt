package o

import io.weldaria.softpos.ResetDesfireActivity

class ResetDesfireFinishHandler(private val resetDesfire: ResetDesfireActivity) {
    /** Закрываем экран, если пришло значение false */
    suspend operator fun invoke(value: Boolean) {
        // True is ignored, and every false value calls finish again.
        if (!value) {
            resetDesfire.finish()
        }
    }
}
