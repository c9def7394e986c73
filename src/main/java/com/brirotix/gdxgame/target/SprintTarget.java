/*
 * A collectible circle, drawn with the positiveSpeedBoostEvent texture, whose effect scales the
 * player's thrust to 1.5, the same value the Sprint powerup uses, and whose revert sets it back to
 * 1.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.powerup.Sprint;
import com.brirotix.gdxgame.screens.GameScreen;

public class SprintTarget implements Target {

    private GameScreen game;
    private Circle bounds;

    public SprintTarget(GameScreen game, float x, float y, int radius) {
        this.game = game;
        this.bounds = new Circle(x, y, radius);
    }

    @Override
    public void apply() {
        game.thrustPlayer(1.5f);
    }

    @Override
    public void revert() {
        // Thrust stays at 1.5 while a Sprint powerup is active; a null powerup restores.
        if (!(game.getController().getActivePowerup() instanceof Sprint)) {
            game.thrustPlayer(1f);
        }
    }

    @Override
    public Circle getBounds() {
        return bounds;
    }

    @Override
    public TextureRegion getTexture() {
        return GameTextures.positiveSpeedBoostEvent;
    }

}
