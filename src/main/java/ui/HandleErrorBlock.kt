// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import java.util.Random

/**
 * Suspend body of arity two (a scope and a continuation) that captures an exception and a
 * HostFragment. Each of the four entry points below packs its arguments into an array and goes
 * through dispatch.
 */
internal class HandleErrorBlock(private var exception: RuntimeException, private var host: HostFragment, continuation: Continuation<in HandleErrorBlock>?)
    : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?>
{
    /**
     * This is the resume point: 0 means the body has not started and 1 means ErrorRouter.route has
     * been called. Any other value makes invokeSuspendBody throw IllegalStateException.
     */
    private var label = 0

    companion object
    {
        // Opaque-predicate state updated by every helper below.
        private var branchState: Int = 0
        // Both fields start in 0..127, and every update adds a positive constant before % 128, so
        // they stay in that range.
        private var branchSeed= 1

        /**
         * Derives a selector from the arguments and runs the matching body:
         * 1 the typed invoke, 2 the coroutine body, 3 the untyped invoke, anything else create.
         */
        @JvmStatic
        fun dispatch(noise: Int, key: Int, keyComplement: Int, args: Array<Any?>, mask: Int, offset: Int, scale: Int): Any? {
            // The terms below wrap on overflow. Each call site fixes key and keyComplement and
            // fills the other Int arguments from thread, process, clock, memory or random sources.
            val notKey = key.inv()
            val firstNor = (notKey or mask).inv()
            val secondNor = (keyComplement or mask).inv()
            val notComplement = keyComplement.inv()
            val notMask = mask.inv()
            val lowTerm = firstNor or secondNor or (notComplement or notMask or key).inv()
            val midTerm = firstNor or (notKey or keyComplement).inv() or secondNor
            val highTerm = (mask or key).inv() or (notComplement or mask).inv() or (notKey or notMask or keyComplement).inv()
            val linear = key + keyComplement + noise + 1880080305 * scale + 458392769 * offset
            val square = linear * linear
            val inner = key * 319678698 - 2002258816 + keyComplement * 319678284 + lowTerm * 207 + midTerm * -414 + highTerm * 207 + noise * 319678491 + scale * -161570901 + offset * -1160779685 + square * -1109000192
            val selector = 766573918 * key + Int.MIN_VALUE + 1582236324 * keyComplement + lowTerm * -407831203 + 815662406 * midTerm + -407831203 * highTerm + 1174405120 * noise + 1711276032 * scale + -973078528 * offset + 68288512 * square + inner * inner * -1432485888
            return when (selector) {
                1 -> invokeTyped(args)
                2 -> invokeSuspendBody(args)
                3 -> invokeUntyped(args)
                else -> createBody(args)
            }
        }

        private fun invokeSuspendBody(args: Array<Any?>): Any? {
            val block = args[0] as HandleErrorBlock
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            val seed = branchSeed
            val common = seed and 0x4d
            // (seed or 0x4d) and not(seed and 0x4d) is seed xor 0x4d, and subtracting y.inv() plus
            // 1 adds y, so next is seed + 77; for seed 1 it is 78, which is even, and the body
            // continues.
            val next = ((seed or 0x4d) and common.inv()) - (common shl 1).inv() - 1
            branchState = next % 128
            if (next % 2 != 0) {
                val marker = COROUTINE_SUSPENDED
                val pendingState = block.label
                throw NullPointerException()
            }
            val suspended = COROUTINE_SUSPENDED
            val state = block.label
            // A non-zero label means this run resumes after route suspended.
            if (state != 0) {
                val stepped = branchSeed + 67
                var folded = stepped % 128
                branchState = folded
                val parity = stepped % 2
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // folded becomes stepped % 128 + 37; for branchSeed 1, stepped is 68 and folded is
                // 105, which is odd, so the throw below is skipped.
                folded += 37
                branchSeed = folded % 128
                val resumedParity = folded % 2
                // Rethrows any failure that the suspended route call resumed with, so an error
                // from the handler chain leaves this body.
                result.getOrThrow()
                if (resumedParity == 0) {
                    throw NullPointerException()
                }
                val current = branchState
                val toggled = ((current and 0x79.inv()) or (current.inv() and 0x79)) + ((current and 0x79) shl 1)
                branchSeed = toggled % 128
                if (toggled % 2 == 0) {
                    val one = 5 / 5
                }
            } else {
                // On the first run the incoming Result is checked before any work, so a failed
                // start propagates at once.
                result.getOrThrow()
                val error = block.exception
                // Five objects are built, each with the host and a null continuation; the fifth
                // also takes the exception. route receives them in the order $2, $4, $1, $3, then
                // the $5 handler.
                val first = `HandleErrorBlock$2`(block.host, null) as Function1<Any?, Any?>
                val second = `HandleErrorBlock$4`(block.host, null) as Function1<Any?, Any?>
                val third = `HandleErrorBlock$1`(block.host, null) as Function1<Any?, Any?>
                val fourth = `HandleErrorBlock$3`(block.host, null) as Function1<Any?, Any?>
                val onHandled = `HandleErrorBlock$5`(block.host, block.exception, null)
                val current = branchState
                val flipped = current xor 1
                // (current and 1) or flipped is current or 1, and (-flipped).inv() is flipped - 1,
                // so mixed is current + 1.
                val mixed = (((current and 1) or flipped) shl 1) - (-flipped).inv() - 1
                branchSeed = mixed % 128
                val parity = mixed % 2
                val handler = onHandled as Function2<Any?, Any?, Any?>
                val continuation: Continuation<Any?> = block
                // label is set to 1 before route is called so that a later resumption enters the
                // resumption branch instead of running the setup again.
                block.label = 1
                val xored = current xor 0x61
                val doubled = -(-((current and 0x61) shl 1))
                // summed is current + 0x61. Tracing from branchSeed 1, branchState here is 78 and
                // summed is 175, which is odd, so route runs on the line after the if.
                val summed = (xored xor doubled) + ((xored and doubled) shl 1)
                branchSeed = summed % 128
                if (summed % 2 == 0) {
                    ErrorRouter.route(error, first, second, third, fourth, handler, continuation)
                    throw NullPointerException()
                }
                // A COROUTINE_SUSPENDED result is handed straight back so the caller suspends; any
                // other result falls through to return Unit.
                if (ErrorRouter.route(error, first, second, third, fourth, handler, continuation) === suspended) {
                    val latest = branchState
                    val flippedMask = latest xor 0x63
                    val shifted = ((latest and 0x63) or flippedMask) shl 1
                    val negated = -flippedMask
                    // combined is 2*(latest or 0x63) - (latest xor 0x63), that is latest + 99; for
                    // latest 78 it is 177, which is odd.
                    val combined = (shifted xor negated) + ((negated and shifted) shl 1)
                    branchSeed = combined % 128
                    if (combined % 2 == 0) {
                        val fault = 57 / 0
                    }
                    // settled is latest + 19; it is stored in branchSeed before the suspension
                    // marker is returned.
                    val settled = (latest and 0x13) + (latest or 0x13)
                    branchSeed = settled % 128
                    val settledParity = settled % 2
                    return suspended
                }
            }
            val unit = Unit
            val stepped = branchSeed + 17
            branchState = stepped % 128
            val parity = stepped % 2
            return unit
        }

        private fun invokeUntyped(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(3)
            // These casts check the erased Function2 arguments, so a wrong scope or continuation
            // type fails with ClassCastException before any dispatch.
            forwarded[0] = args[0] as HandleErrorBlock
            val scope = args[1]
            val continuation = args[2]
            val zero = 2 % 2
            val seed = branchState
            // xor plus the shifted common bit is addition, so next is seed + 1.
            val next = (seed xor 1) + ((seed and 1) shl 1)
            branchSeed = next % 128
            val parity = next % 2
            forwarded[1] = scope as CoroutineScope
            forwarded[2] = continuation as Continuation<*>
            val pid = android.os.Process.myPid()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val threads = Thread.activeCount()
            // The key pair and argument sources match the private typed invoke exactly, so both
            // paths make the same selection for the same runtime values.
            val result = dispatch(elapsed, -1323071800, 1323071801, forwarded, pid,
                    android.os.Process.getStartUptimeMillis().toInt(), threads)
            val latest = branchSeed
            // -2 - x.inv() equals x - 1, and the inner sum is latest + 56, so mixed is latest +
            // 55; it is odd exactly when latest is even.
            val mixed = -2 - ((latest xor 0x38) + ((latest and 0x38) shl 1)).inv()
            branchState = mixed % 128
            if (mixed % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun invokeTyped(args: Array<Any?>): Any? {
            val block = args[0] as HandleErrorBlock
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<*>
            val zero = 2 % 2
            val stepped = branchSeed + 31
            branchState = stepped % 128
            val parity = stepped % 2
            // Starts the coroutine the way a suspend lambda is started: create builds a fresh
            // block bound to continuation, and then the body runs with Result.success(Unit).
            val created = block.create(scope, continuation) as HandleErrorBlock
            val success = Result.success(Unit)
            val seed = branchSeed
            val low = seed and 0xf
            val mixed = -(-((seed xor 0xf) or low))
            // low + (seed or 0xf) is seed + 15; for seed 1 it is 16, which is even, so the result
            // of the resume dispatch is returned.
            val next = (low xor mixed) + ((mixed and low) shl 1)
            branchState = next % 128
            if (next % 2 == 0) {
                val resumeArgs = arrayOf<Any?>(created, success)
                val tid = android.os.Process.myTid()
                val threads = Thread.activeCount()
                val startTime = android.os.Process.getStartElapsedRealtime().toInt()
                return dispatch(threads, -2016809664, 2016809666, resumeArgs, tid,
                        Runtime.getRuntime().freeMemory().toInt(), startTime)
            }
            val resumeArgs = arrayOf<Any?>(created, success)
            val tid = android.os.Process.myTid()
            val threads = Thread.activeCount()
            val startTime = android.os.Process.getStartElapsedRealtime().toInt()
            dispatch(threads, -2016809664, 2016809666, resumeArgs, tid,
                    Runtime.getRuntime().freeMemory().toInt(), startTime)
            throw NullPointerException()
        }

        private fun createBody(args: Array<Any?>): Any? {
            val block = args[0] as HandleErrorBlock
            val value = args[1]
            val continuation = args[2] as Continuation<HandleErrorBlock>
            val zero = 2 % 2
            // The new block starts with label 0 and copies this block's exception and host. value
            // is not read, and continuation becomes the completion that receives the final result.
            val copy = HandleErrorBlock(block.exception, block.host, continuation)
            val seed = branchSeed
            // (seed or m)*2 - (seed xor m) is seed + m, so next is seed + 105; for seed 1 it is
            // 106, which is even, and the copy is returned.
            val next = ((seed or 0x69) shl 1) - (seed xor 0x69)
            branchState = next % 128
            val parity = next % 2
            val created: Continuation<Any?> = copy
            if (parity != 0) {
                throw NullPointerException()
            }
            return created
        }
    }

    /**
     * The coroutine runtime calls this on start and on each resumption; it passes the block and
     * its Result to dispatch under invokeSuspend's fixed key pair.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val tid = android.os.Process.myTid()
        val threads = Thread.activeCount()
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(threads, -2016809664, 2016809666, args, tid,
                Runtime.getRuntime().freeMemory().toInt(), startTime)
    }

    private fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any?
    {
        val args = arrayOf<Any?>(this, scope, continuation)
        val pid = android.os.Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val threads = Thread.activeCount()
        return dispatch(elapsed, -1323071800, 1323071801, args, pid,
                android.os.Process.getStartUptimeMillis().toInt(), threads)
    }

    /**
     * Entry point reached through Function2 with erased arguments. Its key pair differs from the
     * typed invoke's, so the selection is computed afresh from these values.
     */
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        val args = arrayOf<Any?>(this, p1, p2)
        val randomValue = Random().nextInt(405598081)
        val priority = Thread.currentThread().priority
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(priority, 902674259, -902674256, args, randomValue, SystemClock.uptimeMillis().toInt(), startTime)
    }

    /**
     * Binds a fresh block to completion; whatever dispatch returns is cast to Continuation<Unit>.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val threads = Thread.activeCount()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(threads, 903966628, -903966628, args, elapsed,
                Runtime.getRuntime().maxMemory().toInt(), maxMemory) as Continuation<Unit>
    }

}
