// Stand-in for GeckoLib's entity renderer (Java: overrides may take a nullable animatable).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import static net.minecraft.client.renderer.texture.OverlayTexture.NO_OVERLAY;

public abstract class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    public GeoEntityRenderer(EntityRendererProvider.Context c, GeoModel<T> m) { super(c); model = m; }
    public GeoModel<T> getGeoModel() { return model; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> l) { renderLayers.add(l); return this; }
    public ResourceLocation getTextureLocation(T a) { return model.getTextureResource(a, this); }
    protected float getDeathMaxRotation(T a) { return 90f; }
    @SuppressWarnings("unchecked")
    public void render(T e, float yaw, float p, PoseStack pose, MultiBufferSource bs, int light) {
        double dx = e.getX() - e.xo, dz = e.getZ() - e.zo;
        // Swing comes from horizontal movement since the last tick times four, capped at 1, not
        // from the walk animation speed that GeckoLib reads.
        float swing = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4f, 1f);
        var s = new AnimationState<T>(swing, swing >= 0.15f);
        // Keyed by the UUID's hash rather than the entity's numeric id that GeckoLib uses.
        for (var c : e.getAnimatableInstanceCache().getManagerForId(e.getUuid().hashCode()).getAnimationControllers().values())
            ((AnimationController<T>) c).process(s);
        pose.pushPose();
        if (!e.isAlive()) pose.last().rotateZ((float) Math.toRadians(getDeathMaxRotation(e)));
        var m = model.getBakedModel(model.getModelResource(e, this));
        var t = getRenderType(e, getTextureLocation(e), bs, p);
        var b = t == null ? null : bs.getBuffer(t);
        if (b != null) reRender(m, pose, bs, e, t, b, p, light, NO_OVERLAY, -1);
        for (var l : renderLayers) l.render(pose, e, m, t, bs, b, p, light, NO_OVERLAY);
        pose.popPose();
    }
    public void reRender(BakedGeoModel m, PoseStack pose, MultiBufferSource bs, T a, RenderType t, VertexConsumer b, float p, int light, int o, int c) {
        m.render(pose.last(), b, a.getType().getWidth(), a.getType().getHeight(), c, light);
    }
}
