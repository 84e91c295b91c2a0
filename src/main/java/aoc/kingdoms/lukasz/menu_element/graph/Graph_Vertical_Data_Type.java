/*
 * Lists the kinds of data a vertical graph can show, as plain constants with no fields or methods.
 */
package aoc.kingdoms.lukasz.menu_element.graph;

public enum Graph_Vertical_Data_Type {

	NUM_OF_PROVINCES_BY_CONTINENT,
	
	CIVS_LIST_PROVINCES,
	CIVS_LIST_POPULATION,

	CIVS_POPULATION,
	
	CIVS_ECONOMY,
	
	CIVS_INFRASTRUCTURE,

	CIVS_CONSTRUCTED_BUILDINGS,
	
	CIVS_UNLOCKED_TECHS,
	
	CIVS_PRESTIGE,

	CIVS_REGIMENTS_LIMIT,
	
	RESOURCE_PRODUCTION,
	
	RELIGION_CIVS,
	RELIGION_CIVS_RIGHT,
	
	GOVERNMENTS_CIVS,
	GOVERNMENTS_CIVS_RIGHT,
	
	CUSTOM,
	
	/**
	 * This lone semicolon closes the constant list, so fields or methods could follow it.
	 */
	;
	
}
