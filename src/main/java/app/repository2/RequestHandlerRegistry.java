/*
 * Gives each WalletCommand variant (Query, Remove, Create, Restore and Sign) its own RxJava Single
 * method, plus argument-free listing, clearing and reset.
 */
package app.repository2;

import commands.WalletCommand;

import io.reactivex.rxjava3.core.Single;

public interface RequestHandlerRegistry {
    Single query(WalletCommand.Query query);

    Single remove(WalletCommand.Remove remove);

    Single clearCommands();

    Single create(WalletCommand.Create create);

    Single getCommands();

    Single reset();

    Single restore(WalletCommand.Restore restore);

    Single sign(WalletCommand.Sign sign);
}
