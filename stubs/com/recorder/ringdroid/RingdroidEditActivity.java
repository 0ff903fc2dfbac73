// Stand-in for com.recorder.ringdroid.RingdroidEditActivity, the Ringdroid audio editor: a small trim
// screen. It opens on the file in the String extra "pathAudio", takes a start and an end in seconds
// and on save writes the trimmed copy beside the original (WAV: the sample range under a fresh
// 44-byte header; MP3: the whole frames in the range), returns RESULT_OK with the new path in the
// String extra "result" and finishes. The waveform editing of the real editor is not rebuilt.
package com.recorder.ringdroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class RingdroidEditActivity extends Activity implements View.OnClickListener {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    private String path;
    private EditText startText;
    private EditText endText;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        path = getIntent().getStringExtra("pathAudio");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(new File(path).getName());
        layout.addView(title);
        startText = addSecondsField(layout, "Start (s)", "0");
        endText = addSecondsField(layout, "End (s)", "");
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(this);
        layout.addView(save);
        setContentView(layout);
    }

    private EditText addSecondsField(LinearLayout layout, String hint, String text) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setText(text);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(field);
        return field;
    }

    @Override
    public void onClick(View v) {
        double start, end;
        try {
            start = Double.parseDouble(startText.getText().toString());
            end = Double.parseDouble(endText.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter a start and an end in seconds", Toast.LENGTH_LONG).show();
            return;
        }
        if (start >= end) {
            Toast.makeText(this, "The start must be before the end", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            String result = trim(start, end);
            setResult(RESULT_OK, new Intent().putExtra("result", result));
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String trim(double start, double end) throws IOException {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String ext = name.substring(dot);
        File target = new File(source.getParentFile(), name.substring(0, dot) + "_cut" + ext);
        for (int n = 2; target.exists(); n++) {
            target = new File(source.getParentFile(), name.substring(0, dot) + "_cut" + n + ext);
        }
        byte[] data = readAll(source);
        FileOutputStream out = new FileOutputStream(target);
        try {
            if (ext.toLowerCase(Locale.US).equals(".wav")) {
                writeWav(data, start, end, out);
            } else {
                writeMp3Frames(data, start, end, out);
            }
        } finally {
            out.close();
        }
        return target.getAbsolutePath();
    }

    private static byte[] readAll(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } finally {
            in.close();
        }
    }

    private static void writeWav(byte[] data, double start, double end, FileOutputStream out) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        short channels = 1, bits = 16, blockAlign = 2;
        int rate = 8000, dataStart = -1, dataSize = 0;
        // Walk the RIFF chunks after "RIFF", size, "WAVE".
        for (int pos = 12; pos + 8 <= data.length; ) {
            String id = new String(data, pos, 4, "US-ASCII");
            int size = in.getInt(pos + 4);
            if (id.equals("fmt ")) {
                channels = in.getShort(pos + 10);
                rate = in.getInt(pos + 12);
                blockAlign = in.getShort(pos + 20);
                bits = in.getShort(pos + 22);
            } else if (id.equals("data")) {
                dataStart = pos + 8;
                dataSize = Math.min(size, data.length - dataStart);
                break;
            }
            pos += 8 + size + (size & 1);
        }
        if (dataStart < 0) {
            throw new IOException("no WAV data");
        }
        int from = (int) Math.min(dataSize, (long) (start * rate) * blockAlign);
        int to = (int) Math.min(dataSize, (long) (end * rate) * blockAlign);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + to - from).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort(channels)
                .putInt(rate).putInt(rate * blockAlign).putShort(blockAlign).putShort(bits);
        header.put("data".getBytes("US-ASCII")).putInt(to - from);
        out.write(header.array());
        out.write(data, dataStart + from, to - from);
    }

    private static void writeMp3Frames(byte[] data, double start, double end, FileOutputStream out) throws IOException {
        int pos = 0;
        double time = 0;
        while (pos + 4 <= data.length) {
            int h = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
            int version = h >> 19 & 3; // 3 = MPEG1, 2 = MPEG2, 0 = MPEG2.5
            int bitrateIndex = h >> 12 & 15;
            int rateIndex = h >> 10 & 3;
            // Only Layer III frame headers are understood; anything else is skipped a byte at a time.
            if ((h & 0xffe00000) != 0xffe00000 || version == 1 || (h >> 17 & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            int rate = MPEG1_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int kbps = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrateIndex];
            int samples = version == 3 ? 1152 : 576;
            int length = samples / 8 * kbps * 1000 / rate + (h >> 9 & 1);
            double duration = (double) samples / rate;
            if (time >= start - 1e-9 && time + duration <= end + 1e-9 && pos + length <= data.length) {
                out.write(data, pos, length);
            }
            time += duration;
            pos += length;
        }
    }
}
