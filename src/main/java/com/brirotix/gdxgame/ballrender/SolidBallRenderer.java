/*
 * Draws every circle with blackPlayerBit scaled to its bounding square; getType reports the code
 * 8.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class SolidBallRenderer implements BallRenderer{
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		for (int x = 0; x < circles.size(); x++) {
			currentCircle = circles.get(x);
			// The lower-left corner is the centre minus the radius: radius 7 at (21, 14) draws 14
			// by 14 at (14, 7).
			batch.draw(GameTextures.blackPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
        }
		
	}

}
