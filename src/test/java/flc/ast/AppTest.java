/*
 * End-to-end tests under Robolectric: each builds HomeActivity, clicks through it, and follows
 * every started screen by building the class named in the recorded intent. Real ffmpeg makes the
 * input videos and ffprobe checks the outputs. Jobs that finish on worker threads are awaited by
 * idling the main looper in waitFor. Every built controller is kept in controllers and torn down
 * after the test. The sound bank is the soundBank folder under the app's external files directory.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import flc.ast.util.MediaFormatUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import xun.xxdd.espct.R;

/**
 * Each job as a user runs it from HomeActivity, on videos that ffmpeg makes for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Controllers are kept in the order built. leave removes one before destroying it, so leaveAll
     * never destroys it twice.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @After
    public void leaveAll() {
        // Reverse order destroys screens before the ones that started them.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void startShowsEntriesAndSoundBank() throws Exception {
        HomeActivity home = home();
        for (int id : new int[]{R.id.tvHomeExtract, R.id.tvHomeMix, R.id.tvHomeSplice}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // With nothing in the bank, the empty icon shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataIcon).getVisibility());

        File older = track();
        // Backdating by a minute keeps the two times apart even when both files are written within
        // the same second.
        older.setLastModified(older.lastModified() - 60000);
        File newer = new File(bank(), "newer.mp4");
        // These are 2048 zero bytes, not a playable file, so only the name and size, "2.0KB", are
        // checked.
        Files.write(newer.toPath(), new byte[2048]);
        // A new HomeActivity lists the files as they now are.
        home = home();
        assertEquals(View.GONE, home.findViewById(R.id.noDataIcon).getVisibility());
        // The newest file is on top.
        assertEquals("newer.mp4", rowText(home, 0, 0));
        assertEquals(MediaFormatUtil.formatFileSize(newer), rowText(home, 0, 2));
        assertEquals(older.getName(), rowText(home, 1, 0));
    }

    @Test
    public void extractAudio() throws Exception {
        video(Environment.DIRECTORY_DCIM, "a.mp4", 1);
        video(Environment.DIRECTORY_MOVIES, "b.mp4", 1);
        HomeActivity home = home();
        Activity picker = open(home, R.id.tvHomeExtract);
        // The cells sit in a three-column GridLayout.
        assertEquals(3, ((GridLayout) cell(picker, 0).getParent()).getColumnCount());
        picker.findViewById(R.id.tvAlbumImportImport).performClick();
        // Import with nothing picked shows the select tip.
        assertEquals(home.getString(R.string.video_select_tips), ShadowToast.getTextOfLatestToast());

        // Checking cell 0 and then cell 1 leaves cell 1 marked and cell 0 not.
        cell(picker, 0).performClick();
        pick(picker, 1);
        assertEquals(View.GONE, cell(picker, 0).findViewById(R.id.ivAlbumImportCheck).getVisibility());
        assertEquals(View.VISIBLE, cell(picker, 1).findViewById(R.id.ivAlbumImportCheck).getVisibility());
        Activity result = result(picker);
        // No file was put in the bank before, so its first file is the output.
        File out = bank().listFiles()[0];
        // The output is probed, not just named: ffprobe must report mp3.
        assertEquals("mp3", run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", out.getPath()));
        assertEquals(out.getName(), text(result, R.id.tvResultName));
        // Only the end is compared, because the size view may carry text before the size.
        assertTrue(text(result, R.id.tvResultSize).endsWith(MediaFormatUtil.formatFileSize(out)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The home screen below, never rebuilt, already lists the new file on top.
        assertEquals(View.GONE, home.findViewById(R.id.noDataIcon).getVisibility());
        assertEquals(out.getName(), rowText(home, 0, 0));
    }

    @Test
    public void extractingANonVideoFails() throws Exception {
        File bad = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "bad.mp4");
        bad.getParentFile().mkdirs();
        // Text bytes under a video name make the extraction fail.
        Files.write(bad.toPath(), "not a video".getBytes());
        Activity picker = open(home(), R.id.tvHomeExtract);
        pick(picker, 0);
        Activity result = next(picker);
        // On failure, the result screen finishes itself after a toast, and no file is left in the
        // bank.
        waitFor(result::isFinishing);
        assertEquals(result.getString(R.string.sound_extraction_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, bank().listFiles().length);
    }

    @Test
    public void resultSharesAndCloses() throws Exception {
        video(Environment.DIRECTORY_MOVIES, "a.mp4", 1);
        HomeActivity home = home();
        Activity picker = open(home, R.id.tvHomeExtract);
        pick(picker, 0);
        Activity result = result(picker);
        result.findViewById(R.id.ivResultShare).performClick();
        // Sharing starts a chooser around a send intent for the output's file Uri.
        assertShared(result, bank().listFiles()[0]);
        result.findViewById(R.id.ivResultBack).performClick();
        assertTrue(result.isFinishing());

        // Left before its job ends, the screen shows no dialog, but the sound bank still reloads.
        picker = open(home, R.id.tvHomeExtract);
        pick(picker, 0);
        Activity early = next(picker);
        leave(early);
        // Waiting on the destroyed screen's name shows that the job still completes.
        waitFor(() -> text(early, R.id.tvResultName).length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(text(early, R.id.tvResultName), rowText(home, 0, 0));
    }

    @Test
    public void spliceJoinsTracksEndToEnd() throws Exception {
        // One- and two-second tracks joined end to end give 1 + 2 = 3 seconds.
        make(R.id.tvHomeSplice, R.string.audio_split_title, 3);
    }

    @Test
    public void mixOverlaysTracks() throws Exception {
        // Mixed, the output is as long as the longer track: 2 seconds.
        make(R.id.tvHomeMix, R.string.mix_production_title, 2);
    }

    @Test
    public void editorPlaysEachTrack() throws Exception {
        HomeActivity home = home();
        Activity editor = editor(home, R.id.tvHomeSplice);
        ImageView one = editor.findViewById(R.id.ivOneAudioPlay);
        ImageView two = editor.findViewById(R.id.ivTwoAudioPlay);
        // Both play buttons drive this one VideoView.
        ShadowVideoView video = shadowOf((VideoView) editor.findViewById(R.id.videoView));
        one.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // R.drawable.aazant goes with a playing button, R.drawable.aabof with a stopped one.
        assertEquals(R.drawable.aazant, shadowOf(one.getDrawable()).getCreatedFromResId());
        String onePath = video.getVideoPath();
        two.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pressing the second track switches the player to its file.
        assertNotEquals(onePath, video.getVideoPath());
        two.performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(R.drawable.aabof, shadowOf(two.getDrawable()).getCreatedFromResId());
        one.performClick();
        // Completion, fired by hand, resets the first button just as stopping does.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(R.drawable.aabof, shadowOf(one.getDrawable()).getCreatedFromResId());

        // Leaving deletes both temporary tracks, so the sound bank shows no data again.
        leave(editor);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataIcon).getVisibility());
    }

    @Test
    public void soundBankRowPlays() throws Exception {
        File file = track();
        HomeActivity home = home();
        // Tapping the row opens a player dialog on the file, already started.
        row(home, 0).findViewById(R.id.flSoundBank).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(file.getName(), ((TextView) dialog.findViewById(R.id.tvSoundPlayName)).getText().toString());
        // The dialog's time matches the row's; for these zero bytes both read "00:00".
        assertEquals(rowText(home, 0, 1), ((TextView) dialog.findViewById(R.id.tvSoundPlayTime)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) dialog.findViewById(R.id.videoView));
        assertEquals(file.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        dialog.findViewById(R.id.ivSoundPlayClose).performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void soundBankRowRenamesSharesAndDeletes() throws Exception {
        File file = track();
        HomeActivity home = home();
        // A blank name is refused with a tip, and the file keeps its name.
        rename(home, "  ");
        assertEquals(home.getString(R.string.folder_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        // The name is trimmed and the extension kept: " song " becomes song.mp4.
        rename(home, " song ");
        File renamed = new File(bank(), "song.mp4");
        assertTrue(renamed.exists());
        assertEquals("song.mp4", rowText(home, 0, 0));
        more(home).getContentView().findViewById(R.id.tvMoreShare).performClick();
        assertShared(home, renamed);

        // A taken name, or a file that is gone, leaves the row as it was.
        Files.write(file.toPath(), new byte[16]);
        // track.mp4 was rewritten just above, so the name track is taken.
        rename(home, "track");
        assertTrue(file.exists() && renamed.exists());
        assertEquals("song.mp4", rowText(home, 0, 0));
        renamed.delete();
        rename(home, "x");
        // Sharing after the failed rename still offers the old path.
        more(home).getContentView().findViewById(R.id.tvMoreShare).performClick();
        assertShared(home, renamed);

        Files.write(renamed.toPath(), new byte[16]);
        more(home).getContentView().findViewById(R.id.tvMoreDelete).performClick();
        // Delete removes the file, and the list empties.
        assertFalse(renamed.exists());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataIcon).getVisibility());
    }

    /**
     * Opens the first row's more menu, chooses rename, types the name into the latest dialog and
     * confirms.
     */
    private static void rename(HomeActivity home, String name) {
        more(home).getContentView().findViewById(R.id.tvMoreRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFolderName)).setText(name);
        dialog.findViewById(R.id.tvFolderConfirm).performClick();
    }

    /**
     * Splice or mix from the home entry; the output's length tells the two apart.
     */
    private void make(int entry, int title, double seconds) throws Exception {
        HomeActivity home = home();
        Activity editor = editor(home, entry);
        assertEquals(home.getString(title), text(editor, R.id.tvEditAudioTitle));
        editor.findViewById(R.id.tvEditAudioMake).performClick();
        Activity result = result(editor);
        File out = new File(bank(), text(result, R.id.tvResultName));
        double duration = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out.getPath()));
        // Durations may differ from the expected seconds by up to 0.3.
        assertEquals(seconds, duration, 0.3);

        leave(editor);
        // After the editor is left, only the output remains; its temporary tracks are gone.
        assertArrayEquals(new File[]{out}, bank().listFiles());
        assertEquals(out.getName(), rowText(home, 0, 0));
    }

    /**
     * Opens the editor on a one-second video, checks that Make waits for a second track, then
     * adds a two-second one.
     */
    private Activity editor(HomeActivity home, int entry) throws Exception {
        video(Environment.DIRECTORY_DCIM, "a.mp4", 1);
        video(Environment.DIRECTORY_MOVIES, "b.mp4", 2);
        Activity picker = open(home, entry);
        pick(picker, 0);
        Activity editor = next(picker);
        // The first track's name appears once its audio is ready.
        waitFor(() -> text(editor, R.id.tvOneAudioName).length() > 0);
        editor.findViewById(R.id.tvEditAudioMake).performClick();
        // Make with a single track shows the make tip.
        assertEquals(home.getString(R.string.make_tips), ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.ivEditAudioAdd).performClick();
        // The add button has already started the picker, so entry 0 skips the click.
        pick(open(editor, 0), 1);
        // One idle lets the loading dialog appear before Make is tried.
        shadowOf(getMainLooper()).idle();
        // Make waits, behind the loading dialog, until the second track is written.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        editor.findViewById(R.id.tvEditAudioMake).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        waitFor(() -> text(editor, R.id.tvTwoAudioName).length() > 0);
        assertFalse(loading.isShowing());
        return editor;
    }

    private HomeActivity home() {
        // setup runs create, start and resume; the controller is kept for teardown.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        // Takes the next intent the activity started, so each started screen is built once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, so any screen can be followed.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private void leave(Activity activity) {
        // Returning right after remove keeps the loop from iterating a changed list. An untracked
        // activity is left alone.
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
                // Idling runs whatever the teardown posted before the test goes on.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
    }

    /**
     * Taps a home entry, or the editor's add button when entry is 0, and waits for the picker's list.
     */
    private Activity open(Activity from, int entry) throws Exception {
        if (entry != 0) {
            from.findViewById(entry).performClick();
        }
        Activity picker = next(from);
        // The picker's list fills asynchronously, so this waits for its first cell.
        waitFor(() -> cell(picker, 0) != null);
        return picker;
    }

    private static View cell(Activity picker, int position) {
        // Cells are children of the RecyclerView's first child, the grid.
        return ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.rvAlbumImportList)).getChildAt(0)).getChildAt(position);
    }

    private static void pick(Activity picker, int position) {
        cell(picker, position).performClick();
        picker.findViewById(R.id.tvAlbumImportImport).performClick();
    }

    /**
     * Jobs run on a worker thread; the result is ready once its name is set.
     */
    private Activity result(Activity from) throws Exception {
        Activity result = next(from);
        waitFor(() -> text(result, R.id.tvResultName).length() > 0);
        return result;
    }

    private static View row(HomeActivity home, int position) {
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.soundBankList)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Row text children: 0 is the name, 1 the time, 2 the size.
     */
    private static String rowText(HomeActivity home, int position, int index) {
        return ((TextView) ((ViewGroup) row(home, position).findViewById(R.id.flSoundBank)).getChildAt(index)).getText().toString();
    }

    private static PopupWindow more(HomeActivity home) {
        row(home, 0).findViewById(R.id.ivSoundBankMore).performClick();
        // The popup is the latest one shown, taken from the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void assertShared(Activity from, File file) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File bank() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "soundBank");
    }

    private static File track() throws Exception {
        bank().mkdirs();
        File file = new File(bank(), "track.mp4");
        // These are 1024 zero bytes, not a playable file, so the duration reads 0.
        Files.write(file.toPath(), new byte[1024]);
        return file;
    }

    private static void video(String dir, String name, int seconds) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        // lavfi makes a sine tone and a 32x32 colour frame lasting the given seconds; the .mp4
        // name picks the container.
        run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "sine=d=" + seconds,
                "-f", "lavfi", "-i", "color=s=32x32:d=" + seconds, file.getPath());
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // stderr joins stdout, and the output is read to the end before waitFor, so the process
        // can't stall on a full pipe.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        // A nonzero exit fails with the output as the message.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 tries 50 ms apart, about 20 seconds in all.
        for (int i = 0; i < 400; i++) {
            // Each try runs what worker threads posted to the main looper before checking.
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail();
    }
}
