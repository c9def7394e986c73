/*
 * Hosts the MainMenu controller. Each frame clears to the dark background and then renders the
 * menu. The menu's stage receives input both when the screen is built and each time it is shown.
 */
package com.brirotix.gdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.ui.menu.MainMenu;

public class MenuScreen implements Screen {
    private MainMenu menuController;
    private MainGame game;
    private OrthographicCamera camera;
    private SpriteBatch batch;



    public MenuScreen(final MainGame game, OrthographicCamera camera, SpriteBatch batch)
    {
        this.game = game;
        this.camera = camera;
        this.batch = batch;
        menuController = new MainMenu(this);
        // Binding input here as well as in show() gives the menu stage input right after
        // construction, whether or not show() has been called yet.
        Gdx.input.setInputProcessor(menuController.getStage());
    }

    public MainGame getGame()
    {
        return game;
    }

    @Override
    public void render(float delta) {
        //update
        update(delta);

        //Render
        Gdx.gl.glClearColor(0.15294118f, 0.15294118f, 0.15294118f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();

        batch.end();
        // The menu draws after the clear, over a frame with no other content.
        menuController.render(delta);
    }

    private void update(float delta)
    {
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // Re-binding on show gives the stage input again after another screen has taken it over.
        Gdx.input.setInputProcessor(menuController.getStage());
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
