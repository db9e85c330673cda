// Stand-in for Minecraft's Direction (class_2350): the horizontal directions; toString is the lower-case name.
package net.minecraft;

public enum class_2350 {
    field_11035("south"), field_11039("west"), field_11043("north"), field_11034("east");

    private final String name;

    class_2350(String name) { this.name = name; }

    /** The horizontal direction that a yaw faces: 0 is south, 90 west. */
    static class_2350 fromYaw(float yaw) {
        return values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    @Override
    public String toString() { return name; }
}
