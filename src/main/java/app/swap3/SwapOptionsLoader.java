/*
 * BaseLoader for swap options, parameterised by OptionResult<SwapOptions>, LoaderParams and
 * OptionsError. It keeps the SwapDataSource and Erc20TokenSyncUseCase it receives, mirroring
 * SwapFeeLoader.
 */
package app.swap3;

import loaders.BaseLoader;

import option.LoaderParams;
import option.OptionResult;
import option.OptionsError;
import option.SwapOptions;

import swapapi.SwapDataSource;

public final class SwapOptionsLoader extends BaseLoader<OptionResult<SwapOptions>, LoaderParams, OptionsError>
{
    public final SwapDataSource dataSource;
    public final Erc20TokenSyncUseCase syncUseCase;
    
    public SwapOptionsLoader(final SwapDataSource dataSource, final Erc20TokenSyncUseCase syncUseCase) {
        this.dataSource = dataSource;
        this.syncUseCase = syncUseCase;
    }
}
