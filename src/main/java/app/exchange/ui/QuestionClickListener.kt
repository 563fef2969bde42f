/*
 * Bridges a tap on the title's question icon to the owning model's question listener.
 */
package app.exchange.ui

import android.view.View
import app.exchange.model.ExchangeQuestion

internal class QuestionClickListener(
    private val parent: ExchangeParameterModel,
    private val question: ExchangeQuestion,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Reads the parent's listener at tap time, so the lateinit must be set by then, and a
        // reassigned listener is used without rebuilding the span.
        parent.onQuestionClickListener
            .invoke(question)
    }
}
