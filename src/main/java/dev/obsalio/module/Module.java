/*
 * Base class for every module: it holds the name, description, category, enabled flag, background
 * flag, HUD position and keybind, and leaves drawing and sizing to subclasses. toggle and
 * setEnabled run the onEnable or onDisable hook first. They then ask ObsaLio's module manager to
 * rebuild its enabled list and the config manager to save, so each state change is written out at
 * once. toJson and fromJson carry the five mutable settings through a Gson object. Name,
 * description and category are fixed at construction and are not saved.
 */
package dev.obsalio.module;

import net.minecraft.class_332;

public abstract class Module {

    private final String  name;
    private final String  description;
    private final String  category;
    private boolean enabled = false;

    private boolean showBackground = true;
    
    /**
     * Top-left corner of the content area. Drawing casts these to int, so fractional positions are
     * truncated.
     */
    private float   hudX = 10f;
    private float   hudY = 10f;
    
    /**
     * -1 means no key is bound, and getKeybindName reports it as None.
     */
    private int keybind = -1;

    protected Module(String name, String description, String category) {
        this.name        = name;
        this.description = description;
        this.category    = category;
    }

    public void onTick() {}
    public abstract void onHudRender(class_332 ctx, float tickDelta);
    public abstract int  getHudWidth();
    public abstract int  getHudHeight();
    
    public void onEnable() {}
    public void onDisable() {}

    /**
     * Flips the state, runs the matching hook, rebuilds the manager's enabled list and saves. The
     * hook runs before the rebuild, so during onEnable the manager's list still shows the old
     * state.
     */
    public final void toggle() {
        enabled = !enabled;
        if (enabled) onEnable();
        else onDisable();
        dev.obsalio.ObsaLio.getModuleManager().updateEnabledCache();
        dev.obsalio.ObsaLio.getConfigManager().save();
    }


    /**
     * Pads the content box by 4 on every side. With hudX 10, hudY 10, width 50 and height 20, the
     * background spans from x 6, y 6 and measures 58 by 28.
     */
    protected void drawBackground(class_332 ctx) {
        if (!showBackground) return;
        int pad = 4;
        int x   = (int) hudX - pad;
        int y   = (int) hudY - pad;
        int w   = getHudWidth()  + pad * 2;
        int h   = getHudHeight() + pad * 2;
        dev.obsalio.util.RenderUtil.drawHudBackground(ctx, x, y, w, h);
    }


    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("enabled",        enabled);
        o.addProperty("showBackground", showBackground);
        o.addProperty("hudX",           hudX);
        o.addProperty("hudY",           hudY);
        o.addProperty("keybind",        keybind);
        return o;
    }

    /**
     * Only keys present in o overwrite fields, so a partial config keeps the current values for
     * the rest. enabled is assigned directly, so no hook runs and the manager's enabled list
     * reflects the loaded value only after updateEnabledCache is called.
     */
    public void fromJson(com.google.gson.JsonObject o) {
        if (o.has("enabled"))        enabled        = o.get("enabled").getAsBoolean();
        if (o.has("showBackground")) showBackground = o.get("showBackground").getAsBoolean();
        if (o.has("hudX"))           hudX           = o.get("hudX").getAsFloat();
        if (o.has("hudY"))           hudY           = o.get("hudY").getAsFloat();
        if (o.has("keybind"))        keybind        = o.get("keybind").getAsInt();
    }

    public String  getName()         { return name; }
    public String  getDescription()  { return description; }
    public String  getCategory()     { return category; }
    public boolean isEnabled()       { return enabled; }
    

    /**
     * Unlike toggle, the hook, the cache rebuild and the save happen only when the value actually
     * changes. Setting the current value again does nothing beyond the assignment.
     */
    public void setEnabled(boolean value) {
        boolean was = enabled;
        enabled = value;
        if (was != value) {
            if (value) onEnable(); else onDisable();
            dev.obsalio.ObsaLio.getModuleManager().updateEnabledCache();
            dev.obsalio.ObsaLio.getConfigManager().save();
        }
    }
    
    public boolean isShowBackground()               { return showBackground; }
    public void setShowBackground(boolean value)    { showBackground = value; }
    
    public float   getHudX()                        { return hudX; }
    public float   getHudY()                        { return hudY; }
    public void    setHudX(float x)                 { hudX = x; }
    public void    setHudY(float y)                 { hudY = y; }

    public int  getKeybind()                    { return keybind; }
    public void setKeybind(int key)             { keybind = key; }
    /**
     * Asks GLFW for the key's printable name using scancode 0. When GLFW returns null, the label
     * falls back to Key # plus the code, for example Key #340.
     */
    public String getKeybindName() {
        if (keybind == -1) return "None";
        String name = org.lwjgl.glfw.GLFW.glfwGetKeyName(keybind, 0);
        return name != null ? name : "Key #" + keybind;
    }
}
