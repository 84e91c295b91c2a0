/*
 * Configures sheep with 30 px cells for both the walk and idle sheets, the same hitbox, 64 ms
 * frames, speed 0.48 and 65 HP.
 */
package aoc.kingdoms.lukasz.units;

public class UnitType_Sheep extends UnitType
{

    @Override
    public void initUnit(){

        animations_Walk.add(new Animation_Unit("gfx/units/Sheep/walk.png", 30, 30, new Hitbox(3,7,28,36), 64));
        animations_Idle.add(new Animation_Unit("gfx/units/Sheep/die.png",  30, 30, new Hitbox(3,7,28,36), 64));

        unitSpeed = 0.48f;
        maxHP = 65;
    }
    
}
