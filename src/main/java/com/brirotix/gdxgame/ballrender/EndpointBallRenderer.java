/*
 * Draws only the first ten and the last ten circles of the list with darkGreenPlayerBit, leaving
 * the middle undrawn; getType reports 13.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class EndpointBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 13;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			// With 30 circles, indices 0-9 and 20-29 draw and 10-19 are skipped; with 20 or fewer
			// circles, the two ranges cover every index.
			if (x <= 9 || x > circles.size() - 11) {
				currentCircle = circles.get(x);
				batch.draw(GameTextures.darkGreenPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			}
        }
	}
}
