/*
 * Runs a coroutine body that passes this instance's status screen to StatusScreen.showUpdate and
 * then completes with Unit. The four coroutine entry points (invokeSuspend, both invoke overloads
 * and create) each pack this instance and their argument into a two-slot array. Each then calls
 * dispatch with fixed constants plus per-call values from clocks, process data or Random. dispatch
 * reduces all seven numbers to one selector that picks one of four branch methods. Two branches
 * call back into create or dispatch, so one call can pass through dispatch more than once, and
 * every branch rewrites at least one of the two companion counters shared by all instances.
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
 * Suspend lambda of arity 1 holding one status screen. Entry points route through
 * dispatch, which takes the packed array as its third parameter rather than its last.
 */
internal class SessionNotAuthorizedLambda(
    private var screen: StatusScreen?,
    continuation: Continuation<in SessionNotAuthorizedLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {
    private var label = 0

    /**
     * This is the resumption entry. The result travels in slot 1 so runBody can rethrow a failure.
     * The CPU-time, uptime and thread-id arguments differ from call to call, while the fixed
     * constants 395911645 and -395911642 are the same ones createAndRun reuses.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val objArr = arrayOf<Any?>(this, result)
        val i = Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        val i1 = SystemClock.uptimeMillis().toInt()
        return dispatch(395911645, i, objArr, Thread.currentThread().id.toInt(), i1, -395911642, priority)
    }

    /**
     * Random().nextInt(1213405786) yields 0 up to 1213405785, so that argument is never negative,
     * unlike the unbounded Random().nextInt() that create passes.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val objArr = arrayOf<Any?>(this, continuation)
        val myUid = Process.myUid()
        val priority = Thread.currentThread().priority
        val i = Process.getStartUptimeMillis().toInt()
        return dispatch(-1339599133, myUid, objArr, Random().nextInt(1213405786), i, 1339599135, priority)
    }

    /**
     * obj is untyped here. If this call lands in forwardInvoke, obj is cast to Continuation<*>?
     * there, so null passes but any other type fails with ClassCastException.
     */
    override fun invoke(obj: Any?): Any? {
        val objArr = arrayOf<Any?>(this, obj)
        val i = Runtime.getRuntime().freeMemory().toInt()
        val i1 = Process.getStartUptimeMillis().toInt()
        val i2 = Process.getStartUptimeMillis().toInt()
        return dispatch(1562638175, i, objArr, SystemClock.elapsedRealtime().toInt(), i2, -1562638175, i1)
    }

    /**
     * The cast to Continuation<Unit> is unchecked, so a wrong type coming back from dispatch only
     * fails where a caller casts it more narrowly.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val objArr = arrayOf<Any?>(this, completion)
        val i = SystemClock.elapsedRealtime().toInt()
        val i1 = Runtime.getRuntime().freeMemory().toInt()
        val i2 = SystemClock.uptimeMillis().toInt()
        return dispatch(535035345, i, objArr, Random().nextInt(), i2, -535035344, i1) as Continuation<Unit>
    }

    companion object {
        /**
         * Both counters live in the companion and are shared by every instance. Each branch
         * reassigns one from the other's value, keeping the remainder modulo 128.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0

        // Selects the branch to run from a hash of the given numbers.
        @JvmStatic
        fun dispatch(a: Int, b: Int, objArr: Array<Any?>, c: Int, d: Int, e: Int, f: Int): Any? {
            // i6 to i11 combine only a, b and e bitwise. c, d and f reach the result only through
            // the weighted and squared terms below.
            val i6 = a.inv()
            val i7 = e or b or i6
            val i8 = e.inv()
            val i9 = b.inv() or i6
            val i10 = i9.inv() or i8
            val i11 = (b or (i6 or i8)).inv() or (i9 or e).inv()
            // Int products and squares wrap on overflow and keep only the low 32 bits. For
            // example, a sum of 65536 squares to 2^32, which wraps to 0.
            val i12 = a + e + f + 2053704882 * d + -167119771 * c
            val i13 = i12 * i12
            val i14 = a * -1228230693 - 288632672 + e * -1228230521 + i7 * -86 + i10 * 86 + i11 * 86 +
                    f * -1228230607 + d * 927583762 + c * -1784727723 + i13 * 1163984896
            // i15 folds every argument, the bitwise pieces and the square of i14 into one Int, and
            // that value alone decides the branch.
            val i15 = -385660469 * a - 1543503872 + 1501345335 * e + 1203980746 * i7 + i10 * -1203980746 +
                    -1203980746 * i11 + -1589641216 * f + 511705088 * d + -1639972864 * c +
                    1278279680 * i13 + i14 * i14 * 992935936
            // Only 1, 2 and 3 select specific branches. Any other value, including zero or a
            // negative number, goes to forwardInvoke.
            return if (i15 != 1) {
                if (i15 != 2) {
                    if (i15 != 3) forwardInvoke(objArr) else runBody(objArr)
                } else createAndRun(objArr)
            } else createCopy(objArr)
        }

        /**
         * Runs the coroutine body. It rethrows a failed result, sends the packed screen data to
         * StatusScreen.showUpdate, and returns Unit, which completes the coroutine instead of
         * suspending it.
         */
        private fun runBody(objArr: Array<Any?>): Any? {
            val lambda = objArr[0] as SessionNotAuthorizedLambda
            val result = objArr[1]
            val i = 2 % 2
            val i1 = cipherCbc
            // (x xor 1) + ((x and 1) shl 1) equals x + 1. With cipherCbc at 1 this gives 2, so
            // cipherEcb becomes 2.
            val i2 = (i1 xor 1) + ((i1 and 1) shl 1)
            cipherEcb = i2 % 128
            val i3 = i2 % 2
            COROUTINE_SUSPENDED
            val label = lambda.label
            // A failed Result rethrows its exception here, before showUpdate, so a failed resume
            // never reaches the screen.
            if (result is Result<*>) {
                result.getOrThrow()
            }
            val identityHashCode = System.identityHashCode(lambda)
            val i4 = identityHashCode.inv()
            val i5 = 0xe440e6c3.toInt() and i4
            val i6 = (0xe440e6c3.toInt() or i4) and i5.inv()
            val i7 = -(-(((i6 and i5) or (i6 xor i5)) * -757))
            val i8 = (i7.inv() and 0x6ee32746) or (0x911cd8b9.toInt() and i7)
            val i9 = (i7 and 0x6ee32746) shl 1
            val i10 = ((i8 or i9) shl 1) - (i9 xor i8)
            val i11 = 0xfc62eeef.toInt() xor identityHashCode
            val i12 = 0xfc62eeef.toInt() and identityHashCode
            val i13 = -(-(((i12 and i11) or (i11 xor i12)).inv() * 1514))
            val i14 = (i10 xor i13) + ((i13 and i10) shl 1)
            val i15 = (i4 or identityHashCode) and identityHashCode.inv()
            val i16 = 0xfc22c86c.toInt() and i15
            val i17 = (((i15 or 0xfc22c86c.toInt()) and i16.inv()) or i16).inv()
            val i18 = 0x402683 and i17
            val i19 = ((i17 or 0x402683) and i18.inv()) or i18
            val i20 = (identityHashCode and 0xe7ddf7d3.toInt()) or (0xe7ddf7d3.toInt() xor identityHashCode)
            val i21 = (i20 or i20.inv()) and i20.inv()
            val i22 = (i21.inv() and i19) or (i19.inv() and i21)
            val i23 = i21 and i19
            val i24 = ((i23 and i22) or (i22 xor i23)) * 757
            val i25 = (i14 xor i24) + ((i24 and i14) shl 1)
            val identityHashCode1 = System.identityHashCode(lambda)
            val i26 = identityHashCode1.inv()
            val i27 = (identityHashCode1 or i26) and identityHashCode1.inv()
            val i28 = 0x3b23710 and i27
            val i29 = (((i27 or 0x3b23710) and i28.inv()) or i28) * 495
            val i30 = ((i29.inv() and 0x48af7ccd) or (0xb7508332.toInt() and i29)) + ((i29 and 0x48af7ccd) shl 1)
            val i31 = i26 and 0x3b23710
            val i32 = (0x3b23710 or i26) and i31.inv()
            val i33 = ((i31 and i32) or (i32 xor i31)).inv()
            val i34 = 0x3a02510 xor i33
            val i35 = i33 and 0x3a02510
            val i36 = ((i35 and i34) or (i34 xor i35)) * 495
            val i37 = i30 and i36
            val i38 = i37 - ((i36 xor i30) or i37).inv() - 1
            // Slot order is screen, null, true, null, 22. The screen may be null, and the Int is passed
            // as it stands.
            val objArr2 = arrayOf<Any?>(lambda.screen, null, true, null, 22)
            val priority = Thread.currentThread().priority
            // The constants 1881857463 and -1881857461 match the ones SessionUpdatingLambda passes
            // to showUpdate; only the array contents differ.
            StatusScreen.showUpdate(Process.myPid(), objArr2, 1881857463,
                    Process.getStartUptimeMillis().toInt(), -1881857461, priority,
                    Runtime.getRuntime().freeMemory().toInt())
            val unit = Unit
            val i39 = cipherCbc
            // This works out to cipherCbc + 107, so 1 becomes 108, and the remainder modulo 128 is
            // stored in cipherEcb.
            val i40 = -2 - (((i39 or 0x6c) shl 1) - (i39 xor 0x6c)).inv()
            cipherEcb = i40 % 128
            val i41 = i40 % 2
            return unit
        }

        /**
         * Starts a fresh run. It asks create for a new lambda bound to the continuation, then
         * calls dispatch with invokeSuspend's exact constants and Unit as the result, so the copy
         * begins as if resumed successfully.
         */
        private fun createAndRun(objArr: Array<Any?>): Any? {
            val objArr2 = arrayOfNulls<Any>(2)
            val lambda = objArr[0] as SessionNotAuthorizedLambda
            val continuation = objArr[1] as Continuation<*>
            val i = 2 % 2
            val i1 = cipherEcb
            val i2 = i1 and 0x21
            val i3 = (i1 xor 0x21) or i2
            // (i2 or i3) shl 1 minus (i3 xor i2) equals i2 + i3, which is cipherEcb + 33. Starting
            // from 0, this stores 33 in cipherCbc.
            val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
            cipherCbc = i4 % 128
            val i5 = i4 % 2
            // create is routed through dispatch. Anything other than a SessionNotAuthorizedLambda coming back
            // makes this cast fail.
            objArr2[0] = lambda.create(continuation) as SessionNotAuthorizedLambda
            objArr2[1] = Unit
            val i6 = Process.getElapsedCpuTime().toInt()
            val priority = Thread.currentThread().priority
            val i7 = SystemClock.uptimeMillis().toInt()
            val result = dispatch(395911645, i6, objArr2, Thread.currentThread().id.toInt(), i7, -395911642, priority)
            // Adds 47 to cipherEcb; from 33 this stores 80 in cipherCbc.
            val i8 = cipherEcb + 47
            cipherCbc = i8 % 128
            if (i8 % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Builds the new lambda that create hands back, bound to the given completion, which may
         * be null.
         */
        private fun createCopy(objArr: Array<Any?>): Any? {
            val lambda = objArr[0] as SessionNotAuthorizedLambda
            val continuation = objArr[1] as Continuation<Any?>?
            val i = 2 % 2
            // The new lambda shares the screen reference with the old one but gets its own label,
            // starting at 0.
            val continuation1: Continuation<Any?> = SessionNotAuthorizedLambda(lambda.screen, continuation)
            val i1 = cipherEcb
            // Subtracting inv(x) and then 1 adds x back, so this is (i1 and 43) + (i1 or 43),
            // which equals cipherEcb + 43.
            val i2 = (i1 and 0x2b) - (i1 or 0x2b).inv() - 1
            cipherCbc = i2 % 128
            if (i2 % 2 == 0) {
                val i3 = 12 / 0
            }
            return continuation1
        }

        /**
         * Checks that slot 0 is this lambda type or null and that slot 1 is a Continuation or
         * null, then repacks both into a new array for dispatch.
         */
        private fun forwardInvoke(objArr: Array<Any?>): Any? {
            val objArr2 = arrayOfNulls<Any>(2)
            objArr2[0] = objArr[0] as SessionNotAuthorizedLambda?
            val result = objArr[1]
            val i = 2 % 2
            val i1 = cipherCbc
            val i2 = i1 xor 0x35
            val i3 = ((i1 and 0x35) or i2) shl 1
            val i4 = -i2
            // This reduces to i3 + i4, which is cipherCbc + 53. From 1: (1 or 53) shl 1 is 106,
            // minus (1 xor 53) = 52, gives 54.
            val i5 = ((i3 or i4) shl 1) - (i3 xor i4)
            cipherEcb = i5 % 128
            val i6 = i5 % 2
            objArr2[1] = result as Continuation<*>?
            val myUid = Process.myUid()
            val priority = Thread.currentThread().priority
            val i7 = Process.getStartUptimeMillis().toInt()
            // Re-enters dispatch with the private invoke's constants, so a public invoke(obj) ends
            // up on the same path as invoke(continuation).
            val dispatched = dispatch(-1339599133, myUid, objArr2, Random().nextInt(1213405786), i7, 1339599135, priority)
            val i8 = cipherEcb
            val i9 = i8 and 0x73
            val i10 = (i8 or 0x73) and i9.inv()
            val i11 = -(-(i9 shl 1))
            // The xor part plus twice the and part is a plain sum, so cipherCbc gets cipherEcb +
            // 115.
            val i12 = (i10 xor i11) + ((i10 and i11) shl 1)
            cipherCbc = i12 % 128
            if (i12 % 2 == 0) {
                throw NullPointerException()
            }
            return dispatched
        }
    }
}
