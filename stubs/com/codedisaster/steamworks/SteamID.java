// Stand-in for com.codedisaster.steamworks.SteamID, the handle of a platform user or lobby. Here a user's handle is
// made by its game process and a lobby's handle is the loopback port it listens on (SteamMatchmaking).
package com.codedisaster.steamworks;

public class SteamID {

	long handle;

	/** An invalid handle, filled in by the calls that take a SteamID to write to. */
	public SteamID() {
		this(0L);
	}

	SteamID(long handle) {
		this.handle = handle;
	}

	/**
	 * Unlike Steam's fuller check, only handle zero is invalid.
	 */
	public boolean isValid() {
		return handle != 0L;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SteamID && ((SteamID) other).handle == handle;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(handle);
	}

	/** The handle in hex; players are matched by it. */
	@Override
	public String toString() {
		return Long.toHexString(handle);
	}
}
