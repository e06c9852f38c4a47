/*
 * A one-argument suspend lambda that rethrows a failed resume result when run. It then hands
 * TerminalScreen.updateStateDefault a seven-element array: its TerminalScreen, false, a list holding only
 * UpdateStatus.AppUpdateRequired and the integer 26. It then returns Unit. invoke, invokeSuspend
 * and create each wrap themselves and their argument in a two-element array and call the companion
 * dispatch. Dispatch turns its integer arguments into a selector for one of four private routines.
 * Two companion counters, cbcState and ecbState, are shared by every instance and rewritten on
 * each call. The parity of their sums decides branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import terminal.TerminalScreen
import ui.UpdateStatus

/**
 * owner is passed unchanged to each copy built by createCopy. That way every coroutine started
 * from this lambda reports to the same TerminalScreen.
 */
internal class ReconciliationAppUpdateLambda(
    private val owner: TerminalScreen,
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    private var label = 0

    companion object {
        /**
         * Shared by all instances and starting at 1 and 0. Each routine adds a constant to one
         * counter, stores the sum modulo 128 in the other and may branch on its parity.
         */
        private var cbcState = 1
        private var ecbState = 0

        // Routes to one of the implementations below; the selector is encoded in the arguments.
        @JvmStatic
        fun dispatch(
            n0: Int,
            n1: Int,
            args: Array<Any?>,
            n2: Int,
            n3: Int,
            n4: Int,
            n5: Int
        ): Any? {
            val n6 = n2.inv()
            val n7 = (n6 or n0).inv()
            val n8 = (n1 or n0).inv()
            val n9 = n1.inv()
            val n10 = n0.inv()
            val n11 = n7 or n8 or (n9 or n10 or n2).inv()
            val n12 = n7 or (n6 or n1).inv() or n8
            val n13 = (n0 or n2).inv() or (n9 or n0).inv() or (n6 or n10 or n1).inv()
            val n14 = n2 + n1 + n3 + (1880080305 * n5) + (458392769 * n4)
            val n15 = n14 * n14
            val n16 = (n2 * 319678698) - 2002258816 + (n1 * 319678284) + (n11 * 207) +
                    (n12 * -414) + (n13 * 207) + (n3 * 319678491) + (n5 * -161570901) +
                    (n4 * -1160779685) + (n15 * -1109000192)
            val n17 = (766573918 * n2) + Int.MIN_VALUE + (1582236324 * n1) + (n11 * -407831203) +
                    (815662406 * n12) + (-407831203 * n13) + (1174405120 * n3) + (1711276032 * n5) +
                    (-973078528 * n4) + (68288512 * n15) + (n16 * n16 * -1432485888)
            // The selector computed above chooses the routine. Values other than 1, 2 or 3 fall
            // through to invokeWithContinuation.
            return when (n17) {
                1 -> createCopy(args)
                2 -> runBody(args)
                3 -> invokeWithObject(args)
                else -> invokeWithContinuation(args)
            }
        }

        private fun runBody(args: Array<Any?>): Any? {
            val self = args[0] as ReconciliationAppUpdateLambda
            val input = args[1]
            val n0 = 2 % 2
            val i1 = cbcState
            // (a xor b) + ((a and b) shl 1) equals a + b, so ecbState becomes (cbcState + 9) %
            // 128. With cbcState at 1, that is 10.
            val i2 = (i1 xor 0xa) + ((i1 and 0xa) shl 1) - 1
            ecbState = i2 % 128
            val i3 = i2 % 2
            COROUTINE_SUSPENDED
            val label = self.label
            // rethrows the exception of a failed result
            (input as? Result<*>)?.getOrThrow()
            val i4 = cbcState
            // (a and b) + (a or b) equals a + b, so i5 is cbcState + 29. With cbcState at 1 it is
            // 30, which is even, so the else branch assigns owner and the one-element error list.
            val i5 = (i4 and 0x1e) + (i4 or 0x1e) - 1
            ecbState = i5 % 128
            val owner: TerminalScreen
            val errors: List<*>
            if (i5 % 2 != 0) {
                owner = self.owner
                errors = listOf(UpdateStatus.AppUpdateRequired)
                val n6 = 37 / 0
            } else {
                owner = self.owner
                errors = listOf(UpdateStatus.AppUpdateRequired)
            }
            // The argument layout for TerminalScreen.updateStateDefault: owner, false, null, the error list, two
            // nulls and 26. The other integer arguments to that call are fixed or taken from the
            // current thread and process.
            val args1 = arrayOfNulls<Any>(7)
            args1[0] = owner
            // cbcState becomes (ecbState + 59) % 128. Continuing the trace from ecbState 30, that
            // gives 89.
            val i6 = ecbState + 59
            cbcState = i6 % 128
            val i7 = i6 % 2
            args1[1] = false
            args1[2] = null
            args1[3] = errors
            args1[4] = null
            args1[5] = null
            args1[6] = 26
            val i8 = Thread.currentThread().id.toInt()
            val uid = Process.myUid()
            val i9 = Process.getElapsedCpuTime().toInt()
            TerminalScreen.updateStateDefault(
                i8, Thread.activeCount(), uid, i9,
                -2070580642, args1, 2070580645
            )
            // With ecbState still at 30, i10 is 41. 41 is odd, so the body returns Unit.
            val i10 = ecbState + 11
            cbcState = i10 % 128
            if (i10 % 2 == 0) {
                val unit = Unit
                throw NullPointerException()
            }
            return Unit
        }

        private fun invokeWithObject(args: Array<Any?>): Any? {
            val args1 = arrayOfNulls<Any>(2)
            // Pairs self with the argument, which must be a Continuation or the cast throws
            // ClassCastException. Dispatch then gets the integer arguments that the private
            // invoke(continuation) uses.
            args1[0] = args[0] as ReconciliationAppUpdateLambda
            val input: Any? = args[1]
            val n0 = 2 % 2
            val i1 = ecbState
            // Reduces to ecbState + 89. With ecbState at 0, cbcState becomes 89.
            val i2 = (i1 xor 0x5a) + ((i1 and 0x5a) shl 1) - 1
            cbcState = i2 % 128
            val i3 = i2 % 2
            args1[1] = input as Continuation<*>
            val activeCount = Thread.activeCount()
            val i4 = Process.getStartElapsedRealtime().toInt()
            val i5 = SystemClock.uptimeMillis().toInt()
            val o2 = dispatch(
                activeCount, -1577493208, args1, 1577493208,
                i4, SystemClock.elapsedRealtime().toInt(), i5
            )
            val i6 = ecbState
            val i7 = i6 and 0x4d
            val i8 = -(-((i6 xor 0x4d) or i7))
            // i8 is i6 or 0x4d, so i9 sums (i6 and 0x4d) with (i6 or 0x4d). That equals i6 + 77,
            // stored into cbcState modulo 128.
            val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
            cbcState = i9 % 128
            val i10 = i9 % 2
            return o2
        }

        private fun createCopy(args: Array<Any?>): Any? {
            val self = args[0] as ReconciliationAppUpdateLambda
            val continuation = args[1] as Continuation<Any?>
            val n0 = 2 % 2
            // The copy keeps owner but is bound to the new continuation, so each start gets
            // separate coroutine state.
            val copy: Continuation<Any?> = ReconciliationAppUpdateLambda(self.owner, continuation)
            val i1 = cbcState
            // i2 is cbcState xor 0x5d, and i3 is twice their and. Adding them gives cbcState + 93,
            // so with cbcState at 1, ecbState becomes 94.
            val i2 = (i1 and 0x5d.inv()) or (i1.inv() and 0x5d)
            val i3 = -(-((i1 and 0x5d) shl 1))
            val i4 = (i2 and i3) + (i3 or i2)
            ecbState = i4 % 128
            if (i4 % 2 != 0) {
                val n5 = 59 / 0
            }
            return copy
        }

        private fun invokeWithContinuation(args: Array<Any?>): Any? {
            val impl = args[0] as ReconciliationAppUpdateLambda
            val continuation = args[1] as Continuation<*>
            val n0 = 2 % 2
            val i1 = cbcState
            val i2 = i1 and 0x37
            val i3 = ((i1 xor 0x37) or i2) shl 1
            val i4 = -((i1 or 0x37) and i2.inv())
            // 2 * (a or b) minus (a xor b) equals a + b, so i5 is cbcState + 55. With cbcState at
            // 1 it is 56, i6 is 0, and the first branch runs and returns the dispatch result.
            val i5 = (i3 and i4) + (i4 or i3)
            ecbState = i5 % 128
            val i6 = i5 % 2
            // create builds a fresh instance. Each branch then dispatches it with Unit, using the
            // integer arguments that invokeSuspend uses for itself.
            val o1 = impl.create(continuation) as ReconciliationAppUpdateLambda
            if (i6 == 0) {
                val os1 = arrayOf<Any?>(o1, Unit)
                val i7 = Thread.currentThread().id.toInt()
                val i8 = Process.getStartUptimeMillis().toInt()
                val i9 = Process.myTid()
                val o2 = dispatch(
                    i7, 1510223807, os1, -1510223805,
                    i8, Process.getElapsedCpuTime().toInt(), i9
                )
                val i10 = ecbState
                // Sets cbcState to (ecbState + 121) % 128.
                val i11 = (i10 xor 0x79) + ((i10 and 0x79) shl 1)
                cbcState = i11 % 128
                val i12 = i11 % 2
                return o2
            } else {
                val os1 = arrayOf<Any?>(o1, Unit)
                val i7 = Thread.currentThread().id.toInt()
                val i8 = Process.getStartUptimeMillis().toInt()
                val i9 = Process.myTid()
                val o2 = dispatch(
                    i7, 1510223807, os1, -1510223805,
                    i8, Process.getElapsedCpuTime().toInt(), i9
                )
                throw NullPointerException()
            }
        }
    }

    /**
     * Resumption entry: hands the Result to dispatch along with a constant pair and values read
     * from the current thread and process.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val i = Thread.currentThread().id.toInt()
        val i1 = Process.getStartUptimeMillis().toInt()
        val myTid = Process.myTid()
        val o2 = dispatch(i, 1510223807, args, -1510223805, i1, Process.getElapsedCpuTime().toInt(), myTid)
        return o2
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val activeCount = Thread.activeCount()
        val i = Process.getStartElapsedRealtime().toInt()
        val i1 = SystemClock.uptimeMillis().toInt()
        val o2 = dispatch(
            activeCount, -1577493208, args, 1577493208,
            i, SystemClock.elapsedRealtime().toInt(), i1
        )
        return o2
    }

    /**
     * Function1 entry: sends the raw argument through dispatch with its own constant pair, the
     * process uid and a random value.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val myUid = Process.myUid()
        val i = Runtime.getRuntime().freeMemory().toInt()
        val nextInt = Random().nextInt(2038609684)
        val o2 = dispatch(
            myUid, -280353122, args,
            280353125, i, Process.myUid(), nextInt
        )
        return o2
    }

    /**
     * The dispatch result is cast to Continuation<Unit>. A result of another type throws
     * ClassCastException here.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, continuation)
        val i = Runtime.getRuntime().maxMemory().toInt()
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        val created = dispatch(
            i, 164366750, args, -164366749,
            activeCount, Process.myTid(), priority
        )
        return created as Continuation<Unit>
    }
}
