package dev.zalrirex.spectrum11.mixins;

import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.zalrirex.spectrum11.mixinterfaces.BakedGlyphExt;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.gui.font.glyphs.BakedGlyph;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a glyph be drawn as a filled box over its bounds instead of its character.
 */
@Mixin(BakedGlyph.class)
public class BakedGlyphMixin implements BakedGlyphExt {
    @Shadow @Final private float left;
    @Shadow @Final private float right;
    @Shadow @Final private float up;
    @Shadow @Final private float down;

    @Unique
    private boolean s11$box;

    /**
     * The chance is rolled once per glyph, so the same characters stay boxed until the next reset.
     */
    @Override
    public void s11$resetBox(float chance) {
        s11$box = ThreadLocalRandom.current().nextFloat() < chance;
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void s11$renderAsBox(boolean italic, float x, float y, Matrix4f matrix, VertexConsumer buffer, float r, float g, float b, float a, int packedLight, CallbackInfo ci) {
        if (!s11$box) return;
        s11$renderBox(1f, a, matrix, buffer, x + left, y + up, x + right, y + down);
        ci.cancel();
    }

    @Override
    public void s11$renderBox(float scale, float alpha, Matrix4f matrix4f, VertexConsumer vertexConsumer, float minX, float minY, float maxX, float maxY) {
        // A white quad over the glyph's bounds, wound like the glyph itself.
        vertexConsumer.addVertex(matrix4f, minX * scale, minY * scale, 0f).setColor(1f, 1f, 1f, alpha);
        vertexConsumer.addVertex(matrix4f, minX * scale, maxY * scale, 0f).setColor(1f, 1f, 1f, alpha);
        vertexConsumer.addVertex(matrix4f, maxX * scale, maxY * scale, 0f).setColor(1f, 1f, 1f, alpha);
        vertexConsumer.addVertex(matrix4f, maxX * scale, minY * scale, 0f).setColor(1f, 1f, 1f, alpha);
    }
}
