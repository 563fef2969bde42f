/*
 * Reads the parcelable list stored under ARGS_MODELS, typed by element class; Bundle returns null
 * when the key is absent.
 */
package arguments;

import android.os.Bundle;

import java.util.ArrayList;

import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel;

public final class ModelBundleReader
{
    public static ArrayList<AssetNetworkSelectorItemRvModel> getModels(final Bundle bundle) {
        return bundle.getParcelableArrayList("ARGS_MODELS", AssetNetworkSelectorItemRvModel.class);
    }
}
