/*
 * Sets up bottom-sheet dialogs with a ViewModel and a view binding. onCreate obtains the
 * viewModelClass instance through BundleViewModelFactory. onCreateView inflates layoutId, binds it
 * with bindingFactory and forwards viewModel.commands to a CommandHandler. onDestroyView hides the
 * keyboard and drops the binding, so binding is usable only between those two view callbacks.
 */
package app.ui.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import commands.CommandHandler
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import kotlin.reflect.KClass

abstract class BaseBottomSheet<VM : BaseViewModel, VB : ViewBinding>(
    val viewModelClass: KClass<VM>
) : BottomSheetDialogFragment() {

    var viewBinding: VB? = null

    /** The sheet's views, from onCreateView to onDestroyView. */
    val binding: VB
        get() = viewBinding!!
    lateinit var viewModel: VM
        private set

    abstract val layoutId: Int
    abstract val bindingFactory: (View) -> VB

    private val commandHandler by lazy { CommandHandler(this) }

    /**
     * Final, so viewModel is always set. The provider reuses an instance already in this sheet's
     * store and calls the factory only when none exists.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = BundleViewModelFactory(viewModelClass, arguments).run {
            ViewModelProvider(viewModelStore, this, defaultViewModelCreationExtras).get(viewModelClass.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false).apply {
            viewBinding = bindingFactory(this)
            viewModel.commands.observe(viewLifecycleOwner) { commandHandler.handle(it) }
        }
    }

    override fun onDestroyView() {
        activity?.currentFocus?.run {
            clearFocus()
            val imm = requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        super.onDestroyView()
        // Cleared after super, so binding throws once the view is gone instead of holding on to
        // stale views.
        viewBinding = null
    }
}
