/*
 * Holds the color-grading sliders as static Settings, groups them into Features for display,
 * decides whether the effect needs to run, and packs the values into a byte buffer. Changes
 * through setEnabled, resetAll or any slider's callback increment version. isActive decides
 * whether BraneNixClient adds "g" to the combined pass id. pack writes 20 floats, 80 bytes, in a
 * fixed order, and some slots are combined or rescaled from several sliders instead of copied.
 */
package com.branenix.color;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The color grading post effect: exposure, gamma, vibrance, saturation,
 * temperature, tint, lift, gain, midtones, split saturation and a global
 * intensity blend.
 */
public final class ColorGrading {

    private ColorGrading() {}

    /**
     * Change counter; bump is the callback handed to every slider here, so slider edits advance it
     * along with setEnabled and resetAll.
     */
    private static int version = 0;

    public static void bump() {
        version++;
    }

    public static int version() {
        return version;
    }

    /**
     * Enabled by default, yet with fresh defaults isActive stays false, because every slider
     * except intensity starts at its default.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        bump();
    }

    public static void resetAll() {
        for (Setting s : allSettings()) s.reset();
        // Bumps once more after all resets, so the counter moves even when no slider changed.
        bump();
    }

    /** True when enabled, intensity is above zero and at least one other slider is off its default. */
    public static boolean isActive() {
        // Intensity is left out of the default check because on its own it changes nothing
        // visible. Example: intensity 0.5 with everything else at default gives false, and
        // intensity 0 gives false even with exposure at +1.
        if (!enabled || INTENSITY.get() <= 0f) return false;
        for (Setting s : allSettings()) {
            if (s != INTENSITY && !s.isDefault()) return true;
        }
        return false;
    }

    // %+.0f%% with a scale of 100 shows -1..1 as -100%..+100%.
    private static Setting pct(String key, String name, float min, float max, float def) {
        return new Setting(key, name, min, max, def, "%+.0f%%", 100f, 0.01f, ColorGrading::bump);
    }

    // -- Basic --
    public static final Setting EXPOSURE = new Setting("exposure", "Exposure", -2f, 2f, 0f,
            "%+.2f EV", 1f, 0.01f, ColorGrading::bump);
    public static final Setting GAMMA = pct("gamma", "Gamma", -1f, 1f, 0f);

    // -- Color --
    public static final Setting VIBRANCE = pct("vibrance", "Vibrance", -1f, 1f, 0f);
    public static final Setting SATURATION = pct("saturation", "Saturation", -1f, 1f, 0f);
    public static final Setting TEMPERATURE = pct("temperature", "Temperature (cool <-> warm)", -1f, 1f, 0f);
    public static final Setting TINT = pct("tint", "Tint (green <-> magenta)", -1f, 1f, 0f);

    // -- Shadows --
    public static final Setting LIFT_BRIGHTNESS = pct("lift_brightness", "Black Level", -1f, 1f, 0f);
    public static final Setting LIFT_R = pct("lift_r", "Shadow Red", -1f, 1f, 0f);
    public static final Setting LIFT_G = pct("lift_g", "Shadow Green", -1f, 1f, 0f);
    public static final Setting LIFT_B = pct("lift_b", "Shadow Blue", -1f, 1f, 0f);

    // -- Highlights --
    public static final Setting GAIN_BRIGHTNESS = pct("gain_brightness", "Highlight Brightness", -1f, 1f, 0f);
    public static final Setting GAIN_R = pct("gain_r", "Highlight Red", -1f, 1f, 0f);
    public static final Setting GAIN_G = pct("gain_g", "Highlight Green", -1f, 1f, 0f);
    public static final Setting GAIN_B = pct("gain_b", "Highlight Blue", -1f, 1f, 0f);

    // -- Midtones --
    public static final Setting MID_R = pct("mid_r", "Midtone Red", -1f, 1f, 0f);
    public static final Setting MID_G = pct("mid_g", "Midtone Green", -1f, 1f, 0f);
    public static final Setting MID_B = pct("mid_b", "Midtone Blue", -1f, 1f, 0f);

    // -- Independent Tones --
    public static final Setting SHADOW_SAT = pct("shadow_sat", "Shadow Saturation", -1f, 1f, 0f);
    public static final Setting HIGHLIGHT_SAT = pct("highlight_sat", "Highlight Saturation", -1f, 1f, 0f);

    // -- Blend --
    public static final Setting INTENSITY = new Setting("intensity", "Grading Intensity", 0f, 1f, 1f,
            "%.0f%%", 100f, 0.01f, ColorGrading::bump);

