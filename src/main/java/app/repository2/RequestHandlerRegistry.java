package app.repository2;

import commands.WalletCommand;

import tasks.CompletableResult;
import tasks.ResultSource;

/**
 * Query and remove return result sources. Every other command, including the parameterless ones,
 * returns a completable result.
 */
public interface RequestHandlerRegistry {
    ResultSource query(WalletCommand.Query query);

    ResultSource remove(WalletCommand.Remove remove);

    CompletableResult clearCommands();

    CompletableResult create(WalletCommand.Create create);

    CompletableResult getCommands();

    CompletableResult reset();

    CompletableResult restore(WalletCommand.Restore restore);

    CompletableResult sign(WalletCommand.Sign sign);
}
