// Stand-in for the game's ClientPlayerEntity: place, view, motion, hands and the eyes' block.
package net.minecraft;

public class class_746 {
    public static final double EYE_HEIGHT = 1.62;
    private final class_1937 world;
    public double x = 0.5;
    public double y = 64;
    public double z = 0.5;
    public float yaw;
    public float pitch;
    public class_243 velocity = new class_243(0, 0, 0);
    public class_1799 mainHand = class_1799.EMPTY;
    public class_1799 offHand = class_1799.EMPTY;

    public class_746(class_1937 world) {
        this.world = world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * Ignores tickDelta, unlike the game, which interpolates from the previous tick's yaw.
     */
    public float method_5705(float tickDelta) {
        return yaw;
    }

    public float method_5695(float tickDelta) {
        return pitch;
    }

    /** The look as a unit vector: yaw 0 looks along +z, pitch 90 looks down. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Ignores tickDelta and the pose; the game interpolates and takes the eye height from the
     * pose.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + EYE_HEIGHT, z);
    }

    public boolean method_5777(class_6862<?> tag) {
        class_243 eye = method_5836(1f);
        class_2338 p = new class_2338((int) Math.floor(eye.field_1352), (int) Math.floor(eye.field_1351),
                (int) Math.floor(eye.field_1350));
        return world.method_8320(p).method_26164(tag);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
