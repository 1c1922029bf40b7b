/*
 * Wires the mod into the client: at startup it loads saved settings, registers a menu key binding
 * and a per-tick handler, and it saves settings when the client stops. Each tick opens
 * BraneNixScreen for the key, clears preview flags, resets edit and motion-blur tracking for idle
 * tabs, and advances Renderer and FxState. It then reconciles the game renderer's single
 * post-effect slot with desired(), which names one pass after the combination of active tabs.
 */
package com.branenix;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.EditState;
import com.branenix.color.FxState;
import com.branenix.color.MotionBlur;
import com.branenix.color.Renderer;
import com.branenix.color.Shaders;
import com.branenix.gui.BraneNixScreen;
import com.branenix.mixin.GameRendererAccessor;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class BraneNixClient implements ClientModInitializer {

    public static final String MOD_ID = "branenix";
    /**
     * Caches one id per combination key so repeated ticks reuse the same object; at most fifteen
     * keys can appear, because the all-off case returns before any lookup.
     */
    private static final Map<String, class_2960> IDS = new HashMap<>();
    /** Opens the root menu; V by default. */
    private static class_304 openMenu;

    @Override
    public void onInitializeClient() {
        VisualsConfig.load();
        openMenu = KeyBindingHelper.registerKeyBinding(
                new class_304("key.branenix.open", 86, "key.categories.branenix"));
        ClientTickEvents.END_CLIENT_TICK.register(BraneNixClient::tick);
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> VisualsConfig.save());
    }

    /** Builds the combined pass id from whatever tabs are running right now. */
    private static class_2960 desired() {
        boolean g = ColorGrading.isActive();
        boolean s = Shaders.isActive();
        boolean e = EditMode.isActive();
        boolean b = MotionBlur.isActive();
        // Null means nothing is wanted, and tick then clears the slot only when it holds an id of
        // ours.
        if (!g && !s && !e && !b) return null;
        // Letters are appended in the fixed order g, s, e, b, so each combination yields exactly
        // one key; for example, grading plus motion blur gives "fx_gb".
        String key = "fx_" + (g ? "g" : "") + (s ? "s" : "") + (e ? "e" : "") + (b ? "b" : "");
        return IDS.computeIfAbsent(key, k -> class_2960.method_60655(MOD_ID, k));
    }

    private static boolean isOurs(class_2960 id) {
        // Null is never ours; an id counts as ours when method_12836 returns MOD_ID.
        return id != null && MOD_ID.equals(id.method_12836());
    }

    private static void tick(class_310 mc) {
        while (openMenu.method_1436()) mc.method_1507(new BraneNixScreen(mc.field_1755));
        // Returning here also skips the preview clearing, the resets and the renderer ticks, and
        // it keeps the cast below from receiving null.
        if (mc.field_1773 == null) return;
        if (mc.field_1755 == null) {
            MotionBlur.preview = false;
            EditMode.preview = false;
        }
        if (!EditMode.isActive()) EditState.reset();
        Renderer.tick(mc);
        if (!MotionBlur.isActive()) MotionBlur.resetTracking();
        FxState.tick(mc);

        // Uses the single post-effect slot: ours is set when the slot is free or
        // holds a different one of ours, ours is cleared when nothing is wanted,
        // and an effect that is not ours stays untouched.
        GameRendererAccessor gr = (GameRendererAccessor) mc.field_1773;
        class_2960 active = gr.branenix$getPostEffectId();
        class_2960 want = desired();
        if (want != null) {
            // Example: the slot holds "fx_g" and want is "fx_gs", so the slot is replaced; when it
            // holds a foreign id, want is dropped and is simply recomputed and retried next tick.
            if (active == null || (isOurs(active) && !active.equals(want))) {
                gr.branenix$setPostEffect(want);
            }
        } else if (isOurs(active)) {
            gr.branenix$clearPostEffect();
        }
    }
}
