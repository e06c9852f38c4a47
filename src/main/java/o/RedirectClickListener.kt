/*
 * Forwards a view click to RedirectActivity.onRedirectClick along with the activity and the shared
 * Ref.ObjectRef captured at construction, and updates two class-wide counters before and after the
 * call. The clicked view may be null and is passed on unchanged.
 */
package o

import android.view.View

import io.weldaria.softpos.RedirectActivity

import kotlin.jvm.internal.Ref

class RedirectClickListener(
    private val activity: RedirectActivity,
    private val ref: Ref.ObjectRef<*>
) : View.OnClickListener {

    private companion object {
        // Counters that only feed the parity checks below
        private var primaryCounter = 1
        private var secondaryCounter = 0
    }

    override fun onClick(view: View?) {
        val unusedRemainder = 2 % 2
        val counter = secondaryCounter
        val xorPart = (counter and 0x27.inv()) or (counter.inv() and 0x27)
        val carry = -(-((counter and 0x27) shl 1))
        val mixed = (xorPart and carry) + (carry or xorPart)
        primaryCounter = mixed % 128
        val parity = mixed % 2
        RedirectActivity.onRedirectClick(activity, ref, view)
        val next = primaryCounter + 51
        secondaryCounter = next % 128
        val nextParity = next % 2
    }
}
