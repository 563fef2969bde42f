/*
 * Runs one of two tasks from three untyped arguments, picked by target1: code 0 hands a C0_2
 * request to the f field of a u_2, and any other value passes the c fields of two Z_2.c_2 objects
 * and the o and n fields of a transition to O_2.a. Each argument must be of the type its branch
 * casts to.
 */
package R

import A.C0_2
import A.b0_2

import R.i_2
import R.u_2

import androidx.fragment.app.O_2
import androidx.fragment.app.Z_2

/**
 * Runnable that performs one of two posted tasks, chosen by [target1].
 */
class FragmentTransitionRunnable(
    private val target1: Int,
    private val target2: Any?,
    private val target3: Any?,
    private val target4: Any?
) : Runnable {
    override fun run() {
        when (target1) {
            TARGET_POST -> {
                val callback = (target2 as u_2).f
                callback.a()
                val shouldSkip = callback.g
                val request = target3 as C0_2
                // When g is set the request is not kept: g is cleared, c() runs and i.a gets null.
                // Otherwise the request, target4 and its b are stored, f is cleared, and only if
                // b() returns false is the holder resized to that resolution.
                if (shouldSkip) {
                    callback.g = false
                    request.c()
                    request.i.a(null)
                } else {
                    callback.b = request
                    callback.d = target4 as i_2
                    val resolution = request.b
                    callback.a = resolution
                    callback.f = false
                    if (!callback.b()) {
                        b0_2.a("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.`this$0`.e.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            else -> {
                val transition = target4 as androidx.fragment.app.d_2.g_2
                val inFragment = (target2 as Z_2.c_2).c
                val outFragment = (target3 as Z_2.c_2).c
                val sharedElements = transition.n
                O_2.a(inFragment, outFragment, transition.o, sharedElements)
            }
        }
    }

    companion object {
        private const val TARGET_POST = 0
    }
}
