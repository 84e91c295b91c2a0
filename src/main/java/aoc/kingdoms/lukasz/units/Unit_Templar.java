package aoc.kingdoms.lukasz.units;

/**
 * Adds nothing to Unit, including getUnitType, which it inherits unchanged.
 */
public class Unit_Templar extends Unit
{
    
    public Unit_Templar(int nPosX, int nPosY) {
        super(nPosX, nPosY);
    }
    
    
}
