// Stand-in for Minecraft's ParticleManager (class_702): adds, moves and ages particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    public boolean method_3056(class_703 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particle.x = x; particle.y = y; particle.z = z;
        particle.velocityX = velocityX; particle.velocityY = velocityY; particle.velocityZ = velocityZ;
        return particles.add(particle);
    }

    /** Moves and ages each particle, removes the expired ones; true while any is left. */
    public boolean method_3057() {
        for (class_703 p : particles) {
            p.x += p.velocityX; p.y += p.velocityY; p.z += p.velocityZ;
            p.age++;
        }
        particles.removeIf(p -> p.age >= p.maxAge);
        return !particles.isEmpty();
    }
}
