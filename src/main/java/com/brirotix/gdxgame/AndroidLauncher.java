package com.brirotix.gdxgame;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.assets.ScreenFactory;
import com.brirotix.gdxgame.multiplayer.MultiplayerController;
import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;

/**
 * Android activity that starts the game. It also acts as the ScreenFactory that MainGame calls
 * back into.
 */
public class AndroidLauncher extends AndroidApplication implements ScreenFactory {

	private int width;

    private GameScreen gameScreen;

    private LobbyScreen menuScreen;

	private MultiplayerController controller;

    private MainGame game;

    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		controller = new MultiplayerController(this);
		// MainGame stores this launcher in its static launcher field, so the game must be built
		// before initialize starts the render loop.
		game = new MainGame(this);

		initialize(game, config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The platform handles the result first, then the controller sees it.
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
	public Screen createPrimaryScreen(OrthographicCamera camera, SpriteBatch batch) {
		menuScreen = new LobbyScreen(game,
                controller.getRoomHandler(),
                MultiplayerController.getRequestedPlayerCount(),
                camera, batch);
		// Each call replaces the shared static with the new lobby screen.
		MainGame.screenFactory = menuScreen;
		return menuScreen;
	}

	@Override
	public void hideAds() {
		controller.checkInvitations();
	}

	@Override
	public void setResolution(int width, int height) {
		// Kept so that a game screen created later gets the last width passed in. It stays 0 if
		// neither this nor setViewport has run.
		this.width = width;

		controller.hostGame(width, height);
	}

	@Override
	public void setSoundEnabled(boolean enable) {
		// gameScreen only exists after createSecondaryScreen has run.
		gameScreen.setSteerLeft(enable);
	}

	@Override
	public Screen createSecondaryScreen(OrthographicCamera camera, SpriteBatch batch) {
		game.setupMenuInput();

		// menuScreen comes from createPrimaryScreen, so the primary screen must be created before
		// this one.
		gameScreen = new GameScreen(this, controller.getRoomHandler(),
                menuScreen.getSnakes(), camera, batch, width);
		return gameScreen;
	}

	public MainGame getGame() {
		return game;
	}

	@Override
	public void setViewport(int width, int height) {
		this.width = width;

		controller.joinGame(width, height);
	}

	@Override
	public void setMusicEnabled(boolean enable) {
		gameScreen.setSteerRight(enable);
	}

}
