/*
 * Creates ReversalWorker instances for the androidx work framework from the app's dependency
 * graph. create packs this factory, the context and the worker parameters into a three-element
 * array and passes it to dispatch. dispatch evaluates an integer expression over its arguments,
 * which include process, clock, thread and random values. It calls buildWorker unless the result
 * equals 1, in which case it calls createDelegated. buildWorker resolves four dependencies through
 * host and constructs the worker; createDelegated steps the static counters and goes through
 * createReversalWorker back into dispatch. The two static counters are shared by all instances and
 * are written without synchronization.
 */
package o;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import io.weldaria.softpos.core.utils.workers.ReversalWorker;

import java.util.Random;

import javax.inject.Provider;

/**
 * Implements WorkerCreator, whose create method is the entry point for building a worker.
 */
final class ReversalWorkerFactory implements WorkerCreator {
    // Counters stepped on every creation path
    private static int stateCounter = 1;
    private static int stateIndex;
    /**
     * Set once in the constructor. buildWorker passes it into resolveGraph before resolving each
     * of its four dependencies.
     */
    private AppGraph.GraphImpl.WorkerFactoryHolder host;

    // Chooses the creation path from an arithmetic predicate over the arguments
    public static Object dispatch(final int key, final int noise1, final int keyOffset, final int noise2, final Object[] args, final int mix, final int noise3) {
        // Only key, keyOffset and mix feed the three bit masks. noise1, noise2 and noise3 enter
        // only the linear and squared terms below.
        final int notMix = ~mix;
        final int keyOffsetAndMix = ~(~keyOffset | notMix);
        final int neitherKeyNorMix = ~(key | mix);
        final int firstMask = keyOffsetAndMix | neitherKeyNorMix;
        final int secondMask = keyOffsetAndMix | ~(keyOffset | mix) | neitherKeyNorMix;
        final int thirdMask = ~(mix | (keyOffset | key)) | ~(notMix | ~key);
        final int linear = keyOffset + key + noise3 + -2005657349 * noise1 + 1476006321 * noise2;
        final int linearSquared = linear * linear;
        final int mixed = keyOffset * 961754349 + 784684277 + key * 961754277 + firstMask * -72 + secondMask * 36 + thirdMask * 36 + noise3 * 961754313
                + noise1 * -1264871149 + noise2 * 72538105 + linearSquared * 798621696;
        // A result other than 1 builds the worker directly, and a result of 1 takes the delegated
        // path. Both paths receive args unchanged and return the worker as Object for callers to
        // cast.
        return 583353605 * keyOffset - 1319501824 + 407026429 * key + -176327176 * firstMask + secondMask * -2059320060 + -2059320060 * thirdMask
                + -1652293632 * noise3 + -798228480 * noise1 + -1404829696 * noise2 + -1043726336 * linearSquared + mixed * mixed * -1437204480
                != 1 ? buildWorker(args) : createDelegated(args);
    }

    ReversalWorkerFactory(final AppGraph.GraphImpl.WorkerFactoryHolder host) {
        this.host = host;
    }

