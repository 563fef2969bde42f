/*
 * Address over a 20-byte hash whose string form uses one of two network version values, chosen by
 * the cashFormat flag. Equality and hashing combine the base Address with that flag.
 */
package app.wallet.address;

import app.support.AddressCodec;


import app.bitcoin.Network;

import failures.AddressException;

public final class LegacyAddress extends Address {

    public final boolean cashFormat;

    public LegacyAddress(Network network, boolean cashFormat, byte[] hash) {
        super(network, hash);
        this.cashFormat = cashFormat;
        if (hash.length != 20) {
            throw new AddressException.InvalidAddress("Legacy addresses are 20 byte (160 bit) hashes, but got: " + hash.length);
        }
    }

    public final String encodeAddress() {
        char[] alphabet = AddressCodec.ALPHABET;
        // With cashFormat set it uses the network's cash version, otherwise its legacy version, so
        // the same hash gives two different strings.
        return AddressCodec.encode(this.cashFormat ? this.network.cashVersion() : this.network.legacyVersion(), hash);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z10 = true;
        if (this != obj) {
            if (obj != null) {
                // Requires the exact runtime class, so after this check the instanceof below
                // always holds and other is never null.
                if (LegacyAddress.class.equals(obj.getClass())) {
                    LegacyAddress other = null;
                    if (obj instanceof LegacyAddress) {
                        other = (LegacyAddress) obj;
                    }
                    return other != null ? super.equals(other) && this.cashFormat == other.cashFormat : false;
                }
            }
            return false;
        } else {
            return z10;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false; with super.hashCode() of 0 and
        // cashFormat true, the result is 391 * 23 + 1231 = 10224.
        return Boolean.hashCode(this.cashFormat) + ((super.hashCode() + 391) * 23);
    }

    @Override
    public final String toString() {
        return encodeAddress();
    }

}
