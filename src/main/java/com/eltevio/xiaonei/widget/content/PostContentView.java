/*
 * Drives the panel under the post editor: emoji keys built from asset images, the photo button, a
 * one-shot camera capture and a start/stop audio recorder, with results reported to a
 * ResultCallback. Photos and recordings are written to the app cache and uploaded as a multipart
 * part named file through HttpApi, on the schedulers SchedulerUtil supplies. A successful reply
 * passes the server's id on; a failed one shows a toast. The callback must be set before any
 * click, and the editor before a recording finishes, because the upload reply adds an AudioView to
 * it.
 */
package com.eltevio.xiaonei.widget.content;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.HttpApi;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.uploadAudioApi;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.eltevio.xiaonei.widget.content.editview.RichView;

import ibuger.lolywsq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * The content panel under the editor: emoji keys, the photo picker, the camera and the audio
 * recorder. setShowFunction takes a bit mask: 1 emoji, 2 photos, 4 camera, 8 audio.
 */
public class PostContentView extends LinearLayout implements View.OnClickListener {
    /**
     * String resources that hold asset paths of emoji images. Each resource id itself becomes the
     * key's tag and the flag passed to insertEmoji.
     */
    private static final int[] EMOJIS = {R.string.emoji_smile, R.string.emoji_laugh, R.string.emoji_cry};
    /**
     * The order matters: the entry at index i answers to bit 1 << i of setShowFunction's mask.
     */
    private static final int[] FUNCTIONS = {R.id.emoji_btn, R.id.photo_btn, R.id.camera_btn, R.id.record_btn};

