/*
 * Draws the circles in runs alternating whitePlayerBit and blackPlayerBit, each placed on its
 * circle's bounding square; getType reports 9. Run state lives in locals, so the stripes follow
 * list order and nothing else.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class AlternatingStripeRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 9;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		boolean stripesOrBalls = true;
		int stripesCount = 0;
		for (int x = 0; x < circles.size(); x++) {
			stripesCount++;
			// With the increment ahead of the test and a reset to 0, the first run is 5 balls and
			// every later run 6: balls 1-5 white, 6-11 black, 12-17 white.
			if (stripesCount > 5) {
				stripesOrBalls = !stripesOrBalls;
				stripesCount = 0;
			}
			currentCircle = circles.get(x);
			// A true flag draws whitePlayerBit and a false one draws blackPlayerBit; each call starts again
			// on whitePlayerBit.
			if (stripesOrBalls) {
				batch.draw(GameTextures.whitePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			} else {
				batch.draw(GameTextures.blackPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			}
        }
		
	}

}
