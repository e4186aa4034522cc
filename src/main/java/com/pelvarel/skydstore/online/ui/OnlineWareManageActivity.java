/*
 * Shows ware lists in two tabs inside R.id.rl_fragment, with SaleingFragment at index 0 and
 * WareHouseFragment at index 1, and slides an indicator bar under the tab buttons. currentIndex is
 * the shared state that decides which fragment gets search, clear, batch mode and newly added
 * wares. onCreate binds the views and sets fragmentManager and the indicator's offSet before the
 * first setTabSelect, which depends on both. A permission digit read from
 * OnlineMainActivity.qxpublic hides the add and options buttons when it is 0. An options popup
 * either opens group management or puts the current tab into batch mode, which the cancel text
 * undoes.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.ui.fragment.SaleingFragment;
import com.pelvarel.skydstore.online.ui.fragment.WareHouseFragment;

public class OnlineWareManageActivity extends FragmentActivity implements TextWatcher,TextView.OnEditorActionListener{
    @BindView(R.id.tv_ware_manager_indicator)
    TextView indicatorTxt;

    @BindView(R.id.txt_cancel)
    TextView cancelTxt;

    @BindView(R.id.img_ware_manage_options)
    ImageButton optionImgBtn;

    /**
     * These fragments are created lazily by setTabSelect or checkFragmentNotNull, so null means
     * the tab has not been built yet.
     */
    private WareHouseFragment wareHouseFragment;
    private SaleingFragment saleingFragment;
    private FragmentManager fragmentManager;

    /**
     * The popup is built on the first options click, then set back to null when a class click or a
     * touch dismisses it, so the next click builds a fresh one.
     */
    private PopupWindow mPopupWindow;
    private TextView classManagerTxt;
    private TextView batchManagerTxt;

    /**
     * oldIndex is the tab the indicator last slid to and is the start point of the next animation,
     * while currentIndex is the selected tab.
     */
    private int oldIndex = 0;
    private int currentIndex = 0;
    private int offSet;

    private ImageButton imgBtn_find;
    private ImageButton imgBtn_delete;
    private EditText et_quick_search;
    private EditText et_quick_search2;
    private ImageButton imgBtn_add;
    private ImageButton img_option;
    /**
     * The result keys and result code are read in onActivityResult when the add-ware screen
     * returns.
     */
    public static final String  __TAG= "0";
    public static final String  __WARE ="WARE";
    public static final  int __WARECODE = 10;

    /**
     * The digit read from qxpublic; 0 hides the add and options buttons.
     */
    private int onenumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_ware_manage);

        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ButterKnife.bind(this);

        //获取权限（第四位，从左到右数）
        onenumber=Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)));

        imgBtn_find = (ImageButton)findViewById(R.id.img_common_find);
        imgBtn_delete = (ImageButton)findViewById(R.id.img_common_delete);
        et_quick_search = (EditText) findViewById(R.id.et_quick_search);
        imgBtn_add = (ImageButton)findViewById(R.id.img_ware_manager_add);
        img_option = (ImageButton)findViewById(R.id.img_ware_manage_options);

        et_quick_search2 = (EditText)findViewById(R.id.et_quick_search2);

        // Only the second search box is used: the text watcher toggles the clear button and the
        // editor action runs a search.
        et_quick_search.setVisibility(View.GONE);
        et_quick_search2.setVisibility(View.VISIBLE);
        et_quick_search2.addTextChangedListener(this);
        et_quick_search2.setOnEditorActionListener(this);

        if(onenumber==0){
            imgBtn_add.setVisibility(View.GONE);
            img_option.setVisibility(View.GONE);
        }

        // Clearing the text also hides this button through onTextChanged; then the current tab's
        // fragment is told through delete or delete1.
        imgBtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("lk","被点击");
                et_quick_search2.setText("");
                if(currentIndex==0){
                    saleingFragment.delete();
                }else if(currentIndex==1){
                    wareHouseFragment.delete1();
                }


            }
        });



        // The first setTabSelect adds SaleingFragment, since currentIndex starts at 0.
        fragmentManager = getSupportFragmentManager();
        initIndicator();
        setTabSelect(currentIndex);
    }

    private void initIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;
        // One third of half the screen width; for example, 1080 px gives 1080 / 2 / 3 = 180.
        offSet = windowWidth / 2 / 3;

        // A bar 3 px tall and offSet wide, with an offSet left margin, fills the middle third of
        // the left half; at 1080 px it spans 180 to 360 of the 0 to 540 half.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(offSet, 3);
        linearParams.setMargins(offSet, 0, 0, 0);
        indicatorTxt.setLayoutParams(linearParams);
    }

    @OnClick(R.id.img_common_back_other)
    void OnBack(){
        onBackPressed();
    }

    @OnClick(R.id.img_common_find)
    void OnFind(){
         // Unlike the keyboard search action, this searches even when the box is empty.
         String findbox = et_quick_search2.getText().toString();
        if(currentIndex==0){
            saleingFragment.find(findbox);
        }else if(currentIndex==1){
            wareHouseFragment.find(findbox);
        }
    }

    @OnClick(R.id.img_ware_manager_add)
    void addWare(){
        // TAG 16 is sent from the sale tab and 18 from the warehouse tab; request code 1 is
        // matched in onActivityResult.
        Intent intent=new Intent(this, OnlineAddWareActivity.class);
        if(currentIndex==0){
            intent.putExtra("TAG",16);
        }else if(currentIndex==1){
            intent.putExtra("TAG",18);
        }
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.txt_cancel)
     void onCancel(){
        setCancel();
    }
    /**
     * checkFragmentNotNull makes sure a fragment exists before setNoBatch, then the cancel text is
     * swapped back for the options button, reversing the popup's batch item.
     */
    public void  setCancel(){
        if(currentIndex==0){
            saleingFragment = (SaleingFragment)checkFragmentNotNull(saleingFragment);
            saleingFragment.setNoBatch();
            optionImgBtn.setVisibility(View.VISIBLE);
            cancelTxt.setVisibility(View.INVISIBLE);
        }else {
            wareHouseFragment=(WareHouseFragment)checkFragmentNotNull(wareHouseFragment);
            wareHouseFragment.setNoBatch();
            optionImgBtn.setVisibility(View.VISIBLE);
            cancelTxt.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.img_ware_manage_options)
    void clickOptions(View view){
        // An existing popup is dismissed and shown again; otherwise a new one is built, then it is
        // placed directly below the options button.
        getPopupWindow();
        mPopupWindow.showAsDropDown(view,0,0);
    }

    @OnClick(R.id.rbtn_ware_manager_saleing)
    void clickSaleing(){
        currentIndex =0;
        setTabSelect(currentIndex);
        // setTabSelect swaps the visible fragment, and doAnimation slides the bar.
        doAnimation(0);
    }

    @OnClick(R.id.rbtn_ware_manager_warehouse)
    void clickWareHouse(){
        currentIndex =1;
        setTabSelect(currentIndex);
        doAnimation(1);
    }

    private void doAnimation(int targetId) {
        // Each tab step is offSet*3, half the screen; at 1080 px, moving from 0 to 1 translates 0
        // to 540. fillAfter keeps the bar at its end position, and updating oldIndex makes the
        // next slide start there.
        Animation animation = new TranslateAnimation(oldIndex*(offSet*3), targetId*(offSet*3), 0, 0);
        oldIndex =  targetId;
        animation.setDuration(300);
        animation.setFillAfter(true);
        indicatorTxt.startAnimation(animation);
    }

    private void setTabSelect(int index) {
        // Every existing fragment is hidden first; an index other than 0 or 1 leaves all of them
        // hidden and still commits.
        FragmentTransaction mfragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragment(mfragmentTransaction);
        switch (index) {
            case 0:
                if (saleingFragment == null) {
                    saleingFragment = SaleingFragment.newInstance();
                    mfragmentTransaction.add(R.id.rl_fragment, saleingFragment);

                } else {
                    mfragmentTransaction.show(saleingFragment);
                }
                break;
            case 1:
                if (wareHouseFragment == null) {
                    wareHouseFragment = WareHouseFragment.newInstance();
                    mfragmentTransaction.add(R.id.rl_fragment, wareHouseFragment);

                } else {
                    mfragmentTransaction.show(wareHouseFragment);
                }
                break;
        }
        mfragmentTransaction.commit();
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (saleingFragment != null) {
            fragmentTransaction.hide(saleingFragment);
        }
        if (wareHouseFragment != null) {
            fragmentTransaction.hide(wareHouseFragment);
        }
    }

    /**
     * Rebuilding happens only after a handler has set the field to null.
     */
    private void getPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        // The layout is inflated with no parent because the popup, not the activity, hosts it.
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_online_options, null, false);

        classManagerTxt = (TextView)inflate.findViewById(R.id.txt_pop_manager_class);
        classManagerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the popup after opening group management means the next options click
                // inflates a new one.
                Intent intent=new Intent(OnlineWareManageActivity.this,OnlineGroupManageActivity.class);
                startActivity(intent);
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
        });

        batchManagerTxt = (TextView)inflate.findViewById(R.id.txt_pop_manager_batch);
        batchManagerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch mode goes to the current tab's fragment and swaps the options button for
                // the cancel text; the popup is dismissed but kept for reuse.
                if(currentIndex==0){
                    saleingFragment= (SaleingFragment) checkFragmentNotNull(saleingFragment);
                    saleingFragment.setBatch();
                    mPopupWindow.dismiss();
                    optionImgBtn.setVisibility(View.INVISIBLE);
                    cancelTxt.setVisibility(View.VISIBLE);
                }else{
                    wareHouseFragment=(WareHouseFragment)checkFragmentNotNull(wareHouseFragment);
                    wareHouseFragment.setBatch();
                    mPopupWindow.dismiss();
                    optionImgBtn.setVisibility(View.INVISIBLE);
                    cancelTxt.setVisibility(View.VISIBLE);
                }

            }
        });

        // The last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // A touch that reaches the popup's root dismisses it and clears the field; returning false
        // leaves the event unconsumed.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                return false;
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The clear button is shown only while the box holds text.
        String string = s.toString();

        if(string.length()==0){
            imgBtn_delete.setVisibility(View.GONE);
        }else{
            imgBtn_delete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the search action with non-empty text triggers a search; returning false leaves the
        // editor's default handling in place.
        if(actionId==EditorInfo.IME_ACTION_SEARCH)
        {
            String findbox = et_quick_search2.getText().toString();
            if(!TextUtils.isEmpty(findbox)){

                if(currentIndex==0){

                    saleingFragment.find(findbox);
                }else if(currentIndex==1){

                    wareHouseFragment.find(findbox);
                }

            }

        }
        return false;
    }

    /**
     * 新增商品返回后，切换到对应页签并加入列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This result carries the ware under __WARE and a tab tag under __TAG. Tag 0, which is
        // also the default when the tag is absent, selects the warehouse tab; any other tag
        // selects the sale tab. The item is added only if that fragment already exists, and then
        // the tab is selected and the bar slides to it.
        if(resultCode==__WARECODE){
            OnlineWare wareMain = (OnlineWare) data.getSerializableExtra(__WARE);
            int tag=data.getIntExtra(__TAG,0);
            if(tag==0){
                currentIndex =1;
                if(wareHouseFragment!=null){
                    wareHouseFragment.addItem(wareMain);
                }
            }else{
                currentIndex =0;
                if(saleingFragment!=null){
                    saleingFragment.addItem(wareMain);
                }
            }
            setTabSelect(currentIndex);
            doAnimation(currentIndex);
        }
        // OnlineAddWareActivity answers an added ware with 200 and no extras: the tab it was added
        // on reloads, so the ware shows.
        if (requestCode == 1 && resultCode == OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE) {
            if (currentIndex == 0) {
                saleingFragment.delete();
            } else {
                wareHouseFragment.delete1();
            }
        }
    }

    /**
     * Returns the given fragment, or a new instance of the type matching currentIndex when it is
     * null. For any other index a null stays null. Callers store the result back into their field.
     */
    private Fragment checkFragmentNotNull(Fragment fragment) {

        if (currentIndex == 0) {
            if (fragment == null) {
                fragment = SaleingFragment.newInstance();
            }
        } else if (currentIndex== 1) {
            if (fragment == null) {
                fragment = WareHouseFragment.newInstance();
            }
        }
        return fragment;
    }
}
