// Stand-in for the game's GameRenderer: the post effect id, and a frame that loads the effect of that id once
// from the class path and runs its passes in order.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class class_757 implements AutoCloseable {
    private static final Logger LOGGER = LogUtils.getLogger();
    private class_2960 field_53898;
    private final Map<class_2960, List<class_283>> loaded = new HashMap<>();

    private void method_62904(class_2960 id) {
        field_53898 = id;
    }

    private void method_62905() {
        field_53898 = null;
    }

    public class_2960 postEffectId() {
        return field_53898;
    }

    /** Runs the current post effect's passes and returns them; none when no effect is set or it failed. */
    public List<class_283> render() {
        if (field_53898 == null) return List.of();
        // Effects load from the class path once per id and stay cached, including a failed load as
        // an empty list, whereas the game loads them through its resource manager and reloads them
        // with resources; the game's render also returns nothing.
        List<class_283> passes = loaded.computeIfAbsent(field_53898, class_757::load);
        passes.forEach(class_283::method_62255);
        return passes;
    }

    private static InputStream resource(String path) {
        return class_757.class.getClassLoader().getResourceAsStream(path);
    }

    private static List<class_283> load(class_2960 id) {
        String file = "assets/" + id.namespace() + "/post_effect/" + id.path() + ".json";
        try (InputStream in = resource(file)) {
            if (in == null) throw new IllegalStateException("missing " + file);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<class_283> passes = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("passes")) {
                JsonObject pass = e.getAsJsonObject();
                class_2960 shader = class_2960.parse(pass.get("fragment_shader").getAsString());
                String fsh = "assets/" + shader.namespace() + "/shaders/" + shader.path() + ".fsh";
                // This stub only checks that a shader file outside the minecraft namespace exists
                // and never compiles any shader, whereas the game compiles the shaders of every
                // pass.
                if (!shader.namespace().equals("minecraft")) {
                    try (InputStream s = resource(fsh)) {
                        if (s == null) throw new IllegalStateException("missing " + fsh);
                    }
                }
                Map<String, GpuBuffer> buffers = new LinkedHashMap<>();
                if (pass.has("uniforms")) {
                    for (Map.Entry<String, JsonElement> block : pass.getAsJsonObject("uniforms").entrySet()) {
                        buffers.put(block.getKey(), std140(block.getKey(), block.getValue().getAsJsonArray()));
                    }
                }
                passes.add(new class_283(shader.toString(), buffers));
            }
            return passes;
        } catch (Exception ex) {
            LOGGER.error("Failed to load post effect {}: {}", id, ex.toString());
            return List.of();
        }
    }

    /** The declared values of one uniform block, laid out as std140. */
    private static GpuBuffer std140(String name, JsonArray uniforms) {
        ByteBuffer b = ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder());
        for (JsonElement e : uniforms) {
            JsonObject u = e.getAsJsonObject();
            String type = u.get("type").getAsString();
            int n = switch (type) {
                case "float", "int" -> 1;
                case "vec2" -> 2;
                case "vec3" -> 3;
                case "vec4" -> 4;
                case "matrix4x4" -> 16;
                default -> throw new IllegalArgumentException("uniform type " + type);
            };
            int align = n == 1 ? 4 : n == 2 ? 8 : 16;
            b.position((b.position() + align - 1) / align * align);
            JsonElement v = u.get("value");
            for (int i = 0; i < n; i++) {
                float f = v.isJsonArray() ? v.getAsJsonArray().get(i).getAsFloat() : v.getAsFloat();
                if (type.equals("int")) b.putInt((int) f);
                else b.putFloat(f);
            }
        }
        b.position((b.position() + 15) / 16 * 16);
        b.flip();
        return RenderSystem.getDevice().createBuffer(() -> name, GpuBuffer.USAGE_UNIFORM, b);
    }

    @Override
    public void close() {
        loaded.values().forEach(passes -> passes.forEach(class_283::close));
        loaded.clear();
    }
}
