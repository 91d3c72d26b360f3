package com.cyteren.employ.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.VersionBean;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.dialog.VipGiftDialog;
import com.cyteren.employ.ui.base.App;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.DynamicsHomeFragment;
import com.cyteren.employ.ui.home.company.EnterpriseFragment;
import com.cyteren.employ.ui.home.craftsman.CraftsmanFragment;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.home.presenter.ImAccountManager;
import com.cyteren.employ.ui.home.presenter.InvitePresenter;
import com.cyteren.employ.ui.home.callback.ToggleCallback;
import com.cyteren.employ.ui.message.callback.ResultCallbacks;
import com.cyteren.employ.ui.message.conversation.ConversationManager;
import com.cyteren.employ.ui.message.fragment.MessageFragment;
import com.cyteren.employ.ui.message.model.IntHolder;
import com.cyteren.employ.ui.message.model.UnreadCountHolder;
import com.cyteren.employ.ui.message.presenter.ChatMessagePresenter;
import com.cyteren.employ.ui.mine.craftsman.MyFragment;
import com.cyteren.employ.ui.mine.enterprise.FirmMyFragment;
import com.cyteren.employ.ui.widget.InviteCodeDialog;
import com.cyteren.employ.util.AppConfig;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.Md5Utils;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.util.VersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements SelectionListeners.ConfirmListener, ResultCallbacks.ResultListener {
    @BindView(R.id.iv_enterprise)
    ImageView iv_enterprise;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_craftsman)
    ImageView iv_craftsman;
    @BindView(R.id.iv_dynamics)
    ImageView iv_dynamics;
    @BindView(R.id.iv_my)
    ImageView iv_my;

    @BindView(R.id.iv_no_read)
    ImageView iv_no_read;

    @BindView(R.id.ll_craftsman)
    LinearLayout ll_craftsman;
    @BindView(R.id.ll_enterprise)
    LinearLayout ll_enterprise;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_dynamics)
    LinearLayout ll_dynamics;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;

    @BindView(R.id.tv_craftsman)
    TextView tv_craftsman;
    @BindView(R.id.tv_dynamics)
    TextView tv_dynamics;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_my)
    TextView tv_my;

    private FragmentManager fragmentManager;
    private CraftsmanFragment craftsmanFragment;
    private EnterpriseFragment enterpriseFragment;
    private MessageFragment messageFragment;
    private Fragment dynamicsFragment;
    private FirmMyFragment firmMyFragment;
    private MyFragment myFragment;

    private boolean isFirmUser = false;
    public int currentTab = 0;
    private long lastBackPressTime = 0;

    private void selectTab(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        updateTabStyles(id);
        hideAllFragments(transaction);

        switch (id) {
            case R.id.ll_craftsman:
                currentTab = 0;
                if (craftsmanFragment == null) {
                    craftsmanFragment = new CraftsmanFragment();
                    transaction.add(R.id.fl_main_content, craftsmanFragment);
                } else {
                    transaction.show(craftsmanFragment);
                }
                break;
            case R.id.ll_enterprise:
                currentTab = 1;
                if (enterpriseFragment == null) {
                    enterpriseFragment = new EnterpriseFragment();
                    transaction.add(R.id.fl_main_content, enterpriseFragment);
                } else {
                    transaction.show(enterpriseFragment);
                }
                break;
            case R.id.ll_message:
                currentTab = 3;
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_main_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                if (messageFragment != null) {
                    messageFragment.refreshSystemFragment();
                }
                break;
            case R.id.ll_dynamics:
                currentTab = 2;
                if (dynamicsFragment == null) {
                    dynamicsFragment = new DynamicsHomeFragment();
                    transaction.add(R.id.fl_main_content, dynamicsFragment);
                } else {
                    transaction.show(dynamicsFragment);
                }
                break;

            case R.id.ll_my:
                currentTab = 4;
                if (isFirmUser) {
                    if (firmMyFragment == null) {
                        firmMyFragment = new FirmMyFragment();
                        transaction.add(R.id.fl_main_content, firmMyFragment);
                    } else {
                        transaction.show(firmMyFragment);
                    }
                } else {
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                        transaction.add(R.id.fl_main_content, myFragment);
                    } else {
                        transaction.show(myFragment);
                    }
                }
                break;
        }
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (craftsmanFragment != null) {
            transaction.hide(craftsmanFragment);
        }
        if (enterpriseFragment != null) {
            transaction.hide(enterpriseFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

        if (dynamicsFragment != null) {
            transaction.hide(dynamicsFragment);
        }

        if (isFirmUser) {
            if (firmMyFragment != null) {
                transaction.hide(firmMyFragment);
            }
        } else {
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
        }
    }

    private void updateTabStyles(int id) {
        tv_craftsman.setTextColor(id == R.id.ll_craftsman ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_777777));
        tv_enterprise.setTextColor(id == R.id.ll_enterprise ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_777777));
        tv_message.setTextColor(id == R.id.ll_message ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_777777));
        tv_dynamics.setTextColor(id == R.id.ll_dynamics ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_777777));
        tv_my.setTextColor(id == R.id.ll_my ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_777777));

        iv_craftsman.setImageResource(id == R.id.ll_craftsman ? R.mipmap.tab1_seleted : R.mipmap.tab1);
        iv_enterprise.setImageResource(id == R.id.ll_enterprise ? R.mipmap.tab2_seleted : R.mipmap.tab2);
        iv_dynamics.setImageResource(id == R.id.ll_dynamics ? R.mipmap.tab3_seleted : R.mipmap.tab3);
        iv_message.setImageResource(id == R.id.ll_message ? R.mipmap.tab4_seleted : R.mipmap.tab4);
        iv_my.setImageResource(id == R.id.ll_my ? R.mipmap.tab5_seleted : R.mipmap.tab5);
    }

    private void showToast2(String msg) {
        inviteCodePresenter.submitInviteCode(msg);

    }

    private void showUpdateDialog(String data, String version) {
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.MyFullscreenDialog_transparent).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.update);
        TextView document = window.findViewById(R.id.document);
        TextView tv_version = window.findViewById(R.id.tv_version);
        View btn_update = window.findViewById(R.id.btn_upadte);
        ImageView iv_close = window.findViewById(R.id.iv_close);

        document.setText(data);
        tv_version.setText("V" + version);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionUtils.startUpdate(MainActivity.this);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private ChatMessagePresenter messagePresenter;

    private void initMessage() {
        messagePresenter = new ChatMessagePresenter(this, MainActivity.this);
        messagePresenter.loadUnreadCounts();
        messagePresenter.setType(1);
    }

    // 新消息通知
    private int chatUnreadCount;
    private int systemUnreadCount;
    
    private void updateUnreadBadge(){
        iv_no_read.setVisibility((chatUnreadCount + systemUnreadCount) == 0? View.GONE : View.VISIBLE);    
    }
    

    private ImAccountManager imPresenter;

    private void loginIm() {
        imPresenter = new ImAccountManager(this, this);
        String phone = UserPrefs.getInstance().getUuid();
        AppConfig.getInstance().setToken(phone);
        String pwd = Md5Utils.md5(phone);
        JMessageClient.getUserInfo(phone, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (i == 0) {
                    // user is already registered; log in unless this account is the current IM user.
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    if (myInfo != null && myInfo.getUserName().equals(phone)) {
                        MainActivity.this.onConfirm();
                    } else {
                        imPresenter.loginIm(phone, pwd);
                    }
                } else {
                    Log.i("IM即时通讯", "未注册：" + System.currentTimeMillis());
                    // user not registered.
                    RegisterOptionalUserInfo optionalInfo = new RegisterOptionalUserInfo();
                    optionalInfo.setNickname(UserPrefs.getInstance().getName());
                    imPresenter.registerIm(phone, pwd, optionalInfo);
                }
            }
        });

    }

    private void showCraftsmanFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        craftsmanFragment = new CraftsmanFragment();
        transaction.add(R.id.fl_main_content, craftsmanFragment);
        transaction.commit();
    }

    @Override
    public void onConfirm() {
        ConversationManager.getInstance().loadConversations();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onConfirmWithText(String username, String password) {
        imPresenter.loginIm(username, password);
    }

    public static MainActivity instance;

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;
        StatusBarUtil.setTranslucentForView(this, 0, null);
        StatusBarUtil.setTranslucentForView(this, 0, null);
        EventBus.getDefault().register(this);

        FilterOptions.getInstance().setCityAddress(new City(0L, "全国"));
        FilterOptions.getInstance().setDistrictAddress(new City(-1L, "定位中"));

        inviteCodeDialog = new InviteCodeDialog(this);
        inviteCodePresenter = new InvitePresenter(new InviteCodeListener());
    }

    @Override
    public void onResult(BaseResult<Object> t) {
        VersionBean version = (VersionBean) t.data;
        String[] newVersion = version.versionno.split("[.]");
        String[] current = VersionUtils.getVersionName(App.getContext()).split("[.]");
        int show = 0;
        for (int i = 0; i < newVersion.length; i++) {
            if (Integer.parseInt(newVersion[i]) > Integer.parseInt(current[i])) {
                show = 1;
                break;
            } else if (Integer.parseInt(newVersion[i]) != Integer.parseInt(current[i])) {
                if (Integer.parseInt(newVersion[i]) < Integer.parseInt(current[i])) {
                    show = 0;
                    break;
                }
            }
        }

        if (show == 1) {
            showUpdateDialog(version.info, version.versionno);
        }
    }

    @Override
    public void onResultAt(BaseResult<Object> result, int count) {
        systemUnreadCount = count;
        updateUnreadBadge();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        inviteCodeDialog.setOnConfirmListener(inviteCode -> {
            showToast2(inviteCode);
        });
    }

    @Override
    protected void initListeners() {
        // 消息处理
        initMessage();
        fragmentManager = getSupportFragmentManager();
        isFirmUser = UserPrefs.getInstance().getType() == 1;
        showCraftsmanFragment();      
        loginIm();
        
        boolean showInviteCode = (boolean) Preferences.get("inviteCodeHint", true);
        if (showInviteCode)  inviteCodePresenter.loadInviteState();
        
        int code = getIntent().getIntExtra("LoginCode", -1);
        if (code == 0) {
            VipGiftDialog dialog = new VipGiftDialog(MainActivity.this);
            dialog.showSafely();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageChatCountEvent(UnreadCountHolder holder) {       
        chatUnreadCount = holder.getCount();        
        updateUnreadBadge();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSystemCountEvent(IntHolder holder) {
        messagePresenter.loadUnreadCounts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dynamicsFragment != null)
            dynamicsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long l = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (l - lastBackPressTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_craftsman, R.id.ll_enterprise, R.id.ll_message, R.id.ll_dynamics, R.id.ll_my})
    public void onViewClicked(View view) {
        selectTab(view.getId());
    }

    // 邀请码填写
    private InviteCodeDialog inviteCodeDialog;
    private InvitePresenter inviteCodePresenter;
    private class InviteCodeListener implements ToggleCallback.Listener {

        @Override
        public void onToggled(boolean success) {
            if (success) {
                inviteCodeDialog.dismiss();
                Preferences.put("inviteCodeHint", false);
                showToast("填写成功");
            }
            else showToast("邀请码有误");            
        }

        @Override
        public void onUntoggled(boolean success) {
            if (!success && inviteCodeDialog != null)
                inviteCodeDialog.reset();
        }
    }
}
