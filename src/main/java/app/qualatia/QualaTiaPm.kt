/*
 * Presentation model of the account-connect form. It builds the form's rows, takes the view's
 * edits, the password switch, the terms link and the button, and connects the account through the
 * connection factory. The button is enabled only while the trimmed e-mail matches the platform's
 * e-mail pattern, the password is non-empty and no connection is pending. A refused login marks
 * both inputs as wrong until the next edit, while any other failure only shows a message. Back, or
 * a tap on the loader, drops a pending connection and leaves.
 */
package app.qualatia

import android.util.Patterns
import app.connections.ConnectionFactory
import app.list.ListItem
import app.session.AccountAuthException
import base.BasePresenter
import io.noone.account_connect.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import messages.MainMessage
import presentation.PresenterProperty
import resources.ResourcesRepository
import ui.model.InputItem
import ui.model.LabelItem
import ui.model.TextItem

/**
 * The account-connect form ([QualaTiaFragment]): the user's account e-mail and password go to the
 * account server through [connections]; once connected the screen closes.
 */
class QualaTiaPm(
    private val connections: ConnectionFactory,
    private val resources: ResourcesRepository,
) : BasePresenter() {

    /** An input field of the form: the view's edits come in through [textChanges]. */
    inner class Field {
        val textChanges: PresenterProperty<String> = action()
        /**
         * The last text taken from the view, which onCreate compares against to drop repeats.
         */
        var text = ""
    }

    val items = state<List<ListItem>>()
    val showError = command<String>()
    val showProgress = command<Boolean>()
    val enableButton = command<Boolean>()

    /** The e-mail field. */
    val primaryName = Field()

    /** The password field. */
    val secondaryName = Field()

    /** The password's show/hide switch. */
    val flagChanges = action<Boolean>()

    /** The terms link (its address). */
    val noteChanges = action<String>()

    val buttonClicks = action<Unit>()
    val backAction = action<Unit>()
    val loaderClicks = action<Unit>()

    private var passwordVisible = false
    private var authError = false
    /**
     * Non-null only while a connection is pending; canConnect reads it so a second request cannot
     * start.
     */
    private var connecting: Disposable? = null

    override fun onCreate() {
        // The rows are built before any edit, so both inputs start empty and the button starts
        // disabled.
        items.accept(formItems())
        enableButton.accept(false)
        // The filter drops a text equal to the stored one, for example the password row reporting
        // "abc" again after a show/hide rebuilt the rows, so onEdited runs only for real edits.
        disposables.add(primaryName.textChanges.filter { it != primaryName.text }.subscribe { primaryName.text = it; onEdited() })
        disposables.add(secondaryName.textChanges.filter { it != secondaryName.text }.subscribe { secondaryName.text = it; onEdited() })
        disposables.add(flagChanges.subscribe {
            passwordVisible = it
            items.accept(formItems())
        })
        disposables.add(noteChanges.subscribe { navigationMessages.accept(MainMessage.OpenUrl(it)) })
        disposables.add(buttonClicks.subscribe { connect() })
        // The pending connection is disposed before leaving, so its result never reaches a closed
        // screen.
        disposables.add(backAction.mergeWith(loaderClicks).subscribe {
            connecting?.dispose()
            navigationMessages.accept(MainMessage.Back)
        })
    }

    override fun onDestroy() {
        connecting?.dispose()
    }

    /**
     * An edit clears a refusal shown on the fields; the rows report their text again when rebound
     * (the password row when its text is shown or hidden), which is no edit.
     */
    private fun onEdited() {
        if (authError) {
            authError = false
            items.accept(formItems())
        }
        enableButton.accept(canConnect())
    }

    /** A well-formed e-mail and a password, and no connection under way. */
    private fun canConnect() = connecting == null &&
        Patterns.EMAIL_ADDRESS.matcher(primaryName.text.trim()).matches() && secondaryName.text.isNotEmpty()

    private fun connect() {
        // Stops a tap that comes while a request is pending or the fields are not valid.
        if (!canConnect()) return
        showProgress.accept(true)
        connecting = connections.createConnection(primaryName.text.trim(), secondaryName.text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cleared before canConnect runs again below, so the button can come back on after
                // a failure.
                connecting = null
                showProgress.accept(false)
                navigationMessages.accept(MainMessage.ShowPopUp(R.string.account_connect_done))
                navigationMessages.accept(MainMessage.Back)
            }, { error ->
                connecting = null
                showProgress.accept(false)
                // Only a refusal of the credentials marks the fields; a network failure, for
                // example, leaves them unmarked.
                if (error is AccountAuthException) {
                    authError = true
                    items.accept(formItems())
                    showError.accept(resources.getString(R.string.account_connect_refused))
                } else {
                    showError.accept(resources.getString(R.string.account_connect_failed))
                }
                enableButton.accept(canConnect())
            })
        enableButton.accept(false)
    }

    /**
     * The whole list is rebuilt on each change of passwordVisible or authError. The inputs carry
     * the stored texts so a rebind keeps what was typed. The terms row's tag is the terms address
     * that noteChanges later passes to OpenUrl.
     */
    private fun formItems(): List<ListItem> = listOf(
        TextItem.TextUiModel(R.string.account_connect_title, style = android.R.style.TextAppearance_Material_Title),
        LabelItem.LabelUiModel(R.string.account_connect_email, style = android.R.style.TextAppearance_Material_Caption),
        InputItem.InputEmailUiModel(primaryName.text, authError),
        LabelItem.LabelUiModel(R.string.account_connect_password, style = android.R.style.TextAppearance_Material_Caption),
        InputItem.InputPasswordUiModel(secondaryName.text, passwordVisible, authError),
        TextItem.LinkedTextUiModel(
            text = R.string.account_connect_terms,
            link = R.string.settings_legal_terms,
            linkColor = android.R.attr.colorAccent,
            url = R.string.settings_legal_terms_url,
            style = android.R.style.TextAppearance_Material_Body1,
            termsTag = resources.getString(R.string.settings_legal_terms_url),
        ),
    )
}
