/*
 * Stand-in for android-gif-drawable's GifDrawable, whose native decoder cannot load on a JVM host: it shows
 * the GIF's first frame as a still drawable and keeps only the playing state.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GifDrawable extends DrawableWrapper implements Animatable {

    private volatile boolean playing;

    public GifDrawable(Drawable frame) {
        super(frame);
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * A still frame has no other position to go to.
     */
    public void seekTo(int position) {
    }
}
