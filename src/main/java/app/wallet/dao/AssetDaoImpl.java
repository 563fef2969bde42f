/*
 * Reads asset rows, each left-joined with its asset_appearance row, from the database passed to
 * the constructor. The suspend lookups bind their arguments into a pooled RoomSQLiteQuery and pass
 * it, with a fresh CancellationSignal, to CoroutinesRoom.execute, which runs a dedicated callable
 * outside a transaction. The observe methods instead return Flows from CoroutinesRoom.createFlow,
 * which re-run their callable each time assets or asset_appearance change. Optional filters are
 * written as "? IS NULL OR column = ?", so each such value is bound to two placeholders and a null
 * value switches that condition off.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;
import assets.AssetWithAppearance;
import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class AssetDaoImpl extends AssetDaoBase {
  /**
   * The one database every query here runs against; separate callable classes such as
   * EvmChainIdsCallable read it through this public field.
   */
  public final AppDatabase_Impl __db;

  public final Converters __converters = new Converters();

  public AssetDaoImpl(final AppDatabase_Impl __db) {
    this.__db = __db;
  }

  /**
   * Looks up one asset by id; GetAssetByIdCallable runs the bound statement and produces the
   * result, and the Object return is the suspend-call result Room hands back to the coroutine.
   */
  @Override
  public Object getAssetById(final String assetId, final Continuation $completion) {
    // The LEFT JOIN keeps assets that have no appearance row; for those rows every
    // asset_appearance column comes back NULL.
    final String _sql = "SELECT * FROM assets left join asset_appearance on parent_asset_id = asset_appearance_parent_asset_id WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, assetId);
    // A new signal per call lets Room cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new GetAssetByIdCallable(this, _statement), $completion);
  }

  /**
   * Filters assets by category, EVM chain and contract substring; filter fills the category
   * placeholders, while chainId and query are null-checked so a null drops their condition.
   */
  @Override
  public Object searchAssets(final String filter, final Long chainId, final String query,
      final Continuation $completion) {
    // Placeholders come in pairs, one pair per filter: 1 and 2 for category, 3 and 4 for
    // evm_chain_id, 5 and 6 for contract. For example chainId = 1 with query = null binds 1 to
    // slots 3 and 4 and NULL to slots 5 and 6, giving evm_chain_id = 1 with no contract
    // restriction.
    final String _sql = "SELECT * FROM assets left join asset_appearance on parent_asset_id = asset_appearance_parent_asset_id WHERE (? IS NULL OR category = ?) AND (? IS NULL OR evm_chain_id = ?) AND (? IS NULL OR (contract LIKE '%' || ? || '%'))";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindString(_argIndex, filter);
    _argIndex = 2;
    _statement.bindString(_argIndex, filter);
    _argIndex = 3;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chainId);
    }
    _argIndex = 4;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chainId);
    }
    // The query text becomes a substring pattern: "abc" yields contract LIKE '%abc%', matching any
    // contract that contains abc, and SQLite's LIKE ignores ASCII case by default. Characters %
    // and _ inside query are not escaped, so they act as wildcards.
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new SearchAssetsCallable(this, _statement), $completion);
  }

  /**
   * Returns each distinct non-null evm_chain_id in assets, collected by EvmChainIdsCallable; the
   * query takes no arguments, so it is acquired with zero bind slots.
   */
  @Override
  public Object getEvmChainIds(final Continuation $completion) {
    final String _sql = "SELECT DISTINCT evm_chain_id FROM assets WHERE evm_chain_id IS NOT NULL";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new EvmChainIdsCallable(this, _statement), $completion);
  }

  /**
   * Same six-placeholder query as searchAssets, but the category is fixed, so query is matched
   * against contract, not category. Unlike the suspend methods it returns a Flow and takes no
   * CancellationSignal.
   */
  @Override
  public Flow observeCoinAssets(final String query, final Long chainId) {
    final String _sql = "SELECT * FROM assets left join asset_appearance on parent_asset_id = asset_appearance_parent_asset_id WHERE (? IS NULL OR category = ?) AND (? IS NULL OR evm_chain_id = ?) AND (? IS NULL OR (contract LIKE '%' || ? || '%'))";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Slots 1 and 2 get the constant "coin", so the category test is always active here.
    _statement.bindString(_argIndex, "coin");
    _argIndex = 2;
    _statement.bindString(_argIndex, "coin");
    _argIndex = 3;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chainId);
    }
    _argIndex = 4;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, chainId);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Both joined tables are listed, so a change to either one re-runs ObserveCoinAssetsCallable
    // and emits a new result.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"assets","asset_appearance"}, new ObserveCoinAssetsCallable(this, _statement));
  }

  /**
   * Streams EVM assets of one category: rows whose evm_chain_id is NULL are excluded in SQL, so
   * every emitted AssetWithAppearance carries a non-null chain id. The rows are mapped inline by
   * the anonymous callable below.
   */
  @Override
  public Flow<List<AssetWithAppearance>> observeEvmAssetsByCategory(final String filter) {
    final String _sql = "SELECT * FROM assets left join asset_appearance on parent_asset_id = asset_appearance_parent_asset_id WHERE (category = ?) AND (evm_chain_id IS NOT NULL)";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, filter);
    // The statement is built once and shared by every re-run of this callable, so it is released
    // in finalize and not after each query.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"assets","asset_appearance"}, new Callable<List<AssetWithAppearance>>() {
      @Override
      public List<AssetWithAppearance> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop;
          // getColumnIndexOrThrow fails the whole emission if a name listed here is absent from
          // the SELECT * result.
          final int _cursorIndexOfIdCredential = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id_credential");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssetName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
          final int _cursorIndexOfShortname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
          final int _cursorIndexOfAssetDecimals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "asset_decimals");
          final int _cursorIndexOfContract = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfFamily = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDarkLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dark_logo");
          final int _cursorIndexOfLightLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "light_logo");
          final int _cursorIndexOfAssetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "asset_index");
          final int _cursorIndexOfAssetIsCashback = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "asset_is_cashback");
          final int _cursorIndexOfEvmChainId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_id");
          final int _cursorIndexOfEvmFamily = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family");
          final int _cursorIndexOfEvmChainIconDark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_icon_dark");
          final int _cursorIndexOfEvmChainIconLight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_icon_light");
          final int _cursorIndexOfEvmFamilyShortname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family_shortname");
          final int _cursorIndexOfEvmFamilyFullname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family_fullname");
          final int _cursorIndexOfParentAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_asset_id");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFamilyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
          final int _cursorIndexOfTonTokenCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ton_token_code");
          final int _cursorIndexOfDarkAngle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dark_angle");
          final int _cursorIndexOfDarkBackground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dark_background");
          final int _cursorIndexOfDarkForeground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dark_foreground");
          final int _cursorIndexOfLightAngle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "light_angle");
          final int _cursorIndexOfLightBackground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "light_background");
          final int _cursorIndexOfLightForeground = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "light_foreground");
          // Sized to the row count so the list does not grow while it fills.
          final List<AssetWithAppearance> _result = new ArrayList<AssetWithAppearance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssetWithAppearance _item;
            final int _tmpIdCredential;
            _tmpIdCredential = _cursor.getInt(_cursorIndexOfIdCredential);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAssetName;
            _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            final String _tmpShortname;
            _tmpShortname = _cursor.getString(_cursorIndexOfShortname);
            final int _tmpAssetDecimals;
            _tmpAssetDecimals = _cursor.getInt(_cursorIndexOfAssetDecimals);
            final String _tmpContract;
            _tmpContract = _cursor.getString(_cursorIndexOfContract);
            final String _tmpFamily;
            _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDarkLogo;
            // A NULL dark_logo, and likewise light_logo below, yields a null string; this covers
            // assets joined to no appearance row.
            if (_cursor.isNull(_cursorIndexOfDarkLogo)) {
              _tmpDarkLogo = null;
            } else {
              _tmpDarkLogo = _cursor.getString(_cursorIndexOfDarkLogo);
            }
            final String _tmpLightLogo;
            if (_cursor.isNull(_cursorIndexOfLightLogo)) {
              _tmpLightLogo = null;
            } else {
              _tmpLightLogo = _cursor.getString(_cursorIndexOfLightLogo);
            }
            final int _tmpAssetIndex;
            _tmpAssetIndex = _cursor.getInt(_cursorIndexOfAssetIndex);
            final boolean _tmpAssetIsCashback;
            // asset_is_cashback is stored as an integer: 0 maps to false and any other value, such
            // as 1 or 2, maps to true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAssetIsCashback);
            _tmpAssetIsCashback = _tmp != 0;
            final Long _tmpEvmChainId;
            // Kept as a boxed Long so a NULL chain id stays null instead of reading as 0.
            if (_cursor.isNull(_cursorIndexOfEvmChainId)) {
              _tmpEvmChainId = null;
            } else {
              _tmpEvmChainId = _cursor.getLong(_cursorIndexOfEvmChainId);
            }
            final String _tmpEvmFamily;
            if (_cursor.isNull(_cursorIndexOfEvmFamily)) {
              _tmpEvmFamily = null;
            } else {
              _tmpEvmFamily = _cursor.getString(_cursorIndexOfEvmFamily);
            }
            final String _tmpEvmChainIconDark;
            if (_cursor.isNull(_cursorIndexOfEvmChainIconDark)) {
              _tmpEvmChainIconDark = null;
            } else {
              _tmpEvmChainIconDark = _cursor.getString(_cursorIndexOfEvmChainIconDark);
            }
            final String _tmpEvmChainIconLight;
            if (_cursor.isNull(_cursorIndexOfEvmChainIconLight)) {
              _tmpEvmChainIconLight = null;
            } else {
              _tmpEvmChainIconLight = _cursor.getString(_cursorIndexOfEvmChainIconLight);
            }
            final String _tmpEvmFamilyShortname;
            if (_cursor.isNull(_cursorIndexOfEvmFamilyShortname)) {
              _tmpEvmFamilyShortname = null;
            } else {
              _tmpEvmFamilyShortname = _cursor.getString(_cursorIndexOfEvmFamilyShortname);
            }
            final String _tmpEvmFamilyFullname;
            if (_cursor.isNull(_cursorIndexOfEvmFamilyFullname)) {
              _tmpEvmFamilyFullname = null;
            } else {
              _tmpEvmFamilyFullname = _cursor.getString(_cursorIndexOfEvmFamilyFullname);
            }
            final String _tmpParentAssetId;
            _tmpParentAssetId = _cursor.getString(_cursorIndexOfParentAssetId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpFamilyName;
            _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
            final String _tmpTonTokenCode;
            if (_cursor.isNull(_cursorIndexOfTonTokenCode)) {
              _tmpTonTokenCode = null;
            } else {
              _tmpTonTokenCode = _cursor.getString(_cursorIndexOfTonTokenCode);
            }
            final Integer _tmpDarkAngle;
            // Appearance numbers are boxed Integers tested with isNull; for an asset with no
            // appearance row the LEFT JOIN gives NULL, so dark_angle stays null rather than
            // becoming 0.
            if (_cursor.isNull(_cursorIndexOfDarkAngle)) {
              _tmpDarkAngle = null;
            } else {
              _tmpDarkAngle = _cursor.getInt(_cursorIndexOfDarkAngle);
            }
            final Integer _tmpDarkBackground;
            if (_cursor.isNull(_cursorIndexOfDarkBackground)) {
              _tmpDarkBackground = null;
            } else {
              _tmpDarkBackground = _cursor.getInt(_cursorIndexOfDarkBackground);
            }
            final List<String> _tmpDarkForeground;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDarkForeground)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDarkForeground);
            }
            // The foreground column holds one string that Converters.toList turns into a
            // List<String>; a NULL column reaches toList as null.
            _tmpDarkForeground = Converters.toList(_tmp_1);
            final Integer _tmpLightAngle;
            if (_cursor.isNull(_cursorIndexOfLightAngle)) {
              _tmpLightAngle = null;
            } else {
              _tmpLightAngle = _cursor.getInt(_cursorIndexOfLightAngle);
            }
            final Integer _tmpLightBackground;
            if (_cursor.isNull(_cursorIndexOfLightBackground)) {
              _tmpLightBackground = null;
            } else {
              _tmpLightBackground = _cursor.getInt(_cursorIndexOfLightBackground);
            }
            final List<String> _tmpLightForeground;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLightForeground)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLightForeground);
            }
            _tmpLightForeground = Converters.toList(_tmp_2);
            // Arguments must follow the AssetWithAppearance constructor order exactly; many
            // neighbouring parameters are Strings, so a swap would still compile.
            _item = new AssetWithAppearance(_tmpId,_tmpAssetName,_tmpShortname,_tmpAssetDecimals,_tmpContract,_tmpFamily,_tmpCategory,_tmpDarkLogo,_tmpLightLogo,_tmpAssetIndex,_tmpAssetIsCashback,_tmpEvmChainId,_tmpEvmFamily,_tmpEvmChainIconDark,_tmpEvmChainIconLight,_tmpEvmFamilyShortname,_tmpEvmFamilyFullname,_tmpParentAssetId,_tmpStatus,_tmpFamilyName,_tmpTonTokenCode,_tmpDarkAngle,_tmpDarkBackground,_tmpDarkForeground,_tmpLightAngle,_tmpLightBackground,_tmpLightForeground);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws;
          // the statement stays open for the next re-run.
          _cursor.close();
        }
      }

      // Returns the pooled statement to Room only when this callable object is garbage-collected,
      // that is, once the Flow no longer references it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
