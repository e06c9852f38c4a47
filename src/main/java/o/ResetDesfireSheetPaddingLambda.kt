/*
 * Chooses the Insetter padding for the reset activity: the DSL callback passes the activity's
 * Context to a dispatcher check, and its Boolean answer picks no padding or bottom-only padding.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import android.content.Context
import android.os.Process
import android.os.SystemClock
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import java.util.Random

internal class ResetDesfireSheetPaddingLambda(private val host: ResetDesfireActivity) :
    Function1<InsetterApplyTypeDsl, Unit> {

    override fun invoke(dsl: InsetterApplyTypeDsl) {
        applyPadding(dsl)
    }

    private fun applyPadding(dsl: InsetterApplyTypeDsl) {
        // Passed as the dispatcher's only argument; the result is cast to Boolean, so any other
        // return type throws ClassCastException.
        val context: Context = host as Context
        // The first and last arguments select the check inside the dispatcher; the rest are runtime noise.
        val matches = Function0Dispatcher.dispatch(
            1371171636,
            Process.getStartElapsedRealtime().toInt(),
            arrayOf<Any?>(context),
            Thread.currentThread().id.toInt(),
            SystemClock.elapsedRealtime().toInt(),
            Random().nextInt(546572674),
            -1371171617
        ) as Boolean
        if (matches) {
            dsl.padding(false, false, false, false, false, false, false)
        } else {
            // Bottom is the fourth flag in Insetter's order.
            dsl.padding(false, false, false, true, false, false, false)
        }
    }
}
