/*
 * Holds one bounded float value with a default, a snapping step, a display format and a change
 * callback. set() is the only place that writes value after construction. It snaps the input to a
 * multiple of step, clamps it into [min, max], and runs onChange only when the stored value
 * actually differs. reset() and setNormalized() both go through set(). display() renders either a
 * named option or a scaled, formatted number.
 */
package com.branenix.color;

import java.util.Locale;

public final class Setting {

    public final String key;
    public final String label;
    public final float min;
    public final float max;
    public final float def;
    private final String format;     // printf pattern, or "ENUM:A,B" for named options
    private final float displayScale;
    private final float step;

    private float value;
    private final Runnable onChange;

    /** displayScale multiplies the raw value when showing it (e.g. 0-1 -> 100 for %). */
    public Setting(String key, String label, float min, float max, float def,
                   String format, float displayScale, float step, Runnable onChange) {
        this.key = key;
        this.label = label;
        this.min = min;
        this.max = max;
        this.def = def;
        this.format = format;
        this.displayScale = displayScale;
        this.step = step;
        this.onChange = onChange;
        this.value = def;
    }

    public float get() {
        return value;
    }

    public boolean isDefault() {
        // Uses a tolerance of half a step, e.g. within 0.005 when step is 0.01.
        return Math.abs(value - def) < step * 0.5f;
    }

    public void set(float v) {
        // Snap first, then clamp, so bounds that are not multiples of step still hold; with step
        // 0.01, 0.237 becomes 0.24.
        float snapped = Math.round(v / step) * step;
        float clamped = Math.max(min, Math.min(max, snapped));
        // Exact comparison skips the callback when the value does not change.
        if (clamped != value) {
            value = clamped;
            onChange.run();
        }
    }

    public void reset() {
        set(def);
    }

    public double normalized() {
        return (double) (value - min) / (max - min);
    }

    /**
     * Inverse of normalized(), still snapped and clamped, e.g. with min 0.5 and max 5, n = 0.5
     * gives 2.75.
     */
    public void setNormalized(double n) {
        set((float) (min + n * (max - min)));
    }

    public String display() {
        if (format.startsWith("ENUM:")) {
            String[] opts = format.substring(5).split(",");
            // The index is clamped so a value outside the list still shows the first or last
            // label.
            int idx = Math.max(0, Math.min(opts.length - 1, Math.round(value)));
            return opts[idx];
        }
        // Locale.ROOT keeps the decimal separator the same regardless of system locale.
        return String.format(Locale.ROOT, format, value * displayScale);
    }
}
