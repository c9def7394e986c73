/*
 * Runs one play session on a 720-unit-wide field that is GameConfig.scaleFactor tall. The screen
 * starts in the selecting state, where only the ModeSelectScreen controller draws.
 * start(lineModeIndex) then builds the Snake, the Hazard picked by modeIndex, the Effect picked by
 * lineModeIndex and a TargetSpawner, and switches to running. From then on each frame updates
 * those objects in a fixed order, ends the run through mode.die() when the snake's head enters a
 * wall, and draws sprites, shapes and the UI. Every object gets this screen, so they share its
 * flags, camera and player through the getters and setters.
 */
package com.brirotix.gdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.entities.Snake;
import com.brirotix.gdxgame.effect.Effect;
import com.brirotix.gdxgame.effect.NoEffect;
import com.brirotix.gdxgame.effect.RandomCameraWobble;
import com.brirotix.gdxgame.effect.ResetEffect;
import com.brirotix.gdxgame.effect.TimedEffect;
import com.brirotix.gdxgame.hazard.BouncingOrbHazard;
import com.brirotix.gdxgame.hazard.ChasingOrbHazard;
import com.brirotix.gdxgame.hazard.CirclePickup;
import com.brirotix.gdxgame.hazard.Hazard;
import com.brirotix.gdxgame.hazard.PulseBlockHazard;
import com.brirotix.gdxgame.hazard.RandomBlockHazard;
import com.brirotix.gdxgame.hazard.SpinningBlades;
import com.brirotix.gdxgame.hazard.TileGrid;
import com.brirotix.gdxgame.input.PanelTouchInput;
import com.brirotix.gdxgame.menu.ModeSelectScreen;
import com.brirotix.gdxgame.mode.hunt.HuntMode;
import com.brirotix.gdxgame.target.TargetSpawner;

public class GameScreen implements Screen {
    /**
     * In selecting, player, mode, lineMode and targetSpawner may still be null, so update and
     * render touch them only in running, which start() sets.
     */
    public enum GameState {
        selecting,
        running,
    }

    //Flags
    private boolean vulnerable = true;
    /**
     * These flags all start true and change only through their setters. Of the four, only
     * vulnerable is read inside this class, to pick the hazard colour.
     */
    private boolean deathRotorEnabled = true;
    private boolean mineFieldEnabled = true;
    private boolean opponentEnabled = true;

    //Time
    private float time;

    //GameObjcts
    private Snake player;
    /**
     * Fixed for the life of the screen. It picks the Hazard in start() and is also passed to
     * ModeSelectScreen and TargetSpawner.
     */
    private int modeIndex;
    private MainGame game;
    /**
     * Null until start() runs; dispose() checks for that.
     */
    private Hazard mode;
    private Effect lineMode;
    private TargetSpawner targetSpawner;

    //Game
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private PanelTouchInput touchInput;
    private ModeSelectScreen controller;
    private InputMultiplexer inputMultiplexer;
    private GameState state;


    //Rectangle Walls
    private Rectangle bottomWall;
    private Rectangle rightWall;
    private Rectangle topWall;
    private Rectangle leftWall;


    public GameScreen(MainGame game, ShapeRenderer shapeRenderer, SpriteBatch batch,float screenScaleX,float screenScaleY,  int modeIndex) {
        this.game = game;

        //Get modeIndex
        this.modeIndex = modeIndex;

        //Init Game
        camera = new OrthographicCamera();
        // yDown true puts the origin at the top-left, so y grows downward. The batch and the shape
        // renderer both receive this projection below.
        camera.setToOrtho(true, 720, GameConfig.scaleFactor);
        camera.update();
        this.batch = batch;
        this.batch.setProjectionMatrix(camera.combined);
        this.shapeRenderer= shapeRenderer;
        this.shapeRenderer.setProjectionMatrix(camera.combined);
        touchInput = new PanelTouchInput(this,screenScaleX,screenScaleY);

        //Init GUI
        controller = new ModeSelectScreen(this,this.modeIndex);
        // The stage comes before touchInput, so UI widgets get each event first. An event reaches
        // touchInput only when the stage does not handle it.
        inputMultiplexer = new InputMultiplexer(controller.getStage(),touchInput);

        //Init state
        state = GameState.selecting;

        //Init Wall Rectangles
        bottomWall = new Rectangle(-10,-10,740,10);
        // Each wall is a 10-unit band just outside the field. bottomWall covers x -10..730, y
        // -10..0; topWall covers the same x range at y scaleFactor..scaleFactor+10. The side walls
        // span the field height at x 720..730 and x -10..0, and the corners fall inside the top
        // and bottom bands.
        rightWall = new Rectangle(720,0,10,GameConfig.scaleFactor);
        topWall = new Rectangle(-10,GameConfig.scaleFactor,740,10);
        leftWall = new Rectangle(-10,0,10,GameConfig.scaleFactor);
    }

