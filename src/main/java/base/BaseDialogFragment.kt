package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import presentation.Presenter

/**
 * A dialog driven by a [Presenter]: [inject] runs first when the dialog is created, then the
 * presenter of [getPresenter] is created; the view is bound with [getBinder] and handed to
 * [bindPresenter] while it exists, and the presenter is destroyed when the dialog goes for good or
 * is recreated for a configuration change (the new dialog gets its presenter anew).
 */
abstract class BaseDialogFragment(layoutId: Int) : DialogFragment(layoutId) {

    private var presenter: Presenter? = null

    /** The view's binding while the view exists, else null. */
    var binding: Any? = null
        private set

    open fun inject() {}

    abstract fun getBinder(): (View) -> Any

    abstract fun getPresenter(): Presenter

    open fun bindPresenter(presenter: Presenter) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        presenter = getPresenter().also { it.create() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = getBinder().invoke(view)
        val presenter = presenter ?: return
        presenter.bind()
        bindPresenter(presenter)
    }

    override fun onDestroyView() {
        presenter?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        if (isRemoving || activity == null || activity.isFinishing || activity.isChangingConfigurations) {
            presenter?.destroy()
        }
    }
}
