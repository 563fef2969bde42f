package flow

/** The flows' store, which MainActivity hands on through [FlowUseCase]. Nothing reads from it yet, so it has no members. */
class FlowRepository
