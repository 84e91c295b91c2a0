/*
 * Configures templars with three 42 px idle sheets, of which Unit.currentAnimation requests only
 * the first. The walk sheet uses 44 px cells and 48 ms frames. Speed is 1.14 and HP is 100.
 */
package aoc.kingdoms.lukasz.units;

public class UnitType_Templar extends UnitType
{

    @Override
    public void initUnit(){

        animations_Idle.add(new Animation_Unit("gfx/units/Templar/idle.png", 42, 42, new Hitbox(7,3,28,36), 64));
        animations_Idle.add(new Animation_Unit("gfx/units/Templar/idle1.png", 42, 42, new Hitbox(7,3,28,36), 64));
        animations_Idle.add(new Animation_Unit("gfx/units/Templar/idle2.png", 42, 42, new Hitbox(7,3,28,36), 64));

        animations_Walk.add(new Animation_Unit("gfx/units/Templar/walk.png", 44, 44, new Hitbox(8,4,28,36), 48));

        unitSpeed = 1.14f;
        maxHP = 100;
    }
    
}
