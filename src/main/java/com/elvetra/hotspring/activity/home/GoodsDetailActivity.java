/*
 * Shows one product, loaded by the id passed in the launching intent, and lets the user pick specs
 * and a quantity before adding it to the cart or going straight to order submission. onCreate
 * wires the views and calls getDetail, whose result is kept in goodDetailInfo; setDetailData and
 * init then render the price, title, image banner, optional video player and detail image list.
 * The spec dialog built by initGuiGe records one chosen item per spec key in selecData and keeps
 * buyCount. When the map has as many entries as there are spec groups, setDesc shows a loading tip
 * and getPrice asks the server for that combination's price and stock, storing the result in
 * currentBean. addToCart and toPay send the product id, count, currentBean's gp_id and shop id,
 * while collect toggles the favourite state and the bottom bar opens the shop page or the dialer.
 */
package com.elvetra.hotspring.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.MainActivity;
import com.elvetra.hotspring.activity.cart.SubmitOrderActivity;
import com.elvetra.hotspring.adapter.GoodImgAdapter;
import com.elvetra.hotspring.apiUtils.ApiRetrofit;
import com.elvetra.hotspring.apiUtils.ApiServer;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodDetail;
import com.elvetra.hotspring.bean.JxmJavaBean.PriceBean;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.GoodVideoPlayerController;
import com.elvetra.hotspring.utils.widget.NoScrollListview;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.tv_goodtitle)
    TextView tvGoodtitle;
    @BindView(R.id.ll_titlebar)
    LinearLayout llTitlebar;
    @BindView(R.id.tv_good_txt)
    TextView tvGoodTxt;
    @BindView(R.id.tv_vedio)
    TextView tvVedio;
    @BindView(R.id.tv_pic_banner)
    TextView tvPicBanner;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_goodPrice)
    TextView tvGoodPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.llcart)
    ImageView llcart;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.bt_addCart)
    Button btAddCart;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.my_scrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.rl_choose_guige)
    RelativeLayout rlChooseGuige;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.iv_pingjia_lv)
    TextView ivPingjiaLv;
    @BindView(R.id.lv_pingjia)
    NoScrollListview lvPingjia;
    @BindView(R.id.rcy_good_detail)
    RecyclerView rcyGoodDetail;
    @BindView(R.id.xbanner)
    XBanner bannerGood;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    /**
     * Quantity in the spec dialog. Each dialog opening resets it to 1, the minus button never
     * takes it below 1, and it is multiplied into the shown price and sent as num.
     */
    private int buyCount = 1;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Chosen spec item per group, keyed by the group's gpt_id parsed as an int. Selecting again
     * under the same key replaces the entry, so the map holds at most one item per key. It is
     * cleared whenever the dialog opens, and comparing its size with the number of groups decides
     * whether a selection counts as full.
     */
    private Map<Integer, GoodDetail.PropertiesBean.ItemsBean> selecData = new HashMap<>();
    /**
     * Product id from the intent extra "id", sent as g_id in every request made here.
     */
    private String id;
    /**
     * Null until the detail request succeeds. setDetailData and the shop and phone buttons check
     * for null, but the spec dialog and the cart, buy and collect flows read it without a check,
     * so they assume the detail has loaded.
     */
    private GoodDetail goodDetailInfo;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request in this class goes straight through ApiRetrofit.
        return null;
    }

    @Override
    protected boolean isShowNetLoading() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setDarkMode(mActivity.getWindow());
        QMUIStatusBarHelper.translucent(mActivity);
        id = getIntent().getStringExtra("id");
        // The title bar background starts fully transparent, and titleAnima raises its alpha as
        // the page scrolls.
        llTitlebar.getBackground().setAlpha(0);
        lvPingjia.setFocusable(false);
        // The detail image list does not scroll by itself. Together with the layout manager in
        // setDetailData, which refuses vertical scrolling, this leaves all scrolling to the outer
        // NestedScrollView.
        rcyGoodDetail.setNestedScrollingEnabled(false);
        // Each scroll change hands the new vertical offset to titleAnima.
        myScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> titleAnima(y));
        // Returning true for ACTION_MOVE consumes drag moves on the review list, so the list does
        // not react to them; all other events still reach it.
        lvPingjia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        // Every banner model must be a BannerData, because the loader casts it before Glide loads
        // its URL into the page view.
        bannerGood.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerData bannerData = (BannerData) model;
                Glide.with(mActivity).load(bannerData.getImgUrl()).into((ImageView) view);
            }
        });
        // The detail is requested last, after every listener and the banner loader are in place.
        getDetail();
    }

    /**
     * Subscribes on an IO thread and handles the result on the main thread, adding the
     * subscription to compositeDisposable. Success stores and renders the data. Failure only shows
     * the message, so goodDetailInfo stays null.
     */
    private void getDetail() {
        ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
        compositeDisposable.add(
                apiServer.getGoodDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<BaseModel<GoodDetail>>(this) {
                            @Override
                            public void onSuccess(BaseModel<GoodDetail> actionBean) {
                                // The later clicks and requests read the product's groups, prices,
                                // shop and collect flag from this stored object.
                                goodDetailInfo = actionBean.getData();
                                setDetailData();
                            }

                            @Override
                            public void onError(String errMsg) {
                                ToastUtils.showShort(errMsg);
                            }
                        }));
    }

    /**
     * init runs before anything else, so the video or picture mode is settled before the banner
     * gets its data.
     */
    private void setDetailData() {
        if (goodDetailInfo != null) {
            init();
            tvGoodPrice.setText(BaseUtils.getStringPrice(goodDetailInfo.getPrice()));
            // ORing in the strike-through flag keeps the paint's other flags and draws a line
            // through the original price.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvOldPrice.setText(BaseUtils.getStringPrice(goodDetailInfo.getOrigin_price()));
            tvGoodtitle.setText(goodDetailInfo.getGoods_name());
            tvGoodTxt.setText(goodDetailInfo.getIntro());
            List<BannerData> bannerImgs = new ArrayList<>();
            // Each picture name gets the upload base path prepended, so n pics become n banner
            // pages in the same order.
            for (GoodDetail.PicsBean bean : goodDetailInfo.getPics()) {
                bannerImgs.add(new BannerData("https://shop.example/public/uploads/" + bean.getPic()));
            }
            bannerGood.setBannerData(bannerImgs);
            // An is_collect of "1" shows the collected icon and any other value the uncollected
            // one; collect later flips the value between "0" and "1".
            ivCollection.setImageResource(goodDetailInfo.getIs_collect().equals("1") ? R.drawable.collected :
                    R.drawable.collect);


            // A one-column vertical staggered grid with vertical scrolling turned off, so every
            // detail image is laid out inside the page's scroll view.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rcyGoodDetail.setLayoutManager(layoutManager);
            int screenWidth = ScreenUtils.getScreenWidth();
            Log.e(TAG, "setDetailData: " + screenWidth);
            Log.e(TAG, "setDetailDataSize: " + goodDetailInfo.getDetail_pics().size());
            GoodImgAdapter goodImgAdapter = new GoodImgAdapter(mActivity, goodDetailInfo.getDetail_pics(), screenWidth);
            rcyGoodDetail.setAdapter(goodImgAdapter);
        }
    }

    /**
     * Chooses between video and picture mode for the top of the page.
     */
    private void init() {
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // A non-empty video_path sets up the native player with a controller titled with the goods
        // name and showing the main picture as its cover.
        if (!goodDetailInfo.getVideo_path().equals("")) {
            mNiceVideoPlayer.setUp("https://shop.example/public/uploads/" + goodDetailInfo.getVideo_path(), null);
            GoodVideoPlayerController controller = new GoodVideoPlayerController(this);
            controller.setTitle(goodDetailInfo.getGoods_name());
            GlideUtil.load(this, controller.imageView(), "https://shop.example/public/uploads/" + goodDetailInfo.getPic());
            mNiceVideoPlayer.setController(controller);
        } else {
            // With no video, the player is paused and hidden, the video tab disappears, and the
            // banner is shown with the tabs styled as on a picture-tab click.
            mNiceVideoPlayer.pause();
            bannerGood.setVisibility(View.VISIBLE);
            mNiceVideoPlayer.setVisibility(View.GONE);
            tvVedio.setVisibility(View.GONE);
            tvVedio.setBackgroundResource(R.drawable.pic_bg);
            tvPicBanner.setBackgroundResource(R.drawable.vedio_bg);
            tvVedio.setTextColor(getResources().getColor(R.color.color333));
            tvPicBanner.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whenever the activity stops, the player held by NiceVideoPlayerManager is released.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 透视渐变
     *
     * @param dy
     */
    public void titleAnima(int dy) {
        // Fade distance is half of 480dp in pixels. On a 3x density screen dp2px(480) is 1440, so
        // distance is 720.
        int distance = ConvertUtils.dp2px(480) / 2;
        if (dy >= 0 && dy <= distance) {
            // Within 0..distance the alpha grows linearly: dy 360 of 720 gives scale 0.5 and alpha
            // 127.5, cast to 127. Past the distance, and for a negative dy, the bar is fully
            // opaque at 255.
            float scale = (float) dy / distance;
            float alpha = (255 * scale);
            llTitlebar.getBackground().setAlpha((int) alpha);
        } else {
            llTitlebar.getBackground().setAlpha(255);
        }
    }


    /**
     * The spec row opens the dialog with both action buttons. Add-to-cart and buy open it with a
     * single confirm button, and isCart tells that button which action to run.
     */
    @OnClick({R.id.back_icon, R.id.rl_choose_guige, R.id.tv_vedio, R.id.iv_home,
            R.id.tv_pic_banner, R.id.bt_addCart, R.id.bt_buy, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.rl_choose_guige:
                initGuiGe(true, false);
                break;
            case R.id.tv_pic_banner:
                // Switching to pictures pauses playback before hiding the player, so the hidden
                // video does not keep playing.
                mNiceVideoPlayer.pause();
                bannerGood.setVisibility(View.VISIBLE);
                mNiceVideoPlayer.setVisibility(View.GONE);
                tvVedio.setBackgroundResource(R.drawable.pic_bg);
                tvPicBanner.setBackgroundResource(R.drawable.vedio_bg);
                tvVedio.setTextColor(getResources().getColor(R.color.color333));
                tvPicBanner.setTextColor(getResources().getColor(R.color.colorWhite));
                // bringToFront keeps the picture/video switch drawn above whichever of the banner
                // and player is now visible.
                llSwitch.bringToFront();
                break;
            case R.id.tv_vedio:
                bannerGood.setVisibility(View.GONE);
                mNiceVideoPlayer.setVisibility(View.VISIBLE);
                tvVedio.setBackgroundResource(R.drawable.vedio_bg);
                tvPicBanner.setBackgroundResource(R.drawable.pic_bg);
                tvVedio.setTextColor(getResources().getColor(R.color.colorWhite));
                tvPicBanner.setTextColor(getResources().getColor(R.color.color333));
                llSwitch.bringToFront();
                break;
            case R.id.iv_home:
                // finishToActivity with false finishes the activities above MainActivity but keeps
                // MainActivity; this activity then finishes as well.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                finish();
                break;
            case R.id.bt_addCart:  //加入购物车
                initGuiGe(false, true);
                break;
            case R.id.bt_buy:   //立即购买
                initGuiGe(false, false);
                break;
        }
    }

    /**
     * Builds and shows the bottom spec dialog. When opened from the spec row (isChoose), both
     * buttons show. Otherwise only bt_buy shows, relabelled, and isCart picks between cart and
     * purchase.
     */
    private void initGuiGe(final boolean isChoose, final boolean isCart) {
        // The quantity and the choices are reset on each opening, so a new dialog starts at count
        // 1 with nothing selected.
        buyCount = 1;
        final Dialog dialog = new Dialog(mActivity);

        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_chooseguige, null);
        ImageView cancel = inflate.findViewById(R.id.iv_close_dialog);
        NoScrollListview lv_guige = inflate.findViewById(R.id.lv_guige);
        RelativeLayout rl_dialog = inflate.findViewById(R.id.rl_dialog);
        Button bt_reduce = inflate.findViewById(R.id.bt_reduce);
        TextView tv_count_show = inflate.findViewById(R.id.tv_count_show);
        Button bt_add = inflate.findViewById(R.id.bt_add);
        Button bt_addCart = inflate.findViewById(R.id.bt_addcart);
        Button bt_buy = inflate.findViewById(R.id.bt_buy);
        ImageView iv_goodimg = inflate.findViewById(R.id.iv_goodimg);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        TextView tv_choose_desc = inflate.findViewById(R.id.tv_choose_desc);
        if (goodDetailInfo.getPic() != null) {
            GlideUtil.load(mActivity, iv_goodimg, "https://shop.example/public/uploads/" + goodDetailInfo.getPic());
        }
        selecData.clear();
        tv_price.setText(BaseUtils.getStringPrice(goodDetailInfo.getPrice()));
        bt_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the count stays put and a toast is shown instead.
                if (buyCount > 1) {
                    buyCount--;
                    tv_count_show.setText("" + buyCount);
                    setDesc(tv_choose_desc, tv_price);
                } else {
                    ToastUtils.showShort("客官，不能再少了哦");
                }
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each change of count refreshes the text. With a full selection, setDesc also
                // runs a fresh price lookup.
                buyCount++;
                tv_count_show.setText("" + buyCount);
                setDesc(tv_choose_desc, tv_price);
            }
        });
        // One row per spec group, each with a TagFlowLayout listing that group's items. Selecting
        // a tag stores the item under the group's gpt_id, unselecting removes the key, and either
        // way setDesc refreshes the description and price.
        lv_guige.setAdapter(new CommonAdapter<GoodDetail.PropertiesBean>(mActivity, R.layout.item_guige,
                goodDetailInfo.getProperties()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final GoodDetail.PropertiesBean item, int position) {
                TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout_canshu);
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getName());
                tagFlowLayout.setAdapter(new TagAdapter<GoodDetail.PropertiesBean.ItemsBean>(item.getItems()) {
                    @Override
                    public View getView(FlowLayout parent, int position, GoodDetail.PropertiesBean.ItemsBean item1) {
                        View v = View.inflate(mActivity, R.layout.item_lv_guige, null);
                        TextView tv_title_item = v.findViewById(R.id.tv_title_item);
                        tv_title_item.setText(item1.getName());
                        return v;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        // gpt_id goes through Integer.parseInt, so it must be a decimal integer
                        // string, or this throws.
                        selecData.put(Integer.parseInt(item.getGpt_id()), item.getItems().get(position));
                        setDesc(tv_choose_desc, tv_price);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        selecData.remove(Integer.parseInt(item.getGpt_id()));
                        setDesc(tv_choose_desc, tv_price);
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//让dialog消失
                dialog.dismiss();
            }
        });
        // From the spec row both buttons are offered. The cart and buy buttons show only the
        // relabelled confirm button.
        if (isChoose) {
            bt_buy.setVisibility(View.VISIBLE);
            bt_addCart.setVisibility(View.VISIBLE);
        } else {
            bt_buy.setText("确定");
            bt_addCart.setVisibility(View.GONE);
            bt_buy.setVisibility(View.VISIBLE);
        }
        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection is complete when selecData holds as many entries as there are
                // groups; goods with no groups pass with an empty map. BaseUtils.fastClick must
                // also return true before any request is sent.
                if (goodDetailInfo.getProperties().size() == selecData.size()) {
                    if (BaseUtils.fastClick()) {
                        // When opened from the spec row this button buys. Otherwise the isCart
                        // flag set by the opening button decides.
                        if (isChoose) { //立即购买
                            toPay(dialog);
                        } else {
                            if (isCart) {   //加入购物车
                                addToCart(dialog, iv_goodimg, rl_dialog);
                            } else {    //立即购买
                                toPay(dialog);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择规格");
                }
            }
        });
        bt_addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-to-cart button applies the same full-selection and fastClick checks as
                // the buy button.
                if (goodDetailInfo.getProperties().size() == selecData.size()) {
                    if (BaseUtils.fastClick()) {
                        addToCart(dialog, iv_goodimg, rl_dialog);
                    }
                } else {
                    ToastUtils.showShort("请选择规格");
                }
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // The dialog slides in with AnimBottom and sits at the bottom edge with no vertical
        // offset.
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
//    将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
        // After show, the attributes' width is set to the display width in pixels, and lp, taken
        // from the same window earlier, is applied again.
        Display d = mActivity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        dialog.getWindow().getAttributes().width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setContentView(inflate);
    }

    /**
     * Updates the dialog's description and price from the current selection. With no choices,
     * goods without spec groups show count times the base price, so "12.5" with count 3 shows
     * ￥37.5, while goods with groups only show the not-selected text. A partial selection changes
     * neither view, and a full one starts a price lookup.
     */
    private void setDesc(TextView tv_choose_desc, TextView tv_price) {
        if (selecData.size() == 0) {
            if (goodDetailInfo.getProperties().size() == 0) {
                tv_choose_desc.setText("暂无规格");
                // Float.parseFloat needs the detail price to be a numeric string, or this throws.
                tv_price.setText("￥" + buyCount * Float.parseFloat(goodDetailInfo.getPrice()));
            } else {
                tv_choose_desc.setText("未选择规格");
            }
        } else {
            // A lookup starts only when every group has an entry, which also guarantees getPrice a
            // non-empty map.
            if (goodDetailInfo.getProperties().size() == selecData.size()) {
                // tipDialog is the shared field that onSuccess, onError and onErrorCode dismiss.
                // Each full selection or count change dismisses the one showing and shows a new one.
                dissmissDialog();
                tipDialog = new QMUITipDialog.Builder(mActivity)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍后")
                        .create();
                tipDialog.show();
                getPrice(tv_price, tv_choose_desc);
            }
        }
    }

    /**
     * Result of the last successful price lookup. Only getPrice's success sets it, and opening the
     * dialog again does not clear it.
     */
    private PriceBean currentBean;

    /**
     * Asks the server for the price and stock of the full selection, sending the product id and a
     * hash_key built from the sorted choices. For choices {3: item with gpn_id 12, 1: item with
     * gpn_id 7}, the ids sort to [1, 3] and build "1-7_3-12_", trimmed to "1-7_3-12" before
     * hashing.
     */
    private void getPrice(final TextView tvprice, final TextView tvdesc) {
        ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
        HashMap<String, String> globalData = myApplication.getGlobalData();
        globalData.put("g_id", id);
        ArrayList<Integer> ids = new ArrayList<>();
        for (Integer integer : selecData.keySet()) {
            ids.add(integer);
        }
        // Sorting makes the string independent of HashMap iteration order, so the same choices
        // always give the same key.
        Collections.sort(ids);
        String sort = "";
        for (Integer id : ids) {
            sort += id + "-" + selecData.get(id).getGpn_id() + "_";
        }
        // Dropping the last character removes the trailing underscore. This relies on at least one
        // entry, which setDesc guarantees.
        Log.e(TAG, "getPrice: " + sort.substring(0, sort.length() - 1));
        // BaseUtils.getMD5Str turns the trimmed pair string into hash_key.
        globalData.put("hash_key", BaseUtils.getMD5Str(sort.substring(0, sort.length() - 1)));
        compositeDisposable.add(
                apiServer.changePrice(globalData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<BaseModel<PriceBean>>(this) {
                            @Override
                            public void onSuccess(BaseModel<PriceBean> actionBean) {
                                tipDialog.dismiss();
                                // gp_id for addToCart and toPay is taken from this bean, so for
                                // goods with spec groups both rely on a successful price lookup
                                // for the current selection.
                                currentBean = actionBean.getData();
                                // The unit price times the count is shown: "20.00" with count 2
                                // passes 40.0 to getStringPrice.
                                tvprice.setText(BaseUtils.getStringPrice(Float.parseFloat(actionBean.getData().getPrice()) * buyCount));
                                // The description changes from the spec text to the stock of this
                                // combination.
                                tvdesc.setText("库存：" + actionBean.getData().getStock());
                            }

                            @Override
                            public void onError(String errMsg) {
                                tipDialog.dismiss();
                                ToastUtils.showShort(errMsg);
                            }
                        }));
    }


    @Override
    public void onErrorCode(BaseModel model) {
        // This shares the price tip dialog, dismissing it before showing the server message. A
        // refused detail comes before any price lookup, while there is no dialog yet.
        dissmissDialog();
        ToastUtils.showShort(model.getMsg());
    }

    /**
     * Runs only when BaseUtils.toUnLogin returns false. The dialog is dismissed on success and on
     * error, and an error's text is shown.
     */
    private void addToCart(final Dialog dialog, ImageView iv_goodimg, RelativeLayout rl_dialog) {
        if (!BaseUtils.toUnLogin(mActivity)) {
            //加入购物车
            ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
            HashMap<String, String> globalData = myApplication.getGlobalData();
            globalData.put("g_id", id);
            // num is the dialog's current count as a decimal string.
            globalData.put("num", "" + buyCount);
            // Goods without spec groups never look a price up, so they send an empty gp_id.
            globalData.put("gp_id", currentBean == null ? "" : currentBean.getGp_id());
            globalData.put("s_id", goodDetailInfo.getShop().getS_id());
            globalData.put("is_order", "0");
            compositeDisposable.add(
                    apiServer.addToCart(globalData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<BaseModel<String>>(this) {
                                @Override
                                public void onSuccess(BaseModel<String> actionBean) {

                                    ToastUtils.showShort("已加入购物车");
                                    // The dialog is closed whether the request succeeds or fails,
                                    // so another attempt needs the dialog opened again.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                }

                                @Override
                                public void onError(String errMsg) {
                                    ToastUtils.showShort(errMsg);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }));
        }
    }


    /**
     * Uses the same addToCart endpoint and fields as addToCart, including is_order "0". The
     * difference is on success, where the returned data string is passed as cartIds to
     * SubmitOrderActivity before the dialog closes. An error shows its message and closes the
     * dialog.
     */
    private void toPay(final Dialog dialog) {

        if (!BaseUtils.toUnLogin(mActivity)) {
            //去购买
            ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
            HashMap<String, String> globalData = myApplication.getGlobalData();
            globalData.put("g_id", id);
            globalData.put("num", "" + buyCount);
            // Goods without spec groups never look a price up, so they send an empty gp_id.
            globalData.put("gp_id", currentBean == null ? "" : currentBean.getGp_id());
            globalData.put("s_id", goodDetailInfo.getShop().getS_id());
            globalData.put("is_order", "0");
            compositeDisposable.add(
                    apiServer.addToCart(globalData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<BaseModel<String>>(this) {
                                @Override
                                public void onSuccess(BaseModel<String> actionBean) {
                                    Intent intent = new Intent(mActivity, SubmitOrderActivity.class);
                                    intent.putExtra("cartIds", actionBean.getData());
                                    startActivity(intent);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onError(String errMsg) {
                                    ToastUtils.showShort(errMsg);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }));
        }

    }


    /**
     * Bottom bar clicks. BaseUtils.fastClick gates all three actions.
     */
    @OnClick({R.id.ll_collect, R.id.ll_cart, R.id.ll_kefu})
    public void bottomClick(View view) {
        if (BaseUtils.fastClick()) {
            switch (view.getId()) {
                case R.id.ll_collect:
                    collect();
                    break;
                case R.id.ll_cart:
                    // This button opens WebViewActivity for the shop, passing toDianpu and the
                    // shop's s_id, not the cart. It needs the loaded detail.
                    if (goodDetailInfo != null) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("toDianpu", true);
                        intent.putExtra("id", goodDetailInfo.getShop().getS_id());
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_kefu:
                    // The dialer opens only when shop data and a phone number are present.
                    if (goodDetailInfo != null && goodDetailInfo.getShop() != null) {
                        if (goodDetailInfo.getShop().getPhone() != null) {
                            callPhone(goodDetailInfo.getShop().getPhone());
                        }
                    }
                    break;
            }
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to a tel: URI as given, without reformatting.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Toggles the favourite state. The collect button stays unclickable while the request runs and
     * becomes clickable again on success or error. An error leaves the flag and icon unchanged and
     * shows no message.
     */
    private void collect() {
        if (!BaseUtils.toUnLogin(mActivity)) {
            llCollect.setClickable(false);
            ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
            HashMap<String, String> globalData = myApplication.getGlobalData();
            globalData.put("g_id", id);
            compositeDisposable.add(
                    apiServer.collected(globalData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<BaseModel<String>>(this) {
                                @Override
                                public void onSuccess(BaseModel<String> actionBean) {
                                    llCollect.setClickable(true);
                                    // The flip uses the locally held flag, not the response data,
                                    // and the icon follows the new value.
                                    if (goodDetailInfo.getIs_collect().equals("0")) {
                                        goodDetailInfo.setIs_collect("1");
                                        ivCollection.setImageResource(R.drawable.collected);
                                    } else {
                                        goodDetailInfo.setIs_collect("0");
                                        ivCollection.setImageResource(R.drawable.collect);
                                    }
                                }

                                @Override
                                public void onError(String errMsg) {
                                    llCollect.setClickable(true);
                                }
                            }));
        }
    }

    /**
     * Banner item holding a full image URL. XBanner reads it through getXBannerUrl, and the loader
     * in onCreate reads it through getImgUrl.
     */
    private class BannerData implements BaseBannerInfo {
        private String imgUrl;

        public BannerData(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public Object getXBannerUrl() {
            return imgUrl;
        }

        @Override
        public String getXBannerTitle() {
            // Appending "" turns a null URL into the string "null" for the title.
            return imgUrl + "";
        }
    }

}
