/*
 * Runs a coroutine that waits one second and then runs a ReversalReceiptsUiStep, built from the
 * two receipts and the fragment, on Dispatchers.Main.immediate through withContext. Each
 * SuspendLambda entry point (create, both invoke overloads and invokeSuspend) packs its arguments
 * into an array and calls the companion dispatch, which routes by a computed selector to
 * createBody, invokeBody, launchBody or invokeSuspendBody. launchBody creates a fresh instance and
 * starts its state machine with Unit. invokeSuspendBody moves the label field through 0, 1 and 2
 * and returns COROUTINE_SUSPENDED when delay or withContext suspends. The companion counters
 * primaryState and secondaryState are shared by all instances and are advanced on each path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package o

import android.os.Process
import android.os.SystemClock
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The three captured values are passed unchanged to every instance made by createBody, so a
 * restarted coroutine works on the same receipts and fragment.
 */
internal class ReversalReceiptsCoroutine(
    private val firstReceipt: TransactionReceipt?,
    private val secondReceipt: TransactionReceipt?,
    private val fragment: ReversalFragment?,
    continuation: Continuation<in ReversalReceiptsCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    companion object {
        /**
         * Shared by all instances; each body adds a constant to one counter, reduces the sum
         * modulo 128 and stores it in the other, and several bodies throw when the parity of that
         * sum is not the expected one.
         */
        private var primaryState: Int = 1
        private var secondaryState: Int = 0

        // Mixes the keys with the noise values; only the key pair decides which body runs.
        @JvmStatic
        fun dispatch(
            key: Int,
            args: Array<Any?>,
            jitter: Int,
            drift: Int,
            skew: Int,
            keyOffset: Int,
            salt: Int
        ): Any? {
            val notKey = key.inv()
            val notSalt = salt.inv()
            val saltMask = notSalt or keyOffset
            val orMask = (notKey or notSalt).inv() or (notKey or keyOffset).inv() or saltMask.inv()
            val notOffset = keyOffset.inv()
            val mixedMask = (salt or (notOffset or key)).inv() or (notKey or notOffset or notSalt).inv() or
                    (saltMask or key).inv()
            val norMask = (notSalt or notOffset or key).inv()
            // Int arithmetic wraps on overflow, so the selector is this polynomial taken modulo
            // 2^32.
            val linear = keyOffset + key + jitter + -973178360 * drift + 1542423572 * skew
            val linearSquared = linear * linear
            val inner = keyOffset * -490823948 + 944362368 + key * -490821954 + orMask * -997 + mixedMask * 997 +
                    norMask * 997 + jitter * -490822951 + drift * 2145288392 + skew * 779328756 +
                    linearSquared * -1138819072
            val selector = -1657973228 * keyOffset - 1073741824 + -187520530 * key + -735226349 * orMask +
                    mixedMask * 735226349 + 735226349 * norMask + -922746880 * jitter + 1207959552 * drift +
                    -1275068416 * skew + 196542464 * linearSquared + inner * inner * 1440284672
            // The bodies expect different args layouts: createBody, invokeBody and launchBody read
            // three entries, while invokeSuspendBody reads a lambda and a Result.
            return when (selector) {
                1 -> createBody(args)
                2 -> invokeBody(args)
                3 -> invokeSuspendBody(args)
                else -> launchBody(args)
            }
        }

        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReversalReceiptsCoroutine
            val result = args[1] as Result<Any?>
            // entry must be odd to continue; with secondaryState 0 it is 39, which also becomes
            // primaryState.
            val entry = secondaryState + 39
            primaryState = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val suspended = COROUTINE_SUSPENDED
            val label = lambda.label
            run block@{
                // A label other than 0 means a resumption after delay or withContext; the parity
                // of step decides which comparison tells the labels apart.
                if (label != 0) {
                    val current = primaryState
                    val both = current and 0x57
                    val either = (current or 0x57) and both.inv()
                    val carry = both shl 1
                    // either + carry equals current + 87.
                    val step = (either xor carry) + ((either and carry) shl 1)
                    val stepMod = step % 128
                    secondaryState = stepMod
                    if (if (step % 2 != 0) label != 0 else label != 1) {
                        val next = (stepMod and 0x33) + (stepMod or 0x33)
                        primaryState = next % 128
                        // A label that fails this comparison throws the standard coroutine
                        // IllegalStateException; otherwise the result is unwrapped, rethrowing any
                        // stored exception, and return@block skips the withContext step so the
                        // method completes with Unit.
                        if (if (next % 2 == 0) label != 4 else label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        val after = secondaryState + 36
                        // after.inv() + 2 * after equals after - 1, so primaryState gets
                        // secondaryState + 35.
                        primaryState = (after.inv() + (after shl 1)) % 128
                        return@block
                    }
                    // This path resumes after the delay: the result is unwrapped and control falls
                    // through to the withContext step below.
                    result.getOrThrow()
                    val after = secondaryState
                    val afterBoth = after and 0x5f
                    // Stores secondaryState + 95 in primaryState.
                    primaryState = (((after or 0x5f) and afterBoth.inv()) + (afterBoth shl 1)) % 128
                } else {
                    // Label 0 is the first run: the initial Result is unwrapped and label is set
                    // to 1 before suspending, so a resume lands in the branch above.
                    result.getOrThrow()
                    lambda.label = 1
                    val current = primaryState
                    // Equals current + 99.
                    val step = (current and 0x63) + (current or 0x63)
                    secondaryState = step % 128
                    // Calls the suspend function with this lambda as its continuation.
                    val delayFunction: suspend (Long) -> Unit = ::delay
                    val delayCall = delayFunction as Any as (Long, Continuation<Any?>) -> Any?
                    if (step % 2 != 0) {
                        delayCall(1000L, lambda)
                        throw NullPointerException()
                    }
                    // COROUTINE_SUSPENDED means delay will resume this lambda later through
                    // invokeSuspend, so the marker is passed up; any other return means the delay
                    // has finished and execution goes on to withContext.
                    if (delayCall(1000L, lambda) === suspended) {
                        val saved = primaryState
                        // -2 - (saved + 70).inv() equals saved + 69.
                        val check = -2 - (saved + 70).inv()
                        secondaryState = check % 128
                        if (check % 2 != 0) {
                            throw NullPointerException()
                        }
                        val either = saved or 3
                        val doubled = either shl 1
                        val negated = -((saved and 3).inv() and either)
                        // The sum equals saved + 3 and is stored in secondaryState just before
                        // suspending.
                        secondaryState = ((doubled and negated) + (negated or doubled)) % 128
                        return suspended
                    }
                }
                // Main.immediate runs the block without a redispatch when the caller is already on
                // the main thread.
                val immediate: CoroutineContext = Dispatchers.Main.immediate
                // The UI step gets the same two receipts and fragment and a null continuation.
                val uiStep = ReversalReceiptsUiStep(lambda.firstReceipt, lambda.secondReceipt, lambda.fragment, null)
                val step = primaryState + 41
                secondaryState = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // Set before the call so a resumption after withContext enters invokeSuspendBody
                // with label 2.
                lambda.label = 2
                // Calls the suspend function with this lambda as its continuation.
                val withContextFunction: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? =
                    ::withContext
                val withContextCall =
                    withContextFunction as Any as (CoroutineContext, Any?, Continuation<Any?>) -> Any?
                val outcome = withContextCall(immediate, uiStep, lambda)
                val current = primaryState
                // (c and 61) - (c or 61).inv() - 1 equals c + 61.
                val next = (current and 0x3d) - (current or 0x3d).inv() - 1
                secondaryState = next % 128
                if (outcome === suspended) {
                    val both = current and 0x5f
                    val either = -(-(current or 0x5f))
                    // Uses current as read before the call, not the updated counter: both + either
                    // equals current + 95.
                    val check = (both xor either) + ((both and either) shl 1)
                    val checkMod = check % 128
                    secondaryState = checkMod
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    // Adds 53 before returning the suspension marker.
                    primaryState = ((checkMod and 0x35) + (checkMod or 0x35)) % 128
                    return suspended
                }
            }
            val current = secondaryState
            val both = current and 0x5d
            val either = -(-((current xor 0x5d) or both))
            // Both finishing paths arrive here; the expression equals secondaryState + 93, and the
            // lambda returns Unit as its result.
            primaryState = (((both or either) shl 1) - (either xor both)) % 128
            return Unit
        }

        /**
         * Handles the layout of the private invoke(scope, continuation) by re-dispatching the same
         * three entries with that method's key pair.
         */
        private fun invokeBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReversalReceiptsCoroutine
            val step = primaryState + 21
            secondaryState = step % 128
            val scope = args[1] as CoroutineScope?
            val continuation = args[2] as Continuation<*>?
            val scopeArgs = arrayOf<Any?>(lambda, scope, continuation)
            val randomValue = Random().nextInt()
            val result = dispatch(
                -586094172,
                scopeArgs,
                SystemClock.uptimeMillis().toInt(),
                Random().nextInt(),
                Runtime.getRuntime().totalMemory().toInt(),
                586094172,
                randomValue
            )
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Builds a new instance from this one's captured values and the completion in args[2];
         * args[1] is not read.
         */
        private fun createBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReversalReceiptsCoroutine
            val continuation = args[2] as Continuation<in ReversalReceiptsCoroutine>?
            val created = ReversalReceiptsCoroutine(lambda.firstReceipt, lambda.secondReceipt, lambda.fragment, continuation)
            val current = secondaryState
            val flipped = current xor 0x5f
            val doubled = ((current and 0x5f) or flipped) shl 1
            val negated = -flipped
            // step equals current + 95; with secondaryState 0 it is 95, which is odd, so the new
            // instance is returned.
            val step = (doubled xor negated) + ((doubled and negated) shl 1)
            primaryState = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return created
        }

        /**
         * Follows the SuspendLambda start sequence: it creates a fresh instance for the scope and
         * completion, then runs that instance's invokeSuspend state machine with
         * Result.success(Unit).
         */
        private fun launchBody(args: Array<Any?>): Any? {
            val lambda = args[0] as ReversalReceiptsCoroutine
            val scope = args[1] as CoroutineScope?
            val continuation = args[2] as Continuation<*>
            val current = secondaryState
            // The expression reduces to current + 115, using (-x).inv() = x - 1.
            val step = ((((current xor 0x73) or (current and 0x73)) shl 1) -
                    (-((current.inv() and 0x73) or (current and 0x73.inv()))).inv()) - 1
            primaryState = step % 128
            val created = lambda.create(scope, continuation) as ReversalReceiptsCoroutine
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val unitResult = Result.success<Any?>(Unit)
            val next = secondaryState
            val doubled = (next or 0x69) shl 1
            val negated = -(next xor 0x69)
            // Equals next + 105.
            val nextStep = (doubled xor negated) + ((negated and doubled) shl 1)
            primaryState = nextStep % 128
            val suspendArgs = arrayOf<Any?>(created, unitResult)
            val randomValue = Random().nextInt(704753192)
            // Uses the same key pair as invokeSuspend, so the array holds the new instance and the
            // Unit result in the order invokeSuspendBody reads them.
            val outcome = dispatch(
                -1272060656,
                suspendArgs,
                Process.myPid(),
                Process.myUid(),
                Process.getStartElapsedRealtime().toInt(),
                1272060659,
                randomValue
            )
            if (nextStep % 2 == 0) {
                throw NullPointerException()
            }
            return outcome
        }
    }

    /**
     * Resume point of the state machine: 0 before the delay, 1 after it starts, 2 once withContext
     * has been called.
     */
    private var label = 0

    /**
     * Wraps this lambda and the resume result; the process and random values only feed the
     * selector arithmetic.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val randomValue = Random().nextInt(704753192)
        return dispatch(
            -1272060656,
            args,
            Process.myPid(),
            Process.myUid(),
            Process.getStartElapsedRealtime().toInt(),
            1272060659,
            randomValue
        )
    }

    /**
     * Uses the same key pair as invokeBody's inner dispatch, with the receiver, scope and
     * continuation in that order.
     */
    private fun invoke(scope: CoroutineScope?, continuation: Continuation<in Unit>?): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val randomValue = Random().nextInt()
        return dispatch(
            -586094172,
            args,
            SystemClock.uptimeMillis().toInt(),
            Random().nextInt(),
            Runtime.getRuntime().totalMemory().toInt(),
            586094172,
            randomValue
        )
    }

    /**
     * Entry point for calls with a scope and a completion; its key pair differs from the one the
     * private overload uses.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val randomValue = Random().nextInt(1762848912)
        return dispatch(
            -323464382,
            args,
            Process.getStartElapsedRealtime().toInt(),
            Thread.activeCount(),
            Thread.currentThread().id.toInt(),
            323464384,
            randomValue
        )
    }

    /**
     * Returns the new instance cast to Continuation<Unit>, with completion passed on as the
     * continuation of the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(
            -54781854,
            args,
            Runtime.getRuntime().maxMemory().toInt(),
            Random().nextInt(1388238924),
            Thread.currentThread().priority,
            54781855,
            maxMemory
        ) as Continuation<Unit>
    }
}
