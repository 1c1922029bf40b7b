package com.branenix.mixin;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.branenix.color.LiveBuffer;

import java.util.Map;

import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Live-data injection for a post pass. Before the pass runs, each {@link LiveBuffer} whose block
 * name this pass's uniform map declares is swapped in, closing the buffer it replaces. When the
 * pass closes, each live buffer is told to forget the buffer found under its block name.
 */
@Mixin(class_283.class)
public abstract class PostPassMixin {

    /**
     * Uniform buffers keyed by block name; only keys already present are replaced, so the map's
     * key set never grows here.
     */
    @Shadow @Final private Map<String, GpuBuffer> field_60123;

    @Inject(method = "method_62255", at = @At("HEAD"))
    private void branenix$injectLive(CallbackInfo ci) {
        for (LiveBuffer lb : LiveBuffer.ALL) {
            if (!field_60123.containsKey(lb.block())) continue;
            GpuBuffer ours = lb.get();
            GpuBuffer old = field_60123.put(lb.block(), ours);
            // Closing only when the old buffer differs keeps a live buffer reinstalled on a later
            // run from being closed while still in use.
            if (old != null && old != ours) old.close();
        }
    }

    @Inject(method = "close", at = @At("HEAD"))
    private void branenix$onClose(CallbackInfo ci) {
        for (LiveBuffer lb : LiveBuffer.ALL) {
            GpuBuffer b = field_60123.get(lb.block());
            // Only a non-null buffer under the block name is passed to forget.
            if (b != null) lb.forget(b);
        }
    }
}
