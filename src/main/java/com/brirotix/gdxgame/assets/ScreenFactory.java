package com.brirotix.gdxgame.assets;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Callbacks that the game core uses to reach the platform launcher. MainGame keeps the instance in
 * a static field.
 */
public interface ScreenFactory {

    Screen createPrimaryScreen(OrthographicCamera camera, SpriteBatch batch);

    void hideAds();

    void setResolution(int width, int height);

    void setSoundEnabled(boolean enable);

    Screen createSecondaryScreen(OrthographicCamera camera, SpriteBatch batch);

    void setViewport(int width, int height);

    void setMusicEnabled(boolean enable);

}
