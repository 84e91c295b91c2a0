/*
 * Picks the next technology for a civilization. It gathers every technology index the civ can
 * currently research, then makes one of them the active research and sets the alternative research
 * to -1. With a single option, or a non-positive score total, it takes the first candidate.
 * Otherwise it draws at random, weighted by each technology's AI score.
 */
package aoc.kingdoms.lukasz.jakowski.AI.Technology;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.map.technology.TechnologyTree;

import java.util.ArrayList;
import java.util.List;

public class AI_SelectTechnology{
	
	public static void selectTechnology(int civID){
		
		List<Integer> possibleResearch = new ArrayList<Integer>();
		
		for (int i = 0; i < TechnologyTree.iTechnologySize; i++){
			if (Game.getCiv(civID).getAvailableToResearch(i) == true){
				possibleResearch.add(i);
			}
		}
		
		// With nothing available, the current active research is left unchanged.
		if (possibleResearch.size() == 0){
			return;
	    }else if (possibleResearch.size() == 1){
	    	Game.getCiv(civID).setActiveTechResearch(possibleResearch.get(0));
	    	Game.getCiv(civID).iAlternativeTechResearch = -1;
	    	return;
	    }else{
	    	int totalScore = 0;
	    	for (int i = possibleResearch.size()-1; i >= 0; i--){
	    		totalScore += TechnologyTree.lTechnology.get(possibleResearch.get(i)).AI;
	    	}
	    	
	    	// A total of zero or less cannot be passed to nextInt, which would throw, so the first
	    	// candidate is used instead.
	    	if (totalScore <= 0){
	    	    Game.getCiv(civID).setActiveTechResearch(possibleResearch.get(0));
	    	    Game.getCiv(civID).iAlternativeTechResearch = -1;
	    	    return;
	    	}else{
	    		// weighted random pick by each technology's AI score
	    		int select = Game.oR.nextInt(totalScore);
	    		int cScore = 0;
		    	for (int i = 0; i < possibleResearch.size(); i++){
		    		// Example: scores 3 and 5 give a total of 8, so draws 0-2 pick the first and
		    		// 3-7 pick the second.
		    		if (select < cScore + TechnologyTree.lTechnology.get(possibleResearch.get(i)).AI){
		    			Game.getCiv(civID).setActiveTechResearch(possibleResearch.get(i));
		    			Game.getCiv(civID).iAlternativeTechResearch = -1;
		    			return;
		    		}
		    		cScore += TechnologyTree.lTechnology.get(possibleResearch.get(i)).AI;
		    	}
		    	
		    	// Reachable only when some scores are negative and the running sum never passes
		    	// the draw.
		    	Game.getCiv(civID).setActiveTechResearch(possibleResearch.get(0));
		    	Game.getCiv(civID).iAlternativeTechResearch = -1;
	    	    return;
	    	}	    
		}
	}

}
