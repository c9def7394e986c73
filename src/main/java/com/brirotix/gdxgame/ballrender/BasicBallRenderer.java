/*
 * Draws every circle with redPlayerBit on its bounding square; getType reports the code 3.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class BasicBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 3;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			currentCircle = circles.get(x);
			// Corner is centre minus radius and the side is twice the radius, so radius 5 at (20,
			// 20) draws 10 by 10 at (15, 15).
			batch.draw(GameTextures.redPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
        }
	}
}
