/*
 * Hosts a two-page posting flow in a SlideControlViewPager: a goods list page and a
 * PostThirdFragment form page that gets the channel id. initViews reads the channel from the
 * intent and builds the views that setupFragments then fills, so both depend on that order. The
 * pages call back through goPrevious, goNext and publish. publish gathers form data, validates it
 * and sends it through HttpApi. PostStartAction and PostResultSubscriber then share the publishing
 * flag and loadingDialog with this activity to guard against double submits and to report the
 * result.
 */
package com.eltevio.dgc.channel.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.api.HttpApi;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.adapter.pager.ChannelPagerAdapter;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.business.BusinessFragment;
import com.eltevio.dgc.channel.date.ContentFragment;
import com.eltevio.dgc.channel.date.TitleFragment;
import com.eltevio.dgc.channel.date.widget.FriendlyCustomTitleLayout;
import com.eltevio.dgc.fragment.goods.ChannelGoodsFragment;
import com.eltevio.dgc.fragment.publicsection.PublicSectionCallback;
import com.eltevio.dgc.mvp.model.GoodsResult.GoodsItem;
import com.eltevio.dgc.mvp.view.PostView;
import com.eltevio.dgc.mvp.presenter.PostPresenter;
import com.eltevio.dgc.util.data.DeviceParams;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.widget.SlideControlViewPager;
import com.eltevio.dgc.widget.common.CommonDialog.AlertDialogBuilder;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.LogUtil;

