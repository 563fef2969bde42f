// Stand-in for rxpm's view side (package me.dmdev.rxpm.base, not served): a fragment that owns a
// presentation model, creates it with the fragment, binds it while the fragment is started (the
// view's bindings last until the unbind), and destroys it with the fragment.
package me.dmdev.rxpm.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.PresentationModel.Lifecycle

interface PmView<PM : PresentationModel> {
    val presentationModel: PM

    fun providePresentationModel(): PM

    fun onBindPresentationModel(pm: PM)

    fun onUnbindPresentationModel() {}
}

abstract class PmFragment<PM : PresentationModel> : Fragment, PmView<PM> {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private var pm: PM? = null

    override val presentationModel: PM
        get() = pm ?: throw IllegalStateException("The presentation model is created in onCreate")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pm = providePresentationModel().also { it.lifecycleConsumer.accept(Lifecycle.CREATED) }
    }

    override fun onStart() {
        super.onStart()
        presentationModel.lifecycleConsumer.accept(Lifecycle.BINDED)
        onBindPresentationModel(presentationModel)
    }

    override fun onResume() {
        super.onResume()
        presentationModel.lifecycleConsumer.accept(Lifecycle.RESUMED)
    }

    override fun onPause() {
        presentationModel.lifecycleConsumer.accept(Lifecycle.PAUSED)
        super.onPause()
    }

    override fun onStop() {
        onUnbindPresentationModel()
        presentationModel.lifecycleConsumer.accept(Lifecycle.UNBINDED)
        super.onStop()
    }

    override fun onDestroy() {
        presentationModel.lifecycleConsumer.accept(Lifecycle.DESTROYED)
        super.onDestroy()
    }
}
