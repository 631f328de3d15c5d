/*
 * Same curve as EaseOutQuintInterpolator, (input - 1)^5 + 1, which maps 0 to 0 and 1 to 1.
 */
package zenvolor;

import android.view.animation.Interpolator;

public final class EaseOutQuintSecondInterpolator  implements Interpolator {
    public float getInterpolation(float input) {
        float f = input - 1.0f;
        return (f * (((f * f) * f) * f)) + 1.0f;
    }
}
