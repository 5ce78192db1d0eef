/*
 * Draws the battle view and its heads-up display on top of the base scene renderer, plus two
 * static screens, a splash background and a title card, that other screens call. render shakes the
 * frame after a recent hit, draws the scene through renderSorted into a viewport between the two
 * bars, then draws the overlay. clearScreen, an override of the superclass hook, paints tiled
 * horizontal strips around the vertical midpoint shifted by ctx.layer. The overlay reads
 * PlayerState from the stage world for score, hull, cooldown, torpedoes and heat, and reads the
 * camera's focus angle for the compass and radar, where 65536 units make one full turn.
 */
package com.lormedex.sea_battle;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.MathUtil;
import com.lormedex.game_engine.ResourceBank;
import com.lormedex.game_engine.gui.Sprite;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.game_engine.render.ScaleMapper;
import com.lormedex.game_engine.render.Scene;
import com.lormedex.game_engine.render.SceneRenderer;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class BattleRenderer extends SceneRenderer {
    /**
     * Compass labels indexed by angle / 8192, so the eight entries cover the whole 0..65535 angle
     * range, starting at 0.
     */
    private static final String[] directions = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };

    BattleRenderer(GameEngine owner) {
        super(owner);
    }

    public final void render(RenderContext ctx, Scene scene, ScaleMapper scaler) {
        // For 700 ms after PlayerState.lastHitTime the frame is cleared to colour 0 and the
        // graphics origin moves by a random offset on each axis from MathUtil.randomRange(-5, 5);
        // the viewport below shares this Graphics object, so the scene and the overlay move
        // together.
        if (System.currentTimeMillis() - ((PlayerState) engine.stage.world).lastHitTime < 700L) {
            ctx.graphics.setColor(0);
            ctx.graphics.fillRect(0, 0, ctx.width, ctx.height);
            ctx.graphics.translate(MathUtil.randomRange(-5, 5),
                    MathUtil.randomRange(-5, 5));
        }
        // layer is added to the y of drawn items, so a value of 12 pushes the scene down 12
        // pixels, and the scene height leaves out 12 + 36 rows for the bars.
        RenderContext viewport = new RenderContext();
        viewport.graphics = ctx.graphics;
        viewport.layer = 12;
        viewport.width = ctx.width;
        viewport.height = ctx.height - 12 - 36;
        // The offset grows more negative as heat rises: heat 128 gives -18 - 40 = -58. It holds
        // only while renderSorted runs and is set back to 0 so the overlay is drawn without it.
        ctx.layer = -18 - 80 * ((PlayerState) scene.world).heat / 256;
        this.renderSorted(viewport, scene, scaler);
        ctx.layer = 0;
        this.renderOverlay(ctx, scene, scaler);
    }

    /**
     * Each strip is tiled horizontally from the offset horizon = -scaler.scaledDistance(0), so the
     * tiles slide sideways as that value changes.
     */
    protected final void clearScreen(RenderContext ctx, ScaleMapper scaler) {
        super.clearScreen(ctx, scaler);
        ctx.graphics.setColor(4499180);
        ctx.graphics.fillRect(0, 0, ctx.width, ctx.height);
        int horizon = -scaler.scaledDistance(0);
        Sprite skyTile = engine.resources.getGui((short) 7);
        int skySrcY = 0;
        // Sprite 7 is placed so its bottom meets the midpoint. On a short screen the cut-off rows
        // are skipped in the source instead: height 100 and region height 70 give skyDestY -20, so
        // drawing starts at y 0 from source row 20.
        int skyDestY = ctx.height / 2 - skyTile.regionHeight;
        if (skyDestY < 0) {
            skySrcY = -skyDestY;
            skyDestY = 0;
        }
        com.lormedex.game_engine.render.RenderUtils.tileImage(ctx.graphics, 0, skyDestY + ctx.layer, ctx.width,
                ctx.height / 2, skyTile.image, horizon, skySrcY);
        // waterGap counts the rows left above the sprite-7 strip once ctx.layer is applied. They
        // are tiled with sprite 8 from offsetY = regionHeight - gap % regionHeight; a region of 16
        // and a gap of 40 give 16 - 8 = 8.
        int waterGap = ctx.height / 2 + ctx.layer - skyTile.regionHeight;
        if (waterGap > 0) {
            Sprite waterTile = engine.resources.getGui((short) 8);
            int offsetY = waterTile.regionHeight - waterGap % waterTile.regionHeight;
            com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, 0, 0, ctx.width, waterGap,
                    waterTile, horizon, offsetY);
        }
        Sprite deckTile = engine.resources.getGui((short) 9);
        int deckHeight = Math.min(ctx.height / 2, deckTile.regionHeight);
        com.lormedex.game_engine.render.RenderUtils.tileImage(ctx.graphics, 0, ctx.height / 2 + ctx.layer, ctx.width,
                ctx.height / 2, deckTile.image, horizon, 0);
        // deckBottom is measured without ctx.layer, while the sprite-10 rows below it are drawn
        // shifted by ctx.layer.
        int deckBottom = ctx.height / 2 + deckTile.regionHeight;
        int sideGap = ctx.height - deckBottom;
        if (sideGap > 0) {
            Sprite sideTile = engine.resources.getGui((short) 10);
            com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, 0, deckBottom + ctx.layer,
                    ctx.width, sideGap, sideTile, horizon, 0);
        }
    }

    protected final void renderOverlay(RenderContext ctx, Scene scene, ScaleMapper scaler) {
        // Draw order is top bar, crosshair, bottom bar. The crosshair receives a quarter of the
        // screen width as its w.
        this.drawTopBar(ctx);
        int crossX = ctx.width / 4;
        int crossY = ctx.height / 4;
        this.drawCrosshair(ctx, scene, scaler, crossX, crossY);
        this.drawBottomBar(ctx);
    }

    private void drawTopBar(RenderContext ctx) {
        // Builds the top band from two end caps with the middle sprite tiled between them. It then
        // writes the elapsed time at the left, the score right-aligned 30 pixels into the right
        // cap, and the compass ruler centred over the middle band.
        Sprite leftCap = engine.resources.getGui((short) 0);
        Sprite rightCap = engine.resources.getGui((short) 2);
        Sprite midBand = engine.resources.getGui((short) 1);
        int midWidth = ctx.width - leftCap.regionWidth - rightCap.regionWidth;
        leftCap.draw(ctx.graphics, 0, 0);
        rightCap.draw(ctx.graphics, ctx.width - rightCap.regionWidth, 0);
        com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, leftCap.regionWidth, 0, midWidth,
                midBand.regionHeight, midBand, 0, 0);
        Font plain = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        ctx.graphics.setFont(plain);
        ctx.graphics.setColor(16777215);
        this.drawTimer(ctx, engine.stage.getElapsed(), 7, 1);
        ctx.graphics.drawString(
                "" + ((PlayerState) engine.stage.world).score,
                ctx.width - rightCap.regionWidth + 30, 1, Graphics.RIGHT | Graphics.TOP);
        int rulerCenterX = leftCap.regionWidth + midWidth / 2;
        int rulerHeight = 16;
        // The ruler spans 4096 angle units, one sixteenth of a turn, across midWidth pixels.
        int degreesPerFov = 4096;
        this.drawCompassRuler(ctx, engine.stage.getCamera(), rulerCenterX, 10, midWidth, rulerHeight,
                degreesPerFov);
    }

    private void drawBottomBar(RenderContext ctx) {
        // Lays out the bottom band like the top one, anchored at ctx.height minus the middle
        // sprite's height. It then draws the hull count, the reload bar and the torpedo count
        // inside the right cap, and the radar at the left.
        Sprite leftCap = engine.resources.getGui((short) 3);
        Sprite rightCap = engine.resources.getGui((short) 5);
        Sprite midBand = engine.resources.getGui((short) 4);
        int midWidth = ctx.width - leftCap.regionWidth - rightCap.regionWidth;
        int barTopY = ctx.height - midBand.regionHeight;
        leftCap.draw(ctx.graphics, 0, barTopY);
        rightCap.draw(ctx.graphics, ctx.width - rightCap.regionWidth, barTopY);
        com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, leftCap.regionWidth, barTopY,
                midWidth, midBand.regionHeight, midBand, 0, 0);
        Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        ctx.graphics.setFont(small);
        ctx.graphics.setColor(0);
        int hullLabelX = leftCap.regionWidth + 2;
        int labelY = barTopY + 22;
        int labelWidth = 10;
        int labelHeight = 10;
        this.drawNumber(ctx, hullLabelX, labelY, labelWidth, labelHeight, ((PlayerState) engine.stage.world).hull);
        int reloadBarX = ctx.width - rightCap.regionWidth + 6;
        int reloadBarY = ctx.height - 33;
        int reloadBarWidth = 5;
        int reloadBarHeight = 27;
        this.drawReloadBar(ctx, (PlayerState) engine.stage.world, reloadBarX, reloadBarY, reloadBarWidth,
                reloadBarHeight);
        int torpedoLabelX = ctx.width - rightCap.regionWidth + 6;
        int torpedoLabelY = ctx.height - 16;
        this.drawLabel(ctx, (int) ((PlayerState) engine.stage.world).torpedoes, torpedoLabelX, torpedoLabelY,
                32, 8);
        int radarX = 20;
        int radarY = ctx.height - 21;
        int radarRadius = 19;
        // Radar range uses the same distance units as actor Y; contacts at 23040 or farther are
        // not plotted.
        int radarRange = 23040;
        this.drawRadar(ctx, engine.stage, engine.stage.getCamera(), radarX, radarY, radarRadius, radarRange);
    }

    private void drawNumber(RenderContext ctx, int x, int y, int w, int h, int number) {
        // Values of 1 or less are drawn in colour 0 and larger ones in 65280; the text's top-left
        // corner sits at (x, y).
        if (number <= 1) {
            ctx.graphics.setColor(0);
        } else {
            ctx.graphics.setColor(65280);
        }
        ctx.graphics.drawString("" + number, x, y, Graphics.LEFT | Graphics.TOP);
    }

    // Both arm lengths are derived from the width argument.
    private void drawCrosshair(RenderContext ctx, Scene scene, ScaleMapper scaler, int w, int h) {
        ctx.graphics.setColor(65280);
        // w/8 is both the inner gap and the arm length. On a 176-pixel-wide screen w is 44 and
        // halfW is 5, so each arm runs from 5 to 10 pixels from the centre.
        int halfW = w / 8;
        int halfH = w / 8;
        ctx.graphics.drawLine(ctx.width / 2 - halfW * 2, ctx.height / 2, ctx.width / 2 - halfW, ctx.height / 2);
        ctx.graphics.drawLine(ctx.width / 2 + halfW * 2, ctx.height / 2, ctx.width / 2 + halfW, ctx.height / 2);
        ctx.graphics.drawLine(ctx.width / 2, ctx.height / 2 - halfH * 2, ctx.width / 2, ctx.height / 2 - halfH);
        ctx.graphics.drawLine(ctx.width / 2, ctx.height / 2 + halfH * 2, ctx.width / 2, ctx.height / 2 + halfH);
        ctx.graphics.fillRect(ctx.width / 2, ctx.height / 2, 1, 1);
    }

    /**
     * Pads minutes and seconds to two digits. The separator is a colon on even seconds and a space
     * on odd ones, so it blinks each second: 125000 ms gives min 2, sec 5 and "02 05". Minutes
     * above 99 simply print more digits.
     */
    private void drawTimer(RenderContext ctx, long elapsedMs, int x, int y) {
        long sec = elapsedMs / 1000L;
        long min = sec / 60L;
        sec %= 60L;
        String minuteText = "" + min;
        if (min < 10L) {
            minuteText = "0" + minuteText;
        }
        String secondText = "" + sec;
        if (sec < 10L) {
            secondText = "0" + secondText;
        }
        String separator = sec % 2L == 0L ? ":" : " ";
        String formatted = minuteText + separator + secondText;
        ctx.graphics.drawString(formatted, x, y, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Draws a tick every 256 angle units across the visible span, clipped to the ruler plus 16
     * rows below it for the labels. Multiples of 8192 get a full line and a direction label, other
     * multiples of 1024 get a full line, and all remaining ticks get a half-height line.
     */
    private void drawCompassRuler(RenderContext ctx, ScaleMapper scaler, int centerX, int y, int width,
            int height, int degreesPerFov) {
        ctx.graphics.setColor(0);
        ctx.graphics.setClip(centerX - width / 2, y - height / 2, width, height + 16);
        // heading is the angle at the ruler's left edge, wrapped to 0..65535, and startDeg rounds
        // it down to a tick. For focus 0, heading is 63488 and signedShort(-2048) puts x at
        // centerX - width/2.
        int heading = MathUtil.unsignedShort(scaler.focus - degreesPerFov / 2);
        int step = 256;
        int minorDeg = 1024;
        int majorDeg = 8192;
        int startDeg = heading / step * step;
        int x = centerX + MathUtil.signedShort(startDeg - scaler.focus) * width
                / degreesPerFov;
        int currentDeg = startDeg;
        while (x < centerX + width / 2) {
            int snapped = MathUtil.unsignedShort(currentDeg);
            if (snapped % majorDeg == 0) {
                ctx.graphics.drawLine(x, y - height / 2, x, y);
                ctx.graphics.drawString(directions[snapped / majorDeg], x, y, Graphics.HCENTER | Graphics.TOP);
            } else if (snapped % minorDeg == 0) {
                ctx.graphics.drawLine(x, y - height / 2, x, y);
            } else {
                ctx.graphics.drawLine(x, y - height / 2, x, y - height / 4);
            }
            // Each step moves a truncated width*256/4096 pixels, which is 6 for a width of 100, so
            // ticks drift slightly from their exact angles. The angle wraps through unsignedShort,
            // so 65280 + 256 becomes 0 and draws "N".
            x += step * width / degreesPerFov;
            currentDeg = snapped + step;
        }
        // Restores a full-screen clip for the drawing that follows.
        ctx.graphics.setClip(0, 0, ctx.width, ctx.height);
    }

    /**
     * Draws four rings at quarter-radius steps, eight spokes, a circle for distance 10240 and a
     * sweep line that turns once every 5000 ms of scene time. Each actor's X is read as a bearing
     * and its Y as a distance, both taken relative to scaler.focus, and each blip dims with the
     * angle since the sweep last passed it.
     */
    private void drawRadar(RenderContext ctx, Scene scene, ScaleMapper scaler, int centerX, int centerY,
            int radius, int maxDistance) {
        ctx.graphics.setColor(32512);
        for (int ring = 1; ring <= 4; ring++) {
            ctx.graphics.drawArc(centerX - radius * ring / 4, centerY - radius * ring / 4, 2 * radius * ring / 4,
                    2 * radius * ring / 4, 0, 360);
        }
        for (int spoke = 0; spoke < 8; spoke++) {
            // sin and cos here take an angle where 256 is a full turn, so spoke*32 spaces the
            // spokes evenly; 16-bit angles below are divided by 256 before use.
            int sx = MathUtil.toInt(MathUtil.sin(256 * spoke / 8) * radius);
            int sy = -MathUtil.toInt(MathUtil.cos(256 * spoke / 8) * radius);
            ctx.graphics.drawLine(centerX, centerY, centerX + sx, centerY + sy);
        }
        // Circle for distance 10240, the same value Torpedo uses as its least y. With radius 19
        // and range 23040 it comes to 8 pixels.
        int viewRadius = 10240 * radius / maxDistance;
        ctx.graphics.setColor(16711680);
        ctx.graphics.drawArc(centerX - viewRadius, centerY - viewRadius, 2 * viewRadius, 2 * viewRadius, 0, 360);
        int radarPeriodMs = 5000;
        int fullTurn = 65536;
        // Sweep angle out of 65536: an elapsed time of 1250 ms gives 65536*1250/5000 = 16384, a
        // quarter turn.
        int angle = fullTurn * (int) (scene.getElapsed() % radarPeriodMs) / radarPeriodMs;
        int radarLineX = MathUtil.toInt(MathUtil.sin(angle / 256) * radius);
        int radarLineY = -MathUtil.toInt(MathUtil.cos(angle / 256) * radius);
        ctx.graphics.setColor(65280);
        ctx.graphics.drawLine(centerX, centerY, centerX + radarLineX, centerY + radarLineY);
        for (int layerIndex = 0; layerIndex <= 2; layerIndex++) {
            int baseG = 0;
            int baseB = 0;
            switch (layerIndex) {
                case 0:
                    baseG = 255;
                    baseB = 0;
                    break;
                case 1:
                    baseG = 0;
                    baseB = 255;
                    break;
                // Layer 2 is skipped, so only layers 0 and 1 show on the radar.
                default:
                    continue;
            }
            for (int i = 0; i < scene.layers[layerIndex].size(); i++) {
                Actor actor = scene.layers[layerIndex].get(i);
                int x = MathUtil.sin((actor.getX() - scaler.focus) / 256) * radius * actor.getY() / (maxDistance * 256);
                int y = -MathUtil.cos((actor.getX() - scaler.focus) / 256) * radius * actor.getY() / (maxDistance * 256);
                // fade peaks at 256 when the sweep sits exactly on the contact and falls toward 64
                // just before the sweep returns. Half a turn after the sweep passes, it is 64 +
                // 32768*3/4/256 = 160.
                int fade = 64 + (65536 - MathUtil.unsignedShort(angle - actor.getX() + scaler.focus)) * 3 / 4 / 256;
                // Every layer 1 entry is cast to Missile, so that layer must hold only Missiles.
                // Those with shooter 1 show as grey 3-pixel dots; every other contact is a 2-pixel
                // square coloured red plus the layer's green or blue base, all scaled by fade.
                if (layerIndex == 1 && ((Missile) actor).shooter == 1) {
                    ctx.graphics.setColor((fade << 16) | (fade << 8) | fade);
                    if (actor.getY() < maxDistance) {
                        ctx.graphics.fillArc(centerX + x, centerY + y, 3, 3, 0, 360);
                    }
                } else if (actor.getY() < maxDistance) {
                    ctx.graphics.setColor((255 * fade / 256 << 16) | (baseG * fade / 256 << 8)
                            | (baseB * fade / 256));
                    ctx.graphics.fillRect(centerX + x, centerY + y, 2, 2);
                }
            }
        }
        PlayerState ps = (PlayerState) scene.world;
        // Below 5 hull the scope gets noise that grows by 15 per lost point, so hull 2 gives 45.
        if (ps.hull < 5) {
            com.lormedex.game_engine.render.RenderUtils.drawNoise(ctx.graphics, centerX - radius, centerY - radius,
                    radius * 2, radius * 2, (5 - ps.hull) * 15);
        }
    }

    private void drawReloadBar(RenderContext ctx, PlayerState player, int x, int y, int w, int h) {
        // While cooldown is nonzero, the top fillPixels rows take colour 0 and the rest take
        // 16711680, with fillPixels in proportion to cooldown/2000. A cooldown of 1000 with h 27
        // gives 13 dark rows above 14 coloured ones.
        if (player.cooldown != 0L) {
            int fillPixels = (int) (player.cooldown * h / 2000L);
            ctx.graphics.setColor(16711680);
            ctx.graphics.fillRect(x, y + fillPixels, w, h - fillPixels);
            ctx.graphics.setColor(0);
            ctx.graphics.fillRect(x, y, w, fillPixels);
        } else {
            ctx.graphics.setColor(65280);
            ctx.graphics.fillRect(x, y, w, h);
        }
    }

    private void drawLabel(RenderContext ctx, int value, int x, int y, int w, int h) {
        // Values under 5 use colour 16711680 and others use white. The text is centred on x + w/2
        // with its top at y + h/2.
        if (value < 5) {
            ctx.graphics.setColor(16711680);
        } else {
            ctx.graphics.setColor(16777215);
        }
        ctx.graphics.drawString("" + value, x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Static so menus can paint it without a renderer instance. It draws sprite 6 at the origin,
     * tiles sprite 35 from its own regionY to the bottom using its region offsets, tiles it again
     * right of sprite 6 from y 70, and tiles sprite 36 across the top from its regionX.
     */
    public static final void drawSplash(RenderContext ctx, ResourceBank rb) {
        Sprite bottom = rb.getGui((short) 6);
        bottom.draw(ctx.graphics, 0, 0);
        Sprite top = rb.getGui((short) 35);
        com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, 0, top.regionY, ctx.width,
                ctx.height, top, top.regionX, top.regionY);
        com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, bottom.regionWidth, 70,
                ctx.width - bottom.regionWidth, bottom.regionHeight - 70, top, top.regionX, top.regionY);
        Sprite blank = rb.getGui((short) 36);
        com.lormedex.game_engine.render.RenderUtils.tileRegion(ctx.graphics, blank.regionX, 0, ctx.width
                - blank.regionX, blank.regionHeight, blank, blank.regionX, blank.regionY);
    }

    /**
     * Fills the screen with one colour and centres sprite 37. Sprite 38 goes four pixels below
     * sprite 37's top and sprite 39 twenty pixels above its bottom, and both are placed
     * horizontally using sprite 38's width.
     */
    public static final void drawTitle(RenderContext ctx, ResourceBank resources) {
        ctx.graphics.setColor(15924223);
        ctx.graphics.fillRect(0, 0, ctx.width, ctx.height);
        Sprite title = resources.getGui((short) 37);
        title.draw(ctx.graphics, (ctx.width - title.regionWidth) / 2, (ctx.height - title.regionHeight) / 2);
        Sprite gameLogo = resources.getGui((short) 38);
        gameLogo.draw(ctx.graphics, (ctx.width - gameLogo.regionWidth) / 2, (ctx.height - title.regionHeight) / 2 + 4);
        Sprite makerLogo = resources.getGui((short) 39);
        makerLogo.draw(ctx.graphics, (ctx.width - gameLogo.regionWidth) / 2, (ctx.height + title.regionHeight) / 2 - 20);
    }
}
