/*
 * Defines a one-argument suspend lambda whose body reports UpdateStatus.AppUpdateRequired to the
 * held TerminalScreen through TerminalScreen.updateStateDefault. Each entry point packs (this,
 * argument) into a two-element array and passes it, with a fixed key pair and runtime readings, to
 * the companion's dispatch. dispatch computes a selector and calls one of four private bodies.
 * createCopy builds a new instance bound to a completion. createAndRun calls create and
 * re-dispatches the result with Result.success(Unit) under the invokeSuspend key pair, and
 * forwardInvoke re-dispatches under the private invoke pair. All bodies share the companion
 * counters Cipher_CBC and Cipher_ECB, each advanced from the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import terminal.TerminalScreen
import ui.UpdateStatus
import kotlin.throwOnFailure

/**
 * Same shape as RequestConnectReconcilingLambda, except that the argument array comes last in dispatch.
 */
internal class RequestConnectAppUpdateLambda(
    private val screen: TerminalScreen,
    continuation: Continuation<in RequestConnectAppUpdateLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {
    /**
     * Coroutine step index; runBody reads it before checking the resume result, and the code here
     * never assigns it.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.value is packed raw, so a failure travels in the array instead of being thrown
        // here; runBody wraps args[1] in a Result again to rethrow it.
        val args = arrayOf<Any?>(this, result.value)
        val randomSeed = Random().nextInt(1511999224)
        val priority = Thread.currentThread().priority
        // Key pair -1921439943 / 1921439945. createAndRun forwards with this same
        // pair.
        return dispatch(randomSeed, Process.myPid(), -1921439943, 1921439945, priority, Random().nextInt(), args)
    }

    /**
     * Uses the same (this, continuation) layout as the public invoke, but with its own key pair.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        // forwardInvoke forwards with this same key pair.
        return dispatch(cpuTime, Runtime.getRuntime().totalMemory().toInt(), -1057929132, 1057929133, startElapsed,
            Random().nextInt(), args)
    }

    override fun invoke(completion: Any?): Any? {
        val args = arrayOf<Any?>(this, completion)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(startUptime, Process.getElapsedCpuTime().toInt(), 471995447, -471995444, elapsed,
            Random().nextInt(), args)
    }

    /**
     * The dispatch result is cast to Continuation<Unit>, so the body chosen for this key pair must
     * return a Continuation; createCopy returns one.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val uptime = SystemClock.uptimeMillis().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(uptime, Process.myTid(), 1919913247, -1919913247, elapsed,
            Process.getElapsedCpuTime().toInt(), args) as Continuation<Unit>
    }

    companion object {
        /**
         * Cipher_CBC starts at 1 and Cipher_ECB at 0, and every update stores (other counter + a
         * positive constant) % 128, so both always stay within 0..127.
         */
        private var Cipher_CBC = 1
        private var Cipher_ECB = 0

        // Picks the implementation to run from the mixed key and noise arguments.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            noise2: Int,
            key1: Int,
            key2: Int,
            noise3: Int,
            noise4: Int,
            args: Array<Any?>
        ): Any? {
            // mixA, mixB and mixC are and/or/not combinations of key1, key2 and noise1 only;
            // noise2, noise3 and noise4 enter through sum and the linear terms.
            val notKey2 = key2.inv()
            val notNoise1 = noise1.inv()
            val mixA = (notKey2 or key1).inv() or (notKey2 or notNoise1).inv()
            val notKey1 = key1.inv()
            val mixB = (noise1 or (notKey1 or key2)).inv() or mixA
            val mixC = (notNoise1 or notKey1).inv()
            // All sums and products wrap in 32-bit Int arithmetic, so overflow never raises an
            // error and only the low 32 bits reach the selector.
            val sum = key1 + key2 + noise3 + -1228711472 * noise2 + -141981132 * noise4
            val sumSquared = sum * sum
            val partial = key1 * -646461497 - 273503129 + key2 * -646460521 + mixB * 488 + mixA * -976 + mixC * 488 +
                noise3 * -646461009 + noise2 * 1623110960 + noise4 * -2035004020 + sumSquared * 33882112
            // when compares the wrapped selector exactly, so changing a single coefficient or key
            // can send callers to a different body.
            val selector = -639131287 * key1 - 2072313856 + 1118068377 * key2 + mixB * -1268883816 +
                -1757199664 * mixA + -1268883816 * mixC + -1908015104 * noise3 + -287309824 * noise2 +
                -1573388288 * noise4 + -2138374144 * sumSquared + partial * partial * -1051394048
            // Any selector outside 1..3 falls through to createCopy.
            return when (selector) {
                1 -> createAndRun(args)
                2 -> runBody(args)
                3 -> forwardInvoke(args)
                else -> createCopy(args)
            }
        }

        @JvmStatic
        private fun runBody(args: Array<Any?>): Any? {
            val screenArgs = arrayOfNulls<Any>(7)
            val task = args[0] as RequestConnectAppUpdateLambda
            // args[1] holds a raw value; wrapping it again in Result lets throwOnFailure tell a
            // stored failure from a normal value.
            val result = Result<Any?>(args[1])
            val zero = 2 % 2
            val counter = Cipher_CBC
            // The bit expression equals counter + 0x41: with Cipher_CBC at 1, next is 66,
            // Cipher_ECB becomes 66 and parity is 0.
            val next = ((counter and 0x41.inv()) or (counter.inv() and 0x41)) -
                (-(-((counter and 0x41) shl 1))).inv() - 1
            Cipher_ECB = next % 128
            val parity = next % 2
            COROUTINE_SUSPENDED
            val label = task.label
            // A failed resume result is rethrown here, before the screen arguments are built.
            result.throwOnFailure()
            val counter2 = Cipher_ECB
            // (c and 0x2b) + (c or 0x2b) equals c + 0x2b, so Cipher_ECB 66 gives Cipher_CBC 109.
            val next2 = (counter2 and 0x2b) + (counter2 or 0x2b)
            Cipher_CBC = next2 % 128
            val parity2 = next2 % 2
            screenArgs[0] = task.screen
            val list = listOf(UpdateStatus.AppUpdateRequired)
            System.identityHashCode(task)
            System.identityHashCode(task)
            // These match the odd-parity arguments in RequestConnectReconcilingLambda (false, 26), but carry
            // AppUpdateRequired instead of TerminalReconciling.
            screenArgs[1] = false
            screenArgs[2] = null
            screenArgs[3] = list
            screenArgs[4] = null
            screenArgs[5] = null
            screenArgs[6] = 26
            val uid = Process.myUid()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            // Only screenArgs and the pair -851508548 / 851508555 stay fixed across calls;
            // RequestConnectReconcilingLambda passes the same pair, and the other four arguments
            // are runtime readings truncated to Int.
            TerminalScreen.updateStateDefault(uid, -851508548, cpuTime, Runtime.getRuntime().freeMemory().toInt(), screenArgs,
                851508555, uptime)
            val unit = Unit
            // Continuing the example, Cipher_ECB 66 gives next3 71, so Cipher_CBC becomes 71.
            val next3 = Cipher_ECB + 5
            Cipher_CBC = next3 % 128
            val parity3 = next3 % 2
            // Unit is returned rather than COROUTINE_SUSPENDED, so the body completes in a single
            // resume.
            return unit
        }

        @JvmStatic
        private fun forwardInvoke(args: Array<Any?>): Any? {
            // Both slots are cast before they are copied into a fresh array, so an element of the
            // wrong type fails here with ClassCastException, before the nested dispatch.
            val invokeArgs = arrayOfNulls<Any>(2)
            invokeArgs[0] = args[0] as RequestConnectAppUpdateLambda
            val continuation = args[1]
            val zero = 2 % 2
            val counter = Cipher_ECB
            // (c and 7) + (c or 7) equals c + 7, so Cipher_ECB 0 gives Cipher_CBC 7.
            val next = (counter and 7) + (counter or 7)
            Cipher_CBC = next % 128
            val parity = next % 2
            invokeArgs[1] = continuation as Continuation<*>?
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val result = dispatch(cpuTime, Runtime.getRuntime().totalMemory().toInt(), -1057929132, 1057929133,
                startElapsed, Random().nextInt(), invokeArgs)
            val counter2 = Cipher_ECB
            // This equals c + 0x4a - 1, so Cipher_ECB 0 gives Cipher_CBC 73; the nested dispatch
            // result is returned unchanged.
            val next2 = (counter2 xor 0x4a) + ((counter2 and 0x4a) shl 1) - 1
            Cipher_CBC = next2 % 128
            val parity2 = next2 % 2
            return result
        }

        @JvmStatic
        private fun createAndRun(args: Array<Any?>): Any? {
            // args[0] is cast only to BaseContinuationImpl, so create is called virtually on
            // whatever instance was packed.
            val continuationImpl = args[0] as BaseContinuationImpl
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            val counter = Cipher_ECB
            // masked, rest and doubled together give next = counter + 0x59. With Cipher_ECB 0,
            // next is 89, Cipher_CBC becomes 89 and parity is 1, so the early return is taken.
            val masked = counter and 0x59
            val rest = (counter or 0x59) and masked.inv()
            val doubled = -(-(masked shl 1))
            val next = ((rest or doubled) shl 1) - (rest xor doubled)
            Cipher_CBC = next % 128
            val parity = next % 2
            // The cast requires create to return this class; the returned instance, not args[0],
            // is the one run with Result.success(Unit).
            val task = continuationImpl.create(continuation) as RequestConnectAppUpdateLambda
            if (parity != 0) {
                // Result.success(Unit) is the first resume value, sent with the invokeSuspend key
                // pair so that it reaches the same body.
                val invokeArgs = arrayOf<Any?>(task, Result.success(Unit))
                val randomSeed = Random().nextInt(1511999224)
                val priority = Thread.currentThread().priority
                return dispatch(randomSeed, Process.myPid(), -1921439943, 1921439945, priority, Random().nextInt(),
                    invokeArgs)
            }
            val invokeArgs = arrayOf<Any?>(task, Result.success(Unit))
            val randomSeed = Random().nextInt(1511999224)
            val priority = Thread.currentThread().priority
            dispatch(randomSeed, Process.myPid(), -1921439943, 1921439945, priority, Random().nextInt(), invokeArgs)
            throw NullPointerException()
        }

        @JvmStatic
        private fun createCopy(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectAppUpdateLambda
            val continuation = args[1] as Continuation<in RequestConnectAppUpdateLambda>?
            val zero = 2 % 2
            // The new instance keeps the receiver's screen and takes the given continuation as its
            // completion; the receiver itself is left unchanged.
            val created: Continuation<Any?> = RequestConnectAppUpdateLambda(task.screen, continuation)
            val counter = Cipher_CBC
            val masked = counter and 0x15
            // The expression equals counter + 0x15, so Cipher_CBC 1 gives Cipher_ECB 22.
            val next = (((counter xor 0x15) or masked) shl 1) - ((counter or 0x15) and masked.inv())
            Cipher_ECB = next % 128
            val parity = next % 2
            return created
        }
    }
}
