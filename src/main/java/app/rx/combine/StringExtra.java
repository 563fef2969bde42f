/*
 * Extractor variant that reads the value under a key of a Bundle as a String.
 */
package app.rx.combine;

import android.os.Bundle;

import extras.Extractor;

public final class StringExtra extends Extractor<String> {

    public StringExtra(Object obj) {
        super(obj);
    }

    @Override
    public final Object read(Bundle bundle, String str) {
        // Bundle.getString returns null when the key has no mapping.
        return bundle.getString(str);
    }
}
