package app.wallet.dao;

import android.database.Cursor;

import assets.AssetWithAppearance;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Re-reads the coins of observeCoinAssets each time the flow runs it; the statement is kept
 * for the next run and released only when this callable is collected.
 */
public final class ObserveCoinAssetsCallable implements Callable<List<AssetWithAppearance>> {
  public final AssetDaoImpl assetDao;

  public final androidx.room.RoomSQLiteQuery _statement;

  public ObserveCoinAssetsCallable(AssetDaoImpl assetDao, androidx.room.RoomSQLiteQuery statement) {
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
    }
  }

  @Override
  protected void finalize() {
    _statement.release();
  }
}
