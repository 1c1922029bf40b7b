// Stand-in for the game's ClickableWidget: bounds, message and tooltip.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    /**
     * Bounds only; the game also needs the widget active and visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
