package app.wallet10

import fee.GetFeeUseCase

/** Estimates transfer fees per chain; the fee use case under the name the fee mappers use. */
typealias FeeEstimator = fee.GetFeeUseCase
