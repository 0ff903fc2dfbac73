package com.pheelicks.visualizer;

/**
 * Stand-in for com.pheelicks.visualizer.AudioData of the pheelicks android-visualizer library:
 * one captured waveform (unsigned 8-bit samples) handed to the renderers.
 */
public class AudioData {
    public byte[] bytes;

    public AudioData(byte[] bytes) {
        this.bytes = bytes;
    }
}
