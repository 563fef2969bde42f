package book;

/**
 * The arguments of the address-book scope, held by app.wallet6.NavigationHolder and handed to
 * app.wallet6.BookComponentFactory; its callers only pass it on.
 */
public final class BookArgs {
}
