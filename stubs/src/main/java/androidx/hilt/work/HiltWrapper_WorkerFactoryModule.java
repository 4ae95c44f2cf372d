// Stand-in for androidx.hilt.work.HiltWrapper_WorkerFactoryModule from androidx.hilt:hilt-work,
// which is not served here. The committed BirthdayManagerApp_HiltComponents lists it as a module
// of the singleton component.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import dagger.Module;
import dagger.multibindings.Multibinds;

import java.util.Map;

/**
 * Declares the worker factory map, so HiltWorkerFactory can be injected even when no
 * *_HiltModule contributes an entry.
 */
@Module
public interface HiltWrapper_WorkerFactoryModule {

  @Multibinds
  Map<String, WorkerAssistedFactory<? extends ListenableWorker>> workerFactoriesMap();
}
