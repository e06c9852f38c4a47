/*
 * Wraps a TerminalsFragment in a one-argument function whose work is chosen at run time.
 * invoke packs this instance and its argument into an array and hands it, with varying runtime
 * readings and a constant pair, to the companion's dispatch. dispatch mixes the seven ints into a
 * selector: 1 runs applyQuery, anything else runs invokeImpl. applyQuery gets a TerminalProvider
 * through the callback and asks it for terminals filtered by the space-stripped text. Two
 * process-wide counters, stateCbc and stateEcb, are updated at each step, and an even value at
 * some steps throws NullPointerException.
 */
package o

import io.weldaria.softpos.ui.terminal.TerminalsFragment
import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * super(1) declares arity one, matching Function1, so an instance can be passed wherever a
 * one-argument Kotlin function is expected.
 */
internal class TerminalsQueryLambda : Lambda<Any?>, Function1<Any?, Any?> {
   /**
    * Set only by the constructor and read only in applyQuery, through the instance at args[0].
    */
   private val callback: TerminalsFragment

   internal constructor(callback: TerminalsFragment) : super(1) {
      this.callback = callback
   }

   /**
    * Builds the same two-slot array as invoke but with the pair 414511930 and -414511929; the
    * result is discarded.
    */
   private fun invokeTyped(data: String?) {
      val args = arrayOf<Any?>(this, data)
      val activeCount = Thread.activeCount()
      val priority = Thread.currentThread().priority
      // Long readings are narrowed by toInt(), which keeps only their low 32 bits.
      dispatch(activeCount, Process.getElapsedCpuTime().toInt(), 414511930, args,
         Runtime.getRuntime().totalMemory().toInt(), -414511929, priority)
   }

   /**
    * Returns dispatch's result: null from applyQuery or Unit from invokeImpl. Both branches cast
    * p1 to String?, so any other type fails with ClassCastException.
    */
   override fun invoke(p1: Any?): Any? {
      val args = arrayOf<Any?>(this, p1)
      val priority = Thread.currentThread().priority
      val startElapsed = Process.getStartElapsedRealtime().toInt()
      return dispatch(priority, Runtime.getRuntime().freeMemory().toInt(), -165481380, args,
         Random().nextInt(), 165481380, startElapsed)
   }

