/*
 * Draws every circle with darkGreenPlayerBit sized to its bounding square; getType reports the
 * code 0.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class FlatBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			currentCircle = circles.get(x);
			// The corner is the centre minus the radius: radius 4 at (10, 30) gives an 8 by 8 quad
			// at (6, 26).
			batch.draw(GameTextures.darkGreenPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
        }
	}
}
