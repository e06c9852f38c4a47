package o;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

import io.weldaria.softpos.core.utils.workers.ReversalWorker;

/**
 * Hilt generates the implementation that builds ReversalWorker from its assisted parameters.
 */
@AssistedFactory
public interface ReversalWorkerFactory extends WorkerAssistedFactory<ReversalWorker> {
}
