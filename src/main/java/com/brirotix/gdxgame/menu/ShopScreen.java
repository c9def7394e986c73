/*
 * Builds a scene2d shop UI on its own stage. A menu panel with two buttons opens either a booster
 * panel or a skin panel, and each is filled on demand with a horizontally scrolling grid of icons,
 * counts and price or select buttons. Purchases read and write SaveData's static fields directly:
 * they subtract coins, save with SaveData.saveGame, then refresh the open grid in place by walking
 * its children in the order they were added. The coin label and back button sit directly on the
 * stage, so they stay visible while panels switch. The owner drives it with update for the icon
 * animation, render to act and draw, and dispose when done.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.ballrender.BallRenderer;
import com.brirotix.gdxgame.ballrender.BasicBallRenderer;
import com.brirotix.gdxgame.ballrender.FlatBallRenderer;
import com.brirotix.gdxgame.ballrender.PlainBallRenderer;
import com.brirotix.gdxgame.ballrender.ShadedBallRenderer;
import com.brirotix.gdxgame.ballrender.SimpleBallRenderer;
import com.brirotix.gdxgame.ballrender.SingleBallRenderer;
import com.brirotix.gdxgame.ballrender.UniformBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.screens.PauseScreen;

public class ShopScreen implements Disposable{

    /**
     * Title, content table and scroll pane of the skin panel, all recreated each time the skin
     * panel opens.
     */
    private Label skinTitle;
    private Table skinContent;
    private ScrollPane skinScroll;
    private Label boosterTitle;
    private Table boosterContent;
    private ScrollPane boosterScroll;
    /**
     * Three full-size panels stacked on the stage; after each click handler runs, exactly one of
     * them is visible.
     */
    private Table menuPanel;
    private Table skinPanel;
    private Table boosterPanel;
    /**
     * Grids rebuilt by buildBoosterList and buildSkinList; the refresh methods find their cells by
     * child index, so the add order is a contract.
     */
    private Table skinGrid;
    private Table boosterGrid;
    private TextButton skinShopButton;
    private TextButton boosterShopButton;
    private TextButton backButton;
    /**
     * One close button shared by both shop panels: it is re-added to whichever panel opens and
     * removed again when that panel's children are cleared.
     */
    private TextButton closeButton;
    /**
     * Label whose background update replaces with animation frames; null means update animates
     * nothing.
     */
    private Label selectedIconLabel;
    private Label coinsLabel;

    /**
     * Owning screen, used here only to reach the game when returning to the main menu.
     */
    private PauseScreen game;
    private Skin skin;
    /**
     * Looping animation at 0.04 seconds per frame; elapsedTime accumulates the deltas passed to
     * update and selects the frame.
     */
    private Animation<TextureAtlas.AtlasRegion> iconAnimation;
    private float elapsedTime;

    private Stage stage;

    public ShopScreen(final PauseScreen game) {
        this.game = game;


        //moonwalk animation
        iconAnimation = new Animation<TextureAtlas.AtlasRegion>(0.04f, GameTextures.skinMoonwalkRegions, Animation.PlayMode.LOOP);

        skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));
        // The virtual screen is 720 units wide and GameConfig.scaleFactor units tall, stretched to
        // fill the window; all positions below use these units, with y growing upward.
        stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));

        // main menu panel
        menuPanel = new Table();
        // Each panel covers the whole virtual screen, so its children are placed in stage
        // coordinates.
        menuPanel.setSize(720, GameConfig.scaleFactor );
        menuPanel.setPosition( 0, 0);

        // booster shop panel
        boosterPanel = new Table();
        boosterPanel.setSize(720, GameConfig.scaleFactor);
        boosterPanel.setPosition(0, 0);
        // Hidden until the booster button opens it; the skin panel below starts hidden for the
        // same reason.
        boosterPanel.setVisible(false);

        // skin shop panel
        skinPanel = new Table();
        skinPanel.setSize( 720, GameConfig.scaleFactor);
        skinPanel.setPosition(0, 0);
        skinPanel.setVisible(false);


        boosterShopButton = new TextButton("Booster\nShop", skin);
        boosterShopButton.setSize(100, 100);
        // y = scaleFactor - 220 puts the button's top 120 units below the top edge, under the
        // 70-unit top bar; with scaleFactor 1280 the button spans y 1060 to 1160.
        boosterShopButton.setPosition(210, GameConfig.scaleFactor-70-20-100-30);
        boosterShopButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Builds the title and grid before showing the panel. The close button must be
                // added again each time, because closing clears all of the panel's children.
                showBoosters();
                boosterPanel.setVisible(true);
                boosterPanel.addActor(closeButton);
                skinPanel.setVisible(false);
                menuPanel.setVisible(false);
            }
        });

        // Copies the skin's style before editing it. Editing the returned style in place would
        // change the shared default, and with it every other button built from this skin.
        boosterShopButton.setStyle(new TextButton.TextButtonStyle(boosterShopButton.getStyle()));
        boosterShopButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonBoosterShop);
        boosterShopButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonBoosterShopPressed);
        boosterShopButton.getStyle().font = GameConfig.fontMedium;
        // Re-applying the edited style makes the button rebuild its label with the new font.
        boosterShopButton.setStyle(boosterShopButton.getStyle());

        skinShopButton = new TextButton("Skin\nShop", skin);
        skinShopButton.setSize(100, 100);
        // Same row as the booster button, 200 units further right.
        skinShopButton.setPosition(410, GameConfig.scaleFactor-70-20-100-30);
        skinShopButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showSkins();
                boosterPanel.setVisible(false);
                skinPanel.setVisible(true);
                skinPanel.addActor(closeButton);
                menuPanel.setVisible(false);
            }
        });

        skinShopButton.setStyle(new TextButton.TextButtonStyle(skinShopButton.getStyle()));
        skinShopButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSkinShop);
        skinShopButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSkinShopPressed);
        skinShopButton.getStyle().font = GameConfig.fontMedium;
        skinShopButton.setStyle(skinShopButton.getStyle());

        // Placeholder text, replaced with the real coin count a few lines below.
        coinsLabel = new Label("-1",skin, "background");
        coinsLabel.setSize(60,60);
        // Top-left corner, in the same top bar row as the panel titles and the close button.
        coinsLabel.setPosition(10, GameConfig.scaleFactor-70);
        coinsLabel.setAlignment(Align.center);
        coinsLabel.setStyle(new Label.LabelStyle(coinsLabel.getStyle()));
        coinsLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        coinsLabel.getStyle().font = GameConfig.fontMedium;
        coinsLabel.setStyle(coinsLabel.getStyle());
        coinsLabel.setText(String.valueOf(SaveData.coins));


        backButton = new TextButton("Back to Menu", skin);
        backButton.setSize(200, 60);
        // Centered horizontally: x 260 plus width 200 ends at 460, leaving 260 units on each side.
        backButton.setPosition(260, 20);
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Leaves the shop through the owning screen's game. Clearing selectedIconLabel
                // stops update from writing to an icon that is no longer shown.
                game.getGame().showMainMenu();
                selectedIconLabel = null;
            }
        });

        backButton.setStyle(new TextButton.TextButtonStyle(backButton.getStyle()));
        backButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        backButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        backButton.getStyle().font = GameConfig.fontMedium;
        backButton.setStyle(backButton.getStyle());

        // No text; the close graphic comes entirely from the up and down drawables set below.
        closeButton = new TextButton("",skin);
        closeButton.setSize(60, 60);
        // Top-right corner: x 650 plus width 60 ends 10 units before the right edge, mirroring the
        // coin label's 10-unit margin.
        closeButton.setPosition(650, GameConfig.scaleFactor-70);
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boosterPanel.setVisible(false);
                // Clearing removes the title, the content and the close button itself, so
                // reopening a shop builds fresh tables instead of stacking a second copy over the
                // old one.
                boosterPanel.clearChildren();
                skinPanel.setVisible(false);
                skinPanel.clearChildren();
                menuPanel.setVisible(true);
                // Drops the animated icon reference, because its label was just removed along with
                // the skin panel's children.
                selectedIconLabel = null;
            }
        });

        closeButton.setStyle(new TextButton.TextButtonStyle(closeButton.getStyle()));
        closeButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonClose);
        closeButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonClosePressed);
        closeButton.getStyle().font = GameConfig.fontMedium;
        closeButton.setStyle(closeButton.getStyle());



        menuPanel.addActor(boosterShopButton);
        menuPanel.addActor(skinShopButton);

        // The coin label and back button are added straight to the stage, not to a panel, and no
        // handler hides them, so they stay on screen whichever panel is visible.
        stage.addActor(coinsLabel);
        stage.addActor(backButton);
        stage.addActor(menuPanel);
        stage.addActor(boosterPanel);
        stage.addActor(skinPanel);
    }




    /**
     * Appends a centered label with an owned count to the current row of boosterGrid;
     * refreshBoosterButtons later finds these labels by child index and casts them to Label.
     */
    private void addValueCell(int value, int width, int height)
    {
        Label l = new Label(String.valueOf(value),skin);
        l.setAlignment(Align.center);

        l.setStyle(new Label.LabelStyle(l.getStyle()));
        l.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        l.getStyle().font = GameConfig.fontMedium;
        l.setStyle(l.getStyle());
        Cell cell = boosterGrid.add(l);
        cell.size(width,height);
        cell.padRight(20);
        cell.padTop(5);
    }

    /**
     * Appends a price button for one booster slot. It starts red and untouchable when the price
     * exceeds SaveData.coins; a price equal to the balance stays enabled, so 25 coins can still
     * buy a 25-coin booster.
     */
    private void addBoosterCostButton(final int boosterIndex, final int cost, int width, int height)
    {
        TextButton b = new TextButton("Costs: " + String.valueOf(cost), skin);

        if(cost > SaveData.coins)
        {
            b.getLabel().setColor(Color.RED);
            // With touch disabled, the click listener added below cannot fire, and that is the
            // only thing stopping a purchase the balance cannot cover.
            b.setTouchable(Touchable.disabled);
        }
        b.getLabel().setAlignment(Align.center);

        // The click pays, adds one to the slot, saves, then refreshes the labels and buttons, so
        // the new count and balance appear without rebuilding the grid.
        b.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SaveData.coins -= cost;
                SaveData.incrementBooster(boosterIndex);
                SaveData.saveGame();
                refreshBoosterButtons();
            }
        });
        b.setStyle(new TextButton.TextButtonStyle(b.getStyle()));
        b.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        b.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        b.getStyle().font = GameConfig.fontMedium;
        b.setStyle(b.getStyle());
        Cell cell = boosterGrid.add(b);
        cell.size(width,height);
        cell.padRight(20);
        cell.padTop(5);
    }

    /**
     * An icon cell is a text-less label whose background is the region, sized width by width;
     * these cells form the first row of the booster grid.
     */
    private void addIconCell(TextureRegion region, int width)
    {
        Label i = new Label("",skin);


        i.setStyle(new Label.LabelStyle(i.getStyle()));
        i.getStyle().background = new TextureRegionDrawable(region);
        Cell cell = boosterGrid.add(i);
        cell.size(width,width);
        cell.padRight(20);
    }

    /**
     * Each skin becomes a two-row sub-table, icon above button, added as one column of skinGrid;
     * refreshSkinButtons relies on this layout to find the button at child 1.
     */
    private void addSkinRow(TextureRegion skinIcon, final SaveData.SkinState skinState, final int cost, final BallRenderer renderer, int width, int height)
    {
        Table skinTableEntry = new Table();
        addIconCellTo(skinTableEntry, skinIcon, width);
        skinTableEntry.row();
        addSkinCellTo(skinTableEntry, skinState, cost, renderer, width, height);
        skinGrid.add(skinTableEntry);
    }

    /**
     * Like addIconCell, but adds into any given table, with a top pad and the medium font.
     */
    private void addIconCellTo(Table table, TextureRegion region, int width)
    {
        Label i = new Label("",skin);
        i.setStyle(new Label.LabelStyle(i.getStyle()));
        i.getStyle().background = new TextureRegionDrawable(region);
        i.getStyle().font = GameConfig.fontMedium;
        i.setStyle(i.getStyle());
        Cell cell = table.add(i);
        cell.size(width,width);
        cell.padRight(20);
        cell.padTop(5);


        // the moonwalk icon gets animated in update()
        if(region.equals(GameTextures.skinMoonwalkRegions.first()))
        {
            // Each match overwrites the field, so only the most recently built matching label is
            // animated.
            selectedIconLabel = i;
        }
    }

    /**
     * Builds a skin's action button. Its text, color and touchability encode the states checked in
     * order: locked; unpurchased and affordable or not; purchased and selected or not.
     */
    private void addSkinCellTo(Table table, final SaveData.SkinState skinState, final int cost, final BallRenderer renderer, int width, int height)
    {
        TextButton b = new TextButton("", skin);

        // For example, an unlocked, unpurchased skin costing 300 shows a red, disabled "Costs:
        // 300" with 250 coins, and a white, enabled one with 300 coins.
        if(!skinState.unLocked)
        {
            b.getLabel().setColor(Color.RED);
            b.getLabel().setText("Not unlocked");
            b.setTouchable(Touchable.disabled);
        }
        else if(!skinState.purchased)
        {
            if(cost > SaveData.coins)
            {
                b.getLabel().setColor(Color.RED);
                b.getLabel().setText("Costs: " + cost);
                b.setTouchable(Touchable.disabled);
            }
            else
            {
                b.getLabel().setColor(Color.WHITE);
                b.getLabel().setText("Costs: " + cost);
                b.setTouchable(Touchable.enabled);
            }
        }
        else if(skinState.purchased)
        {
            if(skinState.selected)
            {
                b.getLabel().setColor(Color.GREEN);
                b.getLabel().setText("Selected");
                b.setTouchable(Touchable.disabled);
            }
            else
            {
                b.getLabel().setColor(Color.WHITE);
                b.getLabel().setText("Select");
                b.setTouchable(Touchable.enabled);
            }
        }



        b.getLabel().setAlignment(Align.center);



        b.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only an unpurchased skin is charged; clicking an owned skin just selects it.
                if(!skinState.purchased)
                {
                    SaveData.coins -= cost;
                    skinState.purchased = true;
                }
                // The previous selection is cleared before this one is set, so if both are the
                // same object the final value is still true.
                SaveData.selectedSkinState.selected = false;

                skinState.selected = true;
                // The renderer built for this row becomes the active skin, and
                // SaveData.selectedSkinState records which state the next selection must clear.
                SaveData.activeSkin = renderer;
                SaveData.selectedSkinState = skinState;

                SaveData.saveGame();
                // Saving happens before the refresh, so the buttons are redrawn from state that
                // has already been persisted.
                refreshSkinButtons();
            }
        });

        b.setStyle(new TextButton.TextButtonStyle(b.getStyle()));
        b.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        b.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        b.getStyle().font = GameConfig.fontMedium;
        b.setStyle(b.getStyle());
        Cell cell = table.add(b);
        cell.size(width,height);
        cell.padRight(20);
        cell.padTop(5);

    }

    /**
     * Repeats addSkinCellTo's state rules on an existing button; the two must change together, or
     * a rebuilt list and a refreshed list would show different states.
     */
    private void updateSkinButtonState(TextButton b, final SaveData.SkinState skinState, final int cost)
    {
        if(!skinState.unLocked)
        {
            b.getLabel().setColor(Color.RED);
            b.getLabel().setText("Not unlocked");
            b.setTouchable(Touchable.disabled);
        }
        else if(!skinState.purchased)
        {
            if(cost > SaveData.coins)
            {
                b.getLabel().setColor(Color.RED);
                b.getLabel().setText("Costs: " + cost);
                b.setTouchable(Touchable.disabled);
            }
            else
            {
                b.getLabel().setColor(Color.WHITE);
                b.getLabel().setText("Costs: " + cost);
                b.setTouchable(Touchable.enabled);
            }
        }
        else if(skinState.purchased)
        {
            if(skinState.selected)
            {
                b.getLabel().setColor(Color.GREEN);
                b.getLabel().setText("Selected");
                b.setTouchable(Touchable.disabled);
            }
            else
            {
                b.getLabel().setColor(Color.WHITE);
                b.getLabel().setText("Select");
                b.setTouchable(Touchable.enabled);
            }
        }
    }



    private void showBoosters()
    {
        // Creates a new title and content table each time the panel opens; the close handler
        // removes them, so they never pile up.
        boosterTitle = new Label("Buy Boosters\nfor your Game!",skin, "background");

        boosterTitle.setSize(200,60);
        // Centered in the top bar, between the coin label on the left and the close button on the
        // right.
        boosterTitle.setPosition(260, GameConfig.scaleFactor-70);

        boosterTitle.setAlignment(Align.center);

        boosterTitle.setStyle(new Label.LabelStyle(boosterTitle.getStyle()));
        boosterTitle.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        boosterTitle.getStyle().font = GameConfig.fontMedium;
        boosterTitle.setStyle(boosterTitle.getStyle());


        boosterContent = new Table();
        // The content runs from y 90, just above the back button (y 20 to 80), up to 80 units
        // below the top, which leaves the top bar free for the title.
        boosterContent.setSize(720, GameConfig.scaleFactor-80-90);
        boosterContent.setPosition(0, 90);

        boosterPanel.addActor(boosterTitle);
        boosterPanel.addActor(boosterContent);


        // Must run after boosterContent exists, because buildBoosterList adds its scroll pane to
        // that table.
        buildBoosterList();


    }




    private void showSkins()
    {
        // Mirrors showBoosters for skins, with the same geometry, so both panels share one layout.
        skinTitle = new Label("Buy or Select\nSkins for your Game!",skin, "background");

        skinTitle.setSize(200,60);
        skinTitle.setPosition(260, GameConfig.scaleFactor-70);

        skinTitle.setAlignment(Align.center);

        skinTitle.setStyle(new Label.LabelStyle(skinTitle.getStyle()));
        skinTitle.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        skinTitle.getStyle().font = GameConfig.fontMedium;
        skinTitle.setStyle(skinTitle.getStyle());


        skinContent = new Table();
        skinContent.setSize(720, GameConfig.scaleFactor-80-90);
        skinContent.setPosition(0, 90);

        skinPanel.addActor(skinTitle);
        skinPanel.addActor(skinContent);



        // Must run after skinContent exists, because buildSkinList adds its scroll pane to that
        // table.
        buildSkinList();
    }





    /**
     * Lays out three rows of nine columns: icons, owned counts and price buttons. Column k in
     * every row belongs to booster slot k, and its price button passes k to
     * SaveData.incrementBooster.
     */
    private void buildBoosterList()
    {
        // Detaches any earlier scroll pane from the content table before building a new grid.
        boosterContent.removeActor(boosterScroll);
        boosterGrid = new Table();

        // Column width is 62.5 percent of the height left after the bars and margins. For example,
        // scaleFactor 1280 gives (1280 - 200) * 0.625 = 675, and myH = (int)(0.30 * 675) = 202.
        int w = (int) (((int) GameConfig.scaleFactor - 80 - 100 - 10 - 10) * 0.625f);

        int myH = (int)(0.30f*w);

        addIconCell(GameTextures.boosterSmallerTurningCircleButton, w);
        addIconCell(GameTextures.boosterBiggerTurningCircleButton, w);
        addIconCell(GameTextures.boosterPositiveSpeedBoostButton, w);
        addIconCell(GameTextures.boosterNegativeSpeedBoostButton, w);
        addIconCell(GameTextures.boosterDisableDeathRotorButton, w);
        addIconCell(GameTextures.boosterDisableMineFieldButton, w);
        addIconCell(GameTextures.boosterDisableOpponentButton, w);
        addIconCell(GameTextures.boosterImmortalPlayerButton, w);
        addIconCell(GameTextures.boosterDoublePointsButton, w);



        // Starts the counts row; the count cells below line up under the icons column by column.
        boosterGrid.row();

        addValueCell(SaveData.boosterSlot0, w, myH);
        addValueCell(SaveData.boosterSlot1, w, myH);
        addValueCell(SaveData.boosterSlot2, w, myH);
        addValueCell(SaveData.boosterSlot3, w, myH);
        addValueCell(SaveData.boosterSlot4, w, myH);
        addValueCell(SaveData.boosterSlot5, w, myH);
        addValueCell(SaveData.boosterSlot6, w, myH);
        addValueCell(SaveData.boosterSlot7, w, myH);
        addValueCell(SaveData.boosterSlot8, w, myH);

        boosterGrid.row();
        // Prices per slot. refreshBoosterButtons repeats the same numbers in cases 18 to 26, so a
        // price change has to be made in both places.
        addBoosterCostButton(0, 25, w, myH);
        addBoosterCostButton(1, 25, w, myH);
        addBoosterCostButton(2, 50, w, myH);
        addBoosterCostButton(3, 50, w, myH);
        addBoosterCostButton(4, 100, w, myH);
        addBoosterCostButton(5, 100, w, myH);
        addBoosterCostButton(6, 100, w, myH);
        addBoosterCostButton(7, 150, w, myH);
        addBoosterCostButton(8, 1500, w, myH);



        boosterScroll = new ScrollPane(boosterGrid);
        boosterScroll.setSize(720, GameConfig.scaleFactor -80- 90);
        boosterScroll.setPosition(0,0);
        // Allows horizontal scrolling only, which suits a grid nine columns wide and three rows
        // tall.
        boosterScroll.setScrollingDisabled(false, true);

        boosterContent.addActor(boosterScroll);

        // Syncs the balance shown with SaveData each time the list is built.
        coinsLabel.setText(String.valueOf(SaveData.coins));
    }


    /**
     * Adds one column per skin in a fixed order; refreshSkinButtons maps the column index to skin
     * state and price by that same order, so the two must stay aligned.
     */
    private void buildSkinList()
    {
        skinContent.removeActor(skinScroll);
        skinGrid = new Table();


        // Uses the same width and height formula as the booster grid, so cells in both shops have
        // matching sizes.
        int w = (int) (((int) GameConfig.scaleFactor - 80 - 100 - 10 - 10) * 0.625f);

        int myH = (int)(0.30f*w);



        TextureRegion skinIcon0 = GameTextures.skinStandardButton;
        SaveData.SkinState skinState0 = SaveData.standardSkinState;
        // Each row gets its own renderer instance, which the button's listener captures and
        // installs as the active skin when that skin is selected.
        final BallRenderer renderer0 = new FlatBallRenderer();

        // Price 0, so an unlocked but unpurchased standard skin is always affordable and costs
        // nothing to buy.
        addSkinRow(skinIcon0, skinState0, 0, renderer0, w, myH);




        TextureRegion skinIcon1 = GameTextures.skinYellowButton;
        SaveData.SkinState skinState1 = SaveData.yellowSkinState;
        final BallRenderer renderer1 = new ShadedBallRenderer();

        // The second column; its price of 300 must match case 1 in refreshSkinButtons.
        addSkinRow(skinIcon1, skinState1, 300, renderer1, w, myH);




        TextureRegion skinIcon2 = GameTextures.skinOrangeButton;
        SaveData.SkinState skinState2 = SaveData.orangeSkinState;
        final BallRenderer renderer2 = new UniformBallRenderer() ;

        addSkinRow(skinIcon2, skinState2, 1000, renderer2, w, myH);



        TextureRegion skinIcon3 = GameTextures.skinRedButton;
        SaveData.SkinState skinState3 = SaveData.redSkinState;
        final BallRenderer renderer3 = new BasicBallRenderer();

        addSkinRow(skinIcon3, skinState3, 1000, renderer3, w, myH);




        TextureRegion skinIcon4 = GameTextures.skinLightBlueButton;
        SaveData.SkinState skinState4 = SaveData.lightBlueSkinState;
        final BallRenderer renderer4 = new SingleBallRenderer();

        addSkinRow(skinIcon4, skinState4, 1000, renderer4, w, myH);





        TextureRegion skinIcon5 = GameTextures.skinDarkBlueButton;
        SaveData.SkinState skinState5 = SaveData.darkBlueSkinState;
        final BallRenderer renderer5 = new SimpleBallRenderer();

        addSkinRow(skinIcon5, skinState5, 1000, renderer5, w, myH);




        TextureRegion skinIcon6 = GameTextures.skinLightGreenButton;
        SaveData.SkinState skinState6 = SaveData.lightGreenSkinState;
        final BallRenderer renderer6 = new PlainBallRenderer();

        addSkinRow(skinIcon6, skinState6, 1000, renderer6, w, myH);



        skinScroll = new ScrollPane(skinGrid);
        skinScroll.setSize(720, GameConfig.scaleFactor -80-90);
        skinScroll.setPosition(0, 0);
        // As with the booster grid, only horizontal scrolling is allowed, and each skin is one
        // column.
        skinScroll.setScrollingDisabled(false, true);

        skinContent.addActor(skinScroll);

        coinsLabel.setText(String.valueOf(SaveData.coins));

    }


    private void refreshBoosterButtons()
    {
        // Starts past the icons. Indices 9 to 17 are count labels for slot i - 9, and 18 to 26 are
        // price buttons for slot i - 18, following buildBoosterList's add order.
        for(int i = 9; i < boosterGrid.getChildren().size; i++) // 0 - 8 are the icons
        {
            Actor a = boosterGrid.getChildren().get(i);

            switch (i)
            {
                case 9:
                    Label l = (Label)a;
                    l.setText(String.valueOf(SaveData.boosterSlot0));
                    break;
                case 10:
                    Label l1 = (Label)a;
                    l1.setText(String.valueOf(SaveData.boosterSlot1));
                    break;
                case 11:
                    Label l2 = (Label)a;
                    l2.setText(String.valueOf(SaveData.boosterSlot2));
                    break;
                case 12:
                    Label l3 = (Label)a;
                    l3.setText(String.valueOf(SaveData.boosterSlot3));
                    break;
                case 13:
                    Label l4 = (Label)a;
                    l4.setText(String.valueOf(SaveData.boosterSlot4));
                    break;
                case 14:
                    Label l5 = (Label)a;
                    l5.setText(String.valueOf(SaveData.boosterSlot5));
                    break;
                case 15:
                    Label l6 = (Label)a;
                    l6.setText(String.valueOf(SaveData.boosterSlot6));
                    break;
                case 16:
                    Label l7 = (Label)a;
                    l7.setText(String.valueOf(SaveData.boosterSlot7));
                    break;
                case 17:
                    Label l8 = (Label)a;
                    l8.setText(String.valueOf(SaveData.boosterSlot8));
                    break;

                case 18:
                    TextButton b = (TextButton)a;
                    // Each check mirrors a price passed in buildBoosterList. For example, with 40
                    // coins left, cases 20 to 26 turn red and untouchable, while the two 25-coin
                    // buttons are left as they were.
                    if(25 > SaveData.coins)
                    {
                        b.getLabel().setColor(Color.RED);
                        b.setTouchable(Touchable.disabled);
                    }
                    break;
                case 19:
                    TextButton b1 = (TextButton)a;
                    if(25 > SaveData.coins)
                    {
                        b1.getLabel().setColor(Color.RED);
                        b1.setTouchable(Touchable.disabled);
                    }
                    break;
                case 20:
                    TextButton b2 = (TextButton)a;
                    if(50 > SaveData.coins)
                    {
                        b2.getLabel().setColor(Color.RED);
                        b2.setTouchable(Touchable.disabled);
                    }
                    break;
                case 21:
                    TextButton b3 = (TextButton)a;
                    if(50 > SaveData.coins)
                    {
                        b3.getLabel().setColor(Color.RED);
                        b3.setTouchable(Touchable.disabled);
                    }
                    break;
                case 22:
                    TextButton b4 = (TextButton)a;
                    if(100 > SaveData.coins)
                    {
                        b4.getLabel().setColor(Color.RED);
                        b4.setTouchable(Touchable.disabled);
                    }
                    break;
                case 23:
                    TextButton b5 = (TextButton)a;
                    if(100 > SaveData.coins)
                    {
                        b5.getLabel().setColor(Color.RED);
                        b5.setTouchable(Touchable.disabled);
                    }
                    break;
                case 24:
                    TextButton b6 = (TextButton)a;
                    if(100 > SaveData.coins)
                    {
                        b6.getLabel().setColor(Color.RED);
                        b6.setTouchable(Touchable.disabled);
                    }
                    break;
                case 25:
                    TextButton b7 = (TextButton)a;
                    if(150 > SaveData.coins)
                    {
                        b7.getLabel().setColor(Color.RED);
                        b7.setTouchable(Touchable.disabled);
                    }
                    break;
                case 26:
                    TextButton b8 = (TextButton)a;
                    if(1500 > SaveData.coins)
                    {
                        b8.getLabel().setColor(Color.RED);
                        b8.setTouchable(Touchable.disabled);
                    }
                    break;
                // Indices past 26 need no update, and the default case leaves them alone.
                default:
            }
        }


        // Shows the balance after the purchase that triggered this refresh.
        coinsLabel.setText(String.valueOf(SaveData.coins));
    }


    private void refreshSkinButtons()
    {
        // Each child of skinGrid is a sub-table from addSkinRow, and i is its position in
        // buildSkinList's order.
        for(int i = 0; i < skinGrid.getChildren().size; i++)
        {
            Table t = (Table) skinGrid.getChildren().get(i);

            // child 0 is the icon, child 1 the button
            Actor a = t.getChildren().get(1);

            // Cases map a column index to the matching SaveData state and price; the loop stops at
            // the child count, so only cases for columns that exist in the grid run.
            switch (i)
            {
                case 0:
                    updateSkinButtonState((TextButton) a, SaveData.standardSkinState, 0);
                    break;
                case 1:
                    updateSkinButtonState((TextButton) a, SaveData.yellowSkinState, 300);
                    break;
                case 2:
                    updateSkinButtonState((TextButton) a, SaveData.orangeSkinState, 1000);
                    break;
                case 3:
                    updateSkinButtonState((TextButton) a, SaveData.redSkinState, 1000);
                    break;
                case 4:
                    updateSkinButtonState((TextButton) a, SaveData.lightBlueSkinState, 1000);
                    break;
                case 5:
                    updateSkinButtonState((TextButton) a, SaveData.darkBlueSkinState, 1000);
                    break;
                case 6:
                    updateSkinButtonState((TextButton) a, SaveData.lightGreenSkinState, 1000);
                    break;
                case 7:
                    updateSkinButtonState((TextButton) a, SaveData.whiteSkinState, 1000);
                    break;
                case 8:
                    updateSkinButtonState((TextButton) a, SaveData.blackSkinState, 1000);
                    break;
                case 9:
                    updateSkinButtonState((TextButton) a, SaveData.redBlackSkinState, 5000);
                    break;
                case 10:
                    updateSkinButtonState((TextButton) a, SaveData.redGreenSkinState, 5000);
                    break;
                case 11:
                    updateSkinButtonState((TextButton) a, SaveData.darkGrayOrangeSkinState, 5000);
                    break;
                case 12:
                    updateSkinButtonState((TextButton) a, SaveData.blackWhiteSkinState, 5000);
                    break;
                case 13:
                    updateSkinButtonState((TextButton) a, SaveData.holeySkinState, 10000);
                break;
                case 14:
                    updateSkinButtonState((TextButton) a, SaveData.colorfulSkinState, 12000);
                    break;
                case 15:
                    updateSkinButtonState((TextButton) a, SaveData.scrap2SkinState, 15000);
                    break;
                case 16:
                    updateSkinButtonState((TextButton) a, SaveData.moonWalkSkinState, 20000);
                    break;

            }
        }


        coinsLabel.setText(String.valueOf(SaveData.coins));

    }

    /**
     * Exposes the stage so the owning code can work with it, for example to route input to it.
     */
    public Stage getStage() {
        return stage;
    }

    /**
     * Advances the animation clock; calling it each frame before render lets the drawn icon show
     * the current frame.
     */
    public void update(float delta)
    {
        elapsedTime += delta;

        // Animate the moonwalk skin icon
        if(selectedIconLabel != null)
        {
            // In LOOP mode, getKeyFrame wraps elapsedTime around the animation length, so the
            // clock can keep growing; a new drawable is assigned on every call.
            selectedIconLabel.getStyle().background = new TextureRegionDrawable(iconAnimation.getKeyFrame(elapsedTime));
        }
    }

    public void render(float delta)
    {
        // Acting first runs actions and input-driven changes for this frame, then draw renders the
        // result.
        stage.act(delta);
        stage.draw();
    }



    @Override
    public void dispose() {
        // Frees only the skin and stage created in this class; the regions and fonts taken from
        // GameTextures and GameConfig are not disposed here.
        skin.dispose();
        stage.dispose();
    }
}
