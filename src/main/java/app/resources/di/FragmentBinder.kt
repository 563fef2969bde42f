package app.resources.di

import resources.ResourcesFragment

/** Gives the Tron resources screen its presenter. */
interface FragmentBinder {
    fun inject(instance: ResourcesFragment)
}
