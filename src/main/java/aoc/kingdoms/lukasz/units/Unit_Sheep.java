package aoc.kingdoms.lukasz.units;

/**
 * Adds nothing to Unit, including getUnitType, which it inherits unchanged.
 */
public class Unit_Sheep extends Unit
{
    
    public Unit_Sheep(int nPosX, int nPosY) {
        super(nPosX, nPosY);
    }

}
