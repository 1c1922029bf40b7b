// Stand-in for the game's Window: its framebuffer size.
package net.minecraft;

public record class_1041(int width, int height) {
    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }
}
