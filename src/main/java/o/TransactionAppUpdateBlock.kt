/*
 * Holds a one-argument suspending block whose body passes its captured fragment, along with a list
 * containing only UpdateStatus.AppUpdateRequired, to GetTransactionByUuidFragment.copy and then
 * returns Unit. Each of the four coroutine entry points puts itself and its argument into an array
 * and calls the shared dispatch function. Alongside that array it passes runtime values, such as
 * thread ids, memory figures and uptimes, plus a fixed pair of constants. Dispatch turns these
 * inputs into a branch key, and two of its branches call dispatch again with another entry point's
 * constants. The captured fragment is the only state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import android.os.SystemClock
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.UpdateStatus

/**
 * Arity 1 tells the coroutine machinery this is a one-parameter function, and create copies the
 * captured fragment into each new instance.
 */
internal class TransactionAppUpdateBlock(private val result: GetTransactionByUuidFragment, continuation: Continuation<in TransactionAppUpdateBlock>?) : SuspendLambda(1, continuation as Continuation<Any?>?), (Any?) -> Any? {

    /**
     * Runs the body by putting this instance at index 0 and the resumed result at index 1 before
     * calling dispatch.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val os = arrayOf<Any?>(this, result)
        val i = Process.getStartUptimeMillis().toInt()
        val i1 = Runtime.getRuntime().freeMemory().toInt()
        val o3 = dispatch(os, Process.myTid(), i1, SystemClock.elapsedRealtime().toInt(), -1932813020, i, 1932813021)
        return o3
    }

    /**
     * This uses the same constants and argument sources, in the same positions, as the dispatch
     * call in the third branch.
     */
    private fun invoke(continuation: Continuation<in Unit>): Any? {
        val os = arrayOf<Any?>(this, continuation)
        val i = Process.getStartElapsedRealtime().toInt()
        val myUid = Process.myUid()
        val o2 = dispatch(os, Thread.activeCount(), myUid, Runtime.getRuntime().maxMemory().toInt(), 1201703219, i, -1201703219)
        return o2
    }

    /**
     * The third branch casts os[1] to Continuation, so any path through that branch needs p1 to be
     * a continuation or null.
     */
    override fun invoke(p1: Any?): Any? {
        val os = arrayOf<Any?>(this, p1)
        val i = Thread.currentThread().id.toInt()
        val myTid = Process.myTid()
        val o3 = dispatch(os, Process.getStartUptimeMillis().toInt(), myTid, Random().nextInt(281804893), -1771143694, i, 1771143697)
        return o3
    }

    /**
     * The cast to Continuation<Unit> depends on dispatch returning the instance that the second
     * branch builds.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        val os = arrayOf<Any?>(this, continuation)
        val i = Runtime.getRuntime().maxMemory().toInt()
        val myTid = Process.myTid()
        return dispatch(os, Process.myUid(), myTid, Process.getStartElapsedRealtime().toInt(), -569243501, i, 569243503) as Continuation<Unit>
    }

    companion object {
        // Picks the body, create or invoke path from a key computed out of the arguments.
        @JvmStatic
        fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
            val i6 = i5.inv()
            val i7 = i4.inv()
            val i8 = i3 or i6 or i7
            val i9 = (i4 or i6).inv()
            val i10 = (i6 or i7).inv() or i3.inv()
            val i11 = i3 + i5 + i1 + -1537480081 * i + -1176924877 * i2
            val i12 = i11 * i11
            val i13 = i3 * 1018573086 + 1206756779 + i5 * 1018572224 + i8 * -431 + i9 * 431 + i10 * 431 + i1 * 1018572655 +
                    i * -758184159 + i2 * -595421667 + i12 * -1647378432
            val i14 = -324914750 * i3 - 1179058176 + -1443770816 * i5 + 1588055615 * i8 + i9 * -1588055615 +
                    -1588055615 * i10 + 1263140864 * i1 + 1226178560 * i + -1044512768 * i2 + 1201733632 * i12 +
                    i13 * i13 * 1518272512
            // Only the keys 1, 2 and 3 have their own branches, and every other value falls
            // through to the create-then-run path.
            when (i14) {
                1 -> {
                    // The slots are filled as follows: 0 holds the captured fragment, 1 holds
                    // false, 2 to 4 hold null, 5 holds the one-element status list, and 6 holds
                    // 30.
                    val os1 = arrayOfNulls<Any>(7)
                    val lambda = os[0] as TransactionAppUpdateBlock
                    os1[0] = lambda.result
                    val list = listOf(UpdateStatus.AppUpdateRequired)
                    os1[1] = false
                    os1[2] = null
                    os1[3] = null
                    os1[4] = null
                    os1[5] = list
                    os1[6] = 30
                    val i15 = Process.getElapsedCpuTime().toInt()
                    val nextInt = Random().nextInt(430821514)
                    val nextInt1 = Random().nextInt()
                    GetTransactionByUuidFragment.copy(nextInt, os1, Process.getStartUptimeMillis().toInt(), -2087750787, i15, 2087750798, nextInt1)
                    // Because the body returns Unit rather than a suspension marker, a coroutine
                    // that reaches this point finishes as soon as copy returns.
                    return Unit
                }

                2 -> {
                    val lambda = os[0] as TransactionAppUpdateBlock
                    val continuation = os[1] as Continuation<in TransactionAppUpdateBlock>?
                    val created = TransactionAppUpdateBlock(lambda.result, continuation)
                    return created as Continuation<Any?>
                }

                3 -> {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[0] = os[0] as TransactionAppUpdateBlock
                    os1[1] = os[1] as Continuation<*>?
                    val i15 = Process.getStartElapsedRealtime().toInt()
                    val myUid = Process.myUid()
                    // This call forwards with the same constants and argument sources as
                    // invoke(Continuation).
                    val o3 = dispatch(os1, Thread.activeCount(), myUid, Runtime.getRuntime().maxMemory().toInt(), 1201703219, i15, -1201703219)
                    return o3
                }

                else -> {
                    val os1 = arrayOfNulls<Any>(2)
                    val impl = os[0] as BaseContinuationImpl
                    val continuation = os[1] as Continuation<*>
                    // This creates a fresh instance and then calls dispatch again with Unit as the
                    // result, using invokeSuspend's constants and argument sources, which matches
                    // a suspend lambda's create-then-run sequence.
                    os1[0] = impl.create(continuation) as TransactionAppUpdateBlock
                    os1[1] = Unit
                    val i15 = Process.getStartUptimeMillis().toInt()
                    val i16 = Runtime.getRuntime().freeMemory().toInt()
                    val o2 = dispatch(os1, Process.myTid(), i16, SystemClock.elapsedRealtime().toInt(), -1932813020, i15, 1932813021)
                    return o2
                }
            }
        }
    }
}
