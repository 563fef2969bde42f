package core

/**
 * Base of the use-case holders that give the transfer steps their gateways. [code] is the number
 * each subclass passes up; nothing reads it.
 */
abstract class UseCase(val code: Int)
