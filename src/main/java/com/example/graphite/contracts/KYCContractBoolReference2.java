/*
 * Same Bool type reference as its numbered sibling, with no added members.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Bool;

class KYCContractBoolReference2 extends TypeReference<Bool> {}
