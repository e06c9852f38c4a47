/*
 * Runs a once-per-second countdown for a ReadCardFragment as a hand-built coroutine state machine.
 * Each entry point (invokeSuspend, both invoke overloads and create) puts this and its arguments
 * in an array. It passes that array to calculateHash along with a fixed key pair and runtime
 * readings, and the selector routes it to newInstance, forwardInvoke, createAndResume or
 * resumeCountdown. resumeCountdown does the real work: it reads the fragment's count through
 * ReadCardFragment.dispatch, writes it into the countdown TextView, saves its locals into the
 * instance fields, sets label to 1 and suspends in delay. On resume it restores those fields and
 * passes the count lowered by one back to the fragment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package o

import android.os.Process
import android.os.SystemClock
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Coroutine that shows the fragment's remaining seconds and lowers them by one every second,
 * until the stored count is reached or the fragment's view is gone.
 */
internal class CountdownUpdater(
    private val owner: ReadCardFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * The count read on the first run; the loop stops once the tick counter reaches it.
     */
    private var totalSeconds = 0
    /**
     * Ticks completed so far, saved before each delay and read back on resume.
     */
    private var elapsedSeconds = 0
    /**
     * Filled in by newInstance, read on the first run, and saved again before every delay.
     */
    private var coroutineScope: Any? = null
    /**
     * The fragment being updated, saved before each delay so the resumed run can find it.
     */
    private var target: Any? = null
    /**
     * 0 means not yet started and 1 means parked in delay; a resume with any other value throws
     * IllegalStateException.
     */
    private var label = 0

    /**
     * Puts this and the resume result at indices 0 and 1, the layout resumeCountdown reads.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val uid = Process.myUid()
        val tid = Process.myTid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return calculateHash(
            1717049302, tid, uid, -1717049302, args,
            Process.getStartUptimeMillis().toInt(), freeMemory
        )
    }

    /**
     * forwardInvoke passes this same key pair when it repacks the untyped overload's arguments.
     */
    private fun invoke(scope: CoroutineScope, cont: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, cont)
        val random = Random().nextInt()
        val activeCount = Thread.activeCount()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return calculateHash(
            1650623535, activeCount, random, -1650623532, args,
            Process.getStartUptimeMillis().toInt(), maxMemory
        )
    }

    /**
     * Untyped Function2 entry: scope and continuation arrive as Any? and are cast by the routine
     * the selector picks. totalMemory is read twice, so the two values may differ.
     */
    override fun invoke(scope: Any?, cont: Any?): Any? {
        val args = arrayOf<Any?>(this, scope, cont)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val totalMemoryAgain = Runtime.getRuntime().totalMemory().toInt()
        return calculateHash(
            -428336952, totalMemory, startUptime, 428336954, args,
            Process.getStartUptimeMillis().toInt(), totalMemoryAgain
        )
    }

    /**
     * newInstance reads exactly this three-element layout and returns a new CountdownUpdater as
     * the continuation.
     */
    override fun create(scope: Any?, cont: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, scope, cont)
        val random = Random().nextInt(948545846)
        val pid = Process.myPid()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        @Suppress("UNCHECKED_CAST")
        return calculateHash(577097893, pid, random, -577097892, args, Process.myUid(), cpuTime) as Continuation<Unit>
    }

    companion object {
        // Counters that only feed the branch conditions below.
        private var dialogCreateView = 0
        private var isShowing = 1

        /**
         * Picks the implementation from the mixed arguments: [newInstance], [forwardInvoke],
         * [createAndResume] or [resumeCountdown].
         */
        @JvmStatic
        fun calculateHash(seed: Int, tag: Int, currentTimeMillis: Int, hashCode: Int, args: Array<Any?>, totalHeight: Int, height: Int): Any? {
            // The three masks mix seed, currentTimeMillis and hashCode bit by bit. The large
            // products that follow wrap silently in 32-bit Int.
            val notSeed = seed.inv()
            val notTime = currentTimeMillis.inv()
            val maskA = (notSeed or notTime).inv() or (notSeed or hashCode).inv()
            val notHash = hashCode.inv()
            val maskB = (currentTimeMillis or (notSeed or notHash)).inv() or (seed or hashCode).inv()
            val maskC = notSeed or (notTime or notHash).inv()
            val sum = seed + hashCode + tag + -1570926368 * height + -1409401439 * totalHeight
            val square = sum * sum
            val inner = seed * 1410161459 + 847508490 + hashCode * 1410159032 + maskA * -1618 + maskB * -809 +
                maskC * 809 + tag * 1410159841 + height * 1126552800 + totalHeight * -1948647807 + square * -1287520256
            val selector = -543990125 * seed - 657981440 + 821186744 * hashCode + -1953193618 * maskA +
                -976596809 * maskB + 976596809 * maskC + 1797783552 * tag + 1124073472 * height +
                -332922880 * totalHeight + -1182662656 * square + inner * inner * -1577189376
            // Values 1, 2 and 3 pick the three helpers; any other value, negatives included, runs
            // resumeCountdown.
            return when (selector) {
                1 -> newInstance(args)
                2 -> forwardInvoke(args)
                3 -> createAndResume(args)
                else -> resumeCountdown(args)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun resumeCountdown(args: Array<Any?>): Any? {
            val updater = args[0] as CountdownUpdater
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            var state = dialogCreateView
            var low = state and 0x47
            var high = (state or 0x47) and low.inv()
            var carry = -(-(low shl 1))
            var next = (high xor carry) + ((high and carry) shl 1)
            isShowing = next % 128
            var parity = next % 2
            val coroutineSuspended = COROUTINE_SUSPENDED
            val label = updater.label
            var elapsed = 0
            val total: Int
            val fragment: Fragment
            val scope: CoroutineScope
            var nextElapsed = 0
            var resumed: Boolean
            // A nonzero label means the coroutine is resuming after delay; both arms of the inner
            // test reject any label other than 1.
            if (label != 0) {
                state = dialogCreateView
                next = ((state and 0x31.inv()) or (state.inv() and 0x31)) + ((state and 0x31) shl 1)
                val checked = next % 128
                isShowing = checked
                if (if (next % 2 == 0) label != 1 else label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                low = checked and 3
                high = (checked xor 3) or low
                next = (low xor high) + ((low and high) shl 1)
                val restored = next % 128
                dialogCreateView = restored
                parity = next % 2
                // Restores the locals saved just before delay; the fragment and the scope are cast
                // back from Any?.
                elapsed = updater.elapsedSeconds
                total = updater.totalSeconds
                val savedTarget = updater.target
                low = restored and 0x69
                high = (restored or 0x69) and low.inv()
                carry = low shl 1
                next = (high and carry) + (high or carry)
                val reloaded = next % 128
                isShowing = reloaded
                parity = next % 2
                fragment = savedTarget as ReadCardFragment
                scope = updater.coroutineScope as CoroutineScope
                next = (reloaded xor 0xd) + ((reloaded and 0xd) shl 1)
                dialogCreateView = next % 128
                if (next % 2 != 0) {
                    result.getOrThrow()
                    throw NullPointerException()
                }
                // Rethrows a failure delivered through delay, such as a cancellation, before the
                // loop uses any state.
                result.getOrThrow()
                // Setting resumed makes the loop start with the decrement for the tick that just
                // finished.
                resumed = true
            } else {
                // First run: a failed start result is rethrown before anything is read.
                result.getOrThrow()
                // The scope comes from the field that newInstance filled in.
                scope = updater.coroutineScope as CoroutineScope
                state = dialogCreateView
                high = (state and 0xb.inv()) or (state.inv() and 0xb)
                carry = (state and 0xb) shl 1
                next = (high xor carry) + ((carry and high) shl 1)
                isShowing = next % 128
                if (next % 2 == 0) {
                    val countArgs = arrayOf<Any?>(updater.owner)
                    val cpuTime = Process.getElapsedCpuTime().toInt()
                    val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                    // Remaining seconds of the fragment.
                    total = ReadCardFragment.dispatch(
                        Random().nextInt(), -2127254668, countArgs, cpuTime, freeMemory,
                        2127254709, Thread.currentThread().priority
                    ) as Int
                    fragment = updater.owner
                    val crash = 16 / 0
                } else {
                    val countArgs = arrayOf<Any?>(updater.owner)
                    val cpuTime = Process.getElapsedCpuTime().toInt()
                    val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                    total = ReadCardFragment.dispatch(
                        Random().nextInt(), -2127254668, countArgs, cpuTime, freeMemory,
                        2127254709, Thread.currentThread().priority
                    ) as Int
                    fragment = updater.owner
                }
                // Sets the starting tick from dialogCreateView + 77. From 0 this gives 77, which
                // is odd, so counting starts at 0; an even sum would start it at 1 and make the
                // countdown one tick shorter.
                next = dialogCreateView + 77
                isShowing = next % 128
                nextElapsed = if (next % 2 == 0) 1 else 0
                resumed = false
            }
            // The suspend function delay is called as a plain function that takes the
            // continuation, which is how suspend functions run on the JVM. It returns
            // COROUTINE_SUSPENDED when it parks, and the later resumption comes back through
            // invokeSuspend.
            val delayFunction: suspend (Long) -> Unit = ::delay
            val delayCall = delayFunction as (Long, Continuation<Any?>) -> Any?
            while (true) {
                // The decrement step, run only after a delay has completed.
                if (resumed) {
                    val updateArgs = arrayOfNulls<Any>(2)
                    val countArgs = arrayOf<Any?>(fragment)
                    updateArgs[0] = fragment
                    val cpuTime = Process.getElapsedCpuTime().toInt()
                    val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                    // Reads the current count. The next statement adds (remaining.inv() or
                    // remaining), which has every bit set and so equals -1; for example, 30
                    // becomes 29.
                    val remaining = ReadCardFragment.dispatch(
                        Random().nextInt(), -2127254668, countArgs, cpuTime, freeMemory,
                        2127254709, Thread.currentThread().priority
                    ) as Int
                    // One second less.
                    updateArgs[1] = remaining + (remaining.inv() or remaining)
                    val priority = Thread.currentThread().priority
                    val cpuTimeAfter = Process.getElapsedCpuTime().toInt()
                    // Hands the fragment and the lowered count to ReadCardFragment.dispatch as a
                    // two-element array.
                    ReadCardFragment.dispatch(
                        Random().nextInt(828443778), 304694833, updateArgs, priority, cpuTimeAfter,
                        -304694822, SystemClock.uptimeMillis().toInt()
                    )
                    // low + high here is (e and 1) + (e or 1), which equals e + 1, so nextElapsed
                    // becomes elapsed + 1; for example, 4 gives 5.
                    low = elapsed and 1
                    high = elapsed or 1
                    nextElapsed = ((low or high) shl 1) - (low xor high)
                    state = dialogCreateView
                    low = state and 0x61
                    next = low - (-(-((state xor 0x61) or low))).inv() - 1
                    isShowing = next % 128
                    parity = next % 2
                    // Clearing resumed sends the next pass to the stop check instead of
                    // decrementing again.
                    resumed = false
                    continue
                }
                // The limit is the count read at the start, so later changes to the fragment's
                // count do not move it. With total 30 and a start of 0, thirty decrements run, and
                // the count left by the last one is never written to the text, because the text is
                // only set before each delay.
                if (nextElapsed >= total) {
                    break
                }
                state = isShowing
                low = state and 0x1d
                high = (state or 0x1d) and low.inv()
                carry = -(-(low shl 1))
                next = (high and carry) + (high or carry)
                dialogCreateView = next % 128
                if (next % 2 != 0) {
                    fragment.view
                    throw NullPointerException()
                }
                // A fragment without a view ends the coroutine with Unit and leaves the binding
                // untouched.
                if (fragment.view == null) {
                    val unit = Unit
                    state = isShowing
                    low = state and 0xd
                    high = state or 0xd
                    next = (low xor high) + ((high and low) shl 1)
                    dialogCreateView = next % 128
                    if (next % 2 != 0) {
                        (null as Any?)!!.hashCode()
                        throw NullPointerException()
                    }
                    return unit
                }
                val bindingArgs = arrayOf<Any?>(fragment)
                val activeCount = Thread.activeCount()
                val uptime = SystemClock.uptimeMillis().toInt()
                // This dispatch call returns the binding that supplies the TextView. The count is
                // read again afterwards, so the text shows the current value rather than total.
                val countdownText: TextView = (ReadCardFragment.dispatch(
                    Process.myPid(), -1257767238, bindingArgs, activeCount, uptime,
                    1257767253, SystemClock.uptimeMillis().toInt()
                ) as CountdownBinding).countdownText
                val countArgs = arrayOf<Any?>(fragment)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val text = (ReadCardFragment.dispatch(
                    Random().nextInt(), -2127254668, countArgs, cpuTime, freeMemory,
                    2127254709, Thread.currentThread().priority
                ) as Int).toString()
                state = dialogCreateView
                high = (state and 0x6d.inv()) or (state.inv() and 0x6d)
                carry = (state and 0x6d) shl 1
                next = (high and carry) + (carry or high)
                isShowing = next % 128
                parity = next % 2
                countdownText.text = text
                // Scope, fragment, total, nextElapsed and then label = 1 must all be stored before
                // delay, because the resumed call rebuilds its locals only from these fields.
                updater.coroutineScope = scope
                state = isShowing
                low = state and 0x71
                high = (state or 0x71) and low.inv()
                carry = low shl 1
                next = (high xor carry) + ((high and carry) shl 1)
                val stored = next % 128
                dialogCreateView = stored
                parity = next % 2
                updater.target = fragment
                updater.totalSeconds = total
                updater.elapsedSeconds = nextElapsed
                low = stored and 0x27
                next = low - (-(-((stored xor 0x27) or low))).inv() - 1
                isShowing = next % 128
                parity = next % 2
                updater.label = 1
                // When delay parks, COROUTINE_SUSPENDED goes back to the caller, and the next
                // invokeSuspend continues in the label 1 branch. An immediate return from delay
                // instead continues the loop in place.
                if (delayCall(1000L, updater) === coroutineSuspended) {
                    state = dialogCreateView
                    high = (state and 0x3d.inv()) or (state.inv() and 0x3d)
                    carry = -(-((state and 0x3d) shl 1))
                    next = (high xor carry) + ((high and carry) shl 1)
                    isShowing = next % 128
                    parity = next % 2
                    next = state + 71
                    isShowing = next % 128
                    parity = next % 2
                    return coroutineSuspended
                }
                // Carries the finished tick into elapsed so that the decrement step adds one to
                // it.
                elapsed = nextElapsed
                resumed = true
            }
            // ensureActive throws a CancellationException if the scope's job has been cancelled,
            // so a cancelled countdown does not finish normally.
            scope.ensureActive()
            val unit = Unit
            state = dialogCreateView
            low = state and 0x45
            high = (state or 0x45) and low.inv()
            carry = -(-(low shl 1))
            next = ((high or carry) shl 1) - (high xor carry)
            isShowing = next % 128
            if (next % 2 == 0) {
                val crash = 63 / 0
            }
            return unit
        }

        /**
         * Follows the usual suspend-lambda invoke: it builds a fresh instance through create and
         * resumes it with Result.success(Unit), using invokeSuspend's key pair, so the new
         * instance starts at label 0. It returns whatever that resumed run returns.
         */
        private fun createAndResume(args: Array<Any?>): Any? {
            val resumeArgs = arrayOfNulls<Any>(2)
            val updater = args[0] as CountdownUpdater
            val scope = args[1] as CoroutineScope?
            val continuation = args[2] as Continuation<*>
            val zero = 2 % 2
            val state = dialogCreateView
            val low = state and 0x53
            val high = (state or 0x53) and low.inv()
            val carry = -(-(low shl 1))
            var next = (high xor carry) + ((high and carry) shl 1)
            isShowing = next % 128
            val parity = next % 2
            resumeArgs[0] = updater.create(scope, continuation) as CountdownUpdater
            resumeArgs[1] = Result.success(Unit)
            val uid = Process.myUid()
            val tid = Process.myTid()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val result = calculateHash(
                1717049302, tid, uid, -1717049302, resumeArgs,
                Process.getStartUptimeMillis().toInt(), freeMemory
            )
            val current = isShowing
            val lowBits = current and 3
            val mixed = -(-((current xor 3) or lowBits))
            next = (lowBits and mixed) + (mixed or lowBits)
            dialogCreateView = next % 128
            if (next % 2 != 0) {
                val crash = 84 / 0
            }
            return result
        }

        /**
         * Repacks the untyped scope and continuation with casts, so a value of the wrong type
         * fails here with a ClassCastException. It then calls calculateHash with the typed
         * invoke's key pair.
         */
        private fun forwardInvoke(args: Array<Any?>): Any? {
            val invokeArgs = arrayOfNulls<Any>(3)
            invokeArgs[0] = args[0] as CountdownUpdater
            val scope = args[1]
            val continuation = args[2]
            val zero = 2 % 2
            var next = dialogCreateView + 3
            isShowing = next % 128
            val parity = next % 2
            invokeArgs[1] = scope as CoroutineScope?
            invokeArgs[2] = continuation as Continuation<*>?
            val random = Random().nextInt()
            val activeCount = Thread.activeCount()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val result = calculateHash(
                1650623535, activeCount, random, -1650623532, invokeArgs,
                Process.getStartUptimeMillis().toInt(), maxMemory
            )
            val state = isShowing
            next = (state xor 0x37) + ((state and 0x37) shl 1)
            dialogCreateView = next % 128
            if (next % 2 != 0) {
                val crash = 2 / 0
            }
            return result
        }

        @Suppress("UNCHECKED_CAST")
        private fun newInstance(args: Array<Any?>): Any? {
            val updater = args[0] as CountdownUpdater
            val scope = args[1]
            val continuation = args[2] as Continuation<Any?>?
            val zero = 2 % 2
            val created = CountdownUpdater(updater.owner, continuation)
            val state = isShowing
            // This expression reduces to state + 0x45, so an isShowing of 1 gives 70.
            var next = (((state xor 0x45) or (state and 0x45)) shl 1) - ((state and 0x45.inv()) or (state.inv() and 0x45))
            dialogCreateView = next % 128
            val parity = next % 2
            created.coroutineScope = scope
            val createdContinuation: Continuation<Any?> = created
            // (s xor 6) + ((s and 6) shl 1) - 1 equals s + 5, so from 1 it gives 6, which is even,
            // and the new continuation is returned.
            next = (state xor 6) + ((state and 6) shl 1) - 1
            dialogCreateView = next % 128
            if (next % 2 != 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return createdContinuation
        }
    }
}
