/*
 * Deletes every wallets row whose asset_id is in the given list: it builds the IN clause to fit
 * the list size at call time, then runs the delete in one transaction. deleteByAssetIds wraps it
 * in a Completable.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class DeleteByAssetIdsCallable implements Callable<Unit> {
  public final WalletDaoImpl walletDao;

  public final List<String> $assetIds;

  public DeleteByAssetIdsCallable(WalletDaoImpl this$0, List<String> $assetIds) {
    this.walletDao = this$0;
    this.$assetIds = $assetIds;
  }

  @Override
  public Unit call() throws Exception {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM wallets WHERE asset_id IN (");
    final int _inputSize = $assetIds.size();
    // One placeholder per id: three ids give DELETE FROM wallets WHERE asset_id IN (?,?,?), bound
    // 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = walletDao.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : $assetIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    walletDao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      walletDao.__db.setTransactionSuccessful();
    } finally {
      walletDao.__db.endTransaction();
      // A failure to close is swallowed so it cannot replace an exception thrown by the delete.
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
    return null;
  }
}
