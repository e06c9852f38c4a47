// SuspendLambda, BaseContinuationImpl and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import io.weldaria.softpos.ui.statusCheck.HealthCheckFragment

/**
 * Two-argument suspend lambda that holds a HealthCheckFragment and runs one step on it. Each entry point
 * puts its arguments into an array with this first and calls dispatch, which picks the body. The
 * Int arguments mix runtime readings (clock, pid, thread count, memory) with fixed constants, and
 * dispatch folds them into its choice.
 */
internal class StatusCheckValidLambda internal constructor(
    private var screen: HealthCheckFragment,
    continuation: Continuation<in StatusCheckValidLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Copied from the boolean argument by createBody. invokeSuspendBody calls onValidStatusCheck
     * only when it is true.
     */
    private var enabled = false
    private var label = 0

    /**
     * Called by the coroutine machinery to run the body. os[1] carries the resume result, which
     * invokeSuspendBody checks before doing anything.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val os = arrayOf<Any?>(this, result)
        val myPid = Process.myPid()
        val activeCount = Thread.activeCount()
        return dispatch(os, SystemClock.uptimeMillis().toInt(), 859530618, activeCount, -859530618, myPid,
            Thread.activeCount())
    }

    /**
     * Typed entry taking the boolean and the completion. Its body creates a fresh instance and
     * starts it.
     */
    private fun invokeTyped(z: Boolean, continuation: Continuation<Unit>): Any? {
        val os = arrayOf<Any?>(this, z, continuation)
        val i = SystemClock.elapsedRealtime().toInt()
        val myTid = Process.myTid()
        return dispatch(os, Runtime.getRuntime().freeMemory().toInt(), -1129370401, myTid, 1129370402, i,
            Runtime.getRuntime().maxMemory().toInt())
    }

    /**
     * Untyped Function2 bridge. Its body casts p1 and p2 and then re-enters dispatch with the same
     * call pattern invokeTyped uses.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val os = arrayOf<Any?>(this, p1, p2)
        val i = Process.getElapsedCpuTime().toInt()
        val myUid = Process.myUid()
        return dispatch(os, Process.myUid(), -1687925498, myUid, 1687925501, i, Random().nextInt())
    }

    /**
     * Builds the instance a coroutine runs. Whatever the chosen body returns is cast to
     * Continuation<Unit>.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val os = arrayOf<Any?>(this, value, completion)
        val i = Process.getStartUptimeMillis().toInt()
        val i1 = Process.getElapsedCpuTime().toInt()
        return dispatch(os, Random().nextInt(), 1217813719, i1, -1217813717, i, Random().nextInt()) as Continuation<Unit>
    }

    companion object {
        /**
         * cipherCbc and cipherEcb live in the companion, so every instance shares them. Each body
         * overwrites them with a value mod 128, and in several bodies the parity of the new value
         * chooses the branch.
         */
        private var cipherCbc = 1
        private var cipherEcb = 0

        // Selects one of the bodies below from an arithmetic mix of the arguments.
        @JvmStatic
        fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
            // All arithmetic is 32-bit Int and wraps on overflow without error. Changing any
            // constant at a call site, or any coefficient here, can change which body runs.
            val i6 = i1.inv()
            val i7 = i4.inv() or i6
            val i8 = i3.inv() or i7.inv()
            val i9 = i4 or i6
            val i10 = (i7 or i3).inv()
            val i11 = i1 + i3 + i2 + 1075552530 * i + -1519595880 * i5
            val i12 = i11 * i11
            val i13 = i1 * 251836610 + 257048825 + i3 * 251838484 + i8 * 937 + i9 * -937 + i10 * 937 + i2 * 251837547 +
                i * 1710852742 + i5 * -1855850104 + i12 * -1244921856
            val i14 = -1050772794 * i1 - 1639710720 + -2116975300 * i3 + i8 * -533101253 + 533101253 * i9 + -533101253 * i10 +
                -1583874048 * i2 + -189792256 * i + 1111490560 * i5 + 1415839744 * i12 + i13 * i13 * -1300496384
            // i14 of 1 selects invokeTypedBody, 2 selects createBody and 3 selects
            // invokeBridgeBody. Every other value falls through to invokeSuspendBody.
            return if (i14 != 1) {
                if (i14 != 2) {
                    if (i14 != 3) invokeSuspendBody(os) else invokeBridgeBody(os)
                } else {
                    createBody(os)
                }
            } else {
                invokeTypedBody(os)
            }
        }

        /**
         * os[0] is the instance and os[1] is the Result it was resumed with.
         */
        private fun invokeSuspendBody(os: Array<Any?>): Any? {
            val component = os[0] as StatusCheckValidLambda
            val result = os[1] as Result<Any?>
            val i = 2 % 2
            val i1 = cipherCbc
            val i2 = i1 and 0x65
            val i3 = (i1 or 0x65) and i2.inv()
            val i4 = i2 shl 1
            val i5 = (i3 and i4) + (i3 or i4)
            cipherEcb = i5 % 128
            if (i5 % 2 != 0) {
                COROUTINE_SUSPENDED
                val label = component.label
                result.throwOnFailure()
                throw NullPointerException()
            }
            COROUTINE_SUSPENDED
            val label = component.label
            // throwOnFailure rethrows the stored exception when the Result is a failure, so a
            // failed resume never reaches the screen call.
            result.throwOnFailure()
            if (component.enabled) {
                val i6 = cipherCbc
                val i7 = (i6 xor 0x3b) - ((i6 and 0x3b) shl 1).inv() - 1
                cipherEcb = i7 % 128
                val i8 = i7 % 2
                // Calls onValidStatusCheck on the value HealthCheckFragment.component1 returns for this
                // instance's screen.
                HealthCheckFragment.component1(component.screen).onValidStatusCheck()
                val i9 = cipherEcb
                val i10 = -2 - (((i9 or 0x54) shl 1) - (i9 xor 0x54)).inv()
                cipherCbc = i10 % 128
                val i11 = i10 % 2
            }
            val unit = Unit
            val i6 = cipherCbc
            val i7 = ((i6 or 0x47) shl 1) - (i6 xor 0x47)
            cipherEcb = i7 % 128
            if (i7 % 2 != 0) {
                throw NullPointerException()
            }
            // Unit is the completion value. The body never returns COROUTINE_SUSPENDED, so the
            // coroutine finishes in a single step.
            return unit
        }

        /**
         * os[1] must be a Boolean. A null or any other type fails at the cast below, before
         * anything is dispatched.
         */
        private fun invokeBridgeBody(os: Array<Any?>): Any? {
            val component = os[0] as StatusCheckValidLambda
            val o2 = os[1]
            val o5 = os[2]
            val i = 2 % 2
            val i1 = cipherCbc
            val i2 = i1 and 0x19
            val i3 = (i1 xor 0x19) or i2
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            cipherEcb = i4 % 128
            val i5 = i4 % 2
            val booleanValue = o2 as Boolean
            val continuation = o5 as Continuation<*>?
            val os1 = arrayOf<Any?>(component, booleanValue, continuation)
            val i6 = SystemClock.elapsedRealtime().toInt()
            val myTid = Process.myTid()
            val o8 = dispatch(os1, Runtime.getRuntime().freeMemory().toInt(), -1129370401, myTid, 1129370402, i6,
                Runtime.getRuntime().maxMemory().toInt())
            val i7 = cipherEcb
            val i8 = i7 xor 0x5b
            val i9 = (((i7 and 0x5b) or i8) shl 1) - (-i8).inv() - 1
            cipherCbc = i9 % 128
            val i10 = i9 % 2
            return o8
        }

        /**
         * Makes a new instance that shares screen and is bound to the given completion, then stores
         * the boolean in it. The receiver is left unchanged, so each start gets its own enabled
         * value.
         */
        private fun createBody(os: Array<Any?>): Any? {
            val component = os[0] as StatusCheckValidLambda
            val o2 = os[1]
            val continuation = os[2] as Continuation<*>?
            val i = 2 % 2
            val component1 = StatusCheckValidLambda(component.screen,
                continuation as Continuation<in StatusCheckValidLambda>?)
            val i1 = cipherEcb
            val i2 = (((i1 xor 0x4b) or (i1 and 0x4b)) shl 1) - ((i1.inv() and 0x4b) or (i1 and 0x4b.inv()))
            cipherCbc = i2 % 128
            val i3 = i2 % 2
            component1.enabled = o2 as Boolean
            val i4 = cipherEcb
            val i5 = i4 and 0x4f
            val i6 = (i4 xor 0x4f) or i5
            val i7 = (i5 xor i6) + ((i6 and i5) shl 1)
            val i8 = i7 % 128
            cipherCbc = i8
            val i9 = i7 % 2
            val i10 = i8 and 0x7d
            val i11 = (i8 or 0x7d) and i10.inv()
            val i12 = i10 shl 1
            val i13 = (i11 and i12) + (i11 or i12)
            cipherEcb = i13 % 128
            val i14 = i13 % 2
            return component1
        }

        /**
         * Starts the lambda the way a suspend lambda is normally entered. create builds the
         * instance, and its body then runs with Result.success(Unit) as the first resume value.
         */
        private fun invokeTypedBody(os: Array<Any?>): Any? {
            val impl: BaseContinuationImpl = os[0] as StatusCheckValidLambda
            val booleanValue = os[1] as Boolean
            val continuation = os[2] as Continuation<*>
            val i = 2 % 2
            val i1 = cipherEcb
            val i2 = i1 and 0x71
            val i3 = (i1 xor 0x71) or i2
            val i4 = (i2 and i3) + (i3 or i2)
            cipherCbc = i4 % 128
            val i5 = i4 % 2
            val component = impl.create(booleanValue, continuation) as StatusCheckValidLambda
            val unit = Unit
            val i6 = cipherEcb
            // ((a or b) shl 1) - (a xor b) equals a + b, so i7 = cipherEcb + 0x19. For example,
            // 102 gives 127, which is odd, so the branch returning o2 is taken.
            val i7 = ((i6 or 0x19) shl 1) - (i6 xor 0x19)
            cipherCbc = i7 % 128
            if (i7 % 2 != 0) {
                val os1 = arrayOf<Any?>(component, Result.success<Any?>(unit))
                val myPid = Process.myPid()
                val activeCount = Thread.activeCount()
                val o2 = dispatch(os1, SystemClock.uptimeMillis().toInt(), 859530618, activeCount, -859530618,
                    myPid, Thread.activeCount())
                val i8 = cipherCbc
                val i9 = ((i8 or 0x75) shl 1) - (i8 xor 0x75)
                cipherEcb = i9 % 128
                if (i9 % 2 != 0) {
                    throw NullPointerException()
                }
                return o2
            }
            val os1 = arrayOf<Any?>(component, Result.success<Any?>(unit))
            val myPid = Process.myPid()
            val activeCount = Thread.activeCount()
            val o1 = dispatch(os1, SystemClock.uptimeMillis().toInt(), 859530618, activeCount, -859530618,
                myPid, Thread.activeCount())
            throw NullPointerException()
        }
    }
}
