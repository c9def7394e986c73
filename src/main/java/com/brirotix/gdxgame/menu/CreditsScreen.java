/*
 * Builds a fixed credits menu on its own scene2d Stage: a label, a button that hands a web address
 * to Gdx.net.openURI, and a button that asks the owning screen's game to show the main menu. The
 * owner must route input to the stage from getStage, call render each frame and call dispose once,
 * since this class sets no input processor.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.LevelSelectScreen;

/**
 * The credits screen.
 */
public class CreditsScreen implements Disposable {
  /** Link to the owning screen, used to move between screens. */
  private LevelSelectScreen game;
  /** The skin that holds the scene2d ui resources. */
  private Skin skin;
  /** The stage that displays the menu. */
  private Stage stage;

  /** A label labelled "Powered by libGDX". */
  private Label poweredByLabel;
  /** A button to link to the audionautix website. */
  private TextButton musicButton;
  /** A button to get back to the menu. */
  private TextButton backButton;

  /**
   * Actors are centred in the 720-wide world: a 300-wide one sits at x = (720 - 300) / 2 = 210,
   * and a 200-wide one at (720 - 200) / 2 = 260.
   */
  public CreditsScreen(LevelSelectScreen game) {
    this.game = game;

    skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));

    stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));

    poweredByLabel = new Label("Powered by libGDX", skin, "background");
    poweredByLabel.setSize(300, 90);
    poweredByLabel.setPosition(210, 230);
    poweredByLabel.setAlignment(Align.center);
    // Copying the style keeps the edits below off the skin's shared "background" style; calling
    // setStyle again afterwards makes the label rebuild its font cache for the new font.
    poweredByLabel.setStyle(new Label.LabelStyle(poweredByLabel.getStyle()));
    poweredByLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
    poweredByLabel.getStyle().font = GameConfig.fontMedium;
    poweredByLabel.setStyle(poweredByLabel.getStyle());

    musicButton = new TextButton("Music by audionautix.com", skin);
    musicButton.setSize(300, 90);
    musicButton.setPosition(210, 120);
    musicButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        String url = "http://www.audionautix.com";
        Gdx.net.openURI(url);
      }
    });
    // Same copy-then-reapply pattern; reapplying pushes the new font into the button's inner
    // label.
    musicButton.setStyle(new TextButton.TextButtonStyle(musicButton.getStyle()));
    musicButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
    musicButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
    musicButton.getStyle().font = GameConfig.fontMedium;
    musicButton.setStyle(musicButton.getStyle());

    backButton = new TextButton("Back to Menu", skin);
    backButton.setSize(200, 60);
    backButton.setPosition(260, 10);
    backButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Here game is the constructor parameter, which shadows the field.
        game.getGame().showMainMenu();
      }
    });
    backButton.setStyle(new TextButton.TextButtonStyle(backButton.getStyle()));
    backButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
    backButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
    backButton.getStyle().font = GameConfig.fontMedium;
    backButton.setStyle(backButton.getStyle());

    stage.addActor(poweredByLabel);
    stage.addActor(musicButton);
    stage.addActor(backButton);
  }

  public Stage getStage() {
    return stage;
  }

  /**
   * Advances actor actions by delta seconds, then draws; clearing the screen is left to the
   * caller.
   */
  public void render(float delta) {
    stage.act(delta);
    stage.draw();
  }

  /**
   * Frees only the skin and stage; textures from GameTextures and fonts from GameConfig are not
   * disposed here.
   */
  @Override public void dispose () {
    skin.dispose();
    stage.dispose();
  }
}
