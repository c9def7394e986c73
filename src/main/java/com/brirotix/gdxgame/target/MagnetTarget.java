package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

/**
 * A collectible that turns sound off, the same effect as the Magnet powerup.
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
        game.setSoundEnabled(false);
    }

    @Override
    public void revert() {
        // Sound stays off while the controller still holds a Magnet powerup; a null powerup turns
        // it back on.
        if (!(game.getController().getCurrentMode() instanceof com.brirotix.gdxgame.powerup.Magnet)) {
            game.setSoundEnabled(true);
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
