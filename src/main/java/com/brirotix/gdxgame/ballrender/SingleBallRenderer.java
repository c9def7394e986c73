/*
 * Draws every circle with lightBluePlayerBit on its bounding square; getType reports the code 4.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class SingleBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 4;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			currentCircle = circles.get(x);
			// Subtracting the radius from the centre gives the corner: radius 2 at (9, 9) draws a
			// 4 by 4 quad at (7, 7).
			batch.draw(GameTextures.lightBluePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
        }
	}
}
