/*
 * Hosts a ShopScreen controller. Unlike the other plain screens here, it forwards each frame's
 * delta to controller.update before drawing. Rendering clears to the dark background and draws the
 * controller, and showing the screen hands input to the controller's stage alone.
 */
package com.brirotix.gdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.menu.ShopScreen;

public class PauseScreen implements  Screen{
    private MainGame game;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShopScreen controller;
    private InputMultiplexer inputMultiplexer;


    public PauseScreen(MainGame game, OrthographicCamera camera, SpriteBatch batch) {
        //Set Screen data
        this.game = game;
        this.camera = camera;
        this.batch = batch;

        //Init controller and input multiplexer
        controller = new ShopScreen(this);
        // The multiplexer holds only the controller's stage, so the stage receives every event.
        inputMultiplexer =  new InputMultiplexer(controller.getStage());

    }

    /**
     * The controller is updated before render() clears the screen and draws it, so each frame is
     * drawn from the state it just reached.
     */
    private void update(float delta) {controller.update(delta);
    }

    public MainGame getGame() {
        return game;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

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
        controller.render(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }



    @Override
    public void show() {
        // Input is bound on show, so the stage takes over only when this screen becomes active.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }
}
