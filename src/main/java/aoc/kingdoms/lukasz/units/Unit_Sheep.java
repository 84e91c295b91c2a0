/*
 * Binds a unit to the single sheep UnitType held by Game.unitsManager, so all sheep share
 * animations and stats.
 */
package aoc.kingdoms.lukasz.units;

import aoc.kingdoms.lukasz.jakowski.Game;

/**
 * A unit of UnitsManager's unitSheep type.
 */
public class Unit_Sheep extends Unit
{
    
    public Unit_Sheep(int nPosX, int nPosY) {
        super(nPosX, nPosY);
    }

    @Override
    public UnitType getUnitType() {
        return Game.unitsManager.unitSheep;
    }

}
