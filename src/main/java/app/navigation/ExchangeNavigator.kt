package app.navigation

import navigation.Navigator

/** The buy screens' navigator: they open their screens through their navigation messages and go back through their router. */
class ExchangeNavigator : Navigator