    private ResultCallback callback;
    private RichSrcollVIew editor;
    /**
     * Non-null exactly while a recording runs, which is how onClick chooses between start and
     * stop.
     */
    private MediaRecorder recorder;
    /**
     * The last recorded file. It is kept after upload until clearContent deletes it.
     */
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not change the measured length.
     */
    private long recordStart;
    /**
     * The error handler both uploads share; it shows the exception message as a toast.
     */
    private final Action1<Throwable> showError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    public interface ResultCallback {
        void insertEmoji(int emojiflag);

        void openPhotoPicker();

        void insertImage(File file, String imageId);

        void setAudio(String filename, String audioId, long audioLength);

        void clearAudio();

        void onAudioRecordStart();

        void setRecording(boolean recording);

        void onAudioRecordStop();
    }

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_post_content, this);
        LinearLayout panel = (LinearLayout) findViewById(R.id.emoji_panel);
        for (int emoji : EMOJIS) {
            ImageButton key = new ImageButton(context);
            String path = context.getString(emoji);
            try {
                key.setImageDrawable(Drawable.createFromStream(context.getAssets().open(path), path));
            } catch (IOException e) {
                // A missing emoji asset makes view construction fail instead of leaving a blank
                // key.
                throw new IllegalStateException(e);
            }
            // onClick uses the tag to tell emoji keys from the function buttons, which have none.
            key.setTag(emoji);
            key.setOnClickListener(this);
            panel.addView(key);
        }
        ImageButton delete = new ImageButton(context);
        delete.setImageResource(R.drawable.del_emoji);
        // The delete key is tagged with its drawable id, so it also reaches insertEmoji, with
        // R.drawable.del_emoji as the flag.
        delete.setTag(R.drawable.del_emoji);
        delete.setOnClickListener(this);
        panel.addView(delete);
        for (int function : FUNCTIONS) {
            findViewById(function).setOnClickListener(this);
        }
    }

    public void setShowFunction(int mask) {
        for (int i = 0; i < FUNCTIONS.length; i++) {
            // For example, mask 5 (binary 0101) shows the emoji and camera buttons and hides the
            // photo and audio buttons.
            findViewById(FUNCTIONS[i]).setVisibility((mask & (1 << i)) != 0 ? VISIBLE : GONE);
        }
    }

    public void setResultCallBack(ResultCallback callback) {
        this.callback = callback;
    }

    public void setEditor(RichSrcollVIew editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Any tagged view is an emoji or delete key; untagged views are dispatched by id below.
        if (v.getTag() != null) {
            callback.insertEmoji((Integer) v.getTag());
            return;
        }
        switch (v.getId()) {
            case R.id.emoji_btn:
                View panel = findViewById(R.id.emoji_panel);
                panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.photo_btn:
                callback.openPhotoPicker();
                break;
            case R.id.camera_btn:
                takePicture();
                break;
            case R.id.record_btn:
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
        }
    }

    /**
     * Takes one picture with the back camera into the app's cache, uploads it and hands it to
     * insertImage with the id of the reply.
     */
    private void takePicture() {
        Camera camera = Camera.open();
        try {
            // A throwaway SurfaceTexture serves as the preview target, because the camera must be
            // previewing before takePicture.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            // On failure the camera is released, so a later attempt can open it again.
            camera.release();
            return;
        }
        camera.startPreview();
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The camera is released as soon as the JPEG bytes arrive, since nothing else is
                // taken with it.
                camera.release();
                // The millisecond timestamp in the name keeps successive shots apart.
                final File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    // If the write fails, the method stops here and nothing is uploaded.
                    return;
                }
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                HttpApi.getApiService().uploadImage(MultipartBody.Part.createFormData("file", file.getName(), body))
                        .compose(SchedulerUtil.<CommUpImgApi>applySchedulers())
                        .subscribe(new Action1<CommUpImgApi>() {
                            @Override
                            public void call(CommUpImgApi result) {
                                // The reply's isRet flag decides between showing its msg and
                                // inserting the image with its id; transport errors go to
                                // showError instead.
                                if (!result.isRet()) {
                                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                callback.insertImage(file, result.getId());
                            }
                        }, showError);
            }
        });
    }

    private void startRecord() {
        recorder = new MediaRecorder();
        try {
            // createTempFile adds a unique part between prefix and suffix, so one recording never
            // overwrites another.
            audioFile = File.createTempFile("record_", ".amr", getContext().getCacheDir());
            // MediaRecorder needs the source, then the format, then the encoder and output file to
            // be set in this order before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
        } catch (IOException e) {
            // After a failure the recorder is released and set back to null, so the next click
            // tries a fresh start rather than a stop.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        recorder.start();
        // Timing starts only after start() returns, so setup time is not counted.
        recordStart = SystemClock.elapsedRealtime();
        ((Button) findViewById(R.id.record_btn)).setText("停止");
        callback.onAudioRecordStart();
        callback.setRecording(true);
    }

    /**
     * Stops the recording and uploads it; its id and length in seconds reach setAudio, and it
     * shows in the editor.
     */
    private void stopRecord() {
        recorder.stop();
        recorder.release();
        recorder = null;
        // Integer division drops the remainder, so 2900 ms of recording reports 2 seconds.
        final long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        ((Button) findViewById(R.id.record_btn)).setText("录音");
        callback.setRecording(false);
        callback.onAudioRecordStop();
        // Copied into a final local so the upload callback keeps this file even if a later
        // recording replaces audioFile.
        final File file = audioFile;
        RequestBody body = RequestBody.create(MediaType.parse("audio/amr"), file);
        HttpApi.getApiService().uploadAudio(MultipartBody.Part.createFormData("file", file.getName(), body))
                .compose(SchedulerUtil.<uploadAudioApi>applySchedulers())
                .subscribe(new Action1<uploadAudioApi>() {
                    @Override
                    public void call(uploadAudioApi result) {
                        if (!result.isRet()) {
                            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On success the callback gets the file name, the server id and the whole
                        // seconds, and the editor then gains an AudioView after its focused text.
                        callback.setAudio(file.getName(), result.getId(), seconds);
                        editor.addRichView(new AudioView(getContext(), seconds));
                    }
                }, showError);
    }

    /**
     * Drops the recorded audio.
     */
    public void clearContent() {
        // Deletes only the local file. The uploaded copy and any AudioView already in the editor
        // are left as they are.
        if (audioFile != null) {
            audioFile.delete();
            audioFile = null;
        }
        // Called even when there was no file.
        callback.clearAudio();
    }

    /**
     * The recorded audio in the editor.
     */
    static class AudioView extends TextView implements RichView {
        AudioView(Context context, long seconds) {
            super(context);
            // The label ends in the whole seconds followed by a double-quote mark; 12 seconds, for
            // example, ends in 12".
            setText("语音 " + seconds + "\"");
        }

        @Override
        public ViewType getViewType() {
            return ViewType.CONTENT;
        }
    }
}
