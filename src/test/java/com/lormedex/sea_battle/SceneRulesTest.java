/*
 * Steps the game's own BattleScene by hand in 40 ms ticks while the main menu is shown, and checks
 * hits and scoring, islands, enemy fire, draw order, tiling and the delay before a result takes
 * effect. Before each test, the scene is reset to level 1 and every layer is emptied, so each test
 * adds only the actors it needs: ships on layer 0, torpedoes and shells on layer 1, islands on
 * layer 2. Torpedoes are added by hand and counted in torpedoesInFlight as firing would count
 * them, so that the scene's own bookkeeping can be checked to return to zero.
 */
package com.lormedex.sea_battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameState;
import com.lormedex.game_engine.render.RenderContext;
import com.lormedex.game_engine.render.RenderEntry;
import com.lormedex.game_engine.render.RenderUtils;
import com.lormedex.game_engine.render.SceneRenderer;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The battle's rules, stepped on the game's own scene while the main menu is shown. */
public class SceneRulesTest {

    private BattleScene scene;
    private PlayerState player;

    @Before
    public void emptyLevelOne() throws Exception {
        Phone.toMainMenu();
        scene = (BattleScene) Phone.game.stage;
        // onReset loads level 1; the loop below then empties the layers that level filled.
        scene.onReset(1, 0);
        for (int i = 0; i < scene.layers.length; i++) {
            scene.layers[i].clear();
        }
        player = Phone.player();
    }

    /**
     * Steps in fixed 40 ms ticks, and a time that is not a multiple of 40 rounds up, so run(1200)
     * is 30 steps.
     */
    private void run(long ms) {
        for (long t = 0; t < ms; t += 40) {
            scene.step(Phone.game.input, 40);
        }
    }

    /**
     * Adds a torpedo on layer 1 at the given distance and raises torpedoesInFlight, because the
     * scene lowers that count when the torpedo ends.
     */
    private Missile torpedoAt(int y) {
        Missile torpedo = new Missile(Phone.game, 0, y, 3000, 0);
        scene.layers[1].add(torpedo);
        player.torpedoesInFlight++;
        return torpedo;
    }

    @Test
    public void shipsSinkAfterTheirTypesHitsAndScore() {
        // Hits each ship type needs; every hit scores 10, so a type 0 ship is worth 40.
        int[] hits = {4, 3, 1, 1};
        for (int type = 0; type < 4; type++) {
            // Each ship is spawned at distance 20000, and each torpedo starts 1000 short of it at
            // 19000.
            scene.layers[0].add(scene.enemies[type].spawn(Phone.game, 0, 0, 20000, 0));
            long score = player.score;
            int fired = 0;
            // shipsSunk equals the number of types already done, so the loop fires until this ship
            // sinks.
            while (player.shipsSunk == type) {
                torpedoAt(19000);
                fired++;
                // 1200 ms lets each torpedo reach the ship before the next one is added.
                run(1200);
            }
            assertEquals(hits[type], fired);
            assertEquals(1, player.sunkByType[type]);
            assertEquals(score + 10 * hits[type], player.score);
            // Three more seconds let the sinking ship leave layer 0.
            run(3000);
            assertEquals(0, scene.layers[0].size());
            assertEquals(0, player.torpedoesInFlight);
        }
    }

    @Test
    public void islandStopsTorpedo() {
        // The island at 15360 lies between the torpedo at 14200 and the ship at 17000.
        scene.layers[2].add(new StaticSprite(Phone.game, 0, 15360, (byte) 1));
        scene.layers[0].add(scene.enemies[2].spawn(Phone.game, 0, 0, 17000, 0));
        Missile torpedo = torpedoAt(14200);
        run(40);
        assertEquals(0, torpedo.getDamage());
        // Two seconds later the torpedo is gone and the ship is still afloat, so the island
        // stopped it.
        run(2000);
        assertEquals(0, scene.layers[1].size());
        assertEquals(0, player.torpedoesInFlight);
        assertEquals(0, player.shipsSunk);
    }

