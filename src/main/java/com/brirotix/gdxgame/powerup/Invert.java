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
        game.setVibrationEnabled(false);
    }

    @Override
    public void revert() {
        // Vibration stays off while the level's target is an InvertTarget, which also disables it;
        // null restores it.
        if (!(game.getLevel().getTarget() instanceof InvertTarget)) {
            game.setVibrationEnabled(true);
        }
    }

    @Override
    public float getDuration() {
        return 15f;
    }

}
