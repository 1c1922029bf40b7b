// Stand-in for the game's World: blocks in a map (air where none is set), the time, weather, biome and dimension.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("overworld");
    public static final class_5321<class_1937> NETHER = new class_5321<>("the_nether");

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public class_5321<class_1937> dimension = field_25179;
    public float rain;
    public float thunder;
    public class_6880<class_1959> biome = class_1972.entry("plains");

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public float method_8430(float delta) {
        return rain;
    }

    public float method_8478(float delta) {
        return thunder;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(new class_2338(pos.x, pos.y, pos.z), state);
    }

    /** The sky is visible when no block stands above the place. */
    public boolean method_8311(class_2338 pos) {
        // Any non-air block above hides the sky here; the game goes by sky light level instead.
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.x == pos.x && p.z == pos.z && p.y > pos.y && !e.getValue().isAir()) return false;
        }
        return true;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }
}
