// Stand-in for androidx.hilt.work.WorkerAssistedFactory from androidx.hilt:hilt-work, which is not
// served here. The committed *_AssistedFactory interfaces extend it and Dagger implements them.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one worker type; the Context and WorkerParameters come from WorkManager, everything else
 * from the Dagger graph.
 *
 * @param <T> the worker type
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {

  T create(Context appContext, WorkerParameters parameters);
}
