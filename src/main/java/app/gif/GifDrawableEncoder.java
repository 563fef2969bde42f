package app.gif;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import k2.h_2;
import k2.k_2;

import m2.u_2;

import org.slf4j.ILoggerFactory;

import z2.m_2;

public final class GifDrawableEncoder implements ILoggerFactory, k_2, m_2 {

    public GifDrawableEncoder() {
    }

    @Override
    public boolean a(Object obj, File file, h_2 options) {
        x2.c_2 drawable = (x2.c_2) ((u_2) obj).get();
        boolean success;
        try {
            G2.a_2.d(drawable.e.a.a.d.asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            // Level 5 is WARN. The failure is logged only when that level is enabled.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    @Override
    public Vs.a_2 b(String name) {
        return Xs.a_2.e;
    }

    @Override
    public k2.c_2 c(h_2 options) {
        return k2.c_2.SOURCE;
    }

    public GifDrawableEncoder(int unused) {
    }
}
