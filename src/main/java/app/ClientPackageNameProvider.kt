/*
 * Supplies the "clientPackageName" string from an optional Bundle through invoke. invoke and
 * resolveClientPackageName pass this provider to route with a key pair and runtime readings. route
 * folds these into a selector: 1 reads the Bundle directly, and any other value goes to
 * resolveIndirectly, which calls route again with a fixed key pair. Both paths update the shared
 * companion counters and throw on certain parities.
 */
package app

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import kotlin.jvm.functions.Function0

// Devuelve el valor de "clientPackageName" de los extras, o null.
class ClientPackageNameProvider(private val extras: Bundle?) : Function0<Any?> {
    companion object {
        // Contadores del flujo de control: su paridad decide las ramas.
        private var branchCounter = 1
        /**
         * Shared by every provider instance. Each handler reads it as its seed.
         */
        private var shadowCounter = 0

        // Elige el manejador a partir de la mezcla de los argumentos.
        @JvmStatic
        fun route(entropy: Int, keyLow: Int, mix: Int, spread: Int, keyHigh: Int, args: Array<Any?>, jitter: Int): Any? {
            // Masks built from mix, keyLow and keyHigh. Overflow in the sums below wraps silently.
            val notMix = mix.inv()
            val upperMask = (notMix or keyLow).inv() or keyHigh
            val notKeyHigh = keyHigh.inv()
            val middleMask = (notKeyHigh or keyLow or mix).inv()
            val lowerMask = (mix or notKeyHigh).inv() or keyLow or (notMix or keyHigh).inv()
            val linear = keyLow + keyHigh + entropy + -381402339 * spread + -2062754392 * jitter
            val squared = linear * linear
            val mixed = keyLow * -1355236691 - 921838429 + keyHigh * -1355236103 + upperMask * -294 +
                    middleMask * -294 + lowerMask * 294 + entropy * -1355236397 +
                    spread * -1583251481 + jitter * 1682205048 + squared * -427491328
            val selector = 1317609343 * keyLow + 1063714816 + 1288888451 * keyHigh + upperMask * 14360446 +
                    14360446 * middleMask + -14360446 * lowerMask + 1303248896 * entropy +
                    1454768128 * spread + 808452096 * jitter + -1790509056 * squared +
                    mixed * mixed * 844169216
            // Any selector other than exactly 1 takes the indirect path.
            return if (selector != 1) resolveIndirectly(args) else readClientPackageName(args)
        }

        private fun resolveIndirectly(args: Array<Any?>): Any? {
            val provider = args[0] as ClientPackageNameProvider
            val seed = shadowCounter
            val step = (seed xor 0x48) + ((seed and 0x48) shl 1)
            // step is seed + 72, and step.inv() + 2 * step is step - 1, so mixed is seed + 71.
            // From 0 this gives 71, which is odd.
            val mixed = step.inv() + (step shl 1)
            branchCounter = mixed % 128
            val threadId = Thread.currentThread().id.toInt()
            // A result that is not a String or null fails this cast. The parity check runs only
            // after the nested call returns.
            val name = route(Runtime.getRuntime().freeMemory().toInt(), -933505398, threadId, Thread.activeCount(),
                    933505399, arrayOf<Any?>(provider), SystemClock.elapsedRealtime().toInt()) as String?
            if (mixed % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return name
        }

        private fun readClientPackageName(args: Array<Any?>): Any? {
            val provider = args[0] as ClientPackageNameProvider
            val seed = shadowCounter
            val low = seed and 0x35
            val high = seed or 0x35
            // The sum equals seed + 53. From 0 this gives 53, which is odd, so the check passes.
            val mixed = (low xor high) + ((low and high) shl 1)
            branchCounter = mixed % 128
            var packageName: String? = null
            val bundle = provider.extras
            if (mixed % 2 == 0) {
                throw NullPointerException()
            }
            if (bundle != null) {
                // step is seed + 33. An even step reads the key and then throws.
                val step = (seed xor 0x21) + ((seed and 0x21) shl 1)
                branchCounter = step % 128
                if (step % 2 == 0) {
                    bundle.getString("clientPackageName")
                    throw NullPointerException()
                }
                packageName = bundle.getString("clientPackageName")
            } else {
                val lowMask = seed and 0x45
                val highMask = seed or 0x45
                // lowMask + highMask equals seed + 69.
                branchCounter = ((lowMask and highMask) + (lowMask or highMask)) % 128
            }
            // A null bundle or a missing key gives null.
            val result = packageName
            val current = branchCounter
            // Equals current + 37. With seed 0 and a bundle, 33 becomes 70, which is even, so the
            // result is returned.
            val next = (current and 0x25) - (current or 0x25).inv() - 1
            shadowCounter = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }
    }

    /**
     * Uses the same key pair as resolveIndirectly. The result is cast to String?.
     */
    private fun resolveClientPackageName(): String? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        return route(Runtime.getRuntime().freeMemory().toInt(), -933505398, threadId, Thread.activeCount(),
                933505399, args, SystemClock.elapsedRealtime().toInt()) as String?
    }

    /**
     * Returns route's result uncast. Its key pair differs from that used by
     * resolveClientPackageName.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val total = Runtime.getRuntime().totalMemory().toInt()
        return route(Runtime.getRuntime().maxMemory().toInt(), -1189855743, total, Process.myPid(),
                1189855743, args, Process.getElapsedCpuTime().toInt())
    }
}
