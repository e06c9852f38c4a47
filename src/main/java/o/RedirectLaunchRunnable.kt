/*
 * Holds an activity, a shared Ref.ObjectRef and an Intent, and calls RedirectActivity.runRedirect
 * with them whenever the Runnable is run. Around the call it updates two counters shared by every
 * instance, so their values depend on the order of runs, not on the captured fields.
 */
package o

import android.content.Intent

import io.weldaria.softpos.RedirectActivity

import kotlin.jvm.internal.Ref

class RedirectLaunchRunnable(
    private val activity: RedirectActivity,
    private val ref: Ref.ObjectRef<*>,
    private val intent: Intent
) : Runnable {

    private companion object {
        // Counters that only feed the parity checks below
        private var primaryCounter = 1
        private var secondaryCounter = 0
    }

    override fun run() {
        val unusedRemainder = 2 % 2
        val counter = secondaryCounter
        // From secondaryCounter 0 this is (61 shl 1) - 61 = 61, so primaryCounter becomes 61.
        val mixed = ((counter or 0x3d) shl 1) - (counter xor 0x3d)
        primaryCounter = mixed % 128
        if (mixed % 2 == 0) {
            throw NullPointerException()
        }
        val activity = activity
        val ref = ref
        val intent = intent
        val doubled = ((counter xor 0x4f) or (counter and 0x4f)) shl 1
        val negated = -((counter.inv() and 0x4f) or (counter and 0x4f.inv()))
        val sum = ((doubled or negated) shl 1) - (negated xor doubled)
        primaryCounter = sum % 128
        val parity = sum % 2
        // The captured fields are copied into locals before this call, and the counter arithmetic
        // around it never reads them.
        RedirectActivity.runRedirect(activity, ref, intent)
        val next = primaryCounter
        val nextMixed = -2 - (((next or 0x34) shl 1) - (next xor 0x34)).inv()
        secondaryCounter = nextMixed % 128
        if (nextMixed % 2 != 0) {
            throw NullPointerException()
        }
    }
}
