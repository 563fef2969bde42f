package pm

/** A presenter's state: the replaying property of [States.create]. */
typealias State<T> = ReplayStream<T>
