package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

/**
 * A collectible that turns the death rotor off, the same effect as the Magnet powerup.
 */
public class MagnetTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public MagnetTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        game.setDeathRotorEnabled(false);
    }

    @Override
    public void revert() {
        // The death rotor stays off while the controller still holds a Magnet powerup; a null powerup turns
        // it back on.
        if (!(game.getController().getActivePowerup() instanceof com.brirotix.gdxgame.powerup.Magnet)) {
            game.setDeathRotorEnabled(true);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.disableDeathRotorEvent;
    }

}
