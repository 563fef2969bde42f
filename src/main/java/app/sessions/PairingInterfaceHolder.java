/*
 * Holds one mutable pairing interface reference, null until a caller assigns it.
 */
package app.sessions;

import com.reown.android.pairing.client.PairingInterface;

public final class PairingInterfaceHolder {
    public PairingInterface pairingInterface;
}
