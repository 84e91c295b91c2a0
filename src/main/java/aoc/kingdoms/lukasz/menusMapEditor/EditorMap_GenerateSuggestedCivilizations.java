/*
 * Regenerates, for the active map, per-province lists of suggested civilization tags by walking
 * every scenario and recording which civilization tag each scenario gives to the province in its
 * CPID. The constructor shows a static caption, saves the global Game.scenarioID and resets it to
 * 0, then schedules loadData onto the libGDX render thread. loadData calls build_SuggestedOwners
 * once per scenario, stepping Game.scenarioID, which that method reads to pick the scenario
 * folder. It then restores the saved id and opens the map editor view.
 */
package aoc.kingdoms.lukasz.menusMapEditor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.FileManager;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.map.MapScenarios;
import aoc.kingdoms.lukasz.menu.Menu;
import aoc.kingdoms.lukasz.menu.View;
import aoc.kingdoms.lukasz.menu_element.MenuElement;
import aoc.kingdoms.lukasz.menu_element.Status;
import aoc.kingdoms.lukasz.menu_element.textStatic.Text_Static;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class EditorMap_GenerateSuggestedCivilizations extends Menu {

    /**
     * Scenario selected before the scan; loadData puts it back into Game.scenarioID once all
     * scenarios are processed.
     */
    public int scenarioIDBefore = 0;

    public EditorMap_GenerateSuggestedCivilizations() {
        List<MenuElement> menuElements = new ArrayList<>();

        menuElements.add(new Text_Static(
                Game.lang.get("GenerateSuggestedCivilizations"),
                CFG.PADDING,
                CFG.PADDING
        ));

        initMenu(null, 0, 0, CFG.GAME_WIDTH, CFG.GAME_HEIGHT, menuElements,true);
        // The capture must come before the reset below, because loadData reuses Game.scenarioID as
        // its loop counter starting from 0.
        scenarioIDBefore = Game.scenarioID;
        Game.scenarioID = 0;
        // The thread only posts loadData to the render thread, so the scan runs on a later frame
        // rather than inside this constructor.
        new Thread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Gdx.app.postRunnable(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                loadData();
                            }
                        });
                    }
                }
        )
                .start();
    }

    @Override
    public void draw(SpriteBatch oSB, int iTranslateX, int iTranslateY, boolean menuIsActive, Status titleStatus) {
         super.draw(oSB, iTranslateX, iTranslateY, menuIsActive, titleStatus);
    }

    private final void loadData() {
        // With SCENARIOS_SIZE 3 this builds scenarios 0, 1 and 2; with 0 the loop is skipped and
        // the id is restored unchanged.
        while(Game.scenarioID<Game.mapScenarios.SCENARIOS_SIZE) {
            build_SuggestedOwners();
            Game.scenarioID++;
        }
        Game.scenarioID = scenarioIDBefore;
        Game.menuManager.setViewID(View.EDITOR_MAPS_EDIT);
    }

    public void build_SuggestedOwners() {
        try{
            FileHandle fileList;
            // Data.json of the scenario whose tag sits at index Game.scenarioID in
            // lScenarios_TagsList.
            fileList = FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path()+"scenarios/" + Game.mapScenarios.lScenarios_TagsList.get(Game.scenarioID)+"/"+"Data.json");
            Json json = new Json();
            ArrayList<JsonValue> tempArrayData = json.fromJson( ArrayList.class, fileList);
            int tCivID = 1;
            for(JsonValue jValue : tempArrayData){
                MapScenarios.ScenarioCivData tempData = json.readValue(MapScenarios.ScenarioCivData.class,jValue);
                // Entries with a negative CPID get no suggestion file.
                if(tempData.CPID >=0) {

                    if(FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path()+"suggestedCivilizations/"+tempData.CPID+".txt").exists()) {
                        FileHandle file = FileManager.loadFile("map/" + Game.map.getFile_ActiveMap_Path() + "suggestedCivilizations/" + tempData.CPID + ".txt");
                        String sOwners = file.readString();

                        // Duplicate check: "ABC;DEF;" splits into ABC and DEF, so a CivTAG of DEF
                        // leaves the file untouched while GHI appends to give "ABC;DEF;GHI;".
                        String[] sRes = sOwners.split(";");
                        boolean add = true;
                        for(int a=0;a<sRes.length;a++) {
                            if(sRes[a].equals(tempData.CivTAG)) {
                                add = false;
                            }
                        }
                        if(add) {
                            FileHandle fileWrite;
                            fileWrite = FileManager.getSaveType("map/" + Game.map.getFile_ActiveMap_Path()+"suggestedCivilizations/"+tempData.CPID+".txt");
                            fileWrite.writeString(tempData.CivTAG+";",true);
                        }
                    } else {
                        // No file yet, so it is written fresh (append false) with this tag and a
                        // trailing ';'.
                        FileHandle fileWrite;
                        fileWrite = FileManager.getSaveType("map/" + Game.map.getFile_ActiveMap_Path()+"suggestedCivilizations/"+tempData.CPID+".txt");
                        fileWrite.writeString(tempData.CivTAG+";",false);
                    }
                }


            }
        } catch (Exception ex){
            // A failure is logged and abandons the remaining entries of this scenario, but
            // loadData still moves on to the next scenario.
            CFG.exceptionStack(ex);
        }

    }
}
