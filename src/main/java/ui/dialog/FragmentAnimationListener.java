/*
 * Marks a MaskPicFragment as busy while an animation runs. suppressShake turns true when the
 * animation starts and false when it ends, and a repeat leaves it unchanged.
 */
package ui.dialog;

import android.view.animation.Animation;

import com.elrerel.illusion.himoji.main.module.edit.MaskPicFragment;

public final class FragmentAnimationListener implements Animation.AnimationListener
{
    public final MaskPicFragment fragment;
    
    public FragmentAnimationListener(final MaskPicFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.fragment.suppressShake = false;
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        this.fragment.suppressShake = true;
    }
}
