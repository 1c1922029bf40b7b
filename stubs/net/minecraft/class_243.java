// Stand-in for the game's Vec3d.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public double method_1022(class_243 o) {
        return Math.sqrt(sq(field_1352 - o.field_1352) + sq(field_1351 - o.field_1351) + sq(field_1350 - o.field_1350));
    }

    public double method_1026(class_243 o) {
        return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350;
    }

    private static double sq(double v) {
        return v * v;
    }
}
