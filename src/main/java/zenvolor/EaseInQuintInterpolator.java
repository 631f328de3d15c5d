/*
 * Interpolator that returns the input to the fifth power, so 0.5 maps to 0.03125.
 */
package zenvolor;

import android.view.animation.Interpolator;

public final class EaseInQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        return input * input * input * input * input;
    }
}
