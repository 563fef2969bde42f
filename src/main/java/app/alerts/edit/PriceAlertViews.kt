package app.alerts.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ProfileCardBinding
import com.google.android.material.button.MaterialButton
import includes.IncludedDataBinding
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger
import presentation.BindingHelper
import presentation.PresenterProperty

// The view side of the price-alert screen: its binding and the helpers that tie its views to the
// presenter's properties while the view is bound.

/** The binding of R.layout.screen_price_alert. */
fun bindPriceAlertCard(view: View): ProfileCardBinding = ProfileCardBinding(
    view as ConstraintLayout,
    view.findViewById<ImageView>(R.id.price_alert_image),
    view.findViewById<MaterialButton>(R.id.price_alert_button),
    view.findViewById<View>(R.id.price_alert_divider),
    view.findViewById(R.id.price_alert_group),
    view.findViewById<ImageView>(R.id.price_alert_badge),
    view.findViewById<RecyclerView>(R.id.price_alert_list),
    view.findViewById<TextView>(R.id.price_alert_title),
    view.findViewById<TextView>(R.id.price_alert_subtitle),
    view.findViewById<TextView>(R.id.price_alert_caption),
    IncludedDataBinding.bind(view.findViewById(R.id.price_alert_input))
)

/** Runs [block] with each value of this property while its presenter is bound to the view. */
fun <T : Any> PresenterProperty<T>.observe(block: (T) -> Unit): Disposable = BindingHelper.bind(this, Consumer(block))

fun <T : Any> PresenterProperty<T>.bind(block: (T) -> Unit): Disposable = observe(block)

/** Sends each value into [target] while its presenter is bound to the view. */
fun <T : Any> Observable<T>.bindUnidirectional(target: PresenterProperty<T>): Disposable = BindingHelper.bind(this, target)

/** The taps on this view. */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

fun <T : Any> PresenterProperty<T>.set(value: T) = accept(value)

/** Logs this error. */
fun Throwable.report() = AppLogger.logger.e(this)
