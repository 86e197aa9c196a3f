// Stand-in for the app's backend, which does not exist here: the plain placeholder pictures it serves.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes a solid-colour RGB PNG by hand (no AWT needed). The colour is derived from the picture's name,
 * so every name gets its own stable colour.
 */
final class PlaceholderPng {

    private static final int SIZE = 160;

    private PlaceholderPng() {
    }

    static byte[] forName(String name) {
        int h = name.hashCode();
        // Soft colours, never black or white
        int r = 64 + ((h >>> 16) & 0xff) % 160;
        int g = 64 + ((h >>> 8) & 0xff) % 160;
        int b = 64 + (h & 0xff) % 160;
        try {
            return encode(SIZE, SIZE, r, g, b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encode(int width, int height, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream zip = new DeflaterOutputStream(raw);
        byte[] row = new byte[1 + width * 3];
        // row[0] = 0: filter type "none"
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) r;
            row[2 + x * 3] = (byte) g;
            row[3 + x * 3] = (byte) b;
        }
        for (int y = 0; y < height; y++) {
            zip.write(row);
        }
        zip.finish();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});

        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(ihdr);
        header.writeInt(width);
        header.writeInt(height);
        header.writeByte(8);  // bit depth
        header.writeByte(2);  // colour type RGB
        header.writeByte(0);  // deflate
        header.writeByte(0);  // adaptive filtering
        header.writeByte(0);  // no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        out.flush();
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
