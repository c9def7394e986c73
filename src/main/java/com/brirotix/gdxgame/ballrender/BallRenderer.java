/*
 * Contract for ball drawers: getType returns an integer code, and render draws a list of circles
 * into a SpriteBatch.
 */
package com.brirotix.gdxgame.ballrender;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;

import java.util.ArrayList;

public  interface BallRenderer {
	public int getType();
	public void render(SpriteBatch batch, ArrayList<Circle> circles);
}
