/*
 * Subclassing fixes Address as the type argument that TypeReference reads at runtime.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;

class FeeContractAddressReference extends TypeReference<Address> {}
