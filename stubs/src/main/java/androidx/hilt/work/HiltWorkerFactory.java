// Stand-in for androidx.hilt.work.HiltWorkerFactory from androidx.hilt:hilt-work, which is not
// served here. A WorkerFactory that creates the workers bound by the *_HiltModule map entries.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Looks the worker class name up in the map that the *_HiltModule interfaces contribute to
 * (keyed by the worker's fully qualified class name) and lets that factory create the worker.
 * An unknown class name gives null, so WorkManager falls back to its default factory.
 */
public final class HiltWorkerFactory extends WorkerFactory {

  private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>
      workerFactories;

  @Inject
  public HiltWorkerFactory(
      Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
    this.workerFactories = workerFactories;
  }

  @Override
  public ListenableWorker createWorker(
      Context appContext, String workerClassName, WorkerParameters workerParameters) {
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factoryProvider =
        workerFactories.get(workerClassName);
    if (factoryProvider == null) {
      return null;
    }
    return factoryProvider.get().create(appContext, workerParameters);
  }
}
