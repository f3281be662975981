package com.norvozo.mguard.antivirus.boost.speed.master.supercleaner.Controller;

import android.view.animation.Interpolator;

/**
 * A damped bounce: overshoots 1, swings back and settles at 1. The amplitude sets how fast the
 * swings die down, the frequency how many there are.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
