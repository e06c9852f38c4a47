/*
 * Supplies a ViewModelProvider.Factory for a fragment-scoped ViewModel. invoke puts itself in a
 * one-element array and passes it, with process and memory readings, to dispatch. dispatch
 * evaluates an Int expression and routes the call to createFactory or forwardFactory.
 * createFactory prefers the lazily resolved owner's default factory and falls back to the
 * fragment's own. forwardFactory re-enters dispatch with another selector pair. The companion's
 * two counters are shared by every instance, are rewritten on each call, and are read by the throw
 * checks.
 */
package viewmodel

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random

/**
 * The owner is a Lazy, so the first read of ownerLazy.value in createFactory resolves it, and
 * later reads reuse that value.
 */
class FragmentFactoryLambda(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The array carries this instance through dispatch, and the workers recover it by casting
        // element 0; the other arguments only feed the arithmetic.
        val args = arrayOf<Any?>(this)
        val tid = Process.myTid()
        val randomValue = Random().nextInt(1256901474)
        // maxMemory is a Long, and toInt keeps only its low 32 bits, so large heaps wrap to
        // arbitrary Int values, which the expression accepts.
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // The cast to a non-null type throws if dispatch returns null, so the chosen worker must
        // yield a factory.
        return dispatch(Process.myUid(), args, maxMemory, -1771163689, 1771163690, randomValue, tid) as ViewModelProvider.Factory
    }

    companion object {
        // Parity counters; their parity is kept so that the trap branches are never taken.
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Picks the worker from a mixed boolean-arithmetic expression over the selector pair and runtime noise.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            args: Array<Any?>,
            noise2: Int,
            selector1: Int,
            selector2: Int,
            noise3: Int,
            noise4: Int
        ): Any? {
            val notSelector1 = selector1.inv()
            val notSelector2 = selector2.inv()
            val eitherClear = notSelector1 or notSelector2
            val clearOrNoise = noise4.inv() or notSelector1
            val maskOne = (eitherClear or noise4).inv() or (clearOrNoise or selector2).inv()
            val maskTwo = (noise4 or notSelector1).inv() or eitherClear.inv()
            val maskThree = clearOrNoise.inv() or (notSelector2 or selector1).inv()
            // All of this is 32-bit Int arithmetic that wraps on overflow, so every product and
            // the square are taken modulo 2^32 and never leave the Int range.
            val linear = selector1 + selector2 + noise3 + 783392123 * noise2 + -786872706 * noise1
            val square = linear * linear
            val inner = selector1 * 375823119 + 1642083618 + selector2 * 375823682 + maskOne * 563 + maskTwo * 1126 +
                maskThree * 563 + noise3 * 375824245 + noise2 * -117547465 + noise1 * 763984278 + square * -763691008
            val result = -1525980173 * selector1 + 1729888256 + 218870266 * selector2 + maskOne * 1744850439 +
                -805266418 * maskTwo + 1744850439 * maskThree + 1963720704 * noise3 + -1731985408 * noise2 +
                -471334912 * noise1 + -600899584 * square + inner * inner * 1830354944
            // Any result other than exactly 1 goes to createFactory. Only 1 goes to
            // forwardFactory, which calls dispatch again, so the chain ends only when some call
            // yields a value other than 1.
            return if (result != 1) createFactory(args) else forwardFactory(args)
        }

        private fun forwardFactory(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentFactoryLambda
            // Starting from primaryCounter 1, step is 94 and even, so the ArithmeticException is
            // skipped; check is then 98, also even, so the NullPointerException is skipped as
            // well.
            val step = primaryCounter + 0x5d
            secondaryCounter = step % 128
            val forwardArgs = arrayOf<Any?>(lambda)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val cpuTimeAgain = Process.getElapsedCpuTime().toInt()
            // The nested call passes the same instance with a new selector pair, and CPU-time and
            // memory readings fill the other slots.
            val factory = dispatch(
                Runtime.getRuntime().totalMemory().toInt(), forwardArgs, cpuTimeAgain, -1722626465, 1722626465,
                totalMemory, cpuTime
            ) as ViewModelProvider.Factory?
            if (step % 2 != 0) throw ArithmeticException("/ by zero")
            val check = primaryCounter + 0x61
            secondaryCounter = check % 128
            if (check % 2 != 0) throw NullPointerException()
            return factory
        }

        private fun createFactory(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentFactoryLambda
            secondaryCounter = (primaryCounter + 0x6b) % 128
            // Reading the lazy value here is what first resolves the owner, before its type is
            // tested.
            val owner = lambda.ownerLazy.value
            val factory: HasDefaultViewModelProviderFactory?
            if (owner !is HasDefaultViewModelProviderFactory) {
                primaryCounter = (secondaryCounter + 0x5f) % 128
                factory = null
            } else {
                secondaryCounter = (primaryCounter + 0x29) % 128
                factory = owner
                // Example with primaryCounter 1: secondaryCounter becomes 42, primaryCounter
                // becomes 107, and step below is 120, which is even, so no throw.
                primaryCounter = (secondaryCounter + 0x41) % 128
            }
            var result: ViewModelProvider.Factory? = null
            if (factory != null) {
                val step = primaryCounter + 0xd
                secondaryCounter = step % 128
                // The owner's factory is read before the parity check, so any work in that getter
                // runs even if the check fires.
                result = factory.defaultViewModelProviderFactory
                if (step % 2 != 0) throw ArithmeticException("/ by zero")
            }
            // Reached whenever the owner supplied no factory; the fragment's default factory is
            // then the result.
            if (result == null) {
                result = lambda.fragment.defaultViewModelProviderFactory
                secondaryCounter = (primaryCounter + 65) % 128
            }
            secondaryCounter = (primaryCounter + 5) % 128
            return result
        }
    }
}
