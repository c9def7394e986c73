/*
 * Draws the circles in runs that switch between orangePlayerBit and blackPlayerBit, fitted to each
 * circle's bounding square; getType reports 12. The run state is local, so only the order of the
 * list decides each colour.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameTextures;

import java.util.ArrayList;

public class AlternatingEdgeRenderer implements BallRenderer {
	protected static Circle currentCircle;
	
	@Override
	public int getType() {
		return 12;
	}

	@Override
	public void render(SpriteBatch batch, ArrayList<Circle> circles) {
		boolean solidOrEdge = true;
		int edgeCount = 0;
		for (int x = 0; x < circles.size(); x++) {
			edgeCount++;
			// Incrementing before the test and resetting to 0 makes the first run 5 balls long and
			// each later one 6: balls 1-5 orange, 6-11 black, 12-17 orange.
			if (edgeCount > 5) {
				solidOrEdge = !solidOrEdge;
				edgeCount = 0;
			}
			currentCircle = circles.get(x);
			// A true flag draws orangePlayerBit and a false one draws blackPlayerBit; every call restarts
			// on orangePlayerBit.
			if (solidOrEdge) {
				batch.draw(GameTextures.orangePlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			} else {
				batch.draw(GameTextures.blackPlayerBit, currentCircle.x - currentCircle.radius, currentCircle.y - currentCircle.radius, currentCircle.radius*2,  currentCircle.radius*2);
			}
        }
		
	}
}
