/*
 * Mutable holder for a crop rectangle, an overlay reference and four float edge coordinates.
 */
package app.scan;

import android.graphics.RectF;
import app.rx.lambdas.ListFilterDispatcher;

public final class CropRect {
    public RectF rect;
    public ListFilterDispatcher overlay;
    public float left;
    public float right;
    public float top;
    public float bottom;
}
