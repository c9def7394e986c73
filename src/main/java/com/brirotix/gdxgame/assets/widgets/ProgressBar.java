/*
 * Draws an orange bar at x 150, 30 below GameConfig.scaleFactor, only while the TileGrid reports
 * phase 1.
 */
package com.brirotix.gdxgame.assets.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.hazard.TileGrid;

public class ProgressBar extends Actor {

    private TileGrid timer;


    public ProgressBar(TileGrid timer){
        this.timer = timer;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Width is (length - timer) / length of 420: a timer equal to the length draws 0 wide, a
        // timer of 0 the full 420.
        float progress = timer.getPhaseLength() - timer.getPhaseTimer();

        if (timer.getPhase() == 1) {
            batch.draw(GameTextures.orangeBit, 150, GameConfig.scaleFactor - 30,(progress / timer.getPhaseLength())*(420f), 10);
        }

    }
}
