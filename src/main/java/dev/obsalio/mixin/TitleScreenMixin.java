package dev.obsalio.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Targets class_442 as a subclass of class_437, passing class_2561.method_43473() to super and
 * adding no behaviour.
 */
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {

    protected TitleScreenMixin() {
        super(class_2561.method_43473());
    }
}
