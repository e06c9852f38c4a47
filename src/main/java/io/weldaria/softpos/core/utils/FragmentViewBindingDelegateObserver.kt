/*
 * Observes a lifecycle and, on create and on destroy, packs itself and the owner into an argument
 * array and passes it to dispatch along with runtime values: random numbers, thread ids, the
 * active thread count, CPU time and total memory. dispatch folds all of these into wrapping Int
 * arithmetic, and the result picks one of two handlers. Both handlers read the delegate and throw
 * NullPointerException, so either event ends in that exception.
 */
package io.weldaria.softpos.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.os.Process
import kotlin.properties.ReadOnlyProperty
import java.util.Random

class FragmentViewBindingDelegateObserver : DefaultLifecycleObserver {
  /**
   * This val starts as null and nothing in this class assigns it, so it is null whenever a handler
   * reads it.
   */
  private val delegate: ReadOnlyProperty<*, *>? = null

  override fun onDestroy(owner: LifecycleOwner) {
    val args = arrayOf<Any?>(this, owner)
    val seed = Random().nextInt(1342899726)
    val activeCount = Thread.activeCount()
    // Here selector and selectorOffset add up to 0 (-299019372 + 299019372), while onCreate passes
    // a pair that adds up to 1. That pair sum is the first part of sum in dispatch.
    dispatch(-299019372, args, seed, 299019372, Process.getElapsedCpuTime().toInt(), activeCount, Runtime.getRuntime().totalMemory().toInt())
  }

  override fun onCreate(owner: LifecycleOwner) {
    val args = arrayOf<Any?>(this, owner)
    val myTid = Process.myTid()
    val threadId = Thread.currentThread().id.toInt()
    dispatch(236490513, args, myTid, -236490512, Thread.activeCount(), threadId, Random().nextInt(64785460))
  }

  companion object {
    // Mixes the arguments into a value that selects which handler runs.
    @JvmStatic
    fun dispatch(selector: Int, args: Array<Any?>, seedA: Int, selectorOffset: Int, seedB: Int, seedC: Int, seedD: Int): Any {
      val maskA = (seedA.inv() or selectorOffset).inv()
      val maskB = (selectorOffset.inv() or selector.inv()).inv() or maskA
      val maskC = selectorOffset or selector
      val sum = selectorOffset + selector + seedC + -39394691 * seedB + -2104995841 * seedD
      val sumSquared = sum * sum
      val mixed = selectorOffset * 1773844906 - 1404835566 + selector * 1773844906 + maskA * -613 + maskB * 613 + maskC * 613 + seedC * 1773845519 +
        seedB * 1055723859 + seedD * 1996616689 + sumSquared * -1450508288
      // Every product wraps on Int overflow. A total other than 1 selects failOnEvent and exactly
      // 1 selects failOnEventFallback, but the two bodies are the same, so the outcome does not
      // depend on the branch.
      return if (selectorOffset * -1880913482 + 198443008 + -1880913482 * selector + -1126725195 * maskA + maskB * 1126725195 + 1126725195 * maskC +
        -754188288 * seedC + -1529085952 * seedB + -319553536 * seedD + -289079296 * sumSquared + mixed * mixed * -778371072 != 1
      ) failOnEvent(args) else failOnEventFallback(args)
    }

    private fun failOnEventFallback(args: Array<Any?>): Any {
      val observer = args[0] as FragmentViewBindingDelegateObserver
      args[1] as LifecycleOwner
      // The delegate holds no value here; the event always ends in a NullPointerException.
      observer.delegate
      throw NullPointerException()
    }

    private fun failOnEvent(args: Array<Any?>): Any {
      val observer = args[0] as FragmentViewBindingDelegateObserver
      args[1] as LifecycleOwner
      // The delegate holds no value here; the event always ends in a NullPointerException.
      observer.delegate
      throw NullPointerException()
    }
  }
}
