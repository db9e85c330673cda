// Stand-in for Minecraft's Particle (class_703): position, velocity and a lifetime in ticks.
package net.minecraft;

public class class_703 {
    public double x, y, z, velocityX, velocityY, velocityZ;
    public int age;
    public final int maxAge;

    public class_703(int maxAge) { this.maxAge = maxAge; }
}
