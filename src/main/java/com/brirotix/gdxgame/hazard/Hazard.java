package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.spawn.Spawner;

import java.util.ArrayList;

/**
 * Each implementation keeps its own elapsed time, and die() stores that time as the mode's best
 * score.
 */
public abstract class Hazard implements Disposable {

	// Set by the extra-life booster; the next die() of the run spends it instead of ending the run.
	private boolean extraLife;
	// Set once die() has ended the run: further hits in the same frame score and pay no more.
	private boolean ended;

	public abstract void update(float delta);
	public abstract void advance(int seconds);
	public abstract void render(SpriteBatch batch);
	public abstract void slowDown();
	public abstract void speedUp();

	public abstract Spawner getSpawner();
	public abstract void die();
	public abstract ArrayList<Meteor> getObjects();
	public abstract float getScore();

	public void addExtraLife() {
		extraLife = true;
	}

	/**
	 * Each die() starts here. With an extra life left it is spent: the lines touching the head and
	 * the hazard's own piece that struck (clearHit) are cleared, so the same hit does not end the
	 * run in the next frame, and true tells die() to return. It also returns true once the run
	 * has ended, so one hit that calls die() several times ends the run once.
	 */
	protected boolean absorbDeath(Circle head) {
		if (ended) return true;
		if (!extraLife) {
			ended = true;
			return false;
		}
		extraLife = false;
		for (int i = getObjects().size() - 1; i >= 0; i--) {
			Meteor line = getObjects().get(i);
			// The same test as the hazards' line hits, which pass the radius where libGDX takes its
			// square.
			if (Intersector.intersectSegmentCircle(new Vector2(line.getPosX(), line.getPosY()),
					new Vector2(line.getPosX() + line.getTail().x, line.getPosY() + line.getTail().y),
					new Vector2(head.x, head.y), head.radius)) {
				getObjects().remove(i);
			}
		}
		clearHit();
		return true;
	}

	// Clears the hazard's own piece (not a line) that struck the snake; the default has none.
	protected void clearHit() {
	}
}
