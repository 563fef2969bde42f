package app.wallet6;

/**
 * The token store a BindingHolder may be built with (its three-argument constructor). Holders keep it as a plain
 * reference; no caller reads anything from it.
 */
public final class TokenStore {
}
