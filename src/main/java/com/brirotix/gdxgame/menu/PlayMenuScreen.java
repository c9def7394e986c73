/*
 * Builds a placeholder play menu on its own Stage: a centred "Coming Soon" panel and a back button
 * that asks the owner's game for the main menu. Play, join and invite buttons are also built with
 * click handlers that call static MainGame.launcher methods. The owner must route input to
 * getStage, call render each frame and call dispose once.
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
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.ScoreScreen;

/**
 * The play menu screen.
 */
public class PlayMenuScreen implements Disposable {
  /** Link to the owning screen, used to move between screens. */
  private ScoreScreen game;
  /** The skin that holds the scene2d ui resources. */
  private Skin skin;
  /** The stage that displays the menu. */
  private Stage stage;

  /** The placeholder label. */
  private Label comingSoonLabel;
  /** Button for starting a new game. */
  private TextButton playButton;
  /** Button for joining an existing game. */
  private TextButton joinButton;
  /** Button for inviting friends. */
  private TextButton inviteButton;
  /** A button to go back. */
  private TextButton backButton;

  public PlayMenuScreen(ScoreScreen game) {
    this.game = game;

    skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));

    stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));

    comingSoonLabel = new Label("Coming Soon", skin);
    comingSoonLabel.setSize(400, 120);
    // Centres the 120-tall panel between y 80 and the top of the world: with a height of 600, y =
    // (600 - 200) / 2 + 80 = 280, leaving 200 units below it and 200 above its top at 400.
    comingSoonLabel.setPosition(160, (GameConfig.scaleFactor - 60 - 120 - 20) / 2f + 60 + 20);
    comingSoonLabel.setAlignment(Align.center);
    // Copied so the large font and background leave the skin's shared style untouched; reapplying
    // the style rebuilds the font cache.
    comingSoonLabel.setStyle(new Label.LabelStyle(comingSoonLabel.getStyle()));
    comingSoonLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
    comingSoonLabel.getStyle().font = GameConfig.fontLarge;
    comingSoonLabel.setStyle(comingSoonLabel.getStyle());

    // One style object is copied from the skin's default button style through a throwaway button
    // and is shared by all four buttons, so editing it later changes every one of them.
    TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
        new TextButton("", skin).getStyle());
    style.up = new TextureRegionDrawable(GameTextures.button400x120);
    style.down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
    style.font = GameConfig.fontMedium;

    playButton = new TextButton("Play", skin);
    playButton.setSize(200, 60);
    // Buttons are stacked 80 units apart at y 240, 160 and 80, above the back button at y 10.
    playButton.setPosition(260, 80 + 80 + 80);
    playButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Calls the static launcher directly rather than going through the owner.
        MainGame.launcher.hostGame(0, 1);
      }
    });
    playButton.setStyle(style);

    joinButton = new TextButton("Join Game", skin);
    joinButton.setSize(200, 60);
    joinButton.setPosition(260, 80 + 80);
    joinButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        MainGame.launcher.joinGame();
      }
    });
    joinButton.setStyle(style);

    inviteButton = new TextButton("Invite Friends", skin);
    inviteButton.setSize(200, 60);
    inviteButton.setPosition(260, 80);
    inviteButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        MainGame.launcher.inviteFriends(0, 1);
      }
    });
    inviteButton.setStyle(style);

    backButton = new TextButton("Back", skin);
    backButton.setSize(200, 60);
    backButton.setPosition(260, 10);
    backButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.getGame().showMainMenu();
      }
    });
    backButton.setStyle(style);

    // only the placeholder and the back button are shown
    stage.addActor(comingSoonLabel);
    stage.addActor(backButton);
  }

  public Stage getStage() {
    return stage;
  }

  /**
   * Advances actor actions by delta seconds, then draws; screen clearing is up to the caller.
   */
  public void render(float delta) {
    stage.act(delta);
    stage.draw();
  }

  /**
   * Frees the skin and stage; the shared style's fonts and textures come from GameConfig and
   * GameTextures and are not disposed here.
   */
  @Override public void dispose () {
    skin.dispose();
    stage.dispose();
  }
}
