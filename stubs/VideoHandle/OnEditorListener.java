package VideoHandle;

/** Stand-in for the editor library's job listener. */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
