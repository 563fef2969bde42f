package ui

import config.ScreenConfig

/** The approval screen's panels: each tap goes to the approval presenter's action of that panel. */
class ApproveScreenConfig(
    processing: () -> Unit,
    notice: () -> Unit,
    output: () -> Unit
) : ScreenConfig(processing, notice, output)
