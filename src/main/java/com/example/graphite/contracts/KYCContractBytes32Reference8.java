/*
 * Same Bytes32 type reference as its numbered siblings, with no added members.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.generated.Bytes32;

class KYCContractBytes32Reference8 extends TypeReference<Bytes32> {}
