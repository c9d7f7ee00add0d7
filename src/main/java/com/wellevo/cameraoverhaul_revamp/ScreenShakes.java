/*
 * Combines active camera shakes into pitch, yaw and roll offsets. play() stamps a Shake with the
 * current time and adds it to a fixed pool of 32. update(), given the camera position, removes
 * finished shakes and weights each remaining one by its trauma, a quadratic fade over its length
 * and, if it has a position, a quadratic fade over distance. It then sums simplex noise samples.
 * The results land in package-private statics that are read elsewhere in the package, with time
 * taken from CameraSystem.time().
 */
package com.wellevo.cameraoverhaul_revamp;

import org.joml.SimplexNoise;

public final class ScreenShakes {

    /**
     * An x of NaN means the shake has no position and gets no distance falloff; start is set by
     * play().
     */
    public static final class Shake {
        public double trauma = 0.5;
        public double radius = 10.0;
        public double frequency = 1.0;
        public double length = 2.0;
        public double x = Double.NaN;
        public double y;
        public double z;
        double start;

        public Shake at(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }

    public static final Shake HAND_SWING = new Shake();

    static double pitch;
    static double yaw;
    static double roll;

    private static final Shake[] active = new Shake[32];
    private static int count;

    private ScreenShakes() {
    }

    /**
     * Playing a shake that is already active only restarts its timer; when all 32 slots are full,
     * slot 0 is overwritten.
     */
    public static void play(Shake shake) {
        shake.start = CameraSystem.time();
        for (int i = 0; i < count; i++) {
            if (active[i] == shake) return;
        }

        if (count < active.length) {
            active[count++] = shake;
        } else {
            active[0] = shake;
        }
    }

    static void update(double cameraX, double cameraY, double cameraZ) {
        Config.General general = Config.get().general;
        double time = CameraSystem.time();
        float sampleBase = (float) (time * general.screenShakesMaxFrequency);
        double xSum = 0;
        double ySum = 0;
        double zSum = 0;
        double weightSum = 0;

        int i = 0;
        while (i < count) {
            Shake shake = active[i];
            // A length of zero or less counts as finished at once.
            double progress = shake.length > 0 ? (time - shake.start) / shake.length : 1;

            if (progress >= 1) {
                // Swap-remove: the last shake moves into slot i, and i stays put so that shake is
                // checked next.
                active[i] = active[--count];
                active[count] = null;
                continue;
            }

            i++;

            double falloff = 1 - progress;
            // E.g. trauma 0.5 at progress 0.5 gives 0.5 × 0.5² = 0.125.
            double weight = CameraSystem.clamp01(shake.trauma) * falloff * falloff;

            if (!Double.isNaN(shake.x)) {
                double distance = Math.sqrt((cameraX - shake.x) * (cameraX - shake.x)
                        + (cameraY - shake.y) * (cameraY - shake.y)
                        + (cameraZ - shake.z) * (cameraZ - shake.z));
                // E.g. distance 5 with radius 10 gives (1 − 0.5)² = 0.25; at or beyond the radius
                // the weight is 0.
                double spatialFalloff = 1 - Math.min(1, distance / shake.radius);
                weight *= spatialFalloff * spatialFalloff;
            }

            // The negated test also skips NaN weights.
            if (!(weight > 0)) continue;

            // The fixed second coordinates give each axis its own noise track from the same time
            // value.
            float t = sampleBase * (float) shake.frequency;
            xSum += SimplexNoise.noise(t, -69) * weight;
            ySum += SimplexNoise.noise(t, -420) * weight;
            zSum += SimplexNoise.noise(t, -1337) * weight;
            weightSum += weight;
        }

        // Dividing only above 1 keeps weak shakes weak, while several strong ones average instead
        // of adding up; e.g. weights 0.8 and 0.6 are divided by 1.4.
        if (weightSum > 1) {
            xSum /= weightSum;
            ySum /= weightSum;
            zSum /= weightSum;
        }

        double intensity = general.screenShakesMaxIntensity;
        pitch = xSum * intensity;
        yaw = ySum * intensity;
        roll = zSum * intensity;
    }
}
