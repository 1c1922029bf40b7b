package com.branenix.color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_9381;

/**
 * Spawns ambient particles around the player (tinted leaves under nearby leaf
 * blocks, or floating spores) and keeps steering them along the shader's
 * current wind direction.
 */
public final class WindParticles {
    /**
     * Bookkeeping for one spawned particle; seed stays fixed so its speed and sink rate don't
     * change between ticks.
     */
    private static final class Tracked {
        final class_703 particle;
        final float seed;
        int age;

        Tracked(class_703 particle, float seed) {
            this.particle = particle;
            this.seed = seed;
        }
    }

    /**
     * Holds only particles this class spawned, so steering never touches other particles.
     */
    private static final List<Tracked> TRACKED = new ArrayList<>();
    private static final Random RNG = new Random();

    private WindParticles() {
    }

    public static void tick(class_310 mc) {
        class_638 level = mc.field_1687;
        // Without a world or player nothing can be steered or spawned, and the handles from the
        // old world are dropped.
        if (level == null || mc.field_1724 == null) {
            TRACKED.clear();
            return;
        }

        // Steer the particles we spawned toward the current wind every tick.
        Iterator<Tracked> it = TRACKED.iterator();
        while (it.hasNext()) {
            Tracked t = it.next();
            // Entries go once the particle reports it is no longer alive, or after 400 ticks even
            // if it still is.
            if (!t.particle.method_3086() || ++t.age > 400) {
                it.remove();
                continue;
            }
            // Seed in [0, 1) gives a strength of 0.6 up to just under 1.0.
            float strength = 0.6F + 0.4F * t.seed;
            // Horizontal velocity follows the wind; vertically the particle
            // always sinks, a little faster for higher seeds.
            t.particle.method_34753(
                    FxState.windX * 0.05 * strength,
                    -0.03 - 0.012 * t.seed,
                    FxState.windZ * 0.05 * strength);
        }

        float amount = Shaders.WP_AMOUNT.get();
        // Past 300 tracked particles no new batches spawn, capping the steering work per tick.
        if (!Shaders.isEnabled() || amount <= 0 || TRACKED.size() > 300) {
            return;
        }

        boolean spores = Shaders.WP_TYPE.get() > 0.5F;
        class_2338 center = mc.field_1724.method_24515();
        // At least one batch per tick once amount is positive; for example amount 0.3 rounds 1.2
        // to 1, and amount 1.0 gives 4.
        int batches = Math.max(1, Math.round(amount * 4));

        for (int b = 0; b < batches; b++) {
            // Spread is a 36-block square centered on the player, up to 18 blocks each way.
            double x = center.method_10263() + (RNG.nextDouble() - 0.5) * 36.0;
            double z = center.method_10260() + (RNG.nextDouble() - 0.5) * 36.0;
            double y;
            class_2394 effect;

            if (spores) {
                // Spores float somewhere 1 to 7 blocks above the player.
                y = center.method_10264() + 1.0 + RNG.nextDouble() * 6.0;
                effect = class_2398.field_28803;
            } else {
                // Leaf particles need a leaf block in the column and take its map color.
                class_2338.class_2339 pos = new class_2338.class_2339();
                class_2680 leaf = findLeaves(level, pos, x, z, center.method_10264());
                if (leaf == null) {
                    // A column with no leaves in range skips this batch rather than spawning
                    // elsewhere, so fewer than batches may appear.
                    continue;
                }
                // Starts just under the found leaf block so it appears to drop from it.
                y = pos.method_10264() - 0.1;
                // Forces full alpha onto the map color's RGB value.
                int color = 0xFF000000 | leaf.method_26205(level, pos).field_16011;
                effect = class_9381.method_58256(class_2398.field_55880, color);
            }

            // Spawn with a small downward start velocity, then track it for steering.
            class_703 p = mc.field_1713.method_3056(
                    effect, x, y, z,
                    0.0, -0.03, 0.0);
            // The spawn call adds the particle it creates and can return null; only particles
            // actually created get tracked.
            if (p != null) {
                TRACKED.add(new Tracked(p, RNG.nextFloat()));
            }
        }
    }

    /**
     * Scans from 16 blocks above to 4 below the player at (x, z) for leaves.
     * Returns the leaf state with pos left on it, or null if none was found.
     */
    private static class_2680 findLeaves(class_638 level, class_2338.class_2339 pos, double x, double z, int playerY) {
        // Top-down, so the highest leaf block in the column is the one used.
        for (int dy = 16; dy >= -4; dy--) {
            // pos is mutable and reused; the caller reads its final position after a hit.
            pos.method_10102(Math.floor(x), playerY + dy, Math.floor(z));
            class_2680 state = level.method_8320(pos);
            if (state.method_26164(class_3481.field_15503)) {
                return state;
            }
        }
        return null;
    }

}
