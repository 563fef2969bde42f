/*
 * Runs the asset search statement built by the asset DAO once and hands the cursor to
 * AssetRowReader, which builds the AssetWithAppearance list.
 */
package app.wallet.dao;

import android.database.Cursor;

import assets.AssetWithAppearance;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads the assets that searchAssets matched, in row order; releases the statement. */
public final class SearchAssetsCallable implements Callable<List<AssetWithAppearance>> {
  public final AssetDaoImpl assetDao;

  public final androidx.room.RoomSQLiteQuery _statement;

  public SearchAssetsCallable(AssetDaoImpl assetDao, androidx.room.RoomSQLiteQuery statement) {
    this.assetDao = assetDao;
    this._statement = statement;
  }

  @Override
  public List<AssetWithAppearance> call() throws Exception {
    final Cursor _cursor = androidx.room.util.DBUtil.query(assetDao.__db, this._statement, false, null);
    try {
      return AssetRowReader.readAll(_cursor);
    } finally {
      _cursor.close();
      // Releasing in finally, after the cursor closes, returns the statement to Room even when the
      // read fails, so each instance serves one call only.
      _statement.release();
    }
  }
}
