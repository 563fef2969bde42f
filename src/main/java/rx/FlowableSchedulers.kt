package rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Values delivered on the main thread. */
fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

/** Values delivered on the IO threads. */
fun <T : Any> Flowable<T>.observeOnIO(): Flowable<T> = observeOn(Schedulers.io())

/** Values delivered on the main thread (the set-limits view model's name for [observeOnMain]). */
fun <T : Any> Flowable<T>.observeOnMainFlowable(): Flowable<T> = observeOnMain()
