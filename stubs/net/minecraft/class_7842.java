// Stand-in for the game's TextWidget: a line of text.
package net.minecraft;

public class class_7842 extends class_339 {
    /**
     * textRenderer is ignored; the game's TextWidget draws with it.
     */
    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
    }
}
