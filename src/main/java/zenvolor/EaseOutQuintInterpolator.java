/*
 * Interpolator that computes (input - 1)^5 + 1, which rises fast and then flattens; 0.5 maps to
 * 0.96875.
 */
package zenvolor;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        float f = input - 1.0f;
        return (f * (((f * f) * f) * f)) + 1.0f;
    }
}
