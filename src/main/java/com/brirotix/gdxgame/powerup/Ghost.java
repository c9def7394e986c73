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
        game.setHintEnabled(false);
    }

    @Override
    public void revert() {
        // Hints stay off while the level's target is a GhostTarget, which also disables them; null
        // restores.
        if (!(game.getLevel().getTarget() instanceof GhostTarget)) {
            game.setHintEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
