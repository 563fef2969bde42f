package app.ui.floatingdetails.di

import app.ui.floatingdetails.FloatingDetailsFragment

/** Injects a [FloatingDetailsFragment] (a floating-rate option's details sheet). */
interface FloatingDetailsComponent {
    fun inject(fragment: FloatingDetailsFragment)
}
