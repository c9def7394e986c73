package com.brirotix.gdxgame;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brirotix.gdxgame.game.MainGame;

/**
 * Desktop start for machines without a phone: opens a portrait window and runs the game as
 * AndroidLauncher does. The desktop has no Play Games, so MainGame gets no ScreenFactory.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Snake");
        config.setWindowedMode(450, 800);
        // The snake moves a fixed step per frame, so the window keeps a phone's 60 frames a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MainGame(null), config);
    }
}
