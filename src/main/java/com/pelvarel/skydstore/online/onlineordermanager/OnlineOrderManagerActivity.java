/*
 * Screen that manages online orders in three top-level tabs, ongoing, finished and closed, kept in
 * one container and switched by hide and show, with a sliding indicator under the tab buttons and
 * a search box. setSelectTab records the chosen index in value, and the search button, the
 * keyboard search action and the clear button all use it to send text or a clear request to the
 * visible tab; the ongoing tab passes these on to its own visible sub-tab. onCreate binds views
 * and looks up restored fragments by tag before the first setSelectTab(0), since that call uses
 * both.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.OnlineUtil;

import java.util.Calendar;

public class OnlineOrderManagerActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.txt_indicator)
    TextView indicatorTxt;

    private FragmentManager fragmentManager;
    private OnlineOnGoingFragment onlineOnGoingFragment;
    private OnlineOrderManagerFragment finishedFragment;
    private OnlineOrderManagerFragment closedFragment;
    /**
     * Starts at the current date; the date picker opens on it and onDateSet writes the picked date
     * back, so the next opening shows the last pick.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener dateListener;     //日期选择

    private ImageButton imgBtn_find;
    private ImageButton imgBtn_delete;
    private EditText et_quick_search;
    private EditText et_quick_search2;
    /**
     * Half of one third of the screen width, set by initIndicator; the indicator is this wide and
     * each tab step is twice this.
     */
    private int offset;
    /**
     * Tab index where the indicator currently rests, the start point of the next slide.
     */
    private int oldTab = 0;

    /**
     * Index 0 to 2 of the visible top-level tab; the search and clear handlers dispatch on it.
     */
    private int value = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_manager);
        // Keeps the keyboard hidden when the screen opens, even though a search box is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);

        imgBtn_find = (ImageButton) findViewById(R.id.img_common_find);
        imgBtn_delete = (ImageButton) findViewById(R.id.img_common_delete);
        et_quick_search = (EditText) findViewById(R.id.et_quick_search);
        et_quick_search2 = (EditText) findViewById(R.id.et_quick_search2);
        // Only the second search box is used; the first stays hidden and has no listeners.
        et_quick_search.setVisibility(View.GONE);
        et_quick_search2.setVisibility(View.VISIBLE);
        et_quick_search2.addTextChangedListener(this);
        et_quick_search2.setOnEditorActionListener(this);
        // Clearing the text also fires onTextChanged, which hides this button again; then the
        // visible tab is told to clear its results.
        imgBtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("lk", "被点击");
                et_quick_search2.setText("");
                if (value == 0) {
                    onlineOnGoingFragment.delete();
                } else if (value == 1) {
                    finishedFragment.delete();
                } else if (value == 2) {
                    closedFragment.delete();
                }
            }
        });

        fragmentManager = getSupportFragmentManager();
        // Restored fragments are reused so setSelectTab does not add duplicates under the same
        // tags after re-creation.
        onlineOnGoingFragment = (OnlineOnGoingFragment) fragmentManager.findFragmentByTag("tab_ongoing");
        finishedFragment = (OnlineOrderManagerFragment) fragmentManager.findFragmentByTag("tab_finished");
        closedFragment = (OnlineOrderManagerFragment) fragmentManager.findFragmentByTag("tab_closed");
        // Must run before setSelectTab, whose doAnimation uses offset and the indicator's layout.
        initIndicator();
        dateListener();
        setSelectTab(0);
    }

    //查询
    @OnClick(R.id.img_common_find)
    void OnFind() {
        // Sent even when empty, unlike the keyboard search action; the ongoing fragment turns
        // empty input into "".
        String findbox = et_quick_search2.getText().toString();
        if (value == 0) {
            onlineOnGoingFragment.find(findbox);
        } else if (value == 1) {
            finishedFragment.find(findbox);
        } else if (value == 2) {
            closedFragment.find(findbox);
        }
    }

    /**
     * Clears only the text; no tab is told to clear its results.
     */
    public void showDelete() {
        et_quick_search2.setText("");
    }

    //进行中
    @OnClick(R.id.rbtn_ongoing)
    void onGo() {
        setSelectTab(0);
    }

    //已完成
    @OnClick(R.id.rbtn_finished)
    void onFinish() {
        setSelectTab(1);
    }

    //已关闭
    @OnClick(R.id.rbtn_closed)
    void onClose() {
        setSelectTab(2);
    }

    //返回
    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    //日期选择
    @OnClick(R.id.img_common_calendar)
    void onCalendar() {

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes, so the month
        // needs no adjustment.
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        // The clear button is shown only while the box has text.
        if (str.length() == 0) {//文本没有内容就不可删除
            imgBtn_delete.setVisibility(View.GONE);
        } else {
            imgBtn_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索按钮
            String findbox = et_quick_search2.getText().toString();
            // Empty text sends nothing, so pressing search on an empty box keeps the current
            // results.
            if (!TextUtils.isEmpty(findbox)) {
                if (value == 0) {
                    onlineOnGoingFragment.find(findbox);
                } else if (value == 1) {
                    finishedFragment.find(findbox);
                } else if (value == 2) {
                    closedFragment.find(findbox);
                }
            }
        }
        // Returning false lets the editor's default handling of the action still run.
        return false;
    }

    /**
     * 选择日期事件Listener
     */
    private void dateListener() {
        dateListener = new DatePickerDialog.OnDateSetListener() {//日期设置
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Only the date fields change; the time of day stays as it was.
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, month);
                startCalendar.set(Calendar.DAY_OF_MONTH, day);
            }
        };
    }

    /**
     * 初始化滑动块
     */
    private void initIndicator() {
        // Example: width 1080 gives offset 180, so the indicator is 180 px wide, 3 px tall, with a
        // left margin of 90, centred under the first of three 360 px tabs.
        int width = OnlineUtil.getScreenWidth(this);
        offset = width / 3 / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(offset, 3);
        lp.setMargins(offset / 2, 0, 0, 0);
        indicatorTxt.setLayoutParams(lp);
    }

    private void doAnimation(int position) {
        // One tab width; with offset 180 it is 360, so moving from tab 0 to tab 2 slides the
        // indicator from x 0 to x 720.
        int ONE = offset * 2;
        TranslateAnimation animation = new TranslateAnimation(oldTab * ONE, position * ONE, 0, 0);
        // Saved before the animation so the next slide starts where this one ends.
        oldTab = position;
        animation.setDuration(400);
        // fillAfter keeps the indicator drawn at its end point while its layout stays at tab 0,
        // which is why every slide starts at oldTab * ONE.
        animation.setFillAfter(true);
        indicatorTxt.startAnimation(animation);
    }


    /**
     * 根据传入的index设置Tab选择
     */
    private void setSelectTab(int index) {
        // Set first so the search and clear handlers target the new tab even before the commit
        // runs.
        value = index;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible after the
        // commit.
        hideAllFragment(fragmentTransaction);//要先隐藏所有页面
        switch (index) {
            case 0://进行中
                if (onlineOnGoingFragment == null) {
                    onlineOnGoingFragment = OnlineOnGoingFragment.newInstance();
                    fragmentTransaction.add(R.id.rl_fragment, onlineOnGoingFragment, "tab_ongoing");
                } else {
                    fragmentTransaction.show(onlineOnGoingFragment);
                }
                break;
            case 1://已完成
                if (finishedFragment == null) {
                    // The argument selects the order status listed: 3 here and 5 for closed, while
                    // the ongoing sub-tabs use 0, 1, 2 and 4.
                    finishedFragment = OnlineOrderManagerFragment.newInstance(3);
                    fragmentTransaction.add(R.id.rl_fragment, finishedFragment, "tab_finished");
                } else {
                    fragmentTransaction.show(finishedFragment);
                }
                break;
            case 2://已关闭
                if (closedFragment == null) {
                    closedFragment = OnlineOrderManagerFragment.newInstance(5);
                    fragmentTransaction.add(R.id.rl_fragment, closedFragment, "tab_closed");
                } else {
                    fragmentTransaction.show(closedFragment);
                }
                break;
            default:
                break;
        }

        // commit schedules the transaction on the main thread, so the switch shows up after this
        // method returns.
        fragmentTransaction.commit();//提交事务
        // The indicator slides after the transaction is scheduled and does not wait for it to run.
        doAnimation(index);
    }

    /**
     * 隐藏所有Fragment页面
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Fragments are created on first selection, so any of them may still be null here.
        if (onlineOnGoingFragment != null) fragmentTransaction.hide(onlineOnGoingFragment);
        if (finishedFragment != null) fragmentTransaction.hide(finishedFragment);
        if (closedFragment != null) fragmentTransaction.hide(closedFragment);
    }
}
