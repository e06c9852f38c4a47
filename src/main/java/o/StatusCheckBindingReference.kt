/*
 * Function reference object that turns a View into a ContentBinding (the status check screen's binding) by passing the view to
 * ContentBinding.dispatch. invoke and bindDirect put their arguments into arrays and call
 * dispatch, which picks bindView or invokeBody. invokeBody then calls dispatch again with a
 * one-element array holding only the view. cipherCbc and cipherEcb are shared counters that each
 * body rewrites mod 128, and their parity chooses branches.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.view.View
import app.ContentBinding
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity-1 reference whose owner, name and signature strings are what the reference reports for its
 * name, equality and toString.
 */
internal class StatusCheckBindingReference internal constructor() : FunctionReferenceImpl(
    1, ContentBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentStatusCheckBinding;", 0
), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val os = arrayOf<Any?>(this, p1)
        val i = SystemClock.uptimeMillis().toInt()
        val i1 = Process.getStartUptimeMillis().toInt()
        val nextInt = Random().nextInt(1524317825)
        return dispatch(i1, Thread.activeCount(), 1295884402, nextInt, os, i, -1295884401)
    }

    companion object {
        private var cipherCbc = 1
        private var cipherEcb = 0
        private var multiByteToUl = 0

        /**
         * Single shared instance, created in the companion init.
         */
        @JvmField
        val INSTANCE: StatusCheckBindingReference
        private var getPlainValidLen: Int

        init {
            getPlainValidLen = 1
            INSTANCE = StatusCheckBindingReference()
            // multiByteToUl is still 0 at this point, so i is 1 and getPlainValidLen stays 1. The
            // even branch is skipped.
            val i = multiByteToUl + 1
            getPlainValidLen = i % 128
            if (i % 2 == 0) {
                val i1 = 87 / 0
            }
        }

        // Selects one of the bodies below from an arithmetic mix of the arguments.
        @JvmStatic
        fun dispatch(i: Int, i1: Int, i2: Int, i3: Int, os: Array<Any?>, i4: Int, i5: Int): Any? {
            // The array is the fifth parameter here, unlike in StatusCheckValidLambda.dispatch. The
            // wrapped sum equal to 1 selects invokeBody, and any other value selects bindView.
            val i6 = i5.inv()
            val i7 = i2.inv()
            val i8 = i4.inv()
            val i9 = (i6 or i7 or i8).inv() or (i2 or i4).inv()
            val i10 = (i6 or i8).inv()
            val i11 = i2 or i10
            val i12 = (i4 or i5).inv() or (i10 or (i7 or i5).inv())
            val i13 = i5 + i2 + i + 296844165 * i3 + 1729652556 * i1
            val i14 = i13 * i13
            val i15 = i5 * -1181628991 + 1322814002 + i2 * -1181628991 + i9 * -118 + i11 * -236 + i12 * 118 +
                i * -1181629109 + i3 * -698251017 + i1 * 1773125444 + i14 * 938541056
            return if (i5 * 599922083 - 580124672 + 599922083 * i2 + 2088888926 * i9 + -117189444 * i11 + -2088888926 * i12 +
                -1606156288 * i + -279707648 * i3 + -265289728 * i1 + 2117271552 * i14 + i15 * i15 * -109772800 != 1
            ) bindView(os) else invokeBody(os)
        }

        /**
         * os[0] must be the View itself. Both parity branches pass it to
         * ContentBinding.dispatch the same way and return the result cast to
         * ContentBinding?.
         */
        private fun bindView(os: Array<Any?>): Any? {
            val view = os[0] as View
            val i = 2 % 2
            val i1 = cipherEcb
            // (a and b) + (a or b) equals a + b, so i2 = cipherEcb + 99. With cipherEcb 0, i2 is
            // 99, which is odd, and the else branch runs.
            val i2 = (i1 and 0x64) + (i1 or 0x64) - 1
            cipherCbc = i2 % 128
            val enabled: ContentBinding?
            if (i2 % 2 == 0) {
                val os1 = arrayOf<Any?>(view)
                val priority = Thread.currentThread().priority
                val activeCount = Thread.activeCount()
                val i3 = Runtime.getRuntime().totalMemory().toInt()
                enabled = ContentBinding.dispatch(activeCount, 1054164321,
                    Process.myTid(), -1054164320, priority, i3, os1) as ContentBinding?
                val i4 = 96 / 0
            } else {
                val os1 = arrayOf<Any?>(view)
                val priority = Thread.currentThread().priority
                val activeCount = Thread.activeCount()
                val i3 = Runtime.getRuntime().totalMemory().toInt()
                enabled = ContentBinding.dispatch(activeCount, 1054164321,
                    Process.myTid(), -1054164320, priority, i3, os1) as ContentBinding?
            }
            return enabled
        }

        /**
         * os[1] may be null because it is cast to View?. It is re-dispatched alone, using the same
         * constants as bindDirect.
         */
        private fun invokeBody(os: Array<Any?>): Any? {
            val copy = os[0] as StatusCheckBindingReference
            val o2 = os[1]
            val i = 2 % 2
            val i1 = cipherCbc
            val i2 = i1 and 0x75
            val i3 = (i1 xor 0x75) or i2
            // Same addition identity as above: i4 = cipherCbc + 0x75. With cipherCbc 1 that is
            // 118, which is even, so the first block runs and returns the binding.
            val i4 = (i2 and i3) + (i3 or i2)
            cipherEcb = i4 % 128
            val i5 = i4 % 2
            val view = o2 as View?
            if (i5 == 0) {
                val os1 = arrayOf<Any?>(view)
                val nextInt = Random().nextInt()
                val nextInt1 = Random().nextInt()
                val myUid = Process.myUid()
                val enabled = dispatch(nextInt1, Process.myUid(),
                    -1742464187, myUid, os1, nextInt, 1742464187) as ContentBinding?
                val i6 = cipherCbc
                val i7 = (i6 and 0x63.inv()) or (i6.inv() and 0x63)
                val i8 = (i6 and 0x63) shl 1
                // Since ((x or y) shl 1) - (x xor y) = x + y, i9 = cipherCbc + 0x63.
                val i9 = ((i7 or i8) shl 1) - (i8 xor i7)
                cipherEcb = i9 % 128
                if (i9 % 2 != 0) {
                    val i10 = 75 / 0
                }
                return enabled
            }
            val os1 = arrayOf<Any?>(view)
            val nextInt = Random().nextInt()
            val nextInt1 = Random().nextInt()
            val myUid = Process.myUid()
            val enabled = dispatch(nextInt1, Process.myUid(), -1742464187,
                myUid, os1, nextInt, 1742464187) as ContentBinding?
            throw NullPointerException()
        }

        /**
         * Makes the same dispatch call as invokeBody but takes the view directly and leaves the
         * shared counters untouched.
         */
        @JvmStatic
        private fun bindDirect(view: View?): ContentBinding? {
            val os = arrayOf<Any?>(view)
            val nextInt = Random().nextInt()
            val nextInt1 = Random().nextInt()
            val myUid = Process.myUid()
            return dispatch(nextInt1, Process.myUid(), -1742464187, myUid, os, nextInt,
                1742464187) as ContentBinding?
        }
    }
}
