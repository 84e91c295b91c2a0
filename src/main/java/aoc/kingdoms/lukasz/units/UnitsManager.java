/*
 * Creates one shared UnitType per kind of unit, which Unit subclasses fetch through
 * Game.unitsManager. The constructor runs initMoveUnit and then loadUnits; the update, draw and
 * test hooks have empty bodies.
 */
package aoc.kingdoms.lukasz.units;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class UnitsManager
{
    
    public UnitType templar;
    public UnitType unitSheep;
    
    public UnitsManager() {
        initMoveUnit();
        loadUnits();
    }
    
    public final void initTestUnits() {
    
    }
    
    public final void loadUnits() {
        templar = new UnitType_Templar();
        unitSheep = new UnitType_Sheep();
    }
    
    
    
    public final void tempUpdateUnits() {
    
    }
    
    public final void tempDrawUnits(SpriteBatch oSB) {
    
    }

    public interface MoveUnitInDirection{
        public void moveUnit(int direction);
    }

    /**
     * Stays empty, since initMoveUnit adds nothing.
     */
    private List<MoveUnitInDirection> moveUnit = new ArrayList<>();

    public final void initMoveUnit() {
    }
}
