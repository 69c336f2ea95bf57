/*
 * Replaces the level loading screen's rendering with a simpler layout: background, a fixed title,
 * a phase label and a thin green progress bar. The phase comes from the progress percentage
 * combined with the chunk statuses in a 5x5 area at the middle of the listener's tracked square.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.progress.StoringChunkProgressListener;
import net.minecraft.util.Mth;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelLoadingScreen.class)
public abstract class LevelLoadingScreenMixin extends Screen {
    @Shadow
    @Final
    private StoringChunkProgressListener progressListener;

    protected LevelLoadingScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void s11$onRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Cancelling first means none of the vanilla chunk map drawing happens; the replacement
        // draws everything.
        ci.cancel();
        s11$renderOldStyleLoading(guiGraphics);
    }

    @Unique
    private void s11$renderOldStyleLoading(GuiGraphics guiGraphics) {
        this.renderBackground(guiGraphics, 0, 0, 0);

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        int progress = progressListener.getProgress();
        // Clamping keeps the fill inside its frame. For example, a progress of 45 gives 0.45,
        // which fills 45 of the bar's 100 pixels.
        float progressPercent = Mth.clamp(progress, 0, 100) / 100.0f;

        String loadingPhase = s11$determineLoadingPhase(progress);

        int textY = centerY - 15;

        guiGraphics.drawCenteredString(this.font, "Loading level", centerX, textY, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font, loadingPhase, centerX, textY + 20, 0xFFFFFF);

        int barWidth = 100;
        int barHeight = 3;
        int barX = centerX - barWidth / 2;
        int barY = textY + 30;

        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF000000);

        int progressWidth = (int) (barWidth * progressPercent);
        // A zero-width fill is skipped, leaving only the black track.
        if (progressWidth > 0) {
             guiGraphics.fill(barX, barY, barX + progressWidth, barY + barHeight, 0xFF67BB6B);
        }
    }

    @Unique
    private String s11$determineLoadingPhase(int progress) {
        int diameter = progressListener.getDiameter();
        int center = diameter / 2;
        boolean hasFullChunks = false;
        boolean hasFeatures = false;

        // Offsets from -2 to 2 on each axis cover the 25 chunks around the middle; a FULL chunk
        // counts for both flags.
        for(int x = -2; x <= 2; ++x) {
            for(int z = -2; z <= 2; ++z) {
                ChunkStatus status = progressListener.getStatus(center + x, center + z);
                if (status != null) {
                    if (status == ChunkStatus.FULL) hasFullChunks = true;
                    if (status == ChunkStatus.FEATURES || status == ChunkStatus.FULL) hasFeatures = true;
                }
            }
        }

        // Progress alone decides the phase below 30. For example, 50 with a FEATURES chunk gives
        // Preparing spawn area, and 90 with a FULL chunk gives Spawning players.
        if (progress < 10) return "Loading terrain";
        if (progress < 30) return "Building terrain";

        if (hasFeatures && progress < 80) return "Preparing spawn area";

        if (hasFullChunks && progress < 100) return "Spawning players";

        if (progress >= 100) return "Done!";

        // Reached only for progress 30 to 99 when the nearby chunks lack the status that the
        // matching phase needs. For example, 85 with no FULL chunk ends here.
        return "Building terrain";
    }
}
