/*
 * Runs as a coroutine body without suspension points: invoke builds a fresh copy through create
 * and resumes it with a successful Unit, and invokeSuspend sends one fixed argument array to
 * ReversalFragment.dispatch, then finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.os.Process
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that hands the updating terminal state to the manager.
 */
internal class ReversalUpdatingTask(
    private val fragment: ReversalFragment,
    completion: Continuation<ReversalUpdatingTask>
) : SuspendLambda(1, completion as Continuation<Any?>), (Any?) -> Any? {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption is rethrown here, before any dispatch.
        result.getOrThrow()
        // This call matches ReversalReconcilingTask's except for the one-element list at index 5, which
        // holds TerminalUpdating.
        ReversalFragment.dispatch(
            Runtime.getRuntime().freeMemory().toInt(),
            Process.myPid(),
            501684827,
            arrayOf<Any?>(fragment, false, null, null, null, listOf(TerminalState.TerminalUpdating), 14),
            -501684819,
            Process.getStartElapsedRealtime().toInt(),
            Runtime.getRuntime().totalMemory().toInt()
        )
        return Unit
    }

    private fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as ReversalUpdatingTask).invokeSuspend(Result.success(Unit))

    override fun invoke(p1: Any?): Any? = invoke(p1 as Continuation<Unit>)

    /**
     * Each run gets its own instance, and every instance shares the same manager.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ReversalUpdatingTask(fragment, completion as Continuation<ReversalUpdatingTask>)
}
