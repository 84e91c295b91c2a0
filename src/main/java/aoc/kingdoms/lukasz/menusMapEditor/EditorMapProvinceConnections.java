/*
 * Provides the map-editor screen for deciding which provinces border each other and for editing
 * the border point lists stored between them. A full-screen menu holds Save and Generate buttons
 * and draws a help panel of key bindings. The static keyUp handler works on two province IDs: the
 * one locked with SPACE in activeProvinceID, and Game.iActiveProvince. ENTER and the generate pass
 * both go through addConnection, which records the pair in each province's neighbour lists and
 * derives their shared border points from the two outlines. BACKSPACE undoes the links and the
 * border, and M reverses the stored point order. Each place that reads or writes a border stores
 * it on the lower-ID province, keyed by the higher ID.
 */
package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Renderer.Renderer;
import aoc.kingdoms.lukasz.jakowski.SaveLoad.SaveManager;
import aoc.kingdoms.lukasz.map.province.ProvinceDrawDetails;
import aoc.kingdoms.lukasz.menu.Colors;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.button.ButtonMain;
import aoc.kingdoms.lukasz.menus.Dialog;
import aoc.kingdoms.lukasz.textures.ImageManager;
import aoc.kingdoms.lukasz.textures.Images;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor does not reset the static activeProvinceID, so a locked province stays locked
 * when this menu is built again, and keyUp can run without any instance.
 */
public class EditorMapProvinceConnections extends Menu {

    /**
     * Builds two buttons along the bottom edge. Save is two button widths wide and starts one
     * padding in from the left. Generate is one button width wide and starts after Save plus one
     * more padding. With PADDING 10 and BUTTON_WIDTH 100, Save spans x 10 to 210 and Generate
     * spans x 220 to 320.
     */
    public EditorMapProvinceConnections() {

        List<MenuElement> menuElements = new ArrayList<>();

        // The y value puts the button's far edge one padding short of GAME_HEIGHT.
        menuElements.add(new ButtonMain(null, 1, -1, CFG.PADDING, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT - CFG.PADDING, CFG.BUTTON_WIDTH * 2, true) {
            public void updateLanguage() {
                setText(Game.lang.get("Save"));
            }

            // Saving is also the way out of this screen. After the neighbour data is written, the
            // view changes to EDITOR_MAPS_EDIT and a Saved toast is queued.
            public void actionElement() {
                SaveManager.saveProvinceNeighboringProvinces();
                // DRAW UNITS on MAP
                Renderer.drawArmyInProvince = true;
                Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT);
                Game.menuManager.addToast(Game.lang.get("Saved"));
            }
        });

        // X is two paddings plus Save's two-button width, so this button sits one padding to the
        // right of Save.
        menuElements.add(new ButtonMain(null, 1, -1, CFG.PADDING + CFG.PADDING + CFG.BUTTON_WIDTH * 2, CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT - CFG.PADDING, CFG.BUTTON_WIDTH, true) {
            public void updateLanguage() {
                setText(Game.lang.get("Generate"));
            }

            // Only sets the dialog type to GENERATE_PROVINCE_CONNECTIONS. This click does not
            // itself call generateConnections.
            public void actionElement() {
                Dialog.setDialogType(Dialog.DialogType.GENERATE_PROVINCE_CONNECTIONS);
            }
        });

