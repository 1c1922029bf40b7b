// Stand-in for the game's BiomeKeys, with the game's temperature of each biome the start can set.
package net.minecraft;

import java.util.Map;

public final class class_1972 {
    public static final class_5321<class_1959> field_9471 = new class_5321<>("swamp");
    public static final class_5321<class_1959> field_38748 = new class_5321<>("mangrove_swamp");

    private static final Map<String, Float> TEMPERATURES = Map.ofEntries(
            Map.entry("plains", 0.8f), Map.entry("swamp", 0.8f), Map.entry("mangrove_swamp", 0.8f),
            Map.entry("snowy_plains", 0f), Map.entry("ice_spikes", 0f), Map.entry("snowy_taiga", -0.5f),
            Map.entry("frozen_peaks", -0.7f), Map.entry("taiga", 0.25f), Map.entry("forest", 0.7f),
            Map.entry("desert", 2f), Map.entry("jungle", 0.95f), Map.entry("ocean", 0.5f),
            Map.entry("nether_wastes", 2f));

    private class_1972() {
    }

    /** The registry entry of a biome by name, or null for a name the start does not know. */
    public static class_6880<class_1959> entry(String name) {
        Float t = TEMPERATURES.get(name);
        return t == null ? null : new class_6880<>(new class_5321<>(name), new class_1959(t));
    }
}
