/*
 * Runs a two-argument suspend block that takes a String and a continuation, and hands the String
 * to reverseTransaction on the object that addSelectKanjiMode.copydefault returns for the stored
 * screen. Every entry point packs its receiver and arguments into an array. It passes that
 * array to dispatch together with fixed selector constants and runtime readings such as
 * thread ids, clock values and memory sizes. dispatch computes an integer code from these and
 * runs one of four private implementations. The usual coroutine order holds: invoke leads to
 * create, which makes a fresh instance holding the String in text, and that instance is then
 * resumed with a successful Unit result so the suspend body can read text back. The companion's
 * stateA and stateB are shared by all instances and rewritten on every implementation call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity of 2 given to SuspendLambda matches invoke(p1, p2), and screen is passed
 * unchanged to every copy that create makes.
 */
internal class ReceiptReverseCoroutine(
    private var screen: addSelectKanjiMode,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    // Value handed to create(); read back as a String when the body runs.
    private var text: Any? = null

    /**
     * Resumes the block with the given result; the implementation that unpacks the array relies on
     * the order (this, result).
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val tid = Process.myTid()
        val uid = Process.myUid()
        return dispatch(-665763275, tid, args, Process.getStartUptimeMillis().toInt(), startElapsed,
                665763278, uid)
    }

    /**
     * Makes the same dispatch call that invokeImpl builds, so a typed call and an untyped invoke
     * both pass the array (this, value, continuation) the same way.
     */
    private fun invokeTyped(value: String, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, value, continuation)
        val nextInt = Random().nextInt(1451813925)
        val tid = Thread.currentThread().id.toInt()
        val pid = Process.myPid()
        return dispatch(1671068846, tid, args, Runtime.getRuntime().freeMemory().toInt(), nextInt, -1671068844,
                pid)
    }

    /**
     * p1 must be a String or null and p2 a continuation, since the implementation casts them to
     * those types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val priority = Thread.currentThread().priority
        val tid = Process.myTid()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(1491977478, tid, args, Process.getElapsedCpuTime().toInt(), priority,
                -1491977477, maxMemory)
    }

    /**
     * The result is cast to Continuation<Unit>, and createImpl returns a new
     * ReceiptReverseCoroutine, which is such a continuation.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val nextInt = Random().nextInt(1973984992)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val pid = Process.myPid()
        return dispatch(1933473023, cpuTime, args, SystemClock.uptimeMillis().toInt(), nextInt, -1933473023,
                pid) as Continuation<Unit>
    }

    companion object {
        /**
         * Shared by every instance in the process; each implementation stores its new value
         * reduced with % 128.
         */
        private var stateA = 1
        private var stateB = 0

        // Routes a call to one of the implementations below; the selector arguments decide which.
        @JvmStatic
        fun dispatch(selector: Int, noiseA: Int, args: Array<Any?>, noiseB: Int, noiseC: Int, selectorMask: Int,
                noiseD: Int): Any? {
            // All arithmetic here is 32-bit Int and wraps on overflow, so code depends on the
            // exact low 32 bits of every term and every argument.
            val notMask = selectorMask.inv()
            val andBits = (notMask or selector).inv()
            val orNot = notMask or selector.inv()
            val mixBits = (selector or selectorMask).inv() or (orNot or noiseC).inv()
            val orBits = noiseC.inv() or orNot
            val sum = selector + selectorMask + noiseA + 1134938392 * noiseD + -1730424158 * noiseB
            val sumSq = sum * sum
            val partial = selector * 1914917686 + 639827133 + selectorMask * 1914918628 + andBits * -942 +
                    mixBits * -471 + orBits * 471 + noiseA * 1914918157 + noiseD * -1451741640 +
                    noiseB * -1338016710 + sumSq * -1605042176
            val code = 1345404558 * selector + 1061748736 + -382549644 * selectorMask + 1727954202 * andBits +
                    -1283506547 * mixBits + 1283506547 * orBits + -1666056192 * noiseA + 1924136960 * noiseD +
                    748945408 * noiseB + 912850944 * sumSq + partial * partial * -230752256
            // Any value other than 1, 2 or 3, negative values included, falls through to
            // createImpl.
            return when (code) {
                1 -> invokeImpl(args)
                2 -> invokeTypedImpl(args)
                3 -> invokeSuspendImpl(args)
                else -> createImpl(args)
            }
        }

        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val instance = args[0] as ReceiptReverseCoroutine
            val result = args[1] as Result<Any?>
            val prev = stateB
            // Twice the OR minus the XOR is the sum, so this equals prev + 9; with stateB at 0 it
            // stores 9 in stateA.
            val mixed = ((prev or 9) shl 1) - (prev xor 9)
            stateA = mixed % 128
            // Rethrows the stored exception when the block was resumed with a failure, so nothing
            // below runs for a failed resume.
            result.getOrThrow()
            val next = stateA + 31
            stateB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            // text is assigned only in createImpl, so on an instance not made through create it is
            // null and this cast throws.
            val value = instance.text as String
            // copydefault receives screen as its only array element, and its result is cast
            // to TransactionReceiptViewModel before reverseTransaction takes the stored String.
            val modeArgs = arrayOf<Any?>(instance.screen)
            val uptime = SystemClock.uptimeMillis().toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            (addSelectKanjiMode.copydefault(uptime, -1975717971, Random().nextInt(),
                    Thread.currentThread().priority, cpuTime, modeArgs, 1975717978) as TransactionReceiptViewModel)
                    .reverseTransaction(value)
            val tail = stateB
            // Reduces to tail + 29: the first group is tail XOR 0x1d, and subtracting the inverted
            // doubled AND adds that AND back twice plus one, which the final - 1 cancels.
            val bumped = ((tail and 0x1d.inv()) or (tail.inv() and 0x1d)) - ((tail and 0x1d) shl 1).inv() - 1
            stateA = bumped % 128
            // Returning Unit rather than a suspension marker tells the coroutine machinery the
            // block has finished.
            return Unit
        }

        private fun invokeTypedImpl(args: Array<Any?>): Any? {
            val instance = args[0] as ReceiptReverseCoroutine
            val value = args[1] as String?
            val continuation = args[2] as Continuation<*>
            val prev = stateB
            // AND plus OR of the same operands is their sum, so stateA becomes (stateB + 119) %
            // 128.
            val sum = (prev and 0x77) + (prev or 0x77)
            stateA = sum % 128
            // Builds the fresh copy that carries value; that copy, not this instance, is the one
            // resumed below.
            val created = instance.create(value, continuation) as ReceiptReverseCoroutine?
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            val mid = stateB
            val low = mid and 0x1f
            // merged is mid OR 0x1f, and adding low to it gives mid + 31; with mid at 10 that is
            // 41.
            val merged = -(-((mid xor 0x1f) or low))
            val next = (low xor merged) + ((merged and low) shl 1)
            stateA = next % 128
            // Resuming with Result.success(Unit) starts the copy's body with no prior value, using
            // the same call that invokeSuspend makes.
            val resumeArgs = arrayOf<Any?>(created, Result.success(Unit))
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val tid = Process.myTid()
            val uid = Process.myUid()
            val result = dispatch(-665763275, tid, resumeArgs, Process.getStartUptimeMillis().toInt(),
                    startElapsed, 665763278, uid)
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // This is whatever the resumed body returns, which is Unit once it finishes.
            return result
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val instance = args[0] as ReceiptReverseCoroutine?
            val first = args[1]
            val second = args[2]
            val prev = stateA
            val both = prev and 0x39
            val doubled = ((prev xor 0x39) or both) shl 1
            val negated = -((prev or 0x39) and both.inv())
            // This is doubled + negated: with stateA at 1, doubled is 114 and negated is -56, so
            // stateB becomes 58.
            val next = (doubled xor negated) + ((negated and doubled) shl 1)
            stateB = next % 128
            val value = first as String?
            val continuation = second as Continuation<*>?
            val forwarded = arrayOf<Any?>(instance, value, continuation)
            val nextInt = Random().nextInt(1451813925)
            val tid = Thread.currentThread().id.toInt()
            val pid = Process.myPid()
            val result = dispatch(1671068846, tid, forwarded, Runtime.getRuntime().freeMemory().toInt(),
                    nextInt, -1671068844, pid)
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

        private fun createImpl(args: Array<Any?>): Any? {
            val instance = args[0] as ReceiptReverseCoroutine
            val value = args[1]
            val continuation = args[2] as Continuation<*>?
            val copy = ReceiptReverseCoroutine(instance.screen, continuation)
            copy.text = value
            val prev = stateB
            val sum = (prev and 0x3a) + (prev or 0x3a)
            // ~sum + 2*sum is sum - 1, so stateA is (stateB + 57) % 128; the doubled-plus-negated
            // step then adds 5, giving stateB 62 when stateB started at 0.
            val mixed = sum.inv() + (sum shl 1)
            val low = mixed % 128
            stateA = low
            val doubled = ((low xor 5) or (low and 5)) shl 1
            val negated = -((low.inv() and 5) or (low and 5.inv()))
            val next = (doubled and negated) + (doubled or negated)
            stateB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            // Handed back as the continuation that create returns.
            return copy
        }
    }
}
