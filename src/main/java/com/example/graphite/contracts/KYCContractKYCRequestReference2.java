/*
 * Same KYCContract$KYCRequest type reference as its numbered siblings, with no added members.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;

class KYCContractKYCRequestReference2 extends TypeReference<KYCContract$KYCRequest> {}
