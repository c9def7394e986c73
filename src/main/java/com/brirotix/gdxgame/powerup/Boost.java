package com.brirotix.gdxgame.powerup;

import com.brirotix.gdxgame.target.BoostTarget;
import com.brirotix.gdxgame.screens.GameScreen;

public class Boost implements Powerup {

    private GameScreen game;

    public Boost(GameScreen game) {
        this.game = game;
    }

    @Override
    public void apply() {
        game.setVulnerable(false);
    }

    @Override
    public void revert() {
        // The player stays invulnerable while the level's target is a BoostTarget, which also makes it so;
        // null restores.
        if (!(game.getTargetSpawner().getTarget() instanceof BoostTarget)) {
            game.setVulnerable(true);
        }
    }

    @Override
    public float getDuration() {
        return 10f;
    }

}
