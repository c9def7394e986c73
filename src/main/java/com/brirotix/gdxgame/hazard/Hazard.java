package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.spawn.Spawner;

import java.util.ArrayList;

/**
 * Each implementation keeps its own elapsed time, and die() stores that time as the mode's best
 * score.
 */
public interface Hazard extends Disposable {

	public void update(float delta);
	public void advance(int seconds);
	public void render(SpriteBatch batch);
	public void slowDown();
	public void speedUp();

	public Spawner getController();
	public void die();
	public ArrayList<Meteor> getObjects();
	public float getElapsed();
}
