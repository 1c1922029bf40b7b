// Stand-in for the game's MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /**
     * Exact sine and cosine, where the game reads a lookup table.
     */
    public static float method_15374(float v) {
        return (float) Math.sin(v);
    }

    public static float method_15362(float v) {
        return (float) Math.cos(v);
    }

    public static float method_15363(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float method_15393(float degrees) {
        float f = degrees % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
