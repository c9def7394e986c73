/*
 * A powerup lasting 10 that scales the player's speed and thrust to 0.75, and sets both back to 1
 * when reverted.
 */
package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.TinyTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Tiny implements Powerup {

    private GameScreen game;

    public Tiny(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        this.game.getPlayer().setSpeedScale(0.75f);
        game.thrustPlayer(0.75f);
    }

    @Override
    public void revert() {
        // Both stay at 0.75 while the spawner's target is a TinyTarget, which applies the same
        // scale; null restores.
        if (!(game.getTargetSpawner().getTarget() instanceof TinyTarget)) {
            this.game.getPlayer().setSpeedScale(1f);
            game.thrustPlayer(1f);
        }
    }

    @Override
    public float getDuration() {
        return 10f;
    }

}
