package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import config.ScreenConfig
import io.noone.androidwallet.R
import java.lang.reflect.ParameterizedType
import presentation.Presenter
import result.DataState

/**
 * A screen of the view binding [B] (inflated through its static inflate and bind) shown by the
 * presenter [PM]: [h] gives the presenter, [M] binds the view to it, and [Q] is the presenter once
 * the screen is created. [showState] shows the panel of the content's state (processing, notice or
 * output, by id in the screen's layout, each optional), whose taps go to [provideScreenConfig]'s
 * handlers; [showProgress] shows or hides the processing panel.
 */
abstract class BaseScreen<B : ViewBinding, PM : Presenter> : PresenterFragment<PM, B>() {

    abstract fun M(pm: PM)

    abstract fun h(): PM

    abstract fun provideScreenConfig(): ScreenConfig

    fun Q(): PM = currentPresenter()

    override fun presenter(): PM? = h()

    override fun onBindPresenter(presenter: PM) = M(presenter)

    @Suppress("UNCHECKED_CAST")
    private val bindingClass: Class<B> by lazy {
        var type: Class<*> = javaClass
        while (type.superclass != BaseScreen::class.java) type = type.superclass
        (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return (inflate.invoke(null, inflater, container, false) as B).root
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindingFactory(): ((View) -> B)? = { view ->
        bindingClass.getMethod("bind", View::class.java).invoke(null, view) as B
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = provideScreenConfig()
        view.findViewById<View>(R.id.screenProcessing)?.setOnClickListener { config.onProcessing() }
        view.findViewById<View>(R.id.screenNotice)?.setOnClickListener { config.onNotice() }
        view.findViewById<View>(R.id.screenOutput)?.setOnClickListener { config.onOutput() }
        super.onViewCreated(view, savedInstanceState)
    }

    /** Shows the panel of [state]: processing while loading, the notice on an error, the output once loaded. */
    fun showState(state: DataState<*>) {
        val root = viewBinding?.root ?: return
        root.findViewById<View>(R.id.screenProcessing)?.visibility = if (state is DataState.Loading) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.screenNotice)?.visibility = if (state is DataState.Error) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.screenOutput)?.visibility = if (state is DataState.Data) View.VISIBLE else View.GONE
    }

    /** Shows ([show] true) or hides the processing panel. */
    fun showProgress(show: Boolean) {
        viewBinding?.root?.findViewById<View>(R.id.screenProcessing)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
