/*
 * Turns one Bundle key into indented text for a nested dump. A value that is itself a Bundle goes
 * to BundleText.format one level deeper. Any other value becomes a line of two spaces per level,
 * then the key, " : " and the value.
 */
package app.rx.combine;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class BundleFormatter implements Function1 {
    public final Bundle bundle;
    public final int depth;

    public BundleFormatter(int i, Bundle bundle) {
        this.bundle = bundle;
        this.depth = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Keys are expected to be Strings; any other argument fails this cast with a
        // ClassCastException.
        String str = (String) obj;
        int i = 0;
        Object obj2 = this.bundle.get(str);
        if (obj2 instanceof Bundle) {
            return BundleText.format(this.depth + 1, (Bundle) obj2);
        }
        StringBuilder sb = new StringBuilder();
        int i2 = this.depth;
        // The loop runs depth + 1 times: depth 0 gives two spaces, depth 2 gives six, and a
        // negative depth gives none.
        if (i2 >= 0) {
            while (true) {
                sb.append("  ");
                if (i == i2) {
                    break;
                }
                i++;
            }
        }
        sb.append(str);
        sb.append(" : ");
        sb.append(obj2);
        // Returns the StringBuilder itself, not a String built from it.
        return sb;
    }
}
