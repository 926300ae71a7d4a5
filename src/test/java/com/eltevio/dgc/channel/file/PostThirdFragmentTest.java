/*
 * Drives PostThirdFragment, the editor page of PostFileActivity, through its input panels: emoji
 * keys, photo picking, camera, audio recording, the point selector and the rules link. Each test
 * starts the activity through ScreenTest and reads results in three ways. The first is the view
 * lines inside the scroll view, where title and content come first and inserted images or
 * recordings follow from index 2. The second is the form map the fragment would submit, and the
 * third is the last upload request the server saw. Uploads run on the immediate io scheduler, so
 * one idle() after each action shows the request, the new line and the updated content.
 */
package com.eltevio.dgc.channel.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.xiaonei.widget.RadioButtonFriendlyLayout;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;

import forumserver.ForumServer;

import ibuger.lolywsq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class PostThirdFragmentTest extends ScreenTest {

    private ViewGroup editorLines() {
        return (ViewGroup) ((ViewGroup) editorView(R.id.scrollView)).getChildAt(0);
    }

    private Map<String, String> form() {
        return editor().getFormData();
    }

    private File photo(String name, String data) throws IOException {
        // Files live in the activity's cache dir, and writing the same name again replaces the
        // contents; the retry test uses this to turn an empty photo into a valid one.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes());
        }
        return file;
    }

    /**
     * Opens the photo picker from the panel and hands the page what the picker returns.
     */
    private Intent pickPhotos(ArrayList<PhotoItem> photos) {
        editorView(R.id.photo_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 99 is the result code the album page itself returns, as the album test shows; the
        // request code is looked up from the started intent.
        shadowOf(activity).receiveResult(picker.intent, 99, new Intent().putExtra("chosen_photos_data", photos));
        idle();
        return picker.intent;
    }

    @Test
    public void emojiKeysInsertNamesAndDeleteKeyRemovesOne() {
        start(new Channel("42", 1));
        ViewGroup keys = (ViewGroup) editorView(R.id.emoji_panel);
        editorView(R.id.emoji_btn).performClick();
        assertEquals(View.VISIBLE, keys.getVisibility());
        keys.getChildAt(0).performClick();
        keys.getChildAt(2).performClick();
        assertEquals("[smile][cry]", form().get("content"));
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        // Delete removes a single character rather than a whole name, so [smile][cry] becomes
        // [smile][cry.
        assertEquals("[smile][cry", form().get("content"));
    }

    @Test
    public void pickedPhotosAreAddedAndUploadedWithProgress() throws IOException {
        start(new Channel("42", 1));
        editorView(R.id.photo_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddPhotosActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is told how many images the post already has, which is zero for a fresh
        // editor.
        assertEquals(0, picker.getIntExtra("have_add_image_count", -1));

        ContentValues album = new ContentValues();
        album.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        album.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The album page lists images from the media store, so one image row with real bytes is
        // inserted for it to show.
        Uri photo = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album);
        try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
            out.write("JPEG".getBytes());
        }
        AddPhotosActivity albumPage = Robolectric.buildActivity(AddPhotosActivity.class, picker).setup().get();
        ViewGroup albumView = (ViewGroup) ((ViewGroup) albumPage.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) albumView.getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first list item selects the photo, and the second child of the page's root view
        // confirms the choice.
        albumView.getChildAt(1).performClick();
        assertEquals(99, shadowOf(albumPage).getResultCode());
        Intent chosen = shadowOf(albumPage).getResultIntent();
        String path = ((ArrayList<PhotoItem>) chosen.getSerializableExtra("chosen_photos_data")).get(0).getPath();
        shadowOf(activity).receiveResult(picker, 99, chosen);
        idle();

        ForumServer.Request upload = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("comm/comm_up_img", upload.params.get("action"));
        // The multipart file name is post_ followed by the hash code of the photo's file name.
        assertTrue(upload.body.contains("filename=\"post_" + new File(path).getName().hashCode() + "\""));
        RichImageView image = (RichImageView) editorLines().getChildAt(2);
        // A finished upload leaves its progress at 100% but hides it, puts an [img=id] tag into
        // the content and drops the view from the pending list.
        assertEquals("100%", ((TextView) image.getUploadLayout()).getText().toString());
        assertEquals(View.GONE, image.getUploadLayout().getVisibility());
        assertTrue(form().get("content").matches("\\[img=\\d+\\]"));
        assertTrue(editor().imageViews.isEmpty());

        // Returning an empty selection adds nothing and shows a hint toast.
        pickPhotos(new ArrayList<PhotoItem>());
        assertEquals(activity.getString(R.string.oc_post_add_picture_toast), toast());
    }

    @Test
    public void failedUploadShowsRetryAndTapUploadsAgainUnderSameName() throws IOException {
        start(new Channel("42", 1));
        File empty = photo("b.jpg", "");
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(new PhotoItem(empty.getPath()));
        pickPhotos(photos);
        // An empty file is refused before upload, yet its line stays in the editor showing the
        // retry text and adds nothing to the content.
        assertEquals("图片为空", toast());
        RichImageView image = (RichImageView) editorLines().getChildAt(2);
        TextView status = (TextView) image.getUploadLayout();
        assertEquals(activity.getString(R.string.xn_upload_file_and_retry), status.getText().toString());
        assertEquals("", form().get("content"));

        photo("b.jpg", "JPEG");
        // Tapping the status retries the same file path, so the new bytes are sent under the same
        // post_ name.
        status.performClick();
        idle();
        ForumServer.Request upload = server.getRequests().get(server.getRequests().size() - 1);
        assertTrue(upload.body.contains("filename=\"post_" + "b.jpg".hashCode() + "\""));
        assertTrue(form().get("content").matches("\\[img=\\d+\\]"));
        // Once the retry succeeds, its presenter is no longer kept.
        assertTrue(editor().uploadPresenters.isEmpty());
    }

    /**
     * The device's camera: a picture is the bytes the test gives it.
     */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow itself; each test sets it before pressing
         * the camera button.
         */
        static byte[] picture;
        @RealObject
        Camera camera;

        /**
         * The shutter and raw callbacks are never called; only the jpeg callback fires, at once
         * and on the calling thread.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void cameraPictureIsUploadedAndInsertedUntilFiftyImages() {
        start(new Channel("42", 1));
        RichSrcollVIew scroll = (RichSrcollVIew) editorView(R.id.scrollView);
        // Zero bytes count as an empty picture, which gives a toast and adds no image.
        PictureCamera.picture = new byte[0];
        editorView(R.id.camera_btn).performClick();
        idle();
        assertEquals("图片为空", toast());
        assertEquals(0, scroll.getImageCount());

        PictureCamera.picture = "JPEG".getBytes();
        editorView(R.id.camera_btn).performClick();
        idle();
        ForumServer.Request upload = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("comm/comm_up_img", upload.params.get("action"));
        assertTrue(upload.body.contains("JPEG"));
        assertEquals(1, scroll.getImageCount());
        String id = ((RichImageView) editorLines().getChildAt(2)).getImageId();
        assertEquals("[img=" + id + "]", form().get("content"));

        // Forty-nine direct inserts on top of the camera picture bring the count to exactly 50,
        // the limit the next camera shot must hit.
        for (int i = 1; i < 50; i++) {
            editor().insertImage(new File(activity.getCacheDir(), "x.jpg"), id);
        }
        editorView(R.id.camera_btn).performClick();
        idle();
        assertEquals(50, scroll.getImageCount());
        assertEquals("最多只能添加50张图片", toast());
    }

    @Test
    public void recordingIsUploadedShownAndClearedWhenRemoved() {
        start(new Channel("42", 1));
        TextView record = (TextView) editorView(R.id.record_btn);
        record.performClick();
        assertEquals("停止", record.getText().toString());
        // Robolectric's sleep advances its clock, so the recording measures three seconds and
        // audio_len comes out as 3.
        SystemClock.sleep(3000);
        record.performClick();
        idle();
        assertEquals("录音", record.getText().toString());
        assertEquals("comm/up_audio", server.getRequests().get(server.getRequests().size() - 1).params.get("action"));
        assertTrue(form().get("audio_id").matches("\\d+"));
        assertEquals("3", form().get("audio_len"));

        View audio = editorLines().getChildAt(2);
        assertTrue(((TextView) audio).getText().toString().contains("3"));
        // A long press on the recording line removes it and resets the form to no audio with
        // length 0.
        audio.performLongClick();
        assertEquals("", form().get("audio_id"));
        assertEquals("0", form().get("audio_len"));
        assertEquals(-1, editorLines().indexOfChild(audio));
    }

    @Test
    public void pointsComeFromRadioOrKeyboardAndTouchingContentClearsThem() {
        start(new Channel("42", 1));
        RadioButtonFriendlyLayout points = (RadioButtonFriendlyLayout) editorView(R.id.radio_button_layout);
        points.getChildAt(2).performClick();
        assertEquals(10, editor().getCount());
        // The fourth option opens the number keyboard for a custom count instead of fixing one.
        points.getChildAt(3).performClick();
        View keyboard = editorView(R.id.keyboard_view);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Key 1 gives 1 and key 2 gives 12; delete drops the 2, and 5 then gives 15, which becomes
        // both the count and the price.
        points.onKey('1', null);
        points.onKey('2', null);
        points.onKey(Keyboard.KEYCODE_DELETE, null);
        points.onKey('5', null);
        assertEquals(15, editor().getCount());
        assertEquals("15", editor().getPrice());

        View scroll = editorView(R.id.scrollView);
        // The touch point is the scroll view's last pixel row, checked to lie below the content
        // line so that it lands on empty space.
        float blank = scroll.getHeight() - 1;
        assertTrue(blank > editorLines().getChildAt(1).getBottom());
        // A full down and up pair on that blank area clears the selection, hides the keyboard and
        // resets the count to 0.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, blank, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, blank, 0));
        assertFalse(points.hasSelection());
        assertEquals(View.GONE, keyboard.getVisibility());
        assertEquals(0, editor().getCount());
    }

    @Test
    public void rulesLinkOpensHelpPage() {
        start(new Channel("42", 1));
        editorView(R.id.trade_rule_rl).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The help page is built from the started intent to read the URL its web view loads, which
        // carries the channel id and app kind.
        MoreInfoWebViewActivity page = Robolectric.buildActivity(MoreInfoWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://wap.app.example/help.php?act=shoprules&channel_id=42&app_kind=ibuger_lolywsq",
                shadowOf(web).getLastLoadedUrl());
    }
}
