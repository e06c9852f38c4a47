/*
 * Supplies the hosting activity's default CreationExtras for a Fragment as a zero-argument
 * function. invoke wraps this instance in an array and passes it, with runtime readings and two
 * fixed selectors, to the companion's dispatch. dispatch reduces these to one wrapping Int and
 * calls either redispatch or createExtras. redispatch re-enters dispatch with a second selector
 * pair, while createExtras reads fragment.requireActivity().defaultViewModelCreationExtras. Both
 * steps rewrite secondaryState modulo 128 from primaryState, a companion field shared by every
 * instance, and then throw or return depending on the parity of the values they derive.
 */
package ui

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.internal.Lambda

class ExtrasProducer(private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        // The selector pair sits in the first and fourth arguments. The other four are runtime
        // readings that only feed the arithmetic in dispatch.
        return dispatch(1511684472, Process.myTid(), cpuTime, -1511684472, priority, startUptime, args) as CreationExtras
    }

    private fun produceExtras(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val myPid = Process.myPid()
        val myTid = Process.myTid()
        return dispatch(730331946, Random().nextInt(), myPid, -730331945, totalMemory, myTid, args) as CreationExtras
    }

    companion object {
        /**
         * These live in the companion, so all ExtrasProducer instances share them. Only
         * secondaryState is ever written here, so primaryState stays 1.
         */
        private var primaryState = 1
        private var secondaryState = 0

        // Selects, from the two selector values, either the direct implementation or the re-dispatching one.
        @JvmStatic
        fun dispatch(selectorA: Int, noiseA: Int, noiseB: Int, selectorB: Int, noiseC: Int, noiseD: Int, args: Array<Any?>): Any? {
            val onlyA = (selectorA.inv() or selectorB).inv()
            val onlyNoise = (noiseC.inv() or selectorB).inv()
            val termA = onlyA or onlyNoise
            val termB = onlyNoise or ((selectorB.inv() or selectorA).inv() or onlyA)
            // Int arithmetic wraps on overflow, so only the low 32 bits of sum, square and mixed
            // decide the branch.
            val sum = selectorB + selectorA + noiseB + -1814252664 * noiseD + 2073254503 * noiseA
            val square = sum * sum
            val mixed = selectorB * -1919122223 + 1408767311 + selectorA * -1919121035 + termA * -594 + onlyA * -594 +
                termB * 594 + noiseB * -1919121629 + noiseD * -390511720 + noiseA * 1804971285 + square * 255066112
            val selector = -223937157 * selectorB + 1943797760 + 1745420935 * selectorA + termA * 1162804602 +
                1162804602 * onlyA + -1162804602 * termB + -1386741760 * noiseB + -1631584256 * noiseD +
                -1368915968 * noiseA + -1053032448 * square + mixed * mixed * 379846656
            // Only a selector of exactly 1 reaches createExtras; every other value goes through
            // redispatch.
            return if (selector != 1) redispatch(args) else createExtras(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ExtrasProducer)
            val state = primaryState
            val flipped = state xor 3
            // Since (-flipped).inv() is flipped - 1, next reduces to state + 3. With primaryState
            // 1 it is 4, which is even, so the else branch returns normally.
            val next = (((state and 3) or flipped) shl 1) - (-flipped).inv() - 1
            secondaryState = next % 128
            val runtime = Runtime.getRuntime()
            val extras: CreationExtras
            if (next % 2 != 0) {
                val totalMemory = runtime.totalMemory().toInt()
                val myPid = Process.myPid()
                val myTid = Process.myTid()
                extras = dispatch(730331946, Random().nextInt(), myPid, -730331945, totalMemory, myTid, forwarded) as CreationExtras
                throw ArithmeticException("/ by zero")
            } else {
                val totalMemory = runtime.totalMemory().toInt()
                val myPid = Process.myPid()
                val myTid = Process.myTid()
                extras = dispatch(730331946, Random().nextInt(), myPid, -730331945, totalMemory, myTid, forwarded) as CreationExtras
            }
            val current = primaryState
            val shared = current and 0x69
            val exclusive = (current or 0x69) and shared.inv()
            val carried = shared shl 1
            // exclusive is current xor 0x69 and carried is twice the shared bits, so this stores
            // (current + 105) % 128, which is 106 for primaryState 1.
            secondaryState = ((exclusive and carried) + (exclusive or carried)) % 128
            return extras
        }

        private fun createExtras(args: Array<Any?>): Any? {
            val owner = args[0] as ExtrasProducer
            val state = primaryState
            // This equals state + 3, the same value redispatch derives. With primaryState 1 the
            // result is 4, which is even and keeps the normal path.
            val next = ((state or 3) shl 1) - (state xor 3)
            secondaryState = next % 128
            val defaultViewModelCreationExtras: CreationExtras
            if (next % 2 != 0) {
                val producer = owner.extrasProducer
                defaultViewModelCreationExtras = owner.fragment.requireActivity().defaultViewModelCreationExtras
                throw ArithmeticException("/ by zero")
            } else {
                val producer = owner.extrasProducer
                defaultViewModelCreationExtras = owner.fragment.requireActivity().defaultViewModelCreationExtras
            }
            val current = primaryState
            val flipped = (current and 0x11.inv()) or (current.inv() and 0x11)
            val carried = (current and 0x11) shl 1
            // Adds 0x11 to primaryState, giving 18 for primaryState 1. That value is even, so the
            // extras are returned.
            val sum = (flipped xor carried) + ((carried and flipped) shl 1)
            secondaryState = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            return defaultViewModelCreationExtras
        }
    }
}
