/*
 * Holds the whole effect configuration as static, process-wide state: every Setting constant is
 * built through one helper that hands it a reference to bump, and the constants are grouped into
 * Features and then into the five named Groups in GROUPS. A global enabled flag and an int version
 * counter are shared by all callers. setEnabled, resetGroup and resetAll each advance the counter,
 * and bump stays public so it can also be reached through each Setting's callback. allSettings
 * flattens GROUPS in declaration order. isActive combines the enabled flag with a scan that
 * compares current values against their defaults, reporting whether any zero-default setting has
 * been raised.
 */
package com.branenix.color;

import java.util.ArrayList;
import java.util.List;

/**
 * Final and never instantiated, so the flag, counter and settings below exist as a single copy;
 * nothing here synchronizes access to them.
 */
public final class Shaders {
    private Shaders() {}

    /**
     * Change counter advanced only by bump and only ever incremented, so two readings that differ
     * mean at least one bump happened between them.
     */
    private static int version = 0;
    /**
     * Starts false, so isActive returns false until setEnabled(true) is called, whatever the
     * settings hold.
     */
    private static boolean enabled = false;

    /**
     * Pairs a heading with its features; resetGroup works at this granularity, and GROUPS fixes
     * both the group order and the order of features inside each group.
     */
    public record Group(String name, List<Feature> features) {}

    /**
     * Single factory for every constant below, so each Setting receives the same change callback;
     * the arguments run key, label, min, max, default, format, scale, step.
     */
    private static Setting s(String key, String label, float min, float max, float def, String fmt, float scale, float step) {
        // The method reference to bump is the last constructor argument, so any call the Setting
        // makes through it advances the shared version.
        return new Setting(key, label, min, max, def, fmt, scale, step, Shaders::bump);
    }

