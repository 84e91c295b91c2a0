package aoc.kingdoms.lukasz.jakowski;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * The texts of the interface, read from languages/Bundle*.properties for the language of
 * SettingsManager.LANGUAGE_TAG. A key with an X in its name takes an argument, as {0}.
 */
public class LanguageManager {

	private final I18NBundle bundle;
	/** Civilization names by tag, from languages/Civilizations*.properties. */
	private final I18NBundle civilizations;

	public LanguageManager(String sLanguageTag) {
		// Arguments replace {0} without java.text.MessageFormat's rules for quotes and number
		// formats.
		I18NBundle.setSimpleFormatter(true);
		// A missing key gives a placeholder text instead of an exception.
		I18NBundle.setExceptionOnMissingKey(false);
		// A null tag uses the base files, those without a language suffix.
		Locale locale = sLanguageTag == null ? Locale.ROOT : Locale.forLanguageTag(sLanguageTag);
		bundle = I18NBundle.createBundle(Gdx.files.internal("languages/Bundle"), locale);
		civilizations = I18NBundle.createBundle(Gdx.files.internal("languages/Civilizations"), locale);
	}

	public String get(String sKey) {
		return bundle.get(sKey);
	}

	public String get(String sKey, Object oArg) {
		return bundle.format(sKey, oArg);
	}

	public String getCiv(String sCivTag) {
		return civilizations.get(sCivTag);
	}
}
