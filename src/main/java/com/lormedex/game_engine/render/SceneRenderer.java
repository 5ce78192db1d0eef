/*
 * Draws a scene by collecting one entry per actor, sorting the entries by depth and painting them
 * from the largest depth value to the smallest, so smaller depths end up on top. Afterwards it
 * calls an overlay hook that subclasses may fill. allocateItems must run before render because
 * entries are reused from a fixed pool of 50. Each actor fills its own entry through
 * fillRenderInfo and draws itself through renderTo.
 */
package com.lormedex.game_engine.render;

import com.lormedex.game_engine.Actor;
import com.lormedex.game_engine.GameEngine;
import com.lormedex.game_engine.ObjectPool;

public class SceneRenderer {
    protected GameEngine engine;
    // entries to collect and sort
    protected RenderEntry[] items;

    public SceneRenderer(GameEngine engine) {
        this.engine = engine;
    }

    public final void allocateItems() {
        this.items = new RenderEntry[50];

        for (int i = 0; i < this.items.length; i++)
            this.items[i] = new RenderEntry();
    }

    public void render(RenderContext render, Scene scene, ScaleMapper camera) {
        this.renderSorted(render, scene, camera);
        this.renderOverlay(render, scene, camera);
    }

    protected final void renderSorted(RenderContext render, Scene scene,
        ScaleMapper camera
    ) {
        clearScreen(render, camera);
        // Between iterations, max holds the depth of the item drawn last and min holds the depth
        // of the current one.
        SweepBounds sweep = new SweepBounds((byte) -32, (byte) 32,
            0x00000000, 0x0000ff00);

        // collect visible items
        int count = collectItems(scene, sweep, camera, items, items.length);

        // Entries are sorted in ascending depth, so walking backwards draws the largest depth
        // first.
        for (int i = count - 1; i >= 0; i--) {
            RenderEntry item = items[i];

            sweep.min = item.depth;
            drawItem(render, sweep, camera, item);
            sweep.max = sweep.min;
        }
        sweep.min = 1;
    }

    protected void clearScreen(RenderContext render, ScaleMapper camera) {
        // set white rendering color
        render.graphics.setColor(0xFFFFFF);
        render.graphics.fillRect(0, 0, render.width, render.height);
    }

    private void drawItem(RenderContext render, SweepBounds sweep,
        ScaleMapper camera, RenderEntry item
    ) {
        item.body.renderTo(render, item);
    }

    private int collectItems(Scene scene, SweepBounds sweep,
        ScaleMapper camera, RenderEntry[] items, int maxItems
    ) {
        int count = 0;

        for (int l = 0; l < scene.layers.length; l++) {
            ObjectPool layer = scene.layers[l];

            // Layers are gathered in order until the 50-entry pool is full, and later actors are
            // dropped for this frame.
            for (int e = 0; e < layer.size() && count < maxItems; e++) {
                applyEntry(camera, items[count], layer.get(e));
                count++;
            }
        }

        sortByDepth(items, count);
        return count;
    }

    private void applyEntry(ScaleMapper camera,
        RenderEntry item, Actor actor
    ) {actor.fillRenderInfo(camera, item);}

    private void sortByDepth(RenderEntry[] items, int count) {
        // With count 0 this calls quickSort(0, items, -1); the pivot index (-1)/2 is 0, the loop
        // does not run and nothing recurses.
        quickSort(0, items, count - 1);
    }

    // quick sort implementation for sorting draw items
    private void quickSort(int mini, RenderEntry[] objects, int maxi) {
        int i = mini, j = maxi;

        // Middle-element pivot; after partitioning, items left of i have depth at most the pivot
        // and items right of j at least the pivot.
        int pivot = objects[mini + (maxi - mini) / 2].depth;
        // partition
        while (i <= j) {
            while ((i <= maxi) && (objects[i].depth < pivot)) i++;
            while ((j >= mini) && (objects[j].depth > pivot)) j--;
            // Equal depths are swapped too and both indices move, so long runs of equal depth
            // still end the loop.
            if (i <= j) {
                RenderEntry temp = objects[i];
                objects[i] = objects[j];
                objects[j] = temp;
                i++;
                j--;
            }
        }

        // recursion
        if (mini < j) quickSort(mini, objects, j);
        // Only subranges with more than one element are recursed into.
        if (i < maxi) quickSort(i, objects, maxi);
    }

    /**
     * Hook called after the sorted pass, so a subclass's drawing lands on top of the scene.
     */
    protected void renderOverlay(RenderContext render, Scene scene, ScaleMapper camera) {
    }
}
