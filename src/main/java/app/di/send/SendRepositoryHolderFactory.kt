package app.di.send

import app.send.SendRepositoryHolder
import dagger.internal.Factory

/** Builds the holder of one send's repository; each get() returns a new one. */
class SendRepositoryHolderFactory : Factory<SendRepositoryHolder> {
    override fun get(): SendRepositoryHolder = SendRepositoryHolder()
}
