/*
 * One listener type serves three screens, chosen by variant. Variant 0 dismisses the balance
 * dialog, 1 reloads the web view, and any other value fetches price alerts. If self is not the
 * fragment type that matches variant, the cast throws ClassCastException.
 */
package app.balance

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.web.WebViewFragment
import kotlinx.coroutines.launch
import pricealerts.AlertsFragment

class ClickListener(
  private val self: Fragment,
  private val variant: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (variant) {
      0 -> (self as BalanceDialogFragment).dismiss()
      1 -> (self as WebViewFragment).binding.webView.reload()
      else -> {
        val model = (self as AlertsFragment).viewModel
        // The coroutine runs in viewModelScope, so it ends when the view model is cleared, not
        // when the view goes.
        model.viewModelScope.launch { model.fetchAlerts() }
      }
    }
  }
}