   companion object {
      /**
       * Shared by all instances; each step reads one counter and writes the other as a value %
       * 128.
       */
      private var stateCbc: Int = 1
      private var stateEcb: Int = 0

      // Picks the implementation from a value computed over all the arguments.
      @JvmStatic
      fun dispatch(first: Int, second: Int, selectorA: Int, args: Array<Any?>, third: Int, selectorB: Int, fourth: Int): Any? {
         val notSelectorA = selectorA.inv()
         val notSelectorB = selectorB.inv()
         val mixA = (notSelectorB or first).inv() or notSelectorA
         val mixB = (notSelectorA or first.inv() or selectorB).inv() or (notSelectorB or notSelectorA or first).inv()
         val mixC = (first or selectorB).inv() or (selectorA or selectorB).inv()
         val sum = selectorA + selectorB + fourth + -1520811122 * second + 1880343047 * third
         val sumSquared = sum * sum
         val inner = selectorA * -660833811 - 1995073173 + selectorB * -660833531 + mixA * -140 + mixB * 140 +
            mixC * 140 + fourth * -660833671 + second * 644061726 + third * -2012083377 + sumSquared * -1027145728
         val selector = -88056299 * selectorA - 1254686720 + 875799021 * selectorB + -481927660 * mixA +
            mixB * 481927660 + 481927660 * mixC + 393871360 * fourth + -206831616 * second + 408289280 * third +
            -683737088 * sumSquared + inner * inner * 814809088
         return if (selector != 1) invokeImpl(args) else applyQuery(args)
      }

      /**
       * Rebuilds the array with explicit casts and re-enters dispatch just as invokeTyped does.
       */
      private fun invokeImpl(args: Array<Any?>): Any? {
         val forwarded = arrayOfNulls<Any>(2)
         forwarded[0] = args[0] as TerminalsQueryLambda?
         val input = args[1]
         // Example: with stateEcb at 0, entry is 5 and stateCbc becomes 5.
         val entry = stateEcb + 5
         stateCbc = entry % 128
         forwarded[1] = input as String?
         val activeCount = Thread.activeCount()
         val priority = Thread.currentThread().priority
         dispatch(activeCount, Process.getElapsedCpuTime().toInt(), 414511930, forwarded,
            Runtime.getRuntime().totalMemory().toInt(), -414511929, priority)
         // stateEcb is unchanged here, so from 0 exit is 101, odd, and Unit is returned; an even
         // exit throws NullPointerException.
         val exit = stateEcb + 101
         stateCbc = exit % 128
         if (exit % 2 == 0) {
            throw NullPointerException()
         }
         return Unit
      }

      /**
       * The three callback calls run in this order; only the third result is kept. Returns null
       * whenever it does not throw.
       */
      private fun applyQuery(args: Array<Any?>): Any? {
         val lambda = args[0] as TerminalsQueryLambda
         val text = args[1] as String?
         val entry = stateCbc + 125
         stateEcb = entry % 128
         val startUptime = Process.getStartUptimeMillis().toInt()
         TerminalsFragment.dispatch(-1868999647, 1868999653, arrayOf<Any?>(lambda.callback),
            Random().nextInt(), SystemClock.elapsedRealtime().toInt(), Thread.activeCount(), startUptime)
         val myPid = Process.myPid()
         TerminalsFragment.dispatch(1563544691, -1563544680, arrayOf<Any?>(lambda.callback, true),
            SystemClock.uptimeMillis().toInt(), Runtime.getRuntime().maxMemory().toInt(),
            Thread.currentThread().id.toInt(), myPid)
         val before = stateEcb
         // Reduces to stateEcb + 59. Example: stateCbc 1 gives stateEcb 126, so branch is 185,
         // odd, no throw, and stateCbc becomes 57. The provider is fetched before the parity
         // check.
         val branch = -2 - (((before or 0x3c) shl 1) - (before xor 0x3c)).inv()
         stateCbc = branch % 128
         val uptime = SystemClock.uptimeMillis().toInt()
         val provider = TerminalsFragment.dispatch(173655533, -173655524, arrayOf<Any?>(lambda.callback),
            Thread.activeCount(), Process.getStartElapsedRealtime().toInt(), Process.myPid(), uptime) as TerminalProvider
         if (branch % 2 == 0) {
            throw NullPointerException()
         }

         val query: String?
         if (text != null) {
            val current = stateCbc
            // Reduces to stateCbc + 117; from 57 stateEcb becomes 46.
            val next = (((current xor 0x75) or (current and 0x75)) shl 1) -
               (-((current.inv() and 0x75) or (current and 0x75.inv()))).inv() - 1
            stateEcb = next % 128
            // Spaces are removed before the text is used as a filter.
            query = text.replace(" ", "")
            val after = stateCbc
            val shifted = ((after xor 0x77) or (after and 0x77)) shl 1
            val negated = -((after.inv() and 0x77) or (after and 0x77.inv()))
            // Reduces to stateCbc + 119 and overwrites the earlier write; from 57 stateEcb becomes
            // 48.
            val total = (shifted xor negated) + ((negated and shifted) shl 1)
            stateEcb = total % 128
         } else {
            val current = stateEcb
            // Reduces to stateEcb + 3.
            val next = (current and 3) + (current or 3)
            stateCbc = next % 128
            query = null
         }
         // A null text reaches the provider as null; text made only of spaces reaches it as an
         // empty string.
         provider.getTerminals(query)
         val exit = stateEcb + 99
         stateCbc = exit % 128
         return null
      }
   }
}
