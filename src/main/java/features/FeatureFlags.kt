package features

/** The app's feature switches, handed to the send amount screen's presenter (which reads none yet). */
class FeatureFlags
