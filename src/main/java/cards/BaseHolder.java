/*
 * Abstract ListItem subclass that adds no members of its own.
 */
package cards;

import app.list.ListItem;

public abstract class BaseHolder extends ListItem {}
