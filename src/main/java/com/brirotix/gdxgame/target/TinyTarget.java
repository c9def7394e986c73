/*
 * A collectible circle, drawn with the smallerTurningCircleEvent texture, whose effect scales the
 * player's speed and thrust to 0.75 and whose revert sets both back to 1. Its bounds serve both
 * the pickup test and the drawing.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

public class TinyTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public TinyTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        this.game.getPlayer().setSpeedScale(0.75f);
        game.thrustPlayer(0.75f);
    }

    @Override
    public void revert() {
        // Both stay at 0.75 while the controller holds a Tiny powerup, which applies the same
        // scale; a null powerup restores.
        if (!(this.game.getController().getActivePowerup() instanceof com.brirotix.gdxgame.powerup.Tiny)) {
            this.game.getPlayer().setSpeedScale(1f);
            game.thrustPlayer(1f);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.smallerTurningCircleEvent;
    }

}