        // The menu spans the whole game area from the origin, so the absolute button coordinates
        // above line up with the screen.
        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements, true);
    }

    /**
     * Draws in three layers: the panel behind the buttons, then the help box, then the menu
     * elements through super.draw. This order keeps the buttons on top of the panel.
     */
    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {

        // The panel starts one padding plus the border width before the buttons and runs to
        // GAME_HEIGHT. With GAME_HEIGHT 720, BUTTON_HEIGHT 40, PADDING 10 and a border of 4, it
        // starts at y 656 with height 64, and the buttons sit at 670 to 710. Its width of three
        // button widths plus three paddings covers Save, Generate and the gaps between them.
        ImageManager.getImage(Images.boxBIG).draw2(oSB, iTranslateX, iTranslateY + CFG.GAME_HEIGHT - CFG.BUTTON_HEIGHT - CFG.PADDING * 2 - Images.boxTitleBORDERWIDTH, CFG.BUTTON_WIDTH * 3 + CFG.PADDING * 3 + Images.boxTitleBORDERWIDTH, CFG.BUTTON_HEIGHT + CFG.PADDING * 2 + Images.boxTitleBORDERWIDTH, true, false);

        // Drawn before super.draw, so any menu element that overlaps the help box is painted over
        // it.
        drawEditorText(oSB, iTranslateX, iTranslateY);

        super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    /**
     * Shows the locked province ID and the key bindings in a translucent box offset from the
     * origin. The box is sized from the measured text on every call, so it widens when the ID
     * gains digits.
     */
    public final void drawEditorText(SpriteBatch oSB, int iTranslateX, int iTranslateY) {

        // While no province is locked, activeProvinceID is -1 and the first line shows -1.
        String sText =
                "ACTIVE PROVINCE ID: " + activeProvinceID +
                "\n\n" +
                "SPACE -> SET ACTIVE PROVINCE" +
                "\n" +
                "ENTER -> ADD CONNECTION" +
                "\n" +
                "BACKSPACE -> REMOVE CONNECTION" +
                "\n" +
                "M -> REFLECT PROVINCE BORDER" +
                "\n" +
                "R -> REBUILD PROVINCE BACKGROUND" +
                "\n" +
                "F5 -> REBUILD PROVINCE BG WITHOUT CROP" +
                "";

        // Measuring must happen before drawBoxCorner, because the box size is read from the shared
        // glyphLayout. Its width and height are used right after this call, before anything else
        // measures text.
        Renderer.glyphLayout.setText(Renderer.fontMain.get(0), sText);
        // The box is drawn white at 60 % alpha, so the map shows through it.
        oSB.setColor(new Color(1.0f, 1.0f, 1.0f, 0.6f));
        // The box sits three paddings in from the origin and equals the text size plus one padding
        // on each side. With PADDING 10 and text measuring 200 by 120, it is 220 by 140, placed at
        // (30, 30).
        Renderer.drawBoxCorner(oSB, iTranslateX + CFG.PADDING + CFG.PADDING + CFG.PADDING, iTranslateY + CFG.PADDING + CFG.PADDING + CFG.PADDING, (int) Renderer.glyphLayout.width + CFG.PADDING + CFG.PADDING, (int) Renderer.glyphLayout.height + CFG.PADDING + CFG.PADDING);
        // Reset to opaque white so the translucent tint does not carry over to the text or to
        // later draws on the same batch.
        oSB.setColor(Color.WHITE);
        // Text starts four paddings in, which is one padding inside the box corner and matches the
        // padding added to the box size.
        Renderer.drawText(oSB, sText, iTranslateX + CFG.PADDING + CFG.PADDING + CFG.PADDING + CFG.PADDING, iTranslateY + CFG.PADDING + CFG.PADDING + CFG.PADDING + CFG.PADDING, Colors.COLOR_TEXT_TITLE);
    }

    /**
     * The province locked with SPACE, used as the first end of every pair edited with ENTER, M or
     * BACKSPACE. A value of -1 means no lock, and keyUp then ignores those three keys.
     */
    public static int activeProvinceID = -1;

    /**
     * Handles one released key. It returns true only for ENTER, M and BACKSPACE while a province
     * is locked. SPACE, R and F5 do their work but fall through to the final return false. The
     * second province of every pair edit is Game.iActiveProvince, read when the key is released.
     */
    public static boolean keyUp(int keycode) {
        // Moving the lock first restores the previous province's draw details with the plain
        // update, then applies the _Active update to the new province.
        if (keycode == Input.Keys.SPACE) {

            if (activeProvinceID >= 0)
                ProvinceDrawDetails.updateDrawProvinceDetails_ProvinceID(activeProvinceID);

            // If Game.iActiveProvince is negative, the lock is cleared and no province gets the
            // active drawing.
            activeProvinceID = Game.iActiveProvince;

            if (activeProvinceID >= 0)
                ProvinceDrawDetails.updateDrawProvinceDetails_ProvinceID_Active(activeProvinceID);

            // The list is rebuilt on every SPACE, including when the lock is cleared.
            Game.menuManager.rebuildEditorMapProvinceConnectionsList();
        }

        // R and F5 use Game.iActiveProvince alone, so they work with or without a lock. Each
        // rebuilds the background, reloads it, and toasts the province ID.
        if (keycode == Input.Keys.R) {
            if (Game.iActiveProvince >=0) {
                Game.getProvince(Game.iActiveProvince).buildProvinceBG(true);
                Game.getProvince(Game.iActiveProvince).loadProvinceBG();
                Game.menuManager.addToast(Game.lang.get("Done") + ": " + Game.iActiveProvince);
            }
        }

        // Same steps as R, but with buildProvinceBG_Just, which the help text lists as the rebuild
        // without crop.
        if (keycode == Input.Keys.F5) {
            if (Game.iActiveProvince >= 0) {
                Game.getProvince(Game.iActiveProvince).buildProvinceBG_Just(true);
                Game.getProvince(Game.iActiveProvince).loadProvinceBG();
                Game.menuManager.addToast(Game.lang.get("Done") + ": " + Game.iActiveProvince);
            }
        }

        // Every key handled below needs a locked province. Without one, the event is reported as
        // not handled.
        if (activeProvinceID < 0)
            return false;

        // Links the locked province with Game.iActiveProvince. addConnection returns true even for
        // an equal pair or one already linked, so ENTER is always consumed here.
        if (keycode == Input.Keys.ENTER)
            return addConnection(activeProvinceID, Game.iActiveProvince);

        // Reverses the stored border between the two provinces: it reads the points backwards,
        // deletes the border, and adds the reversed copy back. When both IDs are equal, nothing
        // changes but the key is still consumed.
        if (keycode == Input.Keys.M) {

            if (activeProvinceID != Game.iActiveProvince) {

                // The two lists are parallel: index k of nPointsX and of nPointsY together form
                // one point.
                List<Integer> nPointsX = new ArrayList<>();
                List<Integer> nPointsY = new ArrayList<>();

                // The border is read from the lower-ID province under the higher ID, which is
                // where addConnection stores it.
                if (activeProvinceID > Game.iActiveProvince) {
                    // LBL
                    for (int i = 0; i < Game.getProvince(Game.iActiveProvince).getProvinceBordersLandByLand(activeProvinceID).lPointsX.size(); i++) {
                        // Reads the source from its last index down, so the copy comes out
                        // reversed: (1,1), (2,1), (3,1) becomes (3,1), (2,1), (1,1).
                        nPointsX.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandByLand(activeProvinceID).lPointsX.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandByLand(activeProvinceID).lPointsX.size() - 1 - i));
                        nPointsY.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandByLand(activeProvinceID).lPointsY.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandByLand(activeProvinceID).lPointsY.size() - 1 - i));
                    }
                    // LBS
                    if (nPointsX.size() == 0)
                        for (int i = 0; i < Game.getProvince(Game.iActiveProvince).getProvinceBordersLandBySea(activeProvinceID).lPointsX.size(); i++) {
                            // Only consulted when the land-by-land border gave no points, so at
                            // most one of the three border kinds is reversed.
                            nPointsX.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandBySea(activeProvinceID).lPointsX.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandBySea(activeProvinceID).lPointsX.size() - 1 - i));
                            nPointsY.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandBySea(activeProvinceID).lPointsY.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersLandBySea(activeProvinceID).lPointsY.size() - 1 - i));
                        }
                    // SBS
                    if (nPointsX.size() == 0)
                        for (int i = 0; i < Game.getProvince(Game.iActiveProvince).getProvinceBordersSeaBySea(activeProvinceID).lPointsX.size(); i++) {
                            // Last fallback. If all three kinds are empty, the lists stay empty
                            // and an empty border is added back below.
                            nPointsX.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersSeaBySea(activeProvinceID).lPointsX.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersSeaBySea(activeProvinceID).lPointsX.size() - 1 - i));
                            nPointsY.add(Game.getProvince(Game.iActiveProvince).getProvinceBordersSeaBySea(activeProvinceID).lPointsY.get(Game.getProvince(Game.iActiveProvince).getProvinceBordersSeaBySea(activeProvinceID).lPointsY.size() - 1 - i));
                        }
                } else {

                    // LBL
                    for (int i = 0; i < Game.getProvince(activeProvinceID).getProvinceBordersLandByLand(Game.iActiveProvince).lPointsX.size(); i++) {
                        // Mirror of the branch above, with the locked province as owner because
                        // its ID is the lower one.
                        nPointsX.add(Game.getProvince(activeProvinceID).getProvinceBordersLandByLand(Game.iActiveProvince).lPointsX.get(Game.getProvince(activeProvinceID).getProvinceBordersLandByLand(Game.iActiveProvince).lPointsX.size() - 1 - i));
                        nPointsY.add(Game.getProvince(activeProvinceID).getProvinceBordersLandByLand(Game.iActiveProvince).lPointsY.get(Game.getProvince(activeProvinceID).getProvinceBordersLandByLand(Game.iActiveProvince).lPointsY.size() - 1 - i));
                    }
                    // LBS
                    if (nPointsX.size() == 0)
                        for (int i = 0; i < Game.getProvince(activeProvinceID).getProvinceBordersLandBySea(Game.iActiveProvince).lPointsX.size(); i++) {
                            nPointsX.add(Game.getProvince(activeProvinceID).getProvinceBordersLandBySea(Game.iActiveProvince).lPointsX.get(Game.getProvince(activeProvinceID).getProvinceBordersLandBySea(Game.iActiveProvince).lPointsX.size() - 1 - i));
                            nPointsY.add(Game.getProvince(activeProvinceID).getProvinceBordersLandBySea(Game.iActiveProvince).lPointsY.get(Game.getProvince(activeProvinceID).getProvinceBordersLandBySea(Game.iActiveProvince).lPointsY.size() - 1 - i));
                        }
                    // SBS
                    if (nPointsX.size() == 0)
                        for (int i = 0; i < Game.getProvince(activeProvinceID).getProvinceBordersSeaBySea(Game.iActiveProvince).lPointsX.size(); i++) {
                            nPointsX.add(Game.getProvince(activeProvinceID).getProvinceBordersSeaBySea(Game.iActiveProvince).lPointsX.get(Game.getProvince(activeProvinceID).getProvinceBordersSeaBySea(Game.iActiveProvince).lPointsX.size() - 1 - i));
                            nPointsY.add(Game.getProvince(activeProvinceID).getProvinceBordersSeaBySea(Game.iActiveProvince).lPointsY.get(Game.getProvince(activeProvinceID).getProvinceBordersSeaBySea(Game.iActiveProvince).lPointsY.size() - 1 - i));
                        }
                }

                // The old border is removed from the same owner and key that the reversed copy is
                // then added under.
                if (activeProvinceID > Game.iActiveProvince) {
                    Game.getProvince(Game.iActiveProvince).removeProvinceBorder(activeProvinceID);
                } else {
                    Game.getProvince(activeProvinceID).removeProvinceBorder(Game.iActiveProvince);
                }

                // Owner and key match the removal just above, so the reversed points take the old
                // border's place.
                if (activeProvinceID > Game.iActiveProvince) {
                    Game.getProvince(Game.iActiveProvince).addProvinceBorder(activeProvinceID, nPointsX, nPointsY);
                } else {
                    Game.getProvince(activeProvinceID).addProvinceBorder(Game.iActiveProvince, nPointsX, nPointsY);
                }
            }

            return true;
        }

        // Removes a connection in both directions and drops the stored border. The key is also
        // consumed when both IDs are equal.
        if (keycode == Input.Keys.BACKSPACE) {

            // Equal IDs leave every list untouched.
            if (activeProvinceID != Game.iActiveProvince) {

                // Both lists of both provinces are cleared of the other ID, because addConnection
                // may have put the ID in either list depending on which side is sea.
                Game.getProvince(Game.iActiveProvince).removeNeighboringProvince(activeProvinceID);
                Game.getProvince(Game.iActiveProvince).removeNeighboringSeaProvince(activeProvinceID);
                Game.getProvince(activeProvinceID).removeNeighboringProvince(Game.iActiveProvince);
                Game.getProvince(activeProvinceID).removeNeighboringSeaProvince(Game.iActiveProvince);

                // A land province left with no sea neighbours gets port level -1, undoing the
                // level 1 that addConnection sets when it links land to sea.
                if (!Game.getProvince(Game.iActiveProvince).getSeaProvince()) {
                    if (Game.getProvince(Game.iActiveProvince).getNeighboringSeaProvincesSize() == 0) {
                        Game.getProvince(Game.iActiveProvince).setLevelOfPort(-1);
                    }
                }

                // The same port check, applied to the locked province.
                if (!Game.getProvince(activeProvinceID).getSeaProvince()) {
                    if (Game.getProvince(activeProvinceID).getNeighboringSeaProvincesSize() == 0) {
                        Game.getProvince(activeProvinceID).setLevelOfPort(-1);
                    }
                }

                // The border is dropped from the lower-ID owner, matching where addConnection
                // stored it.
                if (activeProvinceID > Game.iActiveProvince) {
                    Game.getProvince(Game.iActiveProvince).removeProvinceBorder(activeProvinceID);
                } else {
                    Game.getProvince(activeProvinceID).removeProvinceBorder(Game.iActiveProvince);
                }

                // The toast lists the locked ID first, then Game.iActiveProvince.
                Game.menuManager.addToast(Game.lang.get("Removed") + ": [" + activeProvinceID + " - " + Game.iActiveProvince + "]");

                Game.menuManager.rebuildEditorMapProvinceConnectionsList();
            }

            return true;
        }

        return false;
    }

    // ----------- GENERATE

    public static final boolean generateConnections_BoxInBox(int i, int j) {

        // 1
        if (generateConnections_PointInBox(i, Game.getProvince(j).getMinX(), Game.getProvince(j).getMinY()))
            return true;
        // 2
        if (generateConnections_PointInBox(i, Game.getProvince(j).getMaxX(), Game.getProvince(j).getMinY()))
            return true;
        // 3
        if (generateConnections_PointInBox(i, Game.getProvince(j).getMinX(), Game.getProvince(j).getMaxY()))
            return true;
        // 4
        if (generateConnections_PointInBox(i, Game.getProvince(j).getMaxX(), Game.getProvince(j).getMaxY()))
            return true;

        // 1
        if (generateConnections_PointInBox(j, Game.getProvince(i).getMinX(), Game.getProvince(i).getMinY()))
            return true;
        // 2
        if (generateConnections_PointInBox(j, Game.getProvince(i).getMaxX(), Game.getProvince(i).getMinY()))
            return true;
        // 3
        if (generateConnections_PointInBox(j, Game.getProvince(i).getMinX(), Game.getProvince(i).getMaxY()))
            return true;
        // 4
        if (generateConnections_PointInBox(j, Game.getProvince(i).getMaxX(), Game.getProvince(i).getMaxY()))
            return true;

        // Reached when none of the eight corners tested above lies inside the other province's
        // box, so generateConnections skips the pair. Boxes [0,10]×[0,10] and [10,20]×[5,15] never
        // get here, because corner (10,5) of the second lies on the first box's edge and edges
        // count as inside.
        return false;
    }

    /**
     * Tests a point against a province's min and max X and Y with inclusive bounds, so a point
     * exactly on an edge counts as inside.
     */
    public static final boolean generateConnections_PointInBox(int nProvinceID, int iX, int iY) {
        if (iX >= Game.getProvince(nProvinceID).getMinX() && iX <= Game.getProvince(nProvinceID).getMaxX())
            if (iY >= Game.getProvince(nProvinceID).getMinY() && iY <= Game.getProvince(nProvinceID).getMaxY())
                return true;

        // Also reached when only one coordinate is in range: x in range with y outside still
        // fails.
        return false;
    }

    /**
     * Tests every unordered province pair once. A pair is linked when the two outlines share an
     * edge, meaning two points that are adjacent in both lists, in either direction. The cheap
     * bounding-box test runs first, because the point comparison costs the product of the two
     * point counts. Each link goes through addConnection, so already-linked pairs are left as they
     * are, and every new link brings its own toast and list rebuild.
     */
    public static void generateConnections() {
        // j starts after i, so no province is tested against itself and no pair twice. With 1000
        // provinces that is 499500 pairs.
        for (int i = 0; i < Game.getProvincesSize(); i++) {
            for (int j = i + 1; j < Game.getProvincesSize(); j++) {
                if (generateConnections_BoxInBox(i, j)) {
                    // Set once a shared edge is found. It ends the j2 loop and then the i2 loop.
                    boolean addConnection = false;

                    // A check starts only where a point of province i has the same X and Y as a
                    // point of province j. The three tries below then compare the neighbouring
                    // indices on each outline.
                    for (int i2 = 0; i2 < Game.getProvince(i).getPointsSize(); i2++) {
                        for (int j2 = 0; j2 < Game.getProvince(j).getPointsSize(); j2++) {
                            // 1 AND 2
                            if (Game.getProvince(i).getPointsX(i2) == Game.getProvince(j).getPointsX(j2))
                                if (Game.getProvince(i).getPointsY(i2) == Game.getProvince(j).getPointsY(j2)) {
                                    // Same direction: index i2+1 equal to j2+1 means both outlines
                                    // run along the edge the same way. An index past the end lands
                                    // in the catch, which retries with wrap-around.
                                    try {
                                        if (Game.getProvince(i).getPointsX(i2 + 1) == Game.getProvince(j).getPointsX(j2 + 1))
                                            if (Game.getProvince(i).getPointsY(i2 + 1) == Game.getProvince(j).getPointsY(j2 + 1)) {
                                                addConnection = true;
                                                break;
                                            }
                                    } catch (IndexOutOfBoundsException ex) {
                                        // 1_1 and 2_2
                                        int __i2 = i2 + 1;
                                        int __j2 = j2 + 1;
                                        // An index equal to the point count wraps to 0, treating
                                        // the outline as closed. With 8 points, i2 = 7 compares
                                        // index 0 next.
                                        if (Game.getProvince(i).getPointsSize() == __i2)
                                            __i2 = 0;
                                        if (Game.getProvince(j).getPointsSize() == __j2)
                                            __j2 = 0;
                                        // Any exception in the wrapped comparison is swallowed, so
                                        // the pair simply fails this test.
                                        try {
                                            if (Game.getProvince(i).getPointsX(__i2) == Game.getProvince(j).getPointsX(__j2))
                                                if (Game.getProvince(i).getPointsY(__i2) == Game.getProvince(j).getPointsY(__j2)) {
                                                    addConnection = true;
                                                    break;
                                                }
                                        } catch (IndexOutOfBoundsException e) {}
                                    }
                                    // 1 and 2_2
                                    try {
                                        // Opposite direction: the next point on province i must
                                        // equal the previous point on province j, as when two
                                        // neighbours trace their common edge in reverse order.
                                        if (Game.getProvince(i).getPointsX(i2 + 1) == Game.getProvince(j).getPointsX(j2 - 1))
                                            if (Game.getProvince(i).getPointsY(i2 + 1) == Game.getProvince(j).getPointsY(j2 - 1)) {
                                                addConnection = true;
                                                break;
                                            }
                                    } catch (IndexOutOfBoundsException ex) {
                                        // 1_1 and 2
                                        int __i2 = i2 + 1;
                                        int __j2 = j2 - 1;
                                        if (Game.getProvince(i).getPointsSize() == __i2)
                                            __i2 = 0;
                                        // A previous index of -1 wraps to the last point. With 8
                                        // points, j2 = 0 compares index 7.
                                        if (__j2 < 0)
                                            __j2 = Game.getProvince(j).getPointsSize() - 1;
                                        try {
                                            if (Game.getProvince(i).getPointsX(__i2) == Game.getProvince(j).getPointsX(__j2))
                                                if (Game.getProvince(i).getPointsY(__i2) == Game.getProvince(j).getPointsY(__j2)) {
                                                    addConnection = true;
                                                    break;
                                                }
                                        } catch (IndexOutOfBoundsException e) {}
                                    }
                                    // 1_2 and 2_1
                                    try {
                                        // The other opposite-direction case: the previous point on
                                        // province i against the next point on province j.
                                        if (Game.getProvince(i).getPointsX(i2 - 1) == Game.getProvince(j).getPointsX(j2 + 1))
                                            if (Game.getProvince(i).getPointsY(i2 - 1) == Game.getProvince(j).getPointsY(j2 + 1)) {
                                                addConnection = true;
                                                break;
                                            }
                                    } catch (IndexOutOfBoundsException ex) {
                                        // 1_2 and 2_1
                                        int __i2 = i2 - 1;
                                        int __j2 = j2 + 1;
                                        // Here i2 - 1 wraps to the last index and j2 + 1 wraps to
                                        // 0, the reverse of the case above.
                                        if (__i2 < 0)
                                            __i2 = Game.getProvince(i).getPointsSize() - 1;
                                        if (Game.getProvince(j).getPointsSize() == __j2)
                                            __j2 = 0;
                                        try {
                                            if (Game.getProvince(i).getPointsX(__i2) == Game.getProvince(j).getPointsX(__j2))
                                                if (Game.getProvince(i).getPointsY(__i2) == Game.getProvince(j).getPointsY(__j2)) {
                                                    addConnection = true;
                                                    break;
                                                }
                                        } catch (IndexOutOfBoundsException e) {}
                                    }
                                }
                        }

                        // The break inside the j2 loop leaves only that loop. This break ends the
                        // i2 loop as well.
                        if (addConnection)
                            break;
                    }

                    if (addConnection) {
                        // Called with i < j, so province i becomes nProvinceID in addConnection.
                        addConnection(i, j);
                    }
                }
            }
        }
    }

    /**
     * Links two provinces in their neighbour lists and stores the border points they share, then
     * toasts and rebuilds the editor list. It returns true in every case: equal IDs and pairs
     * already linked return before anything changes. A sea province keeps every neighbour in its
     * plain neighbour list. A land province puts a sea neighbour in its sea list and gets port
     * level 1.
     */
    public static boolean addConnection(int nProvinceID, int nProvinceID2) {

        // A province is never linked to itself. Equal IDs go straight to return true with no toast
        // and no rebuild.
        if (nProvinceID != nProvinceID2) {

            // SEA PROVINCE -> ADD NEIGHBORING PROVINCE
            // LAND PROVINCE -> ADD NEIGHBORING SEA PROVINCE (AND PORT) OR NEIGHBORING PROVINCE

            // Check already exists
            for (int i = 0; i < Game.getProvince(nProvinceID2).getNeighboringProvincesSize(); i++) {
                // The pair counts as already linked if nProvinceID is in either list of
                // nProvinceID2, or if nProvinceID2 is in the sea list of nProvinceID.
                if (Game.getProvince(nProvinceID2).getNeighboringProvinces(i) == nProvinceID)
                    return true;
            }
            for (int i = 0; i < Game.getProvince(nProvinceID2).getNeighboringSeaProvincesSize(); i++) {
                if (Game.getProvince(nProvinceID2).getNeighboringSeaProvinces(i) == nProvinceID)
                    return true;
            }
            for (int i = 0; i < Game.getProvince(nProvinceID).getNeighboringSeaProvincesSize(); i++) {
                if (Game.getProvince(nProvinceID).getNeighboringSeaProvinces(i) == nProvinceID2)
                    return true;
            }

            // Handles the side of nProvinceID. For land 12 with sea 40, 12 gets 40 in its sea list
            // and port level 1, and the next block adds 12 to sea 40's plain neighbour list.
            if (Game.getProvince(nProvinceID).getSeaProvince()) {
                Game.getProvince(nProvinceID).addNeighboringProvince(nProvinceID2);
            } else {
                if (Game.getProvince(nProvinceID2).getSeaProvince()) {
                    Game.getProvince(nProvinceID).addNeighboringSeaProvince(nProvinceID2);
                    Game.getProvince(nProvinceID).setLevelOfPort(1);
                } else {
                    Game.getProvince(nProvinceID).addNeighboringProvince(nProvinceID2);
                }
            }

            // Mirror for nProvinceID2, so a single call updates both sides.
            if (Game.getProvince(nProvinceID2).getSeaProvince()) {
                Game.getProvince(nProvinceID2).addNeighboringProvince(nProvinceID);
            } else {
                if (Game.getProvince(nProvinceID).getSeaProvince()) {
                    Game.getProvince(nProvinceID2).addNeighboringSeaProvince(nProvinceID);
                    Game.getProvince(nProvinceID2).setLevelOfPort(1);
                } else {
                    Game.getProvince(nProvinceID2).addNeighboringProvince(nProvinceID);
                }
            }

            // The shared border is collected here. Up to three passes fill it: a direct
            // comparison, then with nProvinceID shifted by the map width, then with nProvinceID2
            // shifted. Each later pass runs only while the lists are still empty.
            List<Integer> nPointsX = new ArrayList<>();
            List<Integer> nPointsY = new ArrayList<>();

            // found is set true at the top of the loop body, and the body always ends with the
            // labelled break. So when both provinces have points, the i and j loops run their body
            // once, and the walks inside choose their own indices.
            boolean found = false;
            boolean found_1;
            boolean found_2;
            // nPoint is reused by each walk below to mean that the current point does not lie on
            // the other outline.
            boolean nPoint;

            // Select Same Points of Borders (Use These)
            _FOR_I:
            for (int i = 0; i < Game.getProvince(nProvinceID2).getPointsSize(); i++) {
                for (int j = 0; j < Game.getProvince(nProvinceID).getPointsSize(); j++) {
                    // Last point of province 2 lies on province 1
                    found = true;
                    // The two flags choose one of three walks. Both set means the shared run
                    // reaches the last point of each outline. Only found_1 walks nProvinceID
                    // backwards. Neither walks nProvinceID2 backwards.
                    found_1 = false;
                    found_2 = false;
                    int oSize = Game.getProvince(nProvinceID).getPointsSize();
                    for (int o = 0; o < oSize; o++)
                        if (Game.getProvince(nProvinceID2).getPointsX(Game.getProvince(nProvinceID2).getPointsSize() - 1) == Game.getProvince(nProvinceID).getPointsX(o))
                            if (Game.getProvince(nProvinceID2).getPointsY(Game.getProvince(nProvinceID2).getPointsSize() - 1) == Game.getProvince(nProvinceID).getPointsY(o))
                                found_1 = true;
                    if (found_1) {
                        found_1 = false;
                        // Last point of province 1 lies on province 2
                        int oSize2 = Game.getProvince(nProvinceID2).getPointsSize();
                        for (int o = 0; o < oSize2; o++)
                            if (Game.getProvince(nProvinceID).getPointsX(Game.getProvince(nProvinceID).getPointsSize() - 1) == Game.getProvince(nProvinceID2).getPointsX(o))
                                if (Game.getProvince(nProvinceID).getPointsY(Game.getProvince(nProvinceID).getPointsSize() - 1) == Game.getProvince(nProvinceID2).getPointsY(o))
                                    found_2 = true;

                        // Both last points are shared, so the run on nProvinceID2 is treated as
                        // crossing its index end: first the tail back to the first unshared point,
                        // then the head forward from 0. With 10 points where 7, 8, 9, 0, 1, 2 are
                        // shared, the backward scan stops at 6, so startID is 7 and 7 and 8 are
                        // added. The forward scan then adds 0, 1, 2 and stops at 3, giving 7, 8,
                        // 0, 1, 2.
                        if (found_2) {
                            // From End to Start
                            int startID = 0;
                            nPoint = false;
                            // If every point of nProvinceID2 is shared, no unshared point is met.
                            // The tail then adds nothing, and the forward scan below supplies the
                            // whole list.
                            for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                                nPoint = false;
                                for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                    if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n))
                                        if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                            nPoint = true;
                                            break;
                                        }
                                }

                                if (!nPoint) {

                                    startID = o + 1;

                                    // The bound stops before the last index, so that point is
                                    // included only if the forward scan from 0 reaches it.
                                    for (int h = startID; h < Game.getProvince(nProvinceID2).getPointsSize() - 1; h++) {

                                        nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                        nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                    }
                                    break;
                                }
                            }

                            // The forward scan from index 0 stops at the first point not on
                            // nProvinceID. If index 0 itself is not shared, nothing is added here.
                            for (int h = 0, sizeI = Game.getProvince(nProvinceID2).getPointsSize(); h < sizeI; h++) {
                                boolean addT = false;

                                for (int n = 0, sizeN = Game.getProvince(nProvinceID).getPointsSize(); n < sizeN; n++)
                                    if (Game.getProvince(nProvinceID2).getPointsX(h) == Game.getProvince(nProvinceID).getPointsX(n))
                                        if (Game.getProvince(nProvinceID2).getPointsY(h) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                            addT = true;
                                            break;
                                        }

                                if (addT) {
                                    // Add This
                                    nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                    nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                }
                                else
                                    break;
                            }

                        } else {
                            // From End to Start
                            found_1 = false;
                            // Only found_1 is set: walk nProvinceID from its last point down, skip
                            // points until the first shared one, then keep adding shared points
                            // until one is not shared. This collects the shared run closest to the
                            // end of nProvinceID, in descending index order.
                            end:
                            for (int o = Game.getProvince(nProvinceID).getPointsSize() - 1; o >= 0; o--) {
                                if (!found_1) {
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID).getPointsX(o) == Game.getProvince(nProvinceID2).getPointsX(n))
                                            if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                // FOUND
                                                found_1 = true;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                break;
                                            }
                                    }
                                } else {
                                    // nPoint starts true and is cleared on a match. It ends true
                                    // exactly when this point is off the other outline, and that
                                    // point ends the run.
                                    nPoint = true;
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID).getPointsX(o) == Game.getProvince(nProvinceID2).getPointsX(n))
                                            if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                nPoint = false;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                break;
                                            }
                                    }

                                    if (nPoint)
                                        break end;
                                }
                            }
                        }

                    } else {
                        // From End to Start
                        found_1 = false;
                        // Neither flag is set: the same backward walk, but over nProvinceID2,
                        // whose last point is not shared with nProvinceID.
                        end:
                        for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                            if (!found_1) {
                                for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                    if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n))
                                        if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                            // FOUND
                                            found_1 = true;
                                            // Add This
                                            nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                            nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                            break;
                                        }
                                }
                            } else {
                                // Once the first shared point is taken, the walk continues only
                                // while each next lower index is still shared.
                                nPoint = true;
                                for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                    if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n))
                                        if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                            nPoint = false;
                                            // Add This
                                            nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                            nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                            break;
                                        }
                                }

                                if (nPoint)
                                    break end;
                            }
                        }
                    }

                    if (found)
                        break _FOR_I;
                }
            }
            // Retry with province 1 shifted by the map width
            // Select Same Points of Borders (Use These)
            if (nPointsX.size() == 0) {
                // Adds the map width to every X of nProvinceID before comparing, so a border
                // across the horizontal seam can match. With a width of 4000, point (10, 50) on
                // nProvinceID matches (4010, 50) on nProvinceID2. Only the comparison is shifted:
                // the stored points keep the unshifted X of whichever province they come from.
                found = false;
                end:
                for (int i = 0; i < Game.getProvince(nProvinceID2).getPointsSize(); i++) {
                    for (int j = 0; j < Game.getProvince(nProvinceID).getPointsSize(); j++) {
                        // Last point of province 2 lies on province 1
                        found = true;
                        found_1 = false;
                        found_2 = false;
                        int oSize = Game.getProvince(nProvinceID).getPointsSize();
                        // Only X is shifted, and Y values must still be equal.
                        for (int o = 0; o < oSize; o++)
                            if (Game.getProvince(nProvinceID2).getPointsX(Game.getProvince(nProvinceID2).getPointsSize() - 1) == Game.getProvince(nProvinceID).getPointsX(o) + Game.mapBG.getWidth())
                                if (Game.getProvince(nProvinceID2).getPointsY(Game.getProvince(nProvinceID2).getPointsSize() - 1) == Game.getProvince(nProvinceID).getPointsY(o))
                                    found_1 = true;
                        if (found_1) {
                            found_1 = false;
                            // Last point of province 1 lies on province 2
                            int oSize2 = Game.getProvince(nProvinceID2).getPointsSize();
                            for (int o = 0; o < oSize2; o++)
                                if (Game.getProvince(nProvinceID).getPointsX(Game.getProvince(nProvinceID).getPointsSize() - 1) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID2).getPointsX(o))
                                    if (Game.getProvince(nProvinceID).getPointsY(Game.getProvince(nProvinceID).getPointsSize() - 1) == Game.getProvince(nProvinceID2).getPointsY(o))
                                        found_2 = true;

                            // The same tail-then-head stitching as the direct pass, storing
                            // nProvinceID2's own coordinates.
                            if (found_2) {
                                // From End to Start
                                int startID = 0;
                                nPoint = false;
                                for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                                    nPoint = false;
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        // Compares nProvinceID2's raw X with nProvinceID's X plus
                                        // the width.
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n) + Game.mapBG.getWidth())
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                nPoint = true;
                                                break;
                                            }
                                    }

                                    if (!nPoint) {
                                        startID = o + 1;
                                        for (int h = startID; h < Game.getProvince(nProvinceID2).getPointsSize() - 1; h++) {
                                            nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                            nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                        }
                                        break;
                                    }
                                }

                                for (int h = 0, sizeI = Game.getProvince(nProvinceID2).getPointsSize(); h < sizeI; h++) {
                                    boolean addT = false;

                                    for (int n = 0, sizeN = Game.getProvince(nProvinceID).getPointsSize(); n < sizeN; n++)
                                        if (Game.getProvince(nProvinceID2).getPointsX(h) == Game.getProvince(nProvinceID).getPointsX(n) + Game.mapBG.getWidth())
                                            if (Game.getProvince(nProvinceID2).getPointsY(h) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                addT = true;
                                                break;
                                            }

                                    if (addT) {
                                        // Add This
                                        nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                        nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                    }
                                    else
                                        break;
                                }
                            } else {
                                // From End to Start
                                found_1 = false;
                                // These points come from nProvinceID with its unshifted X, while
                                // the width applies only to the comparison.
                                end_1:
                                for (int o = Game.getProvince(nProvinceID).getPointsSize() - 1; o >= 0; o--) {
                                    if (!found_1) {
                                        for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                            if (Game.getProvince(nProvinceID).getPointsX(o) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID2).getPointsX(n))
                                                if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                    // FOUND
                                                    found_1 = true;
                                                    // Add This
                                                    nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                    nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                    break;
                                                }
                                        }
                                    } else {
                                        nPoint = true;
                                        for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                            if (Game.getProvince(nProvinceID).getPointsX(o) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID2).getPointsX(n))
                                                if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                    nPoint = false;
                                                    // Add This
                                                    nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                    nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                    break;
                                                }
                                        }

                                        if (nPoint)
                                            break end_1;
                                    }
                                }
                            }

                        } else {
                            // From End to Start
                            found_1 = false;
                            // Backward walk over nProvinceID2, collecting its own points that
                            // match nProvinceID shifted by the map width.
                            end_1:
                            for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                                if (!found_1) {
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n) + Game.mapBG.getWidth())
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                // FOUND
                                                found_1 = true;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                                break;
                                            }
                                    }
                                } else {
                                    nPoint = true;
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) == Game.getProvince(nProvinceID).getPointsX(n) + Game.mapBG.getWidth())
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                nPoint = false;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                                break;
                                            }
                                    }

                                    if (nPoint)
                                        break end_1;
                                }
                            }
                        }

                        // Same single-body pattern as the direct pass: found is already true, so
                        // the outer loops end here.
                        if (found)
                            break end;
                    }
                }
            }
            // Retry with province 2 shifted by the map width
            // Select Same Points of Borders (Use These)
            if (nPointsX.size() == 0) {
                // Runs only if both earlier passes found nothing. Now nProvinceID2 is the shifted
                // one, which covers the seam in the other order. With a width of 4000,
                // nProvinceID2 at x 10 matches nProvinceID at x 4010.
                found = false;
                end:
                for (int i = 0; i < Game.getProvince(nProvinceID2).getPointsSize(); i++) {
                    for (int j = 0; j < Game.getProvince(nProvinceID).getPointsSize(); j++) {
                        // Last point of province 2 lies on province 1
                        found = true;
                        found_1 = false;
                        found_2 = false;
                        int oSize = Game.getProvince(nProvinceID).getPointsSize();
                        // The width is added to nProvinceID2's last point before the search for it
                        // on nProvinceID.
                        for (int o = 0; o < oSize; o++)
                            if (Game.getProvince(nProvinceID2).getPointsX(Game.getProvince(nProvinceID2).getPointsSize() - 1) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID).getPointsX(o))
                                if (Game.getProvince(nProvinceID2).getPointsY(Game.getProvince(nProvinceID2).getPointsSize() - 1) == Game.getProvince(nProvinceID).getPointsY(o))
                                    found_1 = true;
                        if (found_1) {
                            found_1 = false;
                            // Last point of province 1 lies on province 2
                            int oSize2 = Game.getProvince(nProvinceID2).getPointsSize();
                            for (int o = 0; o < oSize2; o++)
                                if (Game.getProvince(nProvinceID).getPointsX(Game.getProvince(nProvinceID).getPointsSize() - 1) == Game.getProvince(nProvinceID2).getPointsX(o) + Game.mapBG.getWidth())
                                    if (Game.getProvince(nProvinceID).getPointsY(Game.getProvince(nProvinceID).getPointsSize() - 1) == Game.getProvince(nProvinceID2).getPointsY(o))
                                        found_2 = true;

                            // The same stitching as before, over nProvinceID2, storing its
                            // unshifted points.
                            if (found_2) {
                                // From End to Start
                                int startID = 0;
                                nPoint = false;
                                for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                                    nPoint = false;
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        // Here the shift moves to nProvinceID2's side of the
                                        // comparison.
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID).getPointsX(n))
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                nPoint = true;
                                                break;
                                            }
                                    }

                                    if (!nPoint) {
                                        startID = o + 1;
                                        for (int h = startID; h < Game.getProvince(nProvinceID2).getPointsSize() - 1; h++) {
                                            nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                            nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                        }
                                        break;
                                    }
                                }

                                for (int h = 0, sizeI = Game.getProvince(nProvinceID2).getPointsSize(); h < sizeI; h++) {
                                    boolean addT = false;

                                    for (int n = 0, sizeN = Game.getProvince(nProvinceID).getPointsSize(); n < sizeN; n++)
                                        if (Game.getProvince(nProvinceID2).getPointsX(h) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID).getPointsX(n))
                                            if (Game.getProvince(nProvinceID2).getPointsY(h) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                addT = true;
                                                break;
                                            }

                                    if (addT) {
                                        // Add This
                                        nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(h));
                                        nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(h));
                                    }
                                    else
                                        break;
                                }

                            } else {
                                // From End to Start
                                found_1 = false;
                                end_1:
                                for (int o = Game.getProvince(nProvinceID).getPointsSize() - 1; o >= 0; o--) {
                                    if (!found_1) {
                                        for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                            // Compares nProvinceID's raw point against
                                            // nProvinceID2 shifted. The stored point keeps
                                            // nProvinceID's X.
                                            if (Game.getProvince(nProvinceID).getPointsX(o) == Game.getProvince(nProvinceID2).getPointsX(n) + Game.mapBG.getWidth())
                                                if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                    // FOUND
                                                    found_1 = true;
                                                    // Add This
                                                    nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                    nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                    break;
                                                }
                                        }
                                    } else {
                                        nPoint = true;
                                        for (int n = 0, nSize = Game.getProvince(nProvinceID2).getPointsSize(); n < nSize; n++) {
                                            if (Game.getProvince(nProvinceID).getPointsX(o) == Game.getProvince(nProvinceID2).getPointsX(n) + Game.mapBG.getWidth())
                                                if (Game.getProvince(nProvinceID).getPointsY(o) == Game.getProvince(nProvinceID2).getPointsY(n)) {
                                                    nPoint = false;
                                                    // Add This
                                                    nPointsX.add(Game.getProvince(nProvinceID).getPointsX(o));
                                                    nPointsY.add(Game.getProvince(nProvinceID).getPointsY(o));
                                                    break;
                                                }
                                        }

                                        if (nPoint)
                                            break end_1;
                                    }
                                }
                            }

                        } else {
                            // From End to Start
                            found_1 = false;
                            // Backward walk over nProvinceID2, with its X shifted by the width for
                            // the comparison only.
                            end_1:
                            for (int o = Game.getProvince(nProvinceID2).getPointsSize() - 1; o >= 0; o--) {
                                if (!found_1) {
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID).getPointsX(n))
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                // FOUND
                                                found_1 = true;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                                break;
                                            }
                                    }
                                } else {
                                    nPoint = true;
                                    for (int n = 0, nSize = Game.getProvince(nProvinceID).getPointsSize(); n < nSize; n++) {
                                        if (Game.getProvince(nProvinceID2).getPointsX(o) + Game.mapBG.getWidth() == Game.getProvince(nProvinceID).getPointsX(n))
                                            if (Game.getProvince(nProvinceID2).getPointsY(o) == Game.getProvince(nProvinceID).getPointsY(n)) {
                                                nPoint = false;
                                                // Add This
                                                nPointsX.add(Game.getProvince(nProvinceID2).getPointsX(o));
                                                nPointsY.add(Game.getProvince(nProvinceID2).getPointsY(o));
                                                break;
                                            }
                                    }

                                    if (nPoint)
                                        break end_1;
                                }
                            }
                        }

                        // found is already true, so this pass also ends after its first body.
                        if (found)
                            break end;
                    }
                }
            }

            // MapScale
            for (int a = 0; a < nPointsX.size(); a++) {
                // All border points are divided by iMapScale using integer division once the
                // passes are done. With scale 2, (101, 40) becomes (50, 20), and odd coordinates
                // lose their remainder.
                nPointsX.set(a, nPointsX.get(a) / Game.mapBG.iMapScale);
                nPointsY.set(a, nPointsY.get(a) / Game.mapBG.iMapScale);
            }

            // ADD
            if (nProvinceID > nProvinceID2) {
                // Stored on the lower ID under the higher one, the layout that the M and BACKSPACE
                // handlers read. If every pass failed, the lists are empty and an empty border is
                // added.
                Game.getProvince(nProvinceID2).addProvinceBorder(nProvinceID, nPointsX, nPointsY);
            } else {
                Game.getProvince(nProvinceID).addProvinceBorder(nProvinceID2, nPointsX, nPointsY);
            }

            // Reached for each new link, so generateConnections shows one toast and one list
            // rebuild per pair it adds.
            Game.menuManager.addToast(Game.lang.get("Added") + ": [" + nProvinceID + " - " + nProvinceID2 + "]");

            Game.menuManager.rebuildEditorMapProvinceConnectionsList();
        }

        // True also for equal IDs and for pairs already linked, so the ENTER handler always
        // reports the key as handled.
        return true;
    }

}
