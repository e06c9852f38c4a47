// Stand-in for androidx.hilt:hilt-work (not served from Maven Central): the module that declares the map of
// worker factories (empty until a worker binds one) and provides the HiltWorkerFactory over it.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Map;

import javax.inject.Provider;

@Module
public abstract class HiltWrapper_WorkerFactoryModule {
    @Multibinds
    abstract Map<String, WorkerAssistedFactory<? extends ListenableWorker>> workerFactoriesMap();

    @Provides
    static HiltWorkerFactory provideFactory(
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
