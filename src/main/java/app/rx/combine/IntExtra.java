/*
 * Extractor variant that reads the value under a key of a Bundle as a boxed int.
 */
package app.rx.combine;

import android.os.Bundle;

import extras.Extractor;

public final class IntExtra extends Extractor<Integer> {

    public IntExtra(Object obj) {
        super(obj);
    }

    @Override
    public final Object read(Bundle bundle, String str) {
        // Bundle.getInt yields 0 when the key is absent or maps to a non-int value.
        return Integer.valueOf(bundle.getInt(str));
    }
}
