/*
 * Bundles the animations and base stats shared by every unit of one kind. The constructor calls
 * initUnit, which subclasses override to fill the lists and set stats. The base leaves both lists
 * empty, so the ArrayList getters would throw there.
 */
package aoc.kingdoms.lukasz.units;

import java.util.ArrayList;
import java.util.List;

public class UnitType
{
    protected List<Animation_Unit> animations_Idle = new ArrayList<>();
    protected List<Animation_Unit> animations_Walk = new ArrayList<>();
    
    protected int   maxHP = 100;
    protected float unitSpeed = 1f;
    
    
    public UnitType(){
        initUnit();
    }

    public void initUnit(){

    }

    public Animation_Unit getAnimation_Idle(int index){
        return animations_Idle.get(index);
    }

    public Animation_Unit getAnimation_Walk(){
        return animations_Walk.get(0);
    }

    public final float getUnitSpeed()                   { return unitSpeed;       }
    public final int getMaxHP()                         { return maxHP;           }
    
}
