/*
 * Defines the motion-blur settings, grouped into named features, along with an enable flag and a
 * version counter. pack is called each time the blur uniform block is built: LiveBuffer.BLUR has
 * no version supplier, so that happens on every get. pack measures the yaw and pitch change since
 * its previous call, or makes up motion in preview mode. It turns that change into a
 * screen-fraction blur vector plus a radial amount, then applies a dead zone, frame-to-frame
 * smoothing and a radius cap. Tracking state carries over between calls until resetTracking clears
 * it.
 */
package com.branenix.color;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/** Full motion-blur control set: camera rotation, movement zoom, mask, weighting. */
public final class MotionBlur {
    private MotionBlur() {}

    /**
     * Raised by bump and read through version().
     */
    private static int version = 0;
    /**
     * When set, pack ignores the player and uses synthesized camera motion instead.
     */
    public static boolean preview = false;
    private static boolean enabled = false;

    // ---- dynamics (core) ----
    public static final Setting INTENSITY, MAX_RADIUS, SAMPLES, ROT_SENS, H_SCALE, V_SCALE,
            MOVE_STRENGTH, MOVE_THRESHOLD, SMOOTHING, DEAD_ZONE;
    // ---- focus mask ----
    public static final Setting CENTER_CLEAR, MASK_SOFT, EDGE_BOOST;
    // ---- style ----
    public static final Setting WEIGHTING, DITHER;

    public static final List<Feature> FEATURES;

    static {
        INTENSITY = pct("mb_intensity", "Intensity", 0f, 3f, 1f);
        // Uses the same percent format and callback as pct, but with a 0–0.25 range. Samples uses
        // a plain integer format with a step of 1.
        MAX_RADIUS = new Setting("mb_radius", "Max Blur Radius", 0f, 0.25f, 0.08f, "%.0f%%", 100f,
                0.01f, MotionBlur::bump);
        SAMPLES = new Setting("mb_samples", "Samples (quality)", 4f, 48f, 16f, "%.0f", 1f, 1f,
                MotionBlur::bump);
        ROT_SENS = pct("mb_rot_sens", "Rotation Sensitivity", 0f, 3f, 1f);
        H_SCALE = pct("mb_h_scale", "Horizontal Scale", 0f, 2f, 1f);
        V_SCALE = pct("mb_v_scale", "Vertical Scale", 0f, 2f, 1f);
        MOVE_STRENGTH = pct("mb_move_strength", "Movement (Zoom) Blur", 0f, 3f, 0.5f);
        MOVE_THRESHOLD = pct("mb_move_threshold", "Speed Threshold", 0f, 1f, 0.2f);
        SMOOTHING = pct("mb_smoothing", "Smoothing", 0f, 0.95f, 0.4f);
        DEAD_ZONE = pct("mb_dead_zone", "Dead Zone", 0f, 1f, 0.05f);
        CENTER_CLEAR = pct("mb_center_clear", "Clear Center Size", 0f, 0.9f, 0f);
        MASK_SOFT = pct("mb_mask_soft", "Center Softness", 0f, 1f, 0.5f);
        EDGE_BOOST = pct("mb_edge_boost", "Edge Boost", 0f, 3f, 0f);
        WEIGHTING = pct("mb_weighting", "Gaussian Weighting", 0f, 1f, 0.5f);
        DITHER = pct("mb_dither", "Dither (anti-banding)", 0f, 1f, 1f);

        FEATURES = List.of(
                new Feature("mb_intensity", "Intensity", "Overall blur strength",
                        "Master strength of the motion blur. 100% blurs by the full distance the camera moved this frame; 0% is off.",
                        List.of(INTENSITY)),
                new Feature("mb_radius", "Blur Radius", "Maximum blur length and quality",
                        "Max Blur Radius caps how long streaks can get (as % of the screen). Samples sets smoothness vs. performance.",
                        List.of(MAX_RADIUS, SAMPLES)),
                new Feature("mb_rotation", "Rotation", "Blur from turning the camera",
                        "How strongly mouse turning creates blur, with separate horizontal and vertical scaling.",
                        List.of(ROT_SENS, H_SCALE, V_SCALE)),
                new Feature("mb_movement", "Movement", "Zoom blur from moving forward",
                        "Radial blur that grows with forward speed (sprinting, elytra, riding). Threshold ignores slow walking.",
                        List.of(MOVE_STRENGTH, MOVE_THRESHOLD)),
                new Feature("mb_response", "Response", "Smoothing and dead zone",
                        "Smoothing blends blur over several frames to avoid flicker. Dead Zone ignores tiny camera movements.",
                        List.of(SMOOTHING, DEAD_ZONE)),
                new Feature("mb_mask", "Focus Mask", "Keep the center sharp",
                        "Clear Center Size keeps the middle of the screen unblurred, Softness feathers the edge of it, and Edge Boost adds extra blur toward the corners.",
                        List.of(CENTER_CLEAR, MASK_SOFT, EDGE_BOOST)),
                new Feature("mb_style", "Style", "Sample weighting and dithering",
                        "Gaussian Weighting favors samples near the pixel for a softer look. Dither hides banding at low sample counts.",
                        List.of(WEIGHTING, DITHER)));
    }

    /**
     * Builds a 0..max setting displayed as a percentage, with bump as its callback.
     */
    private static Setting pct(String key, String label, float min, float max, float def) {
        return new Setting(key, label, min, max, def, "%.0f%%", 100f, 0.01f, MotionBlur::bump);
    }

    /**
     * Builds a new list on each call, in FEATURES order.
     */
    public static List<Setting> allSettings() {
        List<Setting> all = new ArrayList<>();
        for (Feature f : FEATURES) all.addAll(f.settings());
        return all;
    }

