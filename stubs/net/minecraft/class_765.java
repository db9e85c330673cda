// Stand-in for Minecraft's LightmapTextureManager (class_765): computes the 16x16 sky/block lightmap; gamma comes from the options.
package net.minecraft;

/**
 * Fills the 256 ARGB pixels on the CPU from sky brightness and gamma only; Minecraft's lightmap
 * also weighs night vision, darkness and the dimension's ambient light.
 */
public class class_765 {
    private final class_310 client;
    /** The gamma of the last update, and the lightmap it made (ARGB). */
    public float gamma;
    public final int[] pixels = new int[256];

    public class_765(class_310 client) { this.client = client; }

    public void method_3313(float tickProgress) {
        class_310 client = this.client;
        class_315 options = client.field_1690;
        class_638 world = client.field_1687;
        float skyFactor = world != null ? world.skyBrightness : 1.0f;
        float blockFactor = 1.5f;
        float skyR = skyFactor * 0.65f + 0.35f;
        float skyG = skyR;
        float skyB = skyFactor;
        float blockR = blockFactor;
        float blockG = blockFactor * ((blockFactor * 0.6f + 0.4f) * 0.6f + 0.4f);
        float blockB = blockFactor * (blockFactor * blockFactor * 0.6f + 0.4f);
        float minLight = 0.04f;
        float maxLight = 1.0f;
        float curve = 4.0f;
        float gamma = options.gamma;
        this.gamma = gamma;
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                float s = sky / 15.0f, b = block / 15.0f;
                float[] rgb = {
                    Math.max(s * skyR, b * blockR / blockFactor), Math.max(s * skyG, b * blockG / blockFactor), Math.max(s * skyB, b * blockB / blockFactor)
                };
                int argb = 0xFF000000;
                for (int i = 0; i < 3; i++) {
                    float v = Math.min(maxLight, Math.max(minLight, rgb[i]));
                    float brightened = 1.0f - (float) Math.pow(1.0f - v, curve);
                    v = Math.min(maxLight, v + (brightened - v) * gamma);
                    argb |= (int) (v * 255.0f) << (16 - 8 * i);
                }
                pixels[sky * 16 + block] = argb;
            }
        }
    }
}
