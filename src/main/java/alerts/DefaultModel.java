/*
 * Subclass of ListItem that adds no fields or methods, so it behaves exactly as ListItem does.
 */
package alerts;

import app.list.ListItem;

public final class DefaultModel extends ListItem {
}
