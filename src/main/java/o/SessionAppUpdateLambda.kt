/*
 * Runs one step of a screen-status update: when the body runs, it sends the bound screen a
 * single-item list holding UpdateStatus.AppUpdateRequired through StatusScreen.dispatchCall. The
 * four entry points (invokeSuspend, both invoke overloads and create) each give dispatch a fixed
 * key pair together with clock, memory, process or random readings. dispatch folds all of them
 * into a selector that picks forwardContinuation, createLambda, runBody or createAndRun.
 * createAndRun calls create for a fresh instance and then dispatches it with Unit under
 * invokeSuspend's key pair. The companion counters toggleState and mixState are shared by all
 * instances, and each of the four helpers advances one from the other by a fixed step modulo 128,
 * some branching on the parity.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "UNUSED_VARIABLE",
    "UNUSED_EXPRESSION",
    "unused"
)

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
 * This is a one-parameter suspend lambda bound to one screen. Every entry point packs itself and its
 * argument into a two-element array and routes through dispatch.
 */
internal class SessionAppUpdateLambda(
    private val screen: StatusScreen,
    continuation: Continuation<in SessionAppUpdateLambda>
) : SuspendLambda(1, continuation as Continuation<Any?>), (Any?) -> Any? {

    /**
     * Read by runBody but never assigned in the shown code, so it stays 0 for every instance.
     */
    private var label = 0

    companion object {
        /**
         * Set only from mixState plus a fixed step, modulo 128: plus 97 or plus 101 in runBody,
         * and plus 65 in createLambda. It starts at 1.
         */
        private var toggleState = 1
        /**
         * Set only from toggleState plus a fixed step, modulo 128: plus 13 in forwardContinuation
         * and plus 69 in createAndRun. It starts at 0.
         */
        private var mixState = 0

        // Picks one of the implementations below from the key pair mixed with the noise values.
        @JvmStatic
        fun dispatch(
            first: Int,
            second: Int,
            third: Int,
            fourth: Int,
            key: Int,
            args: Array<Any?>,
            keyComplement: Int
        ): Any? {
            val notComplement = keyComplement.inv()
            // maskedAnd, maskedOr and maskedMix are bitwise combinations of first and the two key
            // halves, and each enters both inner and selector with its own coefficient.
            val maskedAnd = (key.inv() or notComplement or first.inv()).inv() or (key or keyComplement or first).inv()
            val maskedOr = (notComplement or first).inv() or (notComplement or key).inv()
            val maskedMix = (first or keyComplement).inv() or key
            // Every Int sum and product here wraps modulo 2^32, so sum, its square and the terms
            // built from them can depend on the noise arguments as well as the key pair.
            val sum = key + keyComplement + third + 1661237432 * second + 961048624 * fourth
            val sumSquared = sum * sum
            val inner = key * -2040814728 + 92927091 + keyComplement * -2040813538 + maskedAnd * -595 +
                maskedOr * -595 + maskedMix * 595 + third * -2040814133 + second * -1614655000 +
                fourth * 500164112 + sumSquared * 184877056
            // selector is a fixed wrapping polynomial in all inputs, including inner squared, and
            // any value other than 1, 2 or 3 falls through to createAndRun.
            val selector = 119520104 * key - 281083904 + -1329838950 * keyComplement + maskedAnd * 724679527 +
                724679527 * maskedOr + -724679527 * maskedMix + -605159424 * third + -1559232512 * second +
                1553989632 * fourth + 2020540416 * sumSquared + inner * inner * 1800994816
            return when (selector) {
                1 -> forwardContinuation(args)
                2 -> createLambda(args)
                3 -> runBody(args)
                else -> createAndRun(args)
            }
        }

        /**
         * args holds the instance and the raw resume value that invokeSuspend unwrapped from its
         * Result.
         */
        private fun runBody(args: Array<Any?>): Any? {
            val lambda = args[0] as SessionAppUpdateLambda
            val result = args[1]
            val zero = 2 % 2
            val mix = mixState
            val shared = mix and 0x61
            // The two terms simplify to (mix xor 0x61) + 2 * (mix and 0x61), which is mix + 97.
            // With mixState at 0, next is 97, which is odd, so the status call below runs.
            val next = ((mix or 0x61) and shared.inv()) - (shared shl 1).inv() - 1
            toggleState = next % 128
            if (next % 2 != 0) {
                COROUTINE_SUSPENDED
                val label = lambda.label
                // A failed resume value is rethrown here, before any status is sent to the screen.
                if (result is Result.Failure) throw result.exception
                val screen = lambda.screen
                // randomScore starts from a fresh Random value on each call, and it is compared
                // with a bound built from the lambda's identity hash, so the branch and with it
                // the trailing 20 or 26 can differ between calls.
                val nextInt = Random().nextInt()
                val lowMask = 0xb195eb80.toInt() and nextInt
                val notUnion = (((0xb195eb80.toInt() or nextInt) and lowMask.inv()) or lowMask).inv()
                val leftTerm = -221571461 -
                    (-((((notUnion and 0x486a1006) or (0x486a1006 xor notUnion)) * 104).inv())).inv()
                val notRandom = nextInt.inv()
                val notRandomOr = (notRandom and 0xd97b1806.toInt()) or (notRandom xor 0xd97b1806.toInt())
                val overlap = notRandomOr and 0x4e6a147f
                val merged = ((notRandomOr or 0x4e6a147f) and overlap.inv()) or overlap
                val rightTerm = -(-(((merged or merged.inv()) and merged.inv()) * -104))
                val commonBits = leftTerm and rightTerm
                val unionBits = -(-((rightTerm xor leftTerm) or commonBits))
                val partialSum = ((commonBits or unionBits) shl 1) - (unionBits xor commonBits)
                val extraTerm = -(-((nextInt or 0xd97b1806.toInt()) * 104))
                val doubledUnion = (partialSum or extraTerm) shl 1
                val negatedDiff = -(extraTerm xor partialSum)
                val randomScore = (doubledUnion and negatedDiff) + (negatedDiff or doubledUnion)
                // identityLeft and identityRight are both derived from System.identityHashCode,
                // which stays fixed for this instance.
                val identity = System.identityHashCode(lambda)
                val notIdentity = identity.inv()
                val identityXor = 0xfbffeebd.toInt() xor notIdentity
                val identityAnd = notIdentity and 0xfbffeebd.toInt()
                val identityOr = (identityAnd and identityXor) or (identityXor xor identityAnd)
                val identityInverse = (identityOr or identityOr.inv()) and identityOr.inv()
                val inverseAnd = identityInverse and 0x4c0084
                val inverseXor = (identityInverse or 0x4c0084) and inverseAnd.inv()
                val identityLeft = -279897306 + ((inverseXor and inverseAnd) or (inverseXor xor inverseAnd)) * -591
                val hashXor = identity xor 0xb85de0ad.toInt()
                val hashAnd = identity and 0xb85de0ad.toInt()
                val hashOr = (hashAnd and hashXor) or (hashXor xor hashAnd)
                val hashOrXor = hashOr xor 0x43ee0e94
                val hashOrAnd = hashOr and 0x43ee0e94
                val identityRight = -((((hashOrAnd and hashOrXor) or (hashOrXor xor hashOrAnd)) * 591).inv())
                // (a and b) + (a or b) equals a + b, so the bound is identityLeft + identityRight
                // - 1 in wrapping Int arithmetic.
                if (randomScore <= (identityLeft and identityRight) + (identityRight or identityLeft) - 1) {
                    // The arguments are this lambda's screen, a one-element status list, two nulls
                    // and a trailing Int.
                    val callArgs = arrayOf<Any?>(screen, listOf(UpdateStatus.AppUpdateRequired), null, null, 20)
                    // Both branches pass the key pair 1881857463 and -1881857461 to
                    // StatusScreen.dispatchCall, with process id, start uptime, thread priority
                    // and free memory as the other arguments. Only the trailing Int in callArgs
                    // differs.
                    val priority = Thread.currentThread().priority
                    StatusScreen.dispatchCall(
                        Process.myPid(), callArgs, 1881857463,
                        Process.getStartUptimeMillis().toInt(), -1881857461, priority,
                        Runtime.getRuntime().freeMemory().toInt()
                    )
                } else {
                    val callArgs = arrayOf<Any?>(screen, listOf(UpdateStatus.AppUpdateRequired), null, null, 26)
                    val priority = Thread.currentThread().priority
                    StatusScreen.dispatchCall(
                        Process.myPid(), callArgs, 1881857463,
                        Process.getStartUptimeMillis().toInt(), -1881857461, priority,
                        Runtime.getRuntime().freeMemory().toInt()
                    )
                }
                val unit = Unit
                val mixAfter = mixState
                // Simplifies to mixAfter + 0x66 - 1, which is mixAfter + 101, so from mixState 0
                // toggleState becomes 101.
                val nextAfter = ((mixAfter or 0x66) shl 1) - (mixAfter xor 0x66) - 1
                toggleState = nextAfter % 128
                val parityAfter = nextAfter % 2
                // Returning Unit rather than COROUTINE_SUSPENDED completes the lambda.
                return unit
            }
            COROUTINE_SUSPENDED
            val label = lambda.label
            if (result is Result.Failure) throw result.exception
            val screen = lambda.screen
            throw NullPointerException()
        }

        private fun createLambda(args: Array<Any?>): Any? {
            val lambda = args[0] as SessionAppUpdateLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            // The new instance shares screen with the source but reports to the given continuation,
            // with label back at 0.
            val created = SessionAppUpdateLambda(lambda.screen, continuation as Continuation<SessionAppUpdateLambda>)
            val mix = mixState
            val diff = mix xor 0x41
            // ((mix and 0x41) or diff) is mix or 0x41, and twice that minus the xor is mix + 65,
            // so from mixState 0 toggleState becomes 65.
            val next = (((mix and 0x41) or diff) shl 1) - diff
            toggleState = next % 128
            val parity = next % 2
            return created
        }

        /**
         * Repacks the instance and a continuation and sends them back through dispatch with the
         * same key pair and noise sources as the private invoke(continuation).
         */
        private fun forwardContinuation(args: Array<Any?>): Any? {
            val callArgs = arrayOfNulls<Any>(2)
            callArgs[0] = args[0] as SessionAppUpdateLambda
            val continuation = args[1]
            val zero = 2 % 2
            val toggle = toggleState
            // (toggle and 0xe) + (toggle or 0xe) is toggle + 14, so next is toggle + 13. From
            // toggleState 1 it is 14, which is even, so the early return is taken.
            val next = (toggle and 0xe) + (toggle or 0xe) - 1
            mixState = next % 128
            val parity = next % 2
            callArgs[1] = continuation as Continuation<*>
            if (parity == 0) {
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                return dispatch(
                    freeMemory, Random().nextInt(), elapsed,
                    Process.getStartElapsedRealtime().toInt(), 1919893361, callArgs, -1919893361
                )
            }
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val forwarded = dispatch(
                freeMemory, Random().nextInt(), elapsed,
                Process.getStartElapsedRealtime().toInt(), 1919893361, callArgs, -1919893361
            )
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

        /**
         * Starts a run: create yields a new instance bound to the continuation, which is then
         * dispatched with Unit as its resume value under invokeSuspend's key pair 1188169540 and
         * -1188169537.
         */
        private fun createAndRun(args: Array<Any?>): Any? {
            val impl = args[0] as SessionAppUpdateLambda
            val continuation = args[1] as Continuation<*>
            val zero = 2 % 2
            val toggle = toggleState
            val doubled = ((toggle xor 0x45) or (toggle and 0x45)) shl 1
            val negated = -((toggle.inv() and 0x45) or (toggle and 0x45.inv()))
            // doubled is 2 * (toggle or 0x45) and negated is -(toggle xor 0x45), so next is toggle
            // + 69. From toggleState 1 it is 70, which is even, so the first branch returns.
            val next = (doubled and negated) + (doubled or negated)
            mixState = next % 128
            val parity = next % 2
            // create routes through dispatch under its own key pair, and the cast requires that
            // path to return an instance of this class.
            val created = impl.create(continuation) as SessionAppUpdateLambda
            if (parity == 0) {
                val callArgs = arrayOf<Any?>(created, Unit)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val uptime = SystemClock.uptimeMillis().toInt()
                return dispatch(
                    cpuTime, Process.getStartUptimeMillis().toInt(), uptime,
                    Process.getStartElapsedRealtime().toInt(), 1188169540, callArgs, -1188169537
                )
            }
            val callArgs = arrayOf<Any?>(created, Unit)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val dispatched = dispatch(
                cpuTime, Process.getStartUptimeMillis().toInt(), uptime,
                Process.getStartElapsedRealtime().toInt(), 1188169540, callArgs, -1188169537
            )
            throw NullPointerException()
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Passes result.value, which holds a Result.Failure when the resume failed, so runBody can
        // rethrow it.
        val args = arrayOf<Any?>(this, result.value)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(
            cpuTime, Process.getStartUptimeMillis().toInt(), uptime,
            Process.getStartElapsedRealtime().toInt(), 1188169540, args, -1188169537
        )
    }

    /**
     * Its key pair 1919893361 and -1919893361 is the same one that forwardContinuation reuses.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, continuation)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            freeMemory, Random().nextInt(), elapsed,
            Process.getStartElapsedRealtime().toInt(), 1919893361, args, -1919893361
        )
    }

    /**
     * Entry point from the function type. Its key pair -1703772193 and 1703772194 differs from
     * every other call site in this class.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val uid = Process.myUid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            uid, Runtime.getRuntime().freeMemory().toInt(), elapsed,
            Runtime.getRuntime().totalMemory().toInt(), -1703772193, args, 1703772194
        )
    }

    /**
     * The result is cast to Continuation<Unit>, and createAndRun further casts it to this class.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, continuation)
        val first = Random().nextInt()
        val second = Random().nextInt()
        return dispatch(
            first, Thread.currentThread().id.toInt(), second,
            Thread.currentThread().priority, -11200514, args, 11200516
        ) as Continuation<Unit>
    }
}
