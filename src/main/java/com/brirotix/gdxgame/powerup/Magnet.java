package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.MagnetTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Magnet implements Powerup {

    private GameScreen game;

    public Magnet(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.setSoundEnabled(false);
    }

    @Override
    public void revert() {
        // Sound stays off while the level's target is a MagnetTarget, which also turns it off;
        // null restores it.
        if (!(game.getLevel().getTarget() instanceof MagnetTarget)) {
            game.setSoundEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
