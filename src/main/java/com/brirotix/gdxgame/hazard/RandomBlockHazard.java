package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.effect.NoEffect;
import com.brirotix.gdxgame.effect.RandomCameraWobble;
import com.brirotix.gdxgame.effect.ResetEffect;
import com.brirotix.gdxgame.effect.TimedEffect;
import com.brirotix.gdxgame.spawn.Spawner;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * A fixed random scatter of blocks that kill the player on contact.
 */
public class RandomBlockHazard extends Hazard {

	protected GameScreen game;

	private Spawner controller;
	// A reference to all on screen objects at the time update() is called
	private ArrayList<Meteor> objects;
	// An internal reference to properly advance objects
	private Meteor currentObject;
	// The amount of elapsed time for the hazard
	private float elapsed;
	// The relative speed of the hazard
	private float speed = 1.75f;

	private Vector2 tmpCenter;
	private Vector2 tmpStart;
	private Vector2 tmpEnd;

	// For holding the state of the tiles
	private class BlockTile {
		private boolean active = false;
		protected Rectangle bounds;
		protected BlockTile(Rectangle bounds) {
			this.bounds = bounds;
		}

		protected void activate() {
			active = true;
		}

		protected void update(float delta) {
			// die() runs for every active tile the player overlaps in this update.
			if (active && Intersector.overlaps(game.getPlayer().getHead(), bounds)) {
				die();
			}
		}

		protected void render(SpriteBatch batch) {
			if (active) {
				batch.draw(GameTextures.redBit, bounds.x, bounds.y, bounds.width, bounds.height);
			}
		}
	}

	// The grid in which tiles reside
	private BlockTile[][] tiles;

	protected Color backgroundColor;

	// Used for random number generation
	private Random random;

	public RandomBlockHazard(GameScreen game) {
		random = new Random();
		this.game = game;

		controller = new Spawner(game, this);
		objects = new ArrayList<Meteor>();

		tmpCenter = new Vector2();
		tmpStart = new Vector2();
		tmpEnd = new Vector2();

		tiles = new BlockTile[30][20];
		float width = 720f / 30;
		float height = GameConfig.scaleFactor / 20;
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j] = new BlockTile(new Rectangle(i * width, j * height, width, height));
			}
		}

		backgroundColor = new Color(39f / 255f, 39f / 255f, 39f / 255f, 1f);

		// Randomly activate tiles, leaving the two middle columns clear
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				// This skips columns 14 and 15 (x from 336 to 384), leaving a 48-unit clear strip.
				// Every other tile has a 1-in-25 chance, or about 22 of 560 tiles on average.
				if (i != tiles.length / 2 - 1 && i != tiles.length / 2 && random.nextInt(25) == 0) {
					tiles[i][j].activate();
				}
			}
		}

		if (GameConfig.soundEnabled) {
			music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/Transportation.mp3"));
			music.setLooping(true);
			music.play();
		}
	}

	public void reset() {

	}
	
	public void update(float delta) {

		// Update all the tiles
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j].update(delta);
			}
		}

		// Update the controller
		controller.update(delta);

		// Update any objects
		for (int i = 0; i < objects.size(); i++) {
			currentObject = objects.get(i);
			currentObject.update(delta);

			// A meteor is a segment from its position to position + tail, tested against the first
			// circle only while the player is vulnerable.
			if (game.isVulnerable()) {
				if (Intersector.intersectSegmentCircle(
						tmpStart.set(currentObject.getPosX(), currentObject.getPosY()),
						tmpEnd.set(currentObject.getPosX() + currentObject.getTail().x,
								currentObject.getPosY() + currentObject.getTail().y),
								tmpCenter.set(game.getPlayer().getHead().x, game.getPlayer().getHead().y),
								game.getPlayer().getHead().radius
						)) {
					die();
				}
			}
		}

		// Advance the elapsed time for this hazard
		elapsed += speed * delta;
	}
	
	// Advance the timer a number of steps
	public void advance(int times) {
		// advance(4) at speed 1.75 adds 7, regardless of delta.
		elapsed += times * speed;
	}

	public void render(SpriteBatch batch) {
		// Draw all of the tiles
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j].render(batch);
			}
		}
	}

	@Override
	public void slowDown() {
		// One slowDown and one speedUp restore the original speed.
		speed /= 2f;
	}

	@Override
	public void speedUp() {
		speed *= 2f;
	}

	@Override
	public Spawner getSpawner() {
		return controller;
	}

	// An optional music object that may be disposed
	private Music music;
	@Override
	public void dispose() {
		if (music != null) music.dispose();
	}

	@Override
	public void die() {
		if (absorbDeath(game.getPlayer().getHead())) return;
		int prev = 0;
		// This writes the obstacleMode record for the current line mode. prev stays 0 if no mode
		// matches.
		if (game.getLineMode() instanceof NoEffect) {
			prev = SaveData.obstacleMode.painlessLMMaxScore;
			SaveData.obstacleMode.painlessLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof RandomCameraWobble) {
			prev = SaveData.obstacleMode.camRotLMMaxScore;
			SaveData.obstacleMode.camRotLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof ResetEffect) {
			prev = SaveData.obstacleMode.turnAroundLMMaxScore;
			SaveData.obstacleMode.turnAroundLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof TimedEffect) {
			prev = SaveData.obstacleMode.catchableLMMaxScore;
			SaveData.obstacleMode.catchableLMMaxScore = (int) Math.max(prev,
					elapsed);
		}
		
		reset();
		game.getGame()
				.showResults(5, prev, (int) elapsed);
	}

	// A block the head is on is gone for the rest of the run.
	@Override
	protected void clearHit() {
		for (BlockTile[] column : tiles) {
			for (BlockTile tile : column) {
				if (Intersector.overlaps(game.getPlayer().getHead(), tile.bounds)) tile.active = false;
			}
		}
	}

	@Override
	public ArrayList<Meteor> getObjects() {
		return objects;
	}
	
	@Override
	public float getScore() {
		return elapsed;
	}
}
