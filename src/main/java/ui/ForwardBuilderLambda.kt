/*
 * Implements a two-argument suspend lambda whose body passes a StringBuilder to a method of the
 * host's AndroidViewModel found by reflection. Each of invokeSuspend, createState, create and
 * invoke packs its receiver and arguments into an array and sends it to dispatch, with clock,
 * thread or memory readings and a constant pair. dispatch computes a selector and routes the array
 * to one of four handlers. The handlers copy the lambda with a stored value, re-dispatch with
 * createState's constants, create a coroutine and dispatch it with Unit, or run the body.
 * flowCounter and branchCounter are shared by all calls and steer parity checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.sign

/**
 * host supplies the view model and is also passed to ViewModelHost.dispatchHost before the
 * reflective call.
 */
internal class ForwardBuilderLambda(private val host: ViewModelHost, continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the value given when a copy is made. invokeLaunch casts it to StringBuilder and passes
     * it as the method argument.
     */
    private var result: Any? = null

    /**
     * The array is [this, resumeResult]. The pair 1366682518 and -1366682515 belongs to this entry
     * and is reused by createCoroutine.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, resumeResult)
        val activeCount = Thread.activeCount()
        return dispatch(
            SystemClock.elapsedRealtime().toInt(),
            Thread.activeCount(),
            1366682518,
            Process.myPid(),
            activeCount,
            args,
            -1366682515
        )
    }

    /**
     * Its pair -1518717436 and 1518717438 is the one defaultBranch re-sends, with the builder and
     * continuation in slots 1 and 2.
     */
    private fun createState(builder: StringBuilder, continuation: Continuation<Unit>): Any? {
        val args = arrayOf<Any?>(this, builder, continuation)
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(
            Process.myUid(),
            Random().nextInt(1190568876),
            -1518717436,
            SystemClock.uptimeMillis().toInt(),
            uptime,
            args,
            1518717438
        )
    }

    /**
     * The dispatched result is cast to Continuation<Unit>, so the chosen handler has to return a
     * continuation.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, continuation)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(
            Thread.currentThread().id.toInt(),
            Process.getElapsedCpuTime().toInt(),
            -596401933,
            Process.myUid(),
            totalMemory,
            args,
            596401934
        ) as Continuation<Unit>
    }

    /**
     * Its pair is -533221844 and 533221844, with the two lambda arguments in slots 1 and 2.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val args = arrayOf<Any?>(this, first, second)
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(
            Runtime.getRuntime().freeMemory().toInt(),
            Process.getElapsedCpuTime().toInt(),
            -533221844,
            Thread.currentThread().priority,
            threadId,
            args,
            533221844
        )
    }

    companion object {
        private const val encodedKey = 92

        // Counters that steer the opaque branch checks.
        private var flowCounter = 0
        private var branchCounter = 1
        /**
         * Serves as the step table for decodeName and as the source of the decode seed in
         * invokeLaunch.
         */
        private val encodedBytes = byteArrayOf()

        /** Selects the branch for a call from the mixed arguments. */
        fun dispatch(seed: Int, factor: Int, key: Int, offset: Int, mask: Int, args: Array<Any?>, counterKey: Int): Any? {
            val notKey = key.inv()
            val mixLow = (notKey or counterKey).inv()
            val notCounterKey = counterKey.inv()
            val maskTerm = (mask.inv() or counterKey).inv()
            val mixMid = (notCounterKey or key).inv() or maskTerm
            val mixHigh = maskTerm or (notKey or notCounterKey).inv()
            val linear = counterKey + key + seed + -1232316077 * factor + -263306238 * offset
            val square = linear * linear
            val partial = counterKey * -2046307327 - 1888090795 + key * -2046308995 + mixLow * 1112 +
                mixMid * -556 + mixHigh * 556 + seed * -2046307883 + factor * 1526207759 +
                offset * -1095616598 + square * 1719271424
            // Every product wraps in Int. Only selectors 1, 2 and 3 pick a named handler, and
            // every other value falls through to defaultBranch.
            val selector = -69115011 * counterKey - 1785593856 + 933837065 * key + 763021048 * mixLow +
                1765973124 * mixMid + -1765973124 * mixHigh + 1696858112 * seed + 1319895040 * factor +
                1514668032 * offset + 1334968320 * square + partial * partial * 2111700992
            return when (selector) {
                1 -> defaultBranchHelper(args)
                2 -> createCoroutine(args)
                3 -> invokeLaunch(args)
                else -> defaultBranch(args)
            }
        }

        private fun defaultBranchHelper(args: Array<Any?>): Any {
            val lambda = args[0] as ForwardBuilderLambda
            val value = args[1]
            val continuation = args[2] as Continuation<*>?
            val copy = ForwardBuilderLambda(lambda.host, continuation)
            copy.result = value
            val current = branchCounter
            val flipped = current xor 0x79
            val carried = (current and 0x79) shl 1
            // (f and c) + (f or c) equals f + c, so sum is current + 0x79 and next is reduced +
            // 0x61. The modulus keeps both counters below 128.
            val sum = (flipped and carried) + (carried or flipped)
            val reduced = sum % 128
            flowCounter = reduced
            val next = (reduced and 0x61) + (reduced or 0x61)
            branchCounter = next % 128
            if (next % 2 == 0) {
                48 / 0
            }
            return copy as Continuation<*>
        }

        /** Builds a method name from [encodedBytes]. */
        private fun decodeName(start: Short, size: Short, seed: Byte, out: Array<Any?>) {
            // Each output char is the low 8 bits of a running value. The value starts at 111 -
            // seed * 2 and, after each char, drops by the next table byte plus 2. Reading begins
            // at index 4 - start * 2, and the string is size * 3 + 13 chars long.
            var value = 111 - seed * 2
            val data: ByteArray? = encodedBytes
            var index = 4 - start * 2
            val length = size * 3 + 13
            val bytes = ByteArray(length)
            var position: Int
            // With a null table, the value drops once by index plus 2 and the index advances
            // before the loop. With a table, the loop starts straight away.
            if (data == null) {
                val shifted = value + -index
                index++
                value = shifted - 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val following = position + 1
                bytes[position] = value.toByte()
                // The loop stops right after writing the last char, so it reads exactly length - 1
                // table bytes.
                if (following == length) {
                    // Masks each byte with 0xff, so every char code falls in 0 to 255.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                val step = data!![index]
                index++
                value = value + -step - 2
                position = following
            }
        }

        /**
         * Rebuilds the argument array, re-enters dispatch with createState's constants and returns
         * that outcome unchanged.
         */
        private fun defaultBranch(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(3)
            callArgs[0] = args[0] as ForwardBuilderLambda?
            val builder = args[1]
            val continuation = args[2]
            val current = branchCounter
            // Equals current + 0x5f.
            val next = ((current or 0x5f) shl 1) - (current xor 0x5f)
            flowCounter = next % 128
            callArgs[1] = builder as StringBuilder?
            callArgs[2] = continuation as Continuation<*>?
            val uptime = SystemClock.uptimeMillis().toInt()
            val outcome = dispatch(
                Process.myUid(),
                Random().nextInt(1190568876),
                -1518717436,
                SystemClock.uptimeMillis().toInt(),
                uptime,
                callArgs,
                1518717438
            )
            val flow = flowCounter
            val shared = flow and 0x7d
            val merged = (flow xor 0x7d) or shared
            // shared plus merged equals flow + 0x7d, which is written back to branchCounter modulo
            // 128.
            val total = (shared xor merged) + ((merged and shared) shl 1)
            branchCounter = total % 128
            return outcome
        }

        /**
         * Calls create to get a new instance bound to the builder and continuation, then
         * dispatches [instance, Unit] with invokeSuspend's constants. This is the same array shape
         * that invokeSuspend itself sends.
         */
        private fun createCoroutine(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(2)
            val lambda = args[0] as ForwardBuilderLambda
            val builder = args[1] as StringBuilder?
            val continuation = args[2] as Continuation<*>
            val flow = flowCounter
            val shared = flow and 0x5b
            val next = (((flow xor 0x5b) or shared) shl 1) - (-((flow or 0x5b) and shared.inv())).inv() - 1
            branchCounter = next % 128
            callArgs[0] = lambda.create(builder, continuation)
            callArgs[1] = Unit
            val activeCount = Thread.activeCount()
            val outcome = dispatch(
                SystemClock.elapsedRealtime().toInt(),
                Thread.activeCount(),
                1366682518,
                Process.myPid(),
                activeCount,
                callArgs,
                -1366682515
            )
            val after = flowCounter
            // Equals after + 0x37.
            val total = (after and 0x37) + (after or 0x37)
            branchCounter = total % 128
            if (total % 2 == 0) {
                throw NullPointerException()
            }
            return outcome
        }

        private fun invokeLaunch(args: Array<Any?>): Any? {
            val hostArgs = arrayOfNulls<Any>(1)
            val lambda = args[0] as ForwardBuilderLambda
            val current = branchCounter
            // first is current + 0x71, and the next step adds 121 to the reduced value before
            // taking the modulus.
            val first = (current xor 0x71) + ((current and 0x71) shl 1)
            flowCounter = first % 128
            val second = flowCounter + 121
            branchCounter = second % 128
            val builder = lambda.result as StringBuilder?
            hostArgs[0] = lambda.host
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val myPid = Process.myPid()
            // Passes host in a one-element array with the constants -607938699 and 607938736.
            ViewModelHost.dispatchHost(
                Process.getElapsedCpuTime().toInt(), -607938699, hostArgs, elapsed, myPid, 607938736,
                Thread.activeCount()
            )
            val branch = branchCounter
            // Reduces to branch + 0x62 - 1.
            val third = -2 - ((branch and 0x62) + (branch or 0x62)).inv()
            flowCounter = third % 128
            val model: AndroidViewModel = lambda.host.obtainViewModel()
            try {
                val callArgs = arrayOf<Any?>(builder)
                // A name is decoded and the method resolved, with a single StringBuilder
                // parameter, only when lookup returns null.
                var method = MethodCache.lookup(-1333212602)
                if (method == null) {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val marker = (elapsedCpuTime.sign - 1).toChar()
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val width = 31 - globalActionKeyTimeout.sign
                    val base = Color.red(0) + 15235
                    val seed = encodedBytes[10]
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(seed.toShort(), seed.toShort(), seed, nameOut)
                    method = MethodCache.resolve(
                        marker, width, base, -1153990026, false, nameOut[0] as String?,
                        arrayOf<Class<*>>(StringBuilder::class.java)
                    )
                }
                (method as Method).invoke(model, *callArgs)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // rethrowing the cause surfaces the original exception. Any throwable without a
                // cause is rethrown as it is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val unit = Unit
            // Sets flowCounter to (branchCounter + 33) % 128 before Unit is returned as the body's
            // result.
            val last = branchCounter + 33
            flowCounter = last % 128
            if (last % 2 != 0) {
                85 / 0
            }
            return unit
        }
    }
}
