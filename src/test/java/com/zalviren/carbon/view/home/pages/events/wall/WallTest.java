package com.zalviren.carbon.view.home.pages.events.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.PostAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wall of event 101 (component 1007) as Ada opens it from the event's landing: posts
 * 903 (Chloe, no likes), 902 (Ada's, liked by Ben) and 901 (Ben's, liked by Ada and Chloe, with
 * Ada's comment 951 and Chloe's 952). A tall screen shows every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WallTest {

    /**
     * Ada is the logged-in attendee; her id is what liker_ids and _reporters must hold after her
     * actions.
     */
    private static final long ADA_ATTENDEE = 5002;
    /**
     * Author of the 120 generated posts in the paging test.
     */
    private static final long CHLOE_ATTENDEE = 5004;

    private final AppRunner runner = new AppRunner();
    /**
     * Set by openWall or directly by a test before navigating; read by every assertion on server
     * state.
     */
    private BackendStandIn backend;
    /**
     * Reassigned when the paging test leaves and reopens the wall.
     */
    private WallActivity wall;

    //--------------------------------- Jobs ---------------------------------

    @Test
    public void wallListsThePostsNewestFirstAndKeepsThemInRealm() {
        openWall();

        // Read from laid-out rows only, which is why the class asks for a tall screen.
        assertEquals(Arrays.asList("Workshop room is packed", "Who is up for coffee?", "Great opening keynote!"), captions());
        // Row 2 is post 901, the oldest of the three.
        List<String> keynote = AppRunner.texts(wallList().getChildAt(2));
        assertTrue(keynote.containsAll(Arrays.asList("Ben Okafor", "2 likes", "2 comments")));
        try (Realm realm = Realm.getDefaultInstance()) {
            // All three posts of component 1007 are stored, and post 901's two comments are stored
            // with it.
            assertEquals(3, realm.where(Post.class).equalTo("componentId", 1007L).findAll().size());
            assertEquals(2, realm.where(Post.class).equalTo("id", 901L).findFirst().getComments().size());
        }
    }

    @Test
    public void postWithTextAndPictureHeadsTheWall() throws Exception {
        openWall();
        wall.findViewById(R.id.relative_create_post).performClick();
        runner.run(300);

        // neither text nor picture: nothing is sent, the composer stays
        int posts = backend.store().table("posts").size();
        send();
        runner.run(500);
        assertTrue(AppRunner.texts(wall).contains(wall.getString(R.string.wall_post_create_error)));
        // The composer fragment is still attached after the refused send.
        assertNotNull(fragment(PostCreateToolbarFragment.class));
        assertEquals(posts, backend.store().table("posts").size());

        ((EditText) wall.findViewById(R.id.edit_post_caption)).setText("Hello wall");
        pickPicture();
        send();
        // A fourth row appears once the new post is created and listed.
        runner.until(() -> captions().size() == 4);

        assertEquals("Hello wall", captions().get(0));
        assertEquals(View.VISIBLE, wallList().getChildAt(0).findViewById(R.id.image_post_picture).getVisibility());
        // The created post is the one with the largest id in the posts table.
        JsonObject post = newest(backend.store().table("posts"));
        assertEquals("Hello wall", post.get("caption").getAsString());
        // The stored picture URL is the picked file's file: URI.
        assertTrue(post.get("picture_url").getAsString().startsWith("file:"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm.where(Post.class).equalTo("id", post.get("id").getAsLong()).findFirst());
        }
    }

    @Test
    public void postDetailUnlikesCommentsAndReports() {
        openWall();
        openPost("Great opening keynote!");

        // Ada already likes post 901, so the button reads Unlike.
        click(wall, "Unlike");
        runner.until(() -> AppRunner.texts(wall).contains("Like"));
        // Detail and wall row both drop from 2 likes to 1 after Ada's unlike.
        assertEquals(Arrays.asList("1 likes", "1 likes"), likeCounts(2));

        ((EditText) wall.findViewById(R.id.edit_comment)).setText("Nice one");
        click(wall, "Send");
        runner.until(() -> AppRunner.texts(wall.findViewById(R.id.recycler_comment_list)).contains("Nice one"));
        // The comment field is emptied after a successful send.
        assertEquals("", ((EditText) wall.findViewById(R.id.edit_comment)).getText().toString());
        assertTrue(AppRunner.texts(wallList()).contains("3 comments"));

        click(wall, "Report");
        // Reporting closes the detail, and the post leaves the wall list.
        runner.until(() -> fragment(WallPostDetailFragment.class) == null);
        assertEquals(Arrays.asList("Workshop room is packed", "Who is up for coffee?"), captions());
        // Server side after the three actions: one liker left, three comments, Ada among the
        // reporters, and a report_post message last in the outbox.
        JsonObject post = backend.store().table("posts").get(901L);
        assertEquals(1, post.getAsJsonArray("liker_ids").size());
        assertEquals(3, post.getAsJsonArray("comments").size());
        assertTrue(post.getAsJsonArray("_reporters").contains(new JsonPrimitive(ADA_ATTENDEE)));
        assertEquals("report_post", backend.store().outbox.get(backend.store().outbox.size() - 1).get("type").getAsString());
    }

    @Test
    public void swipingOwnCommentDeletesItAndTappingAnAuthorOpensTheUserDialog() {
        openWall();
        openPost("Great opening keynote!");
        RecyclerView comments = wall.findViewById(R.id.recycler_comment_list);
        assertTrue(AppRunner.texts(comments).containsAll(Arrays.asList("Agreed!", "Will the slides be shared?")));

        // Row 0 is Ada's comment "Agreed!", the one her swipe may delete.
        swipe(comments, 0);
        runner.until(() -> !AppRunner.texts(comments).contains("Agreed!"));
        // Post 901 keeps one comment on the server, and the wall row shows the new count.
        assertEquals(1, backend.store().table("posts").get(901L).getAsJsonArray("comments").size());
        assertTrue(AppRunner.texts(wallList()).contains("1 comments"));

        // Chloe asked Ada to connect: the dialog offers to accept
        click(wall, "Will the slides be shared?");
        runner.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppRunner.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Chloe Martin", "Accept")));
        find(dialog.getWindow().getDecorView(), "Accept").performClick();
        // Accepting updates connection 32 on the server to "accepted".
        runner.until(() -> "accepted".equals(backend.store().table("connections").get(32L).get("status").getAsString()));
    }

    //--------------------------------- Rules ---------------------------------

    /**
     * 50 a page, newest first, the next page when the list is dragged to its end; offline, the
     * wall is read back from Realm.
     */
    @Test
    public void pagesOfFiftyNewestFirstThenOfflineFromRealm() {
        // Seeds 120 extra posts by Chloe on top of the three fixture posts, 123 in all.
        backend = AppRunner.backend();
        long now = System.currentTimeMillis() / 1000;
        for (long i = 0; i < 120; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("id", 30000 + i);
            post.addProperty("component_id", 1007);
            post.addProperty("_event_id", 101);
            post.addProperty("attendee_id", CHLOE_ATTENDEE);
            post.addProperty("caption", "Post " + i);
            post.addProperty("picture_url", "");
            // Each generated post is 10 s older than the one before: i=0 is now-20000, i=119 is
            // now-21190, so "Post 0" leads them; the expected order puts all of them after the
            // three fixture posts.
            post.addProperty("created_at", now - 20000 - i * 10);
            post.add("comments", new JsonArray());
            post.add("liker_ids", new JsonArray());
            post.add("_reporters", new JsonArray());
            backend.store().table("posts").put(30000 + i, post);
        }
        openWall(backend);
        RecyclerView list = wallList();
        // First page: 50 posts.
        assertEquals(50, list.getAdapter().getItemCount());
        dragToEnd(list);
        runner.until(() -> list.getAdapter().getItemCount() == 100);
        dragToEnd(list);
        // Third page holds the remaining 23: 3 + 120 = 123.
        runner.until(() -> list.getAdapter().getItemCount() == 123);
        // One more drag at the end; the exact 123-item comparison below then proves no post was
        // loaded twice or dropped.
        dragToEnd(list);
        runner.run(1000);
        List<String> expected = new ArrayList<>(Arrays.asList("Workshop room is packed", "Who is up for coffee?", "Great opening keynote!"));
        for (int i = 0; i < 120; i++) {
            expected.add("Post " + i);
        }
        List<String> listed = new ArrayList<>();
        for (Post post : ((PostAdapter) list.getAdapter()).getItemList()) {
            listed.add(post.getCaption());
        }
        assertEquals(expected, listed);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(123, realm.where(Post.class).equalTo("componentId", 1007L).findAll().size());
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        wall.onBackPressed();
        click(runner.until(HomeActivity.class), "Wall");
        wall = runner.until(WallActivity.class);
        runner.until(() -> wallList().getAdapter().getItemCount() > 0);
        // Offline, the reopened wall shows 50 posts read from Realm, newest first.
        assertEquals(50, wallList().getAdapter().getItemCount());
        assertEquals("Workshop room is packed", captions().get(0));
    }

    @Test
    public void likeTogglesAndCountsOnce() {
        openWall();
        openPost("Workshop room is packed");

        click(wall, "Like");
        runner.until(() -> AppRunner.texts(wall).contains("Unlike"));
        assertEquals(Arrays.asList("1 likes", "1 likes"), likeCounts(0));
        // Liking records Ada's id once, and unliking empties the array again.
        assertEquals("[" + ADA_ATTENDEE + "]", backend.store().table("posts").get(903L).getAsJsonArray("liker_ids").toString());

        click(wall, "Unlike");
        runner.until(() -> AppRunner.texts(wall).contains("Like"));
        assertEquals(Arrays.asList("0 likes", "0 likes"), likeCounts(0));
        assertEquals(0, backend.store().table("posts").get(903L).getAsJsonArray("liker_ids").size());
    }

    /**
     * Ada deletes her own post and her own comments only: another's post offers a report, another's
     * comment does not swipe.
     */
    @Test
    public void onlyOwnPostsAndCommentsCanBeDeleted() {
        openWall();
        openPost("Great opening keynote!");
        assertTrue(AppRunner.texts(wall).contains("Report"));
        assertFalse(AppRunner.texts(wall).contains("Delete"));
        // only the row of Ada's own comment lets ItemTouchHelper swipe it
        RecyclerView comments = wall.findViewById(R.id.recycler_comment_list);
        // Row 0 is Ada's comment and row 1 is Chloe's; only the first has swiping enabled.
        assertTrue(((BaseRecyclerViewHolder) comments.getChildViewHolder(comments.getChildAt(0))).isSwipeEnabled());
        assertFalse(((BaseRecyclerViewHolder) comments.getChildViewHolder(comments.getChildAt(1))).isSwipeEnabled());
        wall.onBackPressed();
        runner.until(() -> fragment(WallPostDetailFragment.class) == null);

        // Post 902 is Ada's, so its detail offers Delete and no Report.
        openPost("Who is up for coffee?");
        assertFalse(AppRunner.texts(wall).contains("Report"));
        click(wall, "Delete");
        runner.until(() -> fragment(WallPostDetailFragment.class) == null);
        assertEquals(Arrays.asList("Workshop room is packed", "Great opening keynote!"), captions());
        // Deleting removes the post from both the server table and Realm.
        assertNull(backend.store().table("posts").get(902L));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(Post.class).equalTo("id", 902L).findFirst());
        }
    }

    //--------------------------------- Steps ---------------------------------

    private void openWall() {
        // A fresh backend for each test that uses the fixture posts as they are.
        backend = AppRunner.backend();
        openWall(backend);
    }

    /**
     * Ada's session; Home → Events → Carbon Summit → Open event → Wall.
     */
    private void openWall(BackendStandIn backend) {
        // The session is stored before launch so Home opens as Ada.
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        runner.until(HomeActivity.class);
        runner.untilShown("Carbon Summit");
        click(runner.top(), "Carbon Summit");
        runner.untilShown("Open event");
        click(runner.top(), "Open event");
        runner.untilShown("Wall");
        click(runner.top(), "Wall");
        wall = runner.until(WallActivity.class);
        // Waits for the newest post's caption, so the first page has been listed.
        runner.untilShown("Workshop room is packed");
    }

    private void openPost(String caption) {
        click(wall, caption);
        // Waits until the detail fragment is attached and resumed, then runs 300 ms more for its
        // content.
        runner.until(() -> fragment(WallPostDetailFragment.class) != null && fragment(WallPostDetailFragment.class).isResumed());
        runner.run(300);
    }

    private void send() {
        Toolbar toolbar = fragment(PostCreateToolbarFragment.class).getView().findViewById(R.id.toolbar);
        // Fires the toolbar's send menu action directly instead of tapping a menu view.
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
    }

    /**
     * The photo button → "Choose from library" → the gallery (another app) answers with a file.
     */
    private void pickPicture() throws Exception {
        // Granted first so picking from the library asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        wall.findViewById(R.id.image_post).performClick();
        // Idles the main looper so the bottom sheet dialog is shown before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickable(find(sheet, wall.getString(R.string.info_choose_from_library))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery is launched for a result; that pending request is what the file is delivered
        // to.
        ShadowActivity.IntentForResult gallery = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(wall).getNextStartedActivity();
        // A small temporary .jpg file stands in for the gallery's choice.
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        shadowOf(wall).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The remove button showing means the picture was attached to the draft.
        runner.until(() -> wall.findViewById(R.id.image_remove).getVisibility() == View.VISIBLE);
    }

    /**
     * A finger drawn across the row, left to right, as ItemTouchHelper takes a swipe.
     */
    private void swipe(RecyclerView list, int position) {
        // One down at x=10 in the row's vertical middle, ten moves of width/10 each 10 ms apart,
        // then up at 110 ms; with a width of 1000 the finger ends at x=1010.
        View row = list.getChildAt(position);
        int y = row.getTop() + row.getHeight() / 2;
        int x = 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x += list.getWidth() / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Slow finger drags upward until the list can scroll no further.
     */
    private void dragToEnd(RecyclerView list) {
        // At most 200 drags, stopping once the list cannot scroll further down.
        for (int n = 0; n < 200 && list.canScrollVertically(1); n++) {
            int x = list.getWidth() / 2;
            int y = list.getHeight() - 10;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                // Each move raises the finger by (height-20)/10 every 100 ms; with a height of
                // 2000, y goes from 1990 to 10 in steps of 198, and the up comes at 2000 ms.
                y -= (list.getHeight() - 20) / 10;
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    //--------------------------------- What the screen shows ---------------------------------

    private RecyclerView wallList() {
        return wall.findViewById(R.id.recycler_wall_list);
    }

    /**
     * Only attached children are read, not the whole adapter, so rows off screen are missing.
     */
    private List<String> captions() {
        List<String> out = new ArrayList<>();
        RecyclerView list = wallList();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text_post_caption)).getText().toString());
        }
        return out;
    }

    /**
     * The like count of the post detail and of that post's row on the wall.
     */
    private List<String> likeCounts(int row) {
        View detail = fragment(WallPostDetailFragment.class).getView();
        return Arrays.asList(((TextView) detail.findViewById(R.id.text_post_likes)).getText().toString(),
                ((TextView) wallList().getChildAt(row).findViewById(R.id.text_post_likes)).getText().toString());
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Depth-first through each fragment's child manager; returns the first instance of the
        // type or null.
        return find(wall.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            F child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Picks the largest id; returns null for an empty table.
     */
    private static JsonObject newest(Map<Long, JsonObject> posts) {
        JsonObject newest = null;
        for (JsonObject post : posts.values()) {
            if (newest == null || post.get("id").getAsLong() > newest.get("id").getAsLong()) {
                newest = post;
            }
        }
        return newest;
    }

    /**
     * Taps the shown text (the topmost one), or the clickable view around it.
     */
    private static void click(Activity activity, String text) {
        // Fails with a description of the activity when the text is not found.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown: " + AppRunner.describe(activity));
        }
        clickable(view).performClick();
    }

    private static View clickable(View view) {
        // Climbs from the text view to the nearest parent that takes clicks, such as a list row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so only visible text matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last-to-first, so the view drawn on top wins when a text
            // appears twice.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
