package app.home.ui

import domain.AnalyticsSink
import navigation.Navigator

/** The home feed's navigator: its click observers track their taps through [sink]. */
class HomeNavigator(val sink: AnalyticsSink) : Navigator
