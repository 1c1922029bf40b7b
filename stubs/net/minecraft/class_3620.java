// Stand-in for the game's MapColor: the RGB color a block shows on maps.
package net.minecraft;

public final class class_3620 {
    public final int field_16011;

    public class_3620(int color) {
        this.field_16011 = color;
    }
}
