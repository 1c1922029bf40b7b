/*
 * Defines the Edit Mode sliders as static Settings grouped into eight Features, plus an enable
 * flag, a preview flag and a change counter. Each slider's callback, setEnabled and resetAll
 * increment version, and setEnabled also resets EditState. BraneNixClient adds "e" to the combined
 * pass id while isActive is true, resets EditState every tick while it is false, and clears
 * preview when field_1755 is null. All setting keys carry an "ed_" prefix, which keeps them apart
 * from the other tabs' keys in the shared config object.
 */
package com.branenix.color;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit Mode settings: beat-synced edit effects on top of the screen
 * (flashes, jolts, pulses, motion blur, color pop, glitches, overlays).
 */
public final class EditMode {

    private EditMode() {}

    private static int version = 0;

    public static void bump() {
        version++;
    }

    public static int version() {
        return version;
    }

    /**
     * Off by default, so the tab stays inactive until setEnabled(true) runs, for example from
     * VisualsConfig.load.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        // EditState is reset on every toggle, whether the tab is turned on or off.
        EditState.reset();
        bump();
    }

    /** GUI preview flag; cleared every tick while no screen is open. */
    public static boolean preview = false;

    public static void resetAll() {
        for (Setting s : allSettings()) s.reset();
        bump();
    }

    /** True when enabled and the overall intensity is above zero. */
    public static boolean isActive() {
        // Unlike ColorGrading there is no default check, so enabling with default values runs the
        // effect at once, because default intensity is 1.0; only an intensity of exactly 0 turns
        // it off while enabled.
        return enabled && ED_INTENSITY.get() > 0f;
    }

    private static Setting s(String key, String name, float min, float max, float def,
                             String fmt, float scale, float step) {
        // Every slider built here gets bump as its callback, so editing any of them advances
        // version.
        return new Setting(key, name, min, max, def, fmt, scale, step, EditMode::bump);
    }

    // -- Master & Beat --
    public static final Setting ED_INTENSITY = s("ed_intensity", "Overall Intensity", 0f, 1.5f, 1.0f, "%.0f%%", 100f, 0.01f);
    /**
     * Step 1 keeps whole BPM values; at the default of 128 BPM one beat lasts 60/128, about 0.47
     * s.
     */
    public static final Setting ED_BPM = s("ed_bpm", "Beat Speed (BPM)", 60f, 160f, 128f, "%.0f", 1f, 1f);
    /**
     * Range 0..1 with step 1 leaves exactly the values 0 and 1, one per listed label; the default
     * of 1 matches "Every beat".
     */
    public static final Setting ED_BEAT_DIV = s("ed_beat_div", "Beat Division", 0f, 1f, 1f,
            "ENUM:Every 2 beats,Every beat", 1f, 1f);
    public static final Setting ED_BEAT_DECAY = s("ed_beat_decay", "Pulse Length", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);

    // -- Flash --
    public static final Setting ED_FLASH = s("ed_flash", "Flash Intensity", 0f, 1f, 0.45f, "%.0f%%", 100f, 0.01f);
    /**
     * Range 0..4 with step 1 leaves five values, matching the five labels.
     */
    public static final Setting ED_FLASH_COLOR = s("ed_flash_color", "Flash Color", 0f, 4f, 0f,
            "ENUM:White,Warm,Cool,Rainbow,Black", 1f, 1f);
    public static final Setting ED_FLASH_CHANCE = s("ed_flash_chance", "Flash Chance", 0f, 1f, 1.0f, "%.0f%%", 100f, 0.01f);

