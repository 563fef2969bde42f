/*
 * Bundles static helpers (a linear rescale, a four-part string join and four repeated calls on one
 * target) with an adapter for three interfaces: a capture-result check, a function turning a
 * request into UTF-8 bytes, and a get that always throws.
 */
package app.camera.capture;

import B4.g_2;

import Yq.t_2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.room.util.TableInfo;

import i6.F_2;

import java.nio.charset.Charset;

import t.J_2;

import y5.o_2;

public final class CameraCaptureAdapter implements g_2, J_2.f_2.a_2, o_2 {
    public static float scaleAndShift(float value, float origin, float scale, float offset) {
        // For value 5, origin 2, scale 3 and offset 1, the result is (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    public static String join(String prefix, TableInfo first, String separator, TableInfo second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static void applyEach(t_2 target, String first, String second, String third, String fourth) {
        target.A(first);
        target.A(second);
        target.A(third);
        target.A(fourth);
    }

    @Override // t.J_2.f_2.a_2
    public boolean a(TotalCaptureResult result) {
        return J_2.b(result, true);
    }

    @Override // y5.o_2
    public Object apply(Object obj) {
        F_2 request = (F_2) obj;
        // Throws NullPointerException here if m6.a_2.b is null, before any conversion happens.
        m6.a_2.b.getClass();
        return j6.a_2.a.a(request).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
