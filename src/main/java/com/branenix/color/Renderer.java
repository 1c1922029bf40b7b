/*
 * Exposes nine game options as Setting objects grouped into Feature entries, and copies values
 * between them and the class_315 held in field_1690. syncFromOptions pulls the current option
 * values in while the syncing flag is raised, so those writes are not treated as edits. Any later
 * change through Setting.set runs changed(), which raises the shared dirty flag. tick pushes every
 * setting back into the options only while dirty is set, then calls method_1640 once. Because
 * dirty starts false, tick does nothing until a setting changes or resetAll runs.
 */
package com.branenix.color;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;

public final class Renderer {

    private Renderer() {}

    private static boolean syncing;
    private static boolean dirty;

    /**
     * Used as every setting's onChange callback; the syncing guard stops values read by
     * syncFromOptions from being written straight back on the next tick.
     */
    private static void changed() { if (!syncing) dirty = true; }

    /**
     * Maps a comma list to an index range 0..n-1 with step 1, e.g. "All,Decreased,Minimal" splits
     * into 3 parts, giving max 2; the ENUM: prefix makes display() show the label.
     */
    private static Setting enumS(String key, String label, int def, String opts) {
        return new Setting(key, label, 0f, opts.split(",").length - 1, def,
                "ENUM:" + opts, 1f, 1f, Renderer::changed);
    }

    /**
     * Raw values snap to 0.01 and show as whole percents, e.g. 0.5 displays as "50%", so
     * ENTITY_DIST's 0.5 to 5 range reads 50% to 500%.
     */
    private static Setting pct(String key, String label, float min, float max, float def) {
        return new Setting(key, label, min, max, def, "%.0f%%", 100f, 0.01f, Renderer::changed);
    }

    public static final Setting PARTICLES = enumS("rd_particles", "Particles", 0, "All,Decreased,Minimal");
    public static final Setting VIEW_BOB = enumS("rd_view_bob", "View Bobbing", 1, "OFF,ON");
    public static final Setting FOV_EFFECTS = pct("rd_fov_effects", "FOV Effects (sprint/speed)", 0f, 1f, 1f);
    public static final Setting SCREEN_FX = pct("rd_screen_fx", "Distortion Effects (nausea/portal)", 0f, 1f, 1f);
    public static final Setting DAMAGE_TILT = pct("rd_damage_tilt", "Damage Tilt", 0f, 1f, 1f);
    public static final Setting CLOUDS = enumS("rd_clouds", "Clouds", 2, "Off,Fast,Fancy");
    public static final Setting ENTITY_SHADOWS = enumS("rd_entity_shadows", "Entity Shadows", 1, "OFF,ON");
    public static final Setting ENTITY_DIST = pct("rd_entity_dist", "Entity Render Distance", 0.5f, 5f, 1f);
    public static final Setting HIDE_HUD = enumS("rd_hide_hud", "Hide HUD (like F1)", 0, "OFF,ON");

    /**
     * resetAll walks only these groups, so a Setting left out of every Feature is never reset.
     */
    public static final List<Feature> FEATURES = List.of(
            new Feature("rd_particles", "Particles", "How many particles are rendered",
                    "All, Decreased or Minimal particles. This is the game's own particle setting.",
                    List.of(PARTICLES)),
            new Feature("rd_motion", "Animations & Motion", "Bobbing, FOV, distortion and tilt",
                    "View bobbing while walking, FOV change when sprinting or speeding, nausea/portal screen distortion, and the camera tilt when you take damage.",
                    List.of(VIEW_BOB, FOV_EFFECTS, SCREEN_FX, DAMAGE_TILT)),
            new Feature("rd_world", "World Rendering", "Clouds, shadows, entity range",
                    "Cloud quality, whether entities cast blob shadows, and how far away entities are drawn.",
                    List.of(CLOUDS, ENTITY_SHADOWS, ENTITY_DIST)),
            new Feature("rd_ui", "Interface", "HUD visibility",
                    "Hides the HUD and hand, the same as pressing F1.",
                    List.of(HIDE_HUD))
    );

    /**
     * Each reset fires changed() only if the value moved; forcing dirty afterwards makes the next
     * tick write all options even when everything was already at default.
     */
    public static void resetAll() {
        for (Feature f : FEATURES) for (Setting s : f.settings()) s.reset();
        dirty = true;
    }

    /**
     * syncing is cleared in finally so a failing read cannot leave changed() disabled.
     */
    public static void syncFromOptions() {
        class_315 o = class_310.method_1551().field_1690;
        syncing = true;
        try {
            // The stored index is the enum ordinal; tick turns it back through values()[index], so
            // both sides depend on the same ordering.
            PARTICLES.set(o.method_42475().method_41753().ordinal());
            // Booleans are kept as 1 or 0.
            VIEW_BOB.set(o.method_42448().method_41753() ? 1f : 0f);
            FOV_EFFECTS.set(o.method_42454().method_41753().floatValue());
            SCREEN_FX.set(o.method_42453().method_41753().floatValue());
            DAMAGE_TILT.set(o.method_48974().method_41753().floatValue());
            CLOUDS.set(o.method_42528().method_41753().ordinal());
            ENTITY_SHADOWS.set(o.method_42435().method_41753() ? 1f : 0f);
            ENTITY_DIST.set(o.method_42517().method_41753().floatValue());
            HIDE_HUD.set(o.field_1842 ? 1f : 0f);
        } finally { syncing = false; }
        dirty = false;
    }

    /**
     * The flag is cleared before writing, so one change produces exactly one write pass.
     */
    public static void tick(class_310 client) {
        if (!dirty) return;
        dirty = false;
        class_315 o = client.field_1690;
        // set() already snapped enum settings to whole numbers, so the int cast gives an exact
        // index.
        o.method_42475().method_41748(class_4066.values()[(int) PARTICLES.get()]);
        // Any value above 0.5 maps back to true, matching the 1/0 encoding used in
        // syncFromOptions.
        o.method_42448().method_41748(VIEW_BOB.get() > 0.5f);
        o.method_42454().method_41748((double) FOV_EFFECTS.get());
        o.method_42453().method_41748((double) SCREEN_FX.get());
        o.method_48974().method_41748((double) DAMAGE_TILT.get());
        o.method_42528().method_41748(class_4063.values()[(int) CLOUDS.get()]);
        o.method_42435().method_41748(ENTITY_SHADOWS.get() > 0.5f);
        o.method_42517().method_41748((double) ENTITY_DIST.get());
        o.field_1842 = HIDE_HUD.get() > 0.5f;
        // Runs once after all nine options have been written.
        o.method_1640();
    }
}
