// Stand-in for com.codedisaster.steamworks.SteamException: a call the platform client (here the loopback lobby) could not do.
package com.codedisaster.steamworks;

public class SteamException extends Exception {

	public SteamException(String message) {
		super(message);
	}
}
