// Stand-in for com.codedisaster.steamworks.SteamMatchmaking: the platform client's lobbies, their members and chat.
// Here a lobby is a game process on this machine listening on a TCP port of the lobby host; members
// connect to it, and it carries their P2P packets (SteamNetworking) and the lobby chat to the others.
// Host and port come from the system properties lobby.host and lobby.port, or the environment
// variables LOBBY_HOST and LOBBY_PORT, by default 127.0.0.1 and 27015. The lobby's handle is its port.
package com.codedisaster.steamworks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SteamMatchmaking {

	static final byte HELLO = 1, MEMBERS = 2, P2P = 3, CHAT = 4;

	/** What arrived: its sender and bytes. */
	static class Packet {
		final long from;
		final byte[] data;

		Packet(long from, byte[] data) {
			this.from = from;
			this.data = data;
		}
	}

	/** One TCP connection; a frame is type, from, to, channel, length and the bytes. */
	private static class Link {
		final Socket socket;
		final DataOutputStream out;
		long member;

		Link(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		synchronized boolean write(byte type, long from, long to, int channel, byte[] data) {
			try {
				out.writeByte(type);
				out.writeLong(from);
				out.writeLong(to);
				out.writeInt(channel);
				out.writeInt(data.length);
				out.write(data);
				out.flush();
				return true;
			} catch (IOException ex) {
				close();
				return false;
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException ex) {
			}
		}
	}

	/** This process's user. */
	static final long LOCAL = (new Random().nextLong() & 0xFFFFFFFFFFFFL) | 0x110000000000000L;

	private static final Map<Integer, Queue<Packet>> channels = new ConcurrentHashMap<Integer, Queue<Packet>>();
	private static final Queue<Packet> chat = new ConcurrentLinkedQueue<Packet>();
	private static volatile long lobby = 0L;
	/** The owner first, then the others in the order they joined. */
	private static volatile List<Long> members = new ArrayList<Long>();
	private static ServerSocket server;
	private static final Map<Long, Link> links = new ConcurrentHashMap<Long, Link>();
	private static Link hostLink;
	private static final List<Long> lobbyList = new ArrayList<Long>();
	/** Whether the owned lobby takes new members. */
	private static volatile boolean joinable = true;

	static Queue<Packet> channel(int channel) {
		return channels.computeIfAbsent(channel, c -> new ConcurrentLinkedQueue<Packet>());
	}

	private static String setting(String property, String env, String value) {
		String set = System.getProperty(property, System.getenv(env));
		return set == null || set.isEmpty() ? value : set;
	}

	private static String host() {
		return setting("lobby.host", "LOBBY_HOST", "127.0.0.1");
	}

	private static int port() {
		return Integer.parseInt(setting("lobby.port", "LOBBY_PORT", "27015"));
	}

	/** The local user, as the signed-in platform client gives it. */
	public SteamID getLocalSteamID() {
		return new SteamID(LOCAL);
	}

	/** Opens a lobby owned by the local user on the lobby port; its handle is returned. */
	public synchronized SteamID createLobby(int maxMembers) throws SteamException {
		leaveLobby(new SteamID(lobby));
		try {
			server = new ServerSocket();
			server.setReuseAddress(true);
			// maxMembers only sets the accept backlog and no member cap is kept, unlike Steam,
			// which refuses joins to a full lobby.
			server.bind(new InetSocketAddress(host(), port()), maxMembers);
		} catch (IOException ex) {
			server = null;
			throw new SteamException("No lobby could be opened on " + host() + ":" + port() + ": " + ex.getMessage());
		}
		final ServerSocket listening = server;
		members = List.of(LOCAL);
		lobby = port();
		joinable = true;
		Thread accept = new Thread(() -> {
			while (!listening.isClosed()) {
				try {
					Socket socket = listening.accept();
					socket.setTcpNoDelay(true);
					Link link = new Link(socket);
					startReader(link, true);
				} catch (IOException ex) {
					return;
				}
			}
		}, "lobby-accept");
		accept.setDaemon(true);
		accept.start();
		return new SteamID(lobby);
	}

	/** Looks for a lobby at the lobby host and port; returns how many were found (0 or 1). */
	public int requestLobbyList() {
		lobbyList.clear();
		try (Socket probe = new Socket()) {
			probe.connect(new InetSocketAddress(host(), port()), 1000);
			lobbyList.add((long) port());
		} catch (IOException ex) {
		}
		return lobbyList.size();
	}

	public SteamID getLobbyByIndex(int lobbyIndex) {
		return new SteamID(lobbyList.get(lobbyIndex));
	}

	/** Joins the lobby; true once its owner has given the members. */
	public synchronized boolean joinLobby(SteamID steamIDLobby) {
		leaveLobby(new SteamID(lobby));
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(host(), (int) steamIDLobby.handle), 2000);
			socket.setTcpNoDelay(true);
			hostLink = new Link(socket);
			lobby = steamIDLobby.handle;
			startReader(hostLink, false);
			hostLink.write(HELLO, LOCAL, 0L, 0, new byte[0]);
			for (int i = 0; i < 200 && members.isEmpty() && lobby != 0L; ++i) {
				Thread.sleep(10);
			}
		} catch (Exception ex) {
			lobby = 0L;
		}
		if (members.isEmpty()) {
			leaveLobby(steamIDLobby);
			return false;
		}
		return true;
	}

	/** Leaves the lobby; the owner leaving closes it for all. */
	public synchronized void leaveLobby(SteamID steamIDLobby) {
		// Unlike Steam, which passes ownership to another member, the owner leaving ends the lobby
		// here.
		lobby = 0L;
		members = new ArrayList<Long>();
		if (server != null) {
			try {
				server.close();
			} catch (IOException ex) {
			}
			server = null;
		}
		for (Link link : links.values()) {
			link.close();
		}
		links.clear();
		if (hostLink != null) {
			hostLink.close();
			hostLink = null;
		}
		channels.clear();
		chat.clear();
	}

	/** The owner opens or closes its lobby to new members; one who asks to join a closed lobby is refused. */
	public boolean setLobbyJoinable(SteamID steamIDLobby, boolean lobbyJoinable) {
		// This is set even when steamIDLobby is not the owned lobby, while in Steam only the
		// owner's call takes effect.
		joinable = lobbyJoinable;
		return steamIDLobby.handle == lobby && server != null;
	}

	public int getNumLobbyMembers(SteamID steamIDLobby) {
		return steamIDLobby.handle == lobby && lobby != 0L ? members.size() : 0;
	}

	public SteamID getLobbyMemberByIndex(SteamID steamIDLobby, int memberIndex) {
		// steamIDLobby is ignored and the current lobby's members are read, unlike Steam, which
		// reads the named lobby.
		List<Long> list = members;
		return memberIndex < list.size() ? new SteamID(list.get(memberIndex)) : new SteamID();
	}

	public SteamID getLobbyOwner(SteamID steamIDLobby) {
		List<Long> list = members;
		return list.isEmpty() ? new SteamID() : new SteamID(list.get(0));
	}

	/** Sends a chat message to every member of the lobby, the sender too. */
	public boolean sendLobbyChatMsg(SteamID steamIDLobby, String message) {
		return send(CHAT, 0L, 0, message.getBytes(StandardCharsets.UTF_8));
	}

	/** The next chat message and its sender (to steamIDUser); null when none waits. */
	public String getLobbyChatEntry(SteamID steamIDUser) {
		Packet packet = chat.poll();
		if (packet == null) {
			return null;
		}
		steamIDUser.handle = packet.from;
		return new String(packet.data, StandardCharsets.UTF_8);
	}

	/** P2P to a member, or chat to all: the owner sends to each, a member through the owner. */
	static boolean send(byte type, long to, int channel, byte[] data) {
		if (lobby == 0L) {
			return false;
		}
		if (server != null) {
			if (type == CHAT) {
				chat.add(new Packet(LOCAL, data));
				for (Link link : links.values()) {
					link.write(CHAT, LOCAL, 0L, 0, data);
				}
				return true;
			}
			if (to == LOCAL) {
				channel(channel).add(new Packet(LOCAL, data));
				return true;
			}
			Link link = links.get(to);
			return link != null && link.write(type, LOCAL, to, channel, data);
		}
		Link link = hostLink;
		return link != null && link.write(type, LOCAL, to, channel, data);
	}

	/** The owner's list of members goes to each of them. */
	private static void sendMembers() {
		List<Long> list = members;
		byte[] data = new byte[list.size() * 8];
		for (int i = 0; i < list.size(); ++i) {
			for (int b = 0; b < 8; ++b) {
				data[i * 8 + b] = (byte) (list.get(i) >>> (56 - b * 8));
			}
		}
		for (Link link : links.values()) {
			link.write(MEMBERS, LOCAL, 0L, 0, data);
		}
	}

	/** Reads the frames of a connection; asOwner routes what members send. */
	private static void startReader(Link link, boolean asOwner) {
		Thread reader = new Thread(() -> {
			try (DataInputStream in = new DataInputStream(link.socket.getInputStream())) {
				while (true) {
					byte type = in.readByte();
					long from = in.readLong();
					long to = in.readLong();
					int channel = in.readInt();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					if (asOwner) {
						readAsOwner(link, type, from, to, channel, data);
					} else {
						readAsMember(type, from, channel, data);
					}
				}
			} catch (IOException ex) {
			}
			link.close();
			if (asOwner) {
				if (link.member != 0L && links.remove(link.member, link)) {
					List<Long> list = new ArrayList<Long>(members);
					list.remove(link.member);
					members = list;
					sendMembers();
				}
			} else if (hostLink == link) {
				lobby = 0L;
				members = new ArrayList<Long>();
			}
		}, "lobby-reader");
		reader.setDaemon(true);
		reader.start();
	}

	private static void readAsOwner(Link link, byte type, long from, long to, int channel, byte[] data) {
		if (type == HELLO) {
			if (!joinable) {
				link.close();
				return;
			}
			link.member = from;
			links.put(from, link);
			List<Long> list = new ArrayList<Long>(members);
			list.add(from);
			members = list;
			sendMembers();
		} else if (type == P2P) {
			if (to == LOCAL) {
				channel(channel).add(new Packet(from, data));
			} else if (links.containsKey(to)) {
				links.get(to).write(P2P, from, to, channel, data);
			}
		} else if (type == CHAT) {
			chat.add(new Packet(from, data));
			for (Link other : links.values()) {
				other.write(CHAT, from, 0L, 0, data);
			}
		}
	}

	private static void readAsMember(byte type, long from, int channel, byte[] data) {
		if (type == MEMBERS) {
			List<Long> list = new ArrayList<Long>();
			for (int i = 0; i + 8 <= data.length; i += 8) {
				long member = 0L;
				for (int b = 0; b < 8; ++b) {
					member = (member << 8) | (data[i + b] & 0xFF);
				}
				list.add(member);
			}
			members = list;
		} else if (type == P2P) {
			channel(channel).add(new Packet(from, data));
		} else if (type == CHAT) {
			chat.add(new Packet(from, data));
		}
	}
}
