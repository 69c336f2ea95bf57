/*
 * Extends baked glyphs with a box reset that takes a chance, and a box render into a vertex
 * consumer.
 */
package dev.zalrirex.spectrum11.mixinterfaces;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public interface BakedGlyphExt {
	void s11$resetBox(float chance);
	void s11$renderBox(float scale, float alpha, Matrix4f matrix4f, VertexConsumer vertexConsumer, float minX, float minY, float maxX, float maxY);
}
