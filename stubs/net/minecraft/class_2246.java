// Stand-in for the game's Blocks: the blocks the mod names and the ones the start can place, with the game's
// luminance (default state) and map color.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Blocks go only into this map, unlike the game, which registers them in its block registry.
 */
public final class class_2246 {
    public static final Map<String, class_2248> BY_NAME = new LinkedHashMap<>();

    private static class_2248 reg(String name, int luminance, int mapColor, class_6862<?>... tags) {
        class_2248 b = new class_2248(name, luminance, mapColor, Set.of(tags));
        BY_NAME.put(name, b);
        return b;
    }

    public static final class_2248 AIR = reg("air", 0, 0);
    public static final class_2248 field_22092 = reg("soul_torch", 10, 0);
    public static final class_2248 field_22093 = reg("soul_wall_torch", 10, 0);
    public static final class_2248 field_22110 = reg("soul_lantern", 10, 0xA7A7A7);
    public static final class_2248 field_22089 = reg("soul_fire", 10, 0x66CCFF);
    public static final class_2248 field_23860 = reg("soul_campfire", 10, 0x815631);
    public static final class_2248 field_10523 = reg("redstone_torch", 7, 0);
    public static final class_2248 field_10301 = reg("redstone_wall_torch", 7, 0);
    public static final class_2248 field_10524 = reg("redstone_lamp", 0, 0xD87F33);
    public static final class_2248 field_10174 = reg("sea_lantern", 15, 0xFFFCF5);
    public static final class_2248 field_10455 = reg("end_rod", 14, 0);
    public static final class_2248 field_10171 = reg("glowstone", 15, 0xF7E9A3);
    public static final class_2248 field_22122 = reg("shroomlight", 15, 0x993333);
    public static final class_2248 field_10009 = reg("jack_o_lantern", 15, 0xD87F33);

    static {
        reg("stone", 0, 0x707070);
        reg("grass_block", 0, 0x7FB238);
        // Water carries the fluid water tag here; in the game only its fluid state has it.
        reg("water", 0, 0x4040FF, class_3486.field_15517);
        reg("lava", 15, 0xFF0000);
        reg("oak_leaves", 0, 0x007C00, class_3481.field_15503);
        reg("birch_leaves", 0, 0x007C00, class_3481.field_15503);
        reg("cherry_leaves", 0, 0xF2B2CC, class_3481.field_15503);
        reg("torch", 14, 0);
        reg("wall_torch", 14, 0);
        reg("lantern", 15, 0xA7A7A7);
        reg("fire", 15, 0xFF0000);
        reg("campfire", 15, 0x815631);
    }

    private class_2246() {
    }
}
