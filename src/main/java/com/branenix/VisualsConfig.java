/*
 * Persists four tab enable flags and every Setting value as one flat JSON object in branenix.json
 * in the Fabric config directory. load runs at client init and save runs when the client stops.
 * Setting values are keyed by each Setting's own key, so all tabs share one key space: a key used
 * by two tabs would save whichever value was written last and load that value into both.
 */
package com.branenix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;
import com.branenix.color.Setting;
import com.branenix.color.Shaders;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/** Saves and loads every tab's settings to a json file in the loader's config directory. */
public final class VisualsConfig {

    private static final Logger LOGGER = LogUtils.getLogger();

    private VisualsConfig() {}

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("branenix.json");
    }

    public static void load() {
        Path p = file();
        // With no file, every flag and slider keeps its in-code default.
        if (!Files.exists(p)) return;
        try {
            // A parse error, a non-object root or a wrong value type is caught below; values
            // applied before the failing key keep their new state, so a bad file can be loaded
            // partially.
            JsonObject o = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
            // Falls back to the plain "enabled" key when "color_enabled" is missing.
            if (o.has("color_enabled")) {
                ColorGrading.setEnabled(o.get("color_enabled").getAsBoolean());
            } else if (o.has("enabled")) {
                ColorGrading.setEnabled(o.get("enabled").getAsBoolean());
            }
            // setEnabled is used instead of assigning the field, so each tab also bumps its
            // version, and EditMode additionally resets EditState.
            if (o.has("motion_enabled")) MotionBlur.setEnabled(o.get("motion_enabled").getAsBoolean());
            if (o.has("edit_enabled")) EditMode.setEnabled(o.get("edit_enabled").getAsBoolean());
            // Keys missing from the file leave that slider at its current value, so a file from
            // before a slider existed still loads.
            for (Setting s : EditMode.allSettings()) if (o.has(s.key)) s.set(o.get(s.key).getAsFloat());
            if (o.has("shaders_enabled")) Shaders.setEnabled(o.get("shaders_enabled").getAsBoolean());
            for (Setting s : Shaders.allSettings()) if (o.has(s.key)) s.set(o.get(s.key).getAsFloat());
            for (Setting s : ColorGrading.allSettings()) if (o.has(s.key)) s.set(o.get(s.key).getAsFloat());
            for (Setting s : MotionBlur.allSettings()) if (o.has(s.key)) s.set(o.get(s.key).getAsFloat());
        } catch (Exception e) {
            LOGGER.warn("Visuals+: could not read config", e);
        }
    }

    public static void save() {
        JsonObject o = new JsonObject();
        o.addProperty("color_enabled", ColorGrading.isEnabled());
        o.addProperty("motion_enabled", MotionBlur.isEnabled());
        o.addProperty("shaders_enabled", Shaders.isEnabled());
        o.addProperty("edit_enabled", EditMode.isEnabled());
        for (Setting s : EditMode.allSettings()) o.addProperty(s.key, s.get());
        for (Setting s : Shaders.allSettings()) o.addProperty(s.key, s.get());
        for (Setting s : ColorGrading.allSettings()) o.addProperty(s.key, s.get());
        for (Setting s : MotionBlur.allSettings()) o.addProperty(s.key, s.get());
        try {
            // The whole file is rewritten each time; an IOException is only logged, so client
            // shutdown continues.
            Files.writeString(file(), o.toString());
        } catch (IOException e) {
            LOGGER.warn("Visuals+: could not save config", e);
        }
    }
}
