/*
 * Draws every circle with darkBluePlayerBit over its bounding square; getType reports the code 5.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class SimpleBallRenderer implements BallRenderer{
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 5;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			currentCircle = circles.get(x);
			// The corner is the centre minus the radius: a circle at (64, 32) with radius 16 draws
			// 32 by 32 at (48, 16).
			batch.draw(GameTextures.darkBluePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
        }
		
	}

}
