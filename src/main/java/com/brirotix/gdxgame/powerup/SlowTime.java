/*
 * A powerup lasting 10 that scales the player's thrust to 0.667, and sets it back to 1 on revert.
 */
package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.SlowTimeTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class SlowTime implements Powerup {

    private GameScreen game;

    public SlowTime(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.thrustPlayer(0.667f);
    }

    @Override
    public void revert() {
        // Thrust stays at 0.667 while a SlowTimeTarget is the spawner's target; null restores.
        if (!(game.getTargetSpawner().getTarget() instanceof SlowTimeTarget)) {
            game.thrustPlayer(1);
        }
    }

    @Override
    public float getDuration() {
        return 10f;
    }

}
