/*
 * Runs the distinct-chain-id query once and returns the ids as a list of longs, then releases the
 * statement, so each instance serves a single call.
 */
package app.wallet.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EvmChainIdsCallable implements Callable<List<Long>> {
  public final AssetDaoImpl assetDao;

  public final androidx.room.RoomSQLiteQuery _statement;

  public EvmChainIdsCallable(AssetDaoImpl this$0, androidx.room.RoomSQLiteQuery _param1) {
    this.assetDao = this$0;
    this._statement = _param1;
  }

  @Override
  public List<Long> call() throws Exception {
    final Cursor _cursor = androidx.room.util.DBUtil.query(assetDao.__db, this._statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item;
        // Column 0 is the only selected column, and the WHERE clause excludes NULL, so getLong
        // never reads a NULL here.
        _item = _cursor.getLong(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
