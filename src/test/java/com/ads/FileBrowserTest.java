/*
 * Drives the file browser reached from the clean tab's grid under Robolectric, with real files
 * written into a fresh storage folder before each screen opens. Every activity is built through
 * open, which records its controller so backTo can resume one and the teardown can destroy them
 * all. Before each test the FileManager singleton and FileProvider's root cache are cleared, so
 * the next getInstance starts an unscanned manager and content links are built from the new
 * folder. Each file gets its modification time from an age in milliseconds, which fixes the
 * newest-first order the lists show. Deletes go through edit mode, ticked rows, the bottom delete
 * button and the dialog's confirm button.
 */
package com.ads;

import static com.ads.JunkFixture.hasText;
import static com.ads.JunkFixture.row;
import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.pic.PicCleanActivity;
import com.pelvitec.lib.appclean.filebrowser.FileBigImageActivity;
import com.pelvitec.lib.appclean.filebrowser.FileDocumentsActivity;
import com.pelvitec.lib.appclean.filebrowser.FileImageActivity;
import com.pelvitec.lib.appclean.filebrowser.FilePackageActivity;
import com.pelvitec.lib.appclean.filebrowser.FileVideoActivity;
import com.pelvitec.lib.appclean.filebrowser.MusicService;
import com.pelvitec.lib.appclean.slidemenu.ClassifyActivity;
import com.pelvitec.tools.ui.MainActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The file browser from the clean tab's grid: the categories, videos, documents, archives, pictures, music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = FileBrowserTest.Wallpaper.class)
public class FileBrowserTest {
    /**
     * Indexes of children in the clean tab's RecyclerView grid; fromGrid clicks the child at that
     * index, so these follow the grid's order.
     */
    private static final int VIDEO_CELL = 2, APK_CELL = 3, PIC_CELL = 4;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open built, in order; stop destroys them all, backTo searches them,
     * and the music test takes the last one out to destroy it early without a second destroy
     * later.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's wallpaper: what was set last (Robolectric's own shadow needs SDK 36 here). */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static, so it keeps the bytes of the last call across tests; the wallpaper test reads it
         * right after its own setStream.
         */
        static byte[] set;

        /**
         * Reads the whole stream so the test can compare it byte for byte with the picture file,
         * and returns 1 as the wallpaper id.
         */
        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            set = data.readAllBytes();
            return 1;
        }
    }

    /** A run starts as a new process would: its storage (a new folder each run) not yet scanned or shared. */
    @Before
    public void newProcess() throws Exception {
        JunkFixture.reset();
        // Clearing the singleton makes the next manager() call build a new FileManager; without it
        // a previous test's scan results and listeners, such as the one that holds the document
        // scan, would carry over.
        Field instance = FileManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps its path strategies per authority in this static map; since the
        // storage folder is new each run, a cached strategy would build content links against the
        // previous folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /** What a cell of the clean tab's grid starts. */
    private Intent fromGrid(int cell) {
        // A new MainActivity on each call; selecting tab 1 shows the clean tab whose grid holds
        // the cells.
        MainActivity main = open(MainActivity.class, null);
        CleanTabTest.selectTab(main, 1);
        ((RecyclerView) main.findViewById(R.id.gri_function_container)).getChildAt(cell).performClick();
        // Returns the intent the click started, or null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is laid out
        // before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The screen that an activity started, opened. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the next started intent, checks its target class and opens that class with the
        // same intent, so the extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The screens above this one closed: it shows again. */
    private void backTo(Activity activity) {
        for (ActivityController<?> controller : opened) {
            // Pausing and then resuming the matching controller replays a return to this screen,
            // and idle runs the work that onResume posted.
            if (controller.get() == activity) controller.pause().resume();
        }
        idle();
    }

    private static File file(String path, long bytes, long age) throws Exception {
        File file = JunkFixture.file(path, bytes);
        // The age counts milliseconds before now; the lists sort newest first, so a file aged
        // 1_000_000 comes before one aged 2_000_000.
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static File picture(String path, long age) throws Exception {
        File file = JunkFixture.storage(path);
        file.getParentFile().mkdirs();
        // A real 40×30 PNG lets the viewer decode its dimensions; its length is whatever the
        // encoder writes, which is why the tests size pictures by length().
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> names(AbsListView list) {
        // Idles first so the list lays out its adapter's latest data; only attached children are
        // read, and the tall h1200dp screen leaves room for every row of these short lists.
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return names;
    }

    private static void longPress(ListView list, int position) {
        // Calls the listener directly and passes the position as the id too, so no touch events
        // are needed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        idle();
    }

    private static void tick(ListView list, String name) {
        // row from JunkFixture finds the row by its file name; clicking its checkbox toggles that
        // file's selection.
        row(list, name).findViewById(R.id.cb_checked).performClick();
        idle();
    }

    private static void confirm() {
        // dialog_btn0 of the latest dialog confirms the delete, as the files gone afterwards show.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn0).performClick();
        idle();
    }

    private FileManager manager() {
        return FileManager.getInstance(app);
    }

    private void waitForScan() throws InterruptedException {
        // Polls until the manager reports that its background scan has finished.
        waitFor(() -> !manager().isScanning());
    }

    @Test
    public void categoriesCountTheirFilesAndOpenTheirScreensAndTheGridOpensOneAtOnce() throws Exception {
        // The video in the hidden folder and notes.bin count in none of the rows checked below,
        // and the upper-case C.JPG still counts as a picture.
        file("Movies/a.mp4", 1000, 0);
        picture("DCIM/Camera/b.png", 0);
        file("DCIM/Camera/C.JPG", 300, 0);
        file("Documents/r.pdf", 200, 0);
        file("Download/x.zip", 100, 0);
        file("Download/app.apk", 50, 0);
        file("Download/notes.bin", 10, 0);
        file(".hidden/h.mp4", 10, 0);
        file("Music/s.mp3", 70, 0);

        ClassifyActivity classify = open(ClassifyActivity.class, fromGrid(APK_CELL));
        // Opened from the archive cell, the category screen also starts the archive list at once.
        assertEquals(FilePackageActivity.class.getName(), shadowOf(classify).getNextStartedActivity().getComponent().getClassName());
        waitForScan();
        idle();
        ListView list = classify.findViewById(R.id.lv_list);
        // The PNG's encoded length plus the 300 bytes of C.JPG.
        long pictures = JunkFixture.storage("DCIM/Camera/b.png").length() + 300;
        assertTrue(hasText(row(list, "视频"), "1项 1000B"));
        assertTrue(hasText(row(list, "图片"), "2项 " + SizeFormatter.formatSize(pictures)));
        assertTrue(hasText(row(list, "文档"), "1项 200B"));
        // The archive row takes both x.zip and app.apk: 100 + 50 = 150 bytes.
        assertTrue(hasText(row(list, "压缩包"), "2项 150B"));
        assertTrue(hasText(row(list, "音乐"), "1项 70B"));

        Class<?>[] screens = {FileVideoActivity.class, PicCleanActivity.class, FileDocumentsActivity.class, FilePackageActivity.class};
        // The first four rows, in order, open the video, picture, document and archive screens.
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(classify).getNextStartedActivity().getComponent().getClassName());
        }
        // Written after the first scan; a second opening from the video cell sees it, 1000 + 20 =
        // 1020 bytes.
        file("Movies/later.mp4", 20, 0);
        ClassifyActivity videos = open(ClassifyActivity.class, fromGrid(VIDEO_CELL));
        assertEquals(FileVideoActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        waitForScan();
        idle();
        assertTrue("a file put in storage later", hasText(row(videos.findViewById(R.id.lv_list), "视频"), "2项 1020B"));
    }

    @Test
    public void videosListNewestFirstAndOnlyTheDeletedLeaveTheListAndTheCounts() throws Exception {
        // Ages of 3, 2 and 1 million milliseconds give the order new, mid, old.
        file("Movies/old.mp4", 300, 3_000_000);
        file("DCIM/mid.mp4", 200, 2_000_000);
        file("Movies/new.mp4", 100, 1_000_000);
        ClassifyActivity classify = open(ClassifyActivity.class, fromGrid(VIDEO_CELL));
        FileVideoActivity videos = next(classify, FileVideoActivity.class);
        ListView list = videos.findViewById(R.id.lv_list);
        // The list turns visible once its load has finished.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("new.mp4", "mid.mp4", "old.mp4"), names(list));

        // A long press enters edit mode with the pressed row, mid.mp4, selected.
        longPress(list, 1);
        assertTrue(hasText(videos.findViewById(R.id.title_bar), "已选中1项"));
        CheckBox all = videos.findViewById(R.id.cb_top_select_all);
        // Select all ticks every row and changes the box's label; a second click clears them all,
        // and with nothing selected delete is disabled.
        all.performClick();
        idle();
        assertTrue(((CheckBox) row(list, "new.mp4").findViewById(R.id.cb_checked)).isChecked());
        assertTrue(hasText(videos.findViewById(R.id.title_bar), "已选中3项"));
        assertEquals("取消", all.getText().toString());
        all.performClick();
        idle();
        assertFalse(((CheckBox) row(list, "mid.mp4").findViewById(R.id.cb_checked)).isChecked());
        assertFalse(videos.findViewById(R.id.btn_bottom_delete).isEnabled());

        tick(list, "mid.mp4");
        tick(list, "old.mp4");
        assertTrue(hasText(videos.findViewById(R.id.title_bar), "已选中2项"));
        // a folder took old.mp4's place: it cannot go, so it stays listed
        File old = JunkFixture.storage("Movies/old.mp4");
        assertTrue(old.delete() && old.mkdir() && new File(old, "x").createNewFile());
        videos.findViewById(R.id.btn_bottom_delete).performClick();
        idle();
        confirm();
        // Only mid.mp4 goes, because deleting the folder fails; edit mode ends and the bottom bar
        // hides.
        waitFor(() -> names(list).size() == 2);
        assertEquals(List.of("new.mp4", "old.mp4"), names(list));
        assertFalse(JunkFixture.storage("DCIM/mid.mp4").exists());
        assertEquals(View.GONE, videos.findViewById(R.id.bottom_delete).getVisibility());

        // The categories update without a rescan: the entry that stayed keeps its recorded 300
        // bytes, so 100 + 300 = 400.
        backTo(classify);
        assertTrue(hasText(row(classify.findViewById(R.id.lv_list), "视频"), "2项 400B"));
    }

    @Test
    public void documentsShowWhileTheScanRunsOpenInAnotherAppAndDelete() throws Exception {
        file("Documents/a.pdf", 100, 2_000_000);
        file("Download/b.txt", 50, 1_000_000);
        file("Download/c.zip", 10, 0);
        // holds the scan once it has listed the first folder with a document
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // Runs on each manager notification; blocking here stalls the scan on the notifying thread
        // until release, and the count check makes it hold only once. That thread is not the main
        // thread, since the test waits on held there.
        manager().registerListener((observable, data) -> {
            if (held.getCount() == 1 && !manager().getFiles(FileCategory.Type.Doc, FileSorter.SortType.date).isEmpty()) {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        ClassifyActivity classify = open(ClassifyActivity.class, fromGrid(VIDEO_CELL));
        // Discards the video screen that the category screen starts by itself, so next() then
        // finds the documents screen.
        shadowOf(classify).getNextStartedActivity();
        held.await();
        ListView categories = classify.findViewById(R.id.lv_list);
        // Row 2 is the documents category.
        categories.performItemClick(row(categories, "文档"), 2, 2);
        FileDocumentsActivity documents = next(classify, FileDocumentsActivity.class);
        ListView list = documents.findViewById(R.id.lv_list);
        // Mid-scan only the document found so far is listed, loading shows, delete is hidden, and
        // a long press does not enter edit mode.
        assertEquals(1, names(list).size());
        assertEquals(View.VISIBLE, documents.findViewById(R.id.iv_top_loading).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.iv_top_delete).getVisibility());
        longPress(list, 0);
        assertFalse("no delete while scanning", ((FileListAdapter) list.getAdapter()).isEditMode());

        release.countDown();
        waitFor(() -> names(list).size() == 2);
        // Newest first, since b.txt is a million milliseconds younger; c.zip is an archive, not a
        // document.
        assertEquals(List.of("b.txt", "a.pdf"), names(list));
        assertEquals(View.GONE, documents.findViewById(R.id.iv_top_loading).getVisibility());
        assertEquals(View.VISIBLE, documents.findViewById(R.id.iv_top_delete).getVisibility());

        // Opening a.pdf hands another app a content link with the PDF type.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent view = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());

        // The top delete icon enters edit mode, where b.txt is then ticked.
        documents.findViewById(R.id.iv_top_delete).performClick();
        idle();
        tick(list, "b.txt");
        documents.findViewById(R.id.btn_bottom_delete).performClick();
        idle();
        confirm();
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("a.pdf"), names(list));
        assertFalse(JunkFixture.storage("Download/b.txt").exists());
    }

    @Test
    public void archivesAreTheirOwnListAndTheSelectedAreDeleted() throws Exception {
        // zip, apk and rar files all count as archives; the PDF does not.
        file("Download/a.zip", 100, 3_000_000);
        file("Download/b.apk", 50, 2_000_000);
        file("Backup/c.rar", 20, 1_000_000);
        file("Documents/d.pdf", 10, 0);
        ClassifyActivity classify = open(ClassifyActivity.class, fromGrid(APK_CELL));
        FilePackageActivity archives = next(classify, FilePackageActivity.class);
        ListView list = archives.findViewById(R.id.lv_list);
        waitFor(() -> archives.findViewById(R.id.iv_top_delete).getVisibility() == View.VISIBLE);
        assertEquals(List.of("c.rar", "b.apk", "a.zip"), names(list));

        // The long press selects c.rar, the newest row; ticking a.zip makes two.
        longPress(list, 0);
        tick(list, "a.zip");
        assertTrue(hasText(archives.findViewById(R.id.title_bar), "已选中2项"));
        archives.findViewById(R.id.btn_bottom_delete).performClick();
        idle();
        confirm();
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("b.apk"), names(list));
        assertFalse(JunkFixture.storage("Backup/c.rar").exists());
        assertFalse(JunkFixture.storage("Download/a.zip").exists());
        // The manager's archive list also lost the deleted files, leaving only b.apk.
        assertEquals(1, manager().getFiles(FileCategory.Type.Zip, FileSorter.SortType.date).size());
    }

    @Test
    public void picturesGoFromFolderToGridToViewerAndItsDeletesShowOnTheWayBack() throws Exception {
        // Two pictures in Camera and one in Shots, all the same blank PNG, so the Camera folder's
        // size is twice the length of a.
        File a = picture("DCIM/Camera/a.png", 2_000_000);
        picture("DCIM/Camera/b.png", 1_000_000);
        picture("Pictures/Shots/c.png", 0);
        PicCleanActivity folders = open(PicCleanActivity.class, fromGrid(PIC_CELL));
        ListView folderList = folders.findViewById(R.id.lv_list);
        waitFor(() -> names(folderList).size() == 2);
        assertEquals(List.of("Camera", "Shots"), names(folderList));
        assertTrue(hasText(row(folderList, "Camera"), "2项 " + SizeFormatter.formatSize(2 * a.length())));

        folderList.performItemClick(folderList.getChildAt(0), 0, 0);
        Intent gridIntent = shadowOf(folders).getNextStartedActivity();
        FileImageActivity grid = open(FileImageActivity.class, gridIntent);
        GridView cells = grid.findViewById(R.id.gv_image);
        idle();
        // The grid shows both Camera pictures and takes the folder name as its title.
        assertEquals(2, cells.getChildCount());
        assertEquals("Camera", text(grid, R.id.tv_file_type));

        // The first cell is the newer b.png, which the viewer shows as page 1 of 2; paging on
        // reaches a.png.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        Intent viewerIntent = shadowOf(grid).getNextStartedActivity();
        FileBigImageActivity viewer = open(FileBigImageActivity.class, viewerIntent);
        assertEquals("1/2", text(viewer, R.id.tv_page_position));
        assertEquals("b.png", text(viewer, R.id.tv_pic_name));
        ((ViewPager) viewer.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        idle();
        assertEquals("2/2", text(viewer, R.id.tv_page_position));
        assertEquals("a.png", text(viewer, R.id.tv_pic_name));
        // The description is the file size followed by the decoded 40×30 dimensions.
        assertEquals(SizeFormatter.formatSize(a.length()) + ", 40×30", text(viewer, R.id.tv_pic_description));

        viewer.findViewById(R.id.tv_bottom_open).performClick();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The wallpaper shadow received exactly the bytes of a.png, the page on show.
        viewer.findViewById(R.id.tv_bottom_set_wallpaper).performClick();
        assertArrayEquals(Files.readAllBytes(a.toPath()), Wallpaper.set);

        // Deleting the page on show removes a.png from storage and leaves b.png alone at 1/1.
        viewer.findViewById(R.id.tv_bottom_del).performClick();
        confirm();
        waitFor(() -> "1/1".equals(text(viewer, R.id.tv_page_position)));
        assertEquals("b.png", text(viewer, R.id.tv_pic_name));
        assertFalse(a.exists());
        // Even with RESULT_CANCELED, the grid learns of the delete from the viewer's result intent
        // and drops to one cell.
        shadowOf(grid).receiveResult(viewerIntent, Activity.RESULT_CANCELED, shadowOf(viewer).getResultIntent());
        idle();
        assertEquals(1, cells.getChildCount());

        // A long press selects the last cell, then delete and confirm empty the grid; the folder
        // list, told the same way, drops Camera.
        cells.getOnItemLongClickListener().onItemLongClick(cells, cells.getChildAt(0), 0, 0);
        grid.findViewById(R.id.btn_bottom_delete).performClick();
        confirm();
        waitFor(() -> cells.getChildCount() == 0);
        shadowOf(folders).receiveResult(gridIntent, Activity.RESULT_CANCELED, shadowOf(grid).getResultIntent());
        assertEquals(List.of("Shots"), names(folderList));

        // A fresh picture screen scans again and finds the new folder.
        picture("Pictures/Later/d.png", 0);
        ListView again = open(PicCleanActivity.class, null).findViewById(R.id.lv_list);
        waitFor(() -> names(again).size() == 2);
        assertEquals("a folder put in storage later", List.of("Later", "Shots"), names(again));
    }

    @Test
    public void musicPlaysTheTappedFileThroughTheServiceUntilTheScreenCloses() throws Exception {
        file("Music/s.mp3", 70, 2_000_000);
        String song = file("Music/t.mp3", 80, 1_000_000).getPath();
        // Robolectric's media player needs info for a data source before it can play it; 60_000 is
        // the duration in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The service is created by hand and its binder registered, so a bind from the app
        // connects to this instance.
        ServiceController<MusicService> started = Robolectric.buildService(MusicService.class).create();
        MusicService service = started.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        ClassifyActivity classify = open(ClassifyActivity.class, fromGrid(VIDEO_CELL));
        waitForScan();
        idle();
        ListView categories = classify.findViewById(R.id.lv_list);
        // Row 4, music, opens a dialog of songs instead of a screen.
        categories.performItemClick(row(categories, "音乐"), 4, 4);
        idle();
        AlertDialog songs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, songs.getListView().getAdapter().getCount());
        // The dialog's order is not fixed, so the index of t.mp3 is looked up.
        int t = "t.mp3".equals(songs.getListView().getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("t.mp3", songs.getListView().getAdapter().getItem(t));
        songs.getListView().performItemClick(null, t, t);
        idle();
        assertTrue(service.isPlaying());

        // Destroying the category screen, the last one opened, stops playback and unbinds; taking
        // it out of opened keeps the teardown from destroying it again.
        opened.remove(opened.size() - 1).destroy();
        assertFalse(service.isPlaying());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        // a destroyed service lets its player and the audio focus go
        service.play(song);
        started.destroy();
        assertFalse(service.isPlaying());
        assertNotNull(shadowOf(app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }
}
