/*
 * Serves as the goods-picking step of a multi-page flow, driven by the host activity as
 * OnStepListener. Once its view exists it asks the host to loadData, the host hands the list back
 * through setItems, and a tap records the item and calls goNext; getName then gives the picked
 * name.
 */
package com.eltevio.dgc.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.dgc.channel.date.TitleFragment;
import com.eltevio.dgc.mvp.model.GoodsResult.GoodsItem;

import ibuger.lolywsq.R;

import java.util.List;

/**
 * The goods page: the goods item picked names the post.
 */
public class ChannelGoodsFragment extends TitleFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Set only when the host activity implements OnStepListener; otherwise it stays null and every
     * call through it is skipped.
     */
    private OnStepListener listener;
    private ListView listView;
    private GoodsItem picked;

    public interface OnStepListener {
        void goNext(Fragment fragment);

        void loadData();
    }

    public static ChannelGoodsFragment newInstance() {
        return new ChannelGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnStepListener) {
            listener = (OnStepListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches a host the fragment has left.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.goods_list);
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.goods_next).setOnClickListener(this);
        // loadData is requested only after listView is found, because setItems needs it; setItems
        // called before onViewCreated would find listView null.
        if (listener != null) {
            listener.loadData();
        }
    }

    public void setItems(List<GoodsItem> items) {
        // ArrayAdapter labels each row with toString, which GoodsItem returns as its name.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, items));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pick is stored before goNext, so the next page can already read it through getName.
        picked = (GoodsItem) parent.getItemAtPosition(position);
        if (listener != null) {
            listener.goNext(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The next button advances even without a pick; getName then returns an empty string.
        if (listener != null) {
            listener.goNext(this);
        }
    }

    @Override
    public String getName() {
        return picked == null ? "" : picked.getName();
    }
}
