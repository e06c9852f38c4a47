/*
 * A one-argument suspend lambda whose body rethrows a failed resume result, then passes its
 * TerminalScreen, a boolean false, notAuthorized true and the integer 22 (message, states and error
 * left at their defaults) to TerminalScreen.updateStateDefault, and returns Unit. Every entry point (invoke, invokeSuspend, create)
 * packs itself and its argument into a two-element array and calls the companion dispatch. The
 * integer arithmetic in dispatch picks one of four private routines. Two companion counters,
 * shared by all instances, change on each routine call, and their parity chooses between branches.
 * The suppression lets the class extend the library's internal SuspendLambda.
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

/**
 * Keeps the TerminalScreen that every copy made by create also receives. The arity of 1 counts the
 * continuation parameter of the suspend lambda.
 */
internal class ReconciliationNotAuthorizedLambda(
    private val owner: TerminalScreen,
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    private var label = 0

    companion object {
        /**
         * Counters shared by every instance, starting at 1 and 0. Each routine adds a constant to
         * one of them, reduces the sum modulo 128 and stores it in the other. The parity of the
         * same sum can choose a branch.
         */
        private var cbcState = 1
        private var ecbState = 0

        // Routes to one of the implementations below; the selector is encoded in the arguments.
        @JvmStatic
        fun dispatch(
            n0: Int,
            n1: Int,
            n2: Int,
            n3: Int,
            n4: Int,
            args: Array<Any?>,
            n5: Int
        ): Any? {
            val n6 = n5.inv()
            val n7 = (n6 or n1).inv()
            val n8 = n1.inv()
            val n9 = (n8 or n5).inv()
            val n10 = ((n0.inv() or n8).inv()) or n9
            val n11 = (n0 or n6).inv() or (n9 or n7)
            val n12 = n1 + n5 + n2 + (-168536539 * n3) + (1787681333 * n4)
            val n13 = n12 * n12
            val n14 = (n1 * -925914073) + 175428941 + (n5 * -925912777) + (n7 * -864) + (n10 * 432) +
                    (n11 * 432) + (n2 * -925913209) + (n3 * 1252505731) + (n4 * 30625011) +
                    (n13 * -2030960640)
            val n15 = (-1349843359 * n1) + 1460535296 + (-923239215 * n5) + (-1716058528 * n7) +
                    (n10 * -1289454384) + (-1289454384 * n11) + (366215168 * n2) + (1604583424 * n3) +
                    (216268800 * n4) + (1778253824 * n13) + (n14 * n14 * 899809280)
            // The computed value selects the routine. Any result other than 1, 2 or 3 goes to
            // invokeWithContinuation.
            return when (n15) {
                1 -> invokeWithObject(args)
                2 -> createCopy(args)
                3 -> runBody(args)
                else -> invokeWithContinuation(args)
            }
        }

        private fun runBody(args: Array<Any?>): Any? {
            val self = args[0] as ReconciliationNotAuthorizedLambda
            val input = args[1]
            val n0 = 2 % 2
            val i1 = cbcState
            // (a and b) + (a or b) equals a + b, so ecbState becomes (cbcState + 63) % 128. With
            // cbcState at 1 that is 64.
            val i2 = (i1 and 0x3f) + (i1 or 0x3f)
            ecbState = i2 % 128
            val i3 = i2 % 2
            COROUTINE_SUSPENDED
            val label = self.label
            // rethrows the exception of a failed result
            (input as? Result<*>)?.getOrThrow()
            val i4 = cbcState
            val i5 = i4 and 0x3f
            // This mix of xor, or and and also reduces to cbcState + 63.
            val i6 = ((((i4 xor 0x3f) or i5)) shl 1) - ((i4 or 0x3f) and i5.inv())
            ecbState = i6 % 128
            val i7 = i6 % 2
            val owner = self.owner
            val flag = true
            val i8 = cbcState + 100
            // ~x + (x shl 1) equals x - 1, so i9 is cbcState + 99. With cbcState at 1, i9 is 100,
            // an even value, and the else branch runs.
            val i9 = i8.inv() + (i8 shl 1)
            ecbState = i9 % 128
            // Both branches build a seven-element array: owner first, a boolean, flag (always
            // true) at index 4 and a trailing integer. The branches differ only in that boolean
            // (true or false) and the integer (83 or 22).
            if (i9 % 2 != 0) {
                val os1 = arrayOf<Any?>(owner, true, null, null, flag, null, 83)
                val i10 = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val i11 = Process.getElapsedCpuTime().toInt()
                TerminalScreen.updateStateDefault(
                    i10, Thread.activeCount(), uid, i11,
                    -2070580642, os1, 2070580645
                )
            } else {
                val os1 = arrayOf<Any?>(owner, false, null, null, flag, null, 22)
                val i10 = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val i11 = Process.getElapsedCpuTime().toInt()
                TerminalScreen.updateStateDefault(
                    i10, Thread.activeCount(), uid, i11,
                    -2070580642, os1, 2070580645
                )
            }
            val unit = Unit
            val i10 = cbcState + 99
            ecbState = i10 % 128
            if (i10 % 2 != 0) {
                throw NullPointerException()
            }
            return unit
        }

        private fun createCopy(args: Array<Any?>): Any? {
            val self = args[0] as ReconciliationNotAuthorizedLambda
            val continuation = args[1] as Continuation<Any?>
            val n0 = 2 % 2
            // The copy shares owner but is bound to the given continuation, so each started
            // coroutine gets its own instance.
            val copy: Continuation<Any?> = ReconciliationNotAuthorizedLambda(self.owner, continuation)
            val i1 = cbcState
            // Sets ecbState to (cbcState + 81) % 128.
            val i2 = (i1 and 0x51) + (i1 or 0x51)
            ecbState = i2 % 128
            val i3 = i2 % 2
            return copy
        }

        private fun invokeWithObject(args: Array<Any?>): Any? {
            // Repackages self and the argument. The argument must be a Continuation, or the cast
            // below throws ClassCastException. Dispatch then gets the same integer arguments that
            // the private invoke(continuation) passes.
            val args1 = arrayOfNulls<Any>(2)
            args1[0] = args[0] as ReconciliationNotAuthorizedLambda
            val input: Any? = args[1]
            val n0 = 2 % 2
            val i1 = cbcState
            val i2 = (i1 and 0x14) + (i1 or 0x14) - 1
            ecbState = i2 % 128
            val i3 = i2 % 2
            args1[1] = input as Continuation<*>
            val o2 = dispatch(
                Process.getStartUptimeMillis().toInt(), -466509928,
                SystemClock.elapsedRealtime().toInt(), Process.myPid(), Random().nextInt(1231333038), args1,
                466509928
            )
            val i4 = ecbState
            val i5 = (i4 and 0x18) + (i4 or 0x18)
            // ~x + (x shl 1) is x - 1, so cbcState becomes (ecbState + 23) % 128.
            val i6 = i5.inv() + (i5 shl 1)
            cbcState = i6 % 128
            val i7 = i6 % 2
            return o2
        }

        private fun invokeWithContinuation(args: Array<Any?>): Any? {
            val impl = args[0] as ReconciliationNotAuthorizedLambda
            val continuation = args[1] as Continuation<*>
            val n0 = 2 % 2
            // cbcState first gets ecbState + 1 and then ecbState + 65. With ecbState at 0, 65 is
            // odd, so the path after the check runs.
            val i1 = ecbState + 1
            cbcState = i1 % 128
            val i2 = i1 % 2
            // Builds a fresh instance through create. The instance is then dispatched with Unit,
            // using the integer arguments that invokeSuspend passes for itself.
            val o1 = impl.create(continuation) as ReconciliationNotAuthorizedLambda
            val unit = Unit
            val i3 = ecbState + 65
            cbcState = i3 % 128
            if (i3 % 2 == 0) {
                val os1 = arrayOf<Any?>(o1, unit)
                dispatch(
                    Thread.activeCount(), -828834073, Random().nextInt(), Thread.activeCount(),
                    Random().nextInt(), os1, 828834076
                )
                throw NullPointerException()
            }
            val os1 = arrayOf<Any?>(o1, unit)
            val o2 = dispatch(
                Thread.activeCount(), -828834073, Random().nextInt(), Thread.activeCount(),
                Random().nextInt(), os1, 828834076
            )
            return o2
        }
    }

    /**
     * Resumption entry that hands the Result to dispatch.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val o2 = dispatch(
            Thread.activeCount(), -828834073, Random().nextInt(), Thread.activeCount(),
            Random().nextInt(), args, 828834076
        )
        return o2
    }

    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val o2 = dispatch(
            Process.getStartUptimeMillis().toInt(), -466509928,
            SystemClock.elapsedRealtime().toInt(), Process.myPid(), Random().nextInt(1231333038), args,
            466509928
        )
        return o2
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val o2 = dispatch(
            Process.myTid(), -1042146914, Process.myUid(),
            SystemClock.uptimeMillis().toInt(), Thread.activeCount(), args, 1042146915
        )
        return o2
    }

    /**
     * Whatever dispatch returns is cast to Continuation<Unit>. Any other result throws
     * ClassCastException here.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, continuation)
        val created = dispatch(
            Thread.currentThread().id.toInt(), -614242686,
            Runtime.getRuntime().totalMemory().toInt(), Thread.activeCount(), Process.myPid(),
            args, 614242688
        )
        return created as Continuation<Unit>
    }
}
