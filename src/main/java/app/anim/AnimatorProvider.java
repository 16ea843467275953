/*
 * Contract for building the animators to run on a given view.
 */
package app.anim;

import android.animation.Animator;
import android.view.View;

// 动画

public interface AnimatorProvider {

    Animator[] createAnimators(View view);
}
