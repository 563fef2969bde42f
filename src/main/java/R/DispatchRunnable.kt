/*
 * Runs one of five tasks on a handler passed in as Any, picked by the integer target: calling a()
 * on an i_2, showing the keyboard for the limit amount field of a SetLimitsDialog, deciding
 * whether a camera still in OPENING is reopened, a session step on an E0_2, or, for any other
 * value, a registration pass over an installations object. The handler must be of the type the
 * chosen branch casts to, or run throws ClassCastException. In the last branch, stored entries are
 * read and written under the class-wide lock z6.c_2.m plus a file lock, while listeners and the
 * field j are touched under the installations object's own monitor.
 */
package R

import A.b0_2

import Ni.P_2

import R.i_2

import android.text.TextUtils

import app.settings.limits.SetLimitsDialog
import app.ui.binding2.SetLimitsBinding
import app.ui.effects.ViewUtils

import java.io.IOException
import java.util.HashSet

import t.C_2
import t.E0_2

/**
 * Runnable that performs one of several posted tasks, chosen by [target].
 */
class DispatchRunnable(
    val handler: Any?,
    val target: Int
) : Runnable {
    override fun run() {
        when (target) {
            TARGET_POST -> (handler as i_2).a()
            TARGET_VERSION -> {
                // binding!! throws NullPointerException if this runs after the dialog's binding is
                // null, and the cast needs it to be a SetLimitsBinding.
                val binding = (handler as SetLimitsDialog).binding!!
                ViewUtils.showKeyboard((binding as SetLimitsBinding).etLimitAmount)
            }
            TARGET_VERSION_FINISH -> {
                val callback = handler as C_2.e_2.a_2
                with(callback.`this$1`.`this$0`) {
                    // Only a camera still in OPENING moves to REOPENING and gets c0.b(); any other
                    // state just passes a message naming that state to u.
                    if (Y_3 != C_2.f_2.OPENING) {
                        u("Camera skip reopen at state: $Y_3",
                            null
                        )
                    } else {
                        u("Camera onError timeout, reopen it.",
                            null
                        )
                        F(C_2.f_2.REOPENING)
                        c0.b()
                    }
                }
            }
            COMPANY -> {
                val session = handler as E0_2
                b0_2.a("ProcessingCaptureSession", "== deInitSession (id=" + session.m + ")")
                session.a.d()
            }
            else -> {
                val installations = handler as z6.c_2
                val lock = z6.c_2.m
                // The stored entry is read while holding both locks; P_2.a may return null, hence
                // the safe call, and the finally releases any file lock even when the read throws.
                val entry: B6.a_2 = synchronized(lock) {
                    val app = installations.a
                    app.a()
                    val fileLock = P_2.a(app.a)
                    try {
                        installations.c.c()
                    } finally {
                        fileLock?.b()
                    }
                }
                val updated: B6.a_2 = try {
                    // Entries that are neither REGISTER_ERROR nor UNREGISTERED go through c only
                    // if d.a accepts them; when it refuses, run returns without writing, notifying
                    // or setting j. All other entries go through f.
                    if (entry.f() != B6.c_2.a_2.REGISTER_ERROR && entry.f() != B6.c_2.a_2.UNREGISTERED) {
                        if (!installations.d.a(entry)) {
                            return
                        }
                        installations.c(entry)
                    } else {
                        installations.f(entry)
                    }
                } catch (e: z6.e_2) {
                    installations.g(e)
                    return
                }
                // The result is written back under the same two locks, taken in the same order as
                // for the read.
                synchronized(lock) {
                    val app = installations.a
                    app.a()
                    val fileLock = P_2.a(app.a)
                    try {
                        installations.c.b(updated)
                    } finally {
                        fileLock?.b()
                    }
                }
                synchronized(installations) {
                    // Listeners fire only when b changed; TextUtils.equals treats two nulls as
                    // equal, so null to null notifies no one.
                    if (installations.k.size != 0 && !TextUtils.equals(entry.b, updated.b)) {
                        for (listener in installations.k as HashSet<A6.a_2>) {
                            listener.a()
                        }
                    }
                }
                if (updated.f() == B6.c_2.a_2.REGISTERED) {
                    val fid = updated.b
                    synchronized(installations) {
                        installations.j = fid
                    }
                }
                // REGISTER_ERROR ends in g with a new e_2; otherwise the c status picks
                // h(updated), or g with an IOException when it is NOT_GENERATED or
                // ATTEMPT_MIGRATION.
                if (updated.f() == B6.c_2.a_2.REGISTER_ERROR) {
                    installations.g(z6.e_2())
                } else {
                    val status = updated.c
                    if (status != B6.c_2.a_2.NOT_GENERATED && status != B6.c_2.a_2.ATTEMPT_MIGRATION) {
                        installations.h(updated)
                    } else {
                        installations.g(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    }
                }
            }
        }
    }

    /**
     * Only four codes are named; any other target, not just 4, takes the installations branch.
     */
    companion object {
        private const val TARGET_POST = 0
        private const val TARGET_VERSION = 1
        private const val TARGET_VERSION_FINISH = 2
        private const val COMPANY = 3
    }
}
