/*
 * Turns a list of alerts into display items by finding a name and icons for each alert's asset id.
 * It looks first among TokenInfo entries from $alertsResult and then among Asset entries from
 * $assetsResult. Alerts found in neither are logged and dropped, and the output keeps the input
 * order.
 */
package ui.alerts;

import app.alerts.Alert;
import app.alerts.AlertItem;

import app.ui.effects.ImageUrls;

import assets.Asset;

import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import logging.AppLogger;

import result.OperationResult;

import tokens.TokenInfo;

public final class AlertAssetMerger implements Function1 {
    public final OperationResult $alertsResult;
    public final OperationResult $assetsResult;

    public AlertAssetMerger(OperationResult operationResult, OperationResult operationResult2, AlertsListViewModel alertsListViewModel) {
        this.$alertsResult = operationResult;
        this.$assetsResult = operationResult2;
    }

    @Override
    public final Object invoke(Object obj) {
        AlertItem alertItem;
        List<Alert> list = (List) obj;
        OperationResult operationResult = this.$alertsResult;
        // A result that is not a Success, or a Success holding null, counts as an empty list, so
        // one failed source still lets the other supply matches.
        OperationResult.Success success = operationResult instanceof OperationResult.Success ? (OperationResult.Success) operationResult : null;
        Object value = success != null ? success.value : null;
        List list3 = value == null ? EmptyList.INSTANCE : (List) value;
        OperationResult operationResult2 = this.$assetsResult;
        OperationResult.Success success2 = operationResult2 instanceof OperationResult.Success ? (OperationResult.Success) operationResult2 : null;
        Object data = success2 != null ? success2.value : null;
        List list4 = data == null ? EmptyList.INSTANCE : (List) data;
        Iterable iterable = (Iterable) list3;
        ArrayList arrayList = new ArrayList();
        // Flattens each TokenInfo into one pair per id, so a token with ids a and b is found under
        // both keys.
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            TokenInfo tokenInfo = (TokenInfo) it.next();
            Iterable iterable2 = (Iterable) tokenInfo.ids;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new Pair((String) it2.next(), tokenInfo));
            }
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        // If two tokens share an id, the later pair overwrites the earlier one in the map.
        Map tokensByAssetId = MapsKt.toMap(arrayList);
        Iterable iterable3 = (Iterable) list4;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
        // Sized for the number of assets with a floor of 16. If an asset id repeats, the map keeps
        // the last Asset.
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object next : iterable3) {
            linkedHashMap.put(((Asset) next).getAssetId(), next);
        }
        ArrayList arrayList3 = new ArrayList();
        for (Alert alert : list) {
            // Token info wins over an asset with the same id and supplies separate light and dark
            // icon URLs.
            TokenInfo tokenInfo = (TokenInfo) tokensByAssetId.get(alert.getAssetId());
            if (tokenInfo != null) {
                alertItem = new AlertItem(alert, tokenInfo.name, new ImageUrls(tokenInfo.lightIconUrl, tokenInfo.darkIconUrl));
            } else {
                String str = alert.getAssetId();
                Asset asset = (Asset) linkedHashMap.get(str);
                if (asset != null) {
                    alertItem = new AlertItem(alert, asset.getName(), asset.getImageUrls());
                } else {
                    AppLogger.LogTag logTag = AppLogger.log;
                    logTag.tag("AlertSettingsViewModel");
                    // No item is produced for this alert, so the returned list can be shorter than
                    // the input, or empty.
                    logTag.d("failed to find asset %s for alert %s", str, alert.getId());
                    alertItem = null;
                }
            }
            if (alertItem != null) {
                arrayList3.add(alertItem);
            }
        }
        return arrayList3;
    }
}
