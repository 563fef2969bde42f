package tasks

/** Work held back to run later, for example posted to a view's queue as a RunnableAction. */
class PendingTasks {

    /** One piece of held-back work; execute runs it. */
    fun interface Task {
        fun execute()
    }
}
