/*
 * Rebuilds the title screen by overwriting init, render and renderPanorama. init keeps a splash
 * text and stacks four buttons; multiplayer is gated by the vanilla disabled reason, and the
 * tutorial button is permanently inactive. render draws a darkened background, the widgets, the
 * logo, the splash, a footer line and two memory readouts.
 */
package dev.zalrirex.spectrum11.mixins;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.SafetyScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin extends Screen {
    @Shadow
    @Nullable
    private SplashRenderer splash;

    @Shadow
    @Nullable
    protected abstract Component getMultiplayerDisabledReason();

    /**
     * Drawn across the whole screen by renderPanorama; withDefaultNamespace places it in the
     * minecraft namespace.
     */
    @Unique
    private static final ResourceLocation s11$MENU_BACKGROUND = ResourceLocation.withDefaultNamespace("textures/gui/menu_background_title.png");

    protected TitleScreenMixin(Component title) {
        super(title);
    }

    @Overwrite
    protected void init() {
        // The splash is fetched only when it is missing, so running init again, for example on a
        // resize, keeps the same text.
        if (this.splash == null) {
            this.splash = this.minecraft.getSplashManager().getSplash();
        }

        // Buttons are 200 by 20 and centred horizontally. Rows start a quarter of the way down
        // plus 48 and step 24 apart, with an extra 12 pixel gap before options, which ends up at
        // 132.
        this.addRenderableWidget(
                Button.builder(Component.translatable("menu.singleplayer"), it -> this.minecraft.setScreen(new SelectWorldScreen(this)))
                        .bounds(this.width / 2 - 100, this.height / 4 + 48, 200, 20)
                        .build()
        );

        var multiplayerDisabledReason = this.getMultiplayerDisabledReason();
        // A non-null reason both disables the button and becomes its tooltip; otherwise the
        // tooltip is null and the button is active.
        boolean enableMultiplayer = multiplayerDisabledReason == null;
        Tooltip multiplayerTooltip = multiplayerDisabledReason != null ? Tooltip.create(multiplayerDisabledReason) : null;
        this.addRenderableWidget(
                        Button.builder(
                                        Component.translatable("menu.multiplayer"),
                                        it -> this.minecraft.setScreen(this.minecraft.options.skipMultiplayerWarning
                                                ? new JoinMultiplayerScreen(this)
                                                : new SafetyScreen(this))
                                )
                                .bounds(this.width / 2 - 100, this.height / 4 + 72, 200, 20)
                                .tooltip(multiplayerTooltip)
                                .build()
                )
                .active = enableMultiplayer;

        // Its press handler does nothing and active is set to false, so it only appears as a
        // greyed-out entry.
        this.addRenderableWidget(
                        Button.builder(
                                        Component.literal("Play tutorial level"),
                                        it -> {}
                                )
                                .bounds(this.width / 2 - 100, this.height / 4 + 96, 200, 20)
                                .build()
                )
                .active = false;

        this.addRenderableWidget(
                Button.builder(Component.translatable("menu.options"), it -> this.minecraft.setScreen(new OptionsScreen(this, this.minecraft.options)))
                        .bounds(this.width / 2 - 100, this.height / 4 + 120 + 12, 200, 20)
                        .build()
        );
    }

    @Override
    @Overwrite
    public void render(final @NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        this.renderPanorama(gg, partialTick);
        super.render(gg, mouseX, mouseY, partialTick);
        RenderSystem.enableBlend();
        // Blend is enabled only around the logo blit, which draws the 256 by 256 logo texture
        // centred, 30 pixels from the top.
        gg.blit(LogoRenderer.MINECRAFT_LOGO, this.width / 2 - 128, 30, 0.0F, 0.0F, 256, 256, 256, 256);
        RenderSystem.disableBlend();

        if (this.splash != null && !minecraft.options.hideSplashTexts().get()) {
            this.splash.render(gg, this.width, this.font, 0xFFFFFF);
        }

        String txt = "Copyright Mojang Specifications. Do not distribute.";

        // Right-aligned by subtracting the text width plus a 2 pixel margin, 10 pixels above the
        // bottom edge.
        gg.drawString(this.font, txt, this.width - font.width(txt) - 2, this.height - 10, 0xFFFFFF);
        {
            long maxMemory = Runtime.getRuntime().maxMemory();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            // Used memory is measured against the maximum heap. For example, a 4096 MB maximum
            // with 1024 MB free prints 75% of 4096MB.
            long usedMemory = maxMemory - freeMemory;
            txt = "Free memory: " + (usedMemory * 100L / maxMemory) + "% of " + (maxMemory / 1024L / 1024L) + "MB";
            gg.drawString(this.font, txt, this.width - font.width(txt) - 2, 2, 0x808080);
            // The second line gives the allocated heap as a share of the maximum, so 2048 of 4096
            // MB prints 50% (2048MB).
            txt = "Allocated memory: " + (totalMemory * 100L / maxMemory) + "% (" + (totalMemory / 1024L / 1024L) + "MB)";
            gg.drawString(this.font, txt, this.width - font.width(txt) - 2, 12, 0x808080);
        }
    }

    @Overwrite
    protected void renderPanorama(final @NotNull GuiGraphics gg, float partialTick) {
        RenderSystem.enableBlend();
        // The screen-sized area is drawn from the 32 by 32 background texture, then a black fill
        // with alpha 0xCC darkens it.
        gg.blit(s11$MENU_BACKGROUND, 0, 0, 0, 0, 0, this.width, this.height, 32, 32);
        gg.fill(0, 0, this.width, this.height, 0xCC000000);
        RenderSystem.disableBlend();
    }
}
