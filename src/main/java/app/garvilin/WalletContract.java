package app.garvilin;

import addresses.AddressType;

import app.entities.AddressEntity;
import app.entities.WalletEntity;

import app.services.AddressService;

import eo.d_2;

import go.c_2;

import java.math.BigInteger;
import java.util.List;

import app.send.FormData;

import app.wallet10.TransferArgs;
import app.wallet10.EventInfo;
import app.wallet10.GetFeeCoroutine;

import app.auth.Credentials;

import app.data.FetchResult;

import transaction.TransactionDto;

/**
 * Every operation returns a plain Object, so callers cast results themselves. Several take a c_2
 * or d_2 argument in addition to their own inputs.
 */
public interface WalletContract 
    extends AddressService<WalletEntity, 
    AddressEntity, 
    AddressType, 
    TransactionDto> {

    public Object signIn(String username, Credentials credentials);
    
    public Object sendNotice(TransferArgs.NoticeType noticeType);
    
    /**
     * The bound "? super FetchResult" accepts a d_2 built for FetchResult or any of its
     * supertypes.
     */
    public Object fetchData(String s, d_2<? super FetchResult> cont);
    
    public Object submitForm(String event, WalletEntity state, FormData data);
    
    public Object processBatch(List items, c_2 cont);
    
    public Object sendRequest(WalletEntity event, c_2 cont);
    
    public Object loadItems(List items, c_2 cont);
    
    public Object transfer(BigInteger amount, TransferArgs args);
    
    public Object loadState(c_2 cont);
    
    public Object buildRequest(c_2 cont);
    
    public Object fetchBalance(c_2 cont);
    
    public Object handleEvent(WalletEntity event, EventInfo info);
    
    public Object resolveAction(WalletEntity event, c_2 cont);
    
    public Object applyUpdate(GetFeeCoroutine fee);
    
}
