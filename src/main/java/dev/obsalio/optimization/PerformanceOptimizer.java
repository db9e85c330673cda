package dev.obsalio.optimization;

import dev.obsalio.ObsaLio;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;

/**
 * Tick-cache for values that are read at 60+ FPS by the HUD renderer.
 * Updates once per tick (20 Hz) instead of on every render frame.
 *
 * All getters are O(1) field reads — safe to call every render frame.
 */
public class PerformanceOptimizer {

    // ── Cached values ─────────────────────────────────────────────────────────
    private static int    cachedFps        = 0;
    private static int    cachedPing       = 0;
    private static double cachedX          = 0;
    private static double cachedY          = 0;
    private static double cachedZ          = 0;
    private static float  cachedYaw        = 0;
    private static float  cachedSpeed      = 0;
    /**
     * Reads 20 until the first tick that has a player.
     */
    private static int    cachedFoodLevel  = 20;
    private static boolean cachedSprinting = false;
    private static boolean cachedOnGround  = false;
    private static long   lastTickMs       = 0;

    // ── String pool ───────────────────────────────────────────────────────────
    // Pre-allocate strings for common int values (0–999) to avoid
    // Integer.toString() allocations in the draw loop.
    private static final String[] INT_STRINGS = new String[1000];
    static {
        for (int i = 0; i < INT_STRINGS.length; i++) INT_STRINGS[i] = Integer.toString(i);
    }

    /**
     * Every instance registers its own tick listener, and all instances write the same static
     * fields, so construct this once.
     */
    public PerformanceOptimizer() {
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
        ClientLifecycleEvents.CLIENT_STARTED.register(mc ->
                ObsaLio.LOGGER.info("[PerformanceOptimizer] Active — tick cache enabled."));
    }

    private void tick(class_310 mc) {
        // Stamped before the player check, so it advances every tick even with no player.
        lastTickMs = System.currentTimeMillis();

        cachedFps = mc.method_47599();

        class_746 player = mc.field_1724;
        // With no player, the position, movement and food fields keep their last values while FPS
        // keeps updating.
        if (player == null) return;

        cachedX         = player.method_23317();
        cachedY         = player.method_23318();
        cachedZ         = player.method_23321();
        cachedYaw       = player.method_36454();
        cachedSprinting = player.method_5624();
        cachedOnGround  = player.method_24828();
        cachedFoodLevel = player.method_7344().method_7586();

        double vx = player.method_18798().field_1352;
        double vz = player.method_18798().field_1350;
        // Only vx and vz are combined, and the vertical part is ignored. For example, vx 0.3 and
        // vz 0.4 give 0.5.
        cachedSpeed = (float) Math.sqrt(vx * vx + vz * vz);

        class_634 connection = mc.method_1562();
        // If the lookup fails, cachedPing keeps its previous value rather than resetting to 0.
        if (connection != null && player.method_5667() != null) {
            class_640 playerInfo = connection.method_2871(player.method_5667());
            if (playerInfo != null) cachedPing = playerInfo.method_2959();
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────
    public static int     getFps()         { return cachedFps; }
    public static int     getPing()        { return cachedPing; }
    public static double  getX()           { return cachedX; }
    public static double  getY()           { return cachedY; }
    public static double  getZ()           { return cachedZ; }
    public static float   getYaw()         { return cachedYaw; }
    public static float   getSpeed()       { return cachedSpeed; }
    public static int     getFoodLevel()   { return cachedFoodLevel; }
    public static boolean isSprinting()    { return cachedSprinting; }
    public static boolean isOnGround() { return cachedOnGround; }
    public static long    getLastTickMs()  { return lastTickMs; }

    /**
     * Returns a cached String for integers 0–999, or a fresh allocation otherwise.
     * Use instead of String.valueOf() in rendering paths.
     */
    public static String intToString(int n) {
        // Negative values and values of 1000 or more fall through and allocate a new string on
        // each call.
        if (n >= 0 && n < INT_STRINGS.length) return INT_STRINGS[n];
        return Integer.toString(n);
    }

    // ── Utility helpers ───────────────────────────────────────────────────────
    /** Integer and float clamps. */
    public static int   clamp(int   v, int   min, int   max) { return Math.max(min, Math.min(max, v)); }
    /**
     * If min is greater than max, both overloads return min.
     */
    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    /** Linear interpolation on integers. */
    public static int lerpI(int a, int b, int t256) { return a + ((b - a) * t256 >> 8); }

    /**
     * Packs an ARGB color from two ARGB colors using a lerp factor [0–1].
     * Useful for animated color transitions in hot render paths.
     */
    public static int lerpColor(int colorA, int colorB, float t) {
        // t is not clamped, so keep it within 0–1. Otherwise a channel can leave 0–255 and spill
        // into its neighbour when packed. With t = 0.5, ti is 128, so 0→255 gives 127; t = 1 gives
        // ti 256, which is exactly colorB.
        int ti = (int)(t * 256);
        // The mask drops the sign bits that >> 24 copies in when alpha is 0x80 or more.
        int a = lerpI((colorA >> 24) & 0xFF, (colorB >> 24) & 0xFF, ti);
        int r = lerpI((colorA >> 16) & 0xFF, (colorB >> 16) & 0xFF, ti);
        int g = lerpI((colorA >>  8) & 0xFF, (colorB >>  8) & 0xFF, ti);
        int b = lerpI( colorA        & 0xFF,  colorB        & 0xFF, ti);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Applies a new alpha to an existing ARGB color. α must be 0–255. */
    public static int withAlpha(int color, int alpha) {
        // Only the low 8 bits of alpha are kept, so 256 becomes 0.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
