/*
 * Draws the circles in runs that step through six textures, yellow, orange, red, lightBlue,
 * lightGreen and darkGreen, then through the same six once more. The run index lives in the static
 * cycleCount, which render advances per run and clears on exit, while a local counter sets run
 * length. getType reports 14.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class CyclingBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	/**
	 * This is static, so all instances share it. It is reset to 0 after every render, so each call
	 * starts on yellowPlayerBit.
	 */
	private static int cycleCount = 0;
	
	@Override
	public int getType() {
		return 14;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		int ballCount = 0;
		for (int x = 0; x < circles.size(); x++) {
			ballCount++;
			// The first run has 5 balls and later runs 6, so index k covers balls 6k to 6k+5:
			// balls 1-5 use index 0, 6-11 index 1, up to index 11 at balls 66-71. From ball 72 the
			// index is 12, which no branch matches, so those balls are not drawn.
			if (ballCount > 5) {
				cycleCount++;
				ballCount = 0;
			}
			currentCircle = circles.get(x);
			
			TextureRegion ballImage = null;
			
			// Each branch draws and then continues, so a ball gets at most one texture.
			if (cycleCount == 0 || cycleCount == 6) {
				ballImage = GameTextures.yellowPlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
			if (cycleCount == 1 || cycleCount == 7) {
				ballImage = GameTextures.orangePlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
			if (cycleCount == 2 || cycleCount == 8) {
				ballImage = GameTextures.redPlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
			if (cycleCount == 3 || cycleCount == 9) {
				ballImage = GameTextures.lightBluePlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
			if (cycleCount == 4 || cycleCount == 10) {
				ballImage = GameTextures.lightGreenPlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
			if (cycleCount == 5 || cycleCount == 11) {
				ballImage = GameTextures.darkGreenPlayerBit;
				batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
				continue;
			}
        }
		cycleCount = 0;
	}
}
