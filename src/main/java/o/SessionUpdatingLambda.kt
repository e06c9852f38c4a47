/*
 * Runs a coroutine body that sends this instance's status screen, a one-item list holding
 * UpdateStatus.TerminalUpdating and the number 26 to StatusScreen.showUpdate, then completes with
 * Unit. Each entry point calls dispatch, which hashes seven numbers into a selector that picks one
 * of four branch methods. The packed array is the last argument; the first six are clock, memory,
 * process or Random values mixed with fixed constants. Branches may re-enter dispatch or create,
 * and all of them update the two companion counters shared by every instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.StatusScreen
import ui.UpdateStatus

/**
 * Suspend lambda of arity 1 that holds one status screen. Every entry point packs
 * itself and its argument into a two-slot array and sends it through dispatch.
 */
internal class SessionUpdatingLambda(
    private var screen: StatusScreen?,
    continuation: Continuation<in SessionUpdatingLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {
    private var label = 0

    /**
     * This is the resumption entry. nextInt(74044912) keeps the first argument between 0 and
     * 74044911. suspendBranch reuses the fixed constants 686278849 and -686278849 to run a created
     * copy.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val objArr = arrayOf<Any?>(this, result)
        val i = SystemClock.uptimeMillis().toInt()
        val i1 = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Random().nextInt(74044912), 686278849, i, -686278849, i1,
                Process.getStartUptimeMillis().toInt(), objArr)
    }

    /**
     * dispatchBranch passes these same fixed constants, 1297038942 and -1297038941, so a
     * continuation repacked there takes the same route as one passed here.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val objArr = arrayOf<Any?>(this, continuation)
        val i = Thread.currentThread().id.toInt()
        val i1 = SystemClock.elapsedRealtime().toInt()
        return dispatch(Random().nextInt(), 1297038942, i, -1297038941, i1,
                SystemClock.uptimeMillis().toInt(), objArr)
    }

    /**
     * Runtime.maxMemory is read twice and narrowed with toInt, which keeps only the low 32 bits. A
     * limit above Int.MAX_VALUE therefore becomes a different, possibly negative, number.
     */
    override fun invoke(obj: Any?): Any? {
        val objArr = arrayOf<Any?>(this, obj)
        val myPid = Process.myPid()
        val i = Process.getStartElapsedRealtime().toInt()
        return dispatch(Runtime.getRuntime().maxMemory().toInt(), -15577893, myPid, 15577895, i,
                Runtime.getRuntime().maxMemory().toInt(), objArr)
    }

    /**
     * The result of dispatch is cast unchecked. suspendBranch later casts it to
     * SessionUpdatingLambda, and that is where a wrong type would fail.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val objArr = arrayOf<Any?>(this, completion)
        val myPid = Process.myPid()
        val i = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Process.myTid(), -944070736, myPid, 944070739, i,
                Random().nextInt(), objArr) as Continuation<Unit>
    }

    companion object {
        /**
         * These counters are shared across all instances. Branches overwrite each one with a sum
         * based on the other, reduced modulo 128.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0

        // Selects the branch to run from a hash of the given numbers.
        @JvmStatic
        fun dispatch(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, objArr: Array<Any?>): Any? {
            // i6 to i9 combine only b, c and d bitwise. a, e and f reach i13 only through the
            // weighted sums.
            val i6 = (c.inv() or d).inv() or b
            val i7 = b.inv()
            val i8 = (i7 or d).inv() or (i7 or c).inv() or (d or c).inv()
            val i9 = (c or d.inv()).inv() or i7
            // Coefficient products wrap freely. For a = 1, -2137991558 * a stays -2137991558, but
            // for a = 2 it wraps to 18984180.
            val i10 = b + d + e + -2137991558 * a + 111092868 * f
            val i11 = i10 * i10
            val i12 = b * -1469267343 + 1003592187 + d * -1469268429 + i6 * -362 + i8 * -362 + i9 * 362 +
                    e * -1469268067 + a * 1951436498 + f * -746069772 + i11 * -1529348096
            val i13 = -431794203 * b - 566755328 + 427185167 * d + i6 * 1717982222 + 1717982222 * i8 +
                    -1717982222 * i9 + -1290797056 * e + -1247805440 * a + -1807745024 * f +
                    -591921152 * i11 + i12 * i12 * 1762131968
            // A value of 1 leads to suspendBranch, 2 to dispatchBranch, 3 to continuationBranch,
            // and every other value, negatives included, to unitBranch.
            return if (i13 != 1) {
                if (i13 != 2) {
                    if (i13 != 3) unitBranch(objArr) else continuationBranch(objArr)
                } else dispatchBranch(objArr)
            } else suspendBranch(objArr)
        }

        /**
         * Runs the body. It rethrows a failed result, fills a five-slot array for
         * StatusScreen.showUpdate, and returns Unit so the coroutine completes rather than
         * suspends.
         */
        private fun unitBranch(objArr: Array<Any?>): Any? {
            val objArr2 = arrayOfNulls<Any>(5)
            val lambda = objArr[0] as SessionUpdatingLambda
            val result = objArr[1]
            val i = 2 % 2
            val i1 = cipherEcb
            val i2 = (i1 or 0x1d) shl 1
            val i3 = -((i1.inv() and 0x1d) or (i1 and 0x1d.inv()))
            // Doubling the or and subtracting the xor gives a sum, so this is cipherEcb + 29; from
            // 0 it gives 29.
            val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
            cipherCbc = i4 % 128
            val i5 = i4 % 2
            COROUTINE_SUSPENDED
            val label = lambda.label
            if (result is Result<*>) {
                result.getOrThrow()
            }
            // Slot 0 is this instance's screen, which may be null.
            objArr2[0] = lambda.screen
            val i6 = cipherEcb
            val i7 = i6 and 0x4b
            val i8 = -(-(i6 or 0x4b))
            // (i6 and 75) + (i6 or 75) equals i6 + 75, so a cipherEcb of 0 gives 75.
            val i9 = (i7 and i8) + (i8 or i7)
            cipherCbc = i9 % 128
            val i10 = i9 % 2
            // The slot order showUpdate receives is screen, status list, two nulls, then 26.
            objArr2[1] = listOf(UpdateStatus.TerminalUpdating)
            objArr2[2] = null
            objArr2[3] = null
            objArr2[4] = 26
            val priority = Thread.currentThread().priority
            StatusScreen.showUpdate(Process.myPid(), objArr2, 1881857463,
                    Process.getStartUptimeMillis().toInt(), -1881857461, priority,
                    Runtime.getRuntime().freeMemory().toInt())
            val i11 = cipherEcb
            val i12 = (i11 and 0x33) - (-(-(i11 or 0x33))).inv() - 1
            cipherCbc = i12 % 128
            val i13 = i12 % 2
            val unit = Unit
            if (i13 == 0) {
                throw NullPointerException()
            }
            val i14 = cipherEcb
            val i15 = (i14 and 0x45) + (i14 or 0x45)
            cipherCbc = i15 % 128
            val i16 = i15 % 2
            return unit
        }

        /**
         * Builds the instance that create hands back, bound to the given completion, which may be
         * null.
         */
        private fun continuationBranch(objArr: Array<Any?>): Any? {
            val lambda = objArr[0] as SessionUpdatingLambda
            val continuation = objArr[1] as Continuation<Any?>?
            val i = 2 % 2
            // The fresh instance shares the same screen reference but starts with label 0, so each
            // run keeps its own state.
            val created = SessionUpdatingLambda(lambda.screen, continuation)
            val i1 = cipherEcb
            val i2 = ((i1 xor 0x17) or (i1 and 0x17)) shl 1
            val i3 = -((i1.inv() and 0x17) or (i1 and 0x17.inv()))
            // This is cipherEcb + 23, stored modulo 128 in cipherCbc. The following i8 adds 79 to
            // that value for cipherEcb.
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            val i5 = i4 % 128
            cipherCbc = i5
            val i6 = i4 % 2
            val continuation1: Continuation<Any?> = created
            val i7 = i5 and 0x4f
            val i8 = ((i5 or 0x4f) and i7.inv()) - (-(-(i7 shl 1))).inv() - 1
            cipherEcb = i8 % 128
            if (i8 % 2 != 0) {
                throw NullPointerException()
            }
            return continuation1
        }

        /**
         * Checks that slot 0 is a SessionUpdatingLambda or null and that slot 1 is a Continuation
         * or null, then re-enters dispatch with the private invoke's constants.
         */
        private fun dispatchBranch(objArr: Array<Any?>): Any? {
            val objArr2 = arrayOfNulls<Any>(2)
            objArr2[0] = objArr[0] as SessionUpdatingLambda?
            val result = objArr[1]
            val i = 2 % 2
            val i1 = cipherEcb
            // This is the sum form again: cipherEcb + 116 - 1, so 0 becomes 115.
            val i2 = (i1 xor 0x74) + ((i1 and 0x74) shl 1) - 1
            cipherCbc = i2 % 128
            val i3 = i2 % 2
            objArr2[1] = result as Continuation<*>?
            val i4 = Thread.currentThread().id.toInt()
            val i5 = SystemClock.elapsedRealtime().toInt()
            val dispatched = dispatch(Random().nextInt(), 1297038942, i4, -1297038941, i5,
                    SystemClock.uptimeMillis().toInt(), objArr2)
            val i6 = cipherEcb + 101
            cipherCbc = i6 % 128
            val i7 = i6 % 2
            return dispatched
        }

        /**
         * Starts a new run. It gets a fresh lambda from create, calls dispatch with
         * invokeSuspend's fixed constants and Unit as the result, and returns what that run
         * returns.
         */
        private fun suspendBranch(objArr: Array<Any?>): Any? {
            val lambda = objArr[0] as SessionUpdatingLambda
            val continuation = objArr[1] as Continuation<*>
            val i = 2 % 2
            val i1 = cipherEcb
            val i2 = ((i1 xor 0x65) or (i1 and 0x65)) shl 1
            val i3 = -((i1.inv() and 0x65) or (i1 and 0x65.inv()))
            // Adds 101 to cipherEcb. i5 is the parity of that sum and picks which arm below runs.
            val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
            cipherCbc = i4 % 128
            val i5 = i4 % 2
            // create also routes through dispatch. Its result must be a SessionUpdatingLambda or this
            // cast throws.
            val created = lambda.create(continuation) as SessionUpdatingLambda
            val result: Any?
            if (i5 == 0) {
                val objArr2 = arrayOf<Any?>(created, Unit)
                val i6 = SystemClock.uptimeMillis().toInt()
                val i7 = Runtime.getRuntime().totalMemory().toInt()
                result = dispatch(Random().nextInt(74044912), 686278849, i6, -686278849, i7,
                        Process.getStartUptimeMillis().toInt(), objArr2)
                val i8 = 88 / 0
            } else {
                val objArr2 = arrayOf<Any?>(created, Unit)
                val i6 = SystemClock.uptimeMillis().toInt()
                val i7 = Runtime.getRuntime().totalMemory().toInt()
                result = dispatch(Random().nextInt(74044912), 686278849, i6, -686278849, i7,
                        Process.getStartUptimeMillis().toInt(), objArr2)
            }
            val i6 = cipherEcb
            // Adds 37 to cipherEcb for cipherCbc; from 0 it stores 37.
            val i7 = (i6 xor 0x25) + ((i6 and 0x25) shl 1)
            cipherCbc = i7 % 128
            if (i7 % 2 == 0) {
                val i8 = 89 / 0
            }
            return result
        }
    }
}
