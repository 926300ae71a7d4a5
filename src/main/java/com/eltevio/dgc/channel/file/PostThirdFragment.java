/*
 * Builds the posting form page. A RichSrcollVIew holds the title, content and images, and a
 * PostContentView panel feeds emoji, photo picker, image and audio callbacks into it. A
 * RadioButtonFriendlyLayout with its own keyboard sets the download points. Taps on next and
 * previous are forwarded to the host activity through PublicSectionCallback, which reads
 * getFormData, getPrice and getCount at publish time. Each image chosen from the picker starts its
 * own upload. imageViews and uploadPresenters, keyed by image path, are shared with
 * UploadCallbackImpl and RetryUploadListener until that upload succeeds.
 */
package com.eltevio.dgc.channel.file;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.channel.business.BusinessFragment;
import com.eltevio.dgc.fragment.publicsection.PublicSectionCallback;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.xiaonei.widget.RadioButtonFriendlyLayout;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.eltevio.xiaonei.widget.content.editview.RichView;

import ibuger.lolywsq.R;
import ibuger.util.FileNameUtil;
import ibuger.widget.CommEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostThirdFragment extends BusinessFragment implements View.OnClickListener, View.OnTouchListener, PostContentView.ResultCallback, RichSrcollVIew.ContentClickCallback {

    private RichSrcollVIew scrollView;
    private PostContentView contentView;

    /**
     * Set by setAudio and emptied by clearAudio; stays null until audio is set.
     */
    private String audioId;
    private long audioLength;
    private PublicSectionCallback listener;

    /**
     * Holds the presenter that addImage created most recently.
     */
    private UploadPicPresenter uploadPresenter;

    /**
     * Maps image path to view for uploads that are running or have failed. Adding the same path
     * twice replaces the entry, so later callbacks for that path update the newer view.
     */
    Map<String, RichImageView> imageViews = new HashMap<>();
    /**
     * Uses the same keys as imageViews, so a retry can reuse the presenter that first uploaded the
     * path.
     */
    Map<String, UploadPicPresenter> uploadPresenters = new HashMap<>();
    RadioButtonFriendlyLayout radioLayout;

    private String channelId; //频道ID

    /**
     * Passes the id through the arguments Bundle, which the framework restores with the fragment,
     * so onCreate can read it back after recreation.
     */
    public static PostThirdFragment newInstance(String channelId) {
        PostThirdFragment fragment = new PostThirdFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_channel_post_third, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.trade_rule_rl).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.tv_pre).setOnClickListener(this);

        radioLayout = (RadioButtonFriendlyLayout) view.findViewById(R.id.radio_button_layout);
        KeyboardView keyboardView = (KeyboardView) view.findViewById(R.id.keyboard_view);
        radioLayout.setKeyboardView(keyboardView);

        TextView textView = (TextView) view.findViewById(R.id.trade_hint_tv);
        textView.setText("设置下载积分");

        contentView = (PostContentView) view.findViewById(R.id.posted_group_widget);
        contentView.setShowFunction(15);
        contentView.setResultCallBack(this);

        scrollView = (RichSrcollVIew) view.findViewById(R.id.scrollView);
        scrollView.setOnClickListener(this);
        scrollView.setOnContentClickCallBackListener(this);
        scrollView.init();
        scrollView.setPostContentView(contentView);

        // Lets a tap on the content area close the points keyboard and clear the points selection.
        scrollView.getChildAt(0).setOnTouchListener(new PostThirdTouchListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the callback; otherwise the next and
        // previous taps do nothing.
        if (context instanceof PublicSectionCallback) {
            listener = (PublicSectionCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so taps never call into an activity that is gone.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // This is the last page, so next publishes; previous steps back, and the rules row opens
        // the channel's shop rules page in a web view with an empty title.
        switch (v.getId()) {
            case R.id.tv_next:
                if (listener != null) {
                    listener.publish();
                }
                break;
            case R.id.tv_pre:
                if (listener != null) {
                    listener.goPrevious(this);
                }
                break;
            case R.id.trade_rule_rl:
                Intent intent = new Intent();
                intent.setClass(getActivity(), MoreInfoWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("load_url", "http://wap.app.example/help.php?act=shoprules&channel_id=" + channelId + "&app_kind=" + getString(R.string.ibg_kind));
                bundle.putString("title", "");
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public HashMap<String, String> getFormData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", scrollView.getTitle());
        data.put("content", scrollView.getContent());
        data.put("audio_id", audioId);
        data.put("audio_len", String.valueOf(audioLength));
        return data;
    }

    /**
     * The download points set in the radio layout.
     */
    @Override
    public String getPrice() {
        // Gives the same number as getCount, as a string, so 20 points gives "20".
        return String.valueOf(radioLayout.getPoints());
    }

    @Override
    public int getCount() {
        return radioLayout.getPoints();
    }

    //有选中项时清除选中并返回true
    public boolean clearSelection() {
        // Called both on back press and when the content is touched, so the first back press only
        // clears a selected option.
        boolean selected = radioLayout.hasSelection();
        if (selected){
            radioLayout.clearSelection();
        }

        return selected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false in every case, so the touch carries on to other handlers.
        switch (v.getId()) {
            case R.id.scrollView:
                break;
        }
        return false;
    }

    @Override
    public void insertEmoji(int emojiflag) {
        // The delete emoji works as backspace. Any other emoji resource string is reduced to its
        // file name without ".png" and inserted in brackets: "emoji/smile.png" becomes "[smile]".
        CommEditText editText = (CommEditText) scrollView.getCurFousEditText();
        if (emojiflag == R.drawable.del_emoji)
            editText.backspace();
        else {
            String fileName = getResources().getString(emojiflag);
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1).replace(".png", "");
            editText.insertText("[" + fileName + "]");
        }
    }

    @Override
    public void openPhotoPicker() {
        // Sends the current image count so the picker knows how many are already added. Request
        // code 2 is matched in onActivityResult.
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddPhotosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("have_add_image_count", scrollView.getImageCount());
        startActivityForResult(intent, 2);
    }

    @Override
    public void insertImage(File file, String imageId) {
        // Caps the content at 50 images; once 50 are present, it shows the limit message and
        // inserts nothing.
        if (scrollView.getImageCount() >= 50) {
            Toast.makeText(getActivity(),
                    String.format(getString(
                            R.string.xn_image_limit), "50"), Toast.LENGTH_SHORT).show();
        } else {
            RichImageView view = new RichImageView(getActivity());
            view.setEditImageView(file.getAbsolutePath());
            scrollView.addRichView(view);
            view.setUploadStatus(false, imageId);
        }
    }

    @Override
    public void setAudio(String filename, String audioId, long audioLength) {
        this.audioId = audioId;
        this.audioLength = audioLength;
    }

    @Override
    public void clearAudio() {
        // Resets to an empty audio id and 0 length.
        audioId = "";
        audioLength = 0;
    }

    @Override
    public void onAudioRecordStart() {

    }

    @Override
    public void setRecording(boolean recording) {

    }

    @Override
    public void onAudioRecordStop() {

    }

    @Override
    public void onContentViewRemoved(RichView view) {
        // Removing the content view also clears the content panel.
        if (view.getViewType() == RichView.ViewType.CONTENT) {
            contentView.clearContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2 with result code 99 and data is handled. An empty or missing photo list
        // shows a hint, and otherwise each path is added in order.
        if (requestCode == 2) {
            if (resultCode == 99 && data != null) {
                List<PhotoItem> photos = (List) data.getSerializableExtra("chosen_photos_data");
                if (photos != null && photos.size() > 0) {
                    int count = photos.size();
                    for (int i = 0; i < count; i++) {
                        addImage(photos.get(i).getPath());
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns null, and adds no view, for an empty path or when memory is low.
     */
    private RichImageView addImage(final String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // Estimates the heap still available as max minus allocated plus free inside the
            // allocation. For example, 256 MB max, 200 MB allocated and 10 MB free gives 66 MB;
            // anything under 2097152 bytes (2 MB) is refused.
            long free_mem = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
            if (free_mem < 2097152) {
                Toast.makeText(getActivity(), R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
                return null;
            }
            RichImageView view = new RichImageView(getActivity());
            // The view is registered before the upload starts, so the first progress callback can
            // find it.
            imageViews.put(imagePath, view);
            view.setEditImageView(imagePath);
            scrollView.addRichView(view);
            uploadPresenter = new UploadPicPresenter(getActivity(), new UploadCallbackImpl(this, imagePath));
            uploadPresenters.put(imagePath, uploadPresenter);
            // Builds the name from the file name's hashCode, which may be negative, so the same
            // file name always gives the same upload name; RetryUploadListener rebuilds it the
            // same way.
            String filename = "post_" + FileNameUtil.getFileName(imagePath).hashCode();
            uploadPresenter.upload(imagePath, filename, true, 0);
            return view;
        }
        return null;
    }
}
