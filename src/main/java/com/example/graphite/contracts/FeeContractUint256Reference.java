/*
 * Pins Uint256 as the generic argument recovered through this subclass's superclass.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.generated.Uint256;

class FeeContractUint256Reference extends TypeReference<Uint256> {}
