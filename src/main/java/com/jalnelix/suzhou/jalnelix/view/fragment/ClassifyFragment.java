/*
 * Shows product categories in a sticky-header expandable list, with a loading spinner until the
 * data arrives. onCreateView inflates and binds the layout, then initData finds the sticky layout
 * and requests every category. On success, each category's image, name and child categories are
 * added to a data provider in response order. The provider is then handed to the layout's wrapper
 * and the spinner is hidden.
 */
package com.jalnelix.suzhou.jalnelix.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.jalnelix.suzhou.library.base.fragment.KappaBaseFragment;
import com.jalnelix.suzhou.library.model.RespondBean;
import com.jalnelix.suzhou.library.network.SuccessCallBack;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.bean.ClassifyBean;
import com.jalnelix.suzhou.jalnelix.network.ClassifyNetWork;
import com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView.ExampleExpandableDataProvider;
import com.jalnelix.suzhou.jalnelix.widget.stickyExpandRecyclerView.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends KappaBaseFragment {

    /**
     * Kept so initData can find the sticky header layout, which has no binding annotation.
     */
    private View mView;
    private ExampleExpandableDataProvider mDataProvider;

    private StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.spin_kit)
    SpinKitView sdvLoad;

    /**
     * Replaced as a whole by the response's category list on success.
     */
    private List<ClassifyBean.Categorys> mListClassify = new ArrayList<>();

    public static ClassifyFragment getInstance() {
        Bundle args = new Bundle();
        ClassifyFragment classifyFragment = new ClassifyFragment();
        classifyFragment.setArguments(args);
        return classifyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    private void initData() {
        mStickyHeaderLayout = (StickyHeaderLayout) mView.findViewById(R.id.sticky_header_layout);
        mDataProvider = new ExampleExpandableDataProvider();
        ClassifyNetWork.QueryAllCategory(new SuccessCallBack<ClassifyBean>() {
            @Override
            public void onSuccess(ClassifyBean response) {
                Log.e("ClassifyResponse", new Gson().toJson(response));
                mListClassify.clear();
                mListClassify = response.getCategorys();
                for (int i = 0; i < mListClassify.size(); i++) {
                    mDataProvider.addClassifyData(mListClassify.get(i).getImage(), mListClassify.get(i).getName(), mListClassify.get(i).getCategorys());
                }
                // The provider is attached only after every category has been added, so the list
                // gets its full data in one step.
                mStickyHeaderLayout.getWrapper().setDataProvider(mDataProvider);
                sdvLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }
}
