// Stand-in for the game's BlockState: the block's own values.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public int method_26213() {
        return block.luminance;
    }

    public boolean method_26164(class_6862<?> tag) {
        return block.tags.contains(tag);
    }

    public class_3620 method_26205(class_1922 world, class_2338 pos) {
        return block.mapColor;
    }

    /**
     * Air alone; the game also counts cave and void air.
     */
    public boolean isAir() {
        return block.name.equals("air");
    }
}
