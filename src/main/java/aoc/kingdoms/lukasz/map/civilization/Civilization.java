package aoc.kingdoms.lukasz.map.civilization;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.textures.Image;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/**
 * A civilization: its tag, colour and flag, its provinces and its treasury.
 */
public class Civilization {

	private final int iCivID;
	private final String sCivTag;
	private final Color civColor;
	/** The game ships no flags: a blank placeholder in the civilization's colour. */
	private Image flag;
	private int iCapitalProvinceID;
	private final List<Integer> lProvinces = new ArrayList<Integer>();
	private int iPuppetOfCivID;

	public float fGold = 0f;
	public float fManpower = 0f;
	public float fTotalIncomePerMonth = 0f;
	/** Atomic bombs ready to be launched. */
	public int iNukes = 0;

	public Civilization(int iCivID, String sCivTag, Color civColor, int iCapitalProvinceID) {
		this.iCivID = iCivID;
		this.sCivTag = sCivTag;
		this.civColor = civColor;
		this.iCapitalProvinceID = iCapitalProvinceID;
		this.iPuppetOfCivID = iCivID;
	}

	public int getCivID() {
		return iCivID;
	}

	public String getCivTag() {
		return sCivTag;
	}

	public String getCivName() {
		return Game.lang.getCiv(sCivTag);
	}

	public Color getColor() {
		return civColor;
	}

	public Image getFlag() {
		if (flag == null) {
			Pixmap pixmap = new Pixmap(CFG.CIV_FLAG_WIDTH, CFG.CIV_FLAG_HEIGHT, Pixmap.Format.RGBA8888);
			pixmap.setColor(civColor);
			pixmap.fill();
			flag = new Image(new Texture(pixmap));
			pixmap.dispose();
		}
		return flag;
	}

	public int getCapitalProvinceID() {
		return iCapitalProvinceID;
	}

	/** The civilization whose puppet this is; its own id while it is independent. */
	public int getPuppetOfCivID() {
		return iPuppetOfCivID;
	}

	public int getNumOfProvinces() {
		return lProvinces.size();
	}

	public int getProvinceID(int i) {
		return lProvinces.get(i);
	}

	public void addProvince(int iProvinceID) {
		if (!lProvinces.contains(iProvinceID)) {
			lProvinces.add(iProvinceID);
		}
	}

	public void removeProvince(int iProvinceID) {
		lProvinces.remove(Integer.valueOf(iProvinceID));
	}

	/** The infrastructure levels of its provinces, summed. */
	public int getInfrastructure() {
		int iInfrastructure = 0;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			iInfrastructure += Game.getProvince(getProvinceID(i)).getInfrastructure();
		}
		return iInfrastructure;
	}

	/** The sum of its provinces' monthly income after their maintenance. */
	public void updateTotalIncomePerMonth() {
		float fIncome = 0f;
		for (int i = 0; i < getNumOfProvinces(); ++i) {
			Game.getProvince(getProvinceID(i)).updateProvinceIncome();
			fIncome += Game.getProvince(getProvinceID(i)).getProvinceIncome();
		}
		fTotalIncomePerMonth = fIncome;
	}
}
