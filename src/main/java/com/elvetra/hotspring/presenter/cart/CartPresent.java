/*
 * Presenter for the cart screen: it binds cart items to a list view and recommended goods to a
 * grid, loads both from apiServer and deletes cart entries, and passes each server result to
 * CartView unchanged. The adapters are built over cartList and tuidata, so those lists are their
 * data. Row selection lives in checkIds and checkDatas, which are changed together. setCartAdapter
 * must run before any row is tapped, because the row handlers call cartAdapter, which is only
 * assigned there.
 */
package com.elvetra.hotspring.presenter.cart;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.home.GoodsDetailActivity;
import com.elvetra.hotspring.appConfig.MyApplication;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.base.mvp.BaseObserver;
import com.elvetra.hotspring.base.mvp.BasePresenter;
import com.elvetra.hotspring.bean.JxmJavaBean.CartBean;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.EventBusUtil;
import com.elvetra.hotspring.utils.GlideUtil;
import com.elvetra.hotspring.utils.widget.NoScrollGridView;
import com.elvetra.hotspring.utils.widget.NoScrollListview;
import com.elvetra.hotspring.view.cart.CartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartPresent extends BasePresenter<CartView> {

    /**
     * Data for the recommended grid; a grid tap indexes this list by position, so it must stay in
     * step with what the grid shows.
     */
    public List<GoodListShowInfo> tuidata = new ArrayList<>();//商品数据
    public CommonAdapter<GoodListShowInfo> tuijianAdapter;
    /**
     * Data for the cart list adapter built in setCartAdapter.
     */
    public List<CartBean.CartsBean> cartList = new ArrayList<>();
    public CommonAdapter<CartBean.CartsBean> cartAdapter;
    /**
     * Selected cart items, added and removed together with checkIds so both lists hold the same
     * selection.
     */
    public List<CartBean.CartsBean> checkDatas = new ArrayList<>();
    /**
     * c_id of each selected cart item; each bind reads the checkbox state from this list rather
     * than keeping it on the row view.
     */
    public List<String> checkIds = new ArrayList<>();


    public CartPresent(CartView baseView, Activity activity) {
        super(baseView, activity);
    }


    public void setCartAdapter(NoScrollListview lvGoods) {
        // The adapter is assigned inline so the row click handlers below can call
        // cartAdapter.notifyDataSetChanged.
        lvGoods.setAdapter(cartAdapter = new CommonAdapter<CartBean.CartsBean>(mActivity, R.layout.item_cart_good, cartList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CartBean.CartsBean item, int position) {
                CheckBox checkBox = helper.getView(R.id.checkbox);
                TextView tvDel = helper.getView(R.id.tv_del);
                RelativeLayout rlCheck = helper.getView(R.id.rl_check);
                ImageView ivCartimg = helper.getView(R.id.iv_cartimg);
                TextView tvCartName = helper.getView(R.id.tv_cart_name);
                TextView tvCartCanshu = helper.getView(R.id.tv_cart_canshu);
                TextView tvCartPrice = helper.getView(R.id.tv_cart_price);
                TextView tvCartNum = helper.getView(R.id.tv_cart_num);
                // Both branches set the checkbox, because ListView reuses row views and a reused
                // row would otherwise keep the previous item's check.
                if (checkIds.contains(item.getC_id())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                //删除购物车
                tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出对话框，是否删除购物车

                        new QMUIDialog.MessageDialogBuilder(mActivity).setTitle("提示").setMessage("是否删除选中的购物车？")
                                .addAction("我在想想", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        deleteCarts(item.getC_id());
                                        dialog.dismiss();
                                    }
                                }).create(R.style.QMUI_Dialog).show();
                    }
                });

                // Toggles selection for this row; for example, tapping an unselected item with
                // c_id "7" adds "7" and the item, and tapping it again removes both. All rows are
                // then redrawn and a "checkChange" event is posted so subscribers can react to the
                // new selection.
                rlCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkIds.contains(item.getC_id())) {
                            checkIds.remove(item.getC_id());
                            // List.remove(Object) drops the first element equal to item, so this
                            // relies on the same item being the one added earlier.
                            checkDatas.remove(item);
                        } else {
                            checkIds.add(item.getC_id());
                            checkDatas.add(item);
                        }
                        cartAdapter.notifyDataSetChanged();
                        EventBusUtil.sendEvent(new PostMessage("checkChange"));
                    }
                });
                // The image address is the server's upload path with the item's pic value
                // appended.
                GlideUtil.load(mActivity, ivCartimg, "https://app.shop.example/public/uploads/" + item.getPic());
                tvCartName.setText(item.getGoods_name());
                tvCartCanshu.setText(item.getProperties_name());
                tvCartPrice.setText(BaseUtils.getStringPrice(item.getPrice()));
                // Quantity is shown with a multiplication sign, so num 3 displays as "×3".
                tvCartNum.setText("×" + item.getNum());
            }
        });
        // Tapping a cart row only runs the fast-click check; it opens no screen.
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseUtils.fastClick();
            }
        });
    }

    /**
     * Binds the recommended goods grid, showing origin price, sales count, title and price for
     * each item.
     */
    public void setTuijianData(NoScrollGridView gvTuijian) {
        gvTuijian.setAdapter(tuijianAdapter = new CommonAdapter<GoodListShowInfo>(mActivity, R.layout.item_home_tuijian, tuidata) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodListShowInfo item, int position) {
                ImageView imageView = helper.getView(R.id.iv_goodimg);
                TextView tvCount = helper.getView(R.id.tv_count);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView price = helper.getView(R.id.price);
                TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
                tvOriginPrice.setText(BaseUtils.getStringPrice(item.getOrigin_price()));
                GlideUtil.load(mActivity, imageView, "https://app.shop.example/public/uploads/" + item.getPic());
                tvCount.setText("累计销量" + item.getTotal_sales());
                tv_title.setText(item.getGoods_name());
                price.setText(BaseUtils.getStringPrice(item.getPrice()));
            }
        });
        gvTuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens goods detail only when fastClick returns true, passing the g_id of the
                // tapped item.
                if (BaseUtils.fastClick()) {
                    BaseUtils.toActivity(mActivity, GoodsDetailActivity.class, tuidata.get(position).getG_id());
                }

            }
        });
    }

    /**
     * 获取商品列表
     */
    public void getHotTui(int page) {
        // Request parameters start from the application's global data map, with the page and the
        // recommended flag added to it.
        HashMap<String, String> map = ((MyApplication) mActivity.getApplication()).getGlobalData();
        map.put("page", page + "");
        map.put("is_recommend", "1");
        addDisposable(apiServer.getGoodList(map), new BaseObserver<BaseModel<ArrayList<GoodListShowInfo>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<GoodListShowInfo>> model) {
                // The model goes to the view unchanged; unlike onError, this path does not check
                // baseView for null.
                baseView.getHotTui(model);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 获取购物车
     */
    public void getCartList() {
        // The cart request sends only the application's global data map.
        HashMap<String, String> map = ((MyApplication) mActivity.getApplication()).getGlobalData();
        addDisposable(apiServer.getCartList(map), new BaseObserver<BaseModel<ArrayList<CartBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<ArrayList<CartBean>> model) {
                baseView.getCartList(model);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * 删除购物车
     */
    public void deleteCarts(String c_ids) {
        // Builds a fresh map holding only c_ids; the row dialog passes a single item's c_id here.
        HashMap<String, String> map = new HashMap<>();
        map.put("c_ids", c_ids);
        addDisposable(apiServer.delteCarts(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                baseView.deleteSuccess((BaseModel) model);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
