package domain

/** The price alert list of the alert settings: its alerts come from [repository]. */
class PriceAlertListInteractor(val repository: AlertsRepository)
