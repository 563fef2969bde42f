/*
 * Runs a statement that the asset DAO has already bound, once, and returns its first row or null.
 * Row mapping goes through AssetRowReader, which reads every row even though only the first is
 * kept.
 */
package app.wallet.dao;

import android.database.Cursor;

import assets.AssetWithAppearance;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads the one asset of getAssetById, or null when no row has that id; releases the statement. */
public final class GetAssetByIdCallable implements Callable<AssetWithAppearance> {
  public final AssetDaoImpl assetDao;

  public final androidx.room.RoomSQLiteQuery _statement;

  public GetAssetByIdCallable(AssetDaoImpl assetDao, androidx.room.RoomSQLiteQuery statement) {
    this.assetDao = assetDao;
    this._statement = statement;
  }

  @Override
  public AssetWithAppearance call() throws Exception {
    final Cursor _cursor = androidx.room.util.DBUtil.query(assetDao.__db, this._statement, false, null);
    try {
      final List<AssetWithAppearance> rows = AssetRowReader.readAll(_cursor);
      // With duplicate ids, the first row the cursor yields wins.
      return rows.isEmpty() ? null : rows.get(0);
    } finally {
      _cursor.close();
      // The statement is released after a single run, so each bound statement serves exactly one
      // call.
      _statement.release();
    }
  }
}
