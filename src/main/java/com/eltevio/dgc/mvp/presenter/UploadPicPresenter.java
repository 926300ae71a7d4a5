/*
 * Uploads one image file as a multipart part and reports progress, success or failure to an
 * UploadCallback on the main thread. upload builds the body, can wrap it in ProgressBody, and runs
 * the Retrofit call on the io scheduler with retries; every callback goes through the one
 * main-looper Handler.
 */
package com.eltevio.dgc.mvp.presenter;

import android.content.Context;
import android.os.Handler;

import com.eltevio.api.HttpApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.mvp.view.UploadCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads one image through ApiService.uploadImage and reports to its callback on the main thread.
 */
public class UploadPicPresenter {
    /**
     * Built on the context's main looper, so each posted Runnable runs on the UI thread in the
     * order it was posted.
     */
    private final Handler mainHandler;
    private final UploadCallback callback;

    public UploadPicPresenter(Context context, UploadCallback callback) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    /**
     * Sends the image under name. With showProgress the percent sent so far reaches
     * onUploadProgress; retryCount more tries are made before onUploadFailed.
     */
    public void upload(final String path, String name, boolean showProgress, int retryCount) {
        // RequestBody.create(MediaType, File) opens the file only when the body is written, so a
        // missing path shows up as a failed request.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), new File(path));
        if (showProgress) {
            body = new ProgressBody(body);
        }
        // Progress and result reach the main thread through one handler, so the result comes last.
        HttpApi.getApiService().uploadImage(MultipartBody.Part.createFormData("file", name, body))
                .retry(retryCount)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CommUpImgApi>() {
                    @Override
                    public void call(final CommUpImgApi result) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A reply with ret false still counts as a failure and passes on
                                // the server's msg.
                                if (result.isRet()) {
                                    callback.onUploadSuccess(result.getId(), path);
                                } else {
                                    callback.onUploadFailed(path, result.getMsg());
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadFailed(path, e.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Counts the bytes written and posts the percent to the main thread.
     */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Delegates, so OkHttp sees the same length as the wrapped body.
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            // The buffer in front of the counting sink passes bytes down in chunks, so progress
            // advances per chunk, not per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                // Fresh for each writeTo call, so a retried upload counts from zero.
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Integer percent from long arithmetic: with total 250,000 and written 8,192
                    // it is 819,200 / 250,000 = 3, so "3%"; kept in a final local because written
                    // changes before the Runnable runs.
                    final String percent = written * 100 / total + "%";
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadProgress(percent);
                        }
                    });
                }
            });
            body.writeTo(counting);
            // Without this flush the bytes still held in the outer buffer would never reach sink,
            // and the last percent would not be posted.
            counting.flush();
        }
    }
}
