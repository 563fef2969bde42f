package com.example.dogecoin.domain.entity

import java.math.BigInteger

/** The Dogecoin node's answer to a transaction query: the [transaction] it holds under the hash. */
class DogeTxResponse(val transaction: Transaction) {

    /** A transaction as the node has it: the amount it moves ([value], in satoshi), its inputs and outputs. */
    class Transaction(val value: BigInteger, val inputs: List<Input>, val outputs: List<Output>)

    /** An input, spending the [previousOutput]. */
    class Input(val previousOutput: Output)

    /** An output paying [value] satoshi to [address]. */
    class Output(val address: String, val value: BigInteger)
}
