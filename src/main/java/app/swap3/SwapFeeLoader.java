/*
 * BaseLoader for swap fees, parameterised by OptionResult<SwapFees>, LoaderParams and FeesError.
 * It keeps the SwapDataSource and Erc20TokenSyncUseCase handed to its constructor.
 */
package app.swap3;

import loaders.BaseLoader;

import option.FeesError;
import option.LoaderParams;
import option.OptionResult;
import option.SwapFees;

import swapapi.SwapDataSource;

public final class SwapFeeLoader extends BaseLoader<OptionResult<SwapFees>, LoaderParams, FeesError>
{
    public final SwapDataSource dataSource;
    public final Erc20TokenSyncUseCase syncUseCase;
    
    public SwapFeeLoader(final SwapDataSource dataSource, final Erc20TokenSyncUseCase syncUseCase) {
        this.dataSource = dataSource;
        this.syncUseCase = syncUseCase;
    }
}
