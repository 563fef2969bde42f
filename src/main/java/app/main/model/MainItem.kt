package app.main.model

/**
 * An item of the main screen's list. Each kind (the balance card, an action, a promo, a counter...)
 * is a subclass, shown by the holder made for it.
 */
abstract class MainItem
