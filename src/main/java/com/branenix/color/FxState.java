/*
 * Keeps one static, shared snapshot of camera, sun, weather and light values for other code to
 * read. tick runs once per game tick. It calls update itself when the shader pass is inactive, so
 * the wind keeps changing. It also advances the wind particles, and every sixth tick it rescans
 * nearby blocks for light emitters. update recomputes everything else from the current client,
 * level and settings. It ends by filling eight light slots: slots 0–5 come from the last scan and
 * slots 6–7 from items held in either hand.
 */
package com.branenix.color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;

/**
 * Per-frame camera, sun, weather and light snapshot.
 */
public final class FxState {

    private FxState() {}

    public static float camX, camY, camZ, time;
    public static float fwdX, fwdY, fwdZ;
    public static float rightX, rightY, rightZ;
    public static float upX, upY, upZ;
    /**
     * tanH and tanV are the tangents of half the horizontal and vertical field of view. These
     * defaults and near/far are only used until update first runs with a player and level present.
     */
    public static float tanH = 1f, tanV = 1f, near = 0.05f, far = 512f;

    public static float sunX, sunY = 1f, sunZ;
    public static float daylight = 1f, night;
    /**
     * sunuvX and sunuvY give the sun's screen position in 0..1, with 0.5,0.5 at the centre. They
     * keep their last values while the sun is behind the camera, and sunFacing drops to 0 then.
     */
    public static float sunuvX = 0.5f, sunuvY = 0.5f, sunFacing;

    public static float wet, windX, windZ;
    public static float underwater, uwDepth;
    public static float auroraBiome, rain, thunder, swamp;
    public static float focusDist = 16f, skyExposure = 1f;

    private static final int MAX_LIGHTS = 8;
    /**
     * Each of the eight slots uses four floats: x,y,z,radius in lightPos and r,g,b,strength in
     * lightCol.
     */
    public static final float[] lightPos = new float[MAX_LIGHTS * 4];
    public static final float[] lightCol = new float[MAX_LIGHTS * 4];

    private static final long T0 = System.nanoTime();
    /**
     * lastNanos holds the previous update's timestamp, from which dt is measured.
     */
    private static long lastNanos = T0;

    // ---- dynamic block-light scan (throttled) ----
    private static final int MAX_SCAN = 6;
    /**
     * The scan covers a cube of 29×29×29 positions around the player's block, which is 24,389
     * block-state reads per scan.
     */
    private static final int SCAN_R = 14;
    // [x,y,z,emission,r,g,b] per candidate, kept until the next scan replaces it
    private static final float[] scanned = new float[MAX_SCAN * 7];
    /**
     * scannedCount is how many 7-float entries in scanned are valid. update reads only that many,
     * so setting it to 0 removes all scanned lights.
     */
    private static int scannedCount;
    private static int scanTimer;

    public static void tick(class_310 mc) {
        // Without the fx pass nothing else updates the wind that steers the particles.
        if (!Shaders.isActive()) update();
        WindParticles.tick(mc);
        if (mc.field_1687 == null || mc.field_1724 == null || !Shaders.isActive()
                || Shaders.CL_STRENGTH.get() <= 0f) {
            scannedCount = 0;
            return;
        }
        if (++scanTimer % 6 != 0) return; // every 6th tick
        scan(mc);
    }

    private static void scan(class_310 mc) {
        class_638 level = mc.field_1687;
        class_2338 player = mc.field_1724.method_24515();
        int r = SCAN_R;

        // collect every bright emitter in range
        List<float[]> cand = new ArrayList<>();
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) {
                    // One mutable position is reused for every cell instead of allocating one per
                    // block.
                    p.method_10103(player.method_10263() + x, player.method_10264() + y, player.method_10260() + z);
                    class_2680 st = level.method_8320(p);
                    int e = st.method_26213();
                    // Emission values below 8 are skipped. update later divides emission by 15, so
                    // 15 is treated as the maximum.
                    if (e < 8) continue;
                    float[] c = colorFor(st.method_26204());
                    // The eighth value is the squared offset from the player, used only for
                    // sorting; arraycopy copies just the first seven. Positions are block centres
                    // (+0.5).
                    cand.add(new float[]{p.method_10263() + 0.5f, p.method_10264() + 0.5f, p.method_10260() + 0.5f,
                            e, c[0], c[1], c[2], x * x + y * y + z * z});
                }
        cand.sort((a, b) -> Float.compare(a[7], b[7])); // nearest first

