package app.settings.dto

/** The parts of [UpdateConfigAndLimitsRequest] under the names the config gateway gives them. */
internal typealias ConfigSettings = UpdateConfigAndLimitsRequest.Config
internal typealias CoinItem = UpdateConfigAndLimitsRequest.CoinItem
internal typealias LimitsDto = UpdateConfigAndLimitsRequest.LimitsDto
internal typealias DailyLimitDto = UpdateConfigAndLimitsRequest.DailyLimitDto
