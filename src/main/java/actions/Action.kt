package actions

/** An action an action runner runs; the runner's Completable is its only result. */
class Action
