/*
 * Top-level libGDX Game that owns the one camera, SpriteBatch and ShapeRenderer handed to every
 * screen it creates. create loads the atlas, derives the virtual screen size, builds fonts and
 * renderers, loads the save, registers goals and shows the menu, in that order. Most show and
 * start methods dispose the outgoing screen before swapping, while multiplayer screens come from
 * the static ScreenFactory given to the constructor.
 */
package com.brirotix.gdxgame.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brirotix.gdxgame.assets.Finishable;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.assets.SaveFileSetup;
import com.brirotix.gdxgame.assets.ScreenFactory;
import com.brirotix.gdxgame.screens.GameScreen;
import com.brirotix.gdxgame.screens.LevelCompleteScreen;
import com.brirotix.gdxgame.screens.LevelSelectScreen;
import com.brirotix.gdxgame.screens.MenuScreen;
import com.brirotix.gdxgame.screens.PauseScreen;
import com.brirotix.gdxgame.screens.ScoreScreen;
import com.brirotix.gdxgame.input.ScaledTouchInput;

public class MainGame extends Game {

    /**
     * Set by the launcher when it builds the lobby screen; null before that.
     */
    public static Finishable lobby;

    /**
     * Static, so the factory passed to the most recently constructed MainGame is the one every
     * caller reaches.
     */
    public static ScreenFactory launcher;

    private ShapeRenderer shapeRenderer;

    private SpriteBatch batch;

    /**
     * Remembers the last screen startMode built so dispose can release it too.
     */
    private GameScreen currentGameScreen;

    private OrthographicCamera camera;

    private float screenScaleX, screenScaleY;

    private ScaledTouchInput inputProcessor;

    public MainGame(ScreenFactory factory) {
        launcher = factory;
    }

    /**
     * Reads GameConfig.scaleX and scaleY, so it must run after create has set them.
     */
    public void setupMultiplayerInput() {
        inputProcessor = new ScaledTouchInput(
                GameConfig.scaleX,
                GameConfig.scaleY);
        Gdx.input.setInputProcessor(inputProcessor);
    }

    public void startMode(int index) {
        // The outgoing screen is disposed first; setScreen then calls hide on it, and show and
        // resize on the new one.
        getScreen().dispose();
        currentGameScreen =
                new GameScreen(this, shapeRenderer, batch,
                screenScaleX, screenScaleY, index);
        setScreen(currentGameScreen);
    }

    public void showResults(int modeIndex, int bestScore, int score) {
        getScreen().dispose();
        setScreen(new LevelCompleteScreen(this, camera, batch, modeIndex, bestScore, score));
    }

    public Screen showLobby() {
        // The factory builds the lobby screen, and the same screen is returned so the caller can
        // hold it.
        setScreen(launcher.createLobbyScreen(camera, batch));
        return getScreen();
    }

    public void showMultiplayerGame() {
        setScreen(launcher.createGameScreen(camera, batch));
    }
    
    @Override
    public void create () {
        GameTextures.loadAtlas();
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        // Virtual width is fixed at 720 and the height follows the aspect ratio: on a 1080 x 1920
        // display scaleFactor is 720 * 1920 / 1080 = 1280, and both scales come out as 1.5.
        GameConfig.scaleFactor = 720f * (height / width);
        screenScaleX = (width / 720f);
        screenScaleY = (height / GameConfig.scaleFactor);

        GameConfig.scaleX = screenScaleX;
        GameConfig.scaleY = screenScaleY;

        GameConfig.resetLimits();

        FreeTypeFontGenerator generator =
                new FreeTypeFontGenerator(Gdx.files.internal("fonts/Russo_One.ttf"));

        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 15;
        GameConfig.fontSmall = generator.generateFont(parameter);

        parameter.size = 16;
        GameConfig.fontMedium = generator.generateFont(parameter);

        parameter.size = 20;
        GameConfig.fontLarge = generator.generateFont(parameter);

        parameter.size = 32;
        // The multiplayer screen draws this font through the y-down camera, so it is flipped too.
        parameter.flip = true;
        GameConfig.fontXLarge = generator.generateFont(parameter);
        // Reset so fontHuge is generated upright.
        parameter.flip = false;

        parameter.size = 50;
        GameConfig.fontHuge = generator.generateFont(parameter);

        parameter.size = 150;
        parameter.flip = true;
        GameConfig.fontTitle = generator.generateFont(parameter);

        generator.dispose();

        camera = new OrthographicCamera();
        // A y-down camera, 720 wide and scaleFactor tall, giving the virtual space every screen
        // draws in.
        camera.setToOrtho(true, 720f, GameConfig.scaleFactor);

        shapeRenderer = new ShapeRenderer();
        // Auto shape type lets begin() be called without a ShapeType, and the type be switched
        // later with set().
        shapeRenderer.setAutoShapeType(true);
        shapeRenderer.setProjectionMatrix(camera.combined);

        batch = new SpriteBatch();
        // Both renderers get the camera matrix once here; a screen that moves the camera has to
        // pass the new matrix itself.
        batch.setProjectionMatrix(camera.combined);

        // This must come before registerGoals, which reads SaveData.normalMode.
        SaveFileSetup.copyDefaultSaveData();

        GameConfig.registerGoals();

        setScreen(new MenuScreen(this, camera, batch));
    }

    public void showMainMenu() {
        getScreen().dispose();
        setScreen(new MenuScreen(this, camera, batch));
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first; then the atlas, the current screen, the
        // last mode screen, the fonts and both renderers are released.
        super.dispose();
        GameTextures.disposeAtlas();
        getScreen().dispose();
        if (currentGameScreen != null) {
            currentGameScreen.dispose();
        }
        GameConfig.disposeFonts();
        batch.dispose();
        shapeRenderer.dispose();
    }

    /**
     * Left empty without calling super, so the current screen never gets pause or resume forwarded
     * from Game.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void showShop() {
        getScreen().dispose();
        setScreen(new PauseScreen(this, camera, batch));
    }

    public void showCredits() {
        getScreen().dispose();
        setScreen(new LevelSelectScreen(this, camera, batch));
    }

    public void showMultiplayerMenu() {
        getScreen().dispose();
        setScreen(new ScoreScreen(this, camera, batch));
    }
}
