/*
 * Hosts a PlayMenuScreen controller. Each frame clears to the dark background and renders that
 * controller, with no other drawing or update logic. Showing the screen routes all input to the
 * controller's stage.
 */
package com.brirotix.gdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.menu.PlayMenuScreen;

public class ScoreScreen  implements  Screen{
    private MainGame game;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private PlayMenuScreen controller;
    private InputMultiplexer inputMultiplexer;


    public ScoreScreen(MainGame game, OrthographicCamera camera, SpriteBatch batch)
    {
        //Set Screen data
        this.game = game;
        this.camera = camera;
        this.batch = batch;

        //Init controller and input multiplexer
        controller = new PlayMenuScreen(this);
        // The multiplexer holds only the controller's stage, so no other processor receives input
        // while this screen is active.
        inputMultiplexer =  new InputMultiplexer(controller.getStage());

    }

    public MainGame getGame()
    {
        return game;
    }
    private void update(float delta)
    {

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
        // The controller draws over the cleared frame; the empty batch pass contributes nothing.
        controller.render(delta);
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
        // Input is bound on show rather than in the constructor, so building the screen does not
        // take input away from the current one.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
