/*
 * Draws the circles in runs that alternate between redPlayerBit and blackPlayerBit, each fitted to
 * its circle's bounding square; getType reports 10. Only local counters carry the pattern, so it
 * depends on list order alone.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class AlternatingCapRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 10;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		boolean capsOrBalls = true;
		int ballsCount = 0;
		for (int x = 0; x < circles.size(); x++) {
			ballsCount++;
			// The counter is bumped before this check and reset to 0, so the first run has 5 balls
			// and every later run 6: balls 1-5 red, 6-11 black, 12-17 red.
			if (ballsCount > 5) {
				capsOrBalls = !capsOrBalls;
				ballsCount = 0;
			}
			currentCircle = circles.get(x);
			// A true flag draws redPlayerBit and a false one draws blackPlayerBit; the pattern restarts
			// every call.
			if (capsOrBalls) {
				batch.draw(GameTextures.redPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			} else {
				batch.draw(GameTextures.blackPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			}
        }
		
	}
}
