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
        game.setDeathRotorEnabled(false);
    }

    @Override
    public void revert() {
        // The death rotor stays off while the level's target is a MagnetTarget, which also turns it off;
        // null restores it.
        if (!(game.getTargetSpawner().getTarget() instanceof MagnetTarget)) {
            game.setDeathRotorEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
