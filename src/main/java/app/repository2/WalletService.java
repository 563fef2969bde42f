package app.repository2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.alerts.AssetId;
import app.alerts.BalanceAlertAssetEntity;

import result.DataState;

import tasks.MaybeResult;
import tasks.SingleResult;
import tasks.StreamResult;

/**
 * Both builders take amount, flag, asset and list in that order. buildRequest also takes a leading
 * string.
 */
public interface WalletService {
    MaybeResult buildRequest(String str, double d, boolean z, AssetId assetId, ArrayList arrayList);

    StreamResult createTransaction(double d, boolean z, AssetId assetId, ArrayList arrayList);

    Flow<DataState<List<BalanceAlertAssetEntity>>> observeAssets(boolean z);

    /**
     * Returns nothing, so callers get no completion signal.
     */
    void reset();

    SingleResult signMessage(String str, boolean z);

    MaybeResult getSession(String str);
}
