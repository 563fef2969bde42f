package app.ui.binding

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** A consumer that shows this view for true and hides it (GONE) for false. */
fun View.toLiveData(): Consumer<Boolean> = Consumer { visible ->
    visibility = if (visible) View.VISIBLE else View.GONE
}
