/*
 * Runs as a coroutine body that never suspends: create binds the captured manager to a new
 * continuation, invoke resumes that copy with a successful Unit, and invokeSuspend passes a fixed
 * argument array to ReversalFragment.dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that hands the reconciling terminal state to the manager.
 */
internal class ReversalReconcilingTask(
    private val fragment: ReversalFragment,
    completion: Continuation<ReversalReconcilingTask>
) : SuspendLambda(1, completion as Continuation<Any?>), (Any?) -> Any? {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resumption, so dispatch is skipped.
        result.getOrThrow()
        // Index 5 of the array holds the state as a one-element list, after the manager, false and
        // three nulls.
        ReversalFragment.dispatch(
            Runtime.getRuntime().freeMemory().toInt(),
            Process.myPid(),
            501684827,
            arrayOf<Any?>(fragment, false, null, null, null, listOf(TerminalState.TerminalReconciling), 14),
            -501684819,
            Process.getStartElapsedRealtime().toInt(),
            Runtime.getRuntime().totalMemory().toInt()
        )
        return Unit
    }

    private fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as ReversalReconcilingTask).invokeSuspend(Result.success(Unit))

    override fun invoke(p1: Any?): Any? = invoke(p1 as Continuation<Unit>)

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ReversalReconcilingTask(fragment, completion as Continuation<ReversalReconcilingTask>)
}
