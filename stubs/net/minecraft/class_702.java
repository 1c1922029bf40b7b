// Stand-in for the game's ParticleManager: creates particles, holds the added ones and ticks them. As in the game,
// adding a particle by its effect creates it and adds it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = new class_703(effect, x, y, z, vx, vy, vz);
        // Added at once; the game queues new particles until its next tick.
        method_3058(particle);
        return particle;
    }

    public void method_3058(class_703 particle) {
        particles.add(particle);
    }

    public void tick() {
        particles.forEach(class_703::tick);
        particles.removeIf(p -> !p.method_3086());
    }
}
