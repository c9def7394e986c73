/*
 * Settles the outcome of a finished run as soon as the screen is built. A score strictly above
 * maxScore marks a new best and may unlock the mode and skin for the current mode index in
 * SaveData. The full score is then added to the coins and the game is saved. A GameOverScreen
 * controller is built with the outcome, and each frame afterwards only clears the screen and draws
 * that controller, which gets the input once the screen is shown.
 */
package com.brirotix.gdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.menu.GameOverScreen;

public class LevelCompleteScreen  implements  Screen{
    private MainGame game;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private GameOverScreen controller;
    private InputMultiplexer inputMultiplexer;


    public LevelCompleteScreen(MainGame game, OrthographicCamera camera, SpriteBatch batch, int currentModeIndex, int maxScore, int score)
    {
        //Set Screen data
        this.game = game;
        this.camera = camera;
        this.batch = batch;
        //CheckModeIndex
        String modeName = "";
        boolean newHighscore = false;
        boolean unlockedMode = false;
        // Only a strictly higher score counts. With maxScore 40 and score 40 there is no new best
        // and nothing unlocks, though the coins still grow.
        if(score > maxScore)
        {
            newHighscore = true;

            // Indices 0..4 each unlock one mode and one skin, once the mode's unlockScore is reached
            // and only while it is still locked. Any other index unlocks nothing, and modeName
            // keeps its initial value.
            switch (currentModeIndex)
            {
                case 0:
                    // For example, with unlockScore 50, a best of 40 and a score of 55, the mode
                    // unlocks. A score of 55 against a best of 60 does not.
                    if(score >= SaveData.deathRotorMode.unlockScore  && !SaveData.deathRotorMode.unLocked) {
                        modeName = "Death Rotor";
                        unlockedMode = true;
                        SaveData.deathRotorMode.unLocked = true;
                        SaveData.orangeSkinState.unLocked = true;
                    }
                    break;
                case 1:
                    if(score >= SaveData.mineFieldMode.unlockScore  && !SaveData.mineFieldMode.unLocked) {
                        modeName = "Minefield";
                        unlockedMode = true;
                        SaveData.mineFieldMode.unLocked = true;
                        SaveData.redSkinState.unLocked = true;
                    }
                    break;
                case 2:
                    if(score >= SaveData.opponentMode.unlockScore  && !SaveData.opponentMode.unLocked) {
                        modeName = "Opponent";
                        unlockedMode = true;
                        SaveData.opponentMode.unLocked = true;
                        SaveData.lightBlueSkinState.unLocked = true;
                    }
                    break;
                case 3:
                    if(score >= SaveData.eatToSurviveMode.unlockScore  && !SaveData.eatToSurviveMode.unLocked) {
                        modeName = "Eat to Survive";
                        unlockedMode = true;
                        SaveData.eatToSurviveMode.unLocked = true;
                        SaveData.darkBlueSkinState.unLocked = true;
                    }
                    break;
                case 4:
                    if(score >= SaveData.obstacleMode.unlockScore  && !SaveData.obstacleMode.unLocked)
                    {
                        modeName = "Obstacle";
                        unlockedMode = true;
                        SaveData.obstacleMode.unLocked = true;
                        SaveData.lightGreenSkinState.unLocked = true;
                    }
                    break;
            }

        }

        //Save data
        SaveData.coins += score;
        // The coins grow by the whole score on every completion, not only on a new best; for
        // example 100 coins plus a score of 30 gives 130. saveGame is called only after the unlock
        // flags and the coin total have changed.
        SaveData.saveGame();
        //Init controller and input multiplexer
        controller = new GameOverScreen(this,maxScore,score,newHighscore,unlockedMode,modeName,currentModeIndex);
        // Only the controller's stage receives input on this screen.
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
        // Nothing is drawn in the batch pass; the cleared background and the controller make up
        // the whole frame.
        batch.begin();
        batch.end();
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
        // Input is bound on show rather than in the constructor, so the stage takes over only when
        // this screen becomes active.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
