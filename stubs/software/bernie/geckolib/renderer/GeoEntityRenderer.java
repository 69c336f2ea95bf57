// Stand-in for GeckoLib's entity renderer: runs the entity's animation controllers, then draws its model and render layers.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

// Java, so that overrides of getDeathMaxRotation may take the animatable as nullable or not.
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { renderLayers.add(layer); return this; }
    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable, this); }
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource buffers, float partialTick) { return RenderType.entityCutoutNoCull(texture); }
    protected float getDeathMaxRotation(T animatable) { return 90f; }

    @SuppressWarnings("unchecked")
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        double dx = entity.getX() - entity.xo, dz = entity.getZ() - entity.zo;
        float moved = (float) Math.sqrt(dx * dx + dz * dz), swing = Math.min(moved * 4f, 1f);
        var state = new AnimationState<>(entity, moved, swing, partialTick, swing >= 0.15f);
        for (var c : entity.getAnimatableInstanceCache().getManagerForId(entity.getUuid().hashCode()).getAnimationControllers().values())
            ((AnimationController<T>) c).process(state);
        pose.pushPose();
        if (!entity.isAlive()) pose.last().rotateZ((float) Math.toRadians(getDeathMaxRotation(entity)));
        var baked = model.getBakedModel(model.getModelResource(entity, this));
        var type = getRenderType(entity, getTextureLocation(entity), buffers, partialTick);
        var buffer = type == null ? null : buffers.getBuffer(type);
        if (buffer != null) reRender(baked, pose, buffers, entity, type, buffer, partialTick, light, OverlayTexture.NO_OVERLAY, -1);
        for (var layer : renderLayers) layer.render(pose, entity, baked, type, buffers, buffer, partialTick, light, OverlayTexture.NO_OVERLAY);
        pose.popPose();
    }

    public void reRender(BakedGeoModel model, PoseStack pose, MultiBufferSource buffers, T animatable, RenderType type, VertexConsumer buffer,
                         float partialTick, int light, int overlay, int colour) {
        model.render(pose.last(), buffer, animatable.getType().getWidth(), animatable.getType().getHeight(), colour, light);
    }
}
