/*
 * Subclassing fixes the KYCContract$KYCRequest struct type as TypeReference's runtime argument.
 */
package com.example.graphite.contracts;

import org.web3j.abi.TypeReference;

class KYCContractKYCRequestReference1 extends TypeReference<KYCContract$KYCRequest> {}
