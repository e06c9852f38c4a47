/*
 * Declares the Hilt component tree for the app. AppComponent is the @Singleton root, and through
 * ActivityRetainedBuilderModule and ServiceBuilderModule it owns the retained and service
 * subcomponents. ActivityRetainedSub installs ActivityBuilderModule and ViewModelBuilderModule.
 * ActivitySub installs FragmentBuilderModule and ViewBuilderModule, and FragmentSub installs
 * ViewWithFragmentBuilderModule. Each subcomponent nests a @Subcomponent.Builder, and a companion
 * module uses @Binds to publish that builder under Hilt's builder type, so a parent can hand out
 * child builders. The injector interfaces a component implements make Dagger generate inject
 * methods for those types in that scope.
 */
package o;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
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

import injection.InjectedActivityInjector;
import injection.PreferencesModule;
import io.weldaria.softpos.core.data.DataModule;

import javax.inject.Singleton;

/**
 * Holds only nested component and module types and has no members of its own.
 */
public final class HiltComponents {
    /**
     * Activity-scoped child of ActivitySub's parent. Its modules supply the default ViewModel
     * factories and the fragment and view builders. The injector interfaces give the activities
     * that list them their inject methods at this level.
     */
    @Subcomponent(modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentBuilderModule.class, ViewBuilderModule.class})
    @ActivityScoped
    public abstract static class ActivitySub implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, EntryPointActivity_GeneratedInjector, ResetDesfireActivity_GeneratedInjector, InjectedActivityInjector {

        // Dagger implements this builder, which inherits the activity setter and build() from
        // ActivityComponentBuilder.
        @Subcomponent.Builder
        interface ActivityBuilder extends ActivityComponentBuilder {
        }
    }

    /**
     * Naming ActivitySub in subcomponents makes it a child of the component that installs this
     * module, here ActivityRetainedSub.
     */
    @dagger.Module(subcomponents = {ActivitySub.class})
    interface ActivityBuilderModule {
        // Code asking the retained component for an ActivityComponentBuilder receives
        // ActivitySub's generated builder.
        @Binds
        ActivityComponentBuilder activityBuilder(ActivitySub.ActivityBuilder activityBuilder);
    }

    /**
     * Installs ActivityBuilderModule and ViewModelBuilderModule, so both activity and ViewModel
     * components are created from this retained scope.
     */
    // The ViewModels' key modules come here, and their binding modules into ViewModelSub, as the
    // ViewModels come in: GetTransactionViewModelModules.PinModule, LogoutViewModelModules.KeyModule,
    // ReconciliationViewModelModules.KeyModule, TerminalsModule, SessionModules, StatusCheckViewModelModules,
    // InitializeViewModelModules, ReversalViewModelModules, app.ReceiptViewModelModule.
    @Subcomponent(modules = {HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_SavedStateHandleModule.class, fw_set_password.component1.class, ActivityBuilderModule.class, ViewModelBuilderModule.class,
            ReconciliationViewModelModules.KeyModule.class,
            GetTransactionViewModelModules.PinModule.class,
            ReversalViewModelModules.ReversalNamesModule.class, app.ReceiptViewModelModule.ReceiptKeys.class, PaymentViewModelModules.KeyModule.class,
            TerminalsModule.StringSetProvider.class,
            SessionModules.SessionKeyModule.class,
            StatusCheckViewModelModules.KeyModule.class,
            InitializeViewModelModules.StringSetModule.class,
            ResetDesfireViewModelModules.KeyModule.class,
            LogoutViewModelModules.KeyModule.class})
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedSub implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        // Dagger implements this builder, and the singleton component hands it out through its
        // retained-builder entry point.
        @Subcomponent.Builder
        interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * AppComponent installs this module, which makes ActivityRetainedSub a direct child of the
     * singleton graph.
     */
    @dagger.Module(subcomponents = {ActivityRetainedSub.class})
    interface ActivityRetainedBuilderModule {
        // Exposes the generated builder under Hilt's ActivityRetainedComponentBuilder type.
        @Binds
        ActivityRetainedComponentBuilder activityRetainedBuilder(ActivityRetainedSub.ActivityRetainedBuilder activityRetainedBuilder);
    }

    /**
     * Fragment-scoped child of ActivitySub, reached through FragmentBuilderModule. Its only module
     * makes view-with-fragment builders available. Each listed injector adds an inject method for
     * one fragment or injectable type, so an injected fragment needs its injector listed here.
     */
    @Subcomponent(modules = {ViewWithFragmentBuilderModule.class})
    @FragmentScoped
    public abstract static class FragmentSub implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, UnusedFragmentInjector1, UnusedFragmentInjector2, DatabaseHelper_GeneratedInjector, UnusedFragmentInjector3, UnusedFragmentInjector4, SecureModuleShutDown, UnnamedFragment1_GeneratedInjector, UnnamedFragment2_GeneratedInjector, GetTransactionByUuidFragment_GeneratedInjector, UnusedFragmentInjector5, NlBuild, UnnamedFragment3_GeneratedInjector, UnusedFragmentInjector6, ClickPage_GeneratedInjector, UnusedFragmentInjector7, UnusedFragmentInjector8, UnusedFragmentInjector9, UnusedFragmentInjector10, UnusedFragmentInjector11, UnusedFragmentInjector12, UnusedFragmentInjector13, UnusedFragmentInjector14, UnusedFragmentInjector15, CameraType, UnusedFragmentInjector16, compressYUVImage_GeneratedInjector, UnusedFragmentInjector17, CarrierEnabled, UnusedFragmentInjector18, UnusedFragmentInjector19,
            app.FragmentInjector,
            app.ContentFragmentInjector,
            app.InjectableFragmentInjector,
            app.HiltFragmentInjector,
            o.FragmentInjector,
            InjectedFragmentInjector,
            NlEthernetManager_GeneratedInjector,
            WakeupFragmentInjector,
            ui.FragmentInjector {

        // Dagger implements this builder, which takes the fragment through the inherited
        // FragmentComponentBuilder methods.
        @Subcomponent.Builder
        interface FragmentBuilder extends FragmentComponentBuilder {
        }
    }

    /**
     * ActivitySub installs this module, so each fragment component can see activity-scoped
     * bindings.
     */
    @dagger.Module(subcomponents = {FragmentSub.class})
    interface FragmentBuilderModule {
        // Lets FragmentComponentManager obtain a FragmentComponentBuilder from the activity
        // component.
        @Binds
        FragmentComponentBuilder fragmentBuilder(FragmentSub.FragmentBuilder fragmentBuilder);
    }

    /**
     * Service-scoped child of AppComponent. It declares no modules and no injector interfaces, so
     * it offers only what it inherits from the singleton graph.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceSub implements ServiceComponent, GeneratedComponent {

        /**
         * Dagger implements this builder, inheriting the service setter and build() from
         * ServiceComponentBuilder.
         */
        @Subcomponent.Builder
        interface ServiceBuilder extends ServiceComponentBuilder {
        }
    }

    /**
     * AppComponent installs this module, which places ServiceSub directly under the singleton
     * component.
     */
    @dagger.Module(subcomponents = {ServiceSub.class})
    interface ServiceBuilderModule {
        // Exposes ServiceSub's builder as a ServiceComponentBuilder.
        @Binds
        ServiceComponentBuilder serviceBuilder(ServiceSub.ServiceBuilder serviceBuilder);
    }

    // The app's own modules are listed here: PreferencesModule, and app data's DataModule (the web API
    // client, storage and preferences).
    @Component(modules = {ApplicationContextModule.class, PreferencesModule.class, DataModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_WorkerFactoryModule.class, ActivityRetainedBuilderModule.class, ServiceBuilderModule.class,
            AppGraph.WorkerModule.class})
    @Singleton
    public abstract static class AppComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, fw_srd_eeprom_GeneratedInjector, AppEntryPoint, AppBroadcastReceiver_GeneratedInjector {
    }

    /**
     * View-scoped child of ActivitySub through ViewBuilderModule. Like ServiceSub, it adds no
     * modules.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewSub implements ViewComponent, GeneratedComponent {

        /**
         * Dagger implements this builder, inheriting the view setter and build() from
         * ViewComponentBuilder.
         */
        @Subcomponent.Builder
        interface ViewBuilder extends ViewComponentBuilder {
        }
    }

    /**
     * ActivitySub installs this module, so views attached without a fragment get a child of the
     * activity component.
     */
    @dagger.Module(subcomponents = {ViewSub.class})
    interface ViewBuilderModule {
        // Exposes ViewSub's builder as a ViewComponentBuilder.
        @Binds
        ViewComponentBuilder viewBuilder(ViewSub.ViewBuilder viewBuilder);
    }

    /**
     * Pairs with the ActivityRetainedSub list: each ViewModel's binding module comes here as its
     * key module goes there.
     */
    @Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            ReconciliationViewModelModules.BindsModule.class,
            GetTransactionViewModelModules.ViewModelModule.class,
            ReversalViewModelModules.ReversalViewModelModule.class, app.ReceiptViewModelModule.ViewModelBinding.class, PaymentViewModelModules.BindsModule.class,
            TerminalsModule.ViewModelBindings.class,
            SessionModules.ViewModelModule.class,
            StatusCheckViewModelModules.BindingModule.class,
            InitializeViewModelModules.InitializeViewModelBinding.class,
            ResetDesfireViewModelModules.BindsModule.class,
            LogoutViewModelModules.BindingModule.class})
    @ViewModelScoped
    public abstract static class ViewModelSub implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        // Dagger implements this builder, which receives the SavedStateHandle and lifecycle
        // through ViewModelComponentBuilder.
        @Subcomponent.Builder
        interface ViewModelBuilder extends ViewModelComponentBuilder {
        }
    }

    /**
     * ActivityRetainedSub installs this module, so each ViewModel component sees the retained
     * scope's bindings, including the keys its key modules provide.
     */
    @dagger.Module(subcomponents = {ViewModelSub.class})
    interface ViewModelBuilderModule {
        // Exposes ViewModelSub's builder as a ViewModelComponentBuilder for Hilt's ViewModel
        // factory.
        @Binds
        ViewModelComponentBuilder viewModelBuilder(ViewModelSub.ViewModelBuilder viewModelBuilder);
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentSub implements ViewWithFragmentComponent, GeneratedComponent {

        /**
         * Dagger implements this builder, inheriting the view setter and build() from
         * ViewWithFragmentComponentBuilder.
         */
        @Subcomponent.Builder
        interface ViewWithFragmentBuilder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * FragmentSub installs this module, so views inside a fragment see fragment-scoped bindings.
     */
    @dagger.Module(subcomponents = {ViewWithFragmentSub.class})
    interface ViewWithFragmentBuilderModule {
        // Exposes ViewWithFragmentSub's builder as a ViewWithFragmentComponentBuilder.
        @Binds
        ViewWithFragmentComponentBuilder viewWithFragmentBuilder(ViewWithFragmentSub.ViewWithFragmentBuilder viewWithFragmentBuilder);
    }
}
