/*
 * Binds a unit to the templar UnitType in Game.unitsManager, which must be loaded before any
 * templar is built.
 */
package aoc.kingdoms.lukasz.units;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * A unit of UnitsManager's templar type.
 */
public class Unit_Templar extends Unit
{
    
    public Unit_Templar(int nPosX, int nPosY) {
        super(nPosX, nPosY);
    }

    @Override
    public UnitType getUnitType() {
        return Game.unitsManager.templar;
    }
    
    
}
