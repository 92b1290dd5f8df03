// Stand-in for StepView's animator listener (com.shuhart.stepview), which no registry serves: an
// Animator.AnimatorListener whose methods do nothing, so callers override only those they need.
package com.shuhart.stepview.animation;

import android.animation.Animator;

public class AnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
