// Stand-in for com.codedisaster.steamworks.SteamNetworking, the platform library's P2P packets between the members of a lobby. Here they go
// over the loopback lobby of SteamMatchmaking (through the lobby owner's process), on channels 0, 1, 2.
package com.codedisaster.steamworks;

import java.nio.ByteBuffer;

public class SteamNetworking {

	/** Every packet arrives, in the order sent: the loopback lobby runs over TCP. */
	public enum P2PSend {
		/**
		 * Only Reliable exists here, unlike steamworks4j's unreliable and buffered types, and
		 * sendP2PPacket ignores sendType.
		 */
		Reliable
	}

	/** Whether a packet waits on the channel; its size goes to msgSize[0]. */
	public boolean isP2PPacketAvailable(int channel, int[] msgSize) {
		SteamMatchmaking.Packet packet = SteamMatchmaking.channel(channel).peek();
		msgSize[0] = packet == null ? 0 : packet.data.length;
		return packet != null;
	}

	/**
	 * Writes the next packet of the channel into dest from its position (neither position nor limit
	 * moves) and its sender to steamIDRemote; returns the bytes written, 0 when none waits.
	 */
	public int readP2PPacket(SteamID steamIDRemote, ByteBuffer dest, int channel) throws SteamException {
		if (!dest.isDirect()) {
			throw new SteamException("Direct buffer required");
		}
		SteamMatchmaking.Packet packet = SteamMatchmaking.channel(channel).poll();
		if (packet == null) {
			return 0;
		}
		int size = Math.min(packet.data.length, dest.remaining());
		dest.duplicate().put(packet.data, 0, size);
		steamIDRemote.handle = packet.from;
		return size;
	}

	/** Sends data from its position to its limit (neither moves) to a member of the lobby. */
	public boolean sendP2PPacket(SteamID steamIDRemote, ByteBuffer data, P2PSend sendType, int channel) throws SteamException {
		if (!data.isDirect()) {
			throw new SteamException("Direct buffer required");
		}
		byte[] bytes = new byte[data.remaining()];
		data.duplicate().get(bytes);
		return SteamMatchmaking.send(SteamMatchmaking.P2P, steamIDRemote.handle, channel, bytes);
	}
}
