/*
 * Extractor variant that reads the value under a key of a Bundle as a boxed boolean.
 */
package app.rx.combine;

import android.os.Bundle;

import extras.Extractor;

public final class BooleanExtra extends Extractor<Boolean> {

    public BooleanExtra(Object obj) {
        super(obj);
    }

    @Override
    public final Object read(Bundle bundle, String str) {
        // Bundle.getBoolean yields false when the key is absent or maps to a non-boolean value.
        return Boolean.valueOf(bundle.getBoolean(str));
    }
}