    // ---------------------------------------------------------------
    // Feature groups, each with its settings.
    // ---------------------------------------------------------------
    public static final List<Feature> FEATURES = List.of(
            new Feature("exposure", "Exposure", "Total light entering the frame",
                    "Controls the total amount of light. Scales midtones and highlights exponentially while keeping shadows relatively anchored.",
                    List.of(EXPOSURE)),
            new Feature("gamma", "Gamma", "Midtone curve, black/white points fixed",
                    "Adjusts the curve of the midtones without moving pure black or pure white. Great for seeing in dark areas without washing out the image.",
                    List.of(GAMMA)),
            new Feature("vibrance", "Vibrance", "Boost only the muted colors",
                    "Boosts saturation of muted colors while leaving already-intense colors alone, so nothing gets burnt out.",
                    List.of(VIBRANCE)),
            new Feature("saturation", "Saturation", "Overall color strength",
                    "Scales saturation of the entire image equally. -100% is black and white, +100% doubles color strength.",
                    List.of(SATURATION)),
            new Feature("temperature", "Temperature", "Cool blue <-> warm amber",
                    "Shifts the whole image toward amber (warm) or blue/cyan (cool) to mimic different times of day or light sources.",
                    List.of(TEMPERATURE)),
            new Feature("tint", "Tint", "Green <-> magenta balance",
                    "Shifts the image along the axis perpendicular to temperature: toward magenta or toward green.",
                    List.of(TINT)),
            new Feature("lift", "Lift (Shadows)", "Black level and shadow color",
                    "Adjusts brightness and color of only the darkest areas. Raise for faded vintage blacks, lower to crush shadows.",
                    List.of(LIFT_BRIGHTNESS, LIFT_R, LIFT_G, LIFT_B)),
            new Feature("gain", "Gain (Highlights)", "Brightness and color of highlights",
                    "Controls brightness and tint of the brightest pixels: sun, sky, light sources. Shadows stay untouched.",
                    List.of(GAIN_BRIGHTNESS, GAIN_R, GAIN_G, GAIN_B)),
            new Feature("midtones", "Midtones (Balance)", "Color balance of middle tones",
                    "Shifts the core colors of standard blocks without destroying the extreme darks or extreme brights.",
                    List.of(MID_R, MID_G, MID_B)),
            new Feature("split_saturation", "Shadow / Highlight Sat.", "Separate saturation for dark and bright",
                    "Two independent saturation controls: e.g. keep dark caves black-and-white while the surface stays vivid.",
                    List.of(SHADOW_SAT, HIGHLIGHT_SAT)),
            new Feature("intensity", "Opacity / Intensity", "0% = vanilla, 100% = fully graded",
                    "Global blend between the raw vanilla frame and your fully color-graded frame.",
                    List.of(INTENSITY))
    );

    /** Every slider across all features, in display order (used for save/load). */
    public static List<Setting> allSettings() {
        // Builds a fresh list on every call, and isActive calls it every client tick through
        // BraneNixClient.desired.
        List<Setting> all = new ArrayList<>();
        for (Feature f : FEATURES) all.addAll(f.settings());
        return all;
    }

    /** Writes the grading values in the shader's uniform layout. */
    public static void pack(ByteBuffer b) {
        // The buffer order is the contract: saturation sits between the lift and gain groups, not
        // in feature order, so reordering these writes changes what every slot means to the
        // reader.
        b.putFloat(EXPOSURE.get());
        // The slider in -1..1 becomes a factor 2^g: -1 gives 0.5, 0 gives 1, and +1 gives 2.
        b.putFloat((float) Math.pow(2.0, GAMMA.get()));
        b.putFloat(VIBRANCE.get());
        b.putFloat(INTENSITY.get());
        b.putFloat(TEMPERATURE.get());
        b.putFloat(TINT.get());
        b.putFloat(SHADOW_SAT.get());
        b.putFloat(HIGHLIGHT_SAT.get());
        // Each lift channel adds black level to that channel and scales by 0.25, giving -0.5..0.5;
        // brightness 0.4 with red 0.2 gives 0.15.
        b.putFloat((LIFT_BRIGHTNESS.get() + LIFT_R.get()) * 0.25f);
        b.putFloat((LIFT_BRIGHTNESS.get() + LIFT_G.get()) * 0.25f);
        b.putFloat((LIFT_BRIGHTNESS.get() + LIFT_B.get()) * 0.25f);
        b.putFloat(SATURATION.get());
        // Gain uses the same sum scaled by 0.5, giving -1..1; brightness 0.4 with green 0.2 gives
        // 0.3.
        b.putFloat((GAIN_BRIGHTNESS.get() + GAIN_R.get()) * 0.50f);
        b.putFloat((GAIN_BRIGHTNESS.get() + GAIN_G.get()) * 0.50f);
        b.putFloat((GAIN_BRIGHTNESS.get() + GAIN_B.get()) * 0.50f);
        // A zero fills out the gain group to four floats; the midtone group ends the same way.
        b.putFloat(0.0f);
        // Midtones are scaled by 0.3, so each channel lies in -0.3..0.3.
        b.putFloat(MID_R.get() * 0.30f);
        b.putFloat(MID_G.get() * 0.30f);
        b.putFloat(MID_B.get() * 0.30f);
        b.putFloat(0.0f);
    }
}
