/*
 * Turns a View into a NotSupportedBinding through a chain of static routing calls. invoke packs
 * this object and the view into an array. It passes that array to dispatch, together with per-call
 * runtime readings and two fixed selector constants. dispatch folds all of these into one wrapping
 * Int and branches to bindView or redispatch. redispatch forwards only the view and calls dispatch
 * again with another selector pair, and bindView hands the view on to
 * NotSupportedBinding.dispatch. Along the way primaryState and secondaryState are rewritten modulo
 * 128, and the parity of each new value decides whether a step returns its binding or throws.
 */
package ui

import android.os.Process
import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Singleton callable reference to NotSupportedBinding bind, usable as a Function1 from View to
 * binding. The name and JVM signature strings describe that reference.
 */
internal object BindFunction : FunctionReferenceImpl(1, NotSupportedBinding::class.java,
                                           "bind", "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentOperationNotSupportedBinding;", 0), Function1<Any?, Any?> {
    /**
     * bindView and redispatch share these fields. Each derives a new value from one field and
     * stores it modulo 128 in the other, so the order of calls changes later parities.
     */
    private var primaryState = 1
    private var secondaryState = 0
    private var initState = 0
    private var initCounter = 1

    /**
     * Runs once on first access: 0 + 45 gives 45, so initCounter becomes 45 and the odd total
     * skips the throw.
     */
    init {
        val next = initState + 45
        initCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * The view travels as args[1]. The thread count, memory and uptime readings only feed the
     * arithmetic in dispatch, and the last two constants choose the route.
     */
    override fun invoke(view: Any?): Any? {
        val args = arrayOf<Any?>(this, view)
        val activeCount = Thread.activeCount()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(args, activeCount, Runtime.getRuntime().freeMemory().toInt(), startUptime, uptime,
            261321760, -261321759) as NotSupportedBinding
    }

    // Selects, from the two selector values, either the direct implementation or the re-dispatching one.
    @JvmStatic
    fun dispatch(args: Array<Any?>, noiseA: Int, noiseB: Int, noiseC: Int, noiseD: Int, selectorA: Int, selectorB: Int): Any? {
        val notB = selectorB.inv()
        val notNoise = noiseA.inv()
        val onlyA = (selectorA.inv() or selectorB).inv()
        val termA = (notB or notNoise).inv() or onlyA or (selectorB or noiseA).inv()
        val termB = (noiseA or selectorA).inv() or (notB or selectorA).inv()
        val termC = notNoise or onlyA
        // Every product and sum here is an Int and wraps on overflow, so only the low 32 bits of
        // sum, square and mixed reach the comparison.
        val sum = selectorA + selectorB + noiseC + 793188503 * noiseD + 2090109681 * noiseB
        val square = sum * sum
        val mixed = selectorA * 1389925299 - 652765764 + selectorB * 1389927018 + termA * 573 + termB * -1146 +
            termC * 573 + noiseC * 1389926445 + noiseD * -1551828341 + noiseB * -2047638435 + square * 1214709760
        val selector = 837707615 * selectorA + 1286602752 + -1676358574 * selectorB + termA * -838022063 +
            1676044126 * termB + -838022063 * termC + -838336512 * noiseC + 1186463744 * noiseD +
            1166540800 * noiseB + -1956446208 * square + mixed * mixed * 445972480
        return if (selector != 1) bindView(args) else redispatch(args)
    }

    private fun redispatch(args: Array<Any?>): Any? {
        val owner = args[0] as BindFunction
        val forwarded = arrayOfNulls<Any>(1)
        val view = args[1]
        val state = secondaryState
        // (s or 0x71) * 2 - (s xor 0x71) equals s + 0x71, so with secondaryState 0, primaryState
        // becomes 113.
        val next = ((state or 0x71) shl 1) - (state xor 0x71)
        primaryState = next % 128
        // Only the view goes forward, so the nested dispatch sees it at index 0, which is where
        // bindView reads it.
        forwarded[0] = view as View?
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
        val binding = dispatch(forwarded, freeMemory, Runtime.getRuntime().maxMemory().toInt(), startUptime,
            freeMemoryAgain, -225708136, 225708136) as NotSupportedBinding
        val current = secondaryState
        // Both terms add up to current + 0x66, so sum is current + 101. For current 0 that is 101,
        // which is odd, and the binding is returned.
        val sum = (current xor 0x66) + ((current and 0x66) shl 1) - 1
        primaryState = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        return binding
    }

    private fun bindView(args: Array<Any?>): Any? {
        val view = args[0] as View
        val state = primaryState
        // (s and 0x5e) + (s or 0x5e) equals s + 94, so next is s + 93. With primaryState 1 it is
        // 94, which is even, and the first branch runs.
        val next = (state and 0x5e) + (state or 0x5e) - 1
        secondaryState = next % 128
        if (next % 2 == 0) {
            val forwarded = arrayOf<Any?>(view)
            val randomValue = Random().nextInt(171886155)
            val activeCount = Thread.activeCount()
            val binding = NotSupportedBinding.dispatch(Process.getElapsedCpuTime().toInt(),
                Runtime.getRuntime().totalMemory().toInt(), randomValue, -1425889201, activeCount, forwarded,
                1425889203) as NotSupportedBinding
            val after = secondaryState + 59
            primaryState = after % 128
            // With secondaryState 94 the total is 153, which is odd, so the binding is returned;
            // an even total throws instead.
            if (after % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return binding
        }
        val forwarded = arrayOf<Any?>(view)
        val randomValue = Random().nextInt(171886155)
        val activeCount = Thread.activeCount()
        NotSupportedBinding.dispatch(Process.getElapsedCpuTime().toInt(),
            Runtime.getRuntime().totalMemory().toInt(), randomValue, -1425889201, activeCount, forwarded,
            1425889203) as NotSupportedBinding
        throw NullPointerException()
    }

    private fun bindDirect(view: View): NotSupportedBinding {
        val args = arrayOf<Any?>(view)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(args, freeMemory, Runtime.getRuntime().maxMemory().toInt(), startUptime, freeMemoryAgain,
            -225708136, 225708136) as NotSupportedBinding
    }
}
