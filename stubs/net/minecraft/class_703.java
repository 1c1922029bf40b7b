// Stand-in for the game's Particle: an effect at a place that moves by its velocity each tick and dies at its
// age limit.
package net.minecraft;

import java.util.Locale;

public class class_703 {
    public static final int MAX_AGE = 300;
    public final class_2394 effect;
    public double x;
    public double y;
    public double z;
    public double vx;
    public double vy;
    public double vz;
    private int age;

    public class_703(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        this.effect = effect;
        this.x = x;
        this.y = y;
        this.z = z;
        // Velocity is kept as given; the game's constructor adds random spread.
        method_34753(vx, vy, vz);
    }

    public boolean method_3086() {
        return age < MAX_AGE;
    }

    public void method_34753(double vx, double vy, double vz) {
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
    }

    public void tick() {
        x += vx;
        y += vy;
        z += vz;
        age++;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s at %.2f %.2f %.2f moving %.4f %.4f %.4f", effect, x, y, z, vx, vy, vz);
    }
}
