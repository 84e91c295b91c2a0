package aoc.kingdoms.lukasz.map.diplomacy;

import java.util.ArrayList;
import java.util.List;

/**
 * A named alliance: its name, the titles of its leader, of its first tier and of the rest of its
 * members, the tag of its flag, and its members (civilization ids, the leader first).
 */
public class AllianceSpecial {
	public String Name_Alliance = "";
	public String Name_Leader = "";
	public String Name_FirstTier = "";
	public String Name_Rest = "";
	public String FlagTag = "";
	/**
	 * The leader is lCivs.get(0). An empty list means no leader. The names start as "", never
	 * null.
	 */
	public List<Integer> lCivs = new ArrayList<Integer>();
}
