package app.stats

/** A chain's figures as the server's proxy gives them; no caller reads its fields yet, so it declares none. */
class StatsResponse
