/*
 * Wallet operations contract. buildRequest and createTransaction both take a double, a flag, an
 * AssetId and a raw list. buildRequest also takes a string and returns a Maybe that can complete
 * empty. observeAssets emits DataState-wrapped balance-alert assets as a Flow.
 */
package app.repository2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.alerts.AssetId;
import app.alerts.BalanceAlertAssetEntity;

import result.DataState;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public interface WalletService {
    Maybe buildRequest(String str, double d, boolean z, AssetId assetId, ArrayList arrayList);

    Single createTransaction(double d, boolean z, AssetId assetId, ArrayList arrayList);

    Flow<DataState<List<BalanceAlertAssetEntity>>> observeAssets(boolean z);

    void reset();

    Single signMessage(String str, boolean z);

    Maybe getSession(String str);
}
