package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.GhostTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Ghost implements Powerup {

    private GameScreen game;

    public Ghost(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.setOpponentEnabled(false);
    }

    @Override
    public void revert() {
        // The opponent stays off while the level's target is a GhostTarget, which also disables it; null
        // restores.
        if (!(game.getTargetSpawner().getTarget() instanceof GhostTarget)) {
            game.setOpponentEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
