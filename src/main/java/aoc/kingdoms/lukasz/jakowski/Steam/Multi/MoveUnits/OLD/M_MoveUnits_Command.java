/*
 * Declares an empty class with no fields or methods.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD;

public class M_MoveUnits_Command {

}
