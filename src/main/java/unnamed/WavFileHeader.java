package unnamed;

/**
 * The format part of a PCM WAV header; the sizes are taken from the file when it is written.
 */
final class WavFileHeader {
    final int sampleRate;
    final short channels;
    final short bitsPerSample;

    /**
     * Channels and bits per sample are shorts because the header stores them as 16-bit fields.
     */
    WavFileHeader(int sampleRate, short channels, short bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }
}
