/*
 * Runs the hunt game mode. Each update lets the spawner add meteors to the list returned by
 * getObjects, moves every meteor, and calls die if one touches the player's head. Score rises by
 * the multiplier per unit of delta, plus bonus points through advance. slowDown and speedUp halve
 * or double that multiplier. On death, the best score for the active line mode is raised in
 * SaveData before the results are shown. Music loops only when sound is enabled.
 */
package com.brirotix.gdxgame.mode.hunt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.effect.NoEffect;
import com.brirotix.gdxgame.effect.RandomCameraWobble;
import com.brirotix.gdxgame.effect.ResetEffect;
import com.brirotix.gdxgame.effect.TimedEffect;
import com.brirotix.gdxgame.hazard.Hazard;
import com.brirotix.gdxgame.hazard.Obstacle;
import com.brirotix.gdxgame.spawn.Spawner;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.ArrayList;

public class HuntMode extends Hazard {

	private GameScreen context;
	private Spawner spawner;
	private ArrayList<Meteor> lines;
	private Meteor currentLine;
	public float score;
	private Vector2 circleCenter;

	private Vector2 segmentStart;
	private Vector2 segmentEnd;
	private float multiplier = 1;
	public ArrayList<Integer> history = new ArrayList();
	private Music music;

	public HuntMode(GameScreen context) {
		this.context = context;
		spawner = new Spawner(context, this);
		lines = new ArrayList<Meteor>();
		circleCenter = new Vector2();
		segmentStart = new Vector2();
		segmentEnd = new Vector2();
		// When sound is off, music stays null, which is why dispose tests for it.
		if (GameConfig.soundEnabled) {
			music = Gdx.audio.newMusic(Gdx.files
					.internal("musicFiles/BootsBootsBoots.mp3"));
			music.setLooping(true);
			music.play();
		}
	}

	public void checkGoals() {
		for (Obstacle goal : GameConfig.goals) {
		}
	}

	@Override
	public void update(float delta) {
		// Spawning runs before the loop, so a meteor added in this frame is moved and tested in
		// the same pass.
		spawner.update(delta);

		for (int i = 0; i < lines.size(); i++) {
			currentLine = lines.get(i);
			currentLine.update(delta);

			// Hits count only while the screen reports the player is vulnerable.
			if (context.isVulnerable()) {
				// Each meteor is treated as a segment from its position to its position plus its
				// tail. A hit is any overlap of that segment with the head circle. The three
				// Vector2 fields are reused rather than allocated for each meteor.
				if (Intersector
						.intersectSegmentCircle(
								segmentStart.set(currentLine.getPosX(),
										currentLine.getPosY()),
								segmentEnd.set(currentLine.getPosX()
										+ currentLine.getTail().x, currentLine
										.getPosY() + currentLine.getTail().y),
								circleCenter.set(context.getPlayer()
										.getHead().x, context.getPlayer()
										.getHead().y), context.getPlayer()
										.getHead().radius)) {
					die();
				}
			}
		}
		// At multiplier 1, one second of delta adds 1 point. After one slowDown it adds 0.5.
		score += multiplier * delta;
	}

	@Override
	public void advance(int points) {
		// Bonus points are scaled too, so advance(7) at multiplier 0.5 adds 3.5.
		score += points * multiplier;
	}

	@Override
	public void render(SpriteBatch batch) {

	}

	@Override
	public void slowDown() {
		// Repeated calls keep halving with no floor: 1, 0.5, 0.25.
		multiplier = multiplier / 2;
	}

	@Override
	public void speedUp() {
		multiplier = multiplier * 2;
	}

	@Override
	public Spawner getSpawner() {
		return spawner;
	}

	@Override
	public void dispose() {
		if (music != null) {
			music.dispose();
		}
	}

	// Keeps the best score for the active line mode and passes the previous best and the current score on to the game.
	@Override
	public void die() {
		// When absorbDeath returns true, the run goes on and no score is saved.
		if (absorbDeath(context.getPlayer().getHead())) return;
		// This stays 0 when the line mode is none of the four checked types, and no best score is
		// updated then.
		int elapsedSecs = 0;
		if (context.getLineMode() instanceof NoEffect) {
			elapsedSecs = SaveData.normalMode.painlessLMMaxScore;
			// The saved value is truncated. A best of 120 and a score of 150.9 store 150.
			SaveData.normalMode.painlessLMMaxScore = (int) (Math.max(elapsedSecs, this.score));
		} else if (context.getLineMode() instanceof RandomCameraWobble) {
			elapsedSecs = SaveData.normalMode.camRotLMMaxScore;
			SaveData.normalMode.camRotLMMaxScore = (int) (Math.max(elapsedSecs, this.score));
		} else if (context.getLineMode() instanceof ResetEffect) {
			elapsedSecs = SaveData.normalMode.turnAroundLMMaxScore;
			SaveData.normalMode.turnAroundLMMaxScore = (int) (Math.max(elapsedSecs, this.score));
		} else if (context.getLineMode() instanceof TimedEffect) {
			elapsedSecs = SaveData.normalMode.catchableLMMaxScore;
			SaveData.normalMode.catchableLMMaxScore = (int) (Math.max(elapsedSecs, this.score));
		}
		checkGoals();
		context.getGame().showResults(0, elapsedSecs, (int) score);
	}

	@Override
	public ArrayList<Meteor> getObjects() {
		return lines;
	}

	@Override
	public float getScore() {
		return score;
	}

}
