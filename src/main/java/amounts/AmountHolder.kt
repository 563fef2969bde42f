package amounts

/** Something that carries an [amount]. */
interface AmountHolder {
    val amount: Amount
}
