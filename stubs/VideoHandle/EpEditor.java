package VideoHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpeg-based video editor library: each job runs Debian's ffmpeg on a worker
 * thread, then calls onSuccess, or onFailure when ffmpeg fails.
 */
public class EpEditor {

    public enum Format {
        MP3
    }

    /** Takes the video's audio out, in the given format. */
    public static void demuxer(String videoIn, String out, Format format, OnEditorListener listener) {
        run(listener, "-i", videoIn, "-vn", "-f", format.name().toLowerCase(), out);
    }

    /** Joins the tracks end to end in list order. */
    public static void audioConcat(List<EpAudio> audios, String out, OnEditorListener listener) {
        filter(audios, "concat=n=" + audios.size() + ":v=0:a=1", out, listener);
    }

    /** Overlays the tracks; the output lasts as long as the longest. */
    public static void audioMix(List<EpAudio> audios, String out, OnEditorListener listener) {
        filter(audios, "amix=inputs=" + audios.size() + ":duration=longest", out, listener);
    }

    private static void filter(List<EpAudio> audios, String filter, String out, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        for (EpAudio audio : audios) {
            args.addAll(Arrays.asList("-i", audio.path));
        }
        args.addAll(Arrays.asList("-filter_complex", filter, out));
        run(listener, args.toArray(new String[0]));
    }

    private static void run(OnEditorListener listener, String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error"));
        command.addAll(Arrays.asList(args));
        new Thread(() -> {
            boolean success;
            try {
                success = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                success = false;
            }
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }).start();
    }
}