    // --- Colored Light (coloured light maps approximation) ---
    public static final Setting CL_STRENGTH = s("fx_cl_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    /**
     * isActive only counts settings whose default is exactly 0; radius and vividness here default
     * to 1 and 0.8, so moving them alone never reports activity, and in this section only
     * CL_STRENGTH can.
     */
    public static final Setting CL_RADIUS = s("fx_cl_radius", "Light Radius", 0.25f, 2f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting CL_SAT = s("fx_cl_sat", "Color Vividness", 0f, 1f, 0.8f, "%.0f%%", 100f, 0.01f);
    // --- Variable Shadow Softness ---
    public static final Setting SH_STRENGTH = s("fx_sh_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    /**
     * Uses a unit-suffixed format with scale 1: in this file every "%.0f%%" format is paired with
     * scale 100 and every other format, ENUM ones included, with scale 1, so keep that pairing
     * when adding settings.
     */
    public static final Setting SH_RADIUS = s("fx_sh_radius", "Shadow Reach", 0.25f, 4f, 1.5f, "%.2f blocks", 1f, 0.01f);
    public static final Setting SH_SOFT = s("fx_sh_soft", "Softness", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    // --- God Rays ---
    public static final Setting GR_STRENGTH = s("fx_gr_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting GR_LENGTH = s("fx_gr_length", "Ray Length", 0.1f, 1f, 0.6f, "%.0f%%", 100f, 0.01f);
    /**
     * A count rather than a fraction: whole-number range 8 to 48 with step 1 and a "%.0f" format,
     * defaulting to 24.
     */
    public static final Setting GR_SAMPLES = s("fx_gr_samples", "Samples (quality)", 8f, 48f, 24f, "%.0f", 1f, 1f);
    // --- Dynamic Handheld Lighting ---
    public static final Setting HH_STRENGTH = s("fx_hh_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting HH_RADIUS = s("fx_hh_radius", "Light Radius", 0.25f, 2f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting HH_FLICKER = s("fx_hh_flicker", "Flicker", 0f, 1f, 0.3f, "%.0f%%", 100f, 0.01f);
    // --- Subsurface Scattering ---
    public static final Setting SSS_STRENGTH = s("fx_sss_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    /**
     * Range starts at 1 rather than 0, running up to 16 with a default of 4 and a one-decimal
     * format.
     */
    public static final Setting SSS_TIGHT = s("fx_sss_tight", "Backlight Tightness", 1f, 16f, 4f, "%.1f", 1f, 0.01f);
    public static final Setting SSS_WARM = s("fx_sss_warm", "Warmth", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);

    // --- Volumetric Fog ---
    public static final Setting VF_DENSITY = s("fx_vf_density", "Density", 0f, 3f, 0f, "%.0f%%", 100f, 0.01f);
    /**
     * An absolute Y level from 0 to 200 in whole steps, defaulting to 75, unlike the fractional
     * settings around it.
     */
    public static final Setting VF_HEIGHT = s("fx_vf_height", "Fog Ceiling (Y)", 0f, 200f, 75f, "%.0f", 1f, 1f);
    public static final Setting VF_FALLOFF = s("fx_vf_falloff", "Height Falloff", 0.01f, 0.3f, 0.08f, "%.2f", 1f, 0.01f);
    public static final Setting VF_SWAMP = s("fx_vf_swamp", "Swamp Boost", 0f, 3f, 1.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting VF_BRIGHT = s("fx_vf_bright", "Brightness", 0f, 1.5f, 0.8f, "%.0f%%", 100f, 0.01f);
    // --- Dynamic Clouds ---
    public static final Setting CLD_STRENGTH = s("fx_cld_strength", "Opacity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting CLD_COVERAGE = s("fx_cld_coverage", "Coverage", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting CLD_HEIGHT = s("fx_cld_height", "Cloud Height", 80f, 400f, 180f, "%.0f", 1f, 1f);
    public static final Setting CLD_SPEED = s("fx_cld_speed", "Drift Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting CLD_WEATHER = s("fx_cld_weather", "Weather Reaction", 0f, 1f, 1f, "%.0f%%", 100f, 0.01f);
    // --- Wetness ---
    public static final Setting WET_STRENGTH = s("fx_wet_strength", "Intensity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WET_PUDDLES = s("fx_wet_puddles", "Puddles", 0f, 1f, 0.6f, "%.0f%%", 100f, 0.01f);
    public static final Setting WET_GLOSS = s("fx_wet_gloss", "Gloss", 0f, 1f, 0.6f, "%.0f%%", 100f, 0.01f);
    /**
     * ENUM formats list labels after the colon, and in every such setting here min is 0, max is
     * the label count minus one and step is 1 (two labels OFF,ON give 0 to 1). With a default of
     * 0, switching this ON makes isActive true even while WET_STRENGTH stays at 0.
     */
    public static final Setting WET_FORCE = s("fx_wet_force", "Force Wet (preview)", 0f, 1f, 0f, "ENUM:OFF,ON", 1f, 1f);
    // --- Rain Ripples ---
    public static final Setting RR_STRENGTH = s("fx_rr_strength", "Intensity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting RR_DENSITY = s("fx_rr_density", "Density", 0.05f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting RR_SCALE = s("fx_rr_scale", "Ring Size", 0.3f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting RR_SPEED = s("fx_rr_speed", "Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    // --- Northern Lights ---
    public static final Setting AU_STRENGTH = s("fx_au_strength", "Intensity", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting AU_SPEED = s("fx_au_speed", "Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting AU_COLOR = s("fx_au_color", "Color Shift", 0f, 1f, 0.4f, "%.0f%%", 100f, 0.01f);
    /**
     * Same zero-default ENUM shape, so Show Everywhere alone also counts as active.
     */
    public static final Setting AU_ALWAYS = s("fx_au_always", "Show Everywhere", 0f, 1f, 0f, "ENUM:OFF,ON", 1f, 1f);
    // --- Water Refraction & Reflection ---
    public static final Setting WR_REFLECT = s("fx_wr_reflect", "Reflection", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WR_REFRACT = s("fx_wr_refract", "Refraction", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WR_UNDER = s("fx_wr_under", "Underwater Distortion", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    // --- Wave Physics ---
    public static final Setting WV_STRENGTH = s("fx_wv_strength", "Intensity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WV_SPEED = s("fx_wv_speed", "Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting WV_SCALE = s("fx_wv_scale", "Wave Size", 0.2f, 4f, 1f, "%.2f", 1f, 0.01f);
    // --- Underwater Murkiness ---
    public static final Setting UM_STRENGTH = s("fx_um_strength", "Murkiness", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting UM_DARK = s("fx_um_dark", "Depth Darkening", 0f, 1f, 0.6f, "%.0f%%", 100f, 0.01f);
    public static final Setting UM_RANGE = s("fx_um_range", "Visibility (blocks)", 4f, 64f, 24f, "%.0f", 1f, 1f);
    public static final Setting UM_TINT = s("fx_um_tint", "Teal Tint", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    // --- Lava ---
    public static final Setting LV_GLOW = s("fx_lv_glow", "Glow", 0f, 3f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting LV_RADIUS = s("fx_lv_radius", "Glow Spread", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting LV_FLOW = s("fx_lv_flow", "Flow Distortion", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting LV_SPEED = s("fx_lv_speed", "Flow Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    // --- Waving Vegetation ---
    public static final Setting WG_STRENGTH = s("fx_wg_strength", "Intensity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WG_SPEED = s("fx_wg_speed", "Speed", 0f, 3f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting WG_SCALE = s("fx_wg_scale", "Sway Size", 0.2f, 4f, 1f, "%.2f", 1f, 0.01f);
    // --- Parallax Occlusion Mapping ---
    public static final Setting POM_STRENGTH = s("fx_pom_strength", "Intensity", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting POM_DEPTH = s("fx_pom_depth", "Depth", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    public static final Setting POM_SHADOW = s("fx_pom_shadow", "Cavity Shadows", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    // --- Cel-Shading Outline ---
    public static final Setting CEL_OUTLINE = s("fx_cel_outline", "Outline Strength", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting CEL_THICK = s("fx_cel_thick", "Thickness", 0.5f, 3f, 1f, "%.1f px", 1f, 0.01f);
    public static final Setting CEL_THRESH = s("fx_cel_thresh", "Edge Sensitivity", 0.01f, 0.3f, 0.08f, "%.0f%%", 100f, 0.01f);
    /**
     * Minimum and default are both 0, so any band count above 0 counts toward isActive even with
     * outline strength left at 0.
     */
    public static final Setting CEL_BANDS = s("fx_cel_bands", "Color Bands (0=off)", 0f, 12f, 0f, "%.0f", 1f, 1f);
    // --- Wind-Blown Particles ---
    public static final Setting WP_AMOUNT = s("fx_wp_amount", "Amount", 0f, 2f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting WP_WIND = s("fx_wp_wind", "Wind Strength", 0f, 2f, 1f, "%.0f%%", 100f, 0.01f);
    /**
     * The only setting with a step of 5; the span from 0 to 360 holds 72 such steps.
     */
    public static final Setting WP_DIR = s("fx_wp_dir", "Wind Direction", 0f, 360f, 45f, "%.0f deg", 1f, 5f);
    public static final Setting WP_GUST = s("fx_wp_gust", "Gustiness", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    /**
     * Has a zero default, yet isActive skips its whole feature by id, so choosing Spores never
     * counts; the same holds for WP_AMOUNT.
     */
    public static final Setting WP_TYPE = s("fx_wp_type", "Particle Type", 0f, 1f, 0f, "ENUM:Leaves,Spores", 1f, 1f);
    // --- Depth of Field ---
    public static final Setting DOF_STRENGTH = s("fx_dof_strength", "Max Blur", 0f, 1f, 0f, "%.0f%%", 100f, 0.01f);
    public static final Setting DOF_RANGE = s("fx_dof_range", "Focus Range", 0.05f, 1f, 0.3f, "%.0f%%", 100f, 0.01f);
    public static final Setting DOF_FAR = s("fx_dof_far", "Background Blur", 0f, 1f, 1f, "%.0f%%", 100f, 0.01f);
    public static final Setting DOF_NEAR = s("fx_dof_near", "Foreground Blur", 0f, 1f, 0.5f, "%.0f%%", 100f, 0.01f);
    // --- Focus ---
    public static final Setting DOF_AUTO = s("fx_dof_auto", "Focus Mode", 0f, 1f, 1f, "ENUM:Manual,Auto", 1f, 1f);
    /**
     * DOF_AUTO above defaults to 1 and no setting in the Focus section defaults to 0, so changing
     * focus settings alone never makes isActive true.
     */
    public static final Setting DOF_FOCUS = s("fx_dof_focus", "Manual Focus (blocks)", 1f, 64f, 8f, "%.0f", 1f, 1f);
    public static final Setting DOF_SPEED = s("fx_dof_speed", "Autofocus Speed", 0.02f, 1f, 0.15f, "%.0f%%", 100f, 0.01f);
    // --- Depth Calibration ---
    public static final Setting ADV_DEBUG = s("fx_adv_debug", "Depth View", 0f, 1f, 0f, "ENUM:OFF,Depth", 1f, 1f);
    /**
     * Three labels, hence max 2. ADV_DEBUG above has a zero default, so turning Depth View on
     * counts as active by itself, and so does any Depth Mode other than the first.
     */
    public static final Setting ADV_DEPTH = s("fx_adv_depth", "Depth Mode", 0f, 2f, 0f,
            "ENUM:Standard,0-1,Reverse-Z", 1f, 1f);

    /**
     * Built with List.of at every level, so the group list and the lists handed to each Group and
     * Feature are unmodifiable, and adding or removing throws UnsupportedOperationException.
     * Static fields initialize in textual order, so this must stay below every Setting constant it
     * names: placed above them it would see nulls, which List.of rejects with a
     * NullPointerException. Each constant above appears in exactly one Feature here.
     */
    public static final List<Group> GROUPS = List.of(
        new Group("Lighting & Shadows", List.of(
            new Feature("fx_colored_light", "Colored Light Maps", "Orange torches, blue soul fire",
                "Scans light-emitting blocks near you and adds their colored glow: warm orange for "
                + "torches, lanterns, fire and lava; cool blue for soul torches, soul lanterns and "
                + "soul fire. Done as screen-space point lights (no wall occlusion), not true light-map coloring.",
                List.of(CL_STRENGTH, CL_RADIUS, CL_SAT)),
            new Feature("fx_shadow_soft", "Variable Shadow Softness", "Contact shadows that fade with distance",
                "Vanilla has no shadow maps, so this is a screen-space contact shadow: occlusion is strong "
                + "right next to an occluder and fades softly with distance. Softness controls how quickly it fades.",
                List.of(SH_STRENGTH, SH_RADIUS, SH_SOFT)),
            new Feature("fx_god_rays", "God Rays", "Light beams through leaves and openings",
                "Screen-space crepuscular rays: light streams from the sun through gaps in leaves, "
                + "trees and cave openings. Only visible when the sun is in front of you.",
                List.of(GR_STRENGTH, GR_LENGTH, GR_SAMPLES)),
            new Feature("fx_handheld", "Dynamic Handheld Lighting", "Held torches light the area",
                "Torches, lanterns and other light-emitting blocks in either hand light up the surroundings "
                + "as you walk, with optional flicker.",
                List.of(HH_STRENGTH, HH_RADIUS, HH_FLICKER)),
            new Feature("fx_sss", "Subsurface Scattering", "Backlit leaves and ice glow",
                "Approximation: foliage-green and ice-blue surfaces glow softly when you look toward "
                + "the sun. It is detected by color, not by real block data.",
                List.of(SSS_STRENGTH, SSS_TIGHT, SSS_WARM))
        )),
        new Group("Atmosphere & Weather", List.of(
            new Feature("fx_vol_fog", "Volumetric Fog", "Thick low-lying mist",
                "Depth-based height fog: dense mist below a ceiling height that thins out above it, "
                + "with moving noise. Swamps get extra density automatically.",
                List.of(VF_DENSITY, VF_HEIGHT, VF_FALLOFF, VF_SWAMP, VF_BRIGHT)),
            new Feature("fx_clouds", "Dynamic Clouds", "Layered clouds that react to weather",
                "Draws three procedural cloud layers over the sky that drift with the wind and thicken "
                + "and darken in rain and storms. Turn vanilla Clouds OFF in Video Settings to avoid doubling.",
                List.of(CLD_STRENGTH, CLD_COVERAGE, CLD_HEIGHT, CLD_SPEED, CLD_WEATHER)),
            new Feature("fx_wetness", "Wetness Shaders", "Glossy surfaces and puddles in rain",
                "Upward-facing surfaces darken and gain a sky-reflecting sheen when it rains, with "
                + "noise-based puddles. Wetness builds up and dries slowly. Use Force Wet to preview.",
                List.of(WET_STRENGTH, WET_PUDDLES, WET_GLOSS, WET_FORCE)),
            new Feature("fx_ripples", "Custom Rain Ripples", "Concentric rings on water and puddles",
                "Animated expanding rings on upward-facing water and puddles during rain. Use Wetness "
                + "Force Wet to preview without rain.",
                List.of(RR_STRENGTH, RR_DENSITY, RR_SCALE, RR_SPEED)),
            new Feature("fx_aurora", "Northern Lights", "Shifting ribbons in the night sky",
                "Animated aurora curtains at night in cold biomes. Show Everywhere ignores biome and "
                + "time of day so you can see it anytime the sky is visible.",
                List.of(AU_STRENGTH, AU_SPEED, AU_COLOR, AU_ALWAYS))
        )),
        new Group("Water & Liquids", List.of(
            new Feature("fx_water_surface", "Water Refraction & Reflection", "Sky reflections and distortion",
                "Approximation: water is detected by color on upward-facing surfaces. Reflection mirrors "
                + "the sky with a Fresnel falloff and sun glint; Refraction distorts what you see through it; "
                + "Underwater Distortion wobbles the whole view while submerged.",
                List.of(WR_REFLECT, WR_REFRACT, WR_UNDER)),
            new Feature("fx_waves", "Wave Physics", "Undulating water surface",
                "Approximation: true vertex displacement needs block-shader replacement, so this animates "
                + "a screen-space wave distortion on detected water surfaces instead.",
                List.of(WV_STRENGTH, WV_SPEED, WV_SCALE)),
            new Feature("fx_murk", "Underwater Murkiness", "Depth-based darkness and fade",
                "While submerged, distant things fade into a deep teal, and the deeper you dive the "
                + "darker it gets.",
                List.of(UM_STRENGTH, UM_DARK, UM_RANGE, UM_TINT)),
            new Feature("fx_lava", "Lava Glow & Flow", "Emissive lava with slow flow",
                "Approximation: lava is detected by its bright orange color. It gets an emissive bloom "
                + "glow and a slow viscous texture distortion.",
                List.of(LV_GLOW, LV_RADIUS, LV_FLOW, LV_SPEED))
        )),
        new Group("Environment & Blocks", List.of(
            new Feature("fx_vegetation", "Waving Vegetation", "Swaying grass, leaves and crops",
                "Approximation: green foliage is detected by color and gently swayed in screen space with "
                + "the wind. It does not move real block geometry.",
                List.of(WG_STRENGTH, WG_SPEED, WG_SCALE)),
            new Feature("fx_pom", "Parallax Occlusion Mapping", "Fake 3D depth on flat textures",
                "Approximation: real POM needs per-block height maps. This uses texture brightness as a "
                + "height proxy to add view-angle parallax, relief shading and cavity shadows on nearby surfaces.",
                List.of(POM_STRENGTH, POM_DEPTH, POM_SHADOW)),
            new Feature("fx_cel", "Cel-Shading Outline", "Comic and anime look",
                "Draws clean black outlines wherever depth jumps (block and entity edges). Color Bands "
                + "optionally flattens lighting into cel steps (0 = off).",
                List.of(CEL_OUTLINE, CEL_THICK, CEL_THRESH, CEL_BANDS)),
            new Feature("fx_wind_particles", "Wind-Blown Particles", "Leaves and spores drift on the wind",
                "Spawns real client-side particles (falling leaves under leaf canopies, or spores) that are "
                + "pushed by a simulated wind. The wind direction and strength here are also used by clouds and vegetation sway.",
                List.of(WP_AMOUNT, WP_WIND, WP_DIR, WP_GUST, WP_TYPE))
        )),
        new Group("Camera & Post", List.of(
            new Feature("fx_dof", "Depth of Field", "Blur by distance from focus",
                "Blurs things in front of and behind the focus distance, based on real scene depth.",
                List.of(DOF_STRENGTH, DOF_RANGE, DOF_FAR, DOF_NEAR)),
            new Feature("fx_focus", "Focus", "Where the camera focuses",
                "Auto focus follows whatever your crosshair is pointing at (smoothly). Manual uses a fixed distance.",
                List.of(DOF_AUTO, DOF_FOCUS, DOF_SPEED)),
            new Feature("fx_calibration", "Depth Calibration", "Fix depth-based effects if they look wrong",
                "If fog, DoF or outlines look wrong, switch Depth View to Depth and check the picture: "
                + "nearby geometry should show repeating bands and the sky should be magenta. "
                + "Cycle Depth Mode until that is true.",
                List.of(ADV_DEBUG, ADV_DEPTH))
        ))
    );

    /**
     * Builds a fresh ArrayList on each call by walking groups, then features, then each feature's
     * settings, so order follows the declarations above; adding to or removing from the result
     * leaves GROUPS unchanged, though the Setting objects themselves are shared.
     */
    public static List<Setting> allSettings() {
        List<Setting> all = new ArrayList<>();
        for (Group g : GROUPS) for (Feature f : g.features()) all.addAll(f.settings());
        return all;
    }

    /**
     * Increments with no bound, so after Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE;
     * compare readings for inequality, not for order.
     */
    public static void bump() { version++; }
    public static int version() { return version; }

    public static boolean isEnabled() { return enabled; }
    /**
     * Bumps even when b equals the current value, so a repeated call with the same flag still
     * changes version.
     */
    public static void setEnabled(boolean b) { enabled = b; bump(); }

    /**
     * Calls reset on every setting of every feature in the group, then bumps once afterwards, so
     * version changes even for a group with no features.
     */
    public static void resetGroup(Group g) {
        for (Feature f : g.features()) for (Setting st : f.settings()) st.reset();
        bump();
    }
    /**
     * Delegates group by group, so version advances at least once per group: five times from these
     * calls alone with the five groups listed.
     */
    public static void resetAll() { for (Group g : GROUPS) resetGroup(g); }
    public static boolean isActive() {
        // Checked first, so a disabled state wins over any setting values.
        if (!enabled) return false;
        for (Group g : GROUPS) for (Feature f : g.features()) {
            // Matched by exact id string, so renaming "fx_wind_particles" in GROUPS would let its
            // Amount and Particle Type count again.
            if (f.id().equals("fx_wind_particles")) continue;
            for (Setting st : f.settings()) {
                // Compares def exactly against the literal defaults above and needs a strictly
                // positive current value. Example: GR_STRENGTH raised to 0.5 has def 0 and get
                // 0.5, so the method returns true at once; CL_RADIUS set to 2 has def 1 and is
                // passed over; a zero-default value at 0 or below never counts.
                if (st.def == 0f && st.get() > 0f) return true;
            }
        }
        // Reached when enabled but every zero-default setting outside the skipped feature reads 0
        // or less, which includes the case where all settings sit at their defaults.
        return false;
    }
}
