package walletsetup

/** A screen that asks for the Bluetooth permission its hardware-wallet step needs. */
interface BluetoothPermissionRequester {
    fun requestBtInitializationPermission()
}