    @Override
    public void show() {
        // Input is bound on show as well as in start(), so returning to this screen restores the
        // multiplexer.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        //Update
        update(delta);

        //Draw
        //Clear screen
        Gdx.gl.glClearColor(0.15294118f, 0.15294118f, 0.15294118f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //DrawTextures
        switch(state)
        {
            // Nothing is drawn here, but controller.render below still runs in this state.
            case selecting:
                break;
            case running:
                // Sprites go first in their own batch pass, and every shape is then drawn over
                // them in a single Filled pass.
                batch.begin();
                targetSpawner.render(batch);
                mode.render(batch);
                player.draw(batch);
                batch.end();
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                // The colour is set once before the loop, so every hazard object in this frame is
                // drawn orange while vulnerable and green otherwise.
                if (vulnerable)
                    shapeRenderer.setColor(Color.ORANGE);
                else
                    shapeRenderer.setColor(Color.GREEN);
                for (int i = 0; i < mode.getObjects().size(); i++)
                    mode.getObjects().get(i).draw(shapeRenderer);
                // Four bands in the clear colour, 700 units thick, cover everything outside the
                // 0..720 by 0..scaleFactor field. This hides whatever the mode drew past the
                // edges; for example, the top and bottom bands run from x -700 to 1420.
                shapeRenderer.setColor(0.15294118f, 0.15294118f, 0.15294118f, 1);
                shapeRenderer.rect(-700, -700, 2120, 700);
                shapeRenderer.rect(-700, GameConfig.scaleFactor, 2120, 700);
                shapeRenderer.rect(-700, 0, 700, GameConfig.scaleFactor);
                shapeRenderer.rect(720, 0, 700, GameConfig.scaleFactor);
                // The walls are drawn after the masking bands so they stay visible on top of them.
                shapeRenderer.setColor(Color.ORANGE);
                shapeRenderer.rect(bottomWall.x,bottomWall.y,bottomWall.width,bottomWall.height);
                shapeRenderer.rect(rightWall.x,rightWall.y,rightWall.width,rightWall.height);
                shapeRenderer.rect(topWall.x,topWall.y,topWall.width,topWall.height);
                shapeRenderer.rect(leftWall.x,leftWall.y,leftWall.width,leftWall.height);
                player.drawAim(shapeRenderer);
                shapeRenderer.end();
                break;
        }
        // The UI renders after the game content in both states, so it always appears on top.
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
    public void hide() {
    }

    @Override
    public void dispose() {
        if(mode != null)
        mode.dispose();
    }

    public void update(float delta) {


        //Update Game State
        time += delta;

        //Update Players
        switch (state)
        {
            case selecting:
                break;
            case running:
               // Updates run in a fixed order: controller, player, effect, hazard, spawner. The
               // wall test below therefore uses the head position from this frame's player.update.
               controller.update(delta);
                player.update(delta);
                lineMode.update(delta);
                mode.update(delta);
                // Rectangle.contains counts the edges as inside. A head at exactly x = 0 already
                // touches leftWall (x -10..0), and one at x = 720 touches rightWall.
                targetSpawner.update(delta);
                // The player dies when its head touches a wall
                if(bottomWall.contains(player.getHead().x,player.getHead().y) || rightWall.contains(player.getHead().x,player.getHead().y) || topWall.contains(player.getHead().x,player.getHead().y) || leftWall.contains(player.getHead().x,player.getHead().y))
                    mode.die();

                break;
        }
    }

    //Game
    private void updateCamera()
    {
        // Rotation and zoom reach the drawing only after camera.update() recomputes combined and
        // both renderers are given it again.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);
    }

    //Setter and Getter
    public MainGame getGame()
    {
        return game;
    }
    /**
     * The Snake is built before the mode, the effect and the spawner, so their constructors can
     * already reach it through getPlayer(). The player starts at the field centre, for example
     * (360, 640) when scaleFactor is 1280.
     */
    public void start(int lineModeIndex)
    {
        state = GameState.running;
        //init ui
        controller.initHud();
        // init player
        player = new Snake(new Vector2(360f, GameConfig.scaleFactor / 2f));
        //Init Mode
        switch (modeIndex)
        {
            // Only indices 0 to 7 choose a mode. With no default branch, any other index leaves
            // mode unassigned by this call.
            case 0:
                mode = new HuntMode(this);
                break;
            case 1:
                mode = new SpinningBlades(this);
                break;
            case 2:
                mode = new PulseBlockHazard(this);
                break;
            case 3:
                mode = new ChasingOrbHazard(this);
                break;
            case 4:
                mode = new CirclePickup(this);
                break;
            case 5:
                mode = new RandomBlockHazard(this);
                break;
            case 6:
                mode = new TileGrid(this);
                break;
            case 7:
                mode = new BouncingOrbHazard(this);
                break;
        }


        // Indices 0 to 3 choose the effect. Any other index throws IllegalArgumentException before
        // the spawner is built and before input is rebound.
        switch (lineModeIndex)
        {
            case 0:
                lineMode = new NoEffect(this);
                break;
            case 1:
                lineMode = new RandomCameraWobble(this);
                break;
            case 2:
                lineMode = new ResetEffect(this);
                break;
            case 3:
                lineMode = new TimedEffect(this);
                break;
            default:
                throw new IllegalArgumentException("LineModeIndex " + lineModeIndex + "does not exists");
        }
        targetSpawner = new TargetSpawner(this,modeIndex);

        // A fresh multiplexer, again with the stage ahead of touchInput, is installed directly
        // rather than waiting for show().
        inputMultiplexer = new InputMultiplexer(controller.getStage(),touchInput);
        Gdx.input.setInputProcessor(inputMultiplexer);

    }
    public void setVulnerable(boolean vulnerable)
    {
        this.vulnerable = vulnerable;
    }
    public Hazard getMode()
    {
        return mode;
    }
    /**
     * Rotations add up: camera.rotate turns the current view by amt degrees around the view
     * direction.
     */
    public void rotateCamera(float amt)
    {
        camera.rotate(amt);
        updateCamera();
    }
    public void setDeathRotorEnabled(boolean enabled)
    {
        deathRotorEnabled = enabled;
    }
    public ModeSelectScreen getController()
    {
        return controller;
    }
    /**
     * Sets zoom to an absolute value rather than scaling the current one. At 2 the view shows
     * twice the field width and height.
     */
    public void setZoom(float amt)
    {
        camera.zoom = amt;
        updateCamera();
    }
    public void setMineFieldEnabled(boolean enabled)
    {

        mineFieldEnabled = enabled;
    }
    public Snake getPlayer()
    {
        return player;
    }
    /**
     * Passes amt unchanged to the Snake; player is null until start() has run.
     */
    public void steerPlayer(float amt)
    {
        player.setTurnRate(amt);
    }
    public void thrustPlayer(float amt)
    {
        player.setTurnFactor(amt);
    }
    public boolean isVulnerable()
    {
        return vulnerable;
    }
    public boolean isDeathRotorEnabled()
    {
        return deathRotorEnabled;
    }
    public boolean isMineFieldEnabled()
    {
        return mineFieldEnabled;
    }
    public boolean isOpponentEnabled()
    {
        return opponentEnabled;
    }
    public void setOpponentEnabled(boolean enabled)
    {
        opponentEnabled = enabled;
    }
    public Effect getLineMode()
    {
        return lineMode;
    }
    public TargetSpawner getTargetSpawner()
    {
        return targetSpawner;
    }
}