    @Test
    public void shipsCloseInStopAtRangeAndTheirShellsCostHull() {
        // A type 0 ship 300 beyond 10240, with -100 passed as its last argument, closes in and
        // stops at 10240.
        scene.layers[0].add(scene.enemies[0].spawn(Phone.game, 0, 0, 10240 + 300, -100));
        run(3000);
        assertEquals(10240, scene.layers[0].get(0).getY());
        assertEquals(0, scene.layers[1].size());

        // After 12.5 more seconds the ship has fired one shell, whose shooter is 1.
        run(12500);
        assertEquals(1, scene.layers[1].size());
        Missile shell = (Missile) scene.layers[1].get(0);
        assertEquals(1, shell.shooter);
        // Steps until the shell lands; the hull then reads 4, and lastHitTime under 700 ms ago
        // shows the hit was just taken.
        while (scene.layers[1].size() > 0) {
            run(40);
        }
        assertEquals(4, player.hull);
        assertTrue(System.currentTimeMillis() - player.lastHitTime < 700);
        // Enemy shells share layer 1 with torpedoes but are not counted in torpedoesInFlight.
        assertEquals(0, player.torpedoesInFlight);
    }

    @Test
    public void rendererDrawsTheFarthestFirst() {
        final Vector drawn = new Vector();
        // Distances for each layer; whichever layer an actor is in, the depths must come out
        // sorted from far to near.
        int[][] depths = {{900, 200}, {500}, {1300}};
        for (int l = 0; l < depths.length; l++) {
            for (int i = 0; i < depths[l].length; i++) {
                final int distance = depths[l][i];
                // Each anonymous actor only records the depth the renderer hands it, which here
                // equals its y.
                scene.layers[l].add(new Actor() {
                    {
                        y = distance;
                    }

                    public void renderTo(RenderContext ctx, RenderEntry res) {
                        drawn.addElement(new Integer(res.depth));
                    }
                });
            }
        }
        SceneRenderer renderer = new SceneRenderer(Phone.game);
        renderer.allocateItems();
        renderer.render(context(), scene, scene.getCamera());
        assertEquals("[1300, 900, 500, 200]", drawn.toString());
    }

    @Test
    public void sceneWithMoreActorsThanTheRendererHoldsStillDraws() {
        // Sixty islands on one layer; the test only requires that render throws nothing.
        scene.layers[2].ensureCapacity(60);
        for (int i = 0; i < 60; i++) {
            scene.layers[2].add(new StaticSprite(Phone.game, i * 1000, 15360, (byte) 1));
        }
        Phone.game.renderer.allocateItems();
        Phone.game.renderer.render(context(), scene, scene.getCamera());
    }

    @Test
    public void tiledImageFillsATallerRectangleFromAWrappedOffset() {
        // A red tile 4 by 3, drawn from a y offset of 5 that is past the tile's height, must still
        // cover every pixel of the 10 by 10 area.
        Image tile = Image.createImage(4, 3);
        javax.microedition.lcdui.Graphics paint = tile.getGraphics();
        paint.setColor(0xFF0000);
        paint.fillRect(0, 0, 4, 3);
        Image screen = Image.createImage(10, 10);
        RenderUtils.tileImage(screen.getGraphics(), 0, 0, 10, 10, tile, 0, 5);
        int[] pixels = new int[100];
        screen.getRGB(pixels, 0, 10, 0, 0, 10, 10);
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(0xFF0000, pixels[i] & 0xFFFFFF);
        }
    }

    @Test
    public void stateActsOnTheResultOnlyAfterItIsHeldThreeSeconds() throws Exception {
        final long[] cancelled = {0};
        // Only onCancel records when it is called; onConfirm is left empty.
        GameState state = new GameState(Phone.game) {
            protected void onConfirm() {
            }

            protected void onCancel() {
                cancelled[0] = System.currentTimeMillis();
            }
        };
        // With the hull at 0 the result is a loss; render is called in a loop for up to 5 seconds
        // until the state calls onCancel.
        player.hull = 0;
        Phone.game.renderer.allocateItems();
        RenderContext ctx = context();
        long start = System.currentTimeMillis();
        while (cancelled[0] == 0 && System.currentTimeMillis() - start < 5000) {
            state.render(ctx);
        }
        // The cancel must come more than 3000 ms after rendering began, and getAction must then
        // read -1.
        assertTrue(cancelled[0] - start > 3000);
        assertEquals(-1, state.getAction());
    }

    /**
     * A 176 by 220 off-screen image used as the target for render calls.
     */
    private RenderContext context() {
        RenderContext ctx = new RenderContext();
        ctx.width = 176;
        ctx.height = 220;
        ctx.graphics = Image.createImage(ctx.width, ctx.height).getGraphics();
        return ctx;
    }
}
