/*
 * Turns a toolbar translation animation into an RxJava Completable source. On each subscription it
 * animates the toolbar to the stored X and Y translations over the given duration. It then
 * completes the emitter from the animation's end action.
 */
package app.toolbar.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class ToolbarAnimationCompletable implements CompletableOnSubscribe {
    @NonNull
    public final com.pspdfkit.ui.toolbar.f toolbar;
    public final int translationX;
    public final int translationY;
    public final long duration;
    @NonNull
    public Interpolator interpolator = new LinearInterpolator();

    public ToolbarAnimationCompletable(@NonNull com.pspdfkit.ui.toolbar.f toolbar, int translationX, int translationY, long duration,
                                       @Nullable Interpolator interpolator) {
        this.toolbar = toolbar;
        this.translationX = translationX;
        this.translationY = translationY;
        this.duration = duration;
        // A null interpolator keeps the linear default, so playback runs at constant speed.
        if (interpolator != null) this.interpolator = interpolator;

    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        // The translations are absolute target values in pixels, not offsets added to the
        // toolbar's current position.
        ViewCompat.animate(toolbar)
                .translationX(translationX)
                .translationY(translationY)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(emitter::onComplete);
    }

}
