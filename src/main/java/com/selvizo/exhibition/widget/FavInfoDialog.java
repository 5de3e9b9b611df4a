/*
 * Lets the user toggle the collected state of a list of items and reports each change at once to a
 * FavInfoConfirmListener. The constructor turns the Map entries of a raw list into FavInfoVo rows.
 * The rows are saved to and restored from instance state, so a rebuilt dialog shows the same rows;
 * it gets its listener from the host activity in onAttach. Tapping a row flips its flag and calls
 * favConfirm or unFavConfirm with the row id. The cancel area and the back key both call isFav
 * with whether any row is collected, then dismiss.
 */
package com.selvizo.exhibition.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selvizo.exhibition.R;
import com.selvizo.exhibition.adapter.FavInfoAdapter;
import com.selvizo.exhibition.bean.FavInfoVo;
import com.selvizo.exhibition.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavInfoDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mLayout;
    private RecyclerView rvData;
    private FavInfoAdapter favInfoAdapter;
    /**
     * Read by the row, cancel and back handlers. It is replaced as a whole when onCreate restores
     * a saved state.
     */
    private List<FavInfoVo> dataList = new ArrayList<>();
    private FavInfoConfirmListener confirmListener;
    private RelativeLayout layCancel;
    private RelativeLayout laySure;


    @SuppressLint("ValidFragment")
    public FavInfoDialog(List<?> info, FavInfoConfirmListener confirmListener) {
        for (int i = 0; i < info.size(); i++) {
            // Entries that are not Maps are skipped, so dataList can be shorter than info and its
            // positions may differ from the raw list's.
            if (info.get(i) instanceof Map) {
                String isCollect = "";
                String itemName = "";
                String itemId = "";
                // A missing or null key leaves an empty string. For example, an entry without
                // is_collect gets "", which is not "0", so that row starts as collected.
                if (((Map<String, Object>) info.get(i)).get("is_collect") != null) {
                    isCollect = ((Map<String, Object>) info.get(i)).get("is_collect").toString();
                }
                if (((Map<String, Object>) info.get(i)).get("name") != null) {
                    itemName = ((Map<String, Object>) info.get(i)).get("name").toString();
                }
                if (((Map<String, Object>) info.get(i)).get("_id") != null) {
                    itemId = ((Map<String, Object>) info.get(i)).get("_id").toString();
                }
                FavInfoVo vo = new FavInfoVo();
                vo.setId(itemId);
                vo.setName(itemName);
                // Only the exact string "0" means not collected. "1", "", "false", or a Double
                // zero that prints as "0.0" all count as collected.
                vo.setCollected(!isCollect.equals("0"));
                dataList.add(vo);
            }
        }
        this.confirmListener = confirmListener;
    }

    /** Used by the fragment manager when it rebuilds the dialog after the activity is recreated. */
    public FavInfoDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A rebuilt dialog reports to its host activity.
        if (confirmListener == null) confirmListener = (FavInfoConfirmListener) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the rows with their current, possibly toggled, flags, so a restored dialog shows
        // the latest state rather than the constructor's input.
        outState.putSerializable("dataList", new ArrayList<>(dataList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt dialog comes from the empty constructor with no rows, so this restore is its
        // only source of data. It replaces the whole list.
        if (savedInstanceState != null) dataList = (List<FavInfoVo>) savedInstanceState.getSerializable("dataList");
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sends dialog key events to onKey below, so the back key reports the aggregate before
        // closing.
        getDialog().setOnKeyListener(this);
        mLayout = inflater.inflate(R.layout.favdata_dialog, container);
        rvData = mLayout.findViewById(R.id.rv_data);
        layCancel = mLayout.findViewById(R.id.lay_cancel);
        laySure = mLayout.findViewById(R.id.lay_sure);
        ArmsUtils.Companion.configRecyclerView(rvData, ArmsUtils.Companion.generateLayoutmanager(getActivity(), RecyclerView.VERTICAL));

        favInfoAdapter = new FavInfoAdapter(R.layout.item_favinfo, dataList);
        rvData.setAdapter(favInfoAdapter);
        favInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes dataList directly, because the adapter was built
                // from this same list in the same order.
                FavInfoVo itemVo = dataList.get(position);
                itemVo.setCollected(!itemVo.isCollected());
                favInfoAdapter.notifyItemChanged(position);
                // The flag after the flip decides the call. A row going from uncollected to
                // collected calls favConfirm; the reverse calls unFavConfirm. Each call passes the
                // row id, which may be empty.
                if (itemVo.isCollected()) {
                    confirmListener.favConfirm(itemVo.getId());
                } else {
                    confirmListener.unFavConfirm(itemVo.getId());
                }
            }
        });
        layCancel.setOnClickListener(new View.OnClickListener() {
            boolean anyCollected = false;

            @Override
            public void onClick(View view) {
                FavInfoVo vo;
                // Scans every row. For example, flags [false, true, false] set anyCollected to
                // true, and an empty list leaves it false.
                for (int i = 0; i < dataList.size(); i++) {
                    vo = dataList.get(i);

                    if (vo.isCollected()) {
                        anyCollected = true;
                    }
                }
                confirmListener.isFav(anyCollected);
                dismiss();
            }
        });
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(R.color.alpha70_black));
        return mLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Replaces the background set in onCreateView with a transparent one, so only the inflated
        // layout shows behind the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Match-parent width and height make the dialog window cover the whole screen, whatever
        // size the theme gives a dialog.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FavInfoVo vo;
            // Same aggregate as the cancel area, but computed from a fresh false on each call.
            boolean anyCollected = false;
            for (int i = 0; i < dataList.size(); i++) {
                vo = dataList.get(i);
                if (vo.isCollected()) {
                    anyCollected = true;
                }
            }
            confirmListener.isFav(anyCollected);
            dismiss();
            return true;
        } else {
            // Other keys return false, so the dialog handles them as usual.
            return false;
        }
    }


    /**
     * isFav receives the aggregate when the dialog closes; favConfirm and unFavConfirm fire once
     * per row tap.
     */
    public interface FavInfoConfirmListener {
        void isFav(boolean isTure);

        void favConfirm(String itemId);

        void unFavConfirm(String itemId);
    }
}
