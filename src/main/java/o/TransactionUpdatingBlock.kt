/*
 * Defines a suspend lambda that captures a GetTransactionByUuidFragment and, when run, calls
 * GetTransactionByUuidFragment.copy with that fragment and a list holding
 * UpdateStatus.TerminalUpdating. Each entry point (invokeSuspend, both invoke overloads and
 * create) packs this and its argument into an array and calls dispatch. Dispatch computes a
 * selector and passes the array to one of four bodies. The bodies chain: one forwards with the
 * private invoke's code pair, and another calls create and then re-sends [new instance, Unit] with
 * invokeSuspend's code pair. The companion counters are shared by all instances and rewritten on
 * each path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.UpdateStatus

/**
 * fragment is a var on the instance so createFromArgs can read it from this template and hand it
 * to the new copy. The arity of 1 given to SuspendLambda matches invoke's single Continuation
 * parameter.
 */
internal class TransactionUpdatingBlock(private var fragment: GetTransactionByUuidFragment?, continuation: Continuation<in TransactionUpdatingBlock>?) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {

    /**
     * The Random and memory values are salts only; args carries the lambda and the resume result.
     * invokeFromArgs reuses the same 359594176 / -359594175 pair to start a newly created
     * instance.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val randomNoise = Random().nextInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val randomSalt = Random().nextInt(119910817)
        return dispatch(args, 359594176, Process.myTid(), randomSalt, randomNoise, -359594175, maxMemory)
    }

    /**
     * Uses the same code pair that bridgeInvoke forwards with, so both send [lambda, continuation]
     * to the same target.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val activeCount = Thread.activeCount()
        val myUid = Process.myUid()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(args, -138818167, Process.getStartUptimeMillis().toInt(), threadId, activeCount, 138818169, myUid)
    }

    /**
     * p1 travels untyped in slot 1. bridgeInvoke, createFromArgs and invokeFromArgs all cast that
     * slot to Continuation, so any other argument fails there with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val myUid = Process.myUid()
        val priority = Thread.currentThread().priority
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(args, 1821354904, Random().nextInt(735864502), maxMemory, myUid, -1821354904, priority)
    }

    /**
     * The result is cast unchecked to Continuation<Unit>; createFromArgs returns a
     * TransactionUpdatingBlock, which satisfies it.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Process CPU time, start uptime, priority and max memory serve only as salts for
        // dispatch.
        val args = arrayOf<Any?>(this, completion)
        val priority = Thread.currentThread().priority
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(args, -1835136739, Process.getElapsedCpuTime().toInt(), startUptime, priority, 1835136742, maxMemory) as Continuation<Unit>
    }

    companion object {

        // Opaque counters updated on each call.
        private var primaryCounter = 1
        /**
         * Shared by every instance through the companion object. Each body sets one counter from
         * the other plus a fixed amount, modulo 128.
         */
        private var secondaryCounter = 0

