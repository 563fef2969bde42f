package ui.prompt

import model.SendDialog

/** A question the send screen asks the user before it goes on: its [kind]. */
data class Prompt(val kind: PromptKind) : SendDialog()
