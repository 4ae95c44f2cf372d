package com.example.birthdaymanager.notification;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A Hilt {@link dagger.Module} which binds {@link androidx.work.ListenableWorker} to a {@link WorkerAssistedFactory} for {@link com.example.birthdaymanager.notification.AutoSmsWorker}.
 */
@dagger.Module
public interface AutoSmsWorker_HiltModule {

    /**
     * The key must equal AutoSmsWorker's fully qualified class name, because the worker factory
     * looks workers up by that name. Moving or renaming the class without updating the key leaves
     * the worker unresolved.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.notification.AutoSmsWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(AutoSmsWorker_AssistedFactory factory);
}
