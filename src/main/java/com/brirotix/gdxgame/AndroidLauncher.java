/*
 * Android activity that starts the shared MainGame and serves as its ScreenFactory, so the
 * platform-neutral game calls back here for multiplayer work. Host, join and invite requests go to
 * a MultiplayerController created in onCreate, while the launcher keeps the lobby and game screens
 * it builds so later calls can reach them. The calls have an order: createLobbyScreen before
 * createGameScreen, which reads the lobby's snakes, and createGameScreen before either steering
 * call.
 */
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

public class AndroidLauncher extends AndroidApplication implements ScreenFactory {

	private int roomIndex;

    private GameScreen gameScreen;

    private LobbyScreen lobbyScreen;

	private MultiplayerController controller;

    private MainGame game;

    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Created before initialize starts the game, so the factory methods that use controller
		// find it already set.
		controller = new MultiplayerController(this);
		// The MainGame constructor stores this activity in the static MainGame.launcher.
		game = new MainGame(this);

		initialize(game, config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the controller, whatever its requestCode.
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
	public Screen createLobbyScreen(OrthographicCamera camera, SpriteBatch batch) {
		lobbyScreen = new LobbyScreen(game,
                controller.getRoomHandler(),
                MultiplayerController.getRequestedPlayerCount(),
                camera, batch);
		// LobbyScreen is stored as the static Finishable MainGame.lobby, and each call replaces
		// the previous one.
		MainGame.lobby = lobbyScreen;
		return lobbyScreen;
	}

	@Override
	public void joinGame() {
		// Unlike hostGame and inviteFriends, this leaves roomIndex unchanged.
		controller.checkInvitations();
	}

	@Override
	public void hostGame(int index, int playerCount) {
		// Kept so that a game screen created later gets the last room index passed in. It stays 0 if
		// neither this nor inviteFriends has run.
		this.roomIndex = index;

		controller.hostGame(index, playerCount);
	}

	@Override
	public void setSteerLeft(boolean steerLeft) {
		// gameScreen only exists after createGameScreen has run.
		gameScreen.setSteerLeft(steerLeft);
	}

	@Override
	public Screen createGameScreen(OrthographicCamera camera, SpriteBatch batch) {
		// Replaces the current input processor with a scaled touch processor before the game
		// screen exists.
		game.setupMultiplayerInput();

		// lobbyScreen comes from createLobbyScreen, so the lobby screen must be created before
		// this one.
		gameScreen = new GameScreen(this, controller.getRoomHandler(),
                lobbyScreen.getSnakes(), camera, batch, roomIndex);
		return gameScreen;
	}

	public MainGame getGame() {
		return game;
	}

	@Override
	public void inviteFriends(int index, int playerCount) {
		this.roomIndex = index;

		controller.inviteFriends(index, playerCount);
	}

	@Override
	public void setSteerRight(boolean steerRight) {
		gameScreen.setSteerRight(steerRight);
	}

}
