package com.example.birthdaymanager;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.example.birthdaymanager.di.DatabaseModule;
import com.example.birthdaymanager.di.RepositoryModule;
import com.example.birthdaymanager.integration.backup.BackupWorker_HiltModule;
import com.example.birthdaymanager.notification.AutoSmsAlarmReceiver_GeneratedInjector;
import com.example.birthdaymanager.notification.AutoSmsWorker_HiltModule;
import com.example.birthdaymanager.notification.BirthdayAlarmReceiver_GeneratedInjector;
import com.example.birthdaymanager.notification.BootCompletedReceiver_GeneratedInjector;
import com.example.birthdaymanager.presentation.AppViewModel_HiltModules;
import com.example.birthdaymanager.presentation.MainActivity_GeneratedInjector;
import com.example.birthdaymanager.presentation.auth.LoginViewModel_HiltModules;
import com.example.birthdaymanager.presentation.backup.BackupViewModel_HiltModules;
import com.example.birthdaymanager.presentation.calendar.CalendarViewModel_HiltModules;
import com.example.birthdaymanager.presentation.dashboard.DashboardViewModel_HiltModules;
import com.example.birthdaymanager.presentation.excel.ExcelImportViewModel_HiltModules;
import com.example.birthdaymanager.presentation.history.HistoryViewModel_HiltModules;
import com.example.birthdaymanager.presentation.message.TodayViewModel_HiltModules;
import com.example.birthdaymanager.presentation.people.ContactEditorViewModel_HiltModules;
import com.example.birthdaymanager.presentation.people.PeopleViewModel_HiltModules;
import com.example.birthdaymanager.presentation.settings.AutoSmsViewModel_HiltModules;
import com.example.birthdaymanager.presentation.settings.CountryViewModel_HiltModules;
import com.example.birthdaymanager.presentation.settings.ReminderViewModel_HiltModules;
import com.example.birthdaymanager.presentation.settings.TemplatesViewModel_HiltModules;
import com.example.birthdaymanager.update.AppUpdateViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the whole component tree. SingletonC is the root, with ActivityRetainedC and ServiceC
 * beneath it. ActivityRetainedC owns ActivityC and ViewModelC, ActivityC owns FragmentC and ViewC,
 * and FragmentC owns ViewWithFragmentC. A child can be built only where its builder module appears
 * in the parent's modules list.
 */
public final class BirthdayManagerApp_HiltComponents {
  /**
   * Only the nested types are used, so instances are never created.
   */
  private BirthdayManagerApp_HiltComponents() {
  }

  /**
   * Installs no modules of its own, so it sees only bindings from FragmentC and the components
   * above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lists ViewWithFragmentCBuilderModule so views inside fragments can build their component here.
   * Removing the module leaves ViewWithFragmentC with no parent.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules and sees only bindings from ActivityC upward.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Every view model needs its BindsModule here and its KeyModule in ActivityRetainedC. Adding or
   * removing a view model means changing both lists together.
   */
  @Subcomponent(
      modules = {
          AppUpdateViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          AutoSmsViewModel_HiltModules.BindsModule.class,
          BackupViewModel_HiltModules.BindsModule.class,
          CalendarViewModel_HiltModules.BindsModule.class,
          ContactEditorViewModel_HiltModules.BindsModule.class,
          CountryViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          ExcelImportViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PeopleViewModel_HiltModules.BindsModule.class,
          ReminderViewModel_HiltModules.BindsModule.class,
          TemplatesViewModel_HiltModules.BindsModule.class,
          TodayViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements MainActivity_GeneratedInjector, so MainActivity's fields are injected at this
   * scope. It also binds the builders for FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ViewModelCBuilderModule sits here rather than in ActivityC, so view models are built from a
   * scope that survives activity recreation. The SavedStateHandle module is installed at this
   * level for the same reason.
   */
  @Subcomponent(
      modules = {
          AppUpdateViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          AutoSmsViewModel_HiltModules.KeyModule.class,
          BackupViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CalendarViewModel_HiltModules.KeyModule.class,
          ContactEditorViewModel_HiltModules.KeyModule.class,
          CountryViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          ExcelImportViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          PeopleViewModel_HiltModules.KeyModule.class,
          ReminderViewModel_HiltModules.KeyModule.class,
          TemplatesViewModel_HiltModules.KeyModule.class,
          TodayViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Services get no extra modules, so only singleton bindings reach them.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AutoSmsWorker_HiltModule.class,
          BackupWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BirthdayManagerApp_GeneratedInjector, AutoSmsAlarmReceiver_GeneratedInjector, BirthdayAlarmReceiver_GeneratedInjector, BootCompletedReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Each builder module below names one subcomponent and binds its Builder to the framework
   * builder type. The component managers request that framework type, not the concrete Builder.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Without this binding, lookups by ViewWithFragmentComponentBuilder would find nothing even
     * though the subcomponent is declared.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
