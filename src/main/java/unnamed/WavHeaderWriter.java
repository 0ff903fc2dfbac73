package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes the 44-byte RIFF/WAVE header over the first bytes of the file, in place: the file keeps
 * its length and the audio after the header. The sizes come from the file's length.
 */
final class WavHeaderWriter {

    static void writeHeader(WavFileHeader header, String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            // A file shorter than the header is sized as 44 bytes, which makes the data size 0.
            long length = Math.max(file.length(), 44);
            // For example, 2 channels of 16 bits give a block align of 4. At 44100 Hz that is
            // 176400 bytes a second.
            int blockAlign = header.channels * header.bitsPerSample / 8;
            file.seek(0);
            // WAV fields are little-endian, and RandomAccessFile writes big-endian, hence every
            // reverseBytes.
            file.writeBytes("RIFF");
            // The RIFF size counts everything after its own 8 bytes. A 1044-byte file gets 1036
            // and a data size of 1000.
            file.writeInt(Integer.reverseBytes((int) (length - 8)));
            file.writeBytes("WAVEfmt ");
            file.writeInt(Integer.reverseBytes(16));
            // Format 1 is uncompressed PCM.
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeShort(Short.reverseBytes(header.channels));
            file.writeInt(Integer.reverseBytes(header.sampleRate));
            file.writeInt(Integer.reverseBytes(header.sampleRate * blockAlign));
            file.writeShort(Short.reverseBytes((short) blockAlign));
            file.writeShort(Short.reverseBytes(header.bitsPerSample));
            file.writeBytes("data");
            file.writeInt(Integer.reverseBytes((int) (length - 44)));
        } finally {
            file.close();
        }
    }
}
