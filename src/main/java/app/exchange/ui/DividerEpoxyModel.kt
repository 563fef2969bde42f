package app.exchange.ui

import android.view.View
import app.R
import com.airbnb.epoxy.EpoxyModel

/**
 * A thin divider row between exchange parameter rows; GroupSpacingDecoration keeps a run of
 * parameters and dividers on one background.
 */
internal class DividerEpoxyModel : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.view_exchange_divider
}
