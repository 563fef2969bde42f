/*
 * Subclassing fixes Bytes32 as the type argument that TypeReference reads at runtime.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.generated.Bytes32;

class KYCContractBytes32Reference1 extends TypeReference<Bytes32> {}
