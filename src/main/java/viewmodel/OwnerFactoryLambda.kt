/*
 * Resolves a ViewModelProvider.Factory for a lazily supplied ViewModelStoreOwner. It prefers the
 * owner's own default factory and falls back to the fragment's. invoke wraps this instance in a
 * one-element array and calls dispatch. dispatch sends the array to createFactory when its Int
 * expression differs from 1, and to redispatch when it equals 1. redispatch re-enters dispatch
 * with invokeDirect's constants. createFactory forces the lazy owner and performs the lookup, and
 * both paths rewrite the two companion counters shared by every instance.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random

class OwnerFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Returns the owner's default factory, or the [fragment]'s one when the owner has none.
     */
    public override fun invoke(): ViewModelProvider.Factory {
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val randomValue = Random().nextInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        // A new Random is created on each call. The start-elapsed-realtime reading is the noise
        // argument, and selector and mask are a fixed pair that differs from invokeDirect's.
        return dispatch(Process.getStartElapsedRealtime().toInt(), arrayOf(this), -1167047797, 1167047798, cpuTime, elapsed, randomValue) as ViewModelProvider.Factory
    }

    private fun invokeDirect(): ViewModelProvider.Factory {
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // nextInt(879274145) yields 0 up to 879274144 and fills salt. The two maxMemory readings
        // fill jitter and entropy.
        val randomValue = Random().nextInt(879274145)
        val maxMemoryAgain = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(Process.myUid(), arrayOf(this), 1849844474, -1849844474, maxMemoryAgain, maxMemory, randomValue) as ViewModelProvider.Factory
    }

    companion object {
        // Rolling counters whose parity guards the trap branches below.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * Routes to [createFactory] or [redispatch] depending on the selector arguments.
         */
        @JvmStatic
        fun dispatch(noise: Int, args: Array<Any?>, selector: Int, mask: Int, entropy: Int, jitter: Int, salt: Int): Any? {
            val notSelector = selector.inv()
            val notJitter = jitter.inv()
            val notMask = mask.inv()
            val mixed = (notSelector or notJitter).inv() or (notMask or jitter).inv()
            val partial = notJitter or selector
            val cleared = (partial or mask).inv()
            val merged = (jitter or notSelector).inv() or (notJitter or notMask).inv() or partial.inv()
            val sum = selector + mask + salt + 1650861130 * entropy + -924421097 * noise
            val square = sum * sum
            val term = selector * -959335331 - 587927435 + mask * -959335331 + mixed * 462 + cleared * -462 +
                merged * 462 + salt * -959334869 + entropy * 22983790 + noise * 637852125 + square * -1124859904
            // The branch sense is the reverse of ActivityExtrasLambda's: any value other than 1
            // goes straight to createFactory.
            return if (selector * -405912681 + 1474035712 + -405912681 * mask + mixed * -1619411862 +
                1619411862 * cleared + -1619411862 * merged + -2025324544 * salt + 986710016 * entropy +
                -948436992 * noise + -1864630272 * square + term * term * -1807482880 != 1
            ) createFactory(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as OwnerFactoryLambda)
            val remainder = 2 % 2
            val counter = secondaryCounter
            // Simplifies to secondaryCounter + 31, because ((c or 0x20) shl 1) − (c xor 0x20) is c
            // + 32. From 0 this stores 31 in primaryCounter.
            val step = -2 - (((counter or 0x20) shl 1) - (counter xor 0x20)).inv()
            primaryCounter = step % 128
            val parity = step % 2
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val randomValue = Random().nextInt(879274145)
            val maxMemoryAgain = Runtime.getRuntime().maxMemory().toInt()
            // Repeats invokeDirect's call inline. The non-null cast throws if dispatch yields
            // null.
            val factory = dispatch(Process.myUid(), forwarded, 1849844474, -1849844474, maxMemoryAgain, maxMemory, randomValue) as ViewModelProvider.Factory
            val current = secondaryCounter
            val shared = current and 0x75
            val combined = -(-((current xor 0x75) or shared))
            // The sum of shared and combined equals secondaryCounter + 0x75. It is written to
            // primaryCounter, overwriting the value set before the nested call.
            val next = (shared xor combined) + ((combined and shared) shl 1)
            primaryCounter = next % 128
            val nextParity = next % 2
            return factory
        }

        private fun createFactory(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerFactoryLambda
            val remainder = 2 % 2
            val counter = primaryCounter
            val shared = counter and 0x71
            // Equals primaryCounter + 0x71, so 1 becomes 114 in secondaryCounter.
            val step = ((counter or 0x71) and shared.inv()) - (-(-(shared shl 1))).inv() - 1
            secondaryCounter = step % 128
            val parity = step % 2
            // Reading value initializes the Lazy on first use, and any exception from its
            // initializer propagates from here.
            val owner = lambda.ownerDelegate.value
            val hasFactory = owner is HasDefaultViewModelProviderFactory
            var factoryOwner: HasDefaultViewModelProviderFactory? = null
            if (hasFactory) {
                val current = primaryCounter
                val doubled = ((current xor 0x67) or (current and 0x67)) shl 1
                val negated = -((current and 0x67.inv()) or (current.inv() and 0x67))
                // next is current + 0x67. From primaryCounter 1 it is 104, which is even, so the
                // exception is skipped and the cast below is reached.
                val next = (doubled xor negated) + ((doubled and negated) shl 1)
                secondaryCounter = next % 128
                if (next % 2 != 0) {
                    val castOwner = owner as HasDefaultViewModelProviderFactory
                    throw NullPointerException()
                }
                factoryOwner = owner as HasDefaultViewModelProviderFactory
                // Uses current + 87, not the next just computed, so secondaryCounter becomes 88
                // when current is 1.
                val advanced = current + 87
                secondaryCounter = advanced % 128
                val advancedParity = advanced % 2
            } else {
                val current = secondaryCounter
                // Reduces to secondaryCounter + 3: the inverted c + 4 subtracted from −2 gives c +
                // 4 − 1.
                val next = -2 - ((current xor 4) + ((current and 4) shl 1)).inv()
                primaryCounter = next % 128
                val nextParity = next % 2
            }
            var providerFactory: ViewModelProvider.Factory? = null
            if (factoryOwner != null) {
                val current = primaryCounter
                val low = current and 1
                val shifted = ((current xor 1) or low) shl 1
                val negated = -((current or 1) and low.inv())
                // Computes primaryCounter + 1. Each branch below assigns the owner's
                // defaultViewModelProviderFactory to providerFactory, and the parity only picks
                // which branch runs.
                val next = (shifted xor negated) + ((negated and shifted) shl 1)
                secondaryCounter = next % 128
                if (next % 2 != 0) {
                    providerFactory = factoryOwner.defaultViewModelProviderFactory
                    val trap = 3 / 0
                } else {
                    providerFactory = factoryOwner.defaultViewModelProviderFactory
                }
            }
            // defaultViewModelProviderFactory has a non-null type, so this fallback runs only when
            // the owner does not implement HasDefaultViewModelProviderFactory.
            if (providerFactory == null) {
                // Falls back to the fragment's own default factory, not its activity's.
                val fallback: ViewModelProvider.Factory = lambda.fragment.defaultViewModelProviderFactory
                providerFactory = fallback
                val current = secondaryCounter
                val bits = current and 0x3f
                val flipped = (current xor 0x3f) or bits
                // Reduces to secondaryCounter + 0x3f, since bits or flipped is c or 0x3f and
                // flipped xor bits is c xor 0x3f.
                val next = ((bits or flipped) shl 1) - (flipped xor bits)
                primaryCounter = next % 128
                val nextParity = next % 2
            }
            val last = secondaryCounter
            val flipped = (last and 0x15.inv()) or (last.inv() and 0x15)
            val doubled = (last and 0x15) shl 1
            // Twice (flipped or doubled) minus their xor equals their sum, so finalStep is last +
            // 0x15; for example, 2 becomes 23.
            val finalStep = ((flipped or doubled) shl 1) - (doubled xor flipped)
            primaryCounter = finalStep % 128
            val finalParity = finalStep % 2
            return providerFactory
        }
    }
}
