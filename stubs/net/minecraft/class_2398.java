// Stand-in for the game's ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_28803 = new class_2400("spore");
    public static final class_2396<class_9381> field_55880 = new class_2396<>("tinted_leaves");

    private class_2398() {
    }
}