import ibuger.lolywsq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostFileActivity extends BaseFragmentActivity implements ChannelGoodsFragment.OnStepListener, PublicSectionCallback, PostView {
    /**
     * Set true by PostStartAction when the request is subscribed, and reset by
     * PostResultSubscriber on completion or error; while it is true, publish sends nothing.
     */
    protected boolean publishing = false; //是否正在发布
    private FriendlyCustomTitleLayout titleLayout; //自定义标题
    private SlideControlViewPager viewPager; //滑动页面
    /**
     * Package-visible so PostResultSubscriber can read the channel id; it is null when the intent
     * lacks the "pindao_info" extra.
     */
    Channel channel; //频道信息
    /**
     * Shown by PostStartAction, then dismissed or switched to an error by PostResultSubscriber.
     */
    LoadingDialog loadingDialog;
    private ArrayList<Fragment> fragments;
    private ChannelPagerAdapter<Fragment> pagerAdapter;
    private float rate;
    private PostPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.xn_title_bg_color));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_post_date);
    }

    @Override
    protected void initViews() {
        titleLayout = (FriendlyCustomTitleLayout) findViewById(R.id.custom_title_layout);
        viewPager = (SlideControlViewPager) findViewById(R.id.vp_viewpager);
        // A limit of 3 is above the two pages here, so both pages stay alive and the form keeps
        // its state when the user pages back and forth.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setSlideStop(true);

        titleLayout.getLeftBtn().setOnClickListener(new ExitConfirmListener(this));

        // May be null; setupFragments and validateInput both check for that.
        this.channel = getIntent().getParcelableExtra("pindao_info");
        this.rate = getIntent().getFloatExtra("rate", 0f);
        this.loadingDialog = new LoadingDialog(this);
        this.presenter = new PostPresenter(this);
    }

    @Override
    protected void setupFragments() {
        // Without a channel no pages are built, and fragments and pagerAdapter stay null.
        if (channel == null) {
            Toast.makeText(this, "频道信息错误", Toast.LENGTH_SHORT).show();
            return;
        }

        titleLayout.setTitle(getString(R.string.oc_send_goods_service));
        fragments = new ArrayList<>();
        // Page 0 is the goods list and page 1 is the form; goPrevious, goNext, publish and
        // onBackPressed all rely on these positions.
        fragments.add(ChannelGoodsFragment.newInstance());
        fragments.add(PostThirdFragment.newInstance(channel.getId()));
        pagerAdapter = new ChannelPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Needs a non-null channel.
     */
    public int getChannelStatus() {
        return channel.getK_status();
    }

    @Override
    public void goPrevious(Fragment fragment) {
        // indexOf gives -1 for a fragment that isn't listed. Moving back only happens from
        // position 1 or later, for example from 1 to 0.
        int position = fragments.indexOf(fragment);
        if (position > 0) {
            showPage(position - 1);
        }
    }

    @Override
    public void goNext(Fragment fragment) {
        // Any listed page moves forward by one, for example from 0 to 1.
        int position = fragments.indexOf(fragment);
        if (position > -1) {
            showPage(position + 1);
        }
    }

    //发布
    @Override
    public void publish() {
        // Reads the page title from page 0 and the form map from page 1. The map keys are the ones
        // PostThirdFragment.getFormData fills.
        String title = ((TitleFragment) fragments.get(0)).getName();
        HashMap<String, String> contentData = ((ContentFragment) fragments.get(1)).getFormData(); //组装表单数据
        String subject = contentData.get("title");
        String content = contentData.get("content");
        String audioId = contentData.get("audio_id");

        // A missing or non-numeric "audio_len" leaves the length at 0 instead of failing the
        // publish.
        long audioTimeLength = 0;
        try {
            audioTimeLength = Long.parseLong(contentData.get("audio_len"));
        } catch (Exception e) {
        }

        // Price and count come from the same points value on page 1: 20 points gives the price
        // "20" and a count of 20.
        String price = ((BusinessFragment) fragments.get(1)).getPrice();
        int downloadCoin = ((BusinessFragment) fragments.get(1)).getCount();

        if (validateInput(subject, content, price, title, downloadCoin)) {
            // Skips the submit while an earlier request is still in flight, so repeated taps on
            // publish send only one post.
            if (!publishing) //正在发布，那么就跳过此处发布行为
                submitPost(subject, content, price, title, audioId, audioTimeLength, downloadCoin);
        }
    }

    /**
     * Checks run in order, and only the first failure is shown: empty subject, empty content,
     * missing channel, then a count of zero or less. price and title pass unchecked.
     */
    private boolean validateInput(String subject, String content, String price, String title, int downloadCoin) {
        if (TextUtils.isEmpty(subject)) {
            showMessage("标题为空");
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            showMessage("内容为空");
            return false;
        }

        if (channel == null) {
            showMessage("频道信息为空");
            return false;
        }

        if (downloadCoin <= 0) {
            showMessage("购买数量填写不正确");
            return false;
        }
        return true;
    }


    /**
     * Sends the post for the current uid and channel, with the remaining literal arguments passed
     * exactly as written. The call runs on the schedulers from SchedulerUtil and is bound until
     * DESTROY, so a destroyed activity gets no callbacks. doOnSubscribe shows the dialog and sets
     * publishing before the request starts.
     */
    private void submitPost(String subject, String content, String price, String title, String audioId, long audioTimeLength, int downloadCoin) {
        HttpApi.getService().newPostPlus(DeviceParams.getInstance().getUid(),
                subject, content,
                channel.getId(),
                "0",
                "0",
                null,
                "0",
                audioId,
                "audio",
                audioTimeLength,
                "no",
                "",
                price,
                title,
                downloadCoin)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe(new PostStartAction(this))
                .subscribe(new PostResultSubscriber(this, subject, content));
    }

    private void showPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Only request code 77 with RESULT_OK and a non-null "file" extra moves the user on to the
     * form page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            AccessoryFile file = data.getParcelableExtra("file");
            if (file != null) {
                onFileChosen(file);
            }
        }
    }

    private void onFileChosen(AccessoryFile file) {
        showPage(1);
        LogUtil.debug("xuanze =======" + file.toString());
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showItems(List<GoodsItem> result) {
        ((ChannelGoodsFragment) fragments.get(0)).setItems(result);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, "出错," + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        Fragment f = fragments != null ? fragments.get(1) : null;
        if (f instanceof PostThirdFragment) {
            if (!((PostThirdFragment) f).clearSelection()) {
                new AlertDialogBuilder(this)
                        .setTitle("提示")
                        .setMessage("确认退出？")
                        .setPositiveButton("确定", new FinishClickListener(this))
                        .show(getSupportFragmentManager());
            }
        } else {
            super.onBackPressed();
        }
    }
}
