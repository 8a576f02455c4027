/*
 * Decodes a GIF with Glide's GifDecoder and animates it by posting itself to this view as a
 * Runnable, one frame per run. setGif cancels any pending frame before replacing the decoder. The
 * decoder requests its frame bitmaps through obtain and hands them back through release.
 */
package at.valtano.weatherinfo.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Shows the frames of a GIF in turn, each for its delay.
 */
public class GifDecoderView extends ImageView implements Runnable, GifDecoder.BitmapProvider {
    /**
     * The delay of a frame that gives none, as browsers show it.
     */
    private static final int MIN_DELAY = 100;

    /**
     * Replaced by each setGif; run reads it, so run must not be posted before the first setGif.
     */
    private GifDecoder decoder;

    public GifDecoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts showing the GIF's frames; false, showing nothing new, when the data is no GIF.
     */
    public boolean setGif(byte[] gif) {
        // Drops the pending frame of the previous GIF, so two loops never run at once.
        removeCallbacks(this);
        decoder = new GifDecoder(this);
        if (decoder.read(gif) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            return false;
        }
        // Shows the first frame at once on the calling thread; the later frames follow through
        // this view's posted callbacks.
        run();
        return true;
    }

    /**
     * Shows the next frame and schedules the one after it.
     */
    @Override
    public void run() {
        // Moves to the next frame and wraps past the last, so the animation repeats.
        decoder.advance();
        setImageBitmap(decoder.getNextFrame());
        if (decoder.getFrameCount() > 1) {
            // For example, a 20 ms delay is raised to 100 ms, while 500 ms stays; a single frame
            // is shown once and never rescheduled.
            postDelayed(this, Math.max(decoder.getNextDelay(), MIN_DELAY));
        }
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // Creates a new bitmap for every request.
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Bitmaps handed back are not kept for reuse.
     */
    @Override
    public void release(Bitmap bitmap) {
    }
}
