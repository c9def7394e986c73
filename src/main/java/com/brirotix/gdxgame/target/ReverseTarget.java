/*
 * A collectible circle, drawn with the mirrorEvent texture, whose effect steers the player with a
 * factor of -1 and whose revert sets the factor back to 1.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

public class ReverseTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public ReverseTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        this.game.steerPlayer(-1f);
    }

    @Override
    public void revert() {
        // Restores 1 without checking the controller's active powerup.
        this.game.steerPlayer(1f);
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.mirrorEvent;
    }

}
