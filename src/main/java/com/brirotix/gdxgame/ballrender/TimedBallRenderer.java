/*
 * Draws the circles in 20-ball bands alternating orangePlayerBit and darkBluePlayerBit; getType
 * reports 16. The band offset is kept between calls in phase and countdown, which advance three
 * steps on each call that still finds the last frame's first circle.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class TimedBallRenderer implements BallRenderer {
	protected static Circle currentCircle;
	protected int phase;
	/**
	 * Counts down from 20; when it is already 0 it reloads 20 and flips phase between 0 and 1.
	 */
	protected int countdown;
	protected ArrayList<Circle> previousCircles = new ArrayList<Circle>();

	@Override
	public int getType() {
		return 16;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		
		// An empty record means first use or an empty previous frame, so the record is seeded and
		// the state restarts at phase 0, countdown 0.
		if (previousCircles.size() == 0) {
			previousCircles.addAll(circles);
			phase = 0;
			countdown = 0;
		}
		
		// Shift the stripe pattern by three balls when the first recorded circle is still in the list
		for (int x = 0; x < circles.size(); x++) {
			if (circles.get(x).x == previousCircles.get(0).x && circles.get(x).y == previousCircles.get(0).y) {
				for (int o = 0; o < 3; o++) {
					if (countdown > 0) {
						countdown--;
					} else {
						countdown = 20;
						if (phase > 0) {
							phase--;
						} else {
							phase = 1;
						}
					}
				}
				break;
			}
		}
		
		// Only this frame's circles are kept for the next one.
		previousCircles.clear();
		previousCircles.addAll(circles);
		
		// Starting the band counter at countdown shifts the boundary: from phase 1 and countdown
		// 18 (what the first call reaches from 0 and 0), ball 1 is dark blue and ball 2 hits 20
		// and flips to orange.
		int stripesCount = countdown;
		int stripesToggle = phase;
		
		for (int x = 0; x < circles.size(); x++) {
			stripesCount++;
			if (stripesCount >= 20) {
				stripesToggle++;
				if (stripesToggle >= 2) {
					stripesToggle=0;
				}
				stripesCount = 0;
			}
			currentCircle = circles.get(x);
			if(stripesToggle == 0) {
				batch.draw(GameTextures.orangePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			} else if(stripesToggle == 1) {
				batch.draw(GameTextures.darkBluePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			}
        }		
	}
}
