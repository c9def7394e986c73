package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

/**
 * A collectible that turns the mine field off, the same effect as the Invert powerup.
 */
public class InvertTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public InvertTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        game.setMineFieldEnabled(false);
    }

    @Override
    public void revert() {
        // The mine field stays off while an Invert powerup is held; a null powerup turns it back on.
        if (!(game.getController().getActivePowerup() instanceof com.brirotix.gdxgame.powerup.Invert)) {
            game.setMineFieldEnabled(true);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.disableMineFieldEvent;
    }

}
