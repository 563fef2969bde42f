package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import navigation.NavigationMessageHandler
import presentation.Presenter

/**
 * An activity shown by a [Presenter]: the presenter is created with the activity, bound while the
 * activity is started and destroyed with the activity. While bound, the presenter's
 * navigation messages go to the activity when it is a [NavigationMessageHandler].
 */
abstract class PmActivity<PM : Presenter> : AppCompatActivity() {

    val pmDelegate: PmDelegate<PM> = PmDelegate()

    /** The presenter of this activity, from onCreate on. */
    val presentationModel: PM
        get() = pmDelegate.presentationModel

    abstract fun providePresentationModel(): PM

    /** Binds the views to [pm]; called each time the activity starts. */
    abstract fun onBindPresentationModel(pm: PM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pmDelegate.create(providePresentationModel())
    }

    override fun onStart() {
        super.onStart()
        val pm = pmDelegate.presentationModel
        pm.bind()
        val handler = this as? NavigationMessageHandler
        if (handler != null) {
            pm.untilUnbind(pm.navigationMessages.subscribe { handler.handleNavigationMessage(it) })
        }
        onBindPresentationModel(pm)
    }

    override fun onStop() {
        pmDelegate.presentationModel.unbind()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        pmDelegate.presentationModel.destroy()
    }

    /** Holds the activity's presenter. */
    class PmDelegate<PM : Presenter> {

        private var pm: PM? = null

        val presentationModel: PM
            get() = pm ?: throw IllegalStateException("The presentation model is created in onCreate")

        internal fun create(presenter: PM) {
            pm = presenter
            presenter.create()
        }
    }
}
