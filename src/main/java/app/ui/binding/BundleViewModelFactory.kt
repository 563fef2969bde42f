/*
 * Builds ViewModels by reflection for one configured class, passing in an optional arguments
 * Bundle. ViewModelProvider calls create only when its store has no instance of the requested
 * class yet.
 */
package app.ui.binding

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class BundleViewModelFactory(
    private val viewModelClass: KClass<*>, private val args: Bundle?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects a request for any class that viewModelClass cannot be assigned to.
        if (!modelClass.isAssignableFrom(viewModelClass.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        val constructor = viewModelClass.constructors.firstOrNull() ?:
        throw IllegalArgumentException("ViewModel ${viewModelClass.simpleName} has no primary constructor")

        // Only two constructor shapes work. FooViewModel() is called with no arguments, and
        // FooViewModel(args: Bundle?) receives args. A single non-Bundle parameter, or two or more
        // parameters, throws.
        return when (constructor.parameters.size) {
            0 -> constructor.call() as T
            1 -> {
                // The only accepted parameter is the fragment's arguments bundle
                if (constructor.parameters[0].type.classifier == Bundle::class) {
                    constructor.call(args) as T
                } else throw IllegalArgumentException("Constructor parameters do not match")
            }
            else -> throw IllegalArgumentException("Constructor parameters do not match")
        }
    }
}
