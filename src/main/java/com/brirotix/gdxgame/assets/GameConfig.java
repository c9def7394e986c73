/*
 * Process-wide static settings shared by all screens: screen scale factors, a count limit, the
 * fonts, one Random, lists of Obstacle goals and a sound flag. MainGame.create fills the scale
 * values and fonts, then calls resetLimits and, after the save is loaded, registerGoals.
 * createSkinRenderer maps a stored skin index to a new renderer, and disposeFonts releases the
 * fonts at shutdown.
 */
package com.brirotix.gdxgame.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.brirotix.gdxgame.ballrender.AccentBallRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingCapRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingEdgeRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingMixRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingStripeRenderer;
import com.brirotix.gdxgame.ballrender.BallRenderer;
import com.brirotix.gdxgame.ballrender.BasicBallRenderer;
import com.brirotix.gdxgame.ballrender.CyclingBallRenderer;
import com.brirotix.gdxgame.ballrender.EndpointBallRenderer;
import com.brirotix.gdxgame.ballrender.FlatBallRenderer;
import com.brirotix.gdxgame.ballrender.PlainBallRenderer;
import com.brirotix.gdxgame.ballrender.SegmentedBallRenderer;
import com.brirotix.gdxgame.ballrender.ShadedBallRenderer;
import com.brirotix.gdxgame.ballrender.SimpleBallRenderer;
import com.brirotix.gdxgame.ballrender.SingleBallRenderer;
import com.brirotix.gdxgame.ballrender.SolidBallRenderer;
import com.brirotix.gdxgame.ballrender.TimedBallRenderer;
import com.brirotix.gdxgame.ballrender.UniformBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.hazard.Obstacle;
import com.brirotix.gdxgame.mode.hunt.goal.AdvancedModesGoal;
import com.brirotix.gdxgame.mode.hunt.goal.CameraRotationGoal;
import com.brirotix.gdxgame.mode.hunt.goal.CatchableLinesGoal;
import com.brirotix.gdxgame.mode.hunt.goal.LineTurnaroundGoal;

import java.util.ArrayList;
import java.util.Random;

public class GameConfig {

    /** Ratio of the real screen size to the virtual one */
    public static float scaleX;
    /**
     * Both scales are set in MainGame.create and are equal by construction, since height divided
     * by (720 * height / width) is width / 720.
     */
    public static float scaleY;

    /**
     * Only resetLimits writes this, setting 150; it is 0 until then.
     */
    public static int maxCount;

    // Virtual screen height for a fixed virtual width of 720
    public static float scaleFactor;

    /**
     * One generator for the whole game, so every user draws from the same sequence.
     */
    public static final Random random = new Random();

    /**
     * Null until MainGame.create generates them; fontXLarge and fontTitle are the two built
     * flipped for the y-down camera.
     */
    public static BitmapFont fontSmall, fontMedium, fontXLarge, fontHuge, fontLarge, fontTitle;

    private static char[] charTable = "01234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0".toCharArray();

    /**
     * Filled only by registerGoals, with four goal Obstacles.
     */
    public static ArrayList<Obstacle> goals = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list2 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list3 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list4 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list5 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list6 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list7 = new ArrayList<Obstacle>();

    public static ArrayList<Obstacle> list8 = new ArrayList<Obstacle>();

    public static boolean soundEnabled;

    /** Creates the player skin renderer for the given skin index, or null if there is none */
    public static BallRenderer createSkinRenderer(int type) {
		// Indices 0 to 16 each give a fresh renderer on every call, so no two callers share one;
		// any other index, negative ones included, falls through to null.
		switch (type) {
            case 0:
                return new FlatBallRenderer();
            case 1:
                return new SegmentedBallRenderer();
            case 2:
                return new UniformBallRenderer();
            case 3:
                return new BasicBallRenderer();
            case 4:
                return new SingleBallRenderer();
            case 5:
                return new SimpleBallRenderer();
            case 6:
                return new PlainBallRenderer();
            case 7:
                return new AccentBallRenderer();
            case 8:
                return new SolidBallRenderer();
            case 9:
                return new AlternatingStripeRenderer();
            case 10:
                return new AlternatingCapRenderer();
            case 11:
                return new AlternatingMixRenderer();
            case 12:
                return new AlternatingEdgeRenderer();
            case 13:
                return new EndpointBallRenderer();
            case 14:
                return new CyclingBallRenderer();
            case 15:
                return new ShadedBallRenderer();
            case 16:
                return new TimedBallRenderer();
        }

        return null;
    }

    public static void disposeFonts() {
        // Each font must already exist, so this only works after MainGame.create; a null field
        // throws before the fonts after it are disposed.
        fontSmall.dispose();
        fontMedium.dispose();
        fontXLarge.dispose();
        fontHuge.dispose();
        fontLarge.dispose();
        fontTitle.dispose();
    }

    public static void resetLimits() {
        // Called from MainGame.create; calling it again later restores the limit to 150.
        maxCount = 150;
    }

    public static void registerGoals() {
        // The goals read SaveData.normalMode, so the save must be loaded first. The list is never
        // cleared here, so calling this again adds duplicates.
        goals.add(new AdvancedModesGoal(SaveData.normalMode.cFlag1));
        goals.add(new CameraRotationGoal(SaveData.normalMode.cFlag2));
        goals.add(new CatchableLinesGoal(SaveData.normalMode.cFlag3));
        goals.add(new LineTurnaroundGoal(SaveData.normalMode.cFlag4));
    }
}
