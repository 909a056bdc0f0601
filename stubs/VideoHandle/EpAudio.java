package VideoHandle;

/** Stand-in for the editor library's audio input: one track's file. */
public class EpAudio {

    final String path;

    public EpAudio(String path) {
        this.path = path;
    }
}
