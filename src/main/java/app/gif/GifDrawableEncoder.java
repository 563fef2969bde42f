/*
 * Glide encoder that writes a GIF drawable's raw source bytes to a file. It doubles as an SLF4J
 * logger factory that always hands out the no-op logger.
 */
package app.gif;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public final class GifDrawableEncoder implements ILoggerFactory, ResourceEncoder {

    public GifDrawableEncoder() {
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Glide passes a Resource; its contents must be a GifDrawable or the cast throws
        // ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
        boolean success;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {
            // Level 5 is Log.WARN. A failed write returns false and is logged only when warnings
            // are enabled for this tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    @Override
    public Logger getLogger(String name) {
        // Every name gets the same shared no-op logger, so all log calls through it are dropped.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide to cache the original GIF bytes, which is what encode writes.
        return EncodeStrategy.SOURCE;
    }

    public GifDrawableEncoder(int unused) {
    }
}
