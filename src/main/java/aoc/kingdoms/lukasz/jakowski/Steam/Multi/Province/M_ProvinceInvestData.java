package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province;

/**
 * A queued entry; only the province ID goes onto the wire.
 */
public class M_ProvinceInvestData {
    public int provinceID;

    public M_ProvinceInvestData(int _provinceID, int _civPaying) {
        provinceID = _provinceID;
    }
}
