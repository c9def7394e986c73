/*
 * A collectible circle, drawn with the negativeSpeedBoostEvent texture, whose effect scales the
 * player's thrust to 0.667, the same value the SlowTime powerup uses, and whose revert sets it
 * back to 1.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.powerup.SlowTime;
import com.brirotix.gdxgame.screens.GameScreen;

public class SlowTimeTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public SlowTimeTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        game.thrustPlayer(0.667f);
    }

    @Override
    public void revert() {
        // Thrust stays at 0.667 while a SlowTime powerup is active; a null powerup restores.
        if (!(game.getController().getActivePowerup() instanceof SlowTime)) {
            game.thrustPlayer(1f);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.negativeSpeedBoostEvent;
    }

}
