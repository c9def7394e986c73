/*
 * Draws the circles with scrap textures chosen from each circle's 1-based position, leaving gray
 * gaps between blue, red and yellow bands; the nested comparisons below split positions into those
 * ranges. The position restarts at 1 on every call, so the banding follows list order only.
 * getType reports 15.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class SegmentedBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	private static int cycleCount = 0;
	
	@Override
	public int getType() {
		return 15;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		int ballCount = 0;
		for (int x = 0; x < circles.size(); x++) {
			ballCount++;
			currentCircle = circles.get(x);
			
			TextureRegion ballImage = null;
			
			// ballCount is 1-based. Balls 1-3 use scrapGray, 4-18 scrapBlue, 19-23 scrapGray, 24-38
			// scrapRed, 39-43 scrapGray, 44-58 scrapLightYellow (scrapDarkYellow at 47-49 and 53-55),
			// and 59 on scrapGray.
			if (ballCount > 3) {
				if (ballCount <= 18) {
					ballImage = GameTextures.scrapBluePlayerBit;
				} else if (ballCount > 23) {
					if (ballCount <= 38) {
						ballImage = GameTextures.scrapRedPlayerBit;
					} else if (ballCount > 43) {
						if (ballCount <= 58) {
							if (ballCount == 47 || ballCount == 48 || ballCount == 49 || ballCount == 53 || ballCount == 54 || ballCount == 55) {
								ballImage = GameTextures.scrapDarkYellowPlayerBit;
							} else {
								ballImage = GameTextures.scrapLightYellowPlayerBit;
							}
						} else {
							ballImage = GameTextures.scrapGrayPlayerBit;
						}
					} else {
						ballImage = GameTextures.scrapGrayPlayerBit;
					}
				} else {
					ballImage = GameTextures.scrapGrayPlayerBit;
				}
			} else {
				ballImage = GameTextures.scrapGrayPlayerBit;
			}
			
			// Same bounding-square placement as the other renderers: the corner is the centre
			// minus the radius, and the side is twice the radius.
			batch.draw(ballImage, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);

        }
		cycleCount = 0;
	}
}
