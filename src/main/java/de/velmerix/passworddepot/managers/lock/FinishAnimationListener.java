/*
 * An Animator.AnimatorListener base whose subclasses implement only onAnimationEnd; the start,
 * cancel and repeat callbacks do nothing.
 */
package de.velmerix.passworddepot.managers.lock;

import android.animation.Animator;

public abstract class FinishAnimationListener implements Animator.AnimatorListener {

    @Override
    public abstract void onAnimationEnd(Animator animator);

    // Other callbacks do nothing

    @Override
    public void onAnimationStart(Animator animator) { }
    @Override
    public void onAnimationCancel(Animator animator) { }
    @Override
    public void onAnimationRepeat(Animator animator) { }
}
