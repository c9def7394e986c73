package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

/**
 * A collectible that makes the player invulnerable, the same effect as the Boost powerup.
 */
public class BoostTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public BoostTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        game.setVulnerable(false);
    }

    @Override
    public void revert() {
        // The player stays invulnerable while a Boost powerup is held; a null powerup ends it.
        if (!(game.getController().getActivePowerup() instanceof com.brirotix.gdxgame.powerup.Boost)) {
            game.setVulnerable(true);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.immortalPlayerEvent;
    }

}
