/*
 * Turns every row of the assets left join asset_appearance query into an AssetWithAppearance. It
 * is shared by the asset DAO callables, which own the cursor: they open and close it, while this
 * reader only advances it. Column positions are resolved by name once per call, so the select may
 * return the columns in any order.
 */
package app.wallet.dao;

import android.database.Cursor;

import assets.AssetWithAppearance;
import converter.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of "SELECT * FROM assets left join asset_appearance" into AssetWithAppearance,
 * looking every column up by name; a missing appearance row leaves its columns null.
 */
final class AssetRowReader {

  private AssetRowReader() {
  }

  /**
   * Reads from the cursor's current position to its end; a freshly queried cursor starts before
   * the first row, so every row is read. The cursor is not closed here.
   */
  static List<AssetWithAppearance> readAll(final Cursor c) {
    // Each lookup throws when its column is absent from the result, so a query missing any one of
    // these 27 columns fails before any row is read.
    final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id");
    final int assetName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "asset_name");
    final int shortname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "shortname");
    final int assetDecimals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "asset_decimals");
    final int contract = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "contract");
    final int family = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "family");
    final int category = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "category");
    final int darkLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "dark_logo");
    final int lightLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "light_logo");
    final int assetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "asset_index");
    final int assetIsCashback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "asset_is_cashback");
    final int evmChainId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_chain_id");
    final int evmFamily = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_family");
    final int evmChainIconDark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_chain_icon_dark");
    final int evmChainIconLight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_chain_icon_light");
    final int evmFamilyShortname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_family_shortname");
    final int evmFamilyFullname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "evm_family_fullname");
    final int parentAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "parent_asset_id");
    final int status = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "status");
    final int familyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "family_name");
    final int tonTokenCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "ton_token_code");
    final int darkAngle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "dark_angle");
    final int darkBackground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "dark_background");
    final int darkForeground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "dark_foreground");
    final int lightAngle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "light_angle");
    final int lightBackground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "light_background");
    final int lightForeground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "light_foreground");
    // The list is sized to the row count up front; an empty result gives an empty list, never
    // null.
    final List<AssetWithAppearance> result = new ArrayList<AssetWithAppearance>(c.getCount());
    // Columns read straight with getString or getInt are the asset's own columns. The string and
    // integer helpers below read the optional EVM, TON and appearance columns, which come back as
    // SQL NULL when the join finds no appearance row.
    while (c.moveToNext()) {
      // asset_is_cashback is stored as an integer, and any non-zero value becomes true.
      // evm_chain_id is boxed, so a NULL becomes a null Long rather than 0. The foreground columns
      // are text that Converters.toList turns into lists.
      result.add(new AssetWithAppearance(c.getString(id), c.getString(assetName), c.getString(shortname),
          c.getInt(assetDecimals), c.getString(contract), c.getString(family), c.getString(category),
          string(c, darkLogo), string(c, lightLogo), c.getInt(assetIndex), c.getInt(assetIsCashback) != 0,
          c.isNull(evmChainId) ? null : c.getLong(evmChainId), string(c, evmFamily),
          string(c, evmChainIconDark), string(c, evmChainIconLight), string(c, evmFamilyShortname),
          string(c, evmFamilyFullname), c.getString(parentAssetId), c.getString(status),
          c.getString(familyName), string(c, tonTokenCode), integer(c, darkAngle), integer(c, darkBackground),
          Converters.toList(string(c, darkForeground)), integer(c, lightAngle), integer(c, lightBackground),
          Converters.toList(string(c, lightForeground))));
    }
    return result;
  }

  /**
   * Checks for NULL first so that a missing value reaches the model as null and not as whatever
   * getString would return for it.
   */
  private static String string(final Cursor c, final int index) {
    return c.isNull(index) ? null : c.getString(index);
  }

  /**
   * Returns a boxed Integer so that a NULL column stays null and does not become 0.
   */
  private static Integer integer(final Cursor c, final int index) {
    return c.isNull(index) ? null : c.getInt(index);
  }
}
