/*
 * Named TypeReference subclass whose fixed type argument is the ABI Bool type.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Bool;

class KYCContractBoolReference1 extends TypeReference<Bool> {}
