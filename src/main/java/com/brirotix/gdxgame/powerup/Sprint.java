/*
 * A powerup lasting 10 that scales the player's thrust to 1.5, and sets it back to 1 on revert.
 */
package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.SprintTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Sprint implements Powerup {

    private GameScreen game;

    public Sprint(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.thrustPlayer(1.5f);
    }

    @Override
    public void revert() {
        // Thrust stays at 1.5 while a SprintTarget is the spawner's target; null restores.
        if (!(game.getTargetSpawner().getTarget() instanceof SprintTarget)) {
            game.thrustPlayer(1);
        }
    }

    @Override
    public float getDuration() {
        return 10f;
    }

}
