package app.language

import base.BasePresenter
import presentation.BindingHelper
import func.ThrowingConsumer

open class LanguageViewModel : BasePresenter() {
    /**
     * Receives the tapped language name from LanguageClickListener through BindingHelper.emit.
     */
    val languagePresenter = BindingHelper.create(this, LanguageActionTransformer())

    /** Takes the taps on the toolbar's back button. */
    val toolbarTitle = BindingHelper.create<Unit>(this, null)

    object NoOpStringConsumer : ThrowingConsumer<String> {
        override fun accept(value: String) {
            // Values are ignored.
        }
    }
}
