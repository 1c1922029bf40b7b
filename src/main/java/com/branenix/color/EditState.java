package com.branenix.color;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Reactive userspace state — per-frame player dynamics (spring/jolt/motion blur/zoom) + beat
 * clock ({@code pulse}, {@code beatCount}, {@code beatRand}, {@code flashEnv}), time, speed and
 * aspect. Call {@link #update()} once per frame before packing then read the static fields.
 */
public final class EditState {
    private EditState() {
    }

    /** Seconds since this class was loaded. */
    public static float time;
    /** 1.0 on the beat, decays to 0 within one beat period (already `decay`-shaped). */
    public static float pulse;
    /** Running beat number, for stepping the randomness. */
    public static float beatCount;
    /** Per-beat pseudo-random in [0,1). */
    public static float beatRand;
    /** Envelope that jumps to 1 on some beats and decays fast (flash variety). */
    public static float flashEnv;

    // springy player state
    public static float joltX, joltY;
    public static float roll;
    public static float zoom = 1f;
    // motion blur trail
    public static float velX, velY;
    /** camera speed, 0..1 normalized (drives speed lines). */
    public static float speed;
    public static float aspect = 1.7778f;

    private static final long T0 = System.nanoTime();
    private static long last = T0;
    private static boolean hasLast;
    private static float lastYaw, lastPitch;

    // springs
    private static float px, py, vx, vy, pr, vr, pz, vz;
    private static float smx, smy, smSpeed;

    public static void reset() {
        hasLast = false;
        px = py = vx = vy = pr = vr = pz = vz = smx = smy = smSpeed = 0f;
    }

    private static float frac(double v) {
        return (float) (v - Math.floor(v));
    }

    /**
     * Call once per frame. Frame time comes from the gap since the previous call, so extra calls
     * shorten dt and speed up the springs.
     */
    public static void update() {
        class_310 mc = class_310.method_1551();
        long now = System.nanoTime();
        time = (now - T0) / 1e9f;
        // dt is clamped to 1..50 ms, so a stall or the first call cannot blow up the spring
        // integration.
        float dt = class_3532.method_15363((now - last) / 1e9f, 0.001f, 0.05f);
        last = now;
        float inten = EditMode.ED_INTENSITY.get();

        // ---- beat clock ----
        double bpm = EditMode.ED_BPM.get();
        // Only two beat divisions exist: full beats when the setting is above 0.5, otherwise half
        // rate.
        double div = EditMode.ED_BEAT_DIV.get() > 0.5f ? 1.0 : 0.5;
        // At 120 bpm with div 1, beatT = time * 2. Two beats per second, and phase runs 0..1
        // within each beat.
        double beatT = time * bpm / 60.0 * div;
        double fl = Math.floor(beatT);
        float phase = (float) (beatT - fl);
        // Wrapped to 0..1023 so the float stays exact and the sine hash input stays bounded.
        beatCount = (float) (fl % 1024.0);
        // The setting maps decay from 7 at 0 to 1.5 at 1. A higher exponent gives a sharper pulse.
        float decay = class_3532.method_16439(EditMode.ED_BEAT_DECAY.get(), 7f, 1.5f);
        pulse = (float) Math.pow(1f - phase, decay);
        // Depends only on beatCount, so it stays constant for a whole beat and changes on the
        // next.
        beatRand = frac(Math.sin(beatCount * 12.9898 + 78.233) * 43758.5453);
        // flash envelope fires on the share of beats given by the chance setting, otherwise silent
        flashEnv = beatRand < EditMode.ED_FLASH_CHANCE.get() ? pulse * pulse : 0f;

        // ---- player state ----
        float dYaw = 0f, dPitch = 0f;
        class_746 p = mc.field_1724;
        if (EditMode.preview) {
            double gate = Math.max(0.0, Math.sin(time * 0.6) + 0.3);
            dYaw = (float) (5.0 * Math.sin(time * 2.1) * gate);
            dPitch = (float) (2.0 * Math.cos(time * 1.7) * gate);
            // Clearing hasLast makes leaving preview skip one delta, so there is no jump from a
            // stale yaw.
            hasLast = false;
        } else if (p != null) {
            float yaw = p.method_36454();
            float pitch = p.method_36455();
            if (hasLast) {
                // The wrapped yaw difference keeps a turn across ±180 degrees a small step.
                dYaw = class_3532.method_15393(yaw - lastYaw);
                dPitch = pitch - lastPitch;
            }
            lastYaw = yaw;
            lastPitch = pitch;
            hasLast = true;
        } else {
            hasLast = false;
        }

        float fovV = mc.field_1690.method_41808().method_41753().intValue();
        // The height is floored at 1, so a minimized window never divides by zero.
        aspect = (float) mc.method_22683().method_4489() / Math.max(1, mc.method_22683().method_4506());
        // Horizontal FOV from vertical. For 70 degrees at 16:9: tan(35°)*1.778 ≈ 1.245, giving
        // about 102.5 degrees.
        float fovH = (float) Math.toDegrees(2.0 * Math.atan(Math.tan(Math.toRadians(fovV) / 2.0) * aspect));
        float ux = -dYaw / fovH;
        float uy = dPitch / fovV;
        float mag = (float) Math.hypot(ux, uy);

        float stiff = class_3532.method_16439(EditMode.ED_STIFF.get(), 80f, 400f);
        float zeta = class_3532.method_16439(EditMode.ED_DAMP.get(), 0.08f, 0.9f);
        // Critical-style damping 2ζ√k. For stiff 80 and ζ 0.08: 2*0.08*8.94 ≈ 1.43, which is very
        // springy.
        float damp = 2f * zeta * (float) Math.sqrt(stiff);

        float jolt = EditMode.ED_JOLT.get() * inten;
        vx += (ux * 40f) * jolt;
        vy += (uy * 40f) * jolt;
        vr += (dYaw * 0.0125f) * EditMode.ED_ROLL.get() * inten;
        vz += (mag * 18f) * EditMode.ED_KICK.get() * inten;

        // Two half-dt semi-implicit Euler steps. Velocity is updated before position, which keeps
        // stiff springs stable at 400.
        for (int i = 0; i < 2; i++) { // 2 substeps
            float h = dt * 0.5f;
            vx += (-stiff * px - damp * vx) * h;
            px += vx * h;
            vy += (-stiff * py - damp * vy) * h;
            py += vy * h;
            vr += (-stiff * pr - damp * vr) * h;
            pr += vr * h;
            vz += (-stiff * pz - damp * vz) * h;
            pz += vz * h;
        }
        // The clamps bound the visible offset, roll and zoom no matter how hard the kick.
        px = class_3532.method_15363(px, -0.1f, 0.1f);
        py = class_3532.method_15363(py, -0.1f, 0.1f);
        pr = class_3532.method_15363(pr, -0.2f, 0.2f);
        pz = class_3532.method_15363(pz, -0.1f, 0.25f);

        // screen shake — per-beat random offset scaled by the pulse
        float shake = EditMode.ED_SHAKE.get() * 0.03f * pulse * inten;
        joltX = px + (beatRand - 0.5f) * shake;
        joltY = py + (frac(beatRand * 7.31f) - 0.5f) * shake;
        roll = pr;
        // Final zoom is held within 0.8..1.6 after the spring and the beat pulse are combined.
        zoom = class_3532.method_15363(1f + pz + EditMode.ED_ZOOM.get() * pulse * inten, 0.8f, 1.6f);

        // motion blur — smoothed velocity trail, clamped to the length slider
        smx = class_3532.method_16439(0.5f, smx, ux);
        smy = class_3532.method_16439(0.5f, smy, uy);
        float bx = smx * EditMode.ED_MB.get() * inten;
        float by = smy * EditMode.ED_MB.get() * inten;
        float bl = (float) Math.hypot(bx, by);
        float maxL = EditMode.ED_MB_LEN.get();
        // Scales the vector down to maxL, keeping its direction. The bl > 0 check avoids dividing
        // by zero when maxL is 0 or negative.
        if (bl > maxL && bl > 0f) {
            bx *= maxL / bl;
            by *= maxL / bl;
        }
        velX = bx;
        velY = by;

        // speed
        smSpeed = class_3532.method_16439(0.3f, smSpeed, Math.min(1f, mag * 30f));
        speed = smSpeed;
    }
}
