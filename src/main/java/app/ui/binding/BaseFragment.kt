/*
 * Gives plain fragments the same ViewModel, binding and command wiring as the bottom-sheet base.
 * The ViewModel comes from this fragment's own store via BundleViewModelFactory. The view is
 * inflated from layoutId and wrapped by bindingFactory. Commands are observed against the view's
 * lifecycle, so each recreated view starts its own observation.
 */
package app.ui.binding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import commands.CommandHandler
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import kotlin.reflect.KClass

@Suppress("SpellCheckingInspection")
abstract class BaseFragment<VM: BaseViewModel, VB: ViewBinding>(
    val viewModelClass: KClass<VM>
) : Fragment() {

    var viewBinding: VB? = null

    /** The view's binding, from onCreateView to onDestroyView. */
    val binding: VB
        get() = checkNotNull(viewBinding) { "The view of $this is not bound" }
    lateinit var viewModel: VM
        private set

    abstract val layoutId: Int
    abstract val bindingFactory: (View) -> VB

    private val commandHandler by lazy { CommandHandler(this) }

    /**
     * Open for overriding, unlike the bottom sheet. An override must call super before touching
     * viewModel, which stays uninitialised until this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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
        // Clear focus from the current view and hide the keyboard
        activity?.currentFocus?.run {
            clearFocus()
            val imm = requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        super.onDestroyView()
        viewBinding = null
    }
}
