package app.main.model

/**
 * The balance card of the main screen in one of its three states: [Loading] while the balance is
 * fetched, [Empty] when there is nothing to show, and [Loaded] with the total and its change.
 */
sealed class BalanceItem : MainItem(Type.BALANCE_CARD) {

    /**
     * A loaded balance: [title] is the total, [subtitle] its change, both tinted with the color
     * resource [color]; [iconRes] is the status icon (null for none); [tags] fill the details row;
     * the flags say whether the first and third actions are offered.
     */
    data class Loaded(
        val title: CharSequence,
        val subtitle: CharSequence,
        val color: Int,
        val iconRes: Int?,
        val tags: List<CharSequence>,
        val isFirstActionVisible: Boolean,
        val isThirdActionVisible: Boolean
    ) : BalanceItem()

    object Empty : BalanceItem()

    object Loading : BalanceItem()
}
