/*
 * Plain holder pairing a province ID with the paying civ for one queued command.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

public class M_ProvinceInvestData {
    public int provinceID;
    public int civPaying;

    public M_ProvinceInvestData(int _provinceID, int _civPaying) {
        provinceID = _provinceID;
        civPaying = _civPaying;
    }
}
