/*
 * Empty StaticStruct subclass that adds no fields, components or constructors of its own.
 */
package com.example.graphite.contracts;

import org.web3j.abi.datatypes.StaticStruct;

public class KYCContract$KYCRequest extends StaticStruct {
}
