package datasource;

import address.AddressFilter;
import addresses.AddressType;

import addressing.AddressService;

import coroutines.AssetSearchContinuation;
import coroutines.ContinuationImpl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.send.CreateAddressContinuation;
import app.send.FetchPageContinuation;
import app.send.RefreshContinuation;

import status.TransactionStatus;

import account.AccountAddress;
import account.AccountKey;

import app.wallet10.SealContinuation;

import transaction.TransactionDto;

/**
 * Methods taking a continuation return Object, which may be a suspension marker instead of the
 * result. Callers must not cast it directly. listAddresses is the only synchronous call here and
 * returns its list directly.
 */
public interface SessionCodec extends AddressService<AccountKey, AccountAddress, AddressType, TransactionDto> {
    Object computeSecret(BigInteger bigInteger, BigInteger bigInteger2, AccountKey accountKey, ContinuationImpl continuation);

    Object createAddress(AddressType addressType, CreateAddressContinuation continuation);

    Object deriveAddress(AddressType addressType, int i, AssetSearchContinuation continuation);

    Object fetchPage(AddressType addressType, int i, int i2, FetchPageContinuation continuation);

    Object generateAddresses(AddressType addressType, int i, AssetSearchContinuation continuation);

    ArrayList listAddresses(AddressType addressType, AddressFilter addressFilter);

    Object lookupAddress(AddressType addressType, AssetSearchContinuation continuation);

    Object refreshSession(AccountKey accountKey, RefreshContinuation continuation);

    Object saveAddresses(List list, AddressType addressType, AssetSearchContinuation continuation);

    Object sealMessage(AccountKey accountKey, SealContinuation continuation);

    Object signTransactions(List list, AddressType addressType, TransactionStatus transactionStatus, FetchPageContinuation.SignContinuation continuation);

    Object syncAddresses(AddressType addressType, AssetSearchContinuation continuation);
}