        // spatial de-dupe: drop candidates too close to one already kept, so
        // picks spread around the scene instead of clustering on one lamp
        final float minDist2 = 2.5f * 2.5f;
        scannedCount = 0;
        for (float[] c : cand) {
            // Because candidates are sorted nearest first, the kept set is the nearest
            // well-separated emitters, capped at six.
            if (scannedCount >= MAX_SCAN) break;
            boolean tooClose = false;
            for (int i = 0; i < scannedCount; i++) {
                float dx = scanned[i * 7] - c[0], dy = scanned[i * 7 + 1] - c[1],
                        dz = scanned[i * 7 + 2] - c[2];
                if (dx * dx + dy * dy + dz * dz < minDist2) { tooClose = true; break; }
            }
            if (tooClose) continue;
            System.arraycopy(c, 0, scanned, scannedCount * 7, 7);
            scannedCount++;
        }
    }

    /**
     * Maps a block to a fixed RGB triple by identity. Any block not listed gets the warm orange
     * default, and each call returns a new array.
     */
    private static float[] colorFor(class_2248 block) {
        if (block == class_2246.field_22092 || block == class_2246.field_22093
                || block == class_2246.field_22110 || block == class_2246.field_22089
                || block == class_2246.field_23860) return new float[]{0.25f, 0.55f, 1.00f};
        if (block == class_2246.field_10523 || block == class_2246.field_10301
                || block == class_2246.field_10524) return new float[]{1.00f, 0.20f, 0.10f};
        if (block == class_2246.field_10174) return new float[]{0.70f, 0.95f, 1.00f};
        if (block == class_2246.field_10455) return new float[]{0.90f, 0.95f, 1.00f};
        if (block == class_2246.field_10171 || block == class_2246.field_22122
                || block == class_2246.field_10009) return new float[]{1.00f, 0.75f, 0.30f};
        return new float[]{1.00f, 0.55f, 0.18f}; // warm default (torch/lantern/...)
    }

    private static float[] heldColor(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 bi) return colorFor(bi.method_7711());
        return new float[]{1.00f, 0.60f, 0.25f};
    }

    /**
     * Only block items report emission, taken from the block's default state. Every other item
     * returns 0, and update skips that hand.
     */
    private static int heldEmission(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 bi)
            return bi.method_7711().method_9564().method_26213();
        return 0;
    }

    /**
     * Smoothstep from a to b. For example, smooth(-0.1, 0.2, 0.05) gives t = 0.5 and returns 0.5.
     */
    private static float smooth(float a, float b, float x) {
        float t = class_3532.method_15363((x - a) / (b - a), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /** Snapshot the current frame. */
    public static void update() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;

        long now = System.nanoTime();
        time = (now - T0) / 1e9f;
        // dt is capped at 0.1 s, so after a stall every rate-based smoothing step moves at most
        // one tenth of a second's worth.
        float dt = Math.min(0.1f, (now - lastNanos) / 1e9f);
        lastNanos = now;

        // Colours are cleared before the early return so no slot stays lit without a world.
        // Positions keep stale values, but with zero strength.
        Arrays.fill(lightCol, 0f);
        if (player == null || level == null) return;

        float pt = mc.method_61966().method_60637(false);

        class_243 eye = player.method_5836(pt);
        camX = (float) eye.field_1352; camY = (float) eye.field_1351; camZ = (float) eye.field_1350;

        float yaw = (float) Math.toRadians(player.method_5705(pt));
        float pitch = (float) Math.toRadians(player.method_5695(pt));
        float cp = class_3532.method_15362(pitch), sp = class_3532.method_15374(pitch),
                sy = class_3532.method_15374(yaw), cy = class_3532.method_15362(yaw);
        // For yaw 0 and pitch 0 this gives fwd=(0,0,1), right=(-1,0,0) and up=(0,1,0). Right never
        // has a Y part, which lets the cross product drop terms.
        fwdX = -sy * cp; fwdY = -sp; fwdZ = cy * cp;
        rightX = -cy; rightY = 0f; rightZ = -sy;
        upX = -rightZ * fwdY; upY = rightZ * fwdX - rightX * fwdZ; upZ = rightX * fwdY; // right x fwd

        float fov = mc.field_1690.method_41808().method_41753().intValue();
        float aspect = (float) mc.method_22683().method_4489() / Math.max(1, mc.method_22683().method_4506());
        tanV = (float) Math.tan(Math.toRadians(fov) / 2.0);
        tanH = tanV * aspect;
        near = 0.05f;
        // The far distance is the render distance in chunks × 16 blocks × 4.
        far = mc.field_1690.method_38521() * 16f * 4f; // generous far-fade

        boolean overworld = level.method_27983() == class_1937.field_25179;
        double dayTime = level.method_28104().method_217();
        // The day time is shifted by a quarter day and wrapped into [0,1). The cosine term bends
        // the angle so the sun moves unevenly: 6000 gives diurnal 0 and the sun straight up
        // (0,1,0), while 18000 gives diurnal 0.5, sa = π and the sun at (0,-1,0).
        double diurnal = (dayTime / 24000.0 - 0.25) % 1.0;
        if (diurnal < 0) diurnal += 1.0;
        double smooth = 0.5 - Math.cos(diurnal * Math.PI) / 2.0;
        double sa = (diurnal * 2.0 + smooth) / 3.0 * Math.PI * 2.0;
        sunX = (float) -Math.sin(sa); sunY = (float) Math.cos(sa); sunZ = 0f;
        if (overworld) {
            // Daylight rises as sunY goes from -0.1 to 0.2. Night is 1 at sunY ≤ -0.25 and 0 at
            // sunY ≥ 0.05. Outside the overworld both are 0.
            daylight = smooth(-0.1f, 0.2f, sunY);
            night = 1f - smooth(-0.25f, 0.05f, sunY);
        } else { daylight = 0f; night = 0f; }

        // The sun direction is projected onto the camera basis; the right axis has no Y, so sunY
        // is left out. When dv/df equals tanH, sunuvX reaches exactly 1 at the screen edge. A sun
        // in front but off-screen gives values outside 0..1.
        float dv = sunX * rightX + sunZ * rightZ;
        float du = sunX * upX + sunY * upY + sunZ * upZ;
        float df = sunX * fwdX + sunY * fwdY + sunZ * fwdZ;
        if (df > 0.01f && overworld) {
            sunuvX = 0.5f + 0.5f * dv / (df * tanH);
            sunuvY = 0.5f + 0.5f * du / (df * tanV);
            sunFacing = df * smooth(-0.02f, 0.12f, sunY);
        } else sunFacing = 0f;

        rain = overworld ? level.method_8430(pt) : 0f;
        thunder = overworld ? level.method_8478(pt) : 0f;

        // sky exposure: cave / overhang detection
        class_2338 head = player.method_24515();
        float exposed = level.method_8311(head) ? 1f : 0.1f;
        // Exposure is 1 when the head-block check passes and 0.1 otherwise, approached at rate
        // 2/s. At dt 0.05 each update moves 10% of the gap.
        skyExposure += (exposed - skyExposure) * Math.min(1f, dt * 2.0f);

        // wet: rises toward rain * sky exposure, dries slowly
        float targetWet = rain * skyExposure;
        // Wetness rises exponentially at rate 0.6/s but dries linearly at 0.02/s, so going from
        // fully wet to dry takes 50 seconds.
        if (targetWet > wet) wet += (targetWet - wet) * Math.min(1f, dt * 0.6f);
        else wet = Math.max(targetWet, wet - dt * 0.02f);

        // biome-driven effects (smoothed so entering one biome doesn't pop)
        class_6880<class_1959> biome = level.method_23753(head);
        float targetSwamp = (biome.method_40225(class_1972.field_9471)
                || biome.method_40225(class_1972.field_38748)) ? 1f : 0f;
        // The aurora target is 1 when the biome value is under 0.25. Both biome weights move at
        // rate 0.5/s.
        float targetAurora = biome.comp_349().method_8712() < 0.25f ? 1f : 0f;
        float bk = Math.min(1f, dt * 0.5f);
        swamp += (targetSwamp - swamp) * bk;
        auroraBiome += (targetAurora - auroraBiome) * bk;

        // global wind: direction + gusting strength, XZ in world space
        float wdir = (float) Math.toRadians(Shaders.WP_DIR.get());
        // The nested sine makes gusting irregular. Wind strength varies between 1 ± 0.6 × WP_GUST
        // times the base.
        float gust = 1f + Shaders.WP_GUST.get() * 0.6f
                * class_3532.method_15374(time * 0.35f + class_3532.method_15374(time * 0.11f) * 3f);
        float wstr = Shaders.WP_WIND.get() * gust;
        windX = class_3532.method_15362(wdir) * wstr;
        windZ = class_3532.method_15374(wdir) * wstr;

        // under water: eyes in water, smoothed; depth = how far below sea level (y 63)
        float targetUw = player.method_5777(class_3486.field_15517) ? 1f : 0f;
        underwater += (targetUw - underwater) * Math.min(1f, dt * 6.0f);
        // For example, camY 40 gives a depth of 23. Anything above 63 gives 0, and the value is
        // capped at 64.
        uwDepth = class_3532.method_15363(63f - camY, 0f, 64f);

        // ---- depth of field focus (smoothed autofocus) ----
        float targetFocus;
        if (Shaders.DOF_AUTO.get() > 0.5f) {
            class_239 hit = mc.field_1765;
            // When the crosshair hits nothing, autofocus targets 64 blocks; otherwise it uses the
            // distance from the eye to the hit point.
            targetFocus = (hit != null && hit.method_17783() != class_239.class_240.field_1333)
                    ? (float) hit.method_17784().method_1022(eye) : 64f;
        } else targetFocus = Shaders.DOF_FOCUS.get();
        // Exponential approach that does not depend on frame rate: with speed 1 and dt 0.05, fk =
        // 1 − e^-1 ≈ 0.63 per update.
        float fk = 1f - (float) Math.exp(-Shaders.DOF_SPEED.get() * dt * 20f);
        focusDist += (targetFocus - focusDist) * fk;

        // ---- assemble light slots ----
        int i = 0;
        // dynamic block lights from the cached scan
        float clStr = Shaders.CL_STRENGTH.get(), clRad = Shaders.CL_RADIUS.get();
        float clSat = Shaders.CL_SAT.get();
        // At most six scanned lights exist, so they fill slots from 0 and never reach slots 6–7.
        // Setting strength to 0 skips them all.
        for (int k = 0; k < scannedCount && clStr > 0f; k++, i++) {
            int b = k * 7;
            float e = scanned[b + 3];
            // Rec. 709 luma weights. Saturation then blends from grey of equal luminance (clSat 0)
            // to the original colour (1), and values above 1 push past it.
            float lum = 0.2126f * scanned[b + 4] + 0.7152f * scanned[b + 5] + 0.0722f * scanned[b + 6];
            lightPos[i * 4] = scanned[b];
            lightPos[i * 4 + 1] = scanned[b + 1];
            lightPos[i * 4 + 2] = scanned[b + 2];
            // For example, emission 15 with radius setting 1 gives a radius of 8.25 and strength 1
            // × clStr.
            lightPos[i * 4 + 3] = e * 0.55f * clRad;
            lightCol[i * 4] = lum + (scanned[b + 4] - lum) * clSat;
            lightCol[i * 4 + 1] = lum + (scanned[b + 5] - lum) * clSat;
            lightCol[i * 4 + 2] = lum + (scanned[b + 6] - lum) * clSat;
            lightCol[i * 4 + 3] = (e / 15f) * clStr;
        }
        // held lights (main + off hand), every frame so they track the player
        float hhStr = Shaders.HH_STRENGTH.get();
        if (hhStr > 0f) {
            // flick averages three sines, so it stays within -1..1.
            float flick = (class_3532.method_15374(time * 13.1f) + class_3532.method_15374(time * 7.3f + 1.7f)
                    + class_3532.method_15374(time * 23.9f)) / 3f;
            for (int hand = 0; hand < 2; hand++) {
                class_1799 held = hand == 0 ? player.method_6047() : player.method_6079();
                int e = heldEmission(held);
                if (e <= 0) continue;
                float side = hand == 0 ? 0.3f : -0.3f;
                int s = 6 + hand; // slots 6,7 reserved for held lights
                // The light sits 0.5 ahead of and 0.3 below the eye. It is offset 0.3 along the
                // right vector for the main hand and the opposite way for the off hand.
                lightPos[s * 4] = camX + fwdX * 0.5f + rightX * side;
                lightPos[s * 4 + 1] = camY + fwdY * 0.5f - 0.3f;
                lightPos[s * 4 + 2] = camZ + fwdZ * 0.5f + rightZ * side;
                lightPos[s * 4 + 3] = e * 0.6f * Shaders.HH_RADIUS.get();
                float[] c = heldColor(held);
                lightCol[s * 4] = c[0]; lightCol[s * 4 + 1] = c[1]; lightCol[s * 4 + 2] = c[2];
                // Flicker scales strength by 1 ± 0.25 × HH_FLICKER.
                lightCol[s * 4 + 3] = (e / 15f) * hhStr * (1f + Shaders.HH_FLICKER.get() * 0.25f * flick);
            }
        }

    }
}
