/*
 * Callbacks the shared game uses to reach the platform: building lobby and multiplayer game
 * screens, hosting, joining, inviting, and passing left and right steering to the game screen.
 */
package com.brirotix.gdxgame.assets;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenFactory {

    Screen createLobbyScreen(OrthographicCamera camera, SpriteBatch batch);

    void joinGame();

    void hostGame(int index, int playerCount);

    void setSteerLeft(boolean steerLeft);

    Screen createGameScreen(OrthographicCamera camera, SpriteBatch batch);

    void inviteFriends(int index, int playerCount);

    void setSteerRight(boolean steerRight);

}
