/*
 * Captures an asset option, an amount, an exchange rate and an asset provider, and builds an asset
 * view model from them when invoked.
 */
package ui2;

import app.provider.AssetProvider;
import app.wallet3.AssetMapper;

import assets.AssetViewModel;

import callback.Callback;

import option.OptionEntity;

import rates.ExchangeRate;

import java.math.BigDecimal;

public final class ViewModelFactory implements Callback {
    public final OptionEntity option;
    public final BigDecimal amount;
    public final ExchangeRate rate;
    public final AssetProvider provider;

    public ViewModelFactory(OptionEntity assetOption, BigDecimal bigDecimal, ExchangeRate exchangeRate, AssetProvider assetProvider) {
        this.option = assetOption;
        this.amount = bigDecimal;
        this.rate = exchangeRate;
        this.provider = assetProvider;
    }

    @Override
    public final Object invoke() {
        // Every call makes a new AssetViewModel with its own AssetMapper, reusing the captured
        // values as given.
        return new AssetViewModel(new AssetMapper(), this.provider, this.option, this.amount, this.rate);
    }
}
