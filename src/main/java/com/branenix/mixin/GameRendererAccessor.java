package com.branenix.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Reads the active post-effect id and sets or clears the post effect. */
@Mixin(class_757.class)
public interface GameRendererAccessor {

    /**
     * Read-only view of the current post-effect id.
     */
    @Accessor("field_53898")
    class_2960 branenix$getPostEffectId();

    /**
     * Sets the post effect from the given id.
     */
    @Invoker("method_62904")
    void branenix$setPostEffect(class_2960 id);

    /**
     * Clears the post effect without needing an id.
     */
    @Invoker("method_62905")
    void branenix$clearPostEffect();
}
