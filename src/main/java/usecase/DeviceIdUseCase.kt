package usecase

/** This installation's device id (see [DeviceIdRepository]). */
class DeviceIdUseCase(private val repository: DeviceIdRepository) {
    fun deviceId(): String = repository.getOrCreate()
}
