/*
 * Interpolator whose output starts at 0 and oscillates around 1 with decaying amplitude.
 */
package maha;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double damping = 1;
    public double frequency = 10;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    // 1 - e^(-t / damping) * cos(frequency * t)
    @Override
    public float getInterpolation(float v) {
        // With damping 1 and frequency 10, input 1 gives 1 - 0.368 × cos(10) ≈ 1.31.
        return (float) (1 + -1 * Math.pow(Math.E, -v / damping) * Math.cos(frequency * v));
    }
}
