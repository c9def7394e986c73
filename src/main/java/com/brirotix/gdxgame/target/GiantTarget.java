/*
 * A collectible circle, drawn with the biggerTurningCircleEvent texture, whose effect scales the
 * player's speed and thrust by 1.5 and whose revert sets both back to 1. Its bounds serve both the
 * pickup test and the drawing.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.GameScreen;

public class GiantTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public GiantTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        this.game.getPlayer().setSpeedScale(1.5f);
        game.thrustPlayer(1.5f);
    }

    @Override
    public void revert() {
        // Both stay at 1.5 while the controller holds a Giant powerup; a null powerup restores.
        if (!(this.game.getController().getActivePowerup() instanceof com.brirotix.gdxgame.powerup.Giant)) {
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
        return GameTextures.biggerTurningCircleEvent;
    }

}
