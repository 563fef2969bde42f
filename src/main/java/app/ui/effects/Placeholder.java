/*
 * Empty final class with no members.
 */
package app.ui.effects;

public final class Placeholder {
}
