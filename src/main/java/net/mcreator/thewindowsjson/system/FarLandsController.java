package net.mcreator.thewindowsjson.system;

public class FarLandsController {

    private static final double FAR_LANDS_START = 12000.0; // Distance where distortion begins
    private static final double RAMP_DISTANCE = 8000.0;    // Distance over which distortion grows
    private static final double MAX_SHIFT_BLOCKS = 256.0;  // Maximum shift in blocks

    /**
     * Returns true if the given coordinate is beyond the Far Lands distance threshold.
     */
    public static boolean isFarLands(double x, double z) {
        // The boundary is a square: either axis alone reaching 12000 counts. This matches the
        // max-of-axes distance used for strength.
        return Math.abs(x) >= FAR_LANDS_START || Math.abs(z) >= FAR_LANDS_START;
    }

    /**
     * Returns a normalized distortion strength (0.0 to 1.0) based on distance from origin.
     * 0.0 = before the Far Lands start (normal terrain)
     * 1.0 = maximum distortion (deep in The Windows json)
     */
    public static double getDistortionStrength(double x, double z) {
        double distance = Math.max(Math.abs(x), Math.abs(z));
        if (distance < FAR_LANDS_START) return 0.0;

        // Power curve: slow at first, builds quickly
        double progress = (distance - FAR_LANDS_START) / RAMP_DISTANCE;
        // Example: distance 16000 gives progress 0.5 and strength 0.25. From 20000 outward the
        // strength stays at 1.0.
        progress = Math.max(0.0, Math.min(1.0, progress));
        // Quadratic ease-in
        return progress * progress;
    }

    /**
     * Returns the Y-level shift to apply at a given (x, z).
     * Returns 0 if outside Far Lands.
     * Positive = shift surface up, Negative = shift surface down.
     */
    public static int getShift(double x, double z) {
        double strength = getDistortionStrength(x, z);
        if (strength <= 0.0) return 0;

        // A pseudo-random but deterministic value using simple hashing on coords
        long seed = ((long) Math.floor(x) * 341873128712L) ^ ((long) Math.floor(z) * 132897987541L);
        seed ^= seed >> 13;
        seed *= 1274126177L;
        seed ^= seed >> 16;

        // Normalize seed to -1..1
        double noise = ((seed & 0xFFFF) / (double) 0xFFFF) * 2.0 - 1.0;

        // Apply distortion curve (use pow to sharpen)
        noise = Math.pow(Math.abs(noise), 0.7) * Math.signum(noise);

        // The result stays within ±256 × strength, e.g. ±64 at strength 0.25.
        return (int) Math.round(noise * MAX_SHIFT_BLOCKS * strength);
    }

    /**
     * Returns the Far Lands start distance for external reference.
     */
    public static double getFarLandsStart() {
        return FAR_LANDS_START;
    }
}
