/*
 * Runs a one-argument suspend lambda whose work is showing UpdateStatus.TerminalUpdating on a
 * StatusScreen. invokeSuspend, both invoke overloads and create each wrap themselves and one
 * argument in an array and call the static dispatch with a fixed constant pair plus random, clock,
 * CPU-time or thread readings. dispatch derives a selector and runs forwardInvoke, showStatus,
 * createAndInvoke or createInstance. forwardInvoke re-enters dispatch with the private invoke's
 * constants, createAndInvoke calls create and then re-enters with invokeSuspend's constants, and
 * createInstance copies the screen into a fresh coroutine. Each step rewrites the two companion
 * counters, which all instances share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

// SuspendLambda is internal to the standard library, hence the suppressed visibility checks.
internal class TerminalUpdatingCoroutine(
    private val screen: StatusScreen,
    completion: Continuation<in TerminalUpdatingCoroutine>?
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Any?, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        // Random.nextInt(bound) returns 0 up to bound - 1, so this argument is never negative,
        // unlike the unbounded draw below.
        val bound = Random().nextInt(1809613973)
        val uptime = SystemClock.uptimeMillis().toInt()
        val random = Random().nextInt()
        return dispatch(Process.myPid(), uptime, args, random, 1630180375, bound, -1630180373)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val priority = Thread.currentThread().priority
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        // This overload is private, so only code in this class reaches dispatch through these
        // constants.
        return dispatch(Thread.currentThread().id.toInt(), cpuTime, args, elapsed, -2125939929, priority, 2125939932)
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val activeCount = Thread.activeCount()
        val uid = Process.myUid()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        // p1 is passed through untyped; forwardInvoke later casts it to a nullable Continuation.
        return dispatch(Process.getElapsedCpuTime().toInt(), uid, args, cpuTime, 1775536216, activeCount, -1775536215)
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val random = Random().nextInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(Thread.activeCount(), maxMemory, args, priority, 1801047215, random, -1801047215) as Continuation<Unit>
    }

    companion object {
        // Counters stepped on every path; their parity decides the throwing branches.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Chooses the step to run from an arithmetic expression over the integer arguments.
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, args: Array<Any?>, noise3: Int, key: Int, noise4: Int, keyOffset: Int): Any? {
            // The bitwise terms combine only key, keyOffset and noise4; all products wrap on Int
            // overflow instead of failing.
            val notKey = key.inv()
            val notNoise4 = noise4.inv()
            val neither = (notKey or keyOffset).inv()
            val mixed = (notKey or notNoise4).inv() or neither or (notNoise4 or keyOffset).inv()
            val either = neither or noise4
            val notKeyOffset = keyOffset.inv()
            val partial = (noise4 or (notKeyOffset or key)).inv() or (notKey or notKeyOffset or notNoise4).inv() or (notNoise4 or key or keyOffset).inv()
            val sum = key + keyOffset + noise2 + -1329026341 * noise3 + -1277752516 * noise1
            val square = sum * sum
            val inner = key * 595972471 + 129777640 + keyOffset * 595971967 + mixed * -504 + either * 252 + partial * 252 +
                noise2 * 595972219 + noise3 * -1341978823 + noise1 * 731850196 + square * 1869086720
            val selector = 1212708917 * key - 1912602624 + -659060787 * keyOffset + -1871769704 * mixed +
                either * 935884852 + 935884852 * partial + 276824064 * noise2 + 494927872 * noise3 +
                1577058304 * noise1 + -1783103488 * square + inner * inner * -846725120
            // Only 1, 2 and 3 have dedicated steps; any other selector, including 0 and negatives,
            // creates a new instance.
            return when (selector) {
                1 -> forwardInvoke(args)
                2 -> showStatus(args)
                3 -> createAndInvoke(args)
                else -> createInstance(args)
            }
        }

        private fun showStatus(args: Array<Any?>): Any? {
            val coroutine = args[0] as TerminalUpdatingCoroutine
            val current = secondaryCounter
            val shared = current and 0x41
            val exclusive = (current or 0x41) and shared.inv()
            val doubled = -(-(shared shl 1))
            // (exclusive and doubled) + (exclusive or doubled) equals current + 65, but
            // primaryCounter is overwritten two lines later, so only the second update survives.
            val next = (exclusive and doubled) + (exclusive or doubled)
            primaryCounter = next % 128
            val after = secondaryCounter
            // Minus two minus the inverse of after + 114 is after + 113; from secondaryCounter 0,
            // primaryCounter becomes 113, parity 184 and secondaryCounter 56.
            val step = -2 - ((after xor 0x72) + ((after and 0x72) shl 1)).inv()
            primaryCounter = step % 128
            val screen = coroutine.screen
            val statuses = listOf(UpdateStatus.TerminalUpdating)
            val parity = primaryCounter + 71
            secondaryCounter = parity % 128
            if (parity % 2 != 0) {
                // The two branches differ only in the fifth array element, 39 or 26; the status
                // list holds the single TerminalUpdating entry either way.
                val forwarded = arrayOf<Any?>(screen, statuses, null, null, 39)
                val random = Random().nextInt(321552716)
                StatusScreen.showStatuses(forwarded, 1921699749, Process.getStartUptimeMillis().toInt(),
                    Process.myUid(), random, SystemClock.elapsedRealtime().toInt(), -1921699741)
            } else {
                val forwarded = arrayOf<Any?>(screen, statuses, null, null, 26)
                val random = Random().nextInt(321552716)
                StatusScreen.showStatuses(forwarded, 1921699749, Process.getStartUptimeMillis().toInt(),
                    Process.myUid(), random, SystemClock.elapsedRealtime().toInt(), -1921699741)
            }
            return Unit
        }

        private fun createAndInvoke(args: Array<Any?>): Any? {
            val coroutine = args[0] as TerminalUpdatingCoroutine
            val completion = args[1] as Continuation<*>
            val current = secondaryCounter
            // Adds 59, so primaryCounter becomes (secondaryCounter + 59) % 128; from 0 it is 59
            // and parity is 1.
            val next = (current and 0x3b) + (current or 0x3b)
            primaryCounter = next % 128
            val parity = next % 2
            // create runs through dispatch and moves both counters before the lines below read
            // them.
            val created = coroutine.create(completion) as TerminalUpdatingCoroutine
            val result: Any?
            if (parity == 0) {
                val forwarded = arrayOf<Any?>(created, Unit)
                val bound = Random().nextInt(1809613973)
                val uptime = SystemClock.uptimeMillis().toInt()
                val random = Random().nextInt()
                // Both branches re-enter dispatch with invokeSuspend's constants on the new
                // coroutine and Unit, so its invokeSuspend path runs with Unit in the result slot.
                result = dispatch(Process.myPid(), uptime, forwarded, random, 1630180375, bound, -1630180373)
                val quotient = 39 / 0
            } else {
                val forwarded = arrayOf<Any?>(created, Unit)
                val bound = Random().nextInt(1809613973)
                val uptime = SystemClock.uptimeMillis().toInt()
                val random = Random().nextInt()
                result = dispatch(Process.myPid(), uptime, forwarded, random, 1630180375, bound, -1630180373)
            }
            val after = secondaryCounter
            // Reduces to after + 97; for example 56 becomes 153, so primaryCounter is 25.
            val step = ((after and 0x61.inv()) or (after.inv() and 0x61)) - ((after and 0x61) shl 1).inv() - 1
            primaryCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun forwardInvoke(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as TerminalUpdatingCoroutine
            val completion = args[1]
            // Minus two minus the inverse of primaryCounter + 20 is primaryCounter + 19; from 1,
            // secondaryCounter becomes 20.
            val step = -2 - (primaryCounter + 20).inv()
            secondaryCounter = step % 128
            forwarded[1] = completion as Continuation<*>?
            val priority = Thread.currentThread().priority
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            // Re-enters dispatch with the constants the private invoke(continuation) uses, passing
            // this coroutine and the completion.
            val result = dispatch(Thread.currentThread().id.toInt(), cpuTime, forwarded, elapsed, -2125939929, priority, 2125939932)
            val current = secondaryCounter
            val shared = current and 0x13
            val exclusive = (current or 0x13) and shared.inv()
            val doubled = -(-(shared shl 1))
            // Adds 19 again, so primaryCounter ends as (secondaryCounter + 19) % 128, using a
            // value the nested call may have changed.
            val next = (exclusive and doubled) + (exclusive or doubled)
            primaryCounter = next % 128
            return result
        }

        private fun createInstance(args: Array<Any?>): Any {
            val coroutine = args[0] as TerminalUpdatingCoroutine
            // A null completion is allowed; the copy shares only the screen reference with the
            // original.
            val completion = args[1] as Continuation<*>?
            val created = TerminalUpdatingCoroutine(coroutine.screen, completion as Continuation<in TerminalUpdatingCoroutine>?)
            val current = primaryCounter
            // Reduces to current + 39, so secondaryCounter becomes (primaryCounter + 39) % 128;
            // from 1 it is 40.
            val next = ((current or 0x27) shl 1) - (current xor 0x27)
            secondaryCounter = next % 128
            return created
        }
    }
}
