package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Strings, booleans and lists of ints in the messages' buffers. */
public class M_Helper {

    /** Its length in bytes, then its UTF-8 bytes; null (an empty advisor seat's name) is the length -1. */
    public static void writeStringToBuffer(ByteBuffer buffer, String data) {
        if (data == null) {
            // Any negative length reads back as null.
            buffer.putInt(-1);
            return;
        }
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        // The length is in bytes, not chars: "é" is 1 char but 2 UTF-8 bytes.
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    public static String readStringFromBuffer(ByteBuffer buffer) {
        int length = buffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** One byte: 1 true, 0 false. */
    public static void putBoolean(ByteBuffer buffer, boolean value) {
        buffer.put((byte) (value ? 1 : 0));
    }

    public static boolean readBoolean(ByteBuffer buffer) {
        // Only 1 reads true; any other byte reads false.
        return buffer.get() == 1;
    }

    /** Its size, then its ints. */
    public static void writeListToBuffer(ByteBuffer buffer, List<Integer> list) {
        // Each element is unboxed, so a null element throws.
        buffer.putInt(list.size());
        for (int value : list) {
            buffer.putInt(value);
        }
    }

    public static List<Integer> readListFromBuffer(ByteBuffer buffer) {
        // The size comes first, so a list is read only where writeListToBuffer wrote one.
        int size = buffer.getInt();
        List<Integer> list = new ArrayList<Integer>(size);
        for (int i = 0; i < size; i++) {
            list.add(buffer.getInt());
        }
        return list;
    }
}
