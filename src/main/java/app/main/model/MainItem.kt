package app.main.model

import sg.BalanceItem

/**
 * An item of the main screen's balance list. Each kind (the balance card, a promo, a counter...) is
 * a subclass of its row [type], shown by the holder made for that type.
 */
abstract class MainItem(type: Type) : BalanceItem(type)

/** The number of assets found on the user's addresses that the wallet does not show yet. */
data class CounterItem(val count: Int) : MainItem(Type.COUNTER)

/** An action banner: its picture. */
data class PromoItem(val imageRes: Int) : MainItem(Type.ACTION_ROW)
