package app.features

/** The app's feature switches, under the name the bottom navigation gets them by. */
typealias FeatureToggle = features.FeatureFlags
