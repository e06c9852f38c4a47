/*
 * Starts a LaunchCoroutine for a given string on the HostFragment's view lifecycle scope. invoke
 * and launchForText pack their arguments into arrays for dispatch, which sends them to invokeImpl
 * or launchImpl based on arithmetic over its ints. invokeImpl casts the argument to String and
 * passes it back through dispatch with the constants launchForText uses, then returns Unit.
 * Because the coroutine runs in the view's lifecycleScope, it is cancelled when the fragment's
 * view is destroyed. flowCheck and flowCounter are companion fields shared by all instances.
 */
package o

import android.os.Process
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.HostFragment

/**
 * viewLifecycleOwner is read from this fragment at launch time. Fragment throws
 * IllegalStateException for it when no view exists, so the lambda must run while the view is
 * alive.
 */
internal class LaunchLambda(private val screen: HostFragment) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * p1 must be a String, since invokeImpl casts it.
     */
    override fun invoke(p1: Any?): Any? {
        val objArr = arrayOf<Any?>(this, p1)
        val i = Thread.currentThread().id.toInt()
        val i1 = Runtime.getRuntime().maxMemory().toInt()
        val i2 = Process.getStartUptimeMillis().toInt()
        return dispatch(
            Random().nextInt(),
            i2,
            i1,
            -1591948350,
            1591948351,
            objArr,
            i,
        )
    }

    /**
     * The array [this, str] is the layout launchImpl reads. The dispatch result is discarded, and
     * launchImpl returns null anyway.
     */
    private fun launchForText(str: String) {
        val objArr = arrayOf<Any?>(this, str)
        val myTid = Process.myTid()
        val nextInt = Random().nextInt()
        val myTid1 = Process.myTid()
        dispatch(
            Process.getElapsedCpuTime().toInt(),
            myTid1,
            nextInt,
            1397700802,
            -1397700802,
            objArr,
            myTid,
        )
    }

    companion object {
        private var flowCheck = 1
        private var flowCounter = 0

        // Routes to the implementation selected by the mixed arguments.
        fun dispatch(
            i: Int,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int,
            objArr: Array<Any?>,
            i5: Int,
        ): Any? {
            // Only the final when expression matters: a value of 1 goes to invokeImpl, and any
            // other value goes to launchImpl. Overflow wraps silently.
            val i6 = i3.inv()
            val i7 = i4.inv()
            val i8 = i5.inv()
            val i9 = (i7 or i8).inv() or i6
            val i10 = (i7 or i3 or i5).inv()
            val i11 = (i5 or i3).inv() or ((i6 or i8).inv() or i7)
            val i12 = i3 + i4 + i2 + -1422066268 * i1 + -2108786386 * i
            val i13 = i12 * i12
            val i14 = i3 * 793895740 + 1353643607 + i4 * 793896262 + i9 * -261 + i10 * -261 + i11 * 261 +
                i2 * 793896001 + i1 * 692483748 + i * -1016611666 + i13 * 166461440
            val obj =
                when (
                    -1583913924 * i3 + 967573504 + 322476998 * i4 + i9 * 1194288187 + 1194288187 * i10 +
                        -1194288187 * i11 + 1516765184 * i2 + -1298137088 * i1 + 1722810368 * i +
                        518782976 * i13 + i14 * i14 * 1997799424
                ) {
                    1 -> invokeImpl(
                        objArr,
                    )
                    else -> launchImpl(
                        objArr,
                    )
                }
            return obj
        }

        /**
         * Returns Unit no matter what the nested dispatch returns, which fits the lambda's role as
         * a callback.
         */
        private fun invokeImpl(objArr: Array<Any?>): Any? {
            val objArr2 = arrayOfNulls<Any>(2)
            objArr2[0] = objArr[0] as LaunchLambda
            val obj2 = objArr[1]
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = ((i1 xor 0x49) or (i1 and 0x49)) shl 1
            val i3 = -((i1.inv() and 0x49) or (i1 and 0x49.inv()))
            val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
            flowCheck = i4 % 128
            val i5 = i4 % 2
            objArr2[1] = obj2 as String
            val myTid = Process.myTid()
            val nextInt = Random().nextInt()
            val myTid1 = Process.myTid()
            dispatch(Process.getElapsedCpuTime().toInt(), myTid1, nextInt, 1397700802, -1397700802, objArr2, myTid)
            val unit = Unit
            val i6 = flowCounter
            val i7 = ((i6 or 0x6f) shl 1) - ((i6.inv() and 0x6f) or (i6 and 0x6f.inv()))
            flowCheck = i7 % 128
            val i8 = i7 % 2
            return unit
        }

        /**
         * Reads the fragment's view lifecycle scope and launches a new LaunchCoroutine on it for
         * the given text.
         */
        private fun launchImpl(
            objArr: Array<Any?>,
        ): Any? {
            val lambda = objArr[0] as LaunchLambda
            val text = objArr[1] as String
            val i = 2 % 2
            val i1 = flowCheck
            val i2 = i1 and 0xd
            val i3 = i2 + ((i1 xor 0xd) or i2)
            flowCounter = i3 % 128
            val i4 = i3 % 2
            val viewLifecycleOwner: LifecycleOwner = lambda.screen.viewLifecycleOwner
            val i5 = flowCheck + 7
            flowCounter = i5 % 128
            val i6 = i5 % 2
            val lifecycleScope: CoroutineScope = viewLifecycleOwner.lifecycleScope
            // LaunchCoroutine gets the text, the fragment and a null continuation. The cast gives
            // it the suspend CoroutineScope receiver type that launch expects.
            val coroutine = LaunchCoroutine(text, lambda.screen, null) as suspend CoroutineScope.() -> Unit
            val i7 = flowCounter + 101
            flowCheck = i7 % 128
            val i8 = i7 % 2
            // On the even path no context is supplied, so the launch call fails with a null pointer.
            val noContext: CoroutineContext? = null
            if (i8 == 0) {
                lifecycleScope.launch(noContext!!, block = coroutine)
            } else {
                // With no context argument, the coroutine uses the scope's own context, which for
                // lifecycleScope is the main dispatcher. The returned Job is not kept.
                lifecycleScope.launch(block = coroutine)
            }
            val i9 = flowCounter
            val i10 = ((i9 xor 0x35) or (i9 and 0x35)) shl 1
            val i11 = -((i9.inv() and 0x35) or (i9 and 0x35.inv()))
            val i12 = (i10 xor i11) + ((i11 and i10) shl 1)
            flowCheck = i12 % 128
            val i13 = i12 % 2
            // The null result is discarded by invokeImpl, which returns Unit instead.
            return null
        }
    }
}
