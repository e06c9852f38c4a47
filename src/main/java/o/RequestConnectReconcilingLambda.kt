/*
 * Defines a one-argument suspend lambda whose body reports UpdateStatus.TerminalReconciling to the
 * held TerminalScreen through TerminalScreen.updateStateDefault, choosing one of two argument sets
 * by a counter's parity. Every call goes through the companion's dispatch, which takes the key
 * pair as its second and third parameters and the argument array as its fifth. dispatch computes a
 * selector and runs forwardInvoke, createAndRun, createCopy or runBody. createAndRun creates a
 * bound instance and re-dispatches it with Result.success(Unit) under the invokeSuspend pair, and
 * forwardInvoke re-dispatches under the private invoke pair. Every body advances one of the shared
 * counters Cipher_CBC and Cipher_ECB from the other, and some bodies branch on the result's
 * parity.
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
 * Suspend lambda of arity 1. Every entry point packs (this, argument) into an array and forwards
 * it to dispatch with a fixed key pair. The other arguments are runtime readings truncated to
 * Int.
 */
internal class RequestConnectReconcilingLambda(
    private val screen: TerminalScreen,
    continuation: Continuation<in RequestConnectReconcilingLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {
    /**
     * Coroutine step index; runBody reads it, and the code here never assigns it after
     * initialization.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // result.value is stored raw, so a failed result is not thrown at this point; runBody
        // rethrows it later.
        val args = arrayOf<Any?>(this, result.value)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val tid = Process.myTid()
        // Key pair 1179251700 / -1179251700. createAndRun forwards with this same pair and
        // the same (task, value) layout.
        return dispatch(elapsed, 1179251700, -1179251700, SystemClock.uptimeMillis().toInt(), args, totalMemory, tid)
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val uid = Process.myUid()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val totalMemory2 = Runtime.getRuntime().totalMemory().toInt()
        // forwardInvoke forwards with this same key pair and argument order.
        return dispatch(totalMemory, 1599419639, -1599419637, Process.myPid(), args, uid, totalMemory2)
    }

    /**
     * Process id, uid, uptime and process start time fill the four noise parameters; the
     * completion stays in args[1] unchanged.
     */
    override fun invoke(completion: Any?): Any? {
        val args = arrayOf<Any?>(this, completion)
        val uptime = SystemClock.uptimeMillis().toInt()
        val pid = Process.myPid()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(pid, -1981740519, 1981740520, Process.myUid(), args, uptime, startElapsed)
    }

    /**
     * dispatch returns Any?, and the cast to Continuation<Unit> holds only if the selected body
     * returns a continuation, as createCopy does.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, completion)
        val priority = Thread.currentThread().priority
        val randomSeed = Random().nextInt(1038828011)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(randomSeed, 645687853, -645687850, Runtime.getRuntime().maxMemory().toInt(), args,
            priority, maxMemory) as Continuation<Unit>
    }

    companion object {
        /**
         * The counters start at 1 and 0, and each update stores (other counter + a positive
         * constant) % 128, so both stay within 0..127.
         */
        private var Cipher_CBC = 1
        private var Cipher_ECB = 0

        // Picks the implementation to run from the mixed key and noise arguments.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            key1: Int,
            key2: Int,
            noise2: Int,
            args: Array<Any?>,
            noise3: Int,
            noise4: Int
        ): Any? {
            // The mixes combine key1, key2 and noise3 only; noise1, noise2 and noise4 enter
            // through sum and the linear terms.
            val notKey1 = key1.inv()
            val notNoise3 = noise3.inv()
            val mixA = (notKey1 or notNoise3).inv() or (notKey1 or key2).inv() or (notNoise3 or key2).inv()
            val notKey2 = key2.inv()
            val mixB = (notKey2 or key1).inv() or (notNoise3 or key1).inv()
            val mixC = (notNoise3 or (notKey1 or notKey2)).inv()
            // Every sum and product wraps in 32-bit Int arithmetic, so sumSquared and partial
            // never overflow into an error.
            val sum = key2 + key1 + noise1 + -2109949842 * noise4 + 2078889904 * noise2
            val sumSquared = sum * sum
            val partial = key2 * -573803825 + 196542130 + key1 * -573802789 + mixA * -518 + mixB * 518 + mixC * 518 +
                noise1 * -573803307 + noise4 * -843101306 + noise2 * -1524517520 + sumSquared * 458489856
            // The selector must match 1, 2 or 3 exactly, so changing a single coefficient or key
            // can reroute callers to another body.
            val selector = -1963971821 * key2 + 932184064 + 61854959 * key1 + 1134570258 * mixA + mixB * -1134570258 +
                -1134570258 * mixC + 1196425216 * noise1 + 610271232 * noise4 + 922746880 * noise2 +
                671350784 * sumSquared + partial * partial * 64749568
            // Any selector outside 1..3 falls through to runBody.
            return when (selector) {
                1 -> forwardInvoke(args)
                2 -> createAndRun(args)
                3 -> createCopy(args)
                else -> runBody(args)
            }
        }

        @JvmStatic
        private fun runBody(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectReconcilingLambda
            // Wrapping args[1] back in a Result lets throwOnFailure below tell a stored failure
            // from a plain value.
            val result = Result<Any?>(args[1])
            val zero = 2 % 2
            val counter = Cipher_ECB
            val masked = counter and 0x47
            // The expression reduces to counter + 0x47: with Cipher_ECB 0, next is 71, so
            // Cipher_CBC becomes 71.
            val next = (((counter xor 0x47) or masked) shl 1) - (-((counter or 0x47) and masked.inv())).inv() - 1
            Cipher_CBC = next % 128
            val parity = next % 2
            COROUTINE_SUSPENDED
            val label = task.label
            // A failed resume result is rethrown here, before screen is passed on.
            result.throwOnFailure()
            val counter2 = Cipher_CBC
            // This reduces to counter + 1, so Cipher_CBC 71 gives next2 72 and Cipher_ECB 72; that
            // value is even, so execution continues to the screen update below.
            val next2 = (((counter2 xor 1) or (counter2 and 1)) shl 1) -
                ((counter2.inv() and 1) or (counter2 and 1.inv()))
            Cipher_ECB = next2 % 128
            if (next2 % 2 != 0) {
                val screen = task.screen
                listOf(UpdateStatus.TerminalReconciling)
                throw NullPointerException()
            }
            val screen = task.screen
            val list = listOf(UpdateStatus.TerminalReconciling)
            val counter3 = Cipher_ECB
            // flipped, doubled and negated combine to counter + 0x49. With Cipher_ECB 72, next3 is
            // 145, Cipher_CBC becomes 17 and next3 is odd, so the false/26 arguments are used.
            val flipped = counter3 xor 0x49
            val doubled = ((counter3 and 0x49) or flipped) shl 1
            val negated = -flipped
            val next3 = ((doubled or negated) shl 1) - (doubled xor negated)
            Cipher_CBC = next3 % 128
            // Even next3 sends true with 93 and odd sends false with 26; both sets share the
            // screen, the TerminalReconciling list and the three null slots.
            if (next3 % 2 == 0) {
                val screenArgs = arrayOf<Any?>(screen, true, null, list, null, null, 93)
                val uid = Process.myUid()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                // The pair -851508548 / 851508555 is the same fixed pair that
                // RequestConnectAppUpdateLambda passes; the other arguments are runtime readings.
                TerminalScreen.updateStateDefault(uid, -851508548, cpuTime, Runtime.getRuntime().freeMemory().toInt(), screenArgs,
                    851508555, uptime)
            } else {
                val screenArgs = arrayOf<Any?>(screen, false, null, list, null, null, 26)
                val uid = Process.myUid()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                TerminalScreen.updateStateDefault(uid, -851508548, cpuTime, Runtime.getRuntime().freeMemory().toInt(), screenArgs,
                    851508555, uptime)
            }
            // Unit is returned rather than COROUTINE_SUSPENDED, so the body finishes in a single
            // resume.
            return Unit
        }

        @JvmStatic
        private fun createCopy(args: Array<Any?>): Any? {
            val task = args[0] as RequestConnectReconcilingLambda
            val continuation = args[1] as Continuation<in RequestConnectReconcilingLambda>?
            val zero = 2 % 2
            // Builds a fresh instance with the same screen, bound to the given completion.
            val created: Continuation<Any?> = RequestConnectReconcilingLambda(task.screen, continuation)
            val counter = Cipher_CBC
            // mixed is counter xor 0x5d and carry holds the shared bits doubled, so next equals
            // counter + 93; Cipher_CBC 1 gives Cipher_ECB 94.
            val mixed = (counter and 0x5d.inv()) or (counter.inv() and 0x5d)
            val carry = (counter and 0x5d) shl 1
            val next = (mixed xor carry) + ((carry and mixed) shl 1)
            Cipher_ECB = next % 128
            val parity = next % 2
            return created
        }

        @JvmStatic
        private fun createAndRun(args: Array<Any?>): Any? {
            val continuationImpl = args[0] as BaseContinuationImpl
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            val counter = Cipher_CBC
            // (c and 0x67) - (c or 0x67).inv() - 1 equals c + 103, so Cipher_CBC 1 gives
            // Cipher_ECB 104.
            val next = (counter and 0x67) - (-(-(counter or 0x67))).inv() - 1
            Cipher_ECB = next % 128
            val parity = next % 2
            // The cast requires create to return this class, and the returned instance, not
            // args[0], is the one that gets run.
            val task = continuationImpl.create(continuation) as RequestConnectReconcilingLambda
            val unit = Unit
            val counter2 = Cipher_ECB
            // doubled and negated combine to Cipher_ECB + 0x41. Continuing the example, 104 gives
            // 169, Cipher_CBC becomes 41, and next2 is odd, so the early return is taken.
            val doubled = (counter2 or 0x41) shl 1
            val negated = -((counter2.inv() and 0x41) or (counter2 and 0x41.inv()))
            val next2 = ((doubled or negated) shl 1) - (negated xor doubled)
            Cipher_CBC = next2 % 128
            if (next2 % 2 != 0) {
                // The new instance is run with Result.success(Unit) under the same key pair and
                // argument order as invokeSuspend.
                val invokeArgs = arrayOf<Any?>(task, Result.success(unit))
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                val tid = Process.myTid()
                return dispatch(elapsed, 1179251700, -1179251700, SystemClock.uptimeMillis().toInt(), invokeArgs,
                    totalMemory, tid)
            }
            val invokeArgs = arrayOf<Any?>(task, Result.success(unit))
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val tid = Process.myTid()
            dispatch(elapsed, 1179251700, -1179251700, SystemClock.uptimeMillis().toInt(), invokeArgs, totalMemory,
                tid)
            throw NullPointerException()
        }

        @JvmStatic
        private fun forwardInvoke(args: Array<Any?>): Any? {
            // Both slots are cast before they are copied into the fresh array, so an element of
            // the wrong type fails with ClassCastException before the nested dispatch.
            val invokeArgs = arrayOfNulls<Any>(2)
            invokeArgs[0] = args[0] as RequestConnectReconcilingLambda
            val continuation = args[1]
            val zero = 2 % 2
            // From Cipher_ECB 0 this gives 85, which is odd, so the nested dispatch result is
            // returned unchanged.
            val next = Cipher_ECB + 85
            Cipher_CBC = next % 128
            val parity = next % 2
            invokeArgs[1] = continuation as Continuation<*>?
            if (parity != 0) {
                val uid = Process.myUid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val totalMemory2 = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(totalMemory, 1599419639, -1599419637, Process.myPid(), invokeArgs, uid, totalMemory2)
            }
            val uid = Process.myUid()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val totalMemory2 = Runtime.getRuntime().totalMemory().toInt()
            dispatch(totalMemory, 1599419639, -1599419637, Process.myPid(), invokeArgs, uid, totalMemory2)
            throw NullPointerException()
        }
    }
}
