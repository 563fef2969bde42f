/*
 * Address over a 20-byte hash that offers two string forms, each built lazily through LazyFactory
 * by a formatter bound to this address. Neither form is computed until it is read.
 */
package app.wallet.address;

import chains.CashNetwork;

import failures.AddressException;

import kotlin.Lazy;

import lambdas.AddressFormatSupplier;

import app.util.LazyFactory;

import java.util.Arrays;

public final class CashAddress extends Address {

    public final Lazy<String> bchFormat;
    public final Lazy<String> legacyFormat;

    public CashAddress(CashNetwork network, byte[] hash) {
        super(network, hash);
        this.bchFormat = LazyFactory.create(new AddressFormatter(this, 0));
        this.legacyFormat = LazyFactory.create(new AddressFormatSupplier(this, 1));
        // The check runs after super and after both lazies are created, but the lazies have not
        // been evaluated yet, so a bad hash throws before any formatting runs.
        if (hash.length != 20) {
            throw new AddressException.InvalidAddress("Legacy addresses are 20 byte (160 bit) hashes, but got: " + hash.length);
        }
    }

    @Override
    public final String toString() {
        // Forces both lazy values; the result looks like "bch format: X", a newline, then "legacy
        // format: Y".
        return String.format("bch format: %s\nlegacy format: %s", Arrays.copyOf(new Object[]{(String) this.bchFormat.getValue(), (String) this.legacyFormat.getValue()}, 2));
    }

}
