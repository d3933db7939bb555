/*
 * Runs the shopping cart screen, showing the cart items in lvCartGood and a paged grid of
 * suggested goods in gvCartTuijian, both backed by lists and adapters held on the CartPresent.
 * Requests go out through mPresenter, and results come back through the CartView callbacks
 * getHotTui, getCartList and deleteSuccess. Selection lives in the presenter's checkIds and
 * checkDatas; the select-all toggle, the "checkChange" event, deletion, resume and checkout all
 * read or reset these lists, and getTotalPrice recomputes the total after each change. Pull to
 * refresh reloads both lists, while loading more pages only the suggestions.
 */
package com.elvetra.hotspring.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.base.BaseFragment;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.CartBean;
import com.elvetra.hotspring.bean.JxmJavaBean.GoodListShowInfo;
import com.elvetra.hotspring.bean.JxmJavaBean.PostMessage;
import com.elvetra.hotspring.presenter.cart.CartPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.utils.widget.EmptyView;
import com.elvetra.hotspring.utils.widget.NoScrollGridView;
import com.elvetra.hotspring.utils.widget.NoScrollListview;
import com.elvetra.hotspring.view.cart.CartView;

import java.util.ArrayList;

public class CartFragment extends BaseFragment<CartPresent> implements CartView
{

    @BindView(R.id.lv_cart_good)
    NoScrollListview    lvCartGood;
    @BindView(R.id.gv_cart_tuijian)
    NoScrollGridView    gvCartTuijian;
    @BindView(R.id.bt_jiesuan)
    Button              btJiesuan;
    @BindView(R.id.tv_total_price)
    TextView            tvTotalPrice;
    @BindView(R.id.rl_cart_op)
    RelativeLayout      rlCartOp;
    @BindView(R.id.sr_data)
    SmartRefreshLayout  srData;
    @BindView(R.id.empty_view)
    EmptyView           emptyView;
    @BindView(R.id.cb_checkAll)
    CheckBox            cbCheckAll;
    @BindView(R.id.rl_check)
    RelativeLayout      rlCheck;
    @BindView(R.id.tv_deletemore)
    TextView            tvDeletemore;
    Unbinder unbinder;

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate( R.layout.fragment_cart, container, false );
        // Binding must happen before any @BindView field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind( this, view );
        gvCartTuijian.setFocusable( false );
        // Adapters are attached before the first requests go out, because the callbacks fill
        // mPresenter.cartAdapter and mPresenter.tuijianAdapter directly.
        mPresenter.setCartAdapter( lvCartGood );
        mPresenter.setTuijianData( gvCartTuijian );
        mPresenter.getHotTui(pageNum) ;
        mPresenter.getCartList();

        srData.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore ( RefreshLayout refreshLayout )
            {
                // Load more pages only the suggestion grid; isClear false makes getHotTui append
                // the new page instead of replacing the list.
                pageNum++ ;
                isClear = false ;
                mPresenter.getHotTui(pageNum) ;
            }

