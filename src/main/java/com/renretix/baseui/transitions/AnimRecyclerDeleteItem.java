package com.renretix.baseui.transitions;

import android.view.View;

/**
 * Slides a list row out before it is removed; the listener hears when the slide ends.
 */
public final class AnimRecyclerDeleteItem {

    private static final long SLIDE_DURATION_MS = 300L;

    private AnimRecyclerDeleteItem() {
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Moves the view one width to the right while fading it out. Once the listener has run, the
     * view is put back in place, so a recycled row shows again.
     */
    public static void slideToRight(View view, AnimationEndListener animationEndListener) {
        view.animate()
                .translationX(view.getWidth())
                .alpha(0f)
                .setDuration(SLIDE_DURATION_MS)
                .withEndAction(() -> {
                    animationEndListener.onAnimationEnd();
                    view.setTranslationX(0f);
                    view.setAlpha(1f);
                });
    }
}
