/*
 * Binds a web3j Contract wrapper to one fixed on-chain address, so callers pass only the client,
 * transaction manager and gas provider. It declares no contract functions of its own.
 */
package com.example.graphite.contracts;

import org.web3j.tx.Contract;
import org.web3j.protocol.Web3j;
import org.web3j.tx.TransactionManager;
import org.web3j.tx.gas.ContractGasProvider;

import java.util.Arrays;

import org.web3j.abi.TypeReference;
import org.web3j.abi.Utils;
import org.web3j.abi.datatypes.Address;

public final class FeeContract extends Contract {
    private static final String CONTRACT_ADDRESS = "0x0000000000000000000000000000000000001000";

    static {
        Utils.convert(Arrays.asList(new TypeReference[]{new TypeReference<Address>(false) {}, new TypeReference<Address>(false) {}}));
    }

    /**
     * The address passed to Contract always comes from CONTRACT_ADDRESS and never from the caller.
     */
    public FeeContract(Web3j web3j, TransactionManager transactionManager, ContractGasProvider gasProvider) {
        super("", CONTRACT_ADDRESS, web3j, transactionManager, gasProvider);
    }
}
