/*
 * Runs a one-argument suspend lambda whose work is showing UpdateStatus.AppUpdateRequired on a
 * StatusScreen. invokeSuspend, both invoke overloads and create each pack themselves and one
 * argument into an array and call the static dispatch with their own constant pair and process or
 * thread readings. dispatch derives a selector and runs forwardInvoke, createInstance, showStatus
 * or createAndInvoke. forwardInvoke re-enters dispatch with the private invoke's constants,
 * createAndInvoke calls create and then re-enters with invokeSuspend's constants, and
 * createInstance builds a new coroutine bound to the same screen. Every step rewrites the
 * companion counters, which all instances share.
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
internal class AppUpdateRequiredCoroutine(
    private val screen: StatusScreen,
    completion: Continuation<in AppUpdateRequiredCoroutine>?
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Any?, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val threadId = Thread.currentThread().id.toInt()
        // The Result travels as args[1]; the return value is whatever the selected step yields,
        // Unit when showStatus runs.
        return dispatch(Process.getStartUptimeMillis().toInt(), args, -105753944, 105753947,
            Runtime.getRuntime().maxMemory().toInt(), Runtime.getRuntime().freeMemory().toInt(), threadId)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val uid = Process.myUid()
        return dispatch(Process.myUid(), args, -1282047636, 1282047636,
            Process.getStartElapsedRealtime().toInt(), Process.getStartUptimeMillis().toInt(), uid)
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val tid = Process.myTid()
        return dispatch(Process.myUid(), args, 664509858, -664509857,
            Process.getStartElapsedRealtime().toInt(), Thread.currentThread().id.toInt(), tid)
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val tid = Process.myTid()
        // The cast to Continuation<Unit> is unchecked, so a wrong return type only fails later
        // where the continuation is used.
        return dispatch(Process.myPid(), args, 35136281, -35136279,
            Process.getStartElapsedRealtime().toInt(), Thread.activeCount(), tid) as Continuation<Unit>
    }

    companion object {
        // Counters stepped on every path; their parity decides the throwing branches.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Chooses the step to run from an arithmetic expression over the integer arguments.
        @JvmStatic
        fun dispatch(noise1: Int, args: Array<Any?>, key: Int, keyOffset: Int, noise2: Int, noise3: Int, noise4: Int
        ): Any? {
            // All products below use Int arithmetic and wrap on overflow; noise1 to noise3 enter
            // only through sum and the linear terms.
            val notKeyOffset = keyOffset.inv()
            val notKey = key.inv()
            val neither = (noise4.inv() or notKey).inv()
            val either = noise4 or notKey
            val sum = key + keyOffset + noise1 + -189913888 * noise2 + -1809372279 * noise3
            val square = sum * sum
            val inner = key * 986545540 + 223666697 + keyOffset * 986543778 + notKeyOffset * -881 + neither * -881 +
                either * 881 + noise1 * 986544659 + noise2 * 1843362976 + noise3 * -1872984789 +
                square * -2050686976
            val selector = -554582804 * key - 1671495680 + 10634006 * keyOffset + notKeyOffset * 282608405 +
                282608405 * neither + -282608405 * either + -271974400 * noise1 + 952107008 * noise2 +
                1092222976 * noise3 + -70844416 * square + inner * inner * 1179713536
            // Only 1, 2 and 3 have dedicated steps; any other Int, however large or negative,
            // falls through to createAndInvoke.
            return when (selector) {
                1 -> forwardInvoke(args)
                2 -> createInstance(args)
                3 -> showStatus(args)
                else -> createAndInvoke(args)
            }
        }

        private fun showStatus(args: Array<Any?>): Any? {
            val coroutine = args[0] as AppUpdateRequiredCoroutine
            val current = primaryCounter
            val shared = current and 0x3d
            val exclusive = (current or 0x3d) and shared.inv()
            val doubled = -(-(shared shl 1))
            // shared, exclusive and doubled split current + 61 into xor and carry parts, so
            // secondaryCounter becomes (primaryCounter + 61) % 128; from primaryCounter 1 it is
            // 62.
            val next = ((exclusive or doubled) shl 1) - (exclusive xor doubled)
            secondaryCounter = next % 128
            val after = secondaryCounter
            val low = after and 0x1b
            val mixed = (after xor 0x1b) or low
            // low is contained in mixed, so step is after + 27; 62 gives 89, and primaryCounter
            // becomes 89.
            val step = (low and mixed) + (mixed or low)
            primaryCounter = step % 128
            val screen: StatusScreen
            val statuses: List<UpdateStatus>
            if (step % 2 == 0) {
                screen = coroutine.screen
                statuses = listOf(UpdateStatus.AppUpdateRequired)
                val quotient = 18 / 0
            } else {
                screen = coroutine.screen
                statuses = listOf(UpdateStatus.AppUpdateRequired)
            }
            val latest = primaryCounter
            // The expression reduces to latest + 113; 89 gives 202, so secondaryCounter becomes 74
            // and the second branch, passing 26, runs.
            val parity = (latest xor 0x71) - (-(-((latest and 0x71) shl 1))).inv() - 1
            secondaryCounter = parity % 128
            if (parity % 2 != 0) {
                // Both branches send the same screen and single-entry status list to
                // StatusScreen.showStatuses with identical integer arguments; only the fifth array
                // element differs, 101 or 26.
                val forwarded = arrayOf<Any?>(screen, statuses, null, null, 101)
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

        private fun createInstance(args: Array<Any?>): Any {
            val coroutine = args[0] as AppUpdateRequiredCoroutine
            // A null completion is accepted; the new coroutine carries over only the screen
            // reference and this completion.
            val completion = args[1] as Continuation<*>?
            val created = AppUpdateRequiredCoroutine(coroutine.screen, completion as Continuation<in AppUpdateRequiredCoroutine>?)
            val current = secondaryCounter
            // next is current + 97, so primaryCounter becomes (secondaryCounter + 97) % 128 and
            // parity adds 89 more; from secondaryCounter 0, primaryCounter is 97 and
            // secondaryCounter 58.
            val next = ((current or 0x62) shl 1) - (current xor 0x62) - 1
            primaryCounter = next % 128
            val parity = primaryCounter + 89
            secondaryCounter = parity % 128
            if (parity % 2 != 0) {
                throw NullPointerException()
            }
            return created
        }

        private fun forwardInvoke(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as AppUpdateRequiredCoroutine
            val completion = args[1]
            val current = secondaryCounter
            val shared = current and 0x63
            val exclusive = (current or 0x63) and shared.inv()
            val doubled = shared shl 1
            // Reduces to current + 99, making primaryCounter (secondaryCounter + 99) % 128.
            val next = ((exclusive or doubled) shl 1) - (exclusive xor doubled)
            primaryCounter = next % 128
            forwarded[1] = completion as Continuation<*>?
            val uid = Process.myUid()
            // Re-enters dispatch with exactly the constants the private invoke(continuation) uses,
            // passing this coroutine and the completion in the same order.
            val result = dispatch(Process.myUid(), forwarded, -1282047636, 1282047636,
                Process.getStartElapsedRealtime().toInt(), Process.getStartUptimeMillis().toInt(), uid)
            val after = secondaryCounter
            val low = after and 0x31
            val mixed = (after xor 0x31) or low
            // low plus mixed is after + 49, so primaryCounter becomes (secondaryCounter + 49) %
            // 128, read after the nested call has moved the counters.
            val step = (low xor mixed) + ((mixed and low) shl 1)
            primaryCounter = step % 128
            return result
        }

        private fun createAndInvoke(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val coroutine = args[0] as AppUpdateRequiredCoroutine
            // Unlike createInstance this cast is non-null, so a null completion throws here before
            // create is reached.
            val completion = args[1] as Continuation<*>
            val current = secondaryCounter + 103
            primaryCounter = current % 128
            // create itself goes through dispatch, which moves both counters again before the
            // lines below read them.
            forwarded[0] = coroutine.create(completion) as AppUpdateRequiredCoroutine
            // Unit occupies the slot where invokeSuspend places its Result argument.
            forwarded[1] = Unit
            val after = primaryCounter
            val shared = after and 0x39
            // Reduces to after + 57, and the last step adds 81: with primaryCounter p,
            // secondaryCounter becomes (p + 57) % 128, then primaryCounter (that + 81) % 128.
            val next = ((after or 0x39) and shared.inv()) - (-(-(shared shl 1))).inv() - 1
            secondaryCounter = next % 128
            val threadId = Thread.currentThread().id.toInt()
            val result = dispatch(Process.getStartUptimeMillis().toInt(), forwarded, -105753944, 105753947,
                Runtime.getRuntime().maxMemory().toInt(), Runtime.getRuntime().freeMemory().toInt(), threadId)
            val last = secondaryCounter
            val step = ((last or 0x52) shl 1) - (last xor 0x52) - 1
            primaryCounter = step % 128
            return result
        }
    }
}
