package com.brirotix.gdxgame;

import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.screens.MenuScreen;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MainMenuTest {

    @Test
    public void createShowsTheMainMenu() {
        MainGame game = HeadlessGame.start();
        game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
