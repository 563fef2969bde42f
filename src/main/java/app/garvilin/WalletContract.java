package app.garvilin;

import addresses.AddressType;

import app.entities.AddressEntity;
import app.entities.WalletEntity;

import app.address.AddressService;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;




import app.data.FetchResult;

import transaction.TransactionDto;

import app.wallet.utxo.UtxoEntry;

/**
 * Every operation returns a plain Object, so callers cast results themselves. Several take a ContinuationImpl
 * or Continuation argument in addition to their own inputs.
 */
public interface WalletContract 
    extends AddressService<WalletEntity, 
    AddressEntity, 
    AddressType, 
    TransactionDto> {

    public Object signIn(String username, Continuation credentials);
    
    public Object sendNotice(Continuation noticeType);
    
    /**
     * The bound "? super FetchResult" accepts a Continuation built for FetchResult or any of its
     * supertypes.
     */
    public Object fetchData(String s, Continuation<? super FetchResult> cont);
    
    public Object submitForm(String event, WalletEntity state, Continuation data);
    
    public Object processBatch(List items, ContinuationImpl cont);
    
    public Object sendRequest(WalletEntity event, ContinuationImpl cont);
    
    public Object loadItems(List items, ContinuationImpl cont);
    
    public Object transfer(BigInteger amount, Continuation args);
    
    public Object loadState(ContinuationImpl cont);
    
    public Object buildRequest(ContinuationImpl cont);
    
    public Object fetchBalance(ContinuationImpl cont);
    
    public Object handleEvent(WalletEntity event, Continuation info);

    /** Syncs the Bitcoin Cash wallet with the node. */
    public Object handleEvent(bitcoincash.ContractWallet wallet, Continuation<? super kotlin.Unit> info);
    
    public Object resolveAction(WalletEntity event, ContinuationImpl cont);
    
    public Object applyUpdate(Continuation fee);
    
    /** The wallet's unspent outputs, with the keys that spend them. */
    public Object loadState(Continuation<? super List<UtxoEntry>> cont);

    /** The fee in satoshi of sending amount (null: the whole balance) to address. */
    public Object getFee(String address, BigDecimal amount, Continuation<? super BigInteger> cont);

    /** Broadcasts the signed transaction rawTransaction (hex); gives its hash. */
    public Object sendRequest(String rawTransaction, Continuation<? super String> cont);

    /** The address wallet receives on now. */
    public Object resolveAction(wallet.Wallet wallet, Continuation<? super String> cont);

    /** The stored Bitcoin Cash wallets, again on every change. */
    public kotlinx.coroutines.flow.Flow<List<wallet.Wallet>> observeAll();

    /** The fee levels the Bitcoin Cash network suggests now, in satoshi per byte. */
    public Object getFees(Continuation<? super List<responses.BitcoinFee>> cont);

}
