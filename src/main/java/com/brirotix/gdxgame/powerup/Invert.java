package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.InvertTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Invert implements Powerup {

    private GameScreen game;

    public Invert(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.setMineFieldEnabled(false);
    }

    @Override
    public void revert() {
        // The mine field stays off while the level's target is an InvertTarget, which also disables it;
        // null restores it.
        if (!(game.getTargetSpawner().getTarget() instanceof InvertTarget)) {
            game.setMineFieldEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
