package o

import io.weldaria.softpos.ResetDesfireActivity
import kotlinx.coroutines.CoroutineScope

class ResetDesfireUpdateCheck(private val resetDesfire: ResetDesfireActivity) {
    /** Запускаем проверку обновления только один раз */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!resetDesfire.updateFlowLaunched) {
            // The flag is set before the check, so it never reruns, even after failure.
            resetDesfire.updateFlowLaunched = true
            // Делаем новый флоу обновления
            resetDesfire.checkIfAppUpdateAvailable()
        }
    }
}
