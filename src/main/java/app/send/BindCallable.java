/*
 * When called, binds the captured asset and then attaches the captured target to the operation's
 * selectedWalletProvider, returning Unit.
 */
package app.send;

import assets.Asset;
import kotlin.Unit;
import target.Target;

import java.util.concurrent.Callable;

public final class BindCallable implements Callable {
    public final OpenCryptoOperation openCryptoOperation;
    public final Asset asset;
    public final Target target;

    public BindCallable(OpenCryptoOperation openCryptoOperation, Asset asset, Target target) {
        this.openCryptoOperation = openCryptoOperation;
        this.asset = asset;
        this.target = target;
    }

    @Override
    public final Object call() {
        OpenCryptoOperation openCryptoOperation = this.openCryptoOperation;
        // bind runs before attach. selectedWalletProvider is read when call() runs, not when this
        // object is constructed.
        openCryptoOperation.selectedWalletProvider.bind(asset);
        openCryptoOperation.selectedWalletProvider.attach(target);
        return Unit.INSTANCE;
    }
}
