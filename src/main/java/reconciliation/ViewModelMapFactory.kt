package reconciliation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider

/**
 * Makes the app's view models as the ViewModel modules of o.DesfireComponents register them: in a map keyed by
 * class name (Hilt's own factory reads only class-keyed maps). Each view model gets a new ViewModel component.
 */
class ViewModelMapFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {

    /** Implemented by the activity component. */
    interface ViewModelComponentSource {
        fun getViewModelComponentBuilder(): ViewModelComponentBuilder
    }

    /** Implemented by the ViewModel component. */
    interface ViewModelMapHolder {
        fun viewModelMap(): Map<String, @JvmSuppressWildcards Provider<ViewModel>>
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val component = EntryPoints.get(activity, ViewModelComponentSource::class.java).getViewModelComponentBuilder()
            .savedStateHandle(extras.createSavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl())
            .build()
        val provider = EntryPoints.get(component, ViewModelMapHolder::class.java).viewModelMap()[modelClass.name]
            ?: throw IllegalArgumentException("No view model is registered as ${modelClass.name}")
        return modelClass.cast(provider.get())!!
    }
}
