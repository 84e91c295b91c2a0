/*
 * Holds one queued rival record: from civ, to civ and turn ID.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy;

public class M_DiplomacyData {
    public int fromCivID;
    public int toCivID;
    public int turnID;

    public M_DiplomacyData(int fromCivID, int toCivID, int turnID) {
        this.fromCivID = fromCivID;
        this.toCivID = toCivID;
        this.turnID = turnID;
    }
}
