package actions;

/**
 * An action a list row offers to the screen (a click on a row or on one of its controls); the
 * screen receives it through an {@link ActionCallback}.
 */
public interface Action {
}
