// Stand-in for the game's InputUtil and its Key: a GLFW key code.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public record class_306(int code) {
    }
}