            @Override
            public void onRefresh ( RefreshLayout refreshLayout )
            {
                // Refresh restarts at page 1 with isClear true so the first page replaces the
                // grid, and clears any no-more-data flag set by an earlier short page so load more
                // works again.
                pageNum = 1 ;
                isClear = true ;
                srData.setNoMoreData( false );
                mPresenter.getHotTui(pageNum) ;
                mPresenter.getCartList();
            }
        } );

        return view;
    }

    @Override
    protected boolean isRegisterEventBus ()
    {
        return true ;
    }

    @Override
    protected CartPresent createPresenter ()
    {
        return new CartPresent( this , getActivity() );
    }

    @Override
    public void showError ( String message )
    {
        srData.finishRefresh();
        srData.finishLoadMore();
        ToastUtils.showShort( message );
    }



    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both finishRefresh and finishLoadMore are called because either gesture may have started the
     * request. For example, if PAGE_SIZE were 10, a response of 7 items marks no more data and
     * further pull-ups stop.
     */
    @Override
    public void getHotTui ( BaseModel<ArrayList<GoodListShowInfo>> model )
    {
        // A page shorter than a full page means there is nothing more to load
        if ( model.getData().size() < BaseUrl.PAGE_SIZE)
        {
            srData.setNoMoreData( true );
        }
        srData.finishRefresh();
        srData.finishLoadMore();
        if (isClear)
        {
            // On a replace, tuidata becomes the response list itself, so later appends in the else
            // branch grow that same list object.
            mPresenter.tuidata = model.getData() ;
            mPresenter.tuijianAdapter.replaceAll( model.getData() );
        }
        else
        {
            mPresenter.tuidata.addAll( model.getData() ) ;
            mPresenter.tuijianAdapter.addAll( model.getData() );
        }
    }



    @Override
    protected void receiveEvent ( PostMessage message )
    {
        // On a "checkChange" event the select-all box is checked exactly when the number of
        // checked ids equals the number of cart items.
        if (message.getKey().equals( "checkChange" ))
        {
            if ( mPresenter.checkIds.size() == mPresenter.cartList.size())
            {
                cbCheckAll.setChecked( true );
            }
            else
            {
                cbCheckAll.setChecked( false );
            }
            getTotalPrice() ;
        }
    }

    /**
     * 获取选中商品总价
     */
    private void getTotalPrice ()
    {
        // Sums price times quantity over the checked items, parsing the string fields each time;
        // items priced "12.5" x "2" and "3" x "1" give 28.0, and with nothing checked the total is
        // 0.
        float totalPrice = 0 ;
        for (CartBean.CartsBean cartsBean : mPresenter.checkDatas )
        {
            totalPrice = totalPrice + Float.parseFloat( cartsBean.getPrice() ) * Integer.parseInt( cartsBean.getNum() ) ;
        }
        tvTotalPrice.setText( BaseUtils.getStringPrice( totalPrice ) );
    }

    @Override
    public void getCartList ( BaseModel<ArrayList<CartBean>> model )
    {
        // The empty view depends only on whether the response list has entries, not on whether its
        // first entry holds any carts.
        if (model.getData().size() == 0)
        {
            emptyView.show();
            lvCartGood.setVisibility( View.GONE );
        }
        else
        {
            emptyView.hide();
            lvCartGood.setVisibility( View.VISIBLE );
        }

        // clear() empties the list object currently referenced, which may be an earlier response's
        // carts; if the new response is empty, cartList stays that emptied list.
        mPresenter.cartList.clear();
        if (model.getData().size() > 0)
        {
            // Only the first element's carts are shown; further entries in the response are
            // ignored.
            mPresenter.cartList = model.getData().get( 0 ).getCarts() ;
        }
        mPresenter.cartAdapter.replaceAll( mPresenter.cartList );
        getTotalPrice() ;
    }

    @Override
    public void deleteSuccess ( BaseModel<String> model )
    {
        // Selections are dropped before the refresh so no deleted id stays checked. autoRefresh
        // runs the onRefresh path, which reloads the cart and the suggestions from page 1, and the
        // total then reads 0.
        mPresenter.checkIds.clear();
        mPresenter.checkDatas.clear();
        cbCheckAll.setChecked( false );
        srData.autoRefresh();
        ToastUtils.showShort( "删除成功" );
        getTotalPrice() ;
    }


    /**
     * Set on the first pause and never reset, so every later resume resets selection and reloads
     * the cart; the resume right after creation skips this because onCreateView already loaded the
     * cart.
     */
    private  boolean isPause = false;

    @Override
    public void onPause ()
    {
        super.onPause();
        isPause = true ;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        if (isPause)
        {
            cbCheckAll.setChecked( false );
            mPresenter.checkIds.clear();
            mPresenter.checkDatas.clear();
            // Rows redraw their check state at once, before the reloaded list arrives.
            mPresenter.cartAdapter.notifyDataSetChanged();
            getTotalPrice() ;
            mPresenter.getCartList();
        }
    }

    @OnClick({ R.id.rl_check, R.id.tv_deletemore})
    public void onViewClicked (View view)
    {
        switch (view.getId()){
            case R.id.rl_check:
                // Unchecking clears both selection lists, and checking adds every current cart
                // item's c_id and bean; the adapter is notified in both branches so row checkboxes
                // follow.
                if (cbCheckAll.isChecked())
                {
                    cbCheckAll.setChecked( false );
                    mPresenter.checkIds.clear();
                    mPresenter.checkDatas.clear();
                    mPresenter.cartAdapter.notifyDataSetChanged();
                }
                else
                {
                    cbCheckAll.setChecked( true );
                    for ( CartBean.CartsBean cartsBean : mPresenter.cartList)
                    {
                        mPresenter.checkIds.add( cartsBean.getC_id() ) ;
                        mPresenter.checkDatas.add( cartsBean) ;
                    }
                    mPresenter.cartAdapter.notifyDataSetChanged();
                }
                getTotalPrice() ;
                break;
            case R.id.tv_deletemore:
                // Confirmation is asked only when something is selected; otherwise the tap does
                // nothing.
                if (mPresenter.checkIds.size() > 0)
                {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder( mActivity );
                    builder.setTitle( "提示" )
                            .setMessage( "是否删除选中的购物车？" )
                            .addAction( "我在想想", new QMUIDialogAction.ActionListener()
                            {
                                @Override
                                public void onClick ( QMUIDialog dialog , int index)
                                {
                                    dialog.dismiss();
                                }
                            } )
                            .addAction( 0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener()
                            {
                                @Override
                                public void onClick ( QMUIDialog dialog , int index)
                                {
                                    // The checked ids are joined into one string by
                                    // BaseUtils.listCastString for the delete request.
                                    mPresenter.deleteCarts( BaseUtils.listCastString( mPresenter.checkIds ) );
                                    dialog.dismiss();
                                }
                            } )
                            .create( R.style.QMUI_Dialog ).show();
                }
                break;
        }
    }

    @OnClick(R.id.bt_jiesuan)
    public void onViewClicked ()
    {
        // Checkout proceeds only when BaseUtils.fastClick returns true and at least one item is
        // selected.
        if (BaseUtils.fastClick())
        {
            if (mPresenter.checkIds.size() != 0)
            {
                Intent intent = new Intent(mActivity, SubmitOrderActivity.class );
                // The order screen receives isCart true and the selected ids in the same joined
                // form used for deletion.
                intent.putExtra( "isCart", true );
                intent.putExtra( "cartIds",BaseUtils.listCastString( mPresenter.checkIds ));
                startActivity( intent);
            }else
            {
                ToastUtils.showShort( "还未选择购物车商品呢" );
            }
        }
    }


}
