/*
 * Shows the user's "mine" page: account details, grade progress, a grid of navigation actions and
 * a recommended banner. bindViews reads the request action from the local database, wires click
 * listeners and starts refresh. refresh fetches a MinePageDomain and, on success, stores it in
 * resultDomain and calls reSet, which copies it into the views. resultDomain is the shared state
 * that onClick reads to decide where each tap goes, and EventBus login and logout events replace
 * it. bindViews must run before refresh, because refresh sends the action it loads; its EventBus
 * registration is undone in onDestroy.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.mine.MinePageDomain;
import com.bratalin.shangyou.domain.mine.UserDomain;
import com.bratalin.shangyou.event.JpushIdEvent;
import com.bratalin.shangyou.event.LogOutEvent;
import com.bratalin.shangyou.event.LoginSuccessEvent;
import com.bratalin.shangyou.event.ScoreChangeEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseFragment;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.profile.AboutActivity;
import com.bratalin.shangyou.ui.profile.QrActivity;
import com.bratalin.shangyou.ui.widgets.mine.MyGradesLayout;
import com.bratalin.shangyou.ui.widgets.mine.MyGridLayout;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.widgets.BadgeView;
import com.pelrelio.lib.sdk.widgets.CircleImageView;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的Fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.gradeslayout)
    MyGradesLayout myGradesLayout;
    @InjectView(R.id.mygridlayout)
    MyGridLayout mygridlayout;
    @InjectView(R.id.rl_top_person)
    RelativeLayout mRl_person;
    @InjectView(R.id.check_more)
    RelativeLayout check_more;
    @InjectView(R.id.ll_info)
    LinearLayout ll_info;
    @InjectView(R.id.rl_grades)
    LinearLayout rl_grades;
    @InjectView(R.id.iv_mine_banner)
    ImageView iv_bottom;
    @InjectView(R.id.mine_message)
    RelativeLayout mMess;
    /**
     * Badge on the message entry. reSet shows it with the unread count only when that count is
     * above zero.
     */
    @InjectView(R.id.red_dot)
    BadgeView redDot;
    @InjectView(R.id.mine_setting)
    ImageView mSetting;
    @InjectView(R.id.mine_head)
    CircleImageView userHead;
    @InjectView(R.id.mine_edit)
    LinearLayout userNameEdit;
    @InjectView(R.id.mine_background)
    ImageView iv_background;
    @InjectView(R.id.erweima)
    ImageView erweima;
    @InjectView(R.id.mine_user_name)
    TextView userName;
    @InjectView(R.id.mine_fenzhi)
    TextView mScore;
    @InjectView(R.id.tv_num)
    TextView mUserNum;
    @InjectView(R.id.tv_user_empty)
    TextView tv_user_empty;
    @InjectView(R.id.mine_user_vipkind)
    TextView user_vipkind;
    @InjectView(R.id.tv_foryou)
    TextView tv_foryou;
    @InjectView(R.id.tv_more)
    TextView tv_more;

    private UnreadCountChangeListener listener;
    private int unreadMsgCnt;
    private ActionDomain actionDomain;
    private ActionDomain compeletDomain;
    /**
     * User from the latest response. It is assigned only in reSet's signed-in branch and is not
     * cleared on logout.
     */
    private UserDomain mUser;
    /**
     * Null until the first page arrives, so a failed first request shows the error view in
     * refresh; onLogOutEvent resets it to a fresh empty instance.
     */
    private MinePageDomain resultDomain;
    /**
     * The single list instance handed to the grid in bindViews. reSet clears and refills this same
     * instance, rather than assigning a new list, before it notifies the grid.
     */
    private final List<ActionDomain> mNavigationList = new ArrayList<>();

    public MineFragment() {
    }

    /**
     * Requests the page described by actionDomain. A failure shows the error view only when no
     * page has ever been stored, so a failed later refresh keeps the content already on screen.
     * onFinish dismisses the dialog after either outcome.
     */
    @Override
    public void refresh() {
        MLog.d(TAG, "刷新我的页面");
        MHttp.doNewHttp(TAG, null, actionDomain, new ObjectCallback<MinePageDomain>(MinePageDomain.class) {
            @Override
            public void onError(Exception e) {
                if (resultDomain == null)
                    showErrorView();
            }

            @Override
            public void onSuccess(MinePageDomain result) {
                showContentView();
                // A response that carries a user is taken as a sign-in. The app's login flag,
                // account mobile, cached name and photo are updated, and a JpushIdEvent is posted
                // for other subscribers.
                if (result.getUser() != null) {
                    BratalinApplication.setLoginStatus(true);
                    BratalinApplication.updateAccount(result.getUser().getMobile());
                    SharedPreferencesTool.setName(getActivity(), result.getUser().getUserName());
                    SharedPreferencesTool.setHead(getActivity(), result.getUser().getUserPhoto());
                    EventBus.getDefault().post(new JpushIdEvent());
                }
                // Stored before reSet because reSet reads this field rather than taking the result
                // as an argument.
                resultDomain = result;
                reSet();
            }

            @Override
            public void onFinish() {
                dissMissDialog();
            }
        });
    }

    @Override
    public void initTitle() {
        setNoToolBar();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle args) {
    }

    private void reSet() {
        mNavigationList.clear();
        if (resultDomain != null && resultDomain.getNavigations() != null)
            mNavigationList.addAll(resultDomain.getNavigations());
        mygridlayout.notifyDataSetChanged();
        tv_foryou.setText(resultDomain.getRecommand().getTitle());
        tv_more.setText(resultDomain.getRecommand().getAction().getText());
        // The user block is read only when the app reports a signed-in state, set in refresh or
        // onLoginSuccessEvent before this runs, and the response carries the user.
        if (BratalinApplication.appInfo.isLogin() && resultDomain.getUser() != null) {
            // The score is cached and broadcast through ScoreChangeEvent before the views change,
            // so other subscribers get the same value that is displayed here.
            SharedPreferencesTool.setGrade(getActivity(), resultDomain.getUser().getScore());
            EventBus.getDefault().post(new ScoreChangeEvent(resultDomain.getUser().getScore()));
            mUser = resultDomain.getUser();
            myGradesLayout.setVisibility(View.VISIBLE);
            myGradesLayout.setVipList(resultDomain.getLevels());
            // The bar's maximum is the exp of the last level in the list. For levels with exp 0,
            // 500 and 2000 the maximum is 2000, and the user's exp is then placed against it.
            myGradesLayout.setMaxGrades(resultDomain.getLevels().get(resultDomain.getLevels().size() - 1).getExp());
            myGradesLayout.setNowGrades(mUser.getExp());
            myGradesLayout.setHint(mUser.getHint());
            // Text size shrinks as the score gets longer: more than 9 characters gives 15sp, 8 or
            // 9 characters give 17sp, and anything shorter gives 19sp. For example, 12345678 has 8
            // characters and gets 17sp. A minus sign counts as a character.
            if (String.valueOf(mUser.getScore()).length() > 9) {
                mScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else if (String.valueOf(mUser.getScore()).length() > 7) {
                mScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                mScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            }
            mScore.setText(String.valueOf(mUser.getScore()));
            user_vipkind.setText(myGradesLayout.getKind());
            mUserNum.setText(mUser.getCardNum());
            ll_info.setVisibility(View.VISIBLE);
            rl_grades.setVisibility(View.VISIBLE);
            tv_user_empty.setVisibility(View.GONE);
            userName.setText(mUser.getUserName());
            BitmapHelp.getBitmapUtils().display(userHead, mUser.getUserPhoto());
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when the count drops to zero.
            if (resultDomain.getUnreadMessageNumber() > 0) {
                redDot.setVisibility(View.VISIBLE);
                redDot.setBadgeCount(resultDomain.getUnreadMessageNumber());
            } else
                redDot.setVisibility(View.INVISIBLE);
        }
        // The banner is loaded only when the recommendation has an image with a non-empty src;
        // otherwise the image already shown stays. This step runs whether or not the user is
        // signed in.
        if (resultDomain.getRecommand().getImage() != null && !TextUtils.isEmpty(resultDomain.getRecommand().getImage().getSrc())) {
            finalBitmap.display(iv_bottom, resultDomain.getRecommand().getImage().getSrc());
        }
    }

    /**
     * Routes taps by view id. Entries that need an account check the app's login flag and open
     * LoginActivity when the user is signed out; the other entries follow actions taken from the
     * last stored page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty:
                IntentTool.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.mine_message:
                if (BratalinApplication.appInfo.isLogin()) {
                    RelUtil.goActivityByAction(getActivity(), resultDomain.getMessageCenter());
                } else {
                    IntentTool.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_setting:

                IntentTool.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.mine_head://会员头像
                // The avatar and the edit entry share one rule: both need the login flag and an
                // edit action, and a missing one of either leads to the login screen.
                if (BratalinApplication.appInfo.isLogin() && resultDomain.getEditPersonalInfo() != null)
                    RelUtil.goActivityByAction(getActivity(), resultDomain.getEditPersonalInfo());
                else
                    IntentTool.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.tv_user_empty:
                IntentTool.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.mine_edit://完善资料
                if (resultDomain.getEditPersonalInfo() != null && BratalinApplication.appInfo.isLogin())
                    RelUtil.goActivityByAction(getActivity(), resultDomain.getEditPersonalInfo());
                else
                    IntentTool.startActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.erweima://二维码
                // Passes the page's QR code data to QrActivity. A tap does nothing when the page
                // has no QR code.
                if (resultDomain.getQrCode() != null)
                    IntentTool.startActivity(getActivity(), QrActivity.class, resultDomain.getQrCode());
                break;
            case R.id.check_more: //更多
                if (resultDomain.getRecommand() != null)
                    RelUtil.goActivityByAction(getActivity(), resultDomain.getRecommand().getAction());
                break;
            case R.id.iv_mine_banner:
                if (resultDomain.getRecommand() != null && resultDomain.getRecommand().getImage() != null)
                    RelUtil.goActivityByAction(getActivity(), resultDomain.getRecommand().getImage().getAction());
                break;
        }
    }

    @Override
    public void bindViews() {
        // Registers first so that login and logout events posted while the page is alive reach the
        // subscribers below. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The database is opened only for these lookups and closed right after. actionDomain is
        // the request that refresh sends, so it must be loaded before refresh is called below.
        DBAction dbAction = DBAction.getInstance(getActivity());
        dbAction.open();
        actionDomain = dbAction.getActionByRel("app.pt.getuser_center");
        compeletDomain = dbAction.getActionByText("完善资料");
        dbAction.close();

        mygridlayout.setOnChoiceListener(new MyGridLayout.onItemClickListener() {
            @Override
            public void onClick(ActionDomain item, int position) {
                // Each grid item carries its own action, which is followed unchanged.
                RelUtil.goActivityByAction(getActivity(), item);
            }
        });
        mygridlayout.setDates(mNavigationList);

        check_more.setOnClickListener(this);
        tv_user_empty.setOnClickListener(this);
        erweima.setOnClickListener(this);
        userNameEdit.setOnClickListener(this);
        userHead.setOnClickListener(this);
        iv_bottom.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mMess.setOnClickListener(this);


        // The loading view stays up until refresh's first callback switches to content or to the
        // error view. Retry repeats the same pair of calls.
        showLoadingView();
        refresh();


        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refresh();
            }
        });
    }


    /**
     * Refetches each time the page becomes visible while the user is signed in, so changes made on
     * other screens appear without a manual reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && BratalinApplication.appInfo.isLogin()) {
            refresh();
        }
    }

    /**
     * The login event's page data becomes resultDomain at once, which also stops a failing refresh
     * from showing the error view. The views themselves change only after refresh succeeds and
     * calls reSet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        BratalinApplication.setLoginStatus(true);
        BratalinApplication.updateAccount(event.getData().getUser().getMobile());
        resultDomain = event.getData();
        refresh();
    }

    /**
     * Replaces the page with an empty instance rather than null, so a later failed refresh keeps
     * the content view. It hides the grade and info blocks, shows the sign-in prompt and restores
     * the default avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogOutEvent event) {
        resultDomain = new MinePageDomain();
        myGradesLayout.setVisibility(View.GONE);
        ll_info.setVisibility(View.INVISIBLE);
        rl_grades.setVisibility(View.INVISIBLE);
        tv_user_empty.setVisibility(View.VISIBLE);
        userHead.setImageResource(R.drawable.iv_head_default);
    }

    /**
     * Unregisters the EventBus subscription made in bindViews, so the fragment gets no further
     * login or logout events after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        EventBus.getDefault().unregister(this);
    }
}
