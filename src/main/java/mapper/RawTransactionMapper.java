/*
 * Maps a RawTransaction onto a TransactionDto by passing its fields, unconverted, to the
 * constructor in order.
 */
package mapper;

import java.math.BigInteger;

import raw.RawTransaction;
import transaction.TransactionDto;

public final class RawTransactionMapper {

    public static TransactionDto toModel(RawTransaction rawTransaction) {
        TransactionDto model;
        BigInteger fee = rawTransaction.fee;
        String addressFrom = rawTransaction.addressFrom;
        String addressTo = rawTransaction.addressTo;

        // The arguments are positional, so their order must match the TransactionDto constructor
        // exactly. The eighth slot is always null here.
        model = new TransactionDto(
               rawTransaction.walletId,
               rawTransaction.assetId,
               rawTransaction.hash,
               addressFrom,
               addressTo,
               rawTransaction.value,
               fee,
               null,
               rawTransaction.date,
               rawTransaction.txType,
               rawTransaction.status
       );

        return model;
    }

}