    public static void bump() { version++; }
    public static int version() { return version; }

    public static boolean isEnabled() { return enabled; }
    /**
     * Clearing tracking here means the first pack afterwards cannot measure a rotation against
     * angles that were stored before the toggle.
     */
    public static void setEnabled(boolean value) { enabled = value; resetTracking(); bump(); }

    public static void resetAll() {
        for (Setting s : allSettings()) s.reset();
        bump();
    }

    public static boolean isActive() { return enabled && INTENSITY.get() > 0f; }

    private static boolean hasLast = false;
    private static float lastYaw, lastPitch;
    private static float smoothX, smoothY, smoothR;
    private static int frame = 0;

    public static void resetTracking() { hasLast = false; smoothX = 0; smoothY = 0; smoothR = 0; }

    public static void pack(ByteBuffer buffer) {
        class_310 mc = class_310.method_1551();

        float dYaw = 0f, dPitch = 0f;
        float forward = 0f;

        if (preview) {
            // synthesize a gentle look + move so the editor shows the effect
            double t = System.nanoTime() / 1e9;
            dYaw = (float) (4.0 * Math.sin(t * 1.3));
            dPitch = (float) (1.2 * Math.cos(t * 0.9));
            forward = (float) (0.28 * (0.5 + 0.5 * Math.sin(t * 0.7))); // eases blur in/out
            // Keeping hasLast false means that, after leaving preview, the first real pack only
            // records the angles instead of computing a jump.
            hasLast = false;
        } else {
            // camera rotation since the previous pack
            class_746 player = mc.field_1724;
            if (player != null) {
                float yaw = player.method_36454();
                float pitch = player.method_36455();
                if (hasLast) {
                    dYaw = class_3532.method_15393(yaw - lastYaw);
                    dPitch = pitch - lastPitch;
                }
                lastYaw = yaw;
                lastPitch = pitch;
                hasLast = true;
                // forward (zoom) blur from velocity along the look direction
                class_243 look = player.method_5720();
                class_243 vel = player.method_18798();
                // Only motion along the look direction counts, and moving backwards is clamped to
                // 0.
                forward = (float) Math.max(0, vel.method_1026(look));
            } else {
                hasLast = false;
            }
        }

        float fovV = mc.field_1690.method_41808().method_41753().intValue();
        float aspect = (float) mc.method_22683().method_4489()
                / Math.max(1, mc.method_22683().method_4506());
        // Horizontal FOV from vertical: with 70° and a 16:9 aspect, tan35° × 1.778 ≈ 1.245, giving
        // about 102.4°.
        float fovH = (float) Math.toDegrees(2.0 * Math.atan(Math.tan(Math.toRadians(fovV) / 2.0) * aspect));

        float intensity = INTENSITY.get();
        float rot = ROT_SENS.get() * intensity;
        // Rotation becomes a fraction of the screen: turning 10° at 102.4° horizontal FOV with
        // everything at 100% gives blurX ≈ -0.098.
        float blurX = -dYaw / fovH * rot * H_SCALE.get();
        float blurY = dPitch / fovV * rot * V_SCALE.get();

        // dead zone
        float len = (float) Math.hypot(blurX, blurY);
        float dead = DEAD_ZONE.get() * 0.01f;
        // The threshold is DEAD_ZONE × 0.01, so the default is 0.0005. Longer vectors are
        // shortened by that amount, not scaled: a length of 0.002 keeps 75% of its size.
        if (len <= dead) { blurX = 0; blurY = 0; }
        else { float k = (len - dead) / len; blurX *= k; blurY *= k; }

        // The threshold is scaled by 0.3, so the default ignores forward speeds up to 0.06. For
        // example, speed 0.5 with default strength gives 0.44 × 0.5 × 0.35 ≈ 0.077.
        float blurR = Math.max(0f, forward - MOVE_THRESHOLD.get() * 0.3f)
                * MOVE_STRENGTH.get() * intensity * 0.35f;

        // smoothing
        float sm = SMOOTHING.get();
        // Exponential smoothing applied per pack call: 0 uses only the new value, and 0.95 keeps
        // 95% of the previous one.
        smoothX = smoothX * sm + blurX * (1f - sm);
        smoothY = smoothY * sm + blurY * (1f - sm);
        smoothR = smoothR * sm + blurR * (1f - sm);

        // clamp by max radius
        float maxR = MAX_RADIUS.get();
        float outX = smoothX, outY = smoothY;
        float outLen = (float) Math.hypot(outX, outY);
        // Only the output is clamped, with its direction kept; the smoothed state stays unclamped.
        // The radial amount may reach twice the max radius.
        if (outLen > maxR && outLen > 0f) { float k = maxR / outLen; outX *= k; outY *= k; }
        float outR = Math.min(smoothR, maxR * 2f);

        // The frame counter wraps within 0..1023.
        frame = (frame + 1) & 1023;

        // Twelve floats, 48 bytes, which is the size LiveBuffer allocates for BlurConfig. The
        // order is: blur x and y, radial amount, padding, samples, centre clear, softness, edge
        // boost, weighting, dither, a zero, and the frame counter.
        buffer.putFloat(outX);
        buffer.putFloat(outY);
        buffer.putFloat(outR);
        buffer.putFloat(0f);                       // pad
        buffer.putFloat(SAMPLES.get());
        buffer.putFloat(CENTER_CLEAR.get());
        buffer.putFloat(MASK_SOFT.get());
        buffer.putFloat(EDGE_BOOST.get());
        buffer.putFloat(WEIGHTING.get());
        buffer.putFloat(DITHER.get());
        buffer.putFloat(0f);
        buffer.putFloat(frame);
    }
}
