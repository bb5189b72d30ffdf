/*
 * Shows the shop page: a looping ad carousel, the user's score, three navigation entries, a
 * four-item gift block, a two-image recommendation block and a two-image hot promotion block,
 * where each tap opens the action attached to that item. bindViews reads the shop action from the
 * local database, sets up the carousel and calls refresh. refresh sends that action over HTTP and,
 * on success, stores the MarketPageDomain in result and calls reset, which fills every block from
 * it. result is the state shared by the fill methods and onClick. Score changes arrive through
 * EventBus between the register in bindViews and the unregister in onDestroy.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.home.HomeLoopAdDomain;
import com.bratalin.shangyou.domain.market.ListImageDomain;
import com.bratalin.shangyou.domain.market.MarketPageDomain;
import com.bratalin.shangyou.event.ScoreChangeEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.LoopViewPageAdapter;
import com.bratalin.shangyou.ui.base.BaseFragment;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.ResUtils;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.widgets.adViewPager.SwipeViewPager;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The score in tvGrade has two sources: stored preferences when the views are bound, and
 * ScoreChangeEvent afterwards.
 */
public class MarketFragment extends BaseFragment {

    @InjectView(R.id.loop_viewpage)
    SwipeViewPager rollViewPager;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.bt_exchange)
    Button btExchange;
    @InjectView(R.id.ll_sort)
    LinearLayout llSort;
    @InjectView(R.id.ll_list)
    LinearLayout llList;
    @InjectView(R.id.ll_mine)
    LinearLayout llMine;
    @InjectView(R.id.tv_title_gift)
    TextView tvTitleGift;
    @InjectView(R.id.tv_more_gift)
    TextView tvMoreGift;
    @InjectView(R.id.pl_image)
    PercentLinearLayout plImage;
    @InjectView(R.id.pl_name)
    PercentLinearLayout plName;
    @InjectView(R.id.view_1)
    View view1;
    @InjectView(R.id.view_2)
    View view2;
    @InjectView(R.id.view_3)
    View view3;
    @InjectView(R.id.view_4)
    View view4;
    @InjectView(R.id.tv_title_recommand)
    TextView tvTitleRecommand;
    @InjectView(R.id.tv_more_recommand)
    TextView tvMoreRecommand;
    @InjectView(R.id.iv_recommand_left)
    ImageView ivRecommandLeft;
    @InjectView(R.id.iv_recommand_right)
    ImageView ivRecommandRight;
    @InjectView(R.id.iv_hot_top)
    ImageView ivHotTop;
    @InjectView(R.id.iv_hot_bottom)
    ImageView ivHotBottom;
    @InjectView(R.id.iv_sort)
    ImageView ivSort;
    @InjectView(R.id.tv_sort)
    TextView tvSort;
    @InjectView(R.id.iv_list)
    ImageView ivList;
    @InjectView(R.id.tv_list)
    TextView tvList;
    @InjectView(R.id.iv_mine)
    ImageView ivMine;
    @InjectView(R.id.tv_mine)
    TextView tvMine;

    // 滚动广告的数据源
    private final List<HomeLoopAdDomain> mAdList = new ArrayList<>();
    /**
     * Created in bindViews over mAdList. reset refills that list in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    private LoopViewPageAdapter mLoopAdapter;
    @InjectView(R.id.iv_gift1)
    ImageView ivGift1;
    @InjectView(R.id.iv_gift2)
    ImageView ivGift2;
    @InjectView(R.id.iv_gift3)
    ImageView ivGift3;
    @InjectView(R.id.iv_gift4)
    ImageView ivGift4;
    @InjectView(R.id.tv_gift1)
    TextView tvGift1;
    @InjectView(R.id.tv_gift2)
    TextView tvGift2;
    @InjectView(R.id.tv_gift3)
    TextView tvGift3;
    @InjectView(R.id.tv_gift4)
    TextView tvGift4;
    @InjectView(R.id.tv_grade1)
    TextView tvGrade1;
    @InjectView(R.id.tv_grade2)
    TextView tvGrade2;
    @InjectView(R.id.tv_grade3)
    TextView tvGrade3;
    @InjectView(R.id.tv_grade4)
    TextView tvGrade4;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    /**
     * Shop request description, read from the local database under the rel app.pt.shop; refresh
     * passes it to every request.
     */
    private ActionDomain actionDomain;
    /**
     * Null until the first successful response. After that it holds the last good page, which
     * onError checks and which every fill method and onClick read.
     */
    private MarketPageDomain result;

    @Override
    public void bindViews() {
        // Paired with the unregister in onDestroy. EventBus rejects a second register of the same
        // subscriber, so bindViews must not run twice without onDestroy in between.
        EventBus.getDefault().register(this);
        // 获取商城Action
        DBAction action = DBAction.getInstance(getActivity());
        // The database is opened for this single lookup and closed right after it, before any
        // network work starts.
        action.open();
        actionDomain = action.getActionByRel("app.pt.shop");
        action.close();
        // 初始化轮播广告
        mLoopAdapter = new LoopViewPageAdapter(getActivity(), mAdList);
        rollViewPager.setAdapter(mLoopAdapter);
        rollViewPager.setRedDot(R.drawable.dot_selector_red);
        // A tap on a slide opens the action carried by that slide's HomeLoopAdDomain; the position
        // argument is not used.
        mLoopAdapter.setOnChoiceListener(new LoopViewPageAdapter.itemClickListener() {
            @Override
            public void onClickListen(HomeLoopAdDomain bean, int position) {
                RelUtil.goActivityByAction(getActivity(),bean.getAction());
            }
        });
        // Concatenating with an empty string turns the stored grade into text, so setText shows
        // the value itself whatever its type.
        tvGrade.setText(SharedPreferencesTool.getGrade(getActivity())+"");
        // The loading view shows before the first request. The retry listener shows it again
        // before repeating refresh, so the error view is replaced while the retry runs.
        showLoadingView();
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refresh();
            }
        });
        refresh();
    }

    @Override
    public void refresh() {
        // onFinish is empty, so the views change only in onSuccess and onError.
        MHttp.doNewHttp(TAG, null, actionDomain, new ObjectCallback<MarketPageDomain>(MarketPageDomain.class) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                // The error view appears only when nothing has loaded yet; a failed later refresh
                // keeps the page already shown.
                if(result == null){
                    showErrorView();
                }
            }

            @Override
            public void onSuccess(MarketPageDomain data) {
                // result is set before reset because reset and every fill method read the page
                // from this field, not from a parameter.
                showContentView();
                result = data;
                reset();
            }
        });
    }

    private void reset() {
        // A page without sliders leaves the carousel with its previous slides. Otherwise the list
        // is replaced in place, the indicator is resized to the new count, and scrolling is
        // stopped and then started again.
        if(result.getSliders() != null){
            mAdList.clear();
            mAdList.addAll(result.getSliders());
            rollViewPager.updateIndicatorView(mAdList.size());
            mLoopAdapter.notifyDataSetChanged();
            rollViewPager.endScorll();
            rollViewPager.startScorll();
        }
        // Each fill expects its section to be present: nav with at least three entries, gift with
        // at least four images, and recommand and promotion with at least two each. Fewer entries
        // make get(i) throw IndexOutOfBoundsException.
        refreshNav();
        refreshGift();
        refreshRecommand();
        refreshHot();
    }

    /**
     * 刷新热门推广
     */
    private void refreshHot() {
        // Only the first two promotion images are shown: index 0 in the top view and index 1 in
        // the bottom view. onClick opens the actions at the same two indexes.
        ListImageDomain hot = result.getPromotion();
        List<BaseImageDomain> hots = hot.getImageList();
        tvHot.setText(hot.getTitle());
        finalBitmap.display(ivHotTop,hots.get(0).getSrc());
        finalBitmap.display(ivHotBottom,hots.get(1).getSrc());
    }

    /**
     * Fills the recommendation block with its title, its action's text as the link label, image 0
     * on the left and image 1 on the right. These are the indexes onClick opens.
     */
    private void refreshRecommand() {
        ListImageDomain recommand = result.getRecommand();
        List<BaseImageDomain> recommands = recommand.getImageList();
        tvTitleRecommand.setText(recommand.getTitle());
        tvMoreRecommand.setText(recommand.getAction().getText());
        finalBitmap.display(ivRecommandLeft,recommands.get(0).getSrc());
        finalBitmap.display(ivRecommandRight,recommands.get(1).getSrc());
    }

    /**
     * Each of the three nav entries picks its icon the same way. A non-empty icon name is looked
     * up as a local resource, and a positive id is used directly; otherwise the entry's remote
     * image is loaded. For example, an empty icon name leaves resId at 0 and falls through to
     * getImage().getSrc().
     */
    private void refreshNav() {
        List<ActionDomain> navigations = result.getNav();
        int resId = 0;
        // 排序
        if(!TextUtils.isEmpty(navigations.get(0).getIcon())){
            resId = ResUtils.getResIdByName(getActivity(),navigations.get(0).getIcon());
        }
        if(resId > 0){
            ivSort.setImageResource(resId);
        } else {
            finalBitmap.display(ivSort,navigations.get(0).getImage().getSrc());
        }
        // 列表
        resId = 0;
        // resId was set back to 0 just before this, so a resource matched for the sort entry
        // cannot make this entry skip its remote image.
        if(!TextUtils.isEmpty(navigations.get(1).getIcon())){
            resId = ResUtils.getResIdByName(getActivity(),navigations.get(1).getIcon());
        }
        if(resId > 0){
            ivList.setImageResource(resId);
        } else {
            finalBitmap.display(ivList,navigations.get(1).getImage().getSrc());
        }
        // 我的
        resId = 0;
        if(!TextUtils.isEmpty(navigations.get(2).getIcon())){
            resId = ResUtils.getResIdByName(getActivity(),navigations.get(2).getIcon());
        }
        if(resId > 0){
            ivMine.setImageResource(resId);
        } else {
            finalBitmap.display(ivMine,navigations.get(2).getImage().getSrc());
        }
        // 文字
        tvSort.setText(navigations.get(0).getText());
        tvList.setText(navigations.get(1).getText());
        tvMine.setText(navigations.get(2).getText());
    }

    /**
     * Gift image i feeds ivGift, tvGift and tvGrade number i+1, with the subtitle as the score
     * text. onClick sends view_1 to view_4 to the actions at the same indexes, 0 to 3.
     */
    private void refreshGift() {
        ListImageDomain gift = result.getGift();
        List<BaseImageDomain> giftImages = gift.getImageList();
        tvTitleGift.setText(gift.getTitle());
        tvMoreGift.setText(gift.getAction().getText());
        // 显示图片
        finalBitmap.display(ivGift1,giftImages.get(0).getSrc());
        finalBitmap.display(ivGift2,giftImages.get(1).getSrc());
        finalBitmap.display(ivGift3,giftImages.get(2).getSrc());
        finalBitmap.display(ivGift4,giftImages.get(3).getSrc());
        // 名字
        tvGift1.setText(giftImages.get(0).getTitle());
        tvGift2.setText(giftImages.get(1).getTitle());
        tvGift3.setText(giftImages.get(2).getTitle());
        tvGift4.setText(giftImages.get(3).getTitle());
        // 积分
        tvGrade1.setText(giftImages.get(0).getSubtitle());
        tvGrade2.setText(giftImages.get(1).getSubtitle());
        tvGrade3.setText(giftImages.get(2).getSubtitle());
        tvGrade4.setText(giftImages.get(3).getSubtitle());
    }

    @Override
    public void initTitle() {
        // The shop tab hides the back arrow and sets its own title.
        getToolBar().hideBack();
        getToolBar().setTitle("商城");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_market;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * One handler serves every tappable view. It reads result, so each tap opens a target from the
     * last successful page.
     */
    @OnClick({R.id.bt_exchange, R.id.ll_sort, R.id.ll_list, R.id.ll_mine, R.id.tv_more_gift, R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4, R.id.tv_more_recommand, R.id.iv_recommand_left, R.id.iv_recommand_right, R.id.iv_hot_top, R.id.iv_hot_bottom})
    public void onClick(View view) {
        // Every case opens an action taken from result. The three nav rows use nav entries 0, 1
        // and 2, as refreshNav does. view_1 to view_4 use gift images 0 to 3 in order, and the
        // recommendation and hot image views use the same indexes their fill methods displayed.
        switch (view.getId()) {
            case R.id.bt_exchange:
                // 兑换记录
                RelUtil.goActivityByAction(getActivity(), result.getMyExchange());
                break;
            case R.id.ll_sort:
                // 前三返回的数组的对应的nav
                ActionDomain sortItem = result.getNav().get(0);
                RelUtil.goActivityByAction(getActivity(), sortItem);
                break;
            case R.id.ll_list:
                ActionDomain listItem = result.getNav().get(1);
                RelUtil.goActivityByAction(getActivity(), listItem);
                break;
            case R.id.ll_mine:
                ActionDomain mineItem = result.getNav().get(2);
                RelUtil.goActivityByAction(getActivity(), mineItem);
                break;
            case R.id.tv_more_gift:
                RelUtil.goActivityByAction(getActivity(),result.getGift().getAction());
                break;
            case R.id.view_1:
                RelUtil.goActivityByAction(getActivity(),result.getGift().getImageList().get(0).getAction());
                break;
            case R.id.view_2:
                RelUtil.goActivityByAction(getActivity(),result.getGift().getImageList().get(1).getAction());
                break;
            case R.id.view_3:
                RelUtil.goActivityByAction(getActivity(),result.getGift().getImageList().get(2).getAction());
                break;
            case R.id.view_4:
                RelUtil.goActivityByAction(getActivity(),result.getGift().getImageList().get(3).getAction());
                break;
            case R.id.tv_more_recommand:
                RelUtil.goActivityByAction(getActivity(),result.getRecommand().getAction());
                break;
            case R.id.iv_recommand_left:
                RelUtil.goActivityByAction(getActivity(),result.getRecommand().getImageList().get(0).getAction());
                break;
            case R.id.iv_recommand_right:
                RelUtil.goActivityByAction(getActivity(),result.getRecommand().getImageList().get(1).getAction());
                break;
            case R.id.iv_hot_top:
                RelUtil.goActivityByAction(getActivity(),result.getPromotion().getImageList().get(0).getAction());
                break;
            case R.id.iv_hot_bottom:
                RelUtil.goActivityByAction(getActivity(),result.getPromotion().getImageList().get(1).getAction());
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so tvGrade can be updated even when
     * the event is posted from another thread. The empty-string concatenation turns the data into
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocreChangeEvent(ScoreChangeEvent event){
        tvGrade.setText(event.getData()+"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in bindViews, so no ScoreChangeEvent reaches tvGrade after
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