    // -- Camera Jolt --
    public static final Setting ED_JOLT = s("ed_jolt", "Jolt Strength", 0f, 3f, 1.0f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_STIFF = s("ed_stiff", "Spring Stiffness", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_DAMP = s("ed_damp", "Bounce Damping", 0f, 1f, 0.35f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_ROLL = s("ed_roll", "Tilt (Roll) Jolt", 0f, 2f, 0.8f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_KICK = s("ed_kick", "Zoom Kick on Move", 0f, 2f, 0.6f, "%.0f%%", 100f, 0.01f);

    // -- Motion Blur --
    public static final Setting ED_MB = s("ed_mb", "Blur Strength", 0f, 3f, 1.2f, "%.0f%%", 100f, 0.01f);
    /**
     * The range is 0..0.3, which displays as 0%..30% at scale 100.
     */
    public static final Setting ED_MB_LEN = s("ed_mb_len", "Max Blur Length", 0f, 0.3f, 0.12f, "%.0f%%", 100f, 0.01f);
    /**
     * Whole sample counts from 6 to 32, shown raw, with a default of 14.
     */
    public static final Setting ED_MB_SAMPLES = s("ed_mb_samples", "Samples (quality)", 6f, 32f, 14f, "%.0f", 1f, 1f);
    public static final Setting ED_MB_RADIAL = s("ed_mb_radial", "Beat Zoom Blur", 0f, 1f, 0.4f, "%.0f%%", 100f, 0.01f);

    // -- Zoom Pulse --
    public static final Setting ED_ZOOM = s("ed_zoom", "Pulse Amount", 0f, 0.3f, 0.05f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_SHAKE = s("ed_shake", "Beat Shake", 0f, 1f, 0.3f, "%.0f%%", 100f, 0.01f);

    // -- Color Pop --
    public static final Setting ED_CONTRAST = s("ed_contrast", "Contrast", 0f, 1f, 0.25f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_SAT = s("ed_sat", "Saturation Boost", 0f, 1f, 0.35f, "%.0f%%", 100f, 0.01f);
    /**
     * The default of 0 leaves the hue cycle off until it is raised.
     */
    public static final Setting ED_HUE = s("ed_hue", "Hue Cycle", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_VIG = s("ed_vig", "Vignette", 0f, 1f, 0.35f, "%.0f%%", 100f, 0.01f);

    // -- Chromatic & Glitch --
    public static final Setting ED_CA = s("ed_ca", "Chromatic Aberration", 0f, 1f, 0.45f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_RGB_BEAT = s("ed_rgb_beat", "RGB Split on Beat", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_GLITCH = s("ed_glitch", "Glitch Slices", 0f, 1f, 0.2f, "%.0f%%", 100f, 0.01f);

    // -- Overlays --
    public static final Setting ED_GRAIN = s("ed_grain", "Film Grain", 0f, 1f, 0.2f, "%.0f%%", 100f, 0.01f);
    /**
     * Scanlines start at 0, so this overlay is off by default.
     */
    public static final Setting ED_SCAN = s("ed_scan", "Scanlines", 0f, 1f, 0.0f, "%.0f%%", 100f, 0.01f);
    public static final Setting ED_SPEEDLINES = s("ed_speedlines", "Speed Lines", 0f, 1f, 0.3f, "%.0f%%", 100f, 0.01f);

    // ---------------------------------------------------------------
    // Feature groups, each with its settings.
    // ---------------------------------------------------------------
    public static final List<Feature> FEATURES = List.of(
            new Feature("ed_master", "Master & Beat", "Overall strength and beat speed",
                    "Overall Intensity scales every Edit Mode effect. Beat Speed sets the BPM that drives flashes, zoom pulses and glitches. Pulse Length sets how long each beat hit lingers. Max 160 BPM to keep flash rates safe.",
                    List.of(ED_INTENSITY, ED_BPM, ED_BEAT_DIV, ED_BEAT_DECAY)),
            new Feature("ed_flash", "Flash", "Screen flashes on the beat",
                    "WARNING: flashing lights. Flashes the whole screen on the beat. Chance sets how many beats flash. Black Flash dips to dark instead. Turn Intensity down or off if you are sensitive to flashing.",
                    List.of(ED_FLASH, ED_FLASH_COLOR, ED_FLASH_CHANCE)),
            new Feature("ed_jolt", "Camera Jolt", "Screen jolts when you move the camera",
                    "A spring reacts to how fast you turn: the picture jerks, overshoots and settles. Stiffness and Bounce Damping change the feel, Tilt adds roll, Zoom Kick punches in when you whip the camera.",
                    List.of(ED_JOLT, ED_STIFF, ED_DAMP, ED_ROLL, ED_KICK)),
            new Feature("ed_blur", "Motion Blur", "Heavy camera and beat blur",
                    "Directional blur from camera movement, plus radial zoom blur that bursts on every beat. Independent of the main Motion Blur tab.",
                    List.of(ED_MB, ED_MB_LEN, ED_MB_SAMPLES, ED_MB_RADIAL)),
            new Feature("ed_zoom", "Zoom Pulse", "Punch-in on every beat",
                    "The picture zooms in on each beat and eases back out. Beat Shake adds a small random camera hit per beat.",
                    List.of(ED_ZOOM, ED_SHAKE)),
            new Feature("ed_color", "Color Pop", "Contrast, saturation, hue, vignette",
                    "Punchy edit colors: extra contrast and saturation, an optional hue cycle that shifts on each beat, and a vignette.",
                    List.of(ED_CONTRAST, ED_SAT, ED_HUE, ED_VIG)),
            new Feature("ed_glitch", "Chromatic & Glitch", "RGB split and glitch slices",
                    "Chromatic aberration (red/blue fringing), an RGB split that hits on the beat, and horizontal glitch slices.",
                    List.of(ED_CA, ED_RGB_BEAT, ED_GLITCH)),
            new Feature("ed_overlay", "Overlays", "Grain, scanlines, speed lines",
                    "Film grain, CRT-style scanlines, and white speed lines that streak in from the edges when you whip the camera.",
                    List.of(ED_GRAIN, ED_SCAN, ED_SPEEDLINES))
    );

    /** Every slider across all features, in display order (used for save/load). */
    public static List<Setting> allSettings() {
        // Builds a new list on each call, flattened in feature order.
        List<Setting> all = new ArrayList<>();
        for (Feature f : FEATURES) all.addAll(f.settings());
        return all;
    }

}
