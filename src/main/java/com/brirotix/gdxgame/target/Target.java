/*
 * Collectible effect with circular bounds for pickup and drawing, plus its icon texture.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;

public interface Target {

    void apply();

    void revert();

    Circle getBounds();

    TextureRegion getTexture();

}
