package o;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import javax.inject.Inject;
import javax.inject.Provider;

import sdk.ISharedPreferences;
import sdk.PostReversalUseCase;
import sdk.TransactionApiService;
import sdk.WeldariaDao;

/**
 * The part of the app's graph that the workers' factories read: the providers of what a worker
 * needs, found through lookup by key as ReversalWorkerFactory asks for them.
 */
public final class AppGraph {
    private AppGraph() {
    }

    /** Puts ReversalWorkerFactory into HiltWorkerFactory's map under the worker's class name. */
    @Module
    public interface WorkerModule {
        @Binds
        @IntoMap
        @StringKey("io.weldaria.softpos.core.utils.workers.ReversalWorker")
        WorkerAssistedFactory<? extends ListenableWorker> bindReversalWorkerFactory(ReversalWorkerFactory factory);
    }

    public static final class GraphImpl {
        private final Provider<PostReversalUseCase> postReversal;
        private final Provider<ISharedPreferences> preferences;
        private final Provider<WeldariaDao> dao;
        private final Provider<TransactionApiService> transactions;

        @Inject
        GraphImpl(Provider<PostReversalUseCase> postReversal, Provider<ISharedPreferences> preferences,
                Provider<WeldariaDao> dao, Provider<TransactionApiService> transactions) {
            this.postReversal = postReversal;
            this.preferences = preferences;
            this.dao = dao;
            this.transactions = transactions;
        }

        /** The provider of key1 + key2 of args[0]: 49 the reversal use case, 47 the preferences, 33 the transactions API. */
        public static Object lookup(int key1, int noise1, int key2, int noise2, Object[] args, int noise3, int noise4) {
            GraphImpl graph = (GraphImpl) args[0];
            switch (key1 + key2) {
                case 49:
                    return graph.postReversal;
                case 47:
                    return graph.preferences;
                case 33:
                    return graph.transactions;
                default:
                    throw new IllegalArgumentException("no provider " + (key1 + key2));
            }
        }

        /** The local payments store. */
        public static Object resolveDependency(GraphImpl graph) {
            return graph.dao.get();
        }

        /** What a worker factory holds: the graph. */
        public static final class WorkerFactoryHolder {
            private final GraphImpl graph;

            @Inject
            WorkerFactoryHolder(GraphImpl graph) {
                this.graph = graph;
            }

            /** The graph of args[0] (key1 + key2 is 1). */
            public static Object resolveGraph(int noise1, int key1, int noise2, int noise3, int key2, Object[] args,
                    int noise4) {
                return ((WorkerFactoryHolder) args[0]).graph;
            }
        }
    }
}
