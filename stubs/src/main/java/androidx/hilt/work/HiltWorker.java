// Stand-in for androidx.hilt.work.HiltWorker from androidx.hilt:hilt-work, which is not served
// here. Marks a worker whose @AssistedInject constructor is bound through a WorkerAssistedFactory.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a ListenableWorker that HiltWorkerFactory creates with injected dependencies. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HiltWorker {
}