    /**
     * Expects args laid out as factory, context, worker parameters, exactly as create and
     * createReversalWorker build them; any other layout fails at these casts.
     */
    private static Object buildWorker(final Object[] args) {
        final ReversalWorkerFactory reversalWorkerFactory = (ReversalWorkerFactory)args[0];
        final Context context = (Context)args[1];
        final WorkerParameters workerParameters = (WorkerParameters)args[2];
        final int unused = 2 % 2;
        final Object[] fourthGraphArgs = new Object[1];
        final Object[] fourthHostArgs = new Object[1];
        final Object[] thirdHostArgs = new Object[1];
        final Object[] secondGraphArgs = new Object[1];
        final Object[] secondHostArgs = new Object[1];
        final Object[] firstGraphArgs = new Object[1];
        // Each of the four dependencies resolves the graph again from its own one-element array
        // holding host. The arrays are separate, so one resolution does not reuse another's
        // result.
        final Object[] firstHostArgs = { reversalWorkerFactory.host };
        final int firstRandom = new Random().nextInt();
        final int firstStart = (int)Process.getStartElapsedRealtime();
        final int firstPid = Process.myPid();
        // The graph is stored as the single element of the array that lookup receives.
        firstGraphArgs[0] = (AppGraph.GraphImpl)AppGraph.GraphImpl.WorkerFactoryHolder.resolveGraph(firstStart, 1671790795,
                (int)Process.getStartElapsedRealtime(), firstRandom, -1671790794, firstHostArgs, firstPid);
        final int maxMemory = (int)Runtime.getRuntime().maxMemory();
        // lookup yields a Provider, and get() is called immediately, so the worker receives the
        // provided object rather than the Provider.
        final Object firstDependency = ((Provider)AppGraph.GraphImpl.lookup(-500391787, Thread.currentThread().getPriority(),
                500391836, maxMemory, firstGraphArgs, (int)Process.getElapsedCpuTime(), new Random().nextInt())).get();
        secondHostArgs[0] = reversalWorkerFactory.host;
        final int secondRandom = new Random().nextInt();
        final int secondStart = (int)Process.getStartElapsedRealtime();
        final int secondPid = Process.myPid();
        secondGraphArgs[0] = (AppGraph.GraphImpl)AppGraph.GraphImpl.WorkerFactoryHolder.resolveGraph(secondStart, 1671790795,
                (int)Process.getStartElapsedRealtime(), secondRandom, -1671790794, secondHostArgs, secondPid);
        final int uptime = (int)SystemClock.uptimeMillis();
        final Object secondDependency = ((Provider)AppGraph.GraphImpl.lookup(-906579546, Thread.activeCount(), 906579593, uptime,
                secondGraphArgs, Thread.activeCount(), Thread.activeCount())).get();
        thirdHostArgs[0] = reversalWorkerFactory.host;
        final int thirdRandom = new Random().nextInt();
        final int thirdStart = (int)Process.getStartElapsedRealtime();
        final int thirdPid = Process.myPid();
        // The third dependency is taken from the graph through resolveDependency directly, without
        // a Provider.
        final Object thirdDependency = AppGraph.GraphImpl.resolveDependency((AppGraph.GraphImpl)AppGraph.GraphImpl.WorkerFactoryHolder.resolveGraph(thirdStart,
                1671790795, (int)Process.getStartElapsedRealtime(), thirdRandom, -1671790794, thirdHostArgs, thirdPid));
        fourthHostArgs[0] = reversalWorkerFactory.host;
        final int fourthRandom = new Random().nextInt();
        final int fourthStart = (int)Process.getStartElapsedRealtime();
        final int fourthPid = Process.myPid();
        fourthGraphArgs[0] = (AppGraph.GraphImpl)AppGraph.GraphImpl.WorkerFactoryHolder.resolveGraph(fourthStart, 1671790795,
                (int)Process.getStartElapsedRealtime(), fourthRandom, -1671790794, fourthHostArgs, fourthPid);
        final int freeMemory = (int)Runtime.getRuntime().freeMemory();
        final Object fourthDependency = ((Provider)AppGraph.GraphImpl.lookup(104830815,
                (int)Process.getElapsedCpuTime(), -104830782, freeMemory, fourthGraphArgs, Thread.activeCount(),
                new Random().nextInt(648070815))).get();
        // The dependencies are passed positionally in resolution order. Reordering the steps above
        // reorders the constructor arguments.
        final ReversalWorker worker = new ReversalWorker(context, workerParameters, firstDependency, secondDependency, thirdDependency, fourthDependency);
        // Steps stateCounter from stateIndex, reduced modulo 128. This has no effect on the worker
        // that is returned.
        final int index = stateIndex;
        final int masked = index & 0x2d;
        final int combined = -(-(index ^ 0x2d | masked));
        final int next = (masked & combined) + (combined | masked);
        stateCounter = next % 128;
        final int parity = next % 2;
        return worker;
    }

    /**
     * Steps the shared counters, then builds the worker through createReversalWorker, which wraps
     * a fresh argument array and calls dispatch again.
     */
    private static Object createDelegated(final Object[] args) {
        final ReversalWorkerFactory reversalWorkerFactory = (ReversalWorkerFactory)args[0];
        final Context context = (Context)args[1];
        final WorkerParameters workerParameters = (WorkerParameters)args[2];
        final int unused = 2 % 2;
        final int counter = stateCounter;
        // Derives the next stateIndex from stateCounter, reduced modulo 128.
        final int next = ((counter ^ 9 | counter & 9) << 1) - (~counter & 9 | counter & ~9);
        stateIndex = next % 128;
        final int parity = next % 2;
        final ReversalWorker worker = reversalWorkerFactory.createReversalWorker(context, workerParameters);
        final int following = stateIndex + 27;
        stateCounter = following % 128;
        final int followingParity = following % 2;
        return worker;
    }

    /**
     * Places this factory at position 0 of a new array, so whichever path dispatch chooses
     * receives this instance and its host.
     */
    private ReversalWorker createReversalWorker(final Context context, final WorkerParameters workerParameters) {
        final Object[] args = { this, context, workerParameters };
        final int threadId = (int)Thread.currentThread().getId();
        final int uptime = (int)SystemClock.uptimeMillis();
        return (ReversalWorker)dispatch(1550332087, (int)Process.getStartElapsedRealtime(), -1550332087,
                Process.myPid(), args, threadId, uptime);
    }

    /**
     * Work-framework entry point. Any cast or resolution failure along the dispatch path
     * propagates to the caller instead of returning null.
     */
    @Override
    public final ListenableWorker create(final Context context, final WorkerParameters workerParameters) {
        final Object[] args = { this, context, workerParameters };
        // A bounded random value from 0 to 94479482 becomes dispatch's mix argument, and the
        // thread id becomes noise3.
        final int randomNoise = new Random().nextInt(94479483);
        final int tid = Process.myTid();
        return (ListenableWorker)dispatch(-180546018, new Random().nextInt(), 180546019,
                (int)Process.getElapsedCpuTime(), args, randomNoise, tid);
    }
}
