package com.example.graphite.contracts;

import com.walletconnect.ec2;
import com.walletconnect.ehb;
import com.walletconnect.f98;
import com.walletconnect.j13;

import java.util.Arrays;

import org.web3j.abi.TypeReference;
import org.web3j.abi.c;
import org.web3j.abi.datatypes.Address;

/**
 * Every instance is bound to the one fixed address below; callers choose only the client,
 * transaction manager and gas provider.
 */
public final class FeeContract extends ec2 {
    private static final String CONTRACT_ADDRESS = "0x0000000000000000000000000000000000001000";

    static {
        // Runs once at class load, before any constructor; false marks both address types
        // non-indexed, in this order.
        c.a(Arrays.asList(new TypeReference[]{new TypeReference<Address>(false) {}, new TypeReference<Address>(false) {}}));
    }

    public FeeContract(ehb web3j, f98 transactionManager, j13 gasProvider) {
        super(CONTRACT_ADDRESS, web3j, transactionManager, gasProvider);
    }
}
