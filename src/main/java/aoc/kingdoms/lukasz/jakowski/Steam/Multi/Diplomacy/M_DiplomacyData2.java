/*
 * Holds one queued from-civ and to-civ pair with no turn ID.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

public class M_DiplomacyData2 {
    public int fromCivID;
    public int toCivID;

    public M_DiplomacyData2(int fromCivID, int toCivID) {
        this.fromCivID = fromCivID;
        this.toCivID = toCivID;
    }
}
