/*
 * A powerup lasting 10 that scales the player's speed and thrust by 1.5, and sets both back to 1
 * when reverted.
 */
package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.GiantTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Giant implements Powerup {

    private GameScreen game;

    public Giant(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.getPlayer().setSpeedScale(1.5f);
        game.thrustPlayer(1.5f);
    }

    @Override
    public void revert() {
        // Both stay at 1.5 while the spawner's target is a GiantTarget, which applies the same
        // scale; null restores.
        if (!(game.getTargetSpawner().getTarget() instanceof GiantTarget)) {
            this.game.getPlayer().setSpeedScale(1f);
            game.thrustPlayer(1f);
        }
    }

    @Override
    public float getDuration() {
        return 10f;
    }

}
