/*
 * Builds a scene2d screen holding two ReadyBar widgets and a restyled back button on a single
 * stage with its own skin. The constructor creates, sizes and places every actor, and the bars are
 * exposed through two getters. render must run each frame to advance and draw the stage, and
 * dispose frees the skin and stage.
 */
package com.brirotix.gdxgame.ui.options;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.widgets.ReadyBar;

/**
 * GUI showing two ready bars and a back-to-menu button
 */

public class OptionsPanel implements Disposable{
    private Skin skin;
    private Stage stage;
    private ReadyBar joinedBar,readyBar;
    private TextButton backButton;

    public ReadyBar getJoinedBar() {
        return joinedBar;
    }

    public OptionsPanel(int playerCount){
        skin=new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));
        // The world is 720 units wide and GameConfig.scaleFactor tall, stretched to fill the
        // window, so every size and position below is in these units.
        stage=new Stage(new StretchViewport(720,GameConfig.scaleFactor));

        joinedBar=new ReadyBar(playerCount,1);
        joinedBar.setSize(420,10);
        joinedBar.setPosition(150,100);
        // Same size and x as joinedBar but 20 units higher, so the two bars stack.
        readyBar=new ReadyBar(playerCount,2);
        readyBar.setSize(420,10);
        readyBar.setPosition(150,120);

        backButton=new TextButton("Back to Menu",skin);
        backButton.setSize(200,60);
        backButton.setPosition(260,10);
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });

        // Copies the skin's style first so changing up, down and font does not alter the style
        // shared by other skin widgets.
        backButton.setStyle(new TextButton.TextButtonStyle(backButton.getStyle()));
        backButton.getStyle().up=new TextureRegionDrawable(GameTextures.button400x120);
        backButton.getStyle().down=new TextureRegionDrawable(GameTextures.button400x120Pressed);
        backButton.getStyle().font=GameConfig.fontMedium;
        // Set again so the button's label picks up the new font.
        backButton.setStyle(backButton.getStyle());


        stage.addActor(joinedBar);
        stage.addActor(readyBar);
        stage.addActor(backButton);
    }

    public void render(float delta){
        stage.act(delta);
        stage.draw();
    }

    public ReadyBar getReadyBar() {
        return readyBar;
    }

    public void dispose(){
        skin.dispose();
        stage.dispose();
    }
}
