/*
 * Factory whose kind selects what get builds from the wrapped provider's value. Kind 0 casts that
 * value to WalletRepository and wraps it in a new SwapWalletSource. Any other kind casts it to
 * Context and wraps it in a new ContextHelper. Despite its name, contextProvider feeds both
 * branches, and it is queried again on every get.
 */
package app.swap3;

import android.content.Context;

import app.wallet.storage.WalletRepository;

import inject.InstanceFactory;

import platform.ContextHelper;

public final class KindFactory implements InstanceFactory
{
    public final InstanceFactory contextProvider;
    public final int kind;
    
    public KindFactory(final InstanceFactory provider, final int n) {
        this.kind = n;
        this.contextProvider = provider;
    }
    
    @Override
    public final Object get() {
        Object o = null;
        switch (this.kind) {
            default: {
                o = new ContextHelper((Context)this.contextProvider.get());
                break;
            }
            case 0: {
                o = new SwapWalletSource((WalletRepository)this.contextProvider.get());
                break;
            }
        }
        return o;
    }
}
