/*
 * Renders the whole map tile by tile at a fixed zoom and stitches the screenshots into one PNG.
 * The static scale must be set before construction: the constructor allocates pixBIG at the map
 * size divided by scale, zooms the map to 1/scale and moves it to 0,0. After a warm-up, each draw
 * call grabs the framebuffer and copies it into pixBIG at the offset of the current map position.
 * It then moves the map one screen right, wrapping to the next row at the map edge. After the last
 * row the image is saved under PRINTED_MAP, and goBack restores the map position and the view.
 */
package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.Empty;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.textures.Image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EditorMap_PrintMap extends Menu {

    /**
     * Map offset of the current tile, zero or negative; each step is one screen width or height
     * times scale.
     */
    public int iMapPosX = 0;
    public int iMapPosY = 0;
    public int id = 0;
    public Pixmap pixBIG;
    /**
     * Map units per output pixel: with scale 2 the map is shown at half zoom and pixBIG is half
     * the map's size.
     */
    public static float scale;

    /**
     * Set when pixBIG cannot be allocated; draw then only returns via goBack.
     */
    public boolean error = false;
    public static View goBack= View.EDITOR_MAPS_EDIT;
    /** Where the map was before the print; it comes back there. */
    private final int iPosXBefore = Game.mapCoords.getPosX(), iPosYBefore = Game.mapCoords.getPosY();

    /**
     * Field initialisers run before this body, so iPosXBefore and iPosYBefore hold the position
     * from before the move to 0,0 below.
     */
    public EditorMap_PrintMap() {
        List<MenuElement> menuElements = new ArrayList<>();

        menuElements.add(new Empty(1,1,1,1));


        iMapPosX = 0;
        iMapPosY = 0;

        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements,true);
        try {
            pixBIG = new Pixmap((int) (Game.mapBG.getWidth()/scale), (int) (Game.mapBG.getHeight()/scale), Pixmap.Format.RGBA8888);
        } catch (Exception ex) {
            error = true;
            CFG.exceptionStack(ex);
            Game.menuManager.addToast_Error("MAP SIZE TOO BIG");
        }
        Game.mapScale.setCurrentScale(1f/scale);
        Game.mapCoords.setNewPosX(iMapPosX);
        Game.mapCoords.setNewPosY(iMapPosY);


    }

    public int prepare=0;


    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
        // Wait a few frames before capturing so the map is fully rendered
        if(prepare++<13) {

        } else {
            if(error) {
                goBack();
                return;
            }
            saveScenarioMinimapPreviewTexture(oSB);
            // Example with scale 2, GAME_WIDTH 1280 and a 5000-wide map: X goes 0, -2560, -5120
            // and wraps at -5120, so each row takes two captures.
            iMapPosX -= CFG.GAME_WIDTH * scale;



            if (-iMapPosX >= Game.mapBG.getWidth()) {
                iMapPosX = 0;
                iMapPosY -= CFG.GAME_HEIGHT * scale;
                if (-iMapPosY >= Game.mapBG.getHeight()) {
                    try {
                        Image tempIMG = new Image(new Texture(pixBIG));
                        // The file name is out plus a number from 1000 to 1999 taken from Game.oR.
                        PixmapIO.writePNG(FileManager.getSaveType("PRINTED_MAP/out" + (1000 + Game.oR.nextInt(1000)) + ".png"), tempIMG.getTexture().getTextureData().consumePixmap());
                        tempIMG.dispose();
                        tempIMG = null;
                        pixBIG.dispose();
                        pixBIG = null;
                    } catch (Exception ex) {
                        CFG.exceptionStack(ex);
                        Game.menuManager.addToast_Error("ERROR");
                    }
                    Game.menuManager.addToast(Game.lang.get("Saved"));
                    goBack();
                    return;
                }
            }
            // Position for the next capture, which a later draw call makes once the map has been
            // drawn there.
            Game.mapCoords.setNewPosX(iMapPosX);
            Game.mapCoords.setNewPosY(iMapPosY);
        }


    }



    /** The map at its place before the print (set while this view still leaves it unclamped), then back to goBack. */
    private void goBack() {
        Game.mapCoords.setNewPosX(iPosXBefore);
        Game.mapCoords.setNewPosY(iPosYBefore);
        Game.menuManager.setViewIDWithoutAnimation(goBack);
    }

    protected final void saveScenarioMinimapPreviewTexture(SpriteBatch oSB) {
        try {
            // Flushing first puts pending sprites into the framebuffer before it is read;
            // popScissors throws IllegalStateException on an empty stack, which is swallowed so
            // the capture still happens.
            oSB.flush();
            ScissorStack.popScissors();
        } catch (IllegalStateException e) {
        }
        Pixmap frame = ScreenUtils.getFrameBufferPixmap(0,CFG.GAME_HEIGHT- CFG.GAME_HEIGHT,CFG.GAME_WIDTH,CFG.GAME_HEIGHT);
        drawPixmapBIG(frame);
        frame.dispose();
    }

    /**
     * Returns a new pixmap mirrored top to bottom; src is left as it is.
     */
    public static Pixmap flipPixmap(Pixmap src) {
        final int width = src.getWidth();
        final int height = src.getHeight();
        Pixmap flipped = new Pixmap(width, height, src.getFormat());

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                flipped.drawPixel(x, y, src.getPixel(x, height - y - 1));
            }
        }

        return flipped;
    }

    public void drawPixmapBIG(Pixmap src) {

        final int width = src.getWidth();
        final int height = src.getHeight();

        try{

            // The offset is the map position divided by scale, so in the example above the second
            // column starts at 1280 and copies only 1220 columns before reaching pixBIG's width of
            // 2500.
            for (int x = 0; x < width && ( (x + Math.abs(iMapPosX/scale) )  < Game.mapBG.getWidth()/scale); x++) {
                for (int y = 0; y < height && ( (y + Math.abs(iMapPosY/scale) ) < Game.mapBG.getHeight()/scale); y++) {

                    // Reading row height - y - 1 turns the framebuffer's bottom-up rows into
                    // pixBIG's top-down order.
                    Color tempColor = new Color(src.getPixel(x, height - y - 1));

                    // toIntBits packs a, b, g, r from the high byte to the low byte, so this swap
                    // yields the source RGBA8888 value with alpha forced to 255.
                    tempColor =  new Color(1f, tempColor.b, tempColor.g, tempColor.r);
                    pixBIG.drawPixel(x + (int) (Math.abs(iMapPosX/scale)), y + (int) (Math.abs(iMapPosY/scale) ), tempColor.toIntBits());
                }
            }
        }catch (Exception ex){
            // An error is logged and leaves the rest of this tile unwritten; the walk still
            // continues.
            CFG.exceptionStack(ex);
        }




    }

}
