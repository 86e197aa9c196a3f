/*
 * Shows a shopping cart filled with ten sample items, where items can be ticked and the ticked
 * ones deleted after a confirm dialog. onCreate builds the list and adapter, switches the adapter
 * into edit mode and registers this activity for item taps and for the delete and select-all
 * buttons. Item taps and select-all update each item's select flag, the count index and the name
 * list mStringList. setBtnBackground turns that count into the delete button's look and enabled
 * state. The adapter must exist before updataEditMode and initListener use it, which is why
 * initData runs first in onCreate.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelix.suzhou.library.base.activity.KappaBaseActivity;
import com.jalnelix.suzhou.library.widget.DividerItemDecoration;
import com.jalnelix.suzhou.jalnelix.R;
import com.jalnelix.suzhou.jalnelix.adapter.ShoppingTrolleyAdapter;
import com.jalnelix.suzhou.jalnelix.bean.ShoppingTrolleyBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTrolleyActivity extends KappaBaseActivity implements ShoppingTrolleyAdapter.OnItemClickListener {

    private static final int EDIT_MODE_CHECK = 0;     //编辑模式为：选择
    private static final int EDIT_MODE_EDIT = 1;      //编辑模式为：编辑
    private ShoppingTrolleyAdapter mAdapter;     //Recyclerview适配器
    private LinearLayoutManager mLinearLayoutManager;   //线性布局管理器
    /**
     * Has to equal the number of items whose select flag is true, because the select-all label and
     * the delete button are both driven from it.
     */
    private int index = 0;                              //已选中的条目数
    /**
     * Names of the selected products; select-all rebuilds it, and single taps add or remove one
     * name.
     */
    List<String> mStringList = new ArrayList<>();

    @BindView(R.id.select_all)
    TextView mSelectAll;

    @BindView(R.id.rv_shopping_trolley)
    RecyclerView mShoppingTrolleyList;                  //购物车列表

    @BindView(R.id.btn_delete)
    Button mBtnDelete;                       //底部的删除按钮

    private List<ShoppingTrolleyBean> mList = new ArrayList<>();               //购物车商品列表
    /**
     * Starts at check mode, but onCreate calls updataEditMode once, so the screen opens in edit
     * mode with editorStatus true.
     */
    private int mEditMode = EDIT_MODE_CHECK;  //编辑模式：编辑/选择
    /**
     * Whether the select-all text currently offers to cancel, so the next tap on it knows which
     * way to toggle.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);
        ButterKnife.bind(this);
        showBackBtn();
        initData();
        updataEditMode();
        initListener();
    }

    private void initData() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mShoppingTrolleyList.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecorationHeader = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        //通过drawable设置分割线
        itemDecorationHeader.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        mShoppingTrolleyList.addItemDecoration(itemDecorationHeader);
        ShoppingTrolleyBean shoppingTrolleyBean = null;
        //测试数据
        for (int i = 0; i < 10; i++) {
            shoppingTrolleyBean = new ShoppingTrolleyBean();
            shoppingTrolleyBean.setProductId(i + "");
            shoppingTrolleyBean.setProductName("商品" + i);
            mList.add(shoppingTrolleyBean);
        }
        mAdapter = new ShoppingTrolleyAdapter(this, mList, false);
        mShoppingTrolleyList.setAdapter(mAdapter);

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
    }

    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        // The first tap marks every item selected and sets index to the list size, which is 10 for
        // the sample data; the next tap unselects all and sets index back to 0.
        if (!isSelectAll) {
            mStringList.clear();
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelect(true);
            }
            index = mAdapter.getDataList().size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            isSelectAll = true;
            // The names are read from mList rather than the adapter's list, after the name list
            // was cleared at the start of this branch.
            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(mList.get(i).getProductName());
            }
            Log.e("SelectAll", String.valueOf(mStringList.toString()));
        } else {
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelect(false);
            }
            mStringList.clear();
            index = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            isSelectAll = false;
        }
        // One full refresh redraws every check mark; then setBtnBackground applies the new count.
        mAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    //设置删除按钮的背景色
    private void setBtnBackground(int index) {
        // Any nonzero count enables the button with the active background and white text; zero
        // disables it with the inactive background and gray text.
        if (index != 0) {
            mBtnDelete.setBackgroundResource(R.drawable.button_shape);
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.WHITE);
        } else {
            mBtnDelete.setBackgroundResource(R.drawable.button_noclickable_shape);
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    //删除已选中的条目
    private void deleteSelected() {
        // With nothing selected, no dialog appears and the button is only disabled.
        if (index == 0) {
            mBtnDelete.setEnabled(false);
        } else {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            // The custom layout is put on the window after show, and its three views are then
            // looked up there; if the window or any view is missing, the method returns with the
            // dialog shown and no button wired.
            if (builder.getWindow() == null) {
                return;
            }
            builder.getWindow().setContentView(R.layout.pop_user);
            TextView msg = (TextView) builder.findViewById(R.id.tv_msg);
            Button cancle = (Button) builder.findViewById(R.id.btn_cancle);
            Button sure = (Button) builder.findViewById(R.id.btn_sure);
            if (msg == null || cancle == null || sure == null) {
                return;
            }
            // Singular wording for one item; otherwise the count goes into the message, e.g. three
            // items gives the plural text with 3.
            if (index == 1) {
                msg.setText("删除后不可恢复，是否删除该条目？");
            } else {
                msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
            }
            //取消按钮：关闭对话框
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            //确定按钮：删除所有选中的条目
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStringList.clear();
                    // Walks from the end so a removal only shifts positions already visited; with
                    // 10 items where items 2 and 5 are selected, it checks 9 down to 0 and removes
                    // 5 and then 2 without skipping any.
                    for (int i = mAdapter.getDataList().size(); i > 0; i--) {
                        ShoppingTrolleyBean item = mAdapter.getDataList().get(i - 1);
                        if (item.isSelect()) {
                            mAdapter.getDataList().remove(item);
                            index--;
                        }
                    }
                    // After the loop every selected item is gone, so the count is reset to zero
                    // and the button is greyed out.
                    index = 0;
                    setBtnBackground(index);
                    // If the cart is now empty, the select-all flag and its label are reset too;
                    // otherwise they keep their current values.
                    if (mAdapter.getDataList().size() == 0) {
                        clearAll();
                    }
                    mAdapter.notifyDataSetChanged();
                    builder.dismiss();
                }
            });
        }
    }

    //切换编辑模式
    private void updataEditMode() {
        // Each call flips between the two modes. editorStatus follows whether the result is edit
        // mode, and the adapter is told the new mode.
        mEditMode = (mEditMode == EDIT_MODE_CHECK) ? EDIT_MODE_EDIT
                : EDIT_MODE_CHECK;
        if (mEditMode == EDIT_MODE_EDIT) {
            editorStatus = true;
        } else {
            editorStatus = false;
        }
        //更新适配器
        mAdapter.setEditMode(mEditMode);
    }

    //重置全选状态和删除按钮
    private void clearAll() {
        // Resets only the select-all flag, its label and the button; index and the items are left
        // unchanged.
        isSelectAll = false;
        mSelectAll.setText("全选");
        setBtnBackground(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_delete://删除已选中的条目
                deleteSelected();
                break;
            case R.id.select_all://选择集合中的全选
                selectAllMain();
                break;
        }

    }

    @Override
    public void onItemClickListener(int pos, List<ShoppingTrolleyBean> list) {
        // Taps do nothing unless edit mode is on.
        if (editorStatus) {
            ShoppingTrolleyBean item = list.get(pos);
            boolean isSelect = item.isSelect();
            if (!isSelect) {
                index++;
                item.setSelect(true);
                // Select-all state starts once the count reaches the list size, e.g. on the tenth
                // tick out of ten.
                if (index == list.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }
                // The name is read from mList at the tapped position, while the select flag is set
                // on the list the adapter passed in.
                mStringList.add(mList.get(pos).getProductName());
                Log.e("Position", String.valueOf(mStringList.size()));
                Log.e("AddPosition", String.valueOf(mStringList.toString()));
            } else {
                item.setSelect(false);
                index--;
                // Unticking any item always ends select-all state.
                isSelectAll = false;
                mSelectAll.setText("全选");
                mStringList.remove(mList.get(pos).getProductName());
                Log.e("RemovePosition", String.valueOf(list.toString()));
            }
            setBtnBackground(index);
            mAdapter.notifyDataSetChanged();
        }
    }
}