        // Routes the call to one of the bodies below by an opaque value computed from the arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, code: Int, salt1: Int, salt2: Int, salt3: Int, codeOffset: Int, salt4: Int): Any? {
            // Int arithmetic wraps on overflow. Every target reads args[0] as
            // TransactionUpdatingBlock, so that slot must always hold one.
            val codeOrSalt = (code or salt3).inv()
            // By De Morgan, saltNand is not (codeOffset and salt3), and withCode is (codeOffset
            // and salt3) or code.
            val saltNand = codeOffset.inv() or salt3.inv()
            val withCode = saltNand.inv() or code
            val scattered = (salt3 or codeOffset).inv() or (code.inv() or codeOffset).inv() or (saltNand or code).inv()
            val mix = codeOffset + code + salt4 + -101282902 * salt2 + -829309908 * salt1
            val mixSquared = mix * mix
            val inner = codeOffset * 1745018779 + 1790267665 + code * 1745018779 + codeOrSalt * -58 + withCode * -116 +
                scattered * 58 + salt4 * 1745018721 + salt2 * -1587019414 + salt1 * -1871011668 +
                mixSquared * 1017511936
            val selector = codeOffset * 42798203 - 224002048 + 42798203 * code + -1233194106 * codeOrSalt +
                1828579084 * withCode + 1233194106 * scattered + -1190395904 * salt4 + 1710751744 * salt2 +
                -1643118592 * salt1 + -1134166016 * mixSquared + inner * inner * -1139146752
            // A selector of 1 runs resumeBody, 2 runs invokeFromArgs, 3 runs createFromArgs, and
            // any other value runs bridgeInvoke.
            return if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) bridgeInvoke(args) else createFromArgs(args)
                } else {
                    invokeFromArgs(args)
                }
            } else {
                resumeBody(args)
            }
        }

        /**
         * Reads only args[0]; the resume result in slot 1 is never inspected. The lambda's
         * fragment field supplies the first argument passed to copy.
         */
        private fun resumeBody(args: Array<Any?>): Any? {
            val flag = false
            val lambda = args[0] as TransactionUpdatingBlock
            val counter = primaryCounter
            val flipped = counter xor 0x79
            // This equals counter + 0x79. With primaryCounter 1 the sum is 122, so
            // secondaryCounter becomes 122 and the even result enters the main branch.
            val sum = (((counter and 0x79) or flipped) shl 1) - flipped
            secondaryCounter = sum % 128
            if (sum % 2 == 0) {
                val fragment = lambda.fragment
                // Overwrites the value just stored, so secondaryCounter ends up as primaryCounter
                // + 7 modulo 128.
                val next = primaryCounter + 7
                secondaryCounter = next % 128
                // The arguments for copy are positional: fragment, false, three nulls, this
                // one-element state list, and 30. Both branches below build the same seven slots.
                val states = listOf(UpdateStatus.TerminalUpdating)
                val myPid = Process.myPid()
                val notPid = myPid.inv()
                // Mixes the process id with fixed masks into pidSide, using only and/or/xor/not,
                // multiplication by 168, and additions that wrap on overflow.
                val pidTerm1 = ((0x9781c7d3.toInt() and notPid) or (0x9781c7d3.toInt() xor notPid)).inv()
                val pidTerm2 = 0x5c200c and pidTerm1
                val pidTerm3 = pidTerm2.inv() and (pidTerm1 or 0x5c200c)
                val pidTerm4 = -(((pidTerm3 and pidTerm2) or (pidTerm3 xor pidTerm2)) * 168).inv()
                val pidTerm5 = (0x92e43621.toInt() xor pidTerm4) + ((pidTerm4 and 0x92e43621.toInt()) shl 1) - 1
                val pidTerm6 = 0x5c200c.inv() and myPid
                val pidTerm7 = (0xffa3dff3.toInt() or myPid) and pidTerm6.inv()
                val pidTerm8 = ((pidTerm7 xor pidTerm6) or (pidTerm7 and pidTerm6)).inv() * 168
                val pidTerm9 = (myPid.inv() or myPid) and notPid
                val pidTerm10 = ((pidTerm9 and 0xea239c22.toInt()) or (0xea239c22.toInt() xor pidTerm9)).inv()
                val pidTerm11 = (pidTerm10 and 0x158043d1) or (pidTerm10 xor 0x158043d1)
                val pidTerm12 = (myPid and 0x97dde7df.toInt()) or (0x97dde7df.toInt() xor myPid)
                val pidTerm13 = (pidTerm12 or pidTerm12.inv()) and pidTerm12.inv()
                val pidSide = (pidTerm5 xor pidTerm8) - ((pidTerm8 and pidTerm5) shl 1).inv() - 1 -
                    (-(((pidTerm11 and pidTerm13) or (pidTerm11 xor pidTerm13)) * 168).inv()).inv() - 2
                // The other side of the comparison is derived the same way from the lambda's
                // identity hash code, so its value varies per instance.
                val identityHash = System.identityHashCode(lambda)
                val notHash = identityHash.inv()
                val hashTerm1 = notHash xor 0x90abd4f5.toInt()
                val hashTerm2 = notHash and 0x90abd4f5.toInt()
                val hashTerm3 = ((hashTerm1 and hashTerm2) or (hashTerm1 xor hashTerm2)).inv()
                val hashTerm4 = -(-(-(((hashTerm3 and 0x21dfc19e) or (0x21dfc19e xor hashTerm3)) * -328))).inv()
                val hashTerm5 = ((0xb7cf32d7.toInt() or hashTerm4) shl 1) - (hashTerm4 xor 0xb7cf32d7.toInt()) - 1
                val hashTerm6 = -(-(((0x21dfc19e xor identityHash) or (0x21dfc19e and identityHash)) * 164))
                val hashTerm7 = (hashTerm5 and hashTerm6) + (hashTerm5 or hashTerm6)
                val hashTerm8 = 0x6f542b0a and identityHash
                val hashTerm9 = hashTerm8.inv() and (0x6f542b0a or identityHash)
                val hashTerm10 = (hashTerm9 xor hashTerm8) or (hashTerm9 and hashTerm8)
                val hashTerm11 = (hashTerm10.inv() or hashTerm10) and hashTerm10.inv()
                val hashTerm12 = 0x8bc094 and hashTerm11
                val hashTerm13 = (hashTerm11 or 0x8bc094) and hashTerm12.inv()
                val hashTerm14 = (hashTerm13 and hashTerm12) or (hashTerm13 xor hashTerm12)
                val hashTerm15 = (identityHash or notHash) and identityHash.inv()
                val hashTerm16 = (hashTerm15 and 0x21dfc19e) or (hashTerm15 xor 0x21dfc19e)
                val hashTerm17 = (hashTerm16 and 0x6f542b0a) or (hashTerm16.inv() and 0x90abd4f5.toInt())
                val hashTerm18 = hashTerm16 and 0x90abd4f5.toInt()
                val hashTerm19 = (hashTerm18 and hashTerm17) or (hashTerm17 xor hashTerm18)
                val hashTerm20 = (hashTerm19 or hashTerm19.inv()) and hashTerm19.inv()
                val hashTerm21 = hashTerm14 and hashTerm20
                val hashTerm22 = (hashTerm20 or hashTerm14) and hashTerm21.inv()
                val hashTerm23 = -(-(((hashTerm22 and hashTerm21) or (hashTerm22 xor hashTerm21)) * 164))
                val hashTerm24 = hashTerm7 and hashTerm23
                val hashTerm25 = (hashTerm23 or hashTerm7) and hashTerm24.inv()
                val hashTerm26 = -(-(hashTerm24 shl 1))
                // When pidSide is greater, this branch calls copy with the seven slots and returns
                // Unit as the lambda's result.
                if (pidSide > (hashTerm25 xor hashTerm26) + ((hashTerm25 and hashTerm26) shl 1)) {
                    val callArgs = arrayOf<Any?>(fragment, flag, null, null, null, states, 30)
                    val cpuTime = Process.getElapsedCpuTime().toInt()
                    val randomSalt = Random().nextInt(430821514)
                    val randomNoise = Random().nextInt()
                    GetTransactionByUuidFragment.copy(randomSalt, callArgs, Process.getStartUptimeMillis().toInt(), -2087750787,
                        cpuTime, 2087750798, randomNoise)
                    return Unit
                }
                // Fills the same seven arguments one slot at a time before calling copy.
                val callArgs = arrayOfNulls<Any>(7)
                val limit = 30
                callArgs[0] = fragment
                callArgs[1] = flag
                callArgs[2] = null
                callArgs[3] = null
                callArgs[4] = null
                callArgs[5] = states
                callArgs[6] = limit
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val randomSalt = Random().nextInt(430821514)
                val randomNoise = Random().nextInt()
                GetTransactionByUuidFragment.copy(randomSalt, callArgs, Process.getStartUptimeMillis().toInt(), -2087750787,
                    cpuTime, 2087750798, randomNoise)
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        /**
         * Returns a fresh lambda bound to the same fragment and the new completion, so each run
         * gets its own coroutine state instead of reusing this instance.
         */
        private fun createFromArgs(args: Array<Any?>): Any? {
            val lambda = args[0] as TransactionUpdatingBlock
            val completion = args[1] as Continuation<*>?
            val created = TransactionUpdatingBlock(lambda.fragment, completion as Continuation<TransactionUpdatingBlock>?)
            val counter = primaryCounter
            // This equals counter + 0x63; with primaryCounter 1 it is 100, which is stored in
            // secondaryCounter.
            val sum = ((counter or 0x63) shl 1) - (counter xor 0x63)
            secondaryCounter = sum % 128
            return created
        }

        /**
         * create(completion) makes a new instance, and [that instance, Unit] is sent with
         * invokeSuspend's code pair so its body starts with a Unit result. The outcome of that run
         * is returned.
         */
        private fun invokeFromArgs(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(2)
            val lambda = args[0] as TransactionUpdatingBlock
            val completion = args[1] as Continuation<*>
            val counter = secondaryCounter
            // This equals counter + 0x6c - 1, so from secondaryCounter 0 it gives 107. That value
            // is stored in primaryCounter and is replaced after the run by secondaryCounter + 37
            // modulo 128.
            val sum = (counter xor 0x6c) + ((counter and 0x6c) shl 1) - 1
            primaryCounter = sum % 128
            callArgs[0] = lambda.create(completion) as TransactionUpdatingBlock
            callArgs[1] = Unit
            val randomNoise = Random().nextInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val randomSalt = Random().nextInt(119910817)
            val outcome = dispatch(callArgs, 359594176, Process.myTid(), randomSalt, randomNoise, -359594175, maxMemory)
            val next = secondaryCounter + 37
            primaryCounter = next % 128
            return outcome
        }

        /**
         * Copies the lambda and the argument into a new array, checking that slot 1 is a
         * Continuation or null, and forwards it with the private invoke's code pair. Before the
         * call primaryCounter is set to secondaryCounter + 9, and after it to secondaryCounter +
         * 0x59, each modulo 128.
         */
        private fun bridgeInvoke(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(2)
            callArgs[0] = args[0] as TransactionUpdatingBlock
            val completion = args[1]
            val next = secondaryCounter + 9
            primaryCounter = next % 128
            callArgs[1] = completion as Continuation<*>?
            val activeCount = Thread.activeCount()
            val myUid = Process.myUid()
            val threadId = Thread.currentThread().id.toInt()
            val outcome = dispatch(callArgs, -138818167, Process.getStartUptimeMillis().toInt(), threadId, activeCount, 138818169, myUid)
            val counter = secondaryCounter
            val sum = ((counter or 0x59) shl 1) - (counter xor 0x59)
            primaryCounter = sum % 128
            return outcome
        }
    }
}
